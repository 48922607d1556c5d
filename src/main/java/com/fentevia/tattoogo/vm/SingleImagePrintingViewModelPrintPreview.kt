/*
 * Runs PrintPreviewBlock on the IO dispatcher and stores each emission in _printPreviewResult.
 * Errors go to printPreviewErrorHandler, and the loading dialog is dismissed once the flow ends,
 * whether normally or not.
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

suspend fun SingleImagePrintingViewModel.collectPrintPreview(
    drawingBoardLayout: DrawingBoardLayout,
    drawCanvasBg: Boolean,
) {
    flow { PrintPreviewBlock(drawingBoardLayout, drawCanvasBg)(this) }
        .flowOn(Dispatchers.IO)
        .catch { printPreviewErrorHandler(it) }
        .onStart { PrintPreviewDialogHider(this@collectPrintPreview)(this) }
        .onCompletion { loadingChange.dismissDialog.value = true }
        .collectLatest { _printPreviewResult.value = it }
}
