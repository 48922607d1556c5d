/*
 * Shows the loading dialog only for notified saves; direct value assignment must happen on the
 * main thread.
 */
package com.fentevia.tattoogo.vm

internal suspend fun SingleImagePrintingViewModel.showSaveDialog(isNotify: Boolean) {
    if (isNotify) {
        loadingChange.showDialog.value = ""
    }
}
