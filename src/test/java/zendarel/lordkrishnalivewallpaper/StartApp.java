/*
 * Runs the app end to end in one test and saves two screenshots. It starts the launcher with a
 * MAIN/LAUNCHER intent and builds the settings screen from the intent the launcher started, then
 * draws that screen's decor view into a bitmap. It then starts the wallpaper on a HostSurface and
 * lets it run for one second of looper time before saving the surface's bitmap and destroying the
 * engine.
 */
package zendarel.lordkrishnalivewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a person meets it: the launcher opens the settings screen, then
 * the wallpaper runs for a second on a 1080x1920 host surface. Writes both as PNG files under
 * target/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        LordKrishnaWallpaperSettings settings = Robolectric.buildActivity(LordKrishnaWallpaperSettings.class, next).setup().visible().get();
        // Running queued messages first means the screenshot includes anything the activity posted
        // during setup.
        shadowOf(getMainLooper()).idle();
        View screen = settings.getWindow().getDecorView();
        // With these qualifiers the density is 3, so the 360x640 dp screen is 1080x1920 pixels,
        // the size given to the wallpaper surface below.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        write(shot, "settings.png");

        HostSurface surface = HostSurface.start(1080, 1920);
        // At the default 50 ms per frame, this runs about twenty frames.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        write(surface.bitmap, "wallpaper.png");
        // Destroying the engine stops its frame loop once the bitmap is saved.
        surface.engine.onDestroy();
    }

    static void write(Bitmap bitmap, String name) throws IOException {
        // The path is relative to the working directory. If target does not already exist,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
