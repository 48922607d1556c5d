package com.fentevia.tattoogo.ui.activity

import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R
import kotlin.jvm.internal.Ref

/**
 * Always dismisses the dialog, but only shows the toast when every image was processed.
 */
private fun PictureCuttingActivity.notifyDownloadFinished(
    processedCount: Ref.IntRef,
    imagePaths: List<String>
) {
    mViewModel.loadingChange.dismissDialog.postValue(true)
    // For example, 3 of 4 images saved means no toast.
    if (processedCount.element == imagePaths.size) {
        Toaster.showShort(Ktx.app.getString(R.string.downloaded_system_album))
    }
}
