/*
 * Starts the cropping screen from whichever activity is currently shown, passing the image path,
 * image mode, three line-art values and an entry type as extras. When a launcher is given it
 * starts the screen, so the caller gets a result back; otherwise the screen starts plainly.
 * Nothing happens if no activity is shown.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

fun openCropping(
    path: String,
    originalImageMode: Boolean? = true,
    lineArtDetail: Int,
    lineArtClean: Int,
    lineArtWidth: Int,
    launcher: ActivityResultLauncher<Intent>? = null,
    enterType: Int = CroppingActivity.ENTER_TYPE.DEFAULT
) {
    KtxActivityManger.getCurrentShowActivity()?.apply {
        Intent(this, CroppingActivity::class.java).apply {
            putExtra("path", path)
            putExtra("originalImageMode", originalImageMode)
            putExtra("lineArtDetail", lineArtDetail)
            putExtra("lineArtClean", lineArtClean)
            putExtra("lineArtWidth", lineArtWidth)
            putExtra("enterType", enterType)
        }.run {
            if (launcher != null) {
                launcher.launch(this)
            } else {
                startActivity(this)
            }
        }
    }

}
