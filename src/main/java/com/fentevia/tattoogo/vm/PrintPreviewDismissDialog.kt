/*
 * Hides the loading dialog when the print preview flow completes.
 */
package com.fentevia.tattoogo.vm

// onCompletion: dismissDialog.value = true
internal fun FreedomToEditViewModel.dismissPrintDialog() {
    loadingChange.dismissDialog.value = true
}
