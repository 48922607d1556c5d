/*
 * Acts as a save's timeout: if not cancelled within 30 seconds, a notifying draft save drops its
 * error listener, closes the dialog and reports failure.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil

import kotlinx.coroutines.delay

suspend fun saveDelayLambda(
    dataType: String,
    isNotify: Boolean,
    errEventName: String,
    model: FreedomToEditViewModel,
) {
    delay(30_000)
    if (dataType == "Drafts" && isNotify) {
        RCTDeviceEventEmitterUtil.removeListener(errEventName)
        model.loadingChange.dismissDialog.postValue(true)
        model._saveDataResult.postValue(false)
    }
}
