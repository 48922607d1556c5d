/*
 * Posts true to dismissDialog as well, so the loading dialog closes.
 */
package com.fentevia.tattoogo.ui.activity

suspend fun PictureCuttingEqualActivity.postDismissDialogSecond() {
    mViewModel.loadingChange.dismissDialog.postValue(true)
}
