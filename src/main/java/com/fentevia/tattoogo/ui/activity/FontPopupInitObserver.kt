/*
 * Hands a successful font category result to the font edit layout's init, and ignores every state
 * that is not a success.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.model.FontMaterialsClassify
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.vm.FreedomToEditViewModel

/**
 * 字体编辑栏数据观察处理器
 */
class FontPopupInitObserver(
    private val model: FreedomToEditViewModel,
    private val activity: FreedomToEditActivity
) : (UpdateUiState<java.util.ArrayList<FontMaterialsClassify>>) -> Unit {
    override fun invoke(it: UpdateUiState<java.util.ArrayList<FontMaterialsClassify>>) {
        if (it.isSuccess) {
            runCatching {
                // The data!! throws if a success carries null data, and runCatching turns that,
                // like any failure inside init, into a printed stack trace instead of a crash.
                activity.mDatabind.layoutEditFont.init(it.data!!)
            }.onFailure { t ->
                t.printStackTrace()
            }
        }
    }
}
