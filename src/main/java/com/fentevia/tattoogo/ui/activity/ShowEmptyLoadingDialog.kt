/*
 * Requests the loading dialog that finishProcessing later dismisses through the same
 * loadingChange.
 */
package com.fentevia.tattoogo.ui.activity

fun PictureCuttingActivity.startProcessing() {
    mViewModel.loadingChange.showDialog.postValue("")
}
