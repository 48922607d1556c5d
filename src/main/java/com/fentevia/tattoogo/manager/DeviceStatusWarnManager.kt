/*
 * Shows, refreshes and dismisses a single blocking popup that lists low-battery, uncap and
 * overheating warnings, and remembers which of them the user has confirmed so that they are not
 * shown again. Both the ignore marks and the current-state flags live in one StatusFlags object,
 * shared by all instances through the companion object. Confirming the popup marks the shown
 * warnings as ignored. Dismissing with flags records the current state and clears the ignore mark
 * of any warning that has gone away, so it can alert again when it returns.
 */
package com.fentevia.tattoogo.manager

import android.content.Context
import com.jalvemex.base.Ktx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.popup.DeviceStatusWarnPopup
import com.fentevia.tattoogo.popup.OnDeviceStatusWarnListener
import com.fentevia.tattoogo.util.LangSP

class DeviceStatusWarnManager {

    /**
     * 设备告警弹窗
     */
    private var deviceStatusWarnPopup: DeviceStatusWarnPopup? = null

    /**
     * At most one popup is open at a time; if one is showing, its content is refreshed instead.
     * skipIgnore forces the popup to show even when ignored and keeps confirmation from recording
     * ignore marks.
     */
    fun showDeviceStatusWarnPopup(context: Context, lowBattery: Boolean, uncap: Boolean, overHeating: Boolean, skipIgnore: Boolean = false) {
        // The match must be exact on all three flags: with ignore marks (true, false, false) a
        // call with (true, true, false) is not ignored, so the popup shows both warnings.
        if (statusFlags.isIgnored(lowBattery, uncap, overHeating) && !skipIgnore) return
        //设备告警弹窗
        if (deviceStatusWarnPopup == null) {
            deviceStatusWarnPopup = DeviceStatusWarnPopup(context, object : OnDeviceStatusWarnListener {
                override fun onConfirm(lowBattery: Boolean, uncap: Boolean, overHeating: Boolean) {
                    // Clearing the reference lets the next warning build a fresh popup.
                    deviceStatusWarnPopup = null
                    if (!skipIgnore)
                        statusFlags.updateIgnoreFlags(lowBattery, uncap, overHeating)
                }
            })

            // Back press and outside taps are disabled, so the popup closes only through its
            // confirm action or a dismiss call here.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        // The content is filled in once the popup view has been created.
                        refreshWarnPopupView(lowBattery, uncap, overHeating)
                    }
                })
                .asCustom(deviceStatusWarnPopup)
                .show()
        } else {
            refreshWarnPopupView(lowBattery, uncap, overHeating)
        }
    }

    fun refreshWarnPopupView(lowBattery: Boolean, uncap: Boolean, overHeating: Boolean) {
        deviceStatusWarnPopup?.run {
            this.setWarnIcon(
                lowBattery,
                uncap,
                overHeating
            )

            // Lines keep a fixed order and are numbered from 1: low battery plus overheating gives
            // "1、…" and "2、…" when lang is 0, and "1." and "2." otherwise.
            val statusList = mutableListOf<String>()

            if (lowBattery) {
                statusList.add(Ktx.app.getString(R.string.battery_low_tip))
            }

            if (uncap) {
                statusList.add(Ktx.app.getString(R.string.uncap_tip))
            }

            if (overHeating) {
                statusList.add(Ktx.app.getString(R.string.over_heating_tip))
            }
            val s = LangSP().lang
            setWarnText(statusList.mapIndexed { index, s1 -> "${index + 1}${if (s == 0) "、" else "."}$s1" }.joinToString("\n"))
        }
    }

    /**
     * The state is recorded before closing, so the ignore marks of warnings that have cleared are
     * reset.
     */
    fun dismissDeviceStatusWarnPopup(lowBattery: Boolean, uncap: Boolean, overHeating: Boolean) {
        statusFlags.updateStatusFlags(lowBattery, uncap, overHeating)
        deviceStatusWarnPopup?.dismiss()
        deviceStatusWarnPopup = null
    }

    fun dismissDeviceStatusWarnPopup() {
        deviceStatusWarnPopup?.dismiss()
        deviceStatusWarnPopup = null
    }

    companion object {
        val statusFlags = StatusFlags()
    }

    /**
     * 状态标记类
     */
    class StatusFlags {
        //三种状态是否已被用户忽略
        private var lowBatteryWarnIgnore = false
        private var uncapWarnIgnore = false
        private var overHeatingWarnIgnore = false

        //当前状态
        var lowBatteryWarn = false
        var uncapWarn = false
        var overHeatingWarn = false

        fun isWarn(): Boolean {
            return lowBatteryWarn || uncapWarn || overHeatingWarn
        }

        fun isIgnored(lowBattery: Boolean, uncap: Boolean, overHeating: Boolean): Boolean {
            // This tests equality, not a subset: the warnings only count as ignored when the full
            // set matches what was confirmed.
            return lowBatteryWarnIgnore == lowBattery && uncapWarnIgnore == uncap && overHeatingWarnIgnore == overHeating
        }

        /**
         * This only ever sets marks; they are cleared by updateStatusFlags or reset.
         */
        fun updateIgnoreFlags(lowBattery: Boolean, uncap: Boolean, overHeating: Boolean) {
            if (lowBattery)
                lowBatteryWarnIgnore = true
            if (uncap)
                uncapWarnIgnore = true
            if (overHeating)
                overHeatingWarnIgnore = true
        }

        /**
         * For example, with low battery ignored, a call with lowBattery = false clears that mark,
         * so the next low-battery report shows the popup again.
         */
        fun updateStatusFlags(lowBattery: Boolean, uncap: Boolean, overHeating: Boolean) {
            lowBatteryWarn = lowBattery
            uncapWarn = uncap
            overHeatingWarn = overHeating

            if (!lowBattery)
                lowBatteryWarnIgnore = false
            if (!uncap)
                uncapWarnIgnore = false
            if (!overHeating)
                overHeatingWarnIgnore = false
        }

        fun reset() {
            lowBatteryWarnIgnore = false
            uncapWarnIgnore = false
            overHeatingWarnIgnore = false
            lowBatteryWarn = false
            uncapWarn = false
            overHeatingWarn = false
        }
    }
}
