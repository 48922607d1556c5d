package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import kotlinx.coroutines.delay

internal suspend fun SingleImagePrintingViewModel.dismissAfterDelay(
    dataType: String,
    isNotify: Boolean,
    errEventName: String,
) {
    // Runs after a fixed 30-second wait; postValue allows callers off the main thread.
    delay(30_000L)

    // After the wait, a notified draft save is reported as failed
    if (dataType == "Drafts" && isNotify) {
        RCTDeviceEventEmitterUtil.removeListener(errEventName)
        loadingChange.dismissDialog.postValue(true)
        _saveDataResult.postValue(false)
    }
}
