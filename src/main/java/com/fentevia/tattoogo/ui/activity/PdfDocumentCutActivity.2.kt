package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.fentevia.tattoogo.entity.PdfInfoBean

/**
 * PDF裁剪
 */
fun openPdfDocumentCut(pdfInfoBean: PdfInfoBean, launcher: ActivityResultLauncher<Intent>? = null) {
    // Does nothing when no activity is currently shown, so the cut screen is silently not opened.
    KtxActivityManger.currentShowActivity?.run {
        val intent = Intent(this, PdfDocumentCutActivity::class.java)
        intent.putExtra("pdfInfoBean", pdfInfoBean)
        // With a launcher the caller gets the result back; without one the screen opens
        // fire-and-forget.
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            startActivity(intent)
        }
    }
}
