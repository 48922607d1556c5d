/*
 * Tells the view model's loading state to dismiss its dialog.
 */
package com.fentevia.tattoogo.vm

internal fun hideDownloadDialog(viewModel: FreedomToEditViewModel) {
    viewModel.loadingChange.dismissDialog.value = true
}
