/*
 * Sends a finished save to the JavaScript side and waits for its result. It packs the preview
 * path, paper, printer and label JSON into one map and calls the JS function. It then arms a
 * timeout job kept on the view model. Two listeners end the wait: an error event tied to this
 * request, and a shared onSaveId event that stores the returned id.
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

import kotlinx.coroutines.launch

fun saveCollectLambda(
    it: String,
    drawingBoardLayout: DrawingBoardLayout,
    dataType: String,
    model: FreedomToEditViewModel,
    isNotify: Boolean,
) {
    // Label positions are measured against the board's canvas distance; the JSON's string form
    // becomes the data field and its length is logged.
    val allLabelJson = TemplateDataSaveHelp.getAllLabelJson(
        drawingBoardLayout.viewCanvasDistance,
        drawingBoardLayout.getLabelContainers()
    )
    // An empty preview path sends nothing to JS and starts no timeout; a notifying save then
    // closes its dialog and reports failure.
    if (it.isNotEmpty()) {
        val value = Arguments.createMap().apply {
            putString("previewUrl", "file://$it")
            putString("funType", "FreeEdit")
            putString("dataType", dataType)
            putString("paperName", PaperManager.getCurPaperName())
            putString("platform", "Android")
            // Only drafts carry an id, and only once the view model holds a non-empty one, so a
            // first draft save goes without one and later saves reuse the id returned through
            // onSaveId.
            if (dataType == "Drafts") {
                if (model.idFlow.value.isNotEmpty()) {
                    putString("id", model.idFlow.value)
                }
            }
            // With no current printer name, both printer and bluetoothCategory fall back to P84;
            // otherwise the category comes from Util.getPrinterType.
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
            putString("data", allLabelJson.toString())
        }
        val params = Arguments.createArray()
        params.pushMap(value)
        val requestId = RCTDeviceEventEmitterUtil.callJSFunction("saveDrafts", params)
        // The event name includes the request id, so this listener reacts only to a failure of
        // this call.
        val errEventName = "onJSFunctionError_$requestId"
        LogUtils.debugInfo(
            "saveDrafts -> requestId=$requestId dataType=$dataType funType=FreeEdit dataLen=${allLabelJson.toString().length}"
        )
        // Cancelling an earlier timeout stops it from reporting failure while this newer save is
        // pending.
        model.saveTimeoutJob?.cancel()
        // Gives up waiting for the JS side after 30 seconds
        model.saveTimeoutJob = model.viewModelScope.launch {
            saveDelayLambda(
                dataType,
                isNotify,
                errEventName,
                model
            )
        }
        RCTDeviceEventEmitterUtil.addListener(errEventName) {
            if (dataType == "Drafts") {
                model.saveTimeoutJob?.cancel()
                RCTDeviceEventEmitterUtil.removeListener(errEventName)
                if (isNotify) {
                    model.loadingChange.dismissDialog.postValue(true)
                    model._saveDataResult.postValue(false)
                }
                LogUtils.debugInfo("saveDrafts failed requestId=$requestId err=$it")
            }
        }
        // The event name has no request id, so a listener added by one save also hears ids meant
        // for other saves.
        RCTDeviceEventEmitterUtil.addListener("onSaveId") { id ->
            if (dataType == "Drafts") {
                model.saveTimeoutJob?.cancel()
                // The string template turns any payload into text, which a later Drafts save sends
                // back as id.
                model.setId("$id")
                if (isNotify) {
                    model.loadingChange.dismissDialog.postValue(true)
                    model._saveDataResult.postValue(true)
                }
            }
        }
    } else if (isNotify) {
        model.loadingChange.dismissDialog.postValue(true)
        model._saveDataResult.postValue(false)
    }
}
