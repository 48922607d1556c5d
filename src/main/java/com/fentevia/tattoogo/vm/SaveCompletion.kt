package com.fentevia.tattoogo.vm

// onCompletion: nothing to do
internal fun FreedomToEditViewModel.saveCompletion() {
}
