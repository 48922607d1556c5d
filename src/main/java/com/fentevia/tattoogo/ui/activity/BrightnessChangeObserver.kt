/*
 * Writes a new brightness value into the picture label being edited and asks the drawing board to
 * redraw it. An edited label whose ext is not picture data is left untouched.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.databinding.ActivitySingleImagePrintingBinding
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.vm.SingleImagePrintingViewModel

internal class BrightnessChangeObserver(
    private val model: SingleImagePrintingViewModel,
    private val activity: SingleImagePrintingActivity
) : (Int?) -> Unit {
    /**
     * The board receives the whole edited attribute, not just the changed value.
     */
    override fun invoke(it: Int?) {
        (model.editAttribute.value?.ext as? PictureLabelAttributeBean)?.let { ext ->
            ext.brightness = it!!
            (activity.mDatabind as ActivitySingleImagePrintingBinding).layoutDrawingBoard.onChildViewUpdateAttributeEvent(
                model.editAttribute.value
            )
        }
    }
}
