/*
 * Describes one material category with names in several languages, an ordering value, a status and
 * a mutable select flag that holds its selection state.
 */
package com.fentevia.tattoogo.model

import com.fentevia.tattoogo.util.LangSP

data class MaterialsClassify(
    val code: String? = "",
    val nameCode: String? = "",
    val name: String,
    val nameEn: String? = null,
    val nameFr: String? = null,
    val nameDe: String? = null,
    val nameIt: String? = null,
    val namePt: String? = null,
    val id: Int,
    val sort: Int? = 0,
    val status: Int? = 0,
    var select: Boolean = false
) {
    private var isSelectClassify = false

    fun setSelectClassify(isSelectClassify: Boolean) {
        this.isSelectClassify = isSelectClassify
    }

    fun isSelectClassify(): Boolean {
        return this.select
    }

    // Localized name for the current language, falling back to the default name
    fun getShowName(): String {
        // LangSP().lang picks the name: 0 gives name, 3 to 6 give the German, French, Italian and
        // Portuguese names, and any other value gives nameEn.
        val list = when (LangSP().lang) {
            0 -> name
            3 -> nameDe
            4 -> nameFr
            5 -> nameIt
            6 -> namePt
            else -> nameEn
        }
        // For example, lang 4 with nameFr set to "" returns name.
        return if (list.isNullOrEmpty()) {
            name
        } else {
            list
        }
    }

}
