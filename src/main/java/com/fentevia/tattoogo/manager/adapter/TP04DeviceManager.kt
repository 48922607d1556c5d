/*
 * Bridges the IDeviceManager interface to a TP04 printer through a CusHelper instance, using the
 * same flow as the MP03 manager. connected() initialises YkDataPacket with 0 and registers
 * listeners that post printer status and auto-off time from one report, plus firmware version and
 * print completion, into the constructor's UnPeekLiveData holders. Bytes arrive either through the
 * PrinterManager accept-data listener or through handleData() and go to one helper. print() sends
 * each command chunk the helper emits through PrinterManager. disconnect() releases YkDataPacket
 * and detaches the data, status and version listeners.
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

class TP04DeviceManager(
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
     * Must run before bytes are fed in, since only the listeners set here publish helper results.
     */
    override fun connected() {
        YkDataPacket.init(0)
        // One report sets both printerInfo and deviceAutomaticShutdownTime; any exception is
        // caught and logged, so neither is posted for that report, but later reports still go
        // through.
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
        // The accept-data listener and handleData() feed the same cusHelper instance.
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
        logD("Tp04 handleData")
        cusHelper.handleData(data, readLength)
    }

    override fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback?) {
        logD("Tp04 print")
        // Each chunk the helper returns through onCallbackCommand is written to PrinterManager in
        // the order it is emitted.
        cusHelper.print(bitmapArray, object : CusHelper.ICallbackCommandListener {
            override fun onCallbackCommand(data: ByteArray?) {
                PrinterManager.getInstance().sendCommand(data)
            }
        })
    }

    /**
     * The printing flag is read from the helper; this class stores none.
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
