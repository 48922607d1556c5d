/*
 * Turns Bluetooth discovery broadcasts into one shared list of BluetoothDevicesBean items for a
 * device picker and signals the screen through LiveData. registerBluetoothReceiver must run before
 * discovery starts, so that each ACTION_FOUND reaches addBluetoothDevice. That method filters
 * devices by name, merges in aliases from saved connection records and updates the list.
 * setDataSearching and dataSorting rearrange the same list around a scan, using itemType to
 * separate entries: 3 marks found devices, 5 a searching row and 4 an empty row. Special printers
 * are stored under an address converted with getBleMacBySppMac and are converted back with
 * getSppMacByBleMac before matching or connecting.
 */
package com.fentevia.tattoogo.vm

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.IntentCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.entity.BluetoothDevicesBean
import com.fentevia.tattoogo.util.DeviceConnectionRecordsSP
import com.fentevia.tattoogo.util.Util
import com.yk.YkUtil
import com.yk.bean.CusV2QrCode

class BleDeviceConnectionViewModel : BaseViewModel() {
    /**
     * Shared, unsynchronized list that the receiver callbacks, setDataSearching and dataSorting
     * all change in place; observers of refreshData are expected to read it after each signal.
     */
    val data = mutableListOf<BluetoothDevicesBean>()
    /**
     * Saved records are read only once, on first access, and each is retagged as itemType 1, so
     * records saved later by addConnectionHistory do not appear here.
     */
    val deviceConnectionRecords by lazy {
        DeviceConnectionRecordsSP().serializationData().onEach {
            it.itemType = 1
        }
    }

    private val _refreshData = MutableLiveData<Boolean>()
    val refreshData: LiveData<Boolean> = _refreshData

    private val _discoveryFinished = MutableLiveData<Boolean>()
    val discoveryFinished: LiveData<Boolean> = _discoveryFinished

    private var broadcastReceiver: BroadcastReceiver? = null

    fun registerBluetoothReceiver(context: Context) {
        // 创建广播接收器
        broadcastReceiver = object : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        val device = IntentCompat.getParcelableExtra(
                            intent,
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )
                        // RSSI falls back to 0 when the intent has no extras.
                        val rssi =
                            intent.extras?.getShort(BluetoothDevice.EXTRA_RSSI) ?: 0
                        device?.let { it -> addBluetoothDevice(it, rssi) }
                    }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        _discoveryFinished.value = true
                    }
                }
            }
        }
        // 注册广播接收器
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        val filter2 = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        context.registerReceiver(broadcastReceiver, filter)
        context.registerReceiver(broadcastReceiver, filter2)
    }

    fun unregisterBluetoothReceiver(context: Context) {
        broadcastReceiver?.let {
            context.unregisterReceiver(it)
        }
    }

    @SuppressLint("MissingPermission")
    private fun addBluetoothDevice(
        device: BluetoothDevice,
        rssi: Short,
    ) {
        // Devices without a name are dropped before any model check.
        if (device.name.isNullOrEmpty()) {
            return
        }
        ("ble name:${device.name}  mac:${device.address} type:${device.type}").logD()
        // Only names that pass one of the six model checks in Util are kept.
        if (!(Util.isP84(device.name) || Util.isX8(device.name) || Util.isTP04(device.name) || Util.isH1(
                device.name
            ) || Util.isH2(device.name) || Util.isMP03(device.name))
        ) {
            return
        }

        // 忽略经典蓝牙类型(CLASSIC)的特殊打印机
        if (device.type == BluetoothDevice.DEVICE_TYPE_CLASSIC && Util.isSpecialPrinter(device.name)) {
            return
        }
        // The first accepted device removes the searching row (type 5).
        data.removeAll {
            it.itemType == 5
        }

        // 给连接记录设置别名remake 并不是所有的远程设备都会在连接记录中找到匹配的地址
        // 所以用mac拿到matchItem是null的时候显示原名
        if (!Util.isSpecialPrinter(device.name)) {
            // 判断当前设备是否已经在列表中出现
            val currDeviceBlueToothDevicesBean = data.firstOrNull { it.address == device.address }
            // Each address is added only once; later sightings only refresh rssi. The alias is the
            // saved record's remark, or the device name when no record has the same address.
            if (currDeviceBlueToothDevicesBean == null) {
                val matchItem = deviceConnectionRecords.firstOrNull {
                    device.address == it.address
                }
                val aliasName = matchItem?.remark ?: device.name
                data.add(
                    BluetoothDevicesBean(
                        device.name,
                        aliasName,
                        device.address,
                        rssi,
                        false,
                        itemType = 3
                    )
                )
            } else {
                currDeviceBlueToothDevicesBean.rssi = rssi
            }
        } else {
            // BLE mac地址转换成SPP mac地址去匹配连接记录,不是必然能匹配到的
            val currDeviceBlueToothDevicesBean = data.firstOrNull {
                // The stored address was converted with getBleMacBySppMac below, so it is
                // converted back here to compare with the raw broadcast address; saved records are
                // matched the same way.
                YkUtil.getSppMacByBleMac(it.address) == device.address
            }
            if (currDeviceBlueToothDevicesBean == null) {
                val matchItem = deviceConnectionRecords.firstOrNull {
                    device.address == YkUtil.getSppMacByBleMac(it.address)
                }
                val aliasName = matchItem?.remark ?: device.name
                data.add(
                    BluetoothDevicesBean(
                        device.name,
                        aliasName,
                        YkUtil.getBleMacBySppMac(device.address),
                        rssi,
                        false,
                        itemType = 3
                    )
                )
            } else {
                currDeviceBlueToothDevicesBean.rssi = rssi
            }
        }
        // Posted for every accepted device, including rssi-only updates.
        _refreshData.value = true
    }

    /**
     * 连接设备前显示加载弹窗
     */
    fun connectDevice(blueToothName: String, macAddress: String) {
        loadingChange.showDialog.value = ""
        // Special printers are listed under the converted address, so it is converted back before
        // connecting, mirroring addBluetoothDevice.
        if (Util.isSpecialPrinter(blueToothName)) {
            PrinterManager.getInstance()
                .connectDevice(YkUtil.getSppMacByBleMac(macAddress))
        } else {
            PrinterManager.getInstance()
                .connectDevice(macAddress)
        }
    }

    fun addConnectionHistory(curTryConnectDevicesBean: BluetoothDevicesBean?) {
        curTryConnectDevicesBean?.let {
            // The bean is marked bind before it is saved.
            it.bind = true
            DeviceConnectionRecordsSP().addDeviceData(it)
        }
    }

    fun dataSorting() {
        // sortBy is stable and ascending, so type 0 comes before 1, then 3, 4 and 5, and equal
        // types keep their order.
        data.sortBy { it.itemType }
    }

    fun setDataSearching(startSearch: Boolean) {
        if (startSearch) {
            // The iterator allows removal while looping; starting a search drops the old found,
            // empty and searching rows and then adds one fresh searching row.
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val currItem = iterator.next()
                if (currItem.itemType == 3 ||
                    currItem.itemType == 4 ||
                    currItem.itemType == 5
                ) {
                    iterator.remove()
                }
            }
            data.add(
                BluetoothDevicesBean(
                    itemType = 5
                )
            )
        } else {
            data.removeAll {
                it.itemType == 5 ||
                        it.itemType == 4
            }
            // 为空显示空列表数据
            val matchItem = data.firstOrNull {
                it.itemType == 3 ||
                        (it.itemType == 1 && it.rssi != (-999).toShort())
            }
            if (matchItem == null) {
                data.add(
                    BluetoothDevicesBean(
                        itemType = 4
                    )
                )
            }
        }
        // The first type-0 item, if present, carries the searching flag.
        val historyRecordsItem = data.firstOrNull {
            it.itemType == 0
        }
        historyRecordsItem?.let {
            it.searching = startSearch
        }
        _refreshData.value = true
    }

    /**
     * Reads the text through YkUtil.getDeviceMac first. When that returns nothing, the text is
     * parsed as a CusV2QrCode and its ble field is formatted. If parsing reports an error, the
     * getDeviceMac result is returned unchanged.
     */
    fun getMac(s: String): String {
        var str = YkUtil.getDeviceMac(s)
        if (str.isNotEmpty()) {
            return str
        }
        val customQr = CusV2QrCode(s)
        if (!customQr.isError) {
            str = YkUtil.formatMacAddress(customQr.ble)
        }
        return str
    }
}
