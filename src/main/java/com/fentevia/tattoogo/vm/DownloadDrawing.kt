/*
 * Renders the drawing board to a bitmap, saves it to the gallery on the IO dispatcher, and
 * publishes the true or false outcome to _saveBitmapResult while the loading dialog is shown.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.ext.saveImageToGallery
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun SingleImagePrintingViewModel.downloadDrawing(
    drawingBoardLayout: DrawingBoardLayout,
    drawCanvasBg: Boolean
) {
    flow {
        val bitmap = drawingBoardLayout.getDrawingBoardBitmap(drawCanvasBg)
        val result = bitmap!!.saveImageToGallery(Ktx.app)
        emit(result)
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(false)
        }
        .onStart {
            loadingChange.showDialog.value = ""
        }
        .onCompletion {
            loadingChange.dismissDialog.value = true
        }
        .collectLatest {
            _saveBitmapResult.value = it
        }
}
