/*
 * Opens the device details screen from the currently shown activity, passing the device bean under
 * the devicesData key; does nothing when no activity is shown.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.fentevia.tattoogo.entity.BluetoothDevicesBean

fun openDeviceDetails(bluetoothDevicesBean: BluetoothDevicesBean) {
    KtxActivityManger.getCurrentShowActivity()?.apply {
        Intent(this, DeviceDetailsActivity::class.java).apply {
            putExtra("devicesData", bluetoothDevicesBean)
        }.run {
            startActivity(this)
        }
    }
}
