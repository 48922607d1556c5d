/*
 * For each page entry, loads the original image and builds a file name from the image's base name
 * and the three settings. It then either reuses a matching line-art file in the external line_art
 * directory or generates and saves a new one, storing the path on the entry. Every entry is
 * forwarded downstream, even when the image or directory is missing or generation fails.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.belrivan.imageproc.YKImageProc
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FilterLineArtMapNotNullCollector(
    private val downstream: FlowCollector<Map.Entry<Int, PdfInfoBean>>,
    private val newLineArtDetail: Int,
    private val newLineArtClean: Int,
    private val newLineArtWidth: Int,
    private val scope: CoroutineScope
) : FlowCollector<Map.Entry<Int, PdfInfoBean>> {
    override suspend fun emit(entry: Map.Entry<Int, PdfInfoBean>) {
        val originalPath = entry.value.originalPath
        //需要生成转换后的线稿图
        val bitmap = originalPath.getBitmapFromPath()
        if (bitmap != null) {
            val externalFilesDir = Ktx.app.getExternalFilesDir("line_art")
            if (externalFilesDir != null) {
                val fileName =
                    File(originalPath).name.substringBeforeLast(".")
                val newFileName =
                    "line_art_${fileName}_${newLineArtDetail}_${newLineArtClean}_${newLineArtWidth}.png"
                val newFile = File(externalFilesDir.absolutePath, newFileName)
                //更新属性值
                with(entry.value) {
                    lineArtDetail = newLineArtDetail
                    lineArtClean = newLineArtClean
                    lineArtWidth = newLineArtWidth
                    isOriginalImageMode = false

                    //生成线稿图，满足当前线宽的图片没有生成过
                    //不存在，则新生成
                    if (!newFile.exists()) {
                        try {
                            // The non-null assertion turns a null result into an exception, which
                            // the catch below swallows.
                            val b = YKImageProc.tattoo_filterLineArtNew(
                                bitmap,
                                newLineArtDetail,
                                newLineArtClean,
                                newLineArtWidth
                            )!!
                            lineArtPath = b.saveExternalSandbox(
                                "line_art",
                                newFileName
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } else {
                        logD("当前线宽的线稿图已存在")
                        lineArtPath = newFile.absolutePath

                    }
                }
            }
        }
        downstream.emit(entry)
    }
}
