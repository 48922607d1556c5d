/*
 * Hides the loading dialog, then shows the downloaded_system_album toast only if processedCount
 * equals imagePaths.size.
 */
package com.fentevia.tattoogo.ui.activity

import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R

fun PictureCuttingActivity.finishProcessing(
    processedCount: Int,
    imagePaths: List<String>
) {
    mViewModel.loadingChange.dismissDialog.postValue(true)
    // An empty list with a count of 0 still shows the toast.
    if (processedCount == imagePaths.size) {
        Toaster.showShort(Ktx.app.getString(R.string.downloaded_system_album))
    }
}
