/*
 * Builds a one-item list of LocalMedia for an image file, with width and height read from the file
 * header. The sizes are swapped when EXIF orientation says the picture is turned a quarter turn.
 * An empty path gives an empty list.
 */
package com.fentevia.tattoogo.util

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.IOException

class ProcessPicUtils {
    companion object {
        fun processPic(path: String): ArrayList<LocalMedia> {
            val list = ArrayList<LocalMedia>()
            if (!TextUtils.isEmpty(path)) {
                val opts = BitmapFactory.Options()
                // Only bounds are decoded, so no pixel memory is allocated and outWidth and
                // outHeight are filled; they stay -1 when the file cannot be decoded.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, opts)
                var width = opts.outWidth
                var height = opts.outHeight
                try {
                    val exifInterface = ExifInterface(path)
                    val orientation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    // Example: a 4000x3000 header tagged ROTATE_90 is reported as 3000 wide and
                    // 4000 tall. Other orientations, including flips and ROTATE_180, keep the raw
                    // sizes.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270 -> {
                            val temp = width
                            width = height
                            height = temp
                        }
                    }
                } catch (e: IOException) {
                    // If EXIF cannot be read, the unrotated header sizes are kept and the item is
                    // still added.
                    e.printStackTrace()
                }
                val localMedia = LocalMedia()
                localMedia.path = path
                // The MIME type and the zero duration are set for every path, whatever the file
                // holds.
                localMedia.mimeType = "image/jpeg"
                localMedia.width = width
                localMedia.height = height
                localMedia.duration = 0
                list.add(localMedia)
            }
            return list
        }
    }
}
