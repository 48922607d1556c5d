/*
 * Parcelable row and column counts, defaulting to a single 1×1 cell.
 */
package com.fentevia.tattoogo.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EqualCutParParamBean(
    var rowCount: Int = 1,
    var columnCount: Int = 1,
) : Parcelable
