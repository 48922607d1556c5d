/*
 * Saves a bitmap as a PNG in the shared Pictures collection and loads bitmaps from a path through
 * Glide. Saving uses a MediaStore insert on Android 10 (Q) and later and a plain file in the
 * public Pictures directory before that. It then compresses into whichever stream it got and
 * reports the outcome by toast and by return value. Loading runs a Glide request under a 5000 ms
 * timeout and turns a thrown failure into null.
 */
package com.fentevia.tattoogo.ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.util.DateUtil
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * 保存图片到相册
 * @param context Context
 */
fun Bitmap.saveImageToGallery(
    context: Context,
    fileName: String = "Tattoo_" + UnitManager.getRatioDpi() + "_" + DateUtil.getPatternDate("yyyyMMdd") + "_" + System.currentTimeMillis() + ".png",
    isShowToast: Boolean = true,
): Boolean {
    // The default fileName is evaluated on each call, so every save gets a fresh millisecond
    // timestamp. From Q on, the image is registered through MediaStore under RELATIVE_PATH
    // Pictures rather than written by path.
    val fos: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                fileName
            )
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES
            )
        }
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        // insert can return null; then no stream is opened and fos stays null, which leads to the
        // failure branch below.
        uri?.let {
            context.contentResolver.openOutputStream(uri)
        }
    } else {
        // 获取保存路径
        val imagesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val imageFile = File(imagesDir, fileName)
        FileOutputStream(imageFile)
    }
    // 保存图片
    fos?.use {
        // PNG is lossless, so the quality value 100 does not change the output; use closes the
        // stream before true is returned.
        this.compress(Bitmap.CompressFormat.PNG, 100, it)
        // 显示吐司
        if (isShowToast) {
            Toaster.showShort(Ktx.app.getString(R.string.downloaded_system_album))
        }
        return true
    }
    // Reached only when no output stream was obtained.
    if (isShowToast) {
        Toaster.show(Ktx.app.getString(R.string.operation_failed))
    }
    return false
}


/**
 * Both functions take a String? and a Boolean, so on the JVM they would share one signature; this
 * name keeps the extension distinct.
 */
@JvmName("getBitmapFromPathExt")
suspend fun String?.getBitmapFromPath(originalPicture: Boolean = true): Bitmap? =
    getBitmapFromPath(this, originalPicture)

suspend fun getBitmapFromPath(path: String?, originalPicture: Boolean = true): Bitmap? {
    // The result is null when the block does not finish within 5000 ms, or when loading throws.
    return withTimeoutOrNull(5000) {
        try {
            val bitmap = Glide.with(Ktx.app)
                .asBitmap()
                .load(path)
                .apply(
                    if (originalPicture) {
                        // With originalPicture, the override to SIZE_ORIGINAL asks Glide to decode
                        // at source dimensions; both branches prefer ARGB_8888.
                        RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    } else {
                        RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                    }
                )
                .submit()
                .get()
            // Tags the bitmap with the display's density so drawing code that scales by density
            // treats it as native to this screen.
            bitmap?.setDensity(Ktx.app.resources.displayMetrics.densityDpi)
            bitmap
        } catch (e: Throwable) {
            null
        }
    }
}
