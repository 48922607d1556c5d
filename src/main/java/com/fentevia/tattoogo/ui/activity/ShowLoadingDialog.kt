/*
 * Shows the loading dialog by posting an empty message to the view model's show signal.
 */
package com.fentevia.tattoogo.ui.activity

internal fun PictureCuttingEqualActivity.showLoadingDialog() {
    mViewModel.loadingChange.showDialog.postValue("")
}
