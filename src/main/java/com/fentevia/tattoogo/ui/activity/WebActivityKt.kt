/*
 * Opens WebActivity from the currently shown activity, passing the url and title that WebActivity
 * reads in onCreate.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

fun openWeb(url : String, title :String) {
    KtxActivityManger.currentShowActivity?.apply {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }
}
