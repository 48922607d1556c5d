package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.PdfInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector; a single shared object since it holds no state.
 */
internal object FilterLineArtEmptyCollector : FlowCollector<Map.Entry<Int, PdfInfoBean>> {
    // Items are already handled upstream; collecting only drives the flow.
    override suspend fun emit(value: Map.Entry<Int, PdfInfoBean>) {
    }

}
