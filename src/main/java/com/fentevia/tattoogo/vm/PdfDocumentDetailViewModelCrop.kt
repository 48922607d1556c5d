/*
 * Crops each non-null page bean in a list to one rectangle on the IO dispatcher. For every image
 * path that is set, the original and the line-art image, it writes the cropped result as a new
 * PNG. The beans are changed in place, so the flow's values are thrown away and collect only
 * drives the work. A loading dialog is shown before the first page and closed at the end. A
 * LiveData flag then asks for a refresh of all pages or only the current one, depending on
 * applyAll.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.PdfInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

//裁剪
suspend fun PdfDocumentDetailViewModel.cropCoroutine(
    list: ArrayList<PdfInfoBean>,
    cropPoint: FloatArray,
    applyAll: Boolean
) {
    // A page whose crop fails is logged, reported with a toast and dropped while later pages
    // still run; beans are updated in place and the collected values are ignored.
    list.asFlow().filterNotNull().mapNotNull {
        runCatching {
        //原始图片裁剪
        val originalFilepath = if (it.originalPath.isNotEmpty()) {
            // cropPoint is read as left, top, right, bottom in bitmap pixels. For example, [10,
            // 20, 110, 70] cuts a 100 by 50 region starting at (10, 20). A rectangle outside the
            // decoded bitmap makes createBitmap throw, which ends this page in the failure toast.
            val originalBitmap = BitmapFactory.decodeFile(it.originalPath)
            val originalCrop = Bitmap.createBitmap(
                originalBitmap,
                cropPoint[0].toInt(),
                cropPoint[1].toInt(),
                (cropPoint[2] - cropPoint[0]).toInt(),
                (cropPoint[3] - cropPoint[1]).toInt(),
                Matrix(),
                true
            )
            // The file name joins the current epoch second with the page position.
            val originalSavePath = originalCrop.saveExternalSandbox(
                "print_pdf",
                "pdf_${System.currentTimeMillis() / 1000}_${it.position}.png"
            )
            // Only the original's cropped size is written back to the bean.
            it.originalWidthPx = originalCrop.width
            it.originalHeightPx = originalCrop.height
            originalSavePath
        } else {
            ""
        }
        // An empty original path stays empty.
        it.originalPath = originalFilepath
        //线条图裁剪
        val lineArtFilepath = if (it.lineArtPath.isNotEmpty()) {
            // The same cropPoint is used, so the crops line up only if both images share the
            // original's pixel size.
            val lineArtBitmap = BitmapFactory.decodeFile(it.lineArtPath)
            val lineArtCrop = Bitmap.createBitmap(
                lineArtBitmap,
                cropPoint[0].toInt(),
                cropPoint[1].toInt(),
                (cropPoint[2] - cropPoint[0]).toInt(),
                (cropPoint[3] - cropPoint[1]).toInt(),
                Matrix(),
                true
            )
            val lineArtSavePath = lineArtCrop.saveExternalSandbox(
                "line_art",
                "pdf_${System.currentTimeMillis() / 1000}_${it.position}.png"
            )
            lineArtSavePath
        } else {
            ""
        }
        it.lineArtPath = lineArtFilepath
        // Returning the bean keeps it in the flow, while a failed page becomes null and is
        // dropped.
        it
        }.onFailure { e ->
            e.printStackTrace()
            Toaster.show(Ktx.app.getString(R.string.operation_failed))
        }.getOrNull()
    }.flowOn(Dispatchers.IO)
        .onStart { loadingChange.showDialog.value = "" }
        .onCompletion {
            // This runs on success and on failure, so the dialog always closes. Because it sits
            // after flowOn, these LiveData writes run in the collector's context, not on IO.
            loadingChange.dismissDialog.value = true
            if (applyAll) {
                freshAllLiveData.value = true
            } else {
                freshCurLiveData.value = true
            }
        }
        .catch {
            // Only errors outside the per-page runCatching reach this point.
            it.printStackTrace()
        }
        .onEach { }
        .collect {}

}
