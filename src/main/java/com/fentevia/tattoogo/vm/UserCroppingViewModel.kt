/*
 * Holds cropping screen state: picture path, empty by default, and restore button visibility,
 * initially INVISIBLE.
 */
package com.fentevia.tattoogo.vm

import android.view.View
import androidx.databinding.ObservableInt
import com.jalvemex.base.viewmode.BaseViewModel

class UserCroppingViewModel : BaseViewModel() {

    val restoreButtonEnable = ObservableInt(View.INVISIBLE)

    var picturePath: String = ""
}
