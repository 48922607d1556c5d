/*
 * Describes a downloadable font material with its server fields and its local download state;
 * LitePal stores it, and it can be passed as a Parcelable.
 */
package com.fentevia.tattoogo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

@Parcelize
data class FontTattooMaterials(
    val id: Int,
    val sort: Int,
    val isNew: Boolean,
    val fontValue: String?,
    @Column(unique = true)
    val fontName: String?,
    val fontUrl: String?,
    val fontCover: String?,
    val createTime: String?,
    val fontLocale: String?,
    var localPath: String,
    var isDownload: Boolean = false,
    var isDowning: Boolean = false,
    var downPercent: Int = 0,
    var useFonts: Boolean = false

) : LitePalSupport(), Parcelable
