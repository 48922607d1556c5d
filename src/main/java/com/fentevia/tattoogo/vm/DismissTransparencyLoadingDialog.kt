/*
 * Signals the model's loading dialog to close by setting dismissDialog true.
 */
package com.fentevia.tattoogo.vm

internal suspend fun dismissTransparencyLoadingDialog(model: FreedomToEditViewModel) {
    model.loadingChange.dismissDialog.value = true
}
