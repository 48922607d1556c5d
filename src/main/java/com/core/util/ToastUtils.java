/*
 * Shows short toasts with the application context from any thread. Text is resolved on the calling
 * thread; the toast is then made and shown on the main thread through ThreadUtils.
 */
package com.core.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(@StringRes int resId) {
        showShort(StringUtils.getString(resId));
    }

    /**
     * Empty or null text shows nothing.
     */
    public static void showShort(final CharSequence text) {
        // The check runs before any posting, so empty text never reaches the main thread.
        if (StringUtils.isEmpty(text)) return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
