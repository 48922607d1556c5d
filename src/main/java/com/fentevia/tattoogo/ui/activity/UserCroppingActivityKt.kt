/*
 * Opens UserCroppingActivity from the currently shown activity. Only a list with exactly one item
 * supplies a path, so a null, empty or multi-item list starts it with no path.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.luck.picture.lib.entity.LocalMedia

fun openUserCropping(list: ArrayList<LocalMedia>? = null) {
    KtxActivityManger.currentShowActivity?.apply {
        val intent = Intent(this, UserCroppingActivity::class.java)
        if (list != null && list.size == 1) {
            intent.putExtra(UserCroppingActivity.INTENT_KEY_PATH, list[0].path)
        }
        startActivity(intent)
    }
}
