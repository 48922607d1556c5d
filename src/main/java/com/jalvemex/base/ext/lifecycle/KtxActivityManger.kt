/*
 * Process-wide stack of live activities, oldest first, kept in step by KtxLifeCycleCallBack and
 * read through currentShowActivity. An activity stays referenced here until it is popped on
 * destruction.
 */
package com.jalvemex.base.ext.lifecycle

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 描述: Activity栈，最后一个为当前显示的Activity
 *
 * Filled by KtxLifeCycleCallBack. A copy-on-write list is used because React Native modules read
 * it from their own threads.
 */
object KtxActivityManger {
    private val activityList = CopyOnWriteArrayList<Activity>()

    /**
     * 当前显示的Activity，栈为空时为null
     */
    val currentShowActivity: Activity?
        @JvmName("currentShowActivity")
        get() = activityList.lastOrNull()

    fun getCurrentShowActivity(): Activity? = currentShowActivity

    /**
     * 入栈，已在栈中则移到栈顶
     */
    fun pushActivity(activity: Activity) {
        // Example: with [A, B], pushing B changes nothing and pushing A gives [B, A].
        if (activityList.lastOrNull() === activity) return
        activityList.remove(activity)
        activityList.add(activity)
    }

    /**
     * 出栈
     */
    fun popActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * 查找栈中第一个该类的Activity，没有则为null
     */
    fun findActivity(clazz: Class<*>): Activity? {
        return activityList.firstOrNull { it.javaClass == clazz }
    }

    /**
     * 关闭除该类以外的所有Activity
     */
    fun finishAllActivity(exceptClass: Class<*>) {
        // The copy-on-write iterator walks a snapshot, so removing from the list inside the loop
        // is allowed and every activity in the snapshot is visited.
        for (activity in activityList) {
            if (activity.javaClass != exceptClass) {
                activityList.remove(activity)
                activity.finish()
            }
        }
    }
}
