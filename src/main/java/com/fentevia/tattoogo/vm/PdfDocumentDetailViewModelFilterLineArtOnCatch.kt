/*
 * Prints the throwable's stack trace and does nothing else with the failure.
 */
package com.fentevia.tattoogo.vm

internal fun PdfDocumentDetailViewModel.filterLineArtOnCatch(it: Throwable) {
    it.printStackTrace()
}
