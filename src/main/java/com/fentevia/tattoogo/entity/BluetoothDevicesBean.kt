/*
 * Parcelable record of one Bluetooth device, plus fields for list display: section title,
 * searching state and item type.
 */
package com.fentevia.tattoogo.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BluetoothDevicesBean(
    val name: String = "", // 机器名
    var remark: String = "", // 备注名
    val address: String = "", // 地址
    var rssi: Short = -999, // 信号强度
    var bind: Boolean = false, // 是否绑定当前APP
    var sectionTitle: String = "",
    var searching: Boolean = false,
    var itemType: Int = 0,
) : Parcelable
