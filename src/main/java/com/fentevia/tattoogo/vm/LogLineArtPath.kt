/*
 * Logs the line-art path of a picture label, or null when the label's ext is not a
 * PictureLabelAttributeBean.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean

internal fun logLineArtPath(labelBean: LabelAttributeBean<*>) {
    logD("生成线稿图路径->${(labelBean.ext as? PictureLabelAttributeBean)?.lineArtPath}")
}
