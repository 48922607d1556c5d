/*
 * Measures the blank margin on each side of an image and centers an image on a white canvas. Each
 * distance function scans lines inward from one edge and stops at the first line with a pixel
 * whose exact ARGB value differs from color. A null color stops at the first line, and a bitmap
 * made entirely of that color returns its full height or width.
 */
package com.fentevia.tattoogo.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.math.min

class BitmapUtils {
    companion object {
        fun getDistanceFromTop(bitmap: Bitmap, color: Int? = Color.WHITE): Int {
            val height = bitmap.height
            val width = bitmap.width
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val pixel = bitmap.getPixel(x, y)
                    // The comparison is exact, so transparent or off-white pixels count as
                    // content.
                    if (color == null || pixel != color) {
                        // Example: a 100-pixel-tall bitmap whose top three rows are pure white
                        // returns 3.
                        return y
                    }
                }
            }
            return height // 如果没有非指定颜色的行，则返回图像的高度
        }

        fun getDistanceFromBottom(bitmap: Bitmap, color: Int? = Color.WHITE): Int {
            val height = bitmap.height
            val width = bitmap.width
            for (y in (height - 1) downTo 0) {
                for (x in 0 until width) {
                    val pixel = bitmap.getPixel(x, y)
                    if (color == null || pixel != color) {
                        // Converts the row index to a count of rows below it: height 100 with the
                        // last content row at y = 95 gives 100 - 95 - 1 = 4.
                        return height - y - 1
                    }
                }
            }
            return height // 如果没有非指定颜色的行，则返回图像的高度
        }

        fun getDistanceFromLeft(bitmap: Bitmap, color: Int? = Color.WHITE): Int {
            val height = bitmap.height
            val width = bitmap.width
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val pixel = bitmap.getPixel(x, y)
                    if (color == null || pixel != color) {
                        return x
                    }
                }
            }
            return width // 如果没有非指定颜色的列，则返回图像的宽度
        }

        fun getDistanceFromRight(bitmap: Bitmap, color: Int? = Color.WHITE): Int {
            val height = bitmap.height
            val width = bitmap.width
            for (x in (width - 1) downTo 0) {
                for (y in 0 until height) {
                    val pixel = bitmap.getPixel(x, y)
                    if (color == null || pixel != color) {
                        // Same conversion as getDistanceFromBottom, counted in columns from the
                        // right edge.
                        return width - x - 1
                    }
                }
            }
            return width // 如果没有非指定颜色的列，则返回图像的宽度
        }

        fun createCenteredBitmap(width: Int, height: Int, bitmapB: Bitmap): Bitmap {
            // 创建一个指定大小的空白Bitmap图像
            var resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // 创建一个画布来绘制Bitmap B
            val canvas = Canvas(resultBitmap)
            // 绘制白色背景
            canvas.drawColor(Color.WHITE)

            // 计算缩放比例和位置
            val scaleX = width / bitmapB.width.toFloat()
            val scaleY = height / bitmapB.height.toFloat()

            // 只在图像放不下时缩小，不放大
            var scale = 1f
            if (scaleX < 1f || scaleY < 1f) {
                // The smaller ratio keeps the aspect ratio: a 400x100 source into 200x100 gives
                // scaleX 0.5 and scaleY 1, so scale 0.5 and a 200x50 image.
                scale = min(scaleX, scaleY)
            }

            val scaledWidth = (bitmapB.width * scale).toInt()
            val scaledHeight = (bitmapB.height * scale).toInt()

            // These are centering offsets in output pixels; in the example above, dx = 0 and dy =
            // 25.
            val dx = (width - scaledWidth) / 2f
            val dy = (height - scaledHeight) / 2f

            // 创建缩放矩阵
            val scaleMatrix = Matrix()
            if (scale != 1f)
                scaleMatrix.postScale(scale, scale)
            // postTranslate is applied after the scale, so dx and dy are not themselves scaled.
            scaleMatrix.postTranslate(dx, dy)
            // 绘制Bitmap B到画布上
            canvas.drawBitmap(bitmapB, scaleMatrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            return resultBitmap
        }
    }
}
