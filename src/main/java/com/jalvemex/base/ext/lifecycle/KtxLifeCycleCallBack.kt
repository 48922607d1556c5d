/*
 * Lifecycle callbacks, registered by Ktx, that keep KtxActivityManger's order equal to what the
 * user sees. An activity is pushed when created, moved to the top again whenever it resumes, and
 * removed when destroyed. The other callbacks do nothing.
 */
package com.jalvemex.base.ext.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 描述: 把Activity的创建、显示与销毁同步到KtxActivityManger
 */
class KtxLifeCycleCallBack : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        KtxActivityManger.pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity becomes the top of the stack, so a page returned to by back press
        // is the current one again before the page above it is destroyed.
        KtxActivityManger.pushActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing an activity that is already gone from the list has no effect.
        KtxActivityManger.popActivity(activity)
    }
}
