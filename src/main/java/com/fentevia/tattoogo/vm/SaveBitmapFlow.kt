/*
 * Renders the drawing board to a bitmap, saves it under "thum" and emits the returned location.
 * The work runs wherever the cold flow is collected.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun saveBitmapFlow(
    drawingBoardLayout: DrawingBoardLayout,
    drawCanvasBg: Boolean,
): Flow<String> = flow {
    val drawingBg = drawingBoardLayout.getDrawingBoardBitmap(drawCanvasBg)
    // The millisecond timestamp keeps names distinct, e.g. history_1700000000000.png.
    val filterName = "history_${System.currentTimeMillis()}.png"
    // A null bitmap throws here, inside the flow.
    val thumUrl = drawingBg!!.saveExternalSandbox("thum", filterName)
    emit(thumUrl)
}
