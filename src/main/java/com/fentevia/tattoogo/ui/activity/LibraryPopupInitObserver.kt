/*
 * Passes a successful material category result to the tattoo library popup's init, and drops every
 * state that is not a success.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.vm.FreedomToEditViewModel

/**
 * 模板库弹窗数据观察处理器
 */
class LibraryPopupInitObserver(
    private val model: FreedomToEditViewModel,
    private val activity: FreedomToEditActivity
) : (UpdateUiState<java.util.ArrayList<MaterialsClassify>>) -> Unit {
    override fun invoke(it: UpdateUiState<java.util.ArrayList<MaterialsClassify>>) {
        if (it.isSuccess) {
            runCatching {
                // A success with null data throws at data!!, and runCatching catches it, like any
                // init failure, and only prints the stack trace.
                activity.tattooLibraryPopup.init(it.data!!)
            }.onFailure { t ->
                t.printStackTrace()
            }
        }
    }
}
