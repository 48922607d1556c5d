/*
 * Describes a font category by its name, locale and selection flag.
 */
package com.fentevia.tattoogo.model

data class FontMaterialsClassify(
    val name: String = "",
    val locale: String = "",
    var select: Boolean = false
) {

    private var isSelectClassify: Boolean = false

    fun getShowName(): String {
        return name
    }

    /**
     * Returns the public select field, which is separate from the private flag that
     * setSelectClassify sets.
     */
    fun isSelectClassify(): Boolean {
        return select
    }


    fun setSelectClassify(selectClassify: Boolean) {
        isSelectClassify = selectClassify
    }
}
