/*
 * Opens the view model's loading dialog by writing its showDialog value.
 */
package com.fentevia.tattoogo.vm

 internal fun filterLineArtOnStart(viewModel: FreedomToEditViewModel) {
    viewModel.loadingChange.showDialog.value = ""
}
