/*
 * Sets the shared loading state's dismiss flag to close the loading dialog.
 */
package com.fentevia.tattoogo.vm

internal suspend fun SingleImagePrintingViewModel.dismissTransparencyLoading() {
    loadingChange.dismissDialog.value = true
}
