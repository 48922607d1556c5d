/*
 * Runs one save: paths come from saveFlowBody, the view model is told at start and end, errors go
 * to saveErrorHandler, and each path goes to saveCollectLambda.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun saveFlowLambda(
    drawingBoardLayout: DrawingBoardLayout,
    drawCanvasBg: Boolean,
    isNotify: Boolean,
    model: FreedomToEditViewModel,
    dataType: String,
) {
    saveFlowBody(drawingBoardLayout, drawCanvasBg)
        .flowOn(Dispatchers.IO)
        .catch { saveErrorHandler(it) }
        .onStart { model.notifySave(isNotify) }
        .onCompletion { model.saveCompletion() }
        .collectLatest {
            saveCollectLambda(it, drawingBoardLayout, dataType, model, isNotify)
        }
}
