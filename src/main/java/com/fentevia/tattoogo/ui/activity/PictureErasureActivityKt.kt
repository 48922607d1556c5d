/*
 * Builds the intent for the erase screen from the current foreground activity and starts it. When
 * a launcher is given it is used, so the caller gets the result; otherwise the screen is started
 * plainly.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import java.io.Serializable

fun openPictureErasure(
    path: String,
    originalImageMode: Boolean? = true,
    lineArtDetail: Int,
    lineArtClean: Int,
    lineArtWidth: Int,
    widthPx: Int,
    heightPx: Int,
    launcher: ActivityResultLauncher<Intent>? = null,
) {
    // If no activity is currently shown, nothing is launched.
    KtxActivityManger.currentShowActivity?.also { activity ->
        Intent(activity, PictureErasureActivity::class.java)
            .apply {
                putExtra(PictureErasureActivity.INTENT_KEY_PATH, path)
                // Cast to Serializable so a null mode can be passed; the activity then reads the
                // missing value as its default, true.
                putExtra(
                    PictureErasureActivity.INTENT_KEY_ORIGINAL_IMAGE_MODE,
                    originalImageMode as Serializable?
                )
                putExtra(PictureErasureActivity.INTENT_KEY_LINE_ART_DETAIL, lineArtDetail)
                putExtra(PictureErasureActivity.INTENT_KEY_LINE_ART_CLEAN, lineArtClean)
                putExtra(PictureErasureActivity.INTENT_KEY_LINE_ART_WIDTH, lineArtWidth)
                // Sizes are sent as floats because the activity reads them with getFloatExtra.
                putExtra(PictureErasureActivity.INTENT_KEY_WIDTH_PX, widthPx.toFloat())
                putExtra(PictureErasureActivity.INTENT_KEY_HEIGHT_PX, heightPx.toFloat())
            }.also {
                launcher?.launch(it) ?: run { activity.startActivity(it) }
            }
    }
}
