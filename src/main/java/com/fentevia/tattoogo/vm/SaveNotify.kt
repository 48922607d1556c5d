package com.fentevia.tattoogo.vm

// onStart: showDialog only when isNotify is set
internal fun FreedomToEditViewModel.notifySave(isNotify: Boolean) {
    // Without isNotify the save runs with no loading dialog.
    if (isNotify) loadingChange.showDialog.value = ""
}
