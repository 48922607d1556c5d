/*
 * Opens print preview with the saved data, or shows a failure toast when the data is empty.
 */
package com.fentevia.tattoogo.ui.activity

import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R

internal val OpenPrintPreviewObserver = { saveData: String ->
    if (saveData.length > 0) {
        openPrintPreview(mutableListOf(saveData))
    } else {
        Toaster.show(Ktx.app.getString(R.string.operation_failed))
    }
}
