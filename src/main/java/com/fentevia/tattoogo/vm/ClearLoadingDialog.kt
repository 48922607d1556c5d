/*
 * Sends the show-dialog signal that downloadDrawing also sends when it starts.
 */
package com.fentevia.tattoogo.vm

internal fun SingleImagePrintingViewModel.showLoadingDialog() {
    loadingChange.showDialog.value = ""
}
