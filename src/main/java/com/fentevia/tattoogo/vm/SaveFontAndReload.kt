/*
 * Saves the font record first, then reloads the model's database font list.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.model.FontTattooMaterials

suspend fun saveFontAndReload(fontData: FontTattooMaterials, model: FreedomToEditViewModel){
    fontData.save()
    model.loadDBFontList()
}
