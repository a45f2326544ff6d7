/*
 * A preference screen with a banner ad and two rows that react to clicks. "sharing" opens the
 * system share chooser with the app's share text. "back_ground" opens the BackGround picker,
 * showing the interstitial held by SplashScreen first when one is loaded. The activity registers
 * as a preference listener but ignores changes; the wallpaper engine's own listener applies them.
 */
package zendarel.lordkrishnalivewallpaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("InlinedApi")
public class LordKrishnaWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private ImagePreference sharingPreference;
    Preference backgroundPreference;

    /**
     * Joins share_text and share_text_content into one body and offers it through a chooser titled
     * with the activity's title.
     */
    private void shareApp() {
        String shareTitle = getString(R.string.share_title);
        String shareText = getString(R.string.share_text);
        String shareTextContent = getString(R.string.share_text_content);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, shareText + shareTextContent);
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    /**
     * BackGround opens either directly here or from the listener's onAdClosed callback. The
     * listener is set after the branch on every call.
     */
    private void openBackground() {

        if (SplashScreen.interstitialAd.isLoaded()) {
            SplashScreen.interstitialAd.show();

        } else {
            startActivity(new Intent(getApplicationContext(), BackGround.class));
        }
        // After an ad is closed, a new one is loaded so the next click can show it, and then
        // BackGround is started. A failed load is retried at once with the same request.
        SplashScreen.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                SplashScreen.interstitialAd.loadAd(SplashScreen.adRequest);
            }

            @Override
            public void onAdClosed() {
                SplashScreen.interstitialAd.loadAd(SplashScreen.adRequest);
                Intent intent = new Intent(getApplicationContext(), BackGround.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The settings layout must include the ListView that PreferenceActivity fills with the rows
     * from the XML.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        addPreferencesFromResource(R.xml.krishnawallpapersetting);
        setContentView(R.layout.settings);
        AdView GoogleAd = findViewById(R.id.adView);
        GoogleAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.test_device_id)).build());
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            GoogleAd.setVisibility(View.GONE);
        }
        getWindow().setBackgroundDrawableResource(R.drawable.krisha_wallpaper5);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // The cast requires the "sharing" entry in the preference XML to be an ImagePreference.
        // Its text and image are set here, before the list binds the row.
        this.sharingPreference = (ImagePreference) findPreference("sharing");
        this.sharingPreference.setOnPreferenceClickListener(this);
        this.sharingPreference.text = getResources().getString(R.string.paper_share_to);
        this.sharingPreference.imageResId = R.drawable.lord_krishna_icon;
        this.backgroundPreference = findPreference("back_ground");
        this.backgroundPreference.setOnPreferenceClickListener(this);
    }

    /**
     * Removes the listener registered in onCreate.
     */
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    public boolean onPreferenceClick(Preference preference) {
        if (preference == sharingPreference) {
            shareApp();
        } else if (preference == backgroundPreference) {
            openBackground();
        }
        // Returning false reports the click as not consumed, so the preference's default click
        // handling still runs.
        return false;
    }
}
