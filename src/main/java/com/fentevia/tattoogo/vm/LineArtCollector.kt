/*
 * Feeds labels from a flow into SingleImagePrintingViewModel by writing each one to its
 * _updateLabelAttribute holder, so the last label emitted wins.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * The type parameter T is unused; every emitted label replaces the view model's current label
 * attribute.
 */
internal class LineArtCollector<T>(
    private val viewModel: SingleImagePrintingViewModel,
) : FlowCollector<LabelAttributeBean<*>> {

    override suspend fun emit(value: LabelAttributeBean<*>) {
        viewModel._updateLabelAttribute.value = value
    }

}
