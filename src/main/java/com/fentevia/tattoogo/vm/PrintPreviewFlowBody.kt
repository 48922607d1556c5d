/*
 * Builds a cold flow that, on each collection, captures the board bitmap, saves it under
 * print_preview with a millisecond-timestamped name and emits its absolute path once.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// payload: 截图 -> saveExternalSandbox("print_preview")
internal fun printPreviewFlowBody(
    drawingBoardLayout: DrawingBoardLayout,
    isDrawCanvasBg: Boolean,
): Flow<String> = flow {
    val bmp = drawingBoardLayout.getDrawingBoardBitmap(isDrawCanvasBg)
    // A clock reading of 1234 ms gives freedom_edit_1234.png.
    val fileName = "freedom_edit_${System.currentTimeMillis()}.png"
    "fileName=$fileName".logD()
    val absolutePath = bmp!!.saveExternalSandbox("print_preview", fileName)
    emit(absolutePath)
}
