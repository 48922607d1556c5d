/*
 * Stores one flag saying the user agreed, in a private SharedPreferences file reached through
 * Utils.getApp.
 */
package com.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户是否已同意授权（隐私协议），保存在 SharedPreferences
 */
public final class AuthorizeUtil {
    private static final String SP_NAME = "core_authorize";
    private static final String KEY_AUTHORIZE = "is_authorize";

    private AuthorizeUtil() {
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAuthorize() {
        // False until saveAuthorize has run at least once.
        return sp().getBoolean(KEY_AUTHORIZE, false);
    }

    public static void saveAuthorize() {
        // apply writes in the background; only true is ever stored, so the flag cannot be reset
        // through this class.
        sp().edit().putBoolean(KEY_AUTHORIZE, true).apply();
    }
}
