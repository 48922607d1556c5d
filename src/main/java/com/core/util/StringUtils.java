/*
 * Tests text for null or zero length, so whitespace still counts as text. Reads string resources
 * through Utils.getApp().
 */
package com.core.util;

import androidx.annotation.StringRes;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String getString(@StringRes int id) {
        return Utils.getApp().getResources().getString(id);
    }
}
