package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The wallpaper host's part: a SurfaceHolder whose Surface draws each frame into a new bitmap of the
 * surface's size (a legacy-mode bitmap records every draw, so one reused bitmap would keep growing).
 */
class BitmapSurfaceHolder implements SurfaceHolder {
    private final int width, height;
    Bitmap bitmap;
    Canvas lastCanvas;
    private final Surface surface = new Surface() {
        @Override
        public Canvas lockHardwareCanvas() {
            // Added in API 23: older devices have no such method.
            if (Build.VERSION.SDK_INT < 23) {
                throw new NoSuchMethodError("lockHardwareCanvas");
            }
            return BitmapSurfaceHolder.this.lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    };

    BitmapSurfaceHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Surface getSurface() {
        return surface;
    }

    public Rect getSurfaceFrame() {
        return new Rect(0, 0, width, height);
    }

    public Canvas lockCanvas() {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        lastCanvas = new Canvas(bitmap);
        return lastCanvas;
    }

    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    public void unlockCanvasAndPost(Canvas canvas) {
    }

    public void addCallback(Callback callback) {
    }

    public void removeCallback(Callback callback) {
    }

    public boolean isCreating() {
        return false;
    }

    public void setType(int type) {
    }

    public void setFixedSize(int width, int height) {
    }

    public void setSizeFromLayout() {
    }

    public void setFormat(int format) {
    }

    public void setKeepScreenOn(boolean screenOn) {
    }
}
