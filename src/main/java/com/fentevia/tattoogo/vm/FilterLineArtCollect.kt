/*
 * Builds line-art images for picture labels and publishes each label to _updateLabelAttribute in
 * order. Non-null beans are mapped on Dispatchers.IO. Other labels pass through unchanged. Each
 * picture label gets the three parameters and originalImageMode = false, and its lineArtPath is
 * set to a cached PNG or a newly filtered and saved one. The start and completion hooks get the
 * view model. Upstream errors go to filterLineArtOnError instead of being thrown.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

suspend fun FreedomToEditViewModel.filterLineArtCollect(
    allLabelAttributeBean: MutableList<LabelAttributeBean<Any>>,
    newLineArtDetail: Int,
    newLineArtClean: Int,
    newLineArtWidth: Int,
) = allLabelAttributeBean.asFlow()
    .filterNotNull()
    .mapNotNull { labelBean ->
        val pictureLabelAttributeBean = labelBean.ext as? PictureLabelAttributeBean
        // Labels whose ext is not a PictureLabelAttributeBean are emitted untouched.
        pictureLabelAttributeBean ?: return@mapNotNull labelBean
        // A null originalPath throws here, which reaches catch and ends the flow for every
        // remaining bean.
        val originalPath = pictureLabelAttributeBean.originalPath!!
        val originalBitmap = getBitmapFromPath(originalPath)
        // If the bitmap or the external files dir is unavailable, the bean is emitted with its
        // line-art fields unchanged.
        if (originalBitmap != null) {
            // 线稿保存路径为：Android\data\com.fentevia.tattoogo\files\line_art
            val lineDir = Ktx.app.getExternalFilesDir("line_art")
            if (lineDir != null) {
                // 线稿图片文件名为：line_art_原图文件名_原图路径哈希_采集粗细_细节连接_线宽.png
                val newLineArtFilename = "line_art_${
                    File(originalPath).name.substringBeforeLast(".") + "_" + Integer.toHexString(originalPath.hashCode()) +
                            "_${newLineArtDetail}_$newLineArtClean" + "_$newLineArtWidth"
                }.png"
                // 线稿图片存储路径
                val newLineArtFile = File(lineDir.absolutePath, newLineArtFilename)
                // These are set before generation, so they change even when the filter below fails
                // and lineArtPath keeps its old value.
                pictureLabelAttributeBean.lineArtDetail = newLineArtDetail
                pictureLabelAttributeBean.lineArtClean = newLineArtClean
                pictureLabelAttributeBean.lineArtWidth = newLineArtWidth
                pictureLabelAttributeBean.originalImageMode = false
                // The filename encodes the source path's hash and all three parameters, e.g.
                // "cat.jpg" with 3, 5, 2 gives line_art_cat_<hash>_3_5_2.png, so an existing file
                // can be reused.
                if (newLineArtFile.exists()) {  // 如果当前线宽的线稿图存在，则不再生成
                    logD("当前线宽的线稿图已存在")
                    pictureLabelAttributeBean.lineArtPath = newLineArtFile.absolutePath
                } else {
                    try {
                        // A null result throws inside the try and is caught, so lineArtPath stays
                        // as it was.
                        val lineArtBitmap = YKImageProc.tattoo_filterLineArtNew(
                            originalBitmap,
                            newLineArtDetail,
                            newLineArtClean,
                            newLineArtWidth
                        )!!

                        // Saved with the same filename the exists() check uses.
                        val newLineArtPath =
                            lineArtBitmap.saveExternalSandbox("line_art", newLineArtFilename)
                        pictureLabelAttributeBean.lineArtPath = newLineArtPath
                    } catch (e: Throwable) {
                        // Failures are only printed, and the bean is still emitted.
                        e.printStackTrace()
                    }
                }
            }
        }
        // Always non-null, so mapNotNull drops nothing.
        labelBean
    }
    .flowOn(Dispatchers.IO)
    .onStart { filterLineArtOnStart(this@filterLineArtCollect) }
    .onCompletion { filterLineArtOnCompletion(this@filterLineArtCollect) }
    .catch { filterLineArtOnError(it) }
    .onEach { labelBean ->
        val pictureLabelAttributeBean = labelBean.ext as? PictureLabelAttributeBean
        // Logs null for non-picture labels.
        logD("生成线稿图路径->${pictureLabelAttributeBean?.lineArtPath}")
    }
    .collect {
        // Each bean overwrites the value in turn, so after completion it holds the last label.
        this._updateLabelAttribute.value = it
    }
