/*
 * Gives a cache or files directory with a fallback to internal storage, and renders a view into a
 * bitmap.
 */
package com.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

public final class CoreUtil {
    private CoreUtil() {
    }

    /**
     * External files dir of the type (external cache dir for a null type), falling back to
     * internal storage when external storage is unavailable; created when missing.
     */
    public static File getCacheDirectory(String type) {
        Context app = Utils.getApp();
        // A null type picks the external cache dir, otherwise the external files dir of that type;
        // either is null when external storage is unavailable.
        File dir = type == null ? app.getExternalCacheDir() : app.getExternalFilesDir(type);
        if (dir == null) {
            // Internal fallback mirrors the choice: cache dir for null, files/type otherwise.
            dir = type == null ? app.getCacheDir() : new File(app.getFilesDir(), type);
        }
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static final class BitmapUtil {
        private BitmapUtil() {
        }

        /**
         * Draws the view as it is shown now, its rotation and scale included, into a new bitmap
         * of its size; null before it has a size.
         */
        public static Bitmap getViewBp(View view, Bitmap.Config config) {
            if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
            // The bitmap matches the view's own width and height in the given config.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            // Applying the view's matrix draws it with its current rotation, scale and
            // translation.
            canvas.concat(view.getMatrix());
            // Offsetting by the scroll position keeps the visible part of scrolled content in the
            // bitmap.
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
            return bitmap;
        }
    }
}
