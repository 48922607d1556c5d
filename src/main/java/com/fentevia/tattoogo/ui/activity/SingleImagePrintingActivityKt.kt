/*
 * Opens SingleImagePrintingActivity from whichever activity KtxActivityManger reports as currently
 * shown, passing either an optional list of picked media or a type, id and data string for
 * editing.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.luck.picture.lib.entity.LocalMedia

fun openSingleImagePrinting(list: ArrayList<LocalMedia>? = null) {
    // If no activity is currently shown, nothing is started.
    KtxActivityManger.currentShowActivity?.apply {
        val intent = Intent(this, SingleImagePrintingActivity::class.java)
        if (list != null) {
            intent.putParcelableArrayListExtra("localMedias", list)
        }
        startActivity(intent)
    }
}

fun openSingleToEditWithData(type : String, id : String, data : String) {
    KtxActivityManger.currentShowActivity?.apply {
        val intent = Intent(this, SingleImagePrintingActivity::class.java)
        intent.putExtra("localSingleDataType", type)
        intent.putExtra("localSingleEditId", id)
        intent.putExtra("localSingleEdit", data)
        startActivity(intent)
    }
}
