/*
 * Handles one label's finished image load. It adds the view to the board and counts the
 * completion. Only the label at the last index gets touch focus and becomes the edited attribute.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.databinding.ActivitySingleImagePrintingBinding
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView
import kotlin.jvm.internal.Ref

internal class LabelLoadedCallback(
    private val activity: SingleImagePrintingActivity,
    private val index: Int,
    private val lastIndex: Int,
    private val labelAttribute: LabelAttributeBean<*>,
    private val loadedCount: Ref.IntRef,
    private val labelAttributeBeans: List<LabelAttributeBean<*>>
) : (LabelBaseControlView<*>?) -> Unit {
    override fun invoke(view: LabelBaseControlView<*>?) {
        if (view != null) (activity.mDatabind as ActivitySingleImagePrintingBinding).layoutDrawingBoard.addView(
            view
        )
        // Focus goes to the label with the last index, not to whichever load happens to finish
        // last.
        if (index == lastIndex) {
            view?.getTouchFocus(true)
            activity.mViewModel.editAttribute.value = labelAttribute
        }
        // The count also rises when view is null, so loads that produced no view still let the
        // dialog close.
        loadedCount.element++
        if (loadedCount.element == labelAttributeBeans.size) {
            activity.mViewModel.loadingChange.dismissDialog.value = true
        }
    }
}
