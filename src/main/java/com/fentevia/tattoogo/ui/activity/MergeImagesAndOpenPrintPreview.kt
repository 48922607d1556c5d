/*
 * Merges imagePathsList into one bitmap, then opens print preview with it.
 */
package com.fentevia.tattoogo.ui.activity

suspend fun PictureCuttingActivity.mergeImagesAndOpenPrintPreview() {
    val bitmap = mergeImagesToBitmap(imagePathsList)
    openPrintPreviewWithBitmap(bitmap)
}
