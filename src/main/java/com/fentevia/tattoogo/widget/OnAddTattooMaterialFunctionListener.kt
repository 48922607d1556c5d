package com.fentevia.tattoogo.widget

/**
 * 添加图纹功能接口监听
 */
interface OnAddTattooMaterialFunctionListener {
    //添加素材
    fun onAddTattooMaterial()
    //图纹库
    fun onTattooLibrary()
    //返回编辑
    fun onReturnEdit()
}
