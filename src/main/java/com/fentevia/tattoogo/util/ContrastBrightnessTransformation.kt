/*
 * A Glide transformation that changes contrast and brightness by multiplying each color channel by
 * a factor and adding an offset. transform works on a mutable ARGB_8888 copy of the input and
 * keeps its size. The disk cache key, equals and hashCode all come from the same two values, so
 * Glide treats transformations with equal settings as interchangeable.
 */
package com.fentevia.tattoogo.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ContrastBrightnessTransformation(
    private val contrast: Float,
    private val brightness: Float
) : BitmapTransformation() {

    companion object {
        private const val ID = "com.fentevia.tattoogo.ContrastBrightnessTransformation"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Joins the values as text: contrast 10 and brightness 5 give ID followed by "10.05.0".
        val cacheKey = ID + contrast + brightness
        messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val output = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(output)
        val paint = Paint()

        val colorMatrix = ColorMatrix()
        // Contrast 0 leaves the channels unchanged, 50 doubles them and -50 zeroes them;
        // brightness 10 adds 51 to each channel.
        val contrastMatrix = contrast / 50f + 1f
        val brightnessMatrix = brightness * 255f / 50f

        // Adjust contrast and brightness
        val matrix = ColorMatrix(
            floatArrayOf(
                contrastMatrix,
                0f,
                0f,
                0f,
                brightnessMatrix,
                0f,
                contrastMatrix,
                0f,
                0f,
                brightnessMatrix,
                0f,
                0f,
                contrastMatrix,
                0f,
                brightnessMatrix,
                0f,
                0f,
                0f,
                1f,
                0f
            )
        )
        colorMatrix.set(matrix.array)

        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        // The matrix maps R, G and B to factor times channel plus offset, clamped to 0..255, while
        // alpha passes through unchanged.
        canvas.drawBitmap(output, 0f, 0f, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is ContrastBrightnessTransformation && other.contrast == contrast && other.brightness == brightness
    }

    override fun hashCode(): Int {
        return -601495068 + (contrast * 1000).toInt() + (brightness * 1000).toInt()
    }
}
