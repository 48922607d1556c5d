/*
 * Converts dp to whole pixels with the app's display density; 10dp at density 2.75 gives 27.5 +
 * 0.5, truncated to 28.
 */
package com.core.util;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
