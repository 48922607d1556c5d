/*
 * Publishes the preview path, or "" after a failure.
 */
package com.fentevia.tattoogo.vm

// collectLatest -> _printPreviewResult.value
internal fun FreedomToEditViewModel.setPrintPreviewResult(absolutePath: String) {
    _printPreviewResult.value = absolutePath
}
