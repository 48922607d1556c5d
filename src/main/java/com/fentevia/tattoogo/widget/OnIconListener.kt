/*
 * Single-method callback; IconRightTitleView calls onClick when its icon is tapped.
 */
package com.fentevia.tattoogo.widget

/**
 * 图标监听事件
 */
interface OnIconListener {
    fun onClick()
}
