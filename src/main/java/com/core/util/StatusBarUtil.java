/*
 * Changes an activity's window status bar: the full-screen flag, a solid color that can be
 * darkened, and dark icons. Each method acts only on the window it is given and keeps no state
 * between calls.
 */
package com.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowCompat;

/**
 * 状态栏工具
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Full screen; call before the content is set.
     */
    public static void hideStatusBar(Activity activity) {
        // The second argument is the mask, so only the full-screen bit changes and all other
        // window flags stay as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Colors the status bar for pages wrapped by the swipe back layout; statusBarAlpha (0-255)
     * darkens the color, 0 keeps it as is.
     */
    public static void setColorForSwipeBack(Activity activity, @ColorInt int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The status bar color is drawn only when the translucent flag is off and the window draws
        // system bar backgrounds, so both flags change before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * Dark status bar icons for a light status bar.
     */
    public static void setLightMode(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        if (alpha <= 0) return color;
        // For example, alpha 51 gives a = 0.8, so a channel of 128 becomes 102 after rounding; 255
        // or more gives black.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // A darkened color is always opaque, and the input color's own alpha is dropped.
        return Color.argb(255, red, green, blue);
    }
}
