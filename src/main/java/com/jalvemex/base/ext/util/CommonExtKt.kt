/*
 * Extension helpers for an Android app that share no state. They cover unit conversion, clipboard
 * and accessibility-setting checks, click wiring, HTML parsing, storage in the app-specific
 * external files directory, formatting, launching other apps and image inspection. Every storage
 * or content lookup goes through Ktx.app's content resolver or getExternalFilesDir. Both
 * copyPdfToSandbox variants build a ".pdf" name, copy into a freshly wiped folder named after it,
 * and report the outcome only through their two callbacks. The JvmName lets Java callers reach
 * these as static methods of CommonExtKt.
 */
@file:JvmName("CommonExtKt")

package com.jalvemex.base.ext.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.view.clickNoRepeat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Read from the Context's display metrics on every access and never cached, so it follows
 * configuration changes such as rotation; screenHeight works the same way.
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * 获取屏幕高度
 * @return
 */
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

fun <T> T?.notNull(notNullAction: T.() -> Unit, nullAction: () -> Unit = {}) {
    // run returns Unit, which is non-null, so the elvis branch runs nullAction only when the
    // receiver itself is null, never because notNullAction produced nothing.
    this?.run(notNullAction) ?: nullAction()
}

/**
 * 转换dp 为 px
 */
fun Context.dp2px(dpValue: Double): Int {
    // Adding 0.5 before truncating rounds half up for positive values, e.g. 10 dp at density 2.75
    // gives 27.5 + 0.5 = 28.0, so 28 px.
    val scale = this.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 将px值转换为dip或dp值，保证尺寸大小不变
 */
fun Context.px2dp(px: Int): Int {
    val scale = this.resources.displayMetrics.density
    // px is divided by the Float density, so this is float division; 28 px at density 2.75 gives
    // 10.18 + 0.5 = 10.68, truncated to 10.
    return (px / scale + 0.5f).toInt()
}

/**
 * 转换dp 为 px
 */
fun View.dp2px(dpValue: Int): Int {
    // The View overloads apply the same half-up rounding using the view's own resources, so they
    // need no Context argument.
    val scale = this.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 转换dp 为 px
 */
fun View.dp2px(dpValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 将px值转换为dip或dp值，保证尺寸大小不变
 */
fun View.px2dp(px: Int): Int {
    val scale = this.resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

/**
 * 插入内容到系统剪贴板中
 *
 * @param text 内容
 */
fun Context.copyToClipboard(text: String, label: String = "XPrinter") {
    val clipData = ClipData.newPlainText(label, text)
    // clipboardManager may be null, in which case nothing is copied and no error is reported.
    val manager = this.clipboardManager
    manager?.setPrimaryClip(clipData)
}

/**
 * 检查服务是否开启辅助服务
 */
fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // 获取辅助功能的开启列表
    val value = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )
    // The enabled-services setting is one colon-separated string of component names, so splitting
    // on ':' yields one service per entry; only a non-null setting is fed to the splitter.
    val simpleStringSplitter = TextUtils.SimpleStringSplitter(':')
    if (value != null) {
        simpleStringSplitter.setString(value)
    }
    // Each entry is compared whole and case-insensitively, so serviceName must be the full
    // component name as stored in the setting, not a fragment of it.
    while (simpleStringSplitter.hasNext()) {
        //得到所有开启的辅助功能的String对象
        val next = simpleStringSplitter.next()
        //判断开启的服务中是否包含我们自定义的AccessibilityService
        if (next.equals(serviceName, true)) {
            return true
        }
    }
    return false
}

fun setOnClick(views: Array<View?>, onClick: (View) -> Unit) {
    // Null entries in the array are skipped, so callers can pass views that may not exist in the
    // current layout.
    for (view in views) {
        view?.setOnClickListener {
            onClick(it)
        }
    }
}

/**
 * interval defaults to 500 and is passed unchanged to clickNoRepeat for every non-null view; each
 * view gets its own listener.
 */
fun setOnClickNoRepeat(views: Array<View?>, interval: Long = 500, onClick: (View) -> Unit) {
    for (view in views) {
        view?.clickNoRepeat(interval) {
            onClick(it)
        }
    }
}

/**
 * A flag of 0 is Html.FROM_HTML_MODE_LEGACY.
 */
fun String.toHtml(
    flag: Int = 0
): Spanned = Html.fromHtml(this, flag)

/**
 * 拷贝指定 url pdf 文件到沙盒中
 * 沙盒: /Android/data/包名/files/ 目录下
 * @param block 沙盒pdf路劲
 */
@Throws(IOException::class)
fun Uri.copyPdfToSandbox(block: (File) -> Unit, blockThrowable: (Throwable) -> Unit) {
    // Results are delivered only through block or blockThrowable; nothing is returned to the
    // caller.
    if (this.toString().isNullOrEmpty()) {
        blockThrowable.invoke(Throwable("uri isNullOrEmpty"))
        return
    }
    var outputStream: FileOutputStream? = null // 初始化为 null
    var inputStream: InputStream? = null

    try {
        // openInputStream may return null; that case is not handled here but ends in the
        // file-name-rule failure branch below, after the name is worked out.
        inputStream = Ktx.app.contentResolver.openInputStream(this)
        // substringAfterLast('/') keeps only the last path segment in case the provider's display
        // name contains slashes.
        var displayName = this.getDisplayName()?.substringAfterLast('/')
        if (displayName.isNullOrEmpty()) {
            logE("Search for an empty PDF file name based on the uri -> $this")
        }
        //优化逻辑，如果uri 没有文件名，那么就进行截取最后一个 "/" 之后到取值 ，如果 文件没有 pdf 格式后缀 进行 处理
        logE("查出来的 displayName-" + displayName)
        if (displayName.isNullOrEmpty()) {
            val urlString = this.toString()
            val lastSlashIndex = urlString.lastIndexOf("/")

            if (lastSlashIndex == -1) {
                logE("lastIndexOf == -1")
                blockThrowable.invoke(Throwable("Failed to regenerate file name, lastIndexOf == -1"))
                return
            }

            val fileNameWithoutExtension = urlString.substring(lastSlashIndex + 1)
            val lastDotIndex = fileNameWithoutExtension.lastIndexOf(".")

            // Any existing extension is replaced, so "report.PDF" becomes "report.pdf"; the
            // comparison with ".pdf" elsewhere is case-sensitive, which is why this forces lower
            // case.
            displayName = if (lastDotIndex != -1) {
                val newFileName = fileNameWithoutExtension.substring(0, lastDotIndex)
                logD("转换文件格式后缀 大小写结果 $newFileName.pdf")
                "$newFileName.pdf"
            } else {
                "$fileNameWithoutExtension.pdf"
            }
        } else {

            // Names not ending in ".pdf" lose their last extension and gain ".pdf", e.g.
            // "scan.jpg" becomes "scan.pdf" and "notes" becomes "notes.pdf".
            if (!displayName.endsWith(".pdf")) {
                displayName = displayName.let { it.substringBeforeLast(".") }
                displayName += ".pdf"
            }

        }
        logD("$displayName--- pdf 文件名")
        if (inputStream != null && !displayName.isNullOrEmpty() && displayName!!.endsWith(".pdf")) {
            // The folder name is the display name cut at the first ".pdf", so "report.pdf" copies
            // into a folder "report" and "a.pdf.pdf" into folder "a"; each PDF gets its own
            // directory.
            val externalFilesDir =
                Ktx.app.getExternalFilesDir(displayName.substring(0, displayName.indexOf(".pdf")))
            logD("outputDir ${externalFilesDir?.absolutePath}")
            externalFilesDir?.let {
                if (it.exists()) {
                    logD("已经存在过这个pdf 删除后进行重新写入")
                    // The whole folder is wiped before writing, so it only ever holds the latest
                    // copy of this name; mkdirs then recreates it.
                    it.deleteRecursively()
                }
                it.mkdirs()
                val outputFile = File(externalFilesDir, displayName)
                if (outputFile.exists()) {
                    logD("pdf 文件已存在，进行删除后在创建一个新的拷贝")
                    outputFile.delete()
                }
                // The stream is kept in the outer var so the finally block can close it even when
                // copyTo throws.
                outputStream = FileOutputStream(outputFile)
                inputStream.copyTo(outputStream!!)
                // A zero-length result is treated as failure, so an empty source never reaches
                // block.
                if (outputFile.exists() && outputFile.length() > 0) {
                    block.invoke(outputFile)
                } else {
                    logE("文件拷贝失败或文件大小为0")
                    blockThrowable.invoke(Throwable("File copy failed or file size is 0"))
                }
            } ?: run {
                logE("copyPdfToSandbox outputDir is null")
                blockThrowable.invoke(Throwable("copyPdfToSandbox outputDir is null"))
            }

        } else {
            blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        blockThrowable.invoke(Throwable(e))
    } finally {
        // Both streams are closed here on every path, including the early returns, since finally
        // runs for those too.
        inputStream?.close() // 确保在 finally 块中关闭 inputStream
        outputStream?.close() // 确保在 finally 块中关闭 outputStream
    }

}

/**
 * Same naming and folder rules as the Uri variant, but the source is a File, so File.copyTo does
 * the copy and no stream needs closing.
 */
fun File.copyPdfToSandbox(block: (File) -> Unit, blockThrowable: (Throwable) -> Unit) {
    try {
        var displayName: String? = name
        // File.name is empty only for paths such as the root, so the fallback branch rarely
        // applies; it applies the same last-segment rule as the Uri variant.
        if(displayName.isNullOrEmpty()){
            val absolutePath = this.absolutePath
            val lastSlashIndex = absolutePath.lastIndexOf("/")

            if (lastSlashIndex == -1) {
                logE("lastIndexOf == -1")
                blockThrowable.invoke(Throwable("Failed to regenerate file name, lastIndexOf == -1"))
                return
            }

            val fileNameWithoutExtension = absolutePath.substring(lastSlashIndex + 1)
            val lastDotIndex = fileNameWithoutExtension.lastIndexOf(".")

            displayName = if (lastDotIndex != -1) {
                val newFileName = fileNameWithoutExtension.substring(0, lastDotIndex)
                logD("转换文件格式后缀 大小写结果 $newFileName.pdf")
                "$newFileName.pdf"
            } else {
                "$fileNameWithoutExtension.pdf"
            }
        }else if (!displayName.endsWith(".pdf")) {

            displayName = displayName.let { it.substringBeforeLast(".") }
            displayName += ".pdf"

        }
        logD("$displayName--- pdf 文件名")
        if ( !displayName.isNullOrEmpty() && displayName!!.endsWith(".pdf")) {
            val externalFilesDir =
                Ktx.app.getExternalFilesDir(displayName.substring(0, displayName.indexOf(".pdf")))
            logD("outputDir ${externalFilesDir?.absolutePath}")
            externalFilesDir?.let {
                if (it.exists()) {
                    logD("已经存在过这个pdf 删除后进行重新写入")
                    it.deleteRecursively()
                }
                it.mkdirs()
                // The target is deleted first because File.copyTo without overwrite throws if the
                // destination already exists.
                val outputFile = File(externalFilesDir, displayName)
                if (outputFile.exists()) {
                    logD("pdf 文件已存在，进行删除后在创建一个新的拷贝")
                    outputFile.delete()
                }
                //直接将拷贝指定的pdf文件copy到应用沙盒中
                this.copyTo(outputFile)

                if (outputFile.exists() && outputFile.length() > 0) {
                    block.invoke(outputFile)
                } else {
                    logE("文件拷贝失败或文件大小为0")
                    blockThrowable.invoke(Throwable("File copy failed or file size is 0"))
                }
            } ?: run {
                logE("copyPdfToSandbox outputDir is null")
                blockThrowable.invoke(Throwable("copyPdfToSandbox outputDir is null"))
            }

        } else {
            blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        blockThrowable.invoke(Throwable(e))
    }
}

/**
 * 通过Uri获取显示名称
 */
fun Uri.getDisplayName(): String? {
    // Any exception, such as a failed query or a missing path, is caught by runCatching, logged
    // below, and turned into a null result.
    val runCatching = runCatching {
        when (scheme) {
            "file" -> {
                // For file Uris the name is the last segment of the path; no resolver query is
                // made.
                val file = File(path)
                return@runCatching file.name
            }

            "content" -> {
                val contentResolver =
                    Ktx.app.contentResolver
                // For content Uris only the first row's DISPLAY_NAME is read; use closes the
                // cursor whether or not a name is found.
                val cursor = contentResolver.query(this@getDisplayName, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // A provider without a DISPLAY_NAME column yields null here, as do schemes
                        // other than file and content.
                        if (columnIndex != -1) {
                            return@runCatching it.getString(columnIndex)
                        }
                    }
                }
            }
        }
        return@runCatching null
    }
    runCatching.exceptionOrNull()?.apply {
        logE(this.toString())
    }
    return runCatching.getOrNull()
}


/**
 * 保存bitmap到沙盒里面的指定目录以及文件名
 *
 * @param folderName 目录名称
 * @param fileName   文件名称
 * @param fileExistsSkip 文件存在是否跳过保存文件
 * @return 文件路径，失败时为空字符串
 */
fun Bitmap.saveExternalSandbox(
    folderName: String? = "",
    fileName: String,
    fileExistsSkip: Boolean = false,
): String {
    // A null or empty folderName resolves to the root app-specific files directory; null storage
    // makes the function return "".
    val baseExternalFilesDir = Ktx.app.getExternalFilesDir(
        folderName
    ) ?: return ""

    val file = File(baseExternalFilesDir.absolutePath, fileName)
    try {
        // With fileExistsSkip, an existing file's path is returned without rewriting, so a
        // different bitmap under the same name is not saved.
        if (fileExistsSkip && file.exists()) {
            //文件已存在
            return file.absolutePath
        }
        val outputStream = FileOutputStream(file)
        // PNG is lossless, so the quality value 100 has no effect on output.
        this.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        return file.absolutePath
    } catch (e: IOException) {
        e.printStackTrace()
        return ""
    }
}

/**
 * 检查沙盒指定路径是否存在指定文件
 *
 * @param folderName 目录名称
 * @param fileName   文件名称
 * @return 已存在文件的路径，不存在时为空字符串
 */
fun checkExternalSandboxFileExists(folderName: String? = "", fileName: String): String {
    // Resolves folder and file exactly as saveExternalSandbox does, so the two pair up for a
    // save-once-then-reuse check.
    val sdCard = Ktx.app.getExternalFilesDir(folderName)
    if (sdCard != null) {
        val file = File(sdCard.absolutePath, fileName)
        if (file.exists()) {
            return file.absolutePath
        }
    }
    return ""
}

fun timestampToDateTime(timestamp: Long): String {
    // The timestamp is taken as seconds and scaled to milliseconds for Date; formatting uses the
    // device's default time zone and locale.
    val date = Date(timestamp * 1000)
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return sdf.format(date)
}

//字节大小 转 KB MB
fun formatFileSize(sizeBytes: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var size = sizeBytes.toDouble()
    var unitIndex = 0

    // The strict > keeps exactly 1024 bytes as "1024.00 B", while 1536 becomes 1.50 KB; dividing
    // stops at TB, so larger sizes show as many TB.
    while (size > 1024 && unitIndex < units.size - 1) {
        size /= 1024
        unitIndex++
    }

    // String.format uses the default locale, so the decimal separator may be a comma.
    return String.format("%.2f %s", size, units[unitIndex])
}

/**
 * 打开 QQ 应用
 *  Context 扩展
 */
fun Context.openQQApp(): Boolean {
    val packageName = "com.tencent.mobileqq"
    // getLaunchIntentForPackage returns null when the package is not installed or has no launcher
    // activity, which maps to false.
    val launchIntent = this.packageManager.getLaunchIntentForPackage(packageName)
    return if (launchIntent != null) {
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        this.startActivity(launchIntent)
        true
    } else {
        false
    }
}

/**
 * 打开 微信 应用
 *  Context 扩展
 */
fun Context.openWeChatApp(): Boolean {
    val packageName = "com.tencent.mm"
    val launchIntent = this.packageManager.getLaunchIntentForPackage(packageName)
    return if (launchIntent != null) {
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        this.startActivity(launchIntent)
        true
    } else {
        false
    }
}

/**
 * 打开 facebook 应用
 *  Context 扩展
 */
fun Context.openFacebookApp(): Boolean {
    // Unlike the other launchers, this relies on a custom-scheme view Intent; when no app handles
    // it startActivity throws and the catch returns false.
    val uri = Uri.parse("fb://root")
    return try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        this.startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 打开 whatsapp 应用
 *  Context 扩展
 */
fun Context.openWhatsAppApp(): Boolean {
    // Same launch-intent pattern as the other package launchers: true only when startActivity was
    // reached.
    val packageName = "com.whatsapp"
    val launchIntent = this.packageManager.getLaunchIntentForPackage(packageName)
    return if (launchIntent != null) {
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        this.startActivity(launchIntent)
        true
    } else {
        false
    }
}

/**
 * 打开 钉钉 应用
 *  Context 扩展
 */
fun Context.openDingTalkApp(): Boolean {
    val packageName = "com.alibaba.android.rimet"
    val launchIntent = this.packageManager.getLaunchIntentForPackage(packageName)
    return if (launchIntent != null) {
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        this.startActivity(launchIntent)
        true
    } else {
        false
    }
}

/**
 * 获取图片的长宽比例
 * 返回 width 宽的比例 ， height 高的比例
 *  View 扩展
 */
fun ImageView.widthHeightRatio(): Array<Float> {
    var widthRatio = 1f
    var heightRatio = 1f
    // Requires a drawable to be set on the view; non-bitmap drawables skip the calculation and
    // return 1f for both ratios.
    val drawable: Drawable = this.drawable
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // 获取 ImageView 的显示范围
        val displayRect = Rect()
        getGlobalVisibleRect(displayRect)
        // 计算适应 ImageView 的缩放比例
        val scaleX = width.toFloat() / bitmap.width
        val scaleY = height.toFloat() / bitmap.height
        // The smaller scale fits the whole bitmap inside the view, e.g. a 1000x500 view with a
        // 2000x2000 bitmap gives scale 0.25, so 500x500.
        val scale = Math.min(scaleX, scaleY)
        // 计算缩放后图片的实际显示范围
        val scaledWidth = bitmap.width * scale
        val scaledHeight = bitmap.height * scale
        // 计算缩放后图片与可见范围的比例
        val imageViewWidth = displayRect.right - displayRect.left
        val imageViewHeight = displayRect.bottom - displayRect.top
        // Ratio of fitted image size to the visible rectangle; in the example above, fully
        // visible, widthRatio is 500/1000 = 0.5 and heightRatio 500/500 = 1.0.
        val widthGapSize = (scaledWidth.toInt()) / imageViewWidth.toFloat()
        val heightGapSize = (scaledHeight.toInt()) / imageViewHeight.toFloat()
        widthRatio = widthGapSize
        heightRatio = heightGapSize
        logD("widthRatio -> $widthRatio, heightRatio->$heightRatio")
    }
    return arrayOf(widthRatio, heightRatio)
}
/**
 * 判断 Bitmap 是否为空白
 *
 *  Bitmap 扩展
 */
fun Bitmap.isBlankBitmap(): Boolean {
    // 遍历所有像素
    for (x in 0 until width) {
        for (y in 0 until height) {
            // Scans column by column and returns on the first pixel whose red, green or blue is
            // below 255; alpha is ignored, so transparent white counts as blank but transparent
            // black does not.
            val pixel = getPixel(x, y)
            // 如果发现非白色像素，则认为图片不是空白的
            if (Color.red(pixel) != 255 || Color.green(pixel) != 255 || Color.blue(pixel) != 255) {
                return false
            }
        }
    }
    // 如果所有像素都是白色，则认为图片是空白的
    return true
}
