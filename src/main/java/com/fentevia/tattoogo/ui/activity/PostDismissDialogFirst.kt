/*
 * Posts true to the view model's dismissDialog loading event, from any thread.
 */
package com.fentevia.tattoogo.ui.activity

suspend fun PictureCuttingEqualActivity.postDismissDialogFirst() {
    mViewModel.loadingChange.dismissDialog.postValue(true)
}
