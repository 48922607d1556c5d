/*
 * Keeps one shared, ordered list of live activities behind synchronized methods, oldest first and
 * newest last. addActivity moves an activity to the end, removeActivity drops it, and
 * getTopActivity walks back from the end to the first one that is not finishing or destroyed.
 */
package com.core.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * Activity 栈管理
 */
public class CoreActivityManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final CoreActivityManager INSTANCE = new CoreActivityManager();

    /**
     * Ordered oldest first; the end of the list is the top of the stack.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    private CoreActivityManager() {
    }

    public static CoreActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the activity on top of the stack, moving it there if already present.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity == null) return;
        // Removing first means an activity never appears twice.
        activities.remove(activity);
        activities.addLast(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created or resumed activity that is not finishing, or null.
     */
    public synchronized Activity getTopActivity() {
        // Walks back from the newest so that, for example, a finishing top activity yields the one
        // below it.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
