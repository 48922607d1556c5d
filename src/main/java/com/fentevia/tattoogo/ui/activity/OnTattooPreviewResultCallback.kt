/*
 * Takes the first picked image and opens cropping on it with the preview crop launcher. A null or
 * empty result does nothing.
 */
package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class OnTattooPreviewResultCallback(private val activity: FreedomToEditActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            if (it.isNotEmpty()) {
                val path = it[0].availablePath
                //启动裁剪 1:1
                openCropping(path, true, 1, 1, 1, activity.croppingGoTattooPreviewLaunch)
            }
        }
    }

    /**
     * Cancelling the picker needs no action.
     */
    override fun onCancel() {}
}
