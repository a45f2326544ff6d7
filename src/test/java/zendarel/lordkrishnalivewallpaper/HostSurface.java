package zendarel.lordkrishnalivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import org.robolectric.util.ReflectionHelpers;

/**
 * The wallpaper host's part that Robolectric leaves out: a surface whose canvas draws into a
 * bitmap, given to an engine's own surface holder.
 */
class HostSurface extends Surface {
    final Bitmap bitmap;
    int frames;

    private HostSurface(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas(Rect inOutDirty) {
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        frames++;
    }

    /** Gives the engine's holder a surface of this size and allows the engine to draw. */
    static HostSurface attach(WallpaperService.Engine engine, int width, int height) {
        HostSurface surface = new HostSurface(width, height);
        ReflectionHelpers.setField(engine.getSurfaceHolder(), "mSurface", surface);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        return surface;
    }
}
