/*
 * Turns the image at originalPath into a line-art PNG with YKImageProc and keeps the results in
 * the app's external "line_art" folder. Callers set originalPath before calling filterLineArt. The
 * work runs on the IO dispatcher while loadingChange shows a dialog, which is dismissed when the
 * flow finishes. A non-empty result path is stored in lineArtPath and published through
 * picturePath. A failure yields an empty path, which leaves both unchanged.
 */
package com.fentevia.tattoogo.vm

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.belrivan.imageproc.YKImageProc
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LineArtViewModel: BaseViewModel() {
    //原图片路径
    var originalPath = ""
    //线稿路径
    var lineArtPath = ""
    //最终底图
    val picturePath = ObservableField<String>("")
    //true原图,false线稿
    val originalImageMode = ObservableBoolean(false)

    //线稿细节
    val lineArtDetail = IntObservableField(1)
    //线稿干净度
    val lineArtCleanliness = IntObservableField(1)
    //线稿宽度
    val lineArtWidth = IntObservableField(1)

    /**
     *提取线稿
     */
    fun filterLineArt(lineArtDetail: Int, lineArtCleanliness: Int, lineArtWidth: Int) {
        // Levels 1 to 5 map to the odd values 2n-1, so 4 becomes 7; any other value passes through
        // unchanged, so 8 stays 8.
        val lineArtDetailStart = when (lineArtDetail) {
            1 -> 1
            2 -> 3
            3 -> 5
            4 -> 7
            5 -> 9
            else -> lineArtDetail
        }

        // Uses the same 2n-1 mapping as the detail level, so 2 becomes 3.
        val lineArtCleanlinessStart = when (lineArtCleanliness) {
            1 -> 1
            2 -> 3
            3 -> 5
            4 -> 7
            5 -> 9
            else -> lineArtCleanliness
        }

        viewModelScope.launch {
            flow<String> {
                val bitmap = originalPath.getBitmapFromPath()
                // An unreadable source emits an empty path, which the collector ignores.
                if (bitmap == null) {
                    emit("")
                    return@flow
                }

                // Width reaches the filter as given, without the odd-value mapping.
                val resultBitmap = YKImageProc.tattoo_filterLineArtNew(bitmap, lineArtDetailStart, lineArtCleanlinessStart, lineArtWidth)
                // A null external directory makes this throw, and the catch below turns that into
                // an empty result.
                val filePath =Ktx.app.getExternalFilesDir("line_art")!!
                val fileName = File(originalPath).name
                // The name uses the source path's hash and the raw 1 to 5 levels, not the mapped
                // values; photo.jpg at 2,3,1 becomes line_art_<hash>_photo-2-3-1-lineArtWidth.png.
                val newFilePath = "line_art_${Integer.toHexString(originalPath.hashCode())}_${fileName.substringBeforeLast(".")}-${lineArtDetail}-${lineArtCleanliness}-${lineArtWidth}-lineArtWidth.png"
                val file = File(filePath.absolutePath,newFilePath)
                // An existing file with the same name, so from the same path, is reused instead of
                // written again.
                if (file.exists()) {
                    emit(file.absolutePath)
                    return@flow
                }
                val path = resultBitmap.saveExternalSandbox("line_art", newFilePath)
                emit(path)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    emit("")
                }
                .onStart { loadingChange.showDialog.value = "" }
                .onCompletion {  loadingChange.dismissDialog.value = true }
                .collectLatest {
                    // An empty string marks failure and keeps the previous picture.
                    if (it.isNotEmpty()) {
                        lineArtPath = it
                        picturePath.set(it)
                    }
                }
        }
    }
}
