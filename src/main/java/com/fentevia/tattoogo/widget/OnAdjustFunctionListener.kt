package com.fentevia.tattoogo.widget

/**
 * 调节功能
 */
interface OnAdjustFunctionListener {
    //亮度调节
    fun getBrightness(): Int
    /**
     * Receives the new brightness; getBrightness returns the current value.
     */
    fun onBrightness(brightness:Int)
    //对比度调节
    fun getContrast(): Int
    /**
     * Receives the new contrast; getContrast returns the current value.
     */
    fun onContrast(contrast:Int)
    //隐藏布局，回到工具栏
    fun onHide()
}
