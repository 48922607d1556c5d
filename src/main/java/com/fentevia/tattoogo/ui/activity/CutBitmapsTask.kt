/*
 * Private extension that passes the bitmap, its grid line counts and its size straight to the
 * activity's cutBitmapIntoGrid.
 */
package com.fentevia.tattoogo.ui.activity

import android.graphics.Bitmap

private fun PictureCuttingEqualActivity.cutBitmapsTask(
    originalBitmap: Bitmap,
    horizontalLines: Int,
    verticalLines: Int,
    bitmapWidth: Int,
    bitmapHeight: Int
) = cutBitmapIntoGrid(originalBitmap, horizontalLines, verticalLines, bitmapWidth, bitmapHeight)
