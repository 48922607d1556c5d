/*
 * Builds print previews for every map entry and gathers all resulting strings into one list. Each
 * entry's type picks one of the view model's three preview builders, run on the IO dispatcher,
 * while the start, completion and error handlers share the view model, and the completion handler
 * also holds the list being filled.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.PdfInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun printPreviewCollect(pdfInfoBeanMap: MutableMap<Int, PdfInfoBean>,pdfDocumentDetailViewModel: PdfDocumentDetailViewModel) {
    val list: ArrayList<String> = arrayListOf()
    pdfInfoBeanMap.asSequence().asFlow()
        .filterNotNull()
        .mapNotNull {
            // Type 0 yields one preview, wrapped so every branch emits a list; any unknown type
            // contributes nothing.
            when (it.value.type) {
                //默认打印
                0 -> {
                    listOf(pdfDocumentDetailViewModel.printPreviewDefault(it.value))
                }
                //尺寸裁切
                1 -> {
                    pdfDocumentDetailViewModel.printPreviewSizeCut(it.value)
                }
                //等分裁切
                2 -> {
                    pdfDocumentDetailViewModel.printPreviewEqualCut(it.value)
                }
                else -> {
                    emptyList()
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .onStart(PrintPreviewStartHandler(pdfDocumentDetailViewModel))
        .onCompletion(PrintPreviewCompletionHandler(pdfDocumentDetailViewModel,list))
        .catch(PrintPreviewErrorHandler(pdfDocumentDetailViewModel))
        .collect {
            // Appends happen in the caller's context, after the IO work for that entry.
            list.addAll(it)
        }
}
