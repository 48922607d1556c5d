/*
 * Suspending wrapper that returns loadBitmapSafely's bitmap for the path, or null.
 */
package com.fentevia.tattoogo.ui.activity

import android.graphics.Bitmap

private suspend fun PictureCuttingEqualActivity.loadOriginalBitmap(imagePath: String): Bitmap? =
    loadBitmapSafely(imagePath)
