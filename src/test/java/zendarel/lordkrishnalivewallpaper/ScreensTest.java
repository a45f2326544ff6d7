/*
 * Builds the launcher, the settings screen and the background picker with Robolectric and checks
 * what each one shows or starts. The settings screen is always built from the intent that the
 * launcher sent, so SplashScreen's static ad and request are set just as they are in the app. Rows
 * are found by laying out the preference list at a fixed size and matching preference keys. Clicks
 * go through the list's item click, as a tap would. Going offline is simulated through the shadow
 * of the ConnectivityManager that NetworkUtil queries.
 */
package zendarel.lordkrishnalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.preference.Preference;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens as the launcher opens them: settings, sharing, the background picker and the font.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the launcher and builds the settings screen from the intent that it sent. */
    static LordKrishnaWallpaperSettings settingsFromLauncher() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(LordKrishnaWallpaperSettings.class, intent).setup().visible().get();
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtil.isConnected return false. The offline test calls
        // this before building any screen.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Lays out the settings list and returns the row of the preference with this key. */
    static View row(LordKrishnaWallpaperSettings settings, String key) {
        ListView list = settings.getListView();
        // A ListView creates child views only for rows that fit, so an exact 2000 px height leaves
        // room for all seven rows to exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Preference) list.getAdapter().getItem(i)).getKey().equals(key)) {
                // Children are numbered from the first visible row, so the adapter position is
                // offset by getFirstVisiblePosition.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + key);
    }

    static void click(LordKrishnaWallpaperSettings settings, String key) {
        ListView list = settings.getListView();
        View view = row(settings, key);
        int position = list.getPositionForView(view);
        // Passing the row's own position and id reaches the preference's click handling, as a tap
        // on that row would.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void launcherPreparesAdsAndOpensSettings() {
        // Robolectric keeps the app's statics between tests.
        SplashScreen.interstitialAd = null;
        SplashScreen.adRequest = null;
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();

        // Both fields were nulled above, so these checks pass only if this launch's onCreate set
        // them.
        assertNotNull(SplashScreen.interstitialAd);
        assertNotNull(SplashScreen.adRequest);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LordKrishnaWallpaperSettings.class.getName(), next.getComponent().getClassName());
        // The launcher is finishing because SplashScreen calls finish right after starting the
        // settings screen.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void settingsShowsEveryPreferenceAndTheShareRow() {
        LordKrishnaWallpaperSettings settings = settingsFromLauncher();

        for (String key : new String[]{"fps", "flower", "animation", "showlights", "showflowers", "back_ground", "sharing"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        // All seven keys were found and the list has seven rows, so the list holds exactly those
        // preferences.
        assertEquals(7, settings.getListView().getAdapter().getCount());
        View share = row(settings, "sharing");
        ImageView image = share.findViewById(R.id.recommend_image);
        assertEquals(R.drawable.lord_krishna_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(settings.getString(R.string.paper_share_to), ((TextView) share.findViewById(R.id.recommend_text)).getText().toString());
        assertEquals(R.drawable.krisha_wallpaper5, shadowOf(settings.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // Robolectric's default active network counts as connected, so the banner stays visible
        // here.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void bannersAreGoneOffline() {
        goOffline();

        assertEquals(View.GONE, settingsFromLauncher().findViewById(R.id.adView).getVisibility());
        // The picker checks connectivity as well, and hides its own banner.
        assertEquals(View.GONE, Robolectric.buildActivity(BackGround.class).setup().get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void shareRowSendsTheShareText() {
        LordKrishnaWallpaperSettings settings = settingsFromLauncher();

        click(settings, "sharing");

        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(settings.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is two string resources joined with no separator.
        assertEquals(settings.getString(R.string.share_text) + settings.getString(R.string.share_text_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backgroundRowOpensThePicker() {
        LordKrishnaWallpaperSettings settings = settingsFromLauncher();

        click(settings, "back_ground");

        assertEquals(BackGround.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The stub InterstitialAd keeps its listener in a private field named listener, and this
        // reads it by reflection. Renaming that field breaks the check that opening the picker set
        // a listener on the shared ad.
        assertNotNull(ReflectionHelpers.getField(SplashScreen.interstitialAd, "listener"));
    }

    @Test
    public void pickerShowsSixWallpapersAndStoresTheTappedOne() {
        BackGround picker = Robolectric.buildActivity(BackGround.class).setup().visible().get();
        GridView grid = picker.findViewById(R.id.gridView);
        int[] expected = {R.drawable.krisha_wallpaper1, R.drawable.krisha_wallpaper2, R.drawable.krisha_wallpaper3, R.drawable.krisha_wallpaper4, R.drawable.krisha_wallpaper5, R.drawable.krisha_wallpaper6};

        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // A null convertView makes the adapter build a fresh cell for each position.
            ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
            assertEquals(expected[i], shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        // No view is needed for this click. Position 3 is the fourth wallpaper and is stored as
        // index 3.
        grid.performItemClick(null, 3, 3);

        assertEquals(3, BackGround.selectedWallpaper);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void customTextViewTakesTheFontOfItsAttribute() {
        LordKrishnaWallpaperSettings settings = settingsFromLauncher();

        Typeface font = ((TextView) row(settings, "sharing").findViewById(R.id.recommend_text)).getTypeface();

        assertNotNull(font);
        assertNotSame(Typeface.DEFAULT, font);
        // The family name is the font's asset path, read from the view's attribute in the layout.
        assertEquals("fonts/DejaVuSerif-Italic.ttf", shadowOf(font).getFontDescription().getFamilyName());
        // A CustomTextView built without attributes keeps the same default typeface as a plain
        // TextView.
        assertEquals(new TextView(settings).getTypeface(), new CustomTextView(settings).getTypeface());
    }
}
