/*
 * Declares the Retrofit endpoints as suspend functions, so callers must run them from a coroutine.
 * They cover font locales with paged font lists, tattoo material groups for a device model with
 * paged material lists, guide help for a machine, and density options for a firmware. Each
 * response is read into a wrapper model by the Gson converter set up in NetworkApi.
 */
package com.fentevia.tattoogo.network

import com.fentevia.tattoogo.model.ApiPagerResponse
import com.fentevia.tattoogo.model.ApiResponseData
import com.fentevia.tattoogo.model.ApiResponseList
import com.fentevia.tattoogo.model.FontMaterialsClassify
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.model.HelpListByGuideModel
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.model.PrintDensityModel
import com.fentevia.tattoogo.model.TattooMaterials

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("api/font/locale")
    suspend fun getFontClassify(): ApiResponseData<ArrayList<FontMaterialsClassify>>

    /**
     * pageSize defaults to 20, and Retrofit leaves out a null query value. fontClassifyId is sent
     * under the name locale.
     */
    @GET("api/font/list")
    suspend fun getFontMaterialList(
        @Query("pageSize") pageSize: Int? = 20,
        @Query("pageNumber") pageNumber: Int,
        @Query("locale") fontClassifyId: String): ApiResponseData<ApiPagerResponse<ArrayList<FontTattooMaterials>>>

    @GET("api/material/getGroupsByModel")
    suspend fun getTattooClassify(@Query("adaptModel") adaptModel: String): ApiResponseList<ArrayList<MaterialsClassify>>

    /**
     * classifyId goes out as groupId. pageNumber has no default, so every caller must pass a page.
     */
    @GET("api/material/list")
    suspend fun getTattooMaterialList(
        @Query("pageSize") pageSize: Int? = 20,
        @Query("pageNumber") pageNumber: Int,
        @Query("groupId") classifyId: Int,
        @Query("parentId") parentId: Int): ApiResponseData<ApiPagerResponse<ArrayList<TattooMaterials>>>

    @GET("api/help/listByGuide")
    suspend fun getHelpListByGuide(@Query("machine") machine: String): ApiResponseData<ApiPagerResponse<ArrayList<HelpListByGuideModel>>>

    @GET("api/density/getDensityList")
    suspend fun getDensityList(@Query("firmware") firmware: String): ApiResponseList<ArrayList<PrintDensityModel>>
}
