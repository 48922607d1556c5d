/*
 * Debug and warning logs under one tag. A null message is logged as the text null.
 */
package com.jalvemex.base.util

import android.util.Log

/**
 * 描述: 日志工具
 */
object LogUtils {
    private const val DEFAULT_TAG = "JalvemexBase"

    fun debugInfo(msg: String?) {
        Log.d(DEFAULT_TAG, msg ?: "null")
    }

    fun warnInfo(msg: String?) {
        Log.w(DEFAULT_TAG, msg ?: "null")
    }
}
