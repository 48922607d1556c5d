/*
 * Starts the print preview screen from the current foreground activity, passing the path list and
 * the preview and source types, through the launcher when one is given or with a plain start
 * otherwise.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import java.io.Serializable

fun openPrintPreview(
    previewPathList: MutableList<String>,
    previewType: Int = PrintPreviewActivity.PREVIEW_TYPE.RECYCLEVIEW,
    fromType: Int = PrintPreviewActivity.FROM_TYPE.DEFAULT,
    launcher: ActivityResultLauncher<Intent>? = null,
) {
    // Nothing happens when no activity is shown.
    KtxActivityManger.currentShowActivity?.also { activity ->
        Intent(activity, PrintPreviewActivity::class.java).apply {
            // The list is copied into an ArrayList so it can be put as Serializable; the extra
            // keys here are plain string literals.
            putExtra(
                "previewPathList",
                ArrayList(previewPathList) as Serializable
            )
            putExtra(
                "previewType",
                previewType
            )
            putExtra(
                "fromType",
                fromType
            )
        }.also {
            // Without a launcher no result comes back to the caller.
            launcher?.launch(it) ?: run { activity.startActivity(it) }
        }
    }
}
