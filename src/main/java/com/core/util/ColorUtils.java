/*
 * Resolves a colour resource against the application context.
 */
package com.core.util;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class ColorUtils {
    private ColorUtils() {
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
