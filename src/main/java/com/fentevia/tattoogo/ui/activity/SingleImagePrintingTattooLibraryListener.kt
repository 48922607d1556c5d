/*
 * Handles a saved tattoo-library item by converting its LocalMedia into label attributes and
 * passing them, together with the activity's drawing-board canvas, to the view model's
 * transparency filter.
 */
package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.popup.OnTattooLibraryListener

class SingleImagePrintingTattooLibraryListener(private val activity: SingleImagePrintingActivity) : OnTattooLibraryListener{
    override fun onSaveSuccess(localMedia: LocalMedia) {
        // The view model's labelCount is read at save time and passed into the conversion.
        val cutoutPatternLabelAttributes = DrawingBoardManager.localMediaToLabelAttribute(arrayListOf(localMedia), activity.mViewModel.labelCount.get())
            activity.mViewModel.applyTransparencyFilter(
                cutoutPatternLabelAttributes,
                activity.mDatabind.layoutDrawingBoard.canvasView,
                0
            )
    }
}
