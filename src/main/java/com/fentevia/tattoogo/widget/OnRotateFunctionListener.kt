package com.fentevia.tattoogo.widget

/**
 * 旋转功能接口监听
 */
interface OnRotateFunctionListener {
    //隐藏工具栏，显示功能工具栏
    fun onHide()
    //顺时针旋转
    fun  onRotateClockwise()
    //逆时针旋转
    fun onRotateCounterclockwise()
    //水平翻转
    fun onFlipHorizontal()
    //垂直翻转
    fun onFlipVertical()
}
