/*
 * Exposes the top activity that CoreActivityManager tracks.
 */
package com.core.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Top of the activity stack kept since Utils.init; null when no activity is alive.
     */
    public static Activity getTopActivity() {
        // Delegates to the singleton, which skips finishing and destroyed activities.
        return CoreActivityManager.getInstance().getTopActivity();
    }
}
