/*
 * Runs the transparency filter over the labels on the IO dispatcher as a cold flow, showing a
 * loading dialog while it works and posting the filtered labels, together with op, back through
 * the view model.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun FreedomToEditViewModel.applyTransparency(labels: List<LabelAttributeBean<*>>, canvasView: CanvasView, op: Int) {
    // flowOn moves only the upstream block to IO, while catch, the dialog hooks and the collector
    // stay in the caller's context; onCompletion dismisses the dialog on success or failure.
    flow {
        emitTransparencyFiltered(labels, canvasView, this@applyTransparency)
    }.flowOn(Dispatchers.IO)
        .catch { emitTransparencyFilterError(it, labels) }
        .onStart { showTransparencyLoadingDialog(this@applyTransparency) }
        .onCompletion { dismissTransparencyLoadingDialog(this@applyTransparency) }
        .collectLatest { postTattooPreviewLabel(this@applyTransparency, op, it.toMutableList()) }
}
