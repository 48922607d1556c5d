/*
 * Publishes the operation code and the processed labels together as one pair to the preview state.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean

internal suspend fun SingleImagePrintingViewModel.publishTransparencyLabels(
    op: Int,
    list: List<LabelAttributeBean<*>>,
) {
    _loadTattooPreviewLabel.value = Pair(op, list)
}
