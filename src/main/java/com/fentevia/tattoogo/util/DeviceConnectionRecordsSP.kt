/*
 * Keeps the three most recent Bluetooth device records, newest first, as one JSON string.
 * serializationData decodes it; addDeviceData and delDeviceData edit that list and write it back,
 * and getBindDevice finds the record flagged bound. Adding a bound device while the printer is
 * connected also emits a connection-state event.
 */
package com.fentevia.tattoogo.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.entity.BluetoothDevicesBean
import org.json.JSONException
import org.json.JSONObject

class DeviceConnectionRecordsSP {
    private var deviceConnectionRecords by SharePreferences(
        "device_connection_records",
        ""
    )

    fun serializationData(): MutableList<BluetoothDevicesBean> {
        val type = object : TypeToken<List<BluetoothDevicesBean>>() {}.type
        // Gson builds an ArrayList for a List type, so callers can mutate the result; a null
        // decode becomes an empty list.
        val records: MutableList<BluetoothDevicesBean> = Gson().fromJson(
            deviceConnectionRecords,
            type
        ) ?: mutableListOf()
        logD("records:${Gson().toJson(records)}")
        return records
    }

    fun getBindDevice(): BluetoothDevicesBean? {
        val records = serializationData()
        return records.find { it.bind }
    }

    fun addDeviceData(curTryConnectDevicesBean: BluetoothDevicesBean?) {
        curTryConnectDevicesBean?.let {
            curTryConnectDevicesBean.rssi = -999
            val records = DeviceConnectionRecordsSP().serializationData()
            //如果已存在就移除
            records.removeAll { it.address == curTryConnectDevicesBean.address }
            // Clears older bind flags, so after saving only the new entry can be bound.
            records.forEach { it.bind = false }

            //放在最上方
            records.add(0, curTryConnectDevicesBean)

            //只保留3条数据
            val limitedRecords =
                if (records.size > 3) ArrayList(records.take(3)) else records

            // Example: [A,B,C] plus D saves [D,A,B]; re-adding B saves [B,A,C].
            DeviceConnectionRecordsSP().deviceConnectionRecords = Gson().toJson(limitedRecords)

            //发送连接状态
            try {
                if (curTryConnectDevicesBean.bind && PrinterManager.getInstance().isConnected) {
                    // Rereads the saved list, where the new bean is the one bound record, so the
                    // !! holds.
                    val bindDevice = getBindDevice()
                    val jsonObject = JSONObject().apply {
                        put("deviceModel", bindDevice!!.name)
                        put("isConnect", true)
                        put("connectedDeviceName", bindDevice.name)
                    }
                    RCTDeviceEventEmitterUtil.sendConnectState(jsonObject)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Null input does nothing; otherwise every record with the same address is removed and the
     * rest rewritten.
     */
    fun delDeviceData(delDevicesBean: BluetoothDevicesBean?) {
        delDevicesBean?.let {
            val records = DeviceConnectionRecordsSP().serializationData()
            records.removeAll { it.address == delDevicesBean.address }
            //只保留3条数据
            val limitedRecords =
                if (records.size > 3) ArrayList(records.take(3)) else records
            DeviceConnectionRecordsSP().deviceConnectionRecords = Gson().toJson(limitedRecords)
        }
    }
}
