package com.fentevia.tattoogo.ui.activity

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The picker fork's forResult(type, max, listener), which the served PictureSelector lacks: at most
 * [max] pictures are chosen and handed to [listener]; [type] tells the callers' requests apart.
 */
fun PictureSelectionModel.forResult(type: Int, max: Int, listener: OnResultCallbackListener<LocalMedia>) =
    setMaxSelectNum(max).forResult(listener)
