/*
 * Adds the pictures chosen in the selector as label views on the drawing board, placed after the
 * given count of existing picture labels, and gives touch focus to the last one.
 */
package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView

class OnAddMaterialResultCallback(val pictureLabelCount: Int,private val activity: FreedomToEditActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            val list = DrawingBoardManager.localMediaToLabelView(it, pictureLabelCount)
            list.forEachIndexed { index, any ->
                val item: LabelBaseControlView<*> = any as LabelBaseControlView<*>
                activity.mDatabind.layoutDrawingBoard.addView(item)
                // The index is compared with the count of picked media, not with the size of the
                // view list.
                if (index == it.size - 1) {
                    item.getTouchFocus(true)
                }
            }
        }
    }

    /**
     * Cancelling the selector leaves the board unchanged.
     */
    override fun onCancel() {

    }
}
