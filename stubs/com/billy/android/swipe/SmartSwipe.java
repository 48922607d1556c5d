// Stand-in for SmartSwipe (com.billy.android.swipe) written for this JVM build, not the real library.
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * In this stub, wrap only moves the decor view's first child into a plain wrapper; unlike the real
 * SmartSwipe, the wrapper does no dragging of its own and only passes the drag to its consumers.
 */
public final class SmartSwipe {

    private SmartSwipe() {
    }

    /**
     * Wraps the activity's content (the decor view's first child) in a SmartSwipeWrapper, or
     * returns the wrapper already there.
     */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        if (content instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) content;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(activity);
        if (content != null) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            decorView.removeView(content);
            wrapper.setContentView(content);
            if (params != null) {
                decorView.addView(wrapper, 0, params);
            } else {
                decorView.addView(wrapper, 0);
            }
        } else {
            decorView.addView(wrapper, 0);
        }
        return wrapper;
    }
}
