// Stand-in for SmartSwipe (com.billy.android.swipe) written for this JVM build, not the real library.
package com.billy.android.swipe.consumer;

import android.app.Activity;

import com.billy.android.swipe.SwipeConsumer;

/**
 * Swipe from the left edge slides the activity's content out and finishes the activity.
 */
public class ActivitySlidingBackConsumer extends SwipeConsumer {

    private final Activity activity;

    public ActivitySlidingBackConsumer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Here only the content slides away before the finish, with no exit animation; the real
     * consumer also makes the window translucent so that the previous activity shows beneath.
     */
    @Override
    protected void onOpened() {
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
