package com.jalvemex.base.ext.util

import android.net.Uri
import java.io.File

/**
 * 本地路径的文件名(含后缀)，网络地址或content地址为空字符串
 */
fun getFileName(path: String): String {
    val scheme = Uri.parse(path).scheme
    if (scheme != null && scheme != "file") return ""
    return File(path.removePrefix("file://")).name
}

@JvmName("fileNameOfPath")
fun String.getFileName(): String = getFileName(this)

val String.fileName: String
    @JvmName("pathFileName") get() = getFileName(this)

/**
 * 网络地址最后一段路径作为文件名，不含查询参数
 */
fun String.getUrlFileName(): String {
    return Uri.parse(this).lastPathSegment ?: substringBefore('?').substringAfterLast('/')
}
