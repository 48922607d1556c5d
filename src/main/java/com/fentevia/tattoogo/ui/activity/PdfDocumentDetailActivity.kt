package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

fun openPdfDocumentDetail(path: String) {
    // Silently skipped when no activity is in front; the path travels under the "path" extra.
    KtxActivityManger.currentShowActivity?.run {
        val intent = Intent(this, PdfDocumentDetailActivity::class.java)
        intent.putExtra("path", path)
        startActivity(intent)
    }
}
