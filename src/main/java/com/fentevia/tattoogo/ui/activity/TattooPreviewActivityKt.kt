/*
 * Opens TattooPreviewActivity from the currently shown activity with a background path, an
 * optional label JSON (null by default) and a returnEditVisible flag (false by default).
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

fun openTattooPreview(backgroundPath : String, labelJson : String? = null, returnEditVisible : Boolean = false) {
    KtxActivityManger.currentShowActivity?.apply {
        val intent = Intent(this, TattooPreviewActivity::class.java)
        intent.putExtra("backgroundPath", backgroundPath)
        intent.putExtra("labelJson", labelJson)
        intent.putExtra("returnEditVisible", returnEditVisible)
        startActivity(intent)
    }
}
