package com.fentevia.tattoogo.widget

/**
 * 添加素材功能监听
 */
interface OnAddMaterialFunctionListener {
    //添加文字
    fun onAddArtText()
    
    //添加素材
    fun onAddMaterial()
    
    //添加图纹
    fun onAddTattoo()
    
    //图纹预览
    fun onTattooPreview()
}
