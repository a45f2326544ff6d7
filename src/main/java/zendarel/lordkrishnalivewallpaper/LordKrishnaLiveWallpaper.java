/*
 * Runs a live wallpaper whose engine redraws itself through a Handler loop. Each frame draws the
 * background chosen in BackGround.selectedWallpaper, scaled to the surface. It then draws two
 * flower layers that scroll down the screen and one of three blinking light sequences, and queues
 * the next frame after frameDelayMs. Settings are read from the default SharedPreferences when the
 * engine is created and are then updated live through a change listener. The surface callbacks set
 * the size and start or stop the loop.
 */
package zendarel.lordkrishnalivewallpaper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LordKrishnaLiveWallpaper extends WallpaperService {

    /**
     * Holds the engine most recently created; each call to onCreateEngine replaces it.
     */
    private WallpaperEngine engine;

    public void onCreate() {
        super.onCreate();

    }

    public Engine onCreateEngine() {
        engine = new WallpaperEngine();
        return this.engine;
    }

    public void onDestroy() {
        engine = null;
        super.onDestroy();
    }

    private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        private Bitmap backgroundBitmap;
        private Bitmap lightFrame1;
        private Bitmap lightFrame2;
        private Bitmap lightFrame3;
        private Bitmap flowerBitmap;
        private int screenWidth;
        private int screenHeight;
        boolean showLights;
        boolean showFlowers;
        private float backgroundOffsetX = 0.0F;
        /**
         * With height 1000, firstY starts at 0 and secondY at -1000. Both move down 5 px per
         * frame, so after 200 frames firstY wraps to -1000 just as secondY reaches 0, and the
         * screen is always covered by one layer.
         */
        int firstY;
        int secondY;
        int secondX;
        int firstX;
        private int animationMode;

        private String flowerKey;

        int[] wallpaperIds;
        /**
         * Three pairs of frames: mode 0 toggles between indices 0 and 1, mode 1 between 2 and 3,
         * and any other mode between 4 and 5.
         */
        int[] lightIds;
        public int lightFrameIndex1;
        public int lightFrameIndex2;
        public int lightFrameIndex3;
        public int lightCounter1;
        public int lightCounter2;
        public int lightCounter3;
        public int frameCycle;
        Resources resources;
        /**
         * The delay in milliseconds between frames, from the "fps" preference; the default of 50
         * gives about 20 frames a second.
         */
        private int frameDelayMs;

        {
            this.wallpaperIds = new int[]{R.drawable.krisha_wallpaper1, R.drawable.krisha_wallpaper2, R.drawable.krisha_wallpaper3, R.drawable.krisha_wallpaper4, R.drawable.krisha_wallpaper5, R.drawable.krisha_wallpaper6};
            this.lightIds = new int[]{R.drawable.onlight, R.drawable.offlight, R.drawable.rando, R.drawable.rando2, R.drawable.ran1, R.drawable.ran2};
            this.lightFrameIndex1 = 0;
            this.lightFrameIndex2 = 2;
            this.lightFrameIndex3 = 4;
            this.lightCounter1 = 0;
            this.lightCounter2 = 2;
            this.lightCounter3 = 4;
            this.frameCycle = 8;
            this.resources = LordKrishnaLiveWallpaper.this.getResources();

        }


        /**
         * Built with no Looper argument, so it runs on the thread that constructs the engine.
         * Message 0 is the only one acted on. Because drawFrame queues the next 0 itself, one
         * pending message keeps the loop running, and removeMessages(0) stops it.
         */
        private Handler handler = new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        drawFrame();
                        return;
                    }
                    default:
                        break;
                }

            }
        };

        /**
         * Decodes and scales the background on every frame, so a new selectedWallpaper takes
         * effect at once. The index must stay within 0 to 5.
         */
        private void drawFrame() {
            // After any exception the canvas is still posted and the next tick still queued.
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                backgroundBitmap = BitmapFactory.decodeResource(this.resources, wallpaperIds[BackGround.selectedWallpaper], null);
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, screenWidth, screenHeight, true);
                canvas.drawBitmap(backgroundBitmap, backgroundOffsetX, 0.0F, null);

                // scroll both flower layers down, wrapping back above the screen
                firstY = firstY + 5;
                // The flower positions advance even when flowers are hidden, so turning them back
                // on resumes mid-scroll.
                if (firstY >= screenHeight) {
                    firstY = -screenHeight;
                }

                secondY = secondY + 5;
                if (secondY >= screenHeight) {
                    secondY = -screenHeight;
                }



                // The layer order is background, then flowers, then the full-screen light frame on
                // top.
                if (showFlowers) {
                    canvas.drawBitmap(this.flowerBitmap, firstX, firstY, null);
                    canvas.drawBitmap(this.flowerBitmap, secondX, secondY, null);
                }
                if (showLights) {
                    if (animationMode == 0) {
                        this.lightFrame1 = BitmapFactory.decodeResource(this.resources, this.lightIds[this.lightFrameIndex1], null);
                        this.lightFrame1 = Bitmap.createScaledBitmap(this.lightFrame1, screenWidth, screenHeight, true);
                        canvas.drawBitmap(this.lightFrame1, 0.0F, 0.0F, null);
                        this.lightCounter1 = this.lightCounter1 + 1;
                        if (this.lightCounter1 == this.frameCycle * 20) {
                            this.lightCounter1 = 0;
                        }

                        // The index toggles 0, 1, 0, so the lights flip on and off every frame.
                        // The other two modes do the same within their own pairs.
                        this.lightFrameIndex1 = this.lightFrameIndex1 + 1;
                        if (this.lightFrameIndex1 == 2) {
                            this.lightFrameIndex1 = 0;
                        }

                    } else if (animationMode == 1) {
                        this.lightFrame2 = BitmapFactory.decodeResource(this.resources, this.lightIds[this.lightFrameIndex2], null);
                        this.lightFrame2 = Bitmap.createScaledBitmap(this.lightFrame2, this.screenWidth, this.screenHeight, true);
                        canvas.drawBitmap(this.lightFrame2, 0.0F, 0.0F, null);
                        this.lightCounter2 = this.lightCounter2 + 1;
                        if (this.lightCounter2 == this.frameCycle * 20) {
                            this.lightCounter2 = 2;
                        }

                        this.lightFrameIndex2 = this.lightFrameIndex2 + 1;
                        if (this.lightFrameIndex2 == 4) {
                            this.lightFrameIndex2 = 2;
                        }

                    } else {
                        this.lightFrame3 = BitmapFactory.decodeResource(this.resources, this.lightIds[this.lightFrameIndex3], null);
                        this.lightFrame3 = Bitmap.createScaledBitmap(this.lightFrame3, this.screenWidth, this.screenHeight, true);
                        canvas.drawBitmap(this.lightFrame3, 0.0F, 0.0F, null);
                        this.lightCounter3 = this.lightCounter3 + 1;
                        if (this.lightCounter3 == this.frameCycle * 20) {
                            this.lightCounter3 = 4;
                        }

                        this.lightFrameIndex3 = this.lightFrameIndex3 + 1;
                        if (this.lightFrameIndex3 == 6) {
                            this.lightFrameIndex3 = 4;
                        }

                    }
                }

            } catch (Exception e) {
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }

                // The delay is read on every tick, so a new "fps" value applies from the next
                // frame.
                handler.sendEmptyMessageDelayed(0, frameDelayMs);
            }

        }


        /**
         * Recycles the previous flower bitmap before loading the new one. Keys "0" to "3" select
         * flower1 to flower4. It scales the image to screenWidth and screenHeight, so those must
         * already come from a surface.
         */
        private void loadFlower(String key) {
            Bitmap bitmap = null;
            if (flowerBitmap != null && !flowerBitmap.isRecycled()) {
                System.out.println("Bitmap will be recycled!");
                flowerBitmap.recycle();
                flowerBitmap = null;
            }

            if (key.equals("0")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flower1);
            } else if (key.equals("1")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flower2);
            } else if (key.equals("2")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flower3);
            } else if (key.equals("3")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flower4);
            }
            flowerBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);

        }

        /**
         * "fps" and "animation" are stored as strings and parsed with Integer.parseInt, which
         * throws on non-numeric text. The defaults are 50 ms, flower "0", mode 0, lights on and
         * flowers off.
         */
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LordKrishnaLiveWallpaper.this);
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);


            frameDelayMs = Integer.parseInt(sharedPreferences.getString("fps", "50"));
            flowerKey = sharedPreferences.getString("flower", "0");
            animationMode = Integer.parseInt(sharedPreferences.getString("animation", "0"));
            showLights = sharedPreferences.getBoolean("showlights", true);
            showFlowers = sharedPreferences.getBoolean("showflowers", false);

            setTouchEventsEnabled(true);
        }

        /**
         * Stops the frame loop and removes the listener added in onCreate before the engine is
         * released.
         */
        public void onDestroy() {
            handler.removeMessages(0);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LordKrishnaLiveWallpaper.this);
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        /**
         * Most keys only set a field that the next frame reads. "flower" also reloads the bitmap
         * at once, because it must be decoded and scaled.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("fps")) {
                frameDelayMs = Integer.parseInt(sharedPreferences.getString(key, "50"));
            } else if (key.equals("showlights")) {
                showLights = sharedPreferences.getBoolean(key, true);
            } else if (key.equals("showflowers")) {
                showFlowers = sharedPreferences.getBoolean(key, false);
            } else if (key.equals("flower")) {
                flowerKey = sharedPreferences.getString(key, "0");
                loadFlower(flowerKey);
            } else if (key.equals("animation")) {
                animationMode = Integer.parseInt(sharedPreferences.getString(key, "0"));
            }

        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // A new size restarts the flower layers one screen apart and rescales the flower; the
            // call that follows onSurfaceCreated at the same size leaves both as they are.
            if (width != screenWidth || height != screenHeight) {
                screenWidth = width;
                screenHeight = height;
                firstY = 0;
                secondY = -screenHeight;
                loadFlower(flowerKey);
            }
        }

        /**
         * Reads the size from a locked canvas and restarts both flower layers one screen apart.
         * The finally block sends message 0 to start the loop even if locking the canvas failed.
         */
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            System.out.println("Engine: onSurfaceCreate");
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                WallpaperEngine.this.screenHeight = canvas.getHeight();
                WallpaperEngine.this.screenWidth = canvas.getWidth();
                WallpaperEngine.this.firstX = 0;
                WallpaperEngine.this.secondX = 0;
                WallpaperEngine.this.firstY = 0;
                WallpaperEngine.this.secondY = -WallpaperEngine.this.screenHeight;
                loadFlower(WallpaperEngine.this.flowerKey);
            } catch (Exception e) {

            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
                handler.sendEmptyMessage(0);
            }

        }

        /**
         * The pending frame is removed first, so no queued drawFrame draws the flower bitmap after
         * it is recycled.
         */
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            System.out.println("Engine: onSurfaceDestroyed");
            handler.removeMessages(0);
            if (flowerBitmap != null) {
                flowerBitmap.recycle();
                flowerBitmap = null;
            }
            super.onSurfaceDestroyed(holder);
        }
    }
}
