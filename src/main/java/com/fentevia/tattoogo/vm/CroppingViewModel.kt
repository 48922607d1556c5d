/*
 * Builds a line-art copy of a picture for the cropping screen. synchronizeLineArtPicture loads the
 * bitmap on the IO dispatcher, filters it with three integer settings, and then reuses or saves a
 * PNG under the app's "line_art" external files directory. The original path and the line-art path
 * are posted together as a pair, and the loading dialog is dismissed when the flow ends.
 */
package com.fentevia.tattoogo.vm

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvemex.base.Ktx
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

class CroppingViewModel : BaseViewModel() {

    /**
     * The first value is the original path and the second is the line-art file path; a value is
     * set only for a non-empty result.
     */
    private val _croppingLineArtResult = MutableLiveData<Pair<String, String>>()
    val croppingLineArtResult: LiveData<Pair<String, String>> = _croppingLineArtResult

    var picturePath: String = ""

    //初始不显示
    val restoreButtonEnable = ObservableInt(View.INVISIBLE)

    fun synchronizeLineArtPicture(originalPath: String?, lineArtDetail: Int, lineArtClean: Int, lineArtWidth: Int) {
        // A null path returns at once, so the dismissal in onCompletion never runs for it.
        if (originalPath == null) return
        viewModelScope.launch {
            flow<String> {
                val originalBitmap = getBitmapFromPath(originalPath)
                if (originalBitmap == null) {
                    emit("")
                    return@flow
                }
                // The filter runs before the cache check, so it still runs when a matching file
                // already exists.
                val newestBitmap = YKImageProc.tattoo_filterLineArtNew(
                    originalBitmap,
                    lineArtDetail,
                    lineArtClean,
                    lineArtWidth
                )
                val lineArtParentDir = Ktx.app.getExternalFilesDir("line_art")
                val fileV = File(originalPath)
                // For "photo.jpg" with settings 3, 2 and 1, the name is
                // "line_art_photo_3_2_1.png", so each settings combination gets its own cached
                // file.
                val copyLineArtPicturePath = "line_art_${
                    fileV.name.substringBeforeLast(".")
                }_$lineArtDetail" + "_$lineArtClean" + "_$lineArtWidth" + ".png"
                val copyLineArtPicture = File(lineArtParentDir!!.absolutePath, copyLineArtPicturePath)
                if (copyLineArtPicture.exists()) {
                    emit(copyLineArtPicture.absolutePath)
                } else {
                    emit(
                        newestBitmap!!.saveExternalSandbox(
                            "line_art",
                            copyLineArtPicturePath
                        )
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    e.printStackTrace()
                    // An empty string marks failure, and the collector skips it, so no result is
                    // posted.
                    emit("")
                }.onStart {
                }.onCompletion {
                    // This runs after success or a caught error.
                    loadingChange.dismissDialog.value = true
                }.collectLatest {
                    if (it.isNotEmpty()) {
                        _croppingLineArtResult.value = Pair(originalPath, it)
                    }
                }
        }
    }
}
