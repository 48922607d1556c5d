/*
 * Posts the same show request as startProcessing and showLineArtLoadingDialog.
 */
package com.fentevia.tattoogo.ui.activity

fun PictureCuttingActivity.showSizeLoadingDialog() {
    mViewModel.loadingChange.showDialog.postValue("")
}
