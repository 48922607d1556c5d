/*
 * Single-method callback that passes one boolean value to onSwitch.
 */
package com.fentevia.tattoogo.widget

/**
 * 开关监听
 */
interface OnSwitchListener {
    fun onSwitch(value:Boolean)
}
