/*
 * Base for React Native activities that adds loading dialogs, keyboard auto-close and device
 * warning popups. createObserver watches DeviceManager.xyPrinterInfo under this activity's
 * lifecycle. Each update, seen while resumed, updates the shared status flags and shows or hides
 * this activity's warning popup. Every touch passes through keyBoardUtil before normal dispatch.
 */
package com.fentevia.tattoogo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.jalvemex.base.Ktx
import com.jalvemex.base.activity.RNBaseVmActivity
import com.jalvemex.base.util.AutoCloseKeyBoardUtil
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.ext.dismissLoadingExt
import com.fentevia.tattoogo.ext.showLoadingExt
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DeviceStatusWarnManager
import com.fentevia.tattoogo.util.LanguageUtil

abstract class RNBaseVmActivityKT<VM : BaseViewModel> : RNBaseVmActivity<VM>() {

    private val keyBoardUtil = AutoCloseKeyBoardUtil()
    /**
     * One popup manager per activity, while the status flags belong to the DeviceStatusWarnManager
     * class and are shared across activities.
     */
    private val deviceStatusWarnManager by lazy { DeviceStatusWarnManager() }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun showLoading(message: String) {
        showLoadingExt(this as AppCompatActivity, message)
    }

    override fun dismissLoading() {
        dismissLoadingExt(this as Activity)
    }

    override fun createObserver() {
        DeviceManager.xyPrinterInfo.observe(this) {
            // 判断当前页面的生命周期是否处于活跃状态，不是则不弹警告框
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                deviceStatusWarnManager.dismissDeviceStatusWarnPopup()
                return@observe
            }
            // 警告标识符更新
            DeviceStatusWarnManager.statusFlags.updateStatusFlags(it.isLowBattery, it.isUncap, it.isOverHeating)

            // If all three states are false, the popup is dismissed. Any single true state, such
            // as low battery alone, shows the popup with all three values.
            if (!it.isUncap && !it.isLowBattery && !it.isOverHeating) {
                deviceStatusWarnManager.dismissDeviceStatusWarnPopup(it.isLowBattery, it.isUncap, it.isOverHeating)
                return@observe
            }

            deviceStatusWarnManager.showDeviceStatusWarnPopup(this, it.isLowBattery, it.isUncap, it.isOverHeating)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    fun changeLanguage() {
        // The language is applied to both this activity and the application context.
        LanguageUtil.changeAppLanguage(this)
        LanguageUtil.changeAppLanguage(Ktx.app)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        keyBoardUtil.autoClose(this as Activity, ev)
        return super.dispatchTouchEvent(ev)
    }
}
