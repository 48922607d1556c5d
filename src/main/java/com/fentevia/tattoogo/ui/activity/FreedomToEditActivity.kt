package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.luck.picture.lib.entity.LocalMedia

fun openFreedomToEdit(localMedias: ArrayList<LocalMedia>? = null) {
    // Does nothing when no activity is currently showing.
    KtxActivityManger.getCurrentShowActivity()?.let { activity ->
        Intent(activity, FreedomToEditActivity::class.java).apply {
            localMedias?.let {
                // The extra is omitted when the list is null.
                putParcelableArrayListExtra("localMedias", it)
            }
        }.run {
            activity.startActivity(this)
        }
    }
}

/**
 * The extra keys must match the ones read in loadLocalFreedomEdit: data as "localFreedomEdit",
 * plus type and id.
 */
fun openFreedomToEditWithData(type: String, id: String, data: String) {
    KtxActivityManger.getCurrentShowActivity()?.let { activity ->
        Intent(activity, FreedomToEditActivity::class.java).apply {
            putExtra("localFreedomEdit", data)
            putExtra("localFreedomEditDataType", type)
            putExtra("localFreedomEditId", id)
        }.run {
            activity.startActivity(this)
        }
    }
}
