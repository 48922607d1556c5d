package com.fentevia.tattoogo.widget

/**
 * 图片裁切等比例功能接口
 */
interface OnPictureCuttingEqualMaterialFunctionListener {
    //线稿
    fun onLineArt()
}
