/*
 * Turns a tattoo saved from the library into label attributes, using the current label count, and
 * hands them to the view model's transparency filter with the board's canvas view.
 */
package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.popup.OnTattooLibraryListener

class FreedomToEditTattooLibraryListener(private val activity: FreedomToEditActivity) : OnTattooLibraryListener {
    override fun onSaveSuccess(localMedia: LocalMedia) {
        val attributeBeanList = DrawingBoardManager.localMediaToLabelAttribute(arrayListOf(localMedia), activity.mViewModel.labelCount.get())
        activity.mViewModel.applyTransparencyFilter(attributeBeanList, activity.mDatabind.layoutDrawingBoard.canvasView, 0)
    }
}
