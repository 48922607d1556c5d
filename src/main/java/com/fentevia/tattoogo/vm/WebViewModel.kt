/*
 * View model for the web screen; adds nothing to BaseViewModel.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.viewmode.BaseViewModel

class WebViewModel : BaseViewModel() {
}
