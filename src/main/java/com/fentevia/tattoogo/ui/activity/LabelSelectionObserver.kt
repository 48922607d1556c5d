/*
 * Turns a label selection change into operation bar state in the view model and updates the
 * keyboard, font and adjust panels to match. Only types 1 and 6 change the bar state. Any other
 * non-null type keeps the previous state, but the keyboard is still hidden and the adjust layout
 * still refreshed.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.ext.hideSoftKeyboard
import com.fentevia.tattoogo.vm.FreedomToEditViewModel

/**
 * 标签选择相关处理器
 */
class LabelSelectionObserver(
    private val model: FreedomToEditViewModel,
    private val activity: FreedomToEditActivity
) : (LabelAttributeBean<*>?) -> Unit {
    
    override fun invoke(it: LabelAttributeBean<*>?) {
        // 如果是空的
        if (it == null) {
            // 显示默认操作栏
            model.operationAttributeState.set(0)
            // 还原
            model.currentOperationFunction.set(-1)
            // 隐藏键盘
            activity.hideSoftKeyboard()
        } else {
            // 如果不是文字类型
            if (it.labelType != 1) {
                // 隐藏键盘
                activity.hideSoftKeyboard()
            }
            // Type 1 skips the keyboard hide above, so a text label leaves the keyboard as it was.
            // The font layout receives the label before the categories are requested.
            when (it.labelType) {
                1 -> {
                    // 显示文字处理操作栏
                    model.operationAttributeState.set(2)
                    // 设置弹窗的标签
                    activity.mDatabind.layoutEditFont.setCurLabel(it)
                    // 获取字体分类
                    model.getFontClassify()
                }

                // The adjust refresh below runs for every non-null label, including types that
                // match neither branch.
                6 -> {
                    // 显示对应的操作栏
                    model.operationAttributeState.set(1)
                }
            }
            // 刷新操作图层参数
            activity.mDatabind.layoutAdjust.refreshParameters()
        }
    }
}
