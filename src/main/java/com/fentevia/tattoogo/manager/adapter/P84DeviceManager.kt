/*
 * Bridges the IDeviceManager interface to a P84 printer through a P84Helper instance. connected()
 * initialises YkDataPacket with 3, enables helper logging and registers listeners for status,
 * firmware version, paper loading, auto-off time and print completion, each posting into one of
 * the constructor's UnPeekLiveData holders. Bytes from PrinterManager or from handleData() both go
 * into the same helper. print() forwards the helper's command chunks to PrinterManager and passes
 * print interruptions to the caller's callback. disconnect() releases YkDataPacket and clears the
 * data listener and four helper listeners.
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
import com.yk.helper.P84Helper
import com.belrivan.imageproc.YKImageProc

class P84DeviceManager(
    private val printerInfoV2: UnPeekLiveData<XYPrinterInfo>,
    private val deviceFirmwareVersionNumber: UnPeekLiveData<String>,
    private val blottingPaper: UnPeekLiveData<Boolean>,
    private val deviceAutomaticShutdownTime: UnPeekLiveData<Int>,
    private val printCompleted: UnPeekLiveData<Boolean>
) : IDeviceManager {
    /**
     * 创建P84Helper助手类
     */
    private var p84Helper: P84Helper = P84Helper()

    override fun connected() {
        YkDataPacket.init(3)
        // setLog is called on the P84Helper class rather than on p84Helper, and it runs again on
        // every connect.
        P84Helper.setLog(true)
        // The listener has no try/catch, so an exception while building XYPrinterInfo goes back to
        // whatever invoked it; the auto-off time is not read from this report but arrives through
        // its own listener below.
        p84Helper.setPrinterStatusNotifyListener { bean ->
            logD("打印机上报了状态 : ${toJson(bean)}")
            /***
             * 刷新打印机状态信息
             */
            printerInfoV2.postValue(
                XYPrinterInfo(
                    bean.isLowBattery,
                    bean.isUncap,
                    bean.isOverHeating,
                    bean.isPaperOut,
                    bean.batteryPercentage,
                    bean.density,
                    bean.isCharging,
                    bean.isSuspent
                )
            )
        }
        /**
         * 获取到了版本号
         */
        p84Helper.setGetFirmwareVersionListener {
            logD("获取了版本号！")
            deviceFirmwareVersionNumber.postValue(it)
        }

        /**
         * 吸纸状态
         */
        p84Helper.setPaperLoadedListener {
            logD("吸纸！")
            // blottingPaper is only ever set to true in this class; nothing here resets it to
            // false.
            blottingPaper.postValue(true)
        }

        /**
         * 获取到打印机的自动关机时间
         */
        p84Helper.setGetAutoOffTimeListener { time ->
            logD("onGetAutoOffTime...time=${time}")
            // This is the only place this manager updates deviceAutomaticShutdownTime.
            deviceAutomaticShutdownTime.postValue(time)
        }

        // Routes every buffer PrinterManager receives into the same p84Helper that handleData()
        // uses.
        PrinterManager.getInstance().setAcceptDataListener { buffer: ByteArray?, length: Int ->
            p84Helper.handleData(buffer, length)
        }

        /**
         * 打印完成的时候接收
         */
        p84Helper.setPrintCompletedListener {
            printCompleted.postValue(true)
        }
    }

    /**
     * After this, incoming bytes no longer reach p84Helper through PrinterManager, and status,
     * version, paper and auto-off callbacks are no longer set.
     */
    override fun disconnect() {
        YkDataPacket.release()
        PrinterManager.getInstance().setAcceptDataListener(null)
        p84Helper.setPrinterStatusNotifyListener(null)
        p84Helper.setGetFirmwareVersionListener(null)
        p84Helper.setPaperLoadedListener(null)
        p84Helper.setGetAutoOffTimeListener(null)
    }

    override fun handleData(data: ByteArray, readLength: Int) {
        logD("P84 handleData")
        p84Helper.handleData(data, readLength)
    }

    override fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback?) {
        logD("P84 print")
        // Command chunks from the helper are sent to the printer in the order the helper emits
        // them.
        p84Helper.print(bitmapArray, object : P84Helper.ICallbackCommandListener {
            override fun onCallbackCommand(data: ByteArray?) {
                PrinterManager.getInstance().sendCommand(data)
            }

            // The helper's state code is passed on unchanged; with a null callback the
            // interruption is dropped.
            override fun onPrintInterrupt(state: Int) {
                callback?.onPrintInterrupt(state)
            }
        })
    }

    /**
     * The printing flag is owned by the helper, not by this class.
     */
    override fun isPrinting(): Boolean {
        return p84Helper.isPrinting
    }

    override fun genHalftone(
        bmp: Bitmap?,
        maskBmp: Bitmap?,
        auxiliaryLineEnable: Boolean,
        model: Int,
        isNong: Boolean
    ): Bitmap? {
        // Only bmp, maskBmp, auxiliaryLineEnable and model come from the caller; both other flags
        // are fixed to false.
        return YKImageProc.tattoo_genHalftone(
            bmp,
            maskBmp,
            auxiliaryLineEnable,
            false,
            model,
            false
        )
    }


}
