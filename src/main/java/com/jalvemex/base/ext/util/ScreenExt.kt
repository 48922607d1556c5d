/*
 * Screen size in pixels, read from the context's display metrics. The JvmName variants keep their
 * static signatures from clashing with the extension functions.
 */
package com.jalvemex.base.ext.util

import android.content.Context

/**
 * 屏幕宽度(px)
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * 屏幕高度(px)
 */
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()
