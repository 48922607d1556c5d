/*
 * Shows the loading dialog before the preview flow starts.
 */
package com.fentevia.tattoogo.vm

// onStart: showDialog.value = ""
internal fun FreedomToEditViewModel.showPrintDialog() {
    loadingChange.showDialog.value = ""
}
