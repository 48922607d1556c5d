/*
 * Logs one font file's download progress as a debug line, so 42 is written as 42%.
 */
package com.fentevia.tattoogo.ui.activity

import com.jalvemex.base.util.LogUtils

class FontDownloadProgressLogger(
    private val fileName: String
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val p = progress
        LogUtils.debugInfo("下载字体进度: $fileName - $p%")
    }
}
