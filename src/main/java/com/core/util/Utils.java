/*
 * Holds the Application for the helper classes and keeps CoreActivityManager in step with activity
 * lifecycles. init stores the app and registers the callbacks. getApp returns the stored app; if
 * init was never called, it recovers the app from the framework on first use and initialises with
 * it. Because registration happens at init, activities created earlier are recorded only when they
 * next resume.
 */
package com.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 工具类初始化，持有 Application 并记录 Activity 栈
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        // Null is ignored, and passing the same app again returns early, so callbacks are never
        // registered twice on one app.
        if (app == null || sApp == app) return;
        sApp = app;
        // Feeds CoreActivityManager, which ActivityUtils reads for the top activity.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CoreActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Adding on resume as well means an activity created before the callbacks were
                // registered still gets recorded.
                CoreActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                CoreActivityManager.getInstance().removeActivity(activity);
            }
        });
    }

    public static Application getApp() {
        if (sApp != null) return sApp;
        // Not initialised yet: ask the framework for the running application.
        try {
            // ActivityThread.currentApplication is a hidden framework method reached by
            // reflection. Any failure, or a result that is not an Application, ends in the
            // exception below.
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                init((Application) app);
                return sApp;
            }
        } catch (Exception ignored) {
        }
        throw new NullPointerException("Utils is not initialised, call Utils.init(Application) first");
    }
}
