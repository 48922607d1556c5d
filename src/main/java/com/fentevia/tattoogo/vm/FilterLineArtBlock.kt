/*
 * Runs line-art generation over a list of label attributes as a flow and hands each result to a
 * LineArtCollector bound to the view model. Null entries are dropped before FilterLineArtFlow
 * applies the detail, clean and width settings. A loading dialog is shown when collection starts
 * and dismissed when it ends, and upstream errors go to filterLineArtOnError.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.catch

internal class FilterLineArtBlock(
    private val allLabelAttributeBean: List<LabelAttributeBean<*>>,
    private val newLineArtDetail: Int,
    private val newLineArtClean: Int,
    private val newLineArtWidth: Int,
    private val viewModel: SingleImagePrintingViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // flowOn moves only the source and FilterLineArtFlow to the IO dispatcher, while the
        // dialog, logging and collector steps run in the caller's context. Because onCompletion
        // sits before catch, the dialog is dismissed before an error is handled.
        FilterLineArtFlow(
            allLabelAttributeBean.asFlow()
                .filterNotNull(),
            newLineArtDetail,
            newLineArtClean,
            newLineArtWidth,
            scope
        )
            .flowOn(Dispatchers.IO)
            .onStart { viewModel.showLoadingDialog() }
            .onCompletion { viewModel.dismissLoadingDialog() }
            .catch { filterLineArtOnError(it) }
            .onEach { logD("生成线稿图路径->${(it.ext as? PictureLabelAttributeBean)?.lineArtPath}") }
            .collect(LineArtCollector<LabelAttributeBean<*>>(viewModel))
    }
}
