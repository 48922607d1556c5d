/*
 * Turns each picture label into a tattoo preview image and emits the same list once every label is
 * done. For each label it picks a source image and preprocesses it once, storing the path of that
 * result on the label. It then flips the image and, when model.isOpenAI is set, distorts it using
 * the label's position, size and rotation. Results are passed back by changing the labels: each
 * final path is written into preTattooResultBitmapPath.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap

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

internal suspend fun FlowCollector<List<LabelAttributeBean<*>>>.emitTransparencyPreviews(
    labels: List<LabelAttributeBean<*>>,
    canvasView: CanvasView,
    model: SingleImagePrintingViewModel,
) {
    labels.forEach {
        // Every label's ext is cast to a picture label, so any other type throws and nothing is
        // emitted from here.
        val ext = (it.ext as PictureLabelAttributeBean)

        val preTattooBitmapPath = ext.preTattooBitmapPath
        // A null mode counts as original-image mode, which selects originalPath over lineArtPath.
        val isOriginalImageMode = ext.isOriginalImageMode ?: true
        // 有值就读取，没值就创建
        val basePath = if (preTattooBitmapPath.isNullOrEmpty()) {
            if (isOriginalImageMode) ext.originalPath else ext.lineArtPath
        } else preTattooBitmapPath
        // If the bitmap cannot be loaded, the let block is skipped and the result path becomes
        // null.
        ext.preTattooResultBitmapPath = getBitmapFromPath(basePath!!, false)?.let { bitmap ->
            var preTattooBitmap: Bitmap? = bitmap
            // 第一次操作图片
            if (preTattooBitmapPath.isNullOrEmpty()) {
                preTattooBitmap = YKImageProc.tattooPreview_preProcTattoo(preTattooBitmap)
                //这里保存下图片
                ext.preTattooBitmapPath = preTattooBitmap!!.saveExternalSandbox(
                    "tattoo_preview",
                    "${System.currentTimeMillis()}.png"
                )
            }
            val canvasBgBean = canvasView.canvasBgBean

            // Converts the label's size and translation, relative to the canvas pixel size, into
            // the center, width and height used by the distort step.
            val coordinate = TemplateUtil.BitmapOverlayToCoordinate(canvasBgBean.widthPX.toInt(),
                canvasBgBean.heightPX.toInt(), it.width, it.height,
                it.translationX, it.translationY)
            LogUtils.debugInfo("coordinate -> " + Gson().toJson(coordinate))
            LogUtils.debugInfo("preTattooBitmap -> ${preTattooBitmap!!.width}, ${preTattooBitmap.height}")
            LogUtils.debugInfo("it.rotationAngle -> ${it.rotationAngle}")
            if (it.isFlipX || it.isFlipY) {
                // A flipped axis gets a scale of -1f and the other gets 1f. For example, flipping
                // X only passes (-1f, 1f).
                preTattooBitmap = model.flipBitmapVertically(preTattooBitmap,
                    if (it.isFlipX) -1f else 1f,
                    if (it.isFlipY) -1f else 1f)
            }
            // When this flag is off, the flipped, preprocessed bitmap is saved as the result
            // without any placement.
            if (model.isOpenAI.get()) {
                // The rotation is converted from degrees to radians. For example, 90 becomes about
                // 1.5708.
                preTattooBitmap =
                    YKImageProc.tattooPreview_distortAndBlendTattoo(preTattooBitmap,
                        coordinate.centerX,
                        coordinate.centerY,
                        coordinate.w,
                        coordinate.h,
                        Math.toRadians(it.rotationAngle.toDouble()).toFloat(), false)
            }
            LogUtils.debugInfo("tattooPreview_distortTattoo bitmap -> ${preTattooBitmap!!.width}, ${preTattooBitmap.height}")
            // Each run writes a new timestamped file and leaves the stored preprocessing file as
            // it is.
            val tattooPreviewResultSavePath = preTattooBitmap.saveExternalSandbox(
                "tattoo_preview",
                "${System.currentTimeMillis()}.png"
            )
            return@let tattooPreviewResultSavePath
        }
    }
    // One exception in any label stops the loop before this line is reached.
    emit(labels)
}
