/*
 * Runs work on the main thread through one shared Handler, bound to the main looper when the class
 * loads.
 */
package com.core.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs synchronously, so the caller waits and sees any exception the runnable throws.
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
