/*
 * Holds one document entry whose name and time are derived from its path when the object is made
 * and are not refreshed later; for a missing file lastModified gives 0, so fileTime shows the
 * start of the epoch in local time.
 */
package com.fentevia.tattoogo.entity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A local document in the list: path, name and last-modified time read from the file when the
 * entry is made. isSelect is the row's check state in manage mode.
 */
data class FileInfo(
    val filePath: String,
    var isSelect: Boolean = false,
) {
    /**
     * Declared in the body, so fileName and fileTime are left out of equals, hashCode and copy;
     * entries with the same path and check state are equal.
     */
    val fileName: String = File(filePath).name

    // e.g. 2024-05-01 13:45
    val fileTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        .format(Date(File(filePath).lastModified()))
}
