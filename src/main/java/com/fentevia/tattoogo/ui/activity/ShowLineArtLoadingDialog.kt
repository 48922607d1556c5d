/*
 * Posts the same dialog request, with the same value, as startProcessing.
 */
package com.fentevia.tattoogo.ui.activity

fun PictureCuttingActivity.showLineArtLoadingDialog() {
    mViewModel.loadingChange.showDialog.postValue("")
}
