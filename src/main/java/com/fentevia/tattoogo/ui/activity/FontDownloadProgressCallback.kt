/*
 * Logs each font download progress value through the debug logger, tagged with the file name it
 * was built with.
 */
package com.fentevia.tattoogo.ui.activity

import com.jalvemex.base.util.LogUtils

class FontDownloadProgressCallback(private val extractedFileName: String) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        LogUtils.debugInfo("重新下载字体进度: ${extractedFileName} - ${progress}%")
    }
}
