/*
 * Starts PictureCuttingActivity from whichever activity KtxActivityManger reports as shown,
 * passing the picture's type, id, paths, width and height values and line settings as Intent
 * extras under fixed string keys.
 */
@file:JvmName("PictureCuttingActivityKt")

package com.fentevia.tattoogo.ui.activity

import android.app.Activity
import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

/**
 * Opens PictureCuttingActivity from the activity currently shown.
 * Does nothing when no activity is shown.
 */
fun openPictureCutting(

    type: String,
    id: String,
    path: String,
    lineArtpath: String,
    originalMode: Boolean,
    widthMM: Float,
    heightMM: Float,
    initWidthMM: Float,
    initHeightMM: Float,
    initLineDetail: Int,
    initLineClean: Int,
    initLineWidth: Int,
) {
    // A null result means no activity is shown, so the let block is skipped and nothing is
    // started.
    val activity: Activity? = KtxActivityManger.getCurrentShowActivity()
    activity?.let {
        val intent = Intent(it, PictureCuttingActivity::class.java).apply {
            putExtra("localPictureDataType", type)
            putExtra("localPictureCutId", id)
            putExtra("path", path)
            putExtra("lineArtPath", lineArtpath)
            // The key is spelled orginalMode here, so any code reading this extra must use that
            // exact spelling.
            putExtra("orginalMode", originalMode)
            putExtra("widthMM", widthMM)
            putExtra("heightMM", heightMM)
            putExtra("initWidthMM", initWidthMM)
            putExtra("initHeightMM", initHeightMM)
            putExtra("initLineDetail", initLineDetail)
            putExtra("initLineClean", initLineClean)
            putExtra("initLineWidth", initLineWidth)
        }

        it.startActivity(intent)
    }
}
