/*
 * Tells the view model's loading state to show its dialog.
 */
package com.fentevia.tattoogo.vm

internal fun showDownloadDialog(viewModel: FreedomToEditViewModel) {
    viewModel.loadingChange.showDialog.value = ""
}
