/*
 * Sets the shared loading state so that the loading dialog is shown.
 */
package com.fentevia.tattoogo.vm

internal suspend fun SingleImagePrintingViewModel.showTransparencyLoading() {
    loadingChange.showDialog.value = ""
}
