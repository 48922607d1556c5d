/*
 * Fetches tattoo material classifications from the network service. The printer type is derived
 * from the printer name currently stored in device settings, which are read again on every call.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.network.BaseResponse
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.apiService
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util
import java.util.ArrayList

internal class GetTattooClassifyBlock {
    suspend operator fun invoke(): BaseResponse<ArrayList<MaterialsClassify>> {
        val preferences = DeviceSetSP()
        val printerType = Util.getPrinterType(preferences.currentPrinterName)
        return apiService.getTattooClassify(printerType)
    }

}
