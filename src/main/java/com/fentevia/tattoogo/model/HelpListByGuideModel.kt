/*
 * Holds one help entry; a type equal to TYPE_PDF marks it as a PDF.
 */
package com.fentevia.tattoogo.model

data class HelpListByGuideModel(
    val answer: String,
    val createTime: String,
    val id: Int,
    val type: String,
    val title: String,
) {
    companion object {
        const val TYPE_PDF = "4"
    }
}
