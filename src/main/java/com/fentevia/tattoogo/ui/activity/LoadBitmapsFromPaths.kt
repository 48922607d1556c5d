/*
 * Loads each image path through Glide in order and hands every decoded bitmap to processBitmap. A
 * loading dialog is shown on the main thread before the loop and dismissed after it. A success
 * toast appears only if every path was processed.
 */
package com.fentevia.tattoogo.ui.activity

import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PictureCuttingEqualActivity.loadBitmapsFromPaths(imagePaths: List<String>) {
    withContext(Dispatchers.Main) { showLoadingDialog() }
    // Counts successful paths. For example, three paths with one failure give 2, which differs
    // from the size of 3, so no toast is shown.
    var processedCount = 0
    imagePaths.forEach { imagePath ->
        try {
            // Blocks until Glide has loaded the bitmap, so this must not run on the main thread.
            Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .submit()
                .get()
                ?.also {
                    processBitmap(it)
                    processedCount++
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    withContext(Dispatchers.Main) {
        dismissLoadingDialog()
        if (processedCount == imagePaths.size) {
            Toaster.showShort(Ktx.app.getString(R.string.downloaded_system_album))
        }
    }
}
