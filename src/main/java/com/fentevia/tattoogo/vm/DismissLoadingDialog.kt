/*
 * Sets dismissDialog to true, the signal downloadDrawing sends on completion.
 */
package com.fentevia.tattoogo.vm

internal fun SingleImagePrintingViewModel.dismissLoadingDialog() {
    loadingChange.dismissDialog.value = true
}
