/*
 * Finishes restoring one picture label once its image download ends. On success the local path
 * goes into the picture bean. Then, posted to the drawing board, the label view is created and
 * added, becomes the current edit attribute, and has its brightness and contrast sent back through
 * the view model. On failure the label, its index, the last index and the whole list go back to
 * the activity's createAndAddLabel.
 */
package com.fentevia.tattoogo.ui.activity

import com.jalvemex.base.util.LogUtils
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.manager.DrawingBoardManager

class PictureDownloadCallback(
    private val originalPath: String,
    private val pictureBean: PictureLabelAttributeBean,
    private val activity: FreedomToEditActivity,
    private val labelAttribute: LabelAttributeBean<*>,
    private val index: Int,
    private val lastIndex: Int,
    private val labelAttributeBeans: MutableList<LabelAttributeBean<*>>
) : (String?) -> Unit {
    override fun invoke(localPath: String?) {
        // A null path and an empty path both count as failure.
        if (!localPath.isNullOrEmpty()) {
            LogUtils.debugInfo("图片下载成功，更新路径: $originalPath -> $localPath")
            // The path is set at once, so it is already in the bean when the posted block runs
            // later.
            pictureBean.originalPath = localPath

            activity.mDatabind.layoutDrawingBoard.post {
                val label = DrawingBoardManager.createLabel(labelAttribute.labelType, labelAttribute)
                // createLabel may return null, and the edit attribute and bar state are set
                // anyway.
                if (label != null) {
                    activity.mDatabind.layoutDrawingBoard.addView(label)
                }
                activity.mViewModel.editAttribute.value = labelAttribute
                activity.mViewModel.operationAttributeState.set(0)

                val textLabelAttributeBean = activity.mViewModel.editAttribute.value?.ext
                // This reads back the value just assigned, so it only runs when labelAttribute's
                // ext is a picture bean.
                if (textLabelAttributeBean is PictureLabelAttributeBean) {
                    activity.mViewModel.setBrightness(textLabelAttributeBean.brightness)
                    activity.mViewModel.setContrast(textLabelAttributeBean.contrast)
                }
            }
        } else {
            LogUtils.debugInfo("图片下载失败: $originalPath")
            // index, lastIndex and the list are used only on this failure path.
            activity.mDatabind.layoutDrawingBoard.post {
                activity.createAndAddLabel(labelAttribute, index, lastIndex, labelAttributeBeans)
            }
        }
    }
}
