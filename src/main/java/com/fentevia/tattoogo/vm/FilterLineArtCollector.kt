/*
 * Wraps a downstream flow collector so that each picture label passing through gets a line-art
 * image made with the given detail, clean and width settings before it is forwarded. Line art is
 * cached as PNG files in the app's external line_art directory, keyed by source file and
 * parameters, so a repeat request skips the native filter. Labels that are not pictures, and those
 * whose filtering fails, are still forwarded.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.belrivan.imageproc.YKImageProc
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FilterLineArtCollector(
    private val collector: FlowCollector<LabelAttributeBean<*>>,
    private val newLineArtDetail: Int,
    private val newLineArtClean: Int,
    private val newLineArtWidth: Int,
    private val scope: CoroutineScope
) : FlowCollector<LabelAttributeBean<*>> {
    override suspend fun emit(
        value: LabelAttributeBean<*>
    ) {
        (value.ext as? PictureLabelAttributeBean)?.let { labelAttributeBean ->
            val lastOriginalPath = labelAttributeBean.originalPath!!
            // If the source bitmap can't be decoded or the external directory is unavailable, the
            // label is forwarded with its settings untouched.
            lastOriginalPath.getBitmapFromPath()?.let {
                Ktx.app.getExternalFilesDir("line_art")?.let { lineArtDir ->
                    // Cache file name is keyed by source name, its path's hash and the line art
                    // parameters
                    val fileName =
                        "line_art_${File(lastOriginalPath).name.substringBeforeLast(".")}_${Integer.toHexString(lastOriginalPath.hashCode())}_${newLineArtDetail}_${newLineArtClean}_${newLineArtWidth}.png"
                    val lineArtPath = File(lineArtDir.absolutePath, fileName)
                    labelAttributeBean.lineArtDetail = newLineArtDetail
                    labelAttributeBean.lineArtClean = newLineArtClean
                    labelAttributeBean.lineArtWidth = newLineArtWidth
                    // The settings are stored and originalImageMode is cleared before the cache
                    // check, so they stay set even if filtering fails below.
                    labelAttributeBean.originalImageMode = false

                    // A cached file for the same source path and parameters is reused instead of
                    // running the filter again.
                    if (lineArtPath.exists()) {
                        logD("当前线宽的线稿图已存在")
                        labelAttributeBean.lineArtPath = lineArtPath.absolutePath
                        // return@let leaves only the directory lambda, so control still reaches
                        // the forward at the end.
                        return@let
                    }
                    try {
                        val lineArt = YKImageProc.tattoo_filterLineArtNew(
                            it,
                            newLineArtDetail,
                            newLineArtClean,
                            newLineArtWidth
                        )
                        // A thrown filter error or a null result is caught, leaving lineArtPath at
                        // its previous value.
                        labelAttributeBean.lineArtPath = lineArt!!.saveExternalSandbox("line_art", fileName)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

            }
        }
        collector.emit(value)
    }
}
