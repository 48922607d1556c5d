/*
 * Wraps an upstream entry flow and, on each collection, subscribes to it through a collector that
 * regenerates line art for each entry before passing it on. The flow is cold, so every collect
 * reruns both the upstream and the processing.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.PdfInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterLineArtMapNotNullFlow(
    private val upstream: Flow<Map.Entry<Int, PdfInfoBean>>,
    private val newLineArtDetail: Int,
    private val newLineArtClean: Int,
    private val newLineArtWidth: Int,
    private val scope: CoroutineScope
) : Flow<Map.Entry<Int, PdfInfoBean>> {
    override suspend fun collect(collector: FlowCollector<Map.Entry<Int, PdfInfoBean>>) {
        upstream.collect(
            FilterLineArtMapNotNullCollector(
                collector,
                newLineArtDetail,
                newLineArtClean,
                newLineArtWidth,
                scope
            )
        )
    }
}
