/*
 * A singleton that follows the printer connection published by PrinterManager and passes every
 * IDeviceManager call to a model-specific adapter chosen from the connected device's name. When a
 * device arrives, it picks the adapter, starts it and routes incoming bytes to it. When the device
 * becomes null, it detaches the byte listener, drops the adapter and publishes an all-false
 * printer state. Each adapter is handed the same shared LiveData objects, so UI observers of this
 * object see whatever the current adapter posts. With no adapter selected, calls do nothing or
 * return false, and halftones fall back to the image library.
 */
package com.fentevia.tattoogo.manager

import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jalvemex.base.ext.util.logD
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.config.DeviceConstant
import com.fentevia.tattoogo.manager.adapter.H1DeviceManager
import com.fentevia.tattoogo.manager.adapter.H2DeviceManager
import com.fentevia.tattoogo.manager.adapter.MP03DeviceManager
import com.fentevia.tattoogo.manager.adapter.P84DeviceManager
import com.fentevia.tattoogo.manager.adapter.TP04DeviceManager
import com.fentevia.tattoogo.manager.adapter.X8DeviceManager
import com.fentevia.tattoogo.manager.bean.XYPrinterInfo
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util
import com.belrivan.imageproc.YKImageProc

object DeviceManager : IDeviceManager, DefaultLifecycleObserver {

    /**
     * Null until a recognised model connects and again after disconnect; every delegating method
     * reaches it through a safe call.
     */
    private var deviceManager: IDeviceManager? = null

    //打印机信息存储
    val xyPrinterInfo = UnPeekLiveData<XYPrinterInfo>()

    //设备固件版本号
    val deviceFirmwareVersionNumber = UnPeekLiveData<String>("")

    //供纸不足
    val blottingPaper = UnPeekLiveData<Boolean>(false)

    //自动关机时间
    val deviceAutomaticShutdownTime = UnPeekLiveData<Int>(0)

    //打印完成
    val printCompleted = UnPeekLiveData<Boolean>(false)

    //适配成功
    val adapterManagerSuccess = UnPeekLiveData<Boolean>(false)

    //打印所有完成
    val printAllCompleted = MutableLiveData<Unit>()

    /**
     * runCatching swallows any exception from adapter setup or the preference writes, so a failure
     * stops the sequence midway without crashing the observer.
     */
    private val connectDeviceObserver = Observer<BluetoothDevice?> { device ->
        runCatching {
            if (device == null) {
                disconnect()
            } else {
                // adaptedDevices must run before connected() so that connected() starts the
                // adapter chosen for this device.
                adaptedDevices(device.name ?: "")
                connected()
                //最后连接的设备设置信息
                val deviceSet = DeviceConstant.mapDeviceName(device.name ?: "") ?: ""
                DeviceSetSP().currentPrinterName = device.name ?: ""
                DeviceSetSP().lastDeviceSetName = deviceSet
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so connection changes keep arriving for as long as
     * this object exists.
     */
    init {
        PrinterManager.getInstance()
            .connectDeviceLiveData
            .observeForever(connectDeviceObserver)
    }

    /**
     * 适配打印机设备策略
     */
    private fun adaptedDevices(deviceName: String) {
        // Name checks run in this order and the first match wins; every adapter gets the same five
        // LiveData objects, but not adapterManagerSuccess or printAllCompleted.
        if (Util.isP84(deviceName)) {
            deviceManager = P84DeviceManager(
                xyPrinterInfo,
                deviceFirmwareVersionNumber,
                blottingPaper,
                deviceAutomaticShutdownTime,
                printCompleted
            )
        } else if (Util.isX8(deviceName)) {
            deviceManager = X8DeviceManager(
                xyPrinterInfo,
                deviceFirmwareVersionNumber,
                blottingPaper,
                deviceAutomaticShutdownTime,
                printCompleted
            )
        } else if (Util.isH1(deviceName)) {
            deviceManager = H1DeviceManager(
                xyPrinterInfo,
                deviceFirmwareVersionNumber,
                blottingPaper,
                deviceAutomaticShutdownTime,
                printCompleted
            )
        } else if (Util.isH2(deviceName)) {
            deviceManager = H2DeviceManager(
                xyPrinterInfo,
                deviceFirmwareVersionNumber,
                blottingPaper,
                deviceAutomaticShutdownTime,
                printCompleted
            )
        } else if (Util.isTP04(deviceName)) {
            deviceManager = TP04DeviceManager(
                xyPrinterInfo,
                deviceFirmwareVersionNumber,
                blottingPaper,
                deviceAutomaticShutdownTime,
                printCompleted
            )

        } else if (Util.isMP03(deviceName)) {
            deviceManager = MP03DeviceManager(
                xyPrinterInfo,
                deviceFirmwareVersionNumber,
                blottingPaper,
                deviceAutomaticShutdownTime,
                printCompleted
            )
        }

        // This object only ever sets the flag to true; it uses setValue, so it relies on running
        // on the main thread, as LiveData observer callbacks do.
        if (deviceManager != null) {
            adapterManagerSuccess.value = true
        }
    }

    /**
     * The adapter is started first, then the listener is installed so received bytes flow through
     * handleData to it.
     */
    override fun connected() {
        deviceManager?.connected()
        PrinterManager.getInstance()
            .setAcceptDataListener { data, readLength ->
                handleData(data, readLength)
            }
    }

    /**
     * The listener is cleared before the adapter is torn down, so no bytes reach it afterwards;
     * postValue lets the reset state be published from any thread.
     */
    override fun disconnect() {
        PrinterManager.getInstance().setAcceptDataListener(null)
        deviceManager?.disconnect()
        deviceManager = null
        xyPrinterInfo.postValue(
            XYPrinterInfo(
                false,
                false,
                false,
                false,
                0,
                0,
                false,
                false
            )
        )
    }

    override fun handleData(data: ByteArray, readLength: Int) {
        deviceManager?.handleData(data, readLength)
    }

    override fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback?) {
        // A null array is only logged; nothing is printed and the callback is not invoked.
        if (bitmapArray == null) logD("DeviceManager print data is null")

        bitmapArray?.apply {
            deviceManager?.print(this, callback)
        }
    }

    /**
     * Reports false when no adapter is selected.
     */
    override fun isPrinting() = deviceManager?.isPrinting() ?: false

    /**
     * Uses the adapter's bitmap when it returns one; the IDeviceManager default returns null, and
     * then YKImageProc.tattoo_genHalftone builds the halftone.
     */
    override fun genHalftone(src: Bitmap?, mask: Bitmap?, reverse: Boolean, threshold: Int, invert: Boolean): Bitmap {
        val bmp = deviceManager?.genHalftone(src, mask, reverse, threshold, false)

        return bmp ?: YKImageProc.tattoo_genHalftone(src, mask, reverse, false, threshold, false)
    }
}
