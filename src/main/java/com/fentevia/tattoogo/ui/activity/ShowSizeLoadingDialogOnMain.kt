/*
 * Runs showSizeLoadingDialog on Dispatchers.Main, then resumes the caller on its own dispatcher.
 */
package com.fentevia.tattoogo.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PictureCuttingActivity.showSizeLoadingDialogOnMain() {
    withContext(Dispatchers.Main) {
        showSizeLoadingDialog()
    }
}
