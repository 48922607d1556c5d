/*
 * Wraps an upstream flow of label attributes so that collecting it passes every item through a
 * FilterLineArtCollector. That collector gets the downstream collector, the three line-art
 * settings and the coroutine scope.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterLineArtFlow(
    private val flow: Flow<LabelAttributeBean<*>>,
    private val newLineArtDetail: Int,
    private val newLineArtClean: Int,
    private val newLineArtWidth: Int,
    private val scope: CoroutineScope
) : Flow<LabelAttributeBean<*>> {
    /**
     * The upstream is cold, so it restarts on each collect call.
     */
    override suspend fun collect(collector: FlowCollector<LabelAttributeBean<*>>) {
        flow.collect(
            FilterLineArtCollector(
                collector,
                newLineArtDetail,
                newLineArtClean,
                newLineArtWidth,
                scope
            )
        )
    }
}
