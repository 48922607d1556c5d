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

/**
 * Builds the tattoo previews for [labels] on the IO dispatcher, shows a loading
 * dialog while working and publishes the labels together with [op] when done.
 * On failure the labels are published unchanged.
 */
internal suspend fun SingleImagePrintingViewModel.runTransparencyFilter(
    labels: List<LabelAttributeBean<*>>,
    canvasView: CanvasView,
    op: Int,
) {
    // The flow emits exactly once, so collectLatest sees a single list.
    flow<List<LabelAttributeBean<*>>> {
        emitTransparencyPreviews(labels, canvasView, this@runTransparencyFilter)
    }.flowOn(Dispatchers.IO).catch {
        // Catch sits below flowOn, so it also handles errors thrown on the IO side.
        emitPreviewsOnError(labels, it)
    }.onStart {
        showTransparencyLoading()
    }.onCompletion {
        dismissTransparencyLoading()
    }.collectLatest {
        publishTransparencyLabels(op, it)
    }
}
