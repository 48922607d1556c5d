/*
 * Writes an incoming contrast value into the picture label being edited and asks the drawing board
 * to redraw it. A missing or non-picture edit attribute is left untouched.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.vm.FreedomToEditViewModel

/**
 * 图片对比度处理器
 */
class PictureContrastObserver(
    private val model: FreedomToEditViewModel,
    private val activity: FreedomToEditActivity
) : (Int?) -> Unit {
    
    override fun invoke(it: Int?) {
        val textLabelAttributeBean =
            model.editAttribute.value?.ext
        // The it!! below throws when a null value arrives while a picture label is selected. In
        // other cases the value is never read.
        if (textLabelAttributeBean is PictureLabelAttributeBean) {
            // 更新操作图层
            textLabelAttributeBean.contrast = it!!
            // 更新UI
            activity.mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(
                model.editAttribute.value
            )
        }
    }
}
