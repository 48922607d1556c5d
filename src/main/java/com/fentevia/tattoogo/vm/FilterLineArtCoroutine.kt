/*
 * Regenerates line art for every entry of a page map when invoked with a scope. Entries pass
 * through the per-entry processing flow, and start, completion and errors are reported to the view
 * model.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.PdfInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class FilterLineArtCoroutine(
    private val pdfInfoBeanMap: Map<Int, PdfInfoBean>,
    private val newLineArtDetail: Int,
    private val newLineArtClean: Int,
    private val newLineArtWidth: Int,
    private val viewModel: PdfDocumentDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // flowOn covers only the operators above it, so the bitmap work runs on IO while the view
        // model callbacks and the logger run in the caller's context.
        val collector = pdfInfoBeanMap.asSequence().asFlow()
            .filterNotNull()
            .let { upstream ->
                FilterLineArtMapNotNullFlow(
                    upstream,
                    newLineArtDetail,
                    newLineArtClean,
                    newLineArtWidth,
                    scope
                )
                    .flowOn(Dispatchers.IO)
                    .onStart { viewModel.filterLineArtOnStart() }
                    .onCompletion { viewModel.filterLineArtOnCompletion() }
                    .catch { viewModel.filterLineArtOnCatch(it) }
                    .onEach(FilterLineArtLogger())
            }
        // Collecting with a no-op collector drives the whole pipeline, so invoke suspends until
        // the flow finishes.
        collector.collect(FilterLineArtEmptyCollector)
    }


}
