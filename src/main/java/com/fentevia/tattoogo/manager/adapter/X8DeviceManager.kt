/*
 * Connects the X8 printer to IDeviceManager. connected() sets up YkDataPacket and registers
 * X8Helper listeners. These post printer status, firmware version, paper loading, auto-off time
 * and print completion into the LiveData objects passed to the constructor. Bytes received by
 * PrinterManager reach the same X8Helper, either through the accept-data listener or through
 * handleData. print passes the bitmap bytes to X8Helper and forwards each command it produces to
 * PrinterManager. disconnect releases YkDataPacket and clears the data, status, version, paper and
 * auto-off listeners, so connected() must run again before those events are posted.
 */
package com.fentevia.tattoogo.manager.adapter

import android.graphics.Bitmap

import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.toJson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.manager.DevicePrintCallback
import com.fentevia.tattoogo.manager.IDeviceManager
import com.fentevia.tattoogo.manager.bean.XYPrinterInfo
import com.yk.common.YkDataPacket
import com.yk.helper.X8Helper
import com.belrivan.imageproc.YKImageProc

/**
 * X8设备管理 类
 */
class X8DeviceManager(
    private val printerInfoV2: UnPeekLiveData<XYPrinterInfo>,  // 打印设备信息
    private val deviceFirmwareVersionNumber: UnPeekLiveData<String>, // 打印设备固件版本号
    private val blottingPaper: UnPeekLiveData<Boolean>, // 是否接受到吸纸
    private val deviceAutomaticShutdownTime: UnPeekLiveData<Int>, // 设备关机时间
    private val printCompleted: UnPeekLiveData<Boolean>  // 打印完成
) : IDeviceManager {
    /**
     * One helper per manager receives all routed data and holds the print state that isPrinting
     * reads.
     */
    private var x8Helper = X8Helper()

    override fun connected() {
        YkDataPacket.init(3)
        X8Helper.setLog(true)
        x8Helper.setPrinterStatusNotifyListener { info ->
            logD("打印机上报了状态 : ${info.toJson()}")
            // postValue is used so the callback may run off the main thread; each status field is
            // copied into a new XYPrinterInfo.
            printerInfoV2.postValue(
                XYPrinterInfo(
                    info.isLowBattery, info.isUncap, info.isOverHeating,
                    info.isPaperOut, info.batteryPercentage, info.density,
                    info.isCharging, info.isSuspent
                )
            )
        }

        // 获取到了版本号
        x8Helper.setGetFirmwareVersionListener { version ->
            logD("获取了版本号！")
            deviceFirmwareVersionNumber.postValue(version)
        }

        // 吸纸
        x8Helper.setPaperLoadedListener {
            logD("吸纸！")
            blottingPaper.postValue(true)
        }

        // 获取自动关机的时间
        x8Helper.setGetAutoOffTimeListener { time ->
            logD("onGetAutoOffTime...time=${time}")
            deviceAutomaticShutdownTime.postValue(time)
        }

        // Feeding received bytes to x8Helper is what lets the listeners registered here fire.
        PrinterManager.getInstance().setAcceptDataListener { bytes, length ->
            x8Helper.handleData(bytes, length)
        }

        // 打印完成
        x8Helper.setPrintCompletedListener {
            printCompleted.postValue(true)
        }
    }

    override fun disconnect() {
        YkDataPacket.release()
        PrinterManager.getInstance().setAcceptDataListener(null)
        x8Helper.setPrinterStatusNotifyListener(null)
        x8Helper.setGetFirmwareVersionListener(null)
        x8Helper.setPaperLoadedListener(null)
        x8Helper.setGetAutoOffTimeListener(null)
    }

    override fun handleData(data: ByteArray, readLength: Int) {
        logD("P84 handleData")
        x8Helper.handleData(data, readLength)
    }

    override fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback?) {
        logD("P84 print")
        x8Helper.print(bitmapArray, object : X8Helper.ICallbackCommandListener {
            override fun onCallbackCommand(data: ByteArray) {
                // Each command the helper builds during printing is written to the printer through
                // PrinterManager.
                PrinterManager.getInstance().sendCommand(data)
            }

            override fun onPrintInterrupt(printInterruptStatus: Int) {
                // Interruptions are passed on only when the caller gave a callback.
                callback?.onPrintInterrupt(printInterruptStatus)
            }
        })
    }

    override fun isPrinting(): Boolean {
        return x8Helper.isPrinting
    }

    override fun genHalftone(
        bitMap: Bitmap?,
        xian: Bitmap?,
        invert: Boolean,
        sensitivity: Int,
        enhance: Boolean
    ): Bitmap? {
        // A sensitivity of 0 becomes 8; any other value, such as 5, passes through unchanged.
        return YKImageProc.tattoo_genHalftone(
            bitMap, xian, invert, false,
            if (sensitivity == 0) 8 else sensitivity, false
        )
    }
}
