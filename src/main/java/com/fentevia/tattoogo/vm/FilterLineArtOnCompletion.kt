/*
 * Sets the view model's dismissDialog flag, closing its loading dialog.
 */
package com.fentevia.tattoogo.vm

 internal fun filterLineArtOnCompletion(viewModel: FreedomToEditViewModel) {
    viewModel.loadingChange.dismissDialog.value = true
}
