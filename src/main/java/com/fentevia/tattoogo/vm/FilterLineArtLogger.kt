/*
 * Logs the line-art path of each processed page entry, for use as an onEach step.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.entity.PdfInfoBean

internal class FilterLineArtLogger : suspend (Map.Entry<Int, PdfInfoBean>) -> Unit {
    override suspend fun invoke(entry: Map.Entry<Int, PdfInfoBean>) {
        logD("生成线稿图路径->${entry.value.lineArtPath}")
    }
}
