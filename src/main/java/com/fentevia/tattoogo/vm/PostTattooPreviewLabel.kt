/*
 * Publishes the operation code and label list together as one Pair on the model.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean

internal suspend fun postTattooPreviewLabel(
    model: FreedomToEditViewModel,
    op: Int,
    list: MutableList<LabelAttributeBean<*>>
) {
    model._loadTattooPreviewLabel.value = Pair(op, list)
}
