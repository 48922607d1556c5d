/*
 * Bridges the IDeviceManager interface to a printer handled by a CusHelper instance. connected()
 * initialises YkDataPacket with 0 and registers helper listeners that copy status reports,
 * auto-off time, firmware version and print completion into the constructor's UnPeekLiveData
 * holders. Incoming bytes reach the helper either through the PrinterManager accept-data listener
 * or through handleData(). print() hands bitmap bytes to the helper and forwards each command it
 * emits to PrinterManager.sendCommand. connected() has to run before data arrives, and
 * disconnect() releases YkDataPacket and detaches the data, status and version listeners.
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
import com.yk.helper.CusHelper
import com.belrivan.imageproc.YKImageProc

class MP03DeviceManager(
    private val printerInfo: UnPeekLiveData<XYPrinterInfo>,
    private val deviceFirmwareVersionNumber: UnPeekLiveData<String>,
    private val blottingPaper: UnPeekLiveData<Boolean>,
    private val deviceAutomaticShutdownTime: UnPeekLiveData<Int>,
    private val printCompleted: UnPeekLiveData<Boolean>
) : IDeviceManager {
    /**
     * 创建CusHelper助手类
     */
    private var cusHelper: CusHelper = CusHelper()
    /**
     * The listeners installed here are the only path from cusHelper callbacks into the LiveData
     * holders, so no state is published until this has run.
     */
    override fun connected() {
        /**
         * 初始化对应热敏产品
         */
        YkDataPacket.init(0)
        // The second listener argument is ignored; any exception while building XYPrinterInfo or
        // reading autoOffTime is caught and only logged, so a bad report skips both updates but
        // later reports are still handled.
        cusHelper.setPrinterStatusNotifyListener { bean, _ ->
            try {
                logD("打印机上报了状态 : ${toJson(bean)}")
                /***
                 * 刷新打印机状态信息
                 */
                printerInfo.postValue(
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

                /**
                 * 刷新打印机自动关机时间
                 */
                deviceAutomaticShutdownTime.postValue(
                    bean.autoOffTime
                )
            } catch (e: Exception) {
                logD("打印机状态解析错误: ${e.message}")
            }
        }

        /**
         * 获取到了版本号
         */
        cusHelper.setGetFirmwareVersionListener {
            logD("获取了版本号！")
            deviceFirmwareVersionNumber.postValue(it)
        }
        // Every buffer PrinterManager receives goes to the same cusHelper that handleData() feeds,
        // so both entry points share one helper instance.
        PrinterManager.getInstance().setAcceptDataListener { buffer: ByteArray?, length: Int ->
            cusHelper.handleData(buffer, length)
        }

        /**
         * 打印完成的时候接收
         */
        cusHelper.setPrintCompletedListener {
            printCompleted.postValue(true)
        }
    }

    /**
     * After this, bytes received by PrinterManager no longer reach cusHelper.
     */
    override fun disconnect() {
        YkDataPacket.release()
        PrinterManager.getInstance().setAcceptDataListener(null)
        cusHelper.setPrinterStatusNotifyListener(null)
        cusHelper.setGetFirmwareVersionListener(null)
    }

    override fun handleData(data: ByteArray, readLength: Int) {
        logD("MP03 handleData")
        cusHelper.handleData(data, readLength)
    }

    override fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback?) {
        logD("MP03 print")
        // The helper returns output through onCallbackCommand, and each chunk is written to
        // PrinterManager in the order the helper emits it.
        cusHelper.print(bitmapArray, object : CusHelper.ICallbackCommandListener {
            override fun onCallbackCommand(data: ByteArray?) {
                PrinterManager.getInstance().sendCommand(data)
            }
        })
    }

    /**
     * The printing flag lives in the helper; this class keeps no print state of its own.
     */
    override fun isPrinting(): Boolean {
        return cusHelper.isPrinting
    }

    override fun genHalftone(
        bmp: Bitmap?,
        maskBmp: Bitmap?,
        auxiliaryLineEnable: Boolean,
        model: Int,
        isNong: Boolean
    ): Bitmap? {
        // Only bmp, maskBmp, auxiliaryLineEnable and model come from the caller; both remaining
        // flags are fixed to false.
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
