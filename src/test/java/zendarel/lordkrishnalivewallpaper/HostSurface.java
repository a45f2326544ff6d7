/*
 * Gives a wallpaper engine a surface it can draw on in tests, standing in for the wallpaper host.
 * Every lockCanvas returns a new Canvas over the one shared bitmap, and every unlockCanvasAndPost
 * only counts a frame. start builds the service's engine, plants this surface in the engine's
 * holder by reflection, and then calls onCreate and onSurfaceCreated in the host's order. Tests
 * read pixels from bitmap and the posted-frame count from frames; if a test replaces bitmap, later
 * frames draw into the new one.
 */
package zendarel.lordkrishnalivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wallpaper host's part that Robolectric leaves out: a surface whose canvas draws into a
 * bitmap, given to an engine's own surface holder.
 */
class HostSurface extends Surface {
    Bitmap bitmap;
    final WallpaperService.Engine engine;
    int frames;

    private HostSurface(WallpaperService.Engine engine, int width, int height) {
        this.engine = engine;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas(Rect inOutDirty) {
        // The dirty rectangle is ignored, and each frame draws over what the previous frame left
        // in the bitmap.
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        frames++;
    }

    /**
     * Creates the wallpaper service and its engine as the host does, gives the engine's holder a
     * surface of this size, allows drawing and creates the surface, which queues the first frame.
     */
    static HostSurface start(int width, int height) {
        WallpaperService.Engine engine = Robolectric.setupService(LordKrishnaLiveWallpaper.class).onCreateEngine();
        HostSurface surface = new HostSurface(engine, width, height);
        ReflectionHelpers.setField(engine.getSurfaceHolder(), "mSurface", surface);
        // If this flag is false, the engine gets no canvas from its holder, which
        // keepsDrawingAfterAFrameThatCouldNotDraw relies on.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        return surface;
    }
}
