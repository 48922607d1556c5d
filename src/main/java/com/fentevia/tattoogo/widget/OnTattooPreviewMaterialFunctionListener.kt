package com.fentevia.tattoogo.widget

/**
 * 素材预览功能接口监听
 */
interface OnTattooPreviewMaterialFunctionListener {
    //旋转
    fun onRotate()
    //调节
    fun onAdjust()
    //裁剪
    fun onCropping()
}
