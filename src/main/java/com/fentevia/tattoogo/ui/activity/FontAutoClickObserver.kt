/*
 * Reacts to a label event by checking the view model's current edit attribute rather than the
 * passed label, and opens the font layout's edit automatically only when its extension is a text
 * label.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean
import com.fentevia.tattoogo.vm.FreedomToEditViewModel

/**
 * 文字标签自动点击编辑回调
 */
class FontAutoClickObserver(
    private val model: FreedomToEditViewModel,
    private val activity: FreedomToEditActivity
) : (LabelAttributeBean<*>?) -> Unit {
    override fun invoke(it: LabelAttributeBean<*>?) {
        val textLabelAttributeBean =
            model.editAttribute.value?.ext
        // A null edit attribute or a non-text extension does nothing, whatever label was passed
        // in.
        if (textLabelAttributeBean is TextLabelAttributeBean) {
            activity.mDatabind.layoutEditFont.autoClickEdit()
        }
    }
}
