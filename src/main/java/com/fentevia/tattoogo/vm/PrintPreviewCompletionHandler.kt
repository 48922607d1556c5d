/*
 * Flow completion handler that signals the loading dialog to dismiss and posts the path list to
 * the preview LiveData, whatever the completion cause.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal class PrintPreviewCompletionHandler(
    private val viewModel: PdfDocumentDetailViewModel,
    private val totalPaths: ArrayList<String>
) : suspend (FlowCollector<List<String>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<String>>,
        cause: Throwable?
    ) {
        viewModel.loadingChange.dismissDialog.value = true
        viewModel.printPreviewLiveData.postValue(totalPaths)
    }

}
