/*
 * Signals the model's loading dialog to appear by setting showDialog to an empty string.
 */
package com.fentevia.tattoogo.vm

internal suspend fun showTransparencyLoadingDialog(model: FreedomToEditViewModel) {
    model.loadingChange.showDialog.value = ""
}
