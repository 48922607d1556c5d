/*
 * Reports the full physical display size in pixels. The size is read fresh from the window service
 * on every call, so a rotation shows up at once.
 */
package com.core.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Full screen width in px, system bars included.
     */
    public static int getScreenWidth() {
        return getRealSize().x;
    }

    /**
     * Full screen height in px, system bars included.
     */
    public static int getScreenHeight() {
        return getRealSize().y;
    }

    private static Point getRealSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // Without a window service the sizes come from the app resources' display metrics instead
        // of the real display size.
        if (wm == null) {
            point.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            point.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
