package com.fentevia.tattoogo.widget

/**
 * 自由编辑功能
 */
interface OnFreedomEditMaterialFunctionListener {
    //线稿
    fun onLineArt()
    //旋转
    fun  onRotate()
    //调节
    fun onAdjust()
    //建议裁剪
    fun onCropping()
    //尺寸
    fun onSize()
    //橡皮
    fun onErase()
}
