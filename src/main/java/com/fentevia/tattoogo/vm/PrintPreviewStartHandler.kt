/*
 * Flow start handler that signals the view model's loading dialog to show before any path is
 * emitted.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal class PrintPreviewStartHandler(
    private val viewModel: PdfDocumentDetailViewModel
) : suspend (FlowCollector<List<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<String>>) {
        viewModel.loadingChange.showDialog.value = ""
    }

}
