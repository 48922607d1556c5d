/*
 * Holds the observable state for a printer's details screen and sends it commands through the
 * PrinterManager singleton. Raw fields such as the connection flag and the auto-shutdown value
 * drive derived fields for text, color and icon. These derived fields are rebuilt on each get and
 * re-notified when their source changes. Commands are built by YkDataPacket and sent without
 * waiting for a reply here. Connecting shows a loading dialog and may translate the MAC address
 * first.
 */
package com.fentevia.tattoogo.vm

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.BluetoothDevicesBean
import com.fentevia.tattoogo.util.DeviceConnectionRecordsSP
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util
import com.yk.YkUtil
import com.yk.common.YkDataPacket
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceDetailsViewModel : BaseViewModel() {

    //设备备注
    val deviceRemark = StringObservableField("")
    val deviceName = StringObservableField("")
    val deviceMac = StringObservableField("")

    //设备连接状态
    val deviceConnectionStatus = BooleanObservableField(false)

    /**
     * Passing deviceConnectionStatus as a dependency makes bound views refresh this text whenever
     * the flag changes. The value is rebuilt from string resources on every get; for example, a
     * true flag gives the bluetooth title followed by the connected string.
     */
    val connectStatusText = object : ObservableField<String>(deviceConnectionStatus) {
        override fun get(): String {
            val app = Ktx.app
            return if (deviceConnectionStatus.get()) {
                app.getString(R.string.bluetooth_title) + app.getString(R.string.connected)
            } else {
                app.getString(R.string.bluetooth_title) + app.getString(R.string.not_connected)
            }
        }
    }
    /**
     * Returns a resolved color int, not a resource id, so the binding can apply it directly.
     */
    val connectStatusTextColor = object : ObservableField<Int>(deviceConnectionStatus){
        override fun get(): Int {
            val app = Ktx.app
            val color = if (deviceConnectionStatus.get()) {
                app.getColor(R.color.color_64dfd5)
            } else {
                app.getColor(R.color.color_929292)
            }
            return color
        }
    }


    /**
     * AppCompatResources.getDrawable may return null, which is why get is declared nullable.
     */
    val connectStatusIcon = object : ObservableField<Drawable>(deviceConnectionStatus){
        override fun get(): Drawable? {
            val app = Ktx.app
            return if (deviceConnectionStatus.get()) {
                AppCompatResources.getDrawable(app, R.drawable.icon_ble)
            } else {
                AppCompatResources.getDrawable(app, R.drawable.icon_ble_1)
            }
        }
    }

    //固件版本号
    val deviceFirmwareVersionNumber = StringObservableField("")
    //自动关机时间
    val deviceAutomaticShutdownTimeInt = IntObservableField(-1)

    /**
     * Re-reads the current printer name from DeviceSetSP on each get, so the mapping follows
     * whichever printer is stored at that moment.
     */
    val deviceAutomaticShutdownTimeStr = object : ObservableField<String>(deviceAutomaticShutdownTimeInt) {
        override fun get(): String {
            val printerName = DeviceSetSP().currentPrinterName
            // TP04 and MP03 values count in steps of ten minutes: 1 gives ten minutes, 18 gives
            // three hours and 60 gives ten hours.
            if (Util.isTP04(printerName) || Util.isMP03(printerName)){
               return when(deviceAutomaticShutdownTimeInt.get()){
                    0 -> Ktx.app.getString(R.string.not_auto_shutdown)
                    1 -> Ktx.app.getString(R.string.minutes_10)
                    3 -> Ktx.app.getString(R.string.minutes_30)
                    6 -> Ktx.app.getString(R.string.hour_1)
                    18 -> Ktx.app.getString(R.string.hours_3)
                   30 -> Ktx.app.getString(R.string.hour_5)
                   60 -> Ktx.app.getString(R.string.hour_10)
                    else -> ""
                }
            }else{
                // Other printers report seconds: 600 is ten minutes and 10800 is three hours.
                when(deviceAutomaticShutdownTimeInt.get()){
                    0 -> return Ktx.app.getString(R.string.not_auto_shutdown)
                    600 -> return Ktx.app.getString(R.string.minutes_10)
                    1800 -> return Ktx.app.getString(R.string.minutes_30)
                    3600 -> return Ktx.app.getString(R.string.hour_1)
                    10800 -> return Ktx.app.getString(R.string.hours_3)
                    18000 -> return Ktx.app.getString(R.string.hour_5)
                    36000 -> return Ktx.app.getString(R.string.hour_10)
                    else -> {}
                }
            }
            // Any unlisted value, including the initial -1, yields an empty string.
            return ""
        }
    }

    //是否开盖
    val uncapped =  BooleanObservableField(false)
    //电量不足
    val lowBattery = BooleanObservableField(false)
    //是否过热
    val isOverHeating = BooleanObservableField(false)
    //是否无纸
    val paperless = BooleanObservableField(false)


    //电量信息
    val battery = IntObservableField(-1)
    //打印浓度
    val printDensity = IntObservableField(1)
    //是否充电中
    val isCharging = BooleanObservableField(false)



    fun sendGetVersionCmd() {
        val rawData = YkDataPacket.getFirmwareVersionCommand()
        PrinterManager.getInstance().sendCommand(rawData)
    }

    private fun sendGetAutoOffTimeCmd() {
        val rawData = YkDataPacket.getGetAutoOffTimeCommand()
        PrinterManager.getInstance().sendCommand(rawData)
    }

    fun sendSetAutoOffTimeCmd(autoOffTime:Int) {
        // The local value is set before the command is sent, so the displayed text changes even if
        // the printer never confirms it.
        deviceAutomaticShutdownTimeInt.set(autoOffTime)
        val rawData = YkDataPacket.getSetAutoOffTimeCommand(autoOffTime)
        PrinterManager.getInstance().sendCommand(rawData)
    }

    fun delaySendGetAutoOffTimeCmd(timeMillis: Long) {
        // Runs in viewModelScope, so a pending query is dropped if the ViewModel is cleared before
        // the delay ends.
        viewModelScope.launch {
            delay(timeMillis)
            sendGetAutoOffTimeCmd()
        }
    }

    fun connectDevice(blueToothName:String, macAddress:String){
        // An empty string is posted to show the loading dialog before the connection attempt
        // starts.
        loadingChange.showDialog.value = ""
        var mac = macAddress
        // For printers that Util.isSpecialPrinter accepts, the BLE MAC is converted to its SPP MAC
        // before PrinterManager connects.
        if (Util.isSpecialPrinter(blueToothName)){
            mac = YkUtil.getSppMacByBleMac(mac)
        }
        PrinterManager.getInstance().connectDevice(mac)
    }

    fun opConnectionHistory(curTryConnectDevicesBean: BluetoothDevicesBean?, del:Boolean = false) {
        // A null bean does nothing; del chooses between removing and adding the record, and
        // defaults to adding.
        if (curTryConnectDevicesBean != null) {
            if (del) {
                DeviceConnectionRecordsSP().delDeviceData(curTryConnectDevicesBean)
            } else {
                DeviceConnectionRecordsSP().addDeviceData(curTryConnectDevicesBean)
            }
        }
    }

}
