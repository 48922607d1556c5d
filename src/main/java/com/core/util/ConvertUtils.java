/*
 * Converts sp to pixels using the application's current font scale.
 */
package com.core.util;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int sp2px(float spValue) {
        final float fontScale = Utils.getApp().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to nearest: 14 sp at a scaledDensity of 2.75 gives
        // 38.5 + 0.5 = 39 px.
        return (int) (spValue * fontScale + 0.5f);
    }
}
