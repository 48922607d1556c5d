/*
 * Resets the view model's loading-dialog signal by writing an empty string to showDialog.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal class PrintPreviewDialogHider(private val viewModel: SingleImagePrintingViewModel) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        viewModel.loadingChange.showDialog.value = ""
    }

}
