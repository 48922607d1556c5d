/*
 * Replaces all labels on the drawing board with labels built from the picked media. Each new label
 * is added to the board, rotated, resized and given focus. A picture label is also run through the
 * line-art filter when it is not in original image mode, and focus is then cleared from every
 * label.
 */
package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.fentevia.tattoogo.databinding.ActivitySingleImagePrintingBinding
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.manager.DrawingBoardManager

internal class ReplaceMaterialResultCallback(
    private val activity: SingleImagePrintingActivity,
    private val binding: ActivitySingleImagePrintingBinding
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        (activity.mDatabind as ActivitySingleImagePrintingBinding).layoutDrawingBoard.onDelAllEvent()
        for (view in DrawingBoardManager.localMediaToSingleImagePrintingLabel(result)) {
            (activity.mDatabind as ActivitySingleImagePrintingBinding).layoutDrawingBoard.addView(
                view
            )
            binding.layoutDrawingBoard.setChildViewRotateEvent(view.labelAttribute)
            // The new width and height are first converted for the label's rotation.
            binding.layoutDrawingBoard.onChildViewModifyWidthAndHeightEvent(
                DrawingBoardManager.rotateWidthAndHeightConversion(
                    view.labelAttribute
                )
            )
            view.getTouchFocus(true)
            // Pictures not in original image mode get the line-art filter
            (view.labelAttribute.ext as? PictureLabelAttributeBean)?.isOriginalImageMode?.let { originalImageMode ->
                if (!originalImageMode) {
                    // Any line-art setting that is missing defaults to 1.
                    activity.mViewModel.filterLineArt(
                        mutableListOf(view.labelAttribute),
                        (view.labelAttribute.ext as? PictureLabelAttributeBean)?.lineArtDetail ?: 1,
                        (view.labelAttribute.ext as? PictureLabelAttributeBean)?.lineArtClean ?: 1,
                        (view.labelAttribute.ext as? PictureLabelAttributeBean)?.lineArtWidth ?: 1
                    )
                }
            }
            (activity.mDatabind as ActivitySingleImagePrintingBinding).layoutDrawingBoard.clearAllLabelFocus(
                null, false
            )
        }
    }

    /**
     * Cancelling the picker leaves the board's current labels as they are.
     */
    override fun onCancel() {
    }
}
