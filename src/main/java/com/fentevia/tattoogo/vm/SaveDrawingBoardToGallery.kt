/*
 * Renders the drawing board to a bitmap, saves it to the gallery and emits whether the save
 * succeeded.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.ext.saveImageToGallery
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.saveDrawingBoardToGallery(drawingBoardLayout: DrawingBoardLayout, drawCanvasBg: Boolean) {
    // A null bitmap throws here, and downloadDrawing's catch then emits false.
    val drawingBoardBitmap = drawingBoardLayout.getDrawingBoardBitmap(drawCanvasBg)!!
    val saved = drawingBoardBitmap.saveImageToGallery(Ktx.app)
    emit(saved)
}
