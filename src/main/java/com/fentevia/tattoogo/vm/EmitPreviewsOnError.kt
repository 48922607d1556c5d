/*
 * Handles preview failures by printing the stack trace and emitting the original labels unchanged,
 * so collectors still receive a list.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<LabelAttributeBean<*>>>.emitPreviewsOnError(
    labels: List<LabelAttributeBean<*>>,
    e: Throwable,
) {
    e.printStackTrace()
    emit(labels)
}
