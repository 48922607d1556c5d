/*
 * Callback that reports a text label's changed attribute bean, plus a parameterless onDown.
 */
package com.fentevia.tattoogo.widget

import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean

/**
 * 文字标签功能接口
 */
interface OnFreedomEditTextFunctionLayoutListener {
    fun onAttributeChange(curTextLabelAttribute: TextLabelAttributeBean)
    //移除下
    fun onDown()
}
