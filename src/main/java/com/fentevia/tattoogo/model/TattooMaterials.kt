/*
 * One tattoo material item; Gson maps the JSON keys heigh and url_preview onto height and
 * urlPreview.
 */
package com.fentevia.tattoogo.model

import com.google.gson.annotations.SerializedName

data class TattooMaterials(
    val code: String?,
    val width: Int,
    @SerializedName("heigh") val height: Int,
    val createTime: String?,
    val groupId: Int,
    val name: String?,
    @SerializedName("url_preview") val urlPreview: String?,
    val url: String?
)
