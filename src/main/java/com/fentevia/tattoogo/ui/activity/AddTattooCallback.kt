/*
 * When the popup it is attached to appears, it asks the activity's view model to load tattoo
 * classifications.
 */
package com.fentevia.tattoogo.ui.activity

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class AddTattooCallback(
    private val activity: SingleImagePrintingActivity
) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        super.onShow(popupView)
        activity.mViewModel.getTattooClassify()
    }
}
