/*
 * Builds a cold flow that captures the board bitmap, saves it under thum as history_<ms>.png and
 * emits the absolute path once per collection; unlike the preview body it logs no file name.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// payload: 截图 -> saveExternalSandbox("thum", "history_<ts>.png")
internal fun saveFlowBody(
    drawingBoardLayout: DrawingBoardLayout,
    isDrawCanvasBg: Boolean,
): Flow<String> = flow {
    val bmp = drawingBoardLayout.getDrawingBoardBitmap(isDrawCanvasBg)
    val fileName = "history_${System.currentTimeMillis()}.png"
    val absolutePath = bmp!!.saveExternalSandbox("thum", fileName)
    emit(absolutePath)
}
