/*
 * Sends the first picked image's available path to cropping, and the result goes to the activity's
 * tattoo preview launcher. An empty pick or a cancelled pick does nothing.
 */
package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class TattooPreviewResultCallback(
    private val activity: SingleImagePrintingActivity
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (!result.isNullOrEmpty()) {
            openCropping(result[0].availablePath, true, 1, 1, 1, activity.croppingGoTattooPreviewLaunch)
        }
    }
    override fun onCancel() {
    }
}
