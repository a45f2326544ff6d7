/*
 * Runs the live wallpaper engine on a 180x320 HostSurface under Robolectric's native graphics.
 * Each test advances the main looper's clock and checks single pixels of the drawn bitmap. At the
 * default rate each 50 ms runs one frame, so wait(50) is one frame. The engine reads its settings
 * from the default shared preferences and the picked background from the static
 * BackGround.selectedWallpaper. A setting committed before start() shows in the first frame; a
 * setting committed later shows from the next frame.
 */
package zendarel.lordkrishnalivewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live wallpaper's engine drawing on a host surface, and its settings changing while it runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {
    // The placeholder drawables' colours; the light disc is at (90, 50) and the flower's column
    // is x = 50 on a 180x320 surface.
    static final int WALLPAPER1 = Color.rgb(0x1A, 0x23, 0x7E);
    static final int WALLPAPER6 = Color.rgb(0x00, 0x60, 0x64);
    static final int ONLIGHT = Color.rgb(255, 235, 59);
    static final int OFFLIGHT = Color.rgb(120, 110, 90);
    static final int RANDO = Color.rgb(0, 229, 255);
    static final int RANDO2 = Color.rgb(255, 64, 129);
    static final int RAN1 = Color.rgb(118, 255, 3);
    static final int FLOWER1 = Color.rgb(255, 128, 171);
    static final int FLOWER4 = Color.rgb(229, 57, 53);

    SharedPreferences preferences;
    HostSurface surface;

    @Before
    public void setUp() {
        // The static would otherwise keep the index that an earlier test set, since the app's
        // statics persist between tests.
        BackGround.selectedWallpaper = 0;
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the wallpaper as the host does and lets it draw its first frame. */
    void start() {
        surface = HostSurface.start(180, 320);
        // idle runs the first frame that onSurfaceCreated queued, without moving the clock.
        shadowOf(getMainLooper()).idle();
    }

    void wait(int ms) {
        // This overloads Object.wait with an int parameter. Int literals pick it, but a long
        // argument would call Object.wait and block instead.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int light() {
        return surface.bitmap.getPixel(90, 50);
    }

    int background() {
        // The bottom-right corner is sampled because the lights and flowers are drawn away from
        // it.
        return surface.bitmap.getPixel(170, 310);
    }

    /** The topmost row of the flower in its column, or -1 when none is drawn. */
    int flowerTop() {
        int background = background();
        // The scan returns the first row from the top whose pixel differs from the background
        // sample. When several flower layers are on screen, this is the highest one.
        for (int y = 0; y < 320; y++) {
            if (surface.bitmap.getPixel(50, y) != background) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void drawsTheChosenBackgroundWithAlternatingLights() {
        start();
        assertEquals(WALLPAPER1, background());
        assertEquals(ONLIGHT, light());
        assertEquals(-1, flowerTop());

        wait(50);
        assertEquals(OFFLIGHT, light());

        // Index 5 is the sixth wallpaper. This is the second frame, so the light is back on, which
        // shows that the lights alternate every frame.
        BackGround.selectedWallpaper = 5;
        wait(50);
        assertEquals(WALLPAPER6, background());
        assertEquals(ONLIGHT, light());
    }

    @Test
    public void flowersMoveFivePixelsAFrameAndWrap() {
        preferences.edit().putBoolean("showflowers", true).commit();
        start();
        int top = flowerTop();
        // The colour is sampled 15 rows below the flower's top edge.
        assertEquals(FLOWER1, surface.bitmap.getPixel(50, top + 15));

        wait(50);
        assertEquals(top + 5, flowerTop());

        // After a screen height of 320 px, 64 frames in all, the second layer stands where the
        // first started.
        wait(62 * 50);
        // In 63 frames the flowers move 63 x 5 = 315 px. The second layer starts 320 px above the
        // first, so it now stands at top - 320 + 315 = top - 5.
        assertEquals(top - 5, flowerTop());
    }

    @Test
    public void settingChangesShowOnTheNextFrames() {
        start();

        preferences.edit().putString("animation", "1").commit();
        wait(50);
        assertEquals(RANDO, light());
        wait(50);
        assertEquals(RANDO2, light());

        preferences.edit().putString("animation", "2").commit();
        wait(50);
        assertEquals(RAN1, light());

        preferences.edit().putBoolean("showlights", false).commit();
        wait(50);
        // With the lights off, the light's pixel shows the background.
        assertEquals(WALLPAPER1, light());

        preferences.edit().putBoolean("showflowers", true).commit();
        preferences.edit().putString("flower", "3").commit();
        wait(50);
        assertEquals(FLOWER4, surface.bitmap.getPixel(50, flowerTop() + 15));

        // The "fps" value acts as the delay between frames in milliseconds. The first wait lets
        // the frame already queued at 50 ms run; after it, a 50 ms wait posts nothing and the next
        // posts one frame, 100 ms apart.
        preferences.edit().putString("fps", "100").commit();
        wait(50);
        int frames = surface.frames;
        wait(50);
        assertEquals(frames, surface.frames);
        wait(50);
        assertEquals(frames + 1, surface.frames);
    }

    @Test
    public void framesStopWhenTheSurfaceOrTheEngineIsDestroyed() {
        start();
        // A second start() below builds a new engine and surface, so each half checks its own
        // engine.
        surface.engine.onSurfaceDestroyed(surface.engine.getSurfaceHolder());
        int frames = surface.frames;
        // A whole second, twenty intervals at the default rate, passes without a single posted
        // frame.
        wait(1000);
        assertEquals(frames, surface.frames);

        start();
        surface.engine.onDestroy();
        frames = surface.frames;
        wait(1000);
        assertEquals(frames, surface.frames);
    }

    @Test
    public void redrawsAtTheNewSizeWhenTheSurfaceChanges() {
        start();
        surface.bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        surface.engine.onSurfaceChanged(surface.engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 180);
        wait(50);
        // The pixel (310, 170) lies outside the old 180-pixel-wide bitmap, so finding the
        // background there shows the frame was drawn at the new 320x180 size.
        assertEquals(WALLPAPER1, surface.bitmap.getPixel(310, 170));
    }

    @Test
    public void keepsDrawingAfterAFrameThatCouldNotDraw() {
        start();
        // The host holds drawing back for one frame, so the engine gets no canvas.
        ReflectionHelpers.setField(surface.engine, "mDrawingAllowed", false);
        wait(50);
        ReflectionHelpers.setField(surface.engine, "mDrawingAllowed", true);
        int frames = surface.frames;
        wait(50);
        // The frame that got no canvas still queued the next frame, so drawing resumes once it is
        // allowed again.
        assertEquals(frames + 1, surface.frames);
    }
}
