/*
 * DeviceStatusWarnPopup calls onConfirm after dismissing, with its last flags.
 */
package com.fentevia.tattoogo.popup

interface OnDeviceStatusWarnListener {
    /**
     * 确认后回调当前的警告状态
     */
    fun onConfirm(lowBatteryWarn: Boolean, uncapWarn: Boolean, overHeatingWarn: Boolean)
}
