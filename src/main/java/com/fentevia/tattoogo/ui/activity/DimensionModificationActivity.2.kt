package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import kotlin.math.roundToInt

fun openDimensionModification(
    from: String,
    path: String,
    inputWidthMM: Float,
    inputHeightMM: Float,
    initWidthMM: Float,
    initHeightMM: Float,
    launcher: ActivityResultLauncher<Intent>? = null,
    editMax: Int? = 400
) {
    // Does nothing when no activity is showing, so the launcher is never used and no result comes
    // back in that case.
    val activity = KtxActivityManger.currentShowActivity
    if (activity != null) {
        val intent = Intent(activity, DimensionModificationActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("path", path)
        // Sizes are rounded to whole millimetres but kept as Float extras, e.g. 12.6 becomes
        // 13.0f.
        intent.putExtra("inputWidthMM", inputWidthMM.roundToInt().toFloat())
        intent.putExtra("inputHeightMM", inputHeightMM.roundToInt().toFloat())
        intent.putExtra("initWidthMM", initWidthMM.roundToInt().toFloat())
        intent.putExtra("initHeightMM", initHeightMM.roundToInt().toFloat())
        // A null editMax is still put, so the extra is present with no Int value.
        intent.putExtra("editMax", editMax)
        if (launcher != null) launcher.launch(intent)
        else activity.startActivity(intent)
    }
}
