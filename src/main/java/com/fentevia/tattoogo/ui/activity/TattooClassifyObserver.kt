/*
 * Loads tattoo classifications into the activity's tattoo library popup, but only when the request
 * succeeds. Failed states are ignored.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.vm.SingleImagePrintingViewModel

internal class TattooClassifyObserver(
    private val model: SingleImagePrintingViewModel,
    private val activity: SingleImagePrintingActivity
) : (UpdateUiState<java.util.ArrayList<MaterialsClassify>>) -> Unit {
    override fun invoke(state: UpdateUiState<java.util.ArrayList<MaterialsClassify>>) {
        if (state.isSuccess) {
            try {
                // Any throwable from init is caught and printed, not rethrown, and this includes
                // one caused by missing data.
                activity.tattooLibraryPopup.init(state.data!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
