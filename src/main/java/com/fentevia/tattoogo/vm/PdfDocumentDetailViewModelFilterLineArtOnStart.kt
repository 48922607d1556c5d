/*
 * Opens the loading dialog by setting loadingChange.showDialog.
 */
package com.fentevia.tattoogo.vm

//线条图切换
internal fun PdfDocumentDetailViewModel.filterLineArtOnStart() {
    loadingChange.showDialog.value = ""
}
