/*
 * Error handlers for flows: the extension logs and emits an empty path so collection finishes
 * normally; the class, for list flows, logs and hides the PdfDocumentDetailViewModel loading
 * dialog without emitting.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

// catch: print the stack trace, then emit ""
internal suspend fun FlowCollector<String>.printPreviewErrorHandler(e: Throwable) {
    e.printStackTrace()
    emit("")
}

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
