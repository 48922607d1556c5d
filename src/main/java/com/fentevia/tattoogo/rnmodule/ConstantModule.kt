/*
 * Gives React Native setters for paper type, measuring unit and app language. Each setter first
 * saves the value in its SP store, then applies it to the running app's managers or contexts.
 */
package com.fentevia.tattoogo.rnmodule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.fentevia.tattoogo.MainActivity
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.util.LangSP
import com.fentevia.tattoogo.util.LanguageUtil
import com.fentevia.tattoogo.util.PaperSP
import com.fentevia.tattoogo.util.UnitSP

class ConstantModule(var context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "ConstantModule"
    }

    @ReactMethod
    fun setPaper(paper: Int) {
        PaperSP().paper = paper
        //通过设置把纸张切换类型
        PaperManager.switchPaperType(paper)
        // After the paper type is switched, an event is sent with the same value.
        PaperManager.selectPaperType2Event(paper)
    }


    @ReactMethod
    fun setUnit(unit: Int) {
        UnitSP().unit = unit
        // The in-memory unit is updated too, so the current session uses it right away.
        UnitManager.unit = unit
    }

    @ReactMethod
    fun setLng(lng: Int) {
        LangSP().lang = lng
        // The language is applied to the application context and then to MainActivity, if that
        // activity is found. The is-check makes sure the found activity is a MainActivity before
        // it is passed on.
        LanguageUtil.changeAppLanguage(Ktx.app)
        KtxActivityManger.findActivity(MainActivity::class.java)?.let {
            if (it is MainActivity) {
                LanguageUtil.changeAppLanguage(it)
            }
        }
    }


}
