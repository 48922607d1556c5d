/*
 * Saves the single-image editor's current drawing by rendering a preview off the main thread and
 * then calling the JS function saveDrafts with the label JSON and printer metadata. The result
 * comes back through a request-specific onJSFunctionError_<requestId> event, the shared onSaveId
 * event, or a 30 s timer stored in saveTimeoutJob. Only the "Drafts" data type reacts to these
 * outcomes, and only a save with loading shown dismisses the dialog and posts to _saveDataResult.
 */
package com.fentevia.tattoogo.vm

import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.Arguments
import com.jalvemex.base.util.LogUtils
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataSaveHelp
import com.fentevia.tattoogo.util.Util
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// Same 30 s wait for the JS reply as the other editors
private const val SAVE_TIMEOUT_MS = 30_000L

/**
 * 保存数据（Single 版本）。
 *
 * 渲染预览图后通过 JS 的 saveDrafts 保存，并监听 onSaveId / onJSFunctionError 回调。
 */
internal suspend fun SingleImagePrintingViewModel.collectSave(
    view: DrawingBoardLayout, drawBg: Boolean, showLoading: Boolean, dataType: String
) {
    // flowOn moves only the upstream render to IO, so the collect block below runs in the caller's
    // context; onStart shows the dialog before rendering, and collectLatest drops an unfinished
    // block if a newer path arrives.
    saveBitmapFlow(view, drawBg)
        .flowOn(Dispatchers.IO)
        .catch { emitSaveFailure(it) }
        .onStart { showSaveDialog(showLoading) }
        .onCompletion { ignoreSaveFailure(it) }
        .collectLatest {
            val jsonArray = TemplateDataSaveHelp.getAllLabelJson(
                view.viewCanvasDistance,
                view.labelContainers
            )
            // An empty render path means no preview exists, so nothing is sent to JS and no
            // listener or timeout is registered; a save with loading shown reports failure.
            if (it.isNotEmpty()) {
                val params = Arguments.createMap().apply {
                    putString("previewUrl", "file://$it")
                    putString("funType", "SingleImage")
                    putString("dataType", dataType)

                    putString("paperName", PaperManager.getCurPaperName())
                    putString("platform", "Android")

                    // The id is sent only when re-saving a draft that already has one, so a first
                    // draft save goes without it.
                    if (dataType == "Drafts" && idFlow.value.isNotEmpty()) {
                        putString("id", idFlow.value)
                    }

                    // With no stored printer, both the name and the category fall back to "P84";
                    // otherwise Util.getPrinterType derives the category from the stored name.
                    val printerName = DeviceSetSP().currentPrinterName
                    if (printerName.isNotEmpty()) {
                        putString("printer", printerName)
                    } else {
                        putString("printer", "P84")
                    }

                    if (printerName.isNotEmpty()) {
                        putString("bluetoothCategory", Util.getPrinterType(printerName))
                    } else {
                        putString("bluetoothCategory", "P84")
                    }

                    putString("data", jsonArray.toString())
                }

                val args = Arguments.createArray().apply { pushMap(params) }
                // The returned request id scopes the error event, so request 7 listens on
                // "onJSFunctionError_7" and errors from other calls are not received here.
                val requestId = RCTDeviceEventEmitterUtil.callJSFunction("saveDrafts", args)
                val errorEvent = "onJSFunctionError_$requestId"

                // ---- 诊断日志 ----
                LogUtils.debugInfo("saveDrafts(single) -> requestId=$requestId dataType=$dataType dataLen=${jsonArray.toString().length}")

                // ---- 超时兜底：若 onSaveId / onJSFunctionError 都没回来，强制关 dialog ----
                saveTimeoutJob?.cancel()
                // Because any earlier timer was cancelled just above, only the latest save can
                // time out; after 30000 ms a draft save drops its error listener and, with loading
                // shown, reports failure.
                saveTimeoutJob = viewModelScope.launch {
                    delay(SAVE_TIMEOUT_MS)
                    if (dataType == "Drafts") {
                        RCTDeviceEventEmitterUtil.removeListener(errorEvent)
                        if (showLoading) {
                            loadingChange.dismissDialog.postValue(true)
                            _saveDataResult.postValue(false)
                        }
                        LogUtils.debugInfo("saveDrafts(single) timeout event=$errorEvent")
                    }
                }

                // JS 侧回调错误，撤销本次 loading
                RCTDeviceEventEmitterUtil.addListener(errorEvent) { msg ->
                    if (dataType == "Drafts") {
                        // Cancelling the timer first stops it from later posting a second,
                        // contradicting result.
                        saveTimeoutJob?.cancel()
                        RCTDeviceEventEmitterUtil.removeListener(errorEvent)
                        if (showLoading) {
                            loadingChange.dismissDialog.postValue(true)
                            _saveDataResult.postValue(false)
                        }
                        LogUtils.debugInfo("saveDrafts(single) failed requestId=$requestId err=$msg")
                    }
                }

                // This listener is keyed on the shared "onSaveId" event rather than on the request
                // id; a reply stores its payload's string form as the draft id for later saves.
                RCTDeviceEventEmitterUtil.addListener("onSaveId") { args ->
                    if (dataType == "Drafts") {
                        saveTimeoutJob?.cancel()
                        id = args.toString()
                        if (showLoading) {
                            loadingChange.dismissDialog.postValue(true)
                            _saveDataResult.postValue(true)
                        }
                    }
                }
            } else if (showLoading) {
                // With no preview to send, the dialog opened in onStart is closed here directly.
                loadingChange.dismissDialog.postValue(true)
                _saveDataResult.postValue(false)
            }
        }
}
