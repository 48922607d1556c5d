/*
 * Wraps H2Helper behind IDeviceManager, mirroring the H1 adapter. connected() sets up
 * YkDataPacket, forwards the helper's status, version, paper-loaded, auto-off and completion
 * events into the supplied LiveData, and sends bytes received by PrinterManager to the helper. It
 * must be called before printing for replies to be parsed. print() lets the helper split the
 * bitmap into commands, which are sent through PrinterManager, and reports interrupts to the
 * caller. disconnect() releases the packet layer and detaches most of the listeners.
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
import com.yk.helper.H2Helper
import com.belrivan.imageproc.YKImageProc

class H2DeviceManager(
    private val printerInfoV2: UnPeekLiveData<XYPrinterInfo>,
    private val deviceFirmwareVersionNumber: UnPeekLiveData<String>,
    private val blottingPaper: UnPeekLiveData<Boolean>,
    private val deviceAutomaticShutdownTime: UnPeekLiveData<Int>,
    private val printCompleted: UnPeekLiveData<Boolean>,
    ) : IDeviceManager {
    /**
     * One helper per manager; isPrinting and all parsing go through it.
     */
    private var h2Helper: H2Helper = H2Helper()

    override fun connected() {
        YkDataPacket.init(3)
        H2Helper.setLog(true)
        // Every status report becomes an XYPrinterInfo posted with postValue, which can be called
        // from a background thread.
        h2Helper.setPrinterStatusNotifyListener {
            logD("打印机上报了状态 : ${toJson(it)}")
            printerInfoV2.postValue(
                XYPrinterInfo(
                    it.isLowBattery(),
                    it.isUncap(),
                    it.isOverHeating(),
                    it.isPaperOut(),
                    it.getBatteryPercentage(),
                    it.getDensity(),
                    it.isCharging(),
                    it.isSuspent()
                )
            )
        }
        h2Helper.setGetFirmwareVersionListener {
            logD("获取了版本号！")
            deviceFirmwareVersionNumber.postValue(it)
        }
        h2Helper.setPaperLoadedListener {
            logD("吸纸！")
            blottingPaper.postValue(true)
        }
        h2Helper.setGetAutoOffTimeListener {
            logD("onGetAutoOffTime...time=$it")
            deviceAutomaticShutdownTime.postValue(it)
        }
        // This registers the helper as the receiver of PrinterManager data, in addition to the
        // explicit handleData path.
        PrinterManager.getInstance().setAcceptDataListener { buffer, realCount ->
            h2Helper.handleData(buffer, realCount)
        }
        h2Helper.setPrintCompletedListener {
            printCompleted.postValue(true)
        }
    }

    /**
     * Once this runs, incoming bytes stop reaching this helper, and the four registered info
     * listeners are cleared.
     */
    override fun disconnect() {
        YkDataPacket.release()
        PrinterManager.getInstance().setAcceptDataListener(null)
        h2Helper.setPrinterStatusNotifyListener(null)
        h2Helper.setGetFirmwareVersionListener(null)
        h2Helper.setPaperLoadedListener(null)
        h2Helper.setGetAutoOffTimeListener(null)
    }

    override fun handleData(data: ByteArray, readLength: Int) {
        logD("H2 handleData")
        h2Helper.handleData(data, readLength)
    }

    override fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback?) {
        logD("H2 print")
        // Commands returned by the helper go straight to PrinterManager.sendCommand; interrupt
        // codes reach the callback only when it is non-null.
        h2Helper.print(bitmapArray, object : H2Helper.ICallbackCommandListener {
            override fun onCallbackCommand(bytes: ByteArray?) {
                PrinterManager.getInstance().sendCommand(bytes)
            }

            override fun onPrintInterrupt(code: Int) {
                callback?.onPrintInterrupt(code)
            }

        })
    }

    override fun isPrinting(): Boolean {
        return h2Helper.isPrinting
    }

    /**
     * Delegates to YKImageProc with the bitmap, mask, auxiliary-line flag and model; the fourth
     * and sixth arguments are fixed to false.
     */
    override fun genHalftone(
        bmp: Bitmap?,
        maskBmp: Bitmap?,
        auxiliaryLineEnable: Boolean,
        model: Int,
        isNong: Boolean
    ): Bitmap? {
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
