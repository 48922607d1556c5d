package com.fentevia.tattoogo.widget

/**
 * 素材交互事件回调
 */
interface OnSingleImagePrintingMaterialFunctionListener {
    //线稿
    fun onLineArt()
    //旋转
    fun  onRotate()
    //调节
    fun onAdjust()
    //建议裁剪
    fun onCropping()
    //橡皮
    fun onErase()
}
