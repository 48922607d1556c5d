/*
 * Fetches a print density list from the network for the device's firmware version and applies its
 * first entry to the shared printer manager, and sends firmware-version and auto-off-time commands
 * to the printer. The firmware version field starts empty, so density lookup does nothing until
 * something sets it.
 */
package com.fentevia.tattoogo.vm

import androidx.lifecycle.viewModelScope
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.request
import com.jalvemex.base.util.LogUtils
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.network.getApiService
import com.yk.common.YkDataPacket
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    val deviceFirmwareVersionNumber = StringObservableField("")

    fun getPrintDensityConfigure() {
        // The density list is looked up by the device firmware version
        if (deviceFirmwareVersionNumber.get().isEmpty()) {
            LogUtils.warnInfo("固件版本号为空")
            return
        }
        LogUtils.warnInfo("getPrintDensityConfigure")


        request(
            block = {
                val service = getApiService()
                service.getDensityList(deviceFirmwareVersionNumber.get())
            },
            success = { data ->
                if (data.isNotEmpty()) {
                    // Only the first entry is applied; an empty list leaves the current density
                    // unchanged.
                    PrinterManager.getInstance().setPrintDensity(data.first())
                }
            },
        )
    }

    fun sendGetVersionCmd() {
        PrinterManager.getInstance().sendCommand(YkDataPacket.getFirmwareVersionCommand())
    }

    fun delaySendGetAutoOffTimeCmd(timeMillis: Long) {
        // Tied to viewModelScope, so clearing the ViewModel during the delay cancels it and the
        // command is never sent.
        viewModelScope.launch {
            delay(timeMillis)
            sendGetAutoOffTimeCmd()
        }
    }

    private fun sendGetAutoOffTimeCmd() {
        PrinterManager.getInstance().sendCommand(YkDataPacket.getGetAutoOffTimeCommand())
    }
}
