/*
 * Hides the loading dialog by posting true to the view model's dismiss signal.
 */
package com.fentevia.tattoogo.ui.activity

internal fun PictureCuttingEqualActivity.dismissLoadingDialog() {
    mViewModel.loadingChange.dismissDialog.postValue(true)
}
