/*
 * Callback receiving a chosen shutdown time in seconds with its name.
 */
package com.fentevia.tattoogo.popup

/**
 * 自动关机时间
 */
interface OnAutomaticShutdownTimeListener {
    fun onConfirm(timeSeconds:Int,timeName:String)
}
