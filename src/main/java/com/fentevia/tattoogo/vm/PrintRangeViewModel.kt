/*
 * Print range view model that adds nothing to what BaseViewModel already provides.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.viewmode.BaseViewModel

class PrintRangeViewModel : BaseViewModel()
