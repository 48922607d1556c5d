/*
 * Visibility helpers for one or several views, and a click listener that drops clicks coming too
 * soon after the last accepted one.
 */
package com.jalvemex.base.ext.view

import android.view.View

/**
 * 设置view显示
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 设置view占位隐藏
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置view隐藏
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 显示多个view，null跳过
 */
fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun invisible(vararg views: View?) {
    views.forEach { it?.invisible() }
}

fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

/**
 * Time of the last accepted click, shared by every view, so a fast tap on a second view within
 * the interval is dropped too.
 */
private var lastClickTime = 0L

/**
 * 防止重复点击
 * @param interval 时间间隔 默认0.5秒
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Example with interval 500: clicks at 1000 and 1600 ms run action, while one at 1300 ms
        // is dropped and leaves lastClickTime at 1000.
        if (lastClickTime != 0L && currentTime - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = currentTime
        action(it)
    }
}
