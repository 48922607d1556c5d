/*
 * Publishes the gallery save outcome, true or false, to the view model.
 */
package com.fentevia.tattoogo.vm

internal fun FreedomToEditViewModel.postSaveBitmapResult(it: Boolean) {
    _saveBitmapResult.value = it
}
