/*
 * Closes the loading dialog and flags that every page should refresh.
 */
package com.fentevia.tattoogo.vm

internal fun PdfDocumentDetailViewModel.filterLineArtOnCompletion() {
    loadingChange.dismissDialog.value = true
    freshAllLiveData.value = true
}
