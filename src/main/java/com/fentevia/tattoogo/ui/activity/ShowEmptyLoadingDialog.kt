package com.fentevia.tattoogo.ui.activity

private fun PictureCuttingActivity.showEmptyLoadingDialog() {
    // Shows the loading dialog with an empty message.
    mViewModel.loadingChange.showDialog.postValue("")
}
