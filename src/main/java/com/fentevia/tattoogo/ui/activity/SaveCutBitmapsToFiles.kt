/*
 * Writes each cut bitmap as a PNG into the app's print_cut_equal external files directory and
 * returns the paths that were written. It first deletes every existing cut_ file there, so only
 * the newest set remains. Names carry a millisecond timestamp and a three-digit 1-based index,
 * e.g. index 0 becomes _001. A bitmap that fails to write is logged and left out of the result,
 * and every input bitmap is recycled afterwards.
 */
package com.fentevia.tattoogo.ui.activity

import android.graphics.Bitmap

import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD

import java.io.File
import java.io.FileOutputStream

internal suspend fun saveCutBitmapsToFiles(cutBitmaps: List<Bitmap>): List<String> {
    val imagePaths = mutableListOf<String>()

    // 使用外部存储的私有目录
    val externalDir = Ktx.app.getExternalFilesDir("print_cut_equal")
    val saveDir = File(externalDir?.absolutePath ?: "")

    if (!saveDir.exists()) {
        saveDir.mkdirs()
    }

    // 清理旧的切割图片文件
    saveDir.listFiles()?.forEach { file ->
        if (file.isFile && file.name.startsWith("cut_")) {
            file.delete()
            logD("删除旧切割图片: ${file.name}")
        }
    }

    logD("保存路径: ${saveDir.absolutePath}")

    // 逐个保存位图文件
    cutBitmaps.forEachIndexed { index, bitmap ->
        val timestamp = System.currentTimeMillis()
        val fileName = "cut_${timestamp}_${String.format("%03d", index + 1)}.png"
        val file = File(saveDir, fileName)

        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            imagePaths.add(file.absolutePath)
            logD("保存切割图片: ${file.absolutePath}")
        } catch (e: Exception) {
            e.printStackTrace()
            logD("保存图片失败: ${e.message}")
        }
    }

    // 回收位图内存
    cutBitmaps.forEach { it.recycle() }

    return imagePaths
}
