package com.fentevia.tattoogo.widget

/**
 * 调节功能
 */
interface OnAdjustFunctionListener {
    //亮度调节
    val brightness:Int
    /**
     * Receives the new brightness; the brightness property holds the current value.
     */
    fun onBrightness(brightness:Int)
    //对比度调节
    val contrast:Int
    /**
     * Receives the new contrast; the contrast property holds the current value.
     */
    fun onContrast(contrast:Int)
    //隐藏布局，回到工具栏
    fun onHide()
}
