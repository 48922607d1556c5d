package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows the error after printing it, so collection ends without throwing.
 */
internal class PrintPreviewErrorHandler(
    private val viewModel: PdfDocumentDetailViewModel
) : suspend (FlowCollector<List<String>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<String>>,
        error: Throwable
    ) {
        error.printStackTrace()
        //隐藏加载
        viewModel.loadingChange.dismissDialog.value = true
    }

}
