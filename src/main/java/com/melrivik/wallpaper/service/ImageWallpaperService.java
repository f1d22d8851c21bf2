package com.melrivik.wallpaper.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import wallpaper.util.WallpaperUtils;

/**
 * The app's live wallpaper: draws the current wallpaper image (or the system default) scaled to
 * fill the screen. isRunning tells WallpaperSetActivity that the picker has started it.
 */
public class ImageWallpaperService extends WallpaperService {

    /**
     * Set in onCreate and cleared in onDestroy. It is volatile so that a read on another thread
     * sees the latest value.
     */
    public static volatile boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new ImageEngine();
    }

    private class ImageEngine extends Engine {
        private Bitmap bitmap;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Redraws each time the wallpaper becomes visible again.
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        private void draw(SurfaceHolder holder) {
            // The bitmap is loaded once per engine and then reused. A null result is tried again
            // on the next draw.
            if (bitmap == null) {
                bitmap = WallpaperUtils.getWallpaperBitmap(getApplicationContext(), true);
            }
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // lockCanvas returns null while the surface is not ready, and that frame is
                // skipped.
                if (canvas == null) {
                    return;
                }
                // Black shows wherever no bitmap is drawn.
                canvas.drawColor(Color.BLACK);
                if (bitmap != null) {
                    // The larger scale covers the whole canvas and crops the overflow, centred.
                    // Example: a 1000×1000 bitmap on 1080×2400 scales by 2.4 to 2400×2400 and
                    // shifts x by -660.
                    float scale = Math.max(canvas.getWidth() / (float) bitmap.getWidth(),
                            canvas.getHeight() / (float) bitmap.getHeight());
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2f,
                            (canvas.getHeight() - bitmap.getHeight() * scale) / 2f);
                    canvas.drawBitmap(bitmap, matrix, null);
                }
            } finally {
                // Only a canvas that was actually locked is posted.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
