package com.fentevia.tattoogo.widget

/**
 * 图片裁切功能接口
 */
interface OnPictureCuttingMaterialFunctionListener {
    //线稿
    fun onLineArt()
    //尺寸
    fun onSize()
}
