/*
 * Builds tattoo preview images for a list of picture labels and then emits that same list. Each
 * label's source bitmap is loaded, preprocessed once with the result path cached on the label,
 * flipped per its flags and, when the model's isOpenAI flag is set, distorted onto its canvas
 * position. The final bitmap's path is stored back on the label. Labels whose bitmap fails to load
 * get both cached paths cleared.
 */
package com.fentevia.tattoogo.vm

import com.google.gson.Gson
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.util.LogUtils
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.util.TemplateUtil
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import com.belrivan.imageproc.YKImageProc

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<LabelAttributeBean<*>>>.emitTransparencyFiltered(labels: List<LabelAttributeBean<*>>, canvasView: CanvasView, model: FreedomToEditViewModel) {
    for (it in labels) {
        // Every label's ext must be a PictureLabelAttributeBean; any other type makes this cast
        // throw before anything is emitted.
        val attr = (it.ext as PictureLabelAttributeBean)
        val path = attr.preTattooBitmapPath
        // A null mode counts as original-image mode.
        val isOriginalImageMode = attr.isOriginalImageMode ?: true
        // A cached preprocessed path wins; otherwise the mode picks the path, e.g. empty path with
        // mode false reads lineArtPath, which must then be non-null for the !! below.
        val sourcePath = if (path.isNullOrEmpty()) {
            if (isOriginalImageMode) attr.originalPath else attr.lineArtPath
        } else path

        val originalBitmap = getBitmapFromPath(sourcePath!!, false)
        if (originalBitmap != null) {
            var preTattooBitmap = originalBitmap
            // Preprocessing runs only when no cached path existed, and its output is saved so
            // later calls start from the cached file instead.
            if (path.isNullOrEmpty()) {
                preTattooBitmap = YKImageProc.tattooPreview_preProcTattoo(preTattooBitmap)!!
                attr.preTattooBitmapPath = preTattooBitmap.saveExternalSandbox(
                    "tattoo_preview",
                    "${System.currentTimeMillis()}.png"
                )
            }
            // Converts the label's size and translation within the canvas pixel dimensions into
            // the centre, width and height used by the distortion step.
            val canvasBgBean = canvasView.canvasBgBean
            //位置信息
            val coordinate = TemplateUtil.BitmapOverlayToCoordinate(
                canvasBgBean.widthPX.toInt(),
                canvasBgBean.heightPX.toInt(),
                it.width,
                it.height,
                it.translationX,
                it.translationY
            )
            LogUtils.debugInfo("coordinate -> ${Gson().toJson(coordinate)}")
            val sourceBitmapWidth = preTattooBitmap.width
            val sourceBitmapHeight = preTattooBitmap.height
            LogUtils.debugInfo("preTattooBitmap -> $sourceBitmapWidth, $sourceBitmapHeight")
            LogUtils.debugInfo("it.rotationAngle -> ${it.rotationAngle}")

            // Flip factors are -1 on a flipped axis and 1 otherwise, e.g. only isFlipX gives (-1,
            // 1).
            if (it.isFlipX || it.isFlipY) {
                val flipX = if (it.isFlipX) -1f else 1f
                val flipY = if (it.isFlipY) -1f else 1f
                preTattooBitmap = model.flipBitmapVertically(preTattooBitmap, flipX, flipY)
            }

            // Distortion uses the rotation converted from degrees to radians and runs only while
            // isOpenAI is set; otherwise the flipped bitmap is saved as is.
            if (model.isOpenAI.get()) {
                preTattooBitmap = YKImageProc.tattooPreview_distortAndBlendTattoo(
                    preTattooBitmap,
                    coordinate.centerX,
                    coordinate.centerY,
                    coordinate.w,
                    coordinate.h,
                    Math.toRadians(it.rotationAngle.toDouble()).toFloat(),
                    false
                )
            }
            LogUtils.debugInfo("tattooPreview_distortTattoo bitmap -> ${preTattooBitmap.width}, ${preTattooBitmap.height}")

            // Files are named by the current millisecond timestamp in the tattoo_preview sandbox
            // folder.
            attr.preTattooResultBitmapPath = preTattooBitmap.saveExternalSandbox("tattoo_preview", "${System.currentTimeMillis()}.png")
        } else {
            // Both cached paths are cleared for labels whose bitmap failed to
            // load.
            attr.preTattooResultBitmapPath = null
            attr.preTattooBitmapPath = null
        }
    }
    // The list is emitted once, after all labels are updated in place.
    emit(labels)
}
