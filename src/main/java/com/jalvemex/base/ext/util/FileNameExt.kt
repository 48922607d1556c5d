/*
 * Gets file names from paths. A file: path or a plain path gives its last segment, a path with any
 * other scheme gives an empty string, and an address gives its last path segment without query or
 * fragment.
 */
package com.jalvemex.base.ext.util

import java.io.File

private val URI_SCHEME = Regex("^[A-Za-z][A-Za-z0-9+.-]*:")

/**
 * 本地路径的文件名(含后缀)，网络地址或content地址为空字符串
 */
fun getFileName(path: String): String {
    if (path.startsWith("file://")) return File(path.removePrefix("file://")).name
    if (URI_SCHEME.containsMatchIn(path)) return ""
    return File(path).name
}

@JvmName("fileNameOfPath")
fun String.getFileName(): String = getFileName(this)

val String.fileName: String
    @JvmName("pathFileName") get() = getFileName(this)

/**
 * 网络地址最后一段路径作为文件名，不含查询参数
 */
fun String.getUrlFileName(): String {
    return substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')
}
