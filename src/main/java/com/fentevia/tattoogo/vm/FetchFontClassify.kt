/*
 * Returns the font material categories straight from the API service's getFontClassify call, with
 * no local processing.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.network.BaseResponse
import com.fentevia.tattoogo.model.FontMaterialsClassify
import com.fentevia.tattoogo.network.apiService

import java.util.ArrayList

suspend fun FreedomToEditViewModel.fetchFontClassify(): BaseResponse<ArrayList<FontMaterialsClassify>> {

    return apiService.getFontClassify()
}
