package com.jalvemex.base.ext.util

import android.content.Context
import android.view.View

/**
 * dp转px，以参数形式传入Context
 */
fun dp2px(context: Context, dpValue: Double): Int = context.dp2px(dpValue)

/**
 * dp转px，以参数形式传入View
 */
fun dp2px(view: View, dpValue: Int): Int = view.dp2px(dpValue)
