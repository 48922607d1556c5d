/*
 * Lets React Native close the native login screen. Both methods finish whichever activity is shown
 * at the moment, or do nothing if none is. The success path first sends onLoginSuccess with true
 * to JS.
 */
package com.fentevia.tattoogo.rnmodule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil

class LoginBridgeModule(var context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "LoginBridgeModule"
    }

    @ReactMethod
    fun dismissLoginViewController() {
        KtxActivityManger.currentShowActivity?.finish()
    }

    @ReactMethod
    fun loginViewControllerLoginSuccess() {
        RCTDeviceEventEmitterUtil.sendEvent("onLoginSuccess", true)
        KtxActivityManger.currentShowActivity?.finish()
    }

}
