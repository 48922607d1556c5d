/*
 * Requests the tattoo classification data from the view model every time the library popup is
 * shown.
 */
package com.fentevia.tattoogo.ui.activity

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class OnAddTattooCallback(val activity: FreedomToEditActivity) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        super.onShow(popupView)
        activity.mViewModel.getTattooClassify()
    }
}
