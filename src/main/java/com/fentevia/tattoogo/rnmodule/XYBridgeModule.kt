/*
 * Takes replies that JS sends through sendResponse and sends them back out as device events chosen
 * by the runtime type of the "data" value. An "error" key instead produces a per-request error
 * event. loginStatus stores the login flag.
 */
package com.fentevia.tattoogo.rnmodule

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.fentevia.tattoogo.util.LoginStatusSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil

class XYBridgeModule(var context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "XYBridgeModule"
    }


    @ReactMethod
    fun sendResponse(requestId: String, config: ReadableMap) {
        try {
            // The keys are gathered only for the debug log, and any failure is swallowed so
            // routing below still runs.
            val iterator = config.keySetIterator()
            val keys = mutableListOf<String>()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                keys.add(key)
            }
            Log.d("lcx", "sendResponse requestId=$requestId keys=$keys")
        } catch (e: Throwable) {
        }
        if (config.hasKey("data")) {
            when (config.getType("data")) {
                ReadableType.String -> {
                    // A string goes out as onOssServiceUrl, and an array goes out as
                    // onLocalTattooMaterialsResponse as its toString text.
                    getOssUrl(config.getString("data").toString())
                }

                ReadableType.Array -> {
                    getMaterial(config.getArray("data").toString())
                }

                ReadableType.Boolean -> {
                    config.getBoolean("data")
                }

                ReadableType.Map -> {
                    val map = config.getMap("data")
                    // The id may be a number or a numeric string. For example, 42 or "42" both
                    // give 42, but "abc" or a missing id gives null and no event is sent.
                    // getSaveSuccessId always receives the id as a string.
                    val id = if (map?.hasKey("id") == true && map.getType("id") == ReadableType.Number) {
                        val id = map.getInt("id")
                        id
                    } else if (map?.hasKey("id") == true && map.getType("id") == ReadableType.String) {
                        val id = map.getString("id")?.toIntOrNull()
                        id
                    } else {
                        null
                    }
                    id?.let {
                        getSaveSuccessId(it.toString())
                    }

                }

                ReadableType.Null -> {
                    Log.d("lcx", "data is null, requestId=$requestId")
                }

                else -> {
                    Log.d("lcx", "Unsupported data type")
                }
            }
        } else if (config.hasKey("error")) {
            // The requestId is put in the event name, so request "7" sends onJSFunctionError_7. A
            // null message becomes "Unknown error".
            val errorMessage = config.getString("error") ?: "Unknown error"
            Log.d("lcx", "sendResponse error requestId=$requestId err=$errorMessage")
            RCTDeviceEventEmitterUtil.sendEvent("onJSFunctionError_$requestId", errorMessage)
        } else {
            Log.d("lcx", "Key 'data' does not exist in config, requestId=$requestId")
        }
    }

    fun getMaterial(data: String) {
        RCTDeviceEventEmitterUtil.sendEvent("onLocalTattooMaterialsResponse", data)
    }

    fun getOssUrl(ossUrl: String) {
        RCTDeviceEventEmitterUtil.sendEvent("onOssServiceUrl", ossUrl)
    }

    fun getSaveSuccessId(id: String) {
        RCTDeviceEventEmitterUtil.sendEvent("onSaveId", id)
    }

    @ReactMethod
    fun loginStatus(isLogin: Boolean) {
        // The login flag is saved in LoginStatusSP.
        LoginStatusSP().isLogin = isLogin
    }

}
