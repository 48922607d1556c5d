/*
 * Logging helpers under the fixed TAG. The String extensions log the receiver itself, always with
 * that tag.
 */
package com.jalvemex.base.ext.util

import android.util.Log

const val TAG = "JalvemexBase"

fun logD(message: String, tag: String = TAG) {
    Log.d(tag, message)
}

fun logW(message: String, tag: String = TAG) {
    Log.w(tag, message)
}

fun logE(message: String, tag: String = TAG) {
    Log.e(tag, message)
}

fun String.logD() = logD(this)

fun String.logW() = logW(this)

fun String.logE() = logE(this)
