/*
 * Holds one printer status report: the first four flags are fixed at creation, while battery,
 * density, charging and isSuspent can change.
 */
package com.fentevia.tattoogo.manager.bean

data class XYPrinterInfo(
    val isLowBattery: Boolean = false, // 电量低
    val isUncap: Boolean = false, // 未盖盖
    val isOverHeating: Boolean = false, // 过热
    val isPaperOut: Boolean = false, // 缺纸

    var batteryPercentage: Int = 0,
    var density: Int = 0,
    var isCharging: Boolean = false, // 是否在充电
    var isSuspent: Boolean = false,
)
