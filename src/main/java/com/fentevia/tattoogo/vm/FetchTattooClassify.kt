/*
 * Fetches tattoo material categories for the current printer. The saved printer name is read
 * through a fresh DeviceSetSP, mapped to a printer type by Util.getPrinterType, and passed to
 * getTattooClassify.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.network.BaseResponse
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.apiService
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util

import java.util.ArrayList

suspend fun FreedomToEditViewModel.fetchTattooClassify(): BaseResponse<ArrayList<MaterialsClassify>> {
    val deviceSetSP = DeviceSetSP()
    val currentPrinterName = deviceSetSP.getCurrentPrinterName()
    val printerType = Util.getPrinterType(currentPrinterName)

    return apiService.getTattooClassify(printerType)
}
