/*
 * Saves the drawing board to the gallery off the main thread, showing a download dialog meanwhile
 * and posting a Boolean result for observers.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun FreedomToEditViewModel.downloadDrawing(drawingBoardLayout: DrawingBoardLayout, drawCanvasBg: Boolean){
    // An exception from the save becomes a false emission in catch, so observers still receive a
    // result and onCompletion still hides the dialog.
    flow {
        saveDrawingBoardToGallery(drawingBoardLayout, drawCanvasBg)
    }.flowOn(Dispatchers.IO)
        .catch { onDownloadError(it) }
        .onStart { showDownloadDialog(this@downloadDrawing) }
        .onCompletion { hideDownloadDialog(this@downloadDrawing) }
        .collectLatest { postSaveBitmapResult(it) }
}
