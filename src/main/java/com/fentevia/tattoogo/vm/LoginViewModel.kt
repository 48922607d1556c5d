/*
 * Holds no login state or logic of its own beyond what BaseViewModel provides.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.viewmode.BaseViewModel

class LoginViewModel: BaseViewModel() {

}
