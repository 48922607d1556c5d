package com.fentevia.tattoogo.widget

/**
 * 素材替换功能监听
 */
interface OnReplaceMaterialFunctionListener {
    //旋转
    fun onRotate()
    //替换素材
    fun onReplaceMaterial()

    //转线稿
    fun onConvertLineArt()

    //添加图纹
    fun onAddTattoo()

    //图纹预览
    fun onTattooPreview()

}
