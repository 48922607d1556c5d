/*
 * Renders the drawing board to a bitmap, with or without its canvas background. It saves the
 * bitmap as a PNG in the print_preview sandbox folder and emits the value returned by the save to
 * the collector.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.flow.FlowCollector

internal class PrintPreviewBlock(
    private val drawingBoardLayout: DrawingBoardLayout,
    private val drawCanvasBg: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        with(drawingBoardLayout.getDrawingBoardBitmap(drawCanvasBg)) {
            // The name uses whole seconds, so previews made within the same second share a name.
            val name = "single_img_print_${System.currentTimeMillis() / 1000}.png"
            logD("fileName=${name}")
            collector.emit(this!!.saveExternalSandbox("print_preview", name))
        }
    }
}
