/*
 * Captures the drawing board, saves it as a PNG in the print_preview sandbox folder and publishes
 * the path, with the loading dialog shown around the work.
 */
package com.fentevia.tattoogo.vm

import androidx.lifecycle.viewModelScope
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// 生成打印预览图
// payload: 截图 -> saveExternalSandbox("print_preview", "freedom_edit_<ts>.png")
// flow: getDrawingBoardBitmap(drawCanvasBg) -> saveExternalSandbox
// errors: 打印堆栈后发射 ""
fun FreedomToEditViewModel.printPreviewDrawing(
    drawingBoardLayout: DrawingBoardLayout,
    drawCanvasBg: Boolean,
) {
    viewModelScope.launch {
        // Only the capture and save run on IO; on failure catch emits "", so the result becomes ""
        // and onCompletion still hides the dialog.
        printPreviewFlowBody(drawingBoardLayout, drawCanvasBg)
            .flowOn(Dispatchers.IO)
            .catch { printPreviewErrorHandler(it) }
            .onStart { showPrintDialog() }
            .onCompletion { dismissPrintDialog() }
            .collectLatest { setPrintPreviewResult(it) }
    }
}
