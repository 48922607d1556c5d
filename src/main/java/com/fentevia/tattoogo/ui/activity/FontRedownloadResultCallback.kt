/*
 * Handles one font redownload result: on success it finds the first entry whose third value equals
 * the returned font type and refreshes that entry's pending label ids with the new font path; on
 * failure it only logs.
 */
package com.fentevia.tattoogo.ui.activity

import com.jalvemex.base.util.LogUtils

class FontRedownloadResultCallback(private val fontsToDownload: Map<String, Triple<String, String, String>>,
                                   private val pendingRefreshLabels: Map<String, List<String>>,
                                   private val activity: FreedomToEditActivity) : (Triple<Boolean, String, String>) -> Unit{
    override fun invoke(result: Triple<Boolean, String, String>) {
        // On failure the middle value carries the error text instead of a font path, so it is only
        // logged. With duplicate third values across entries, only the first matching key's labels
        // are refreshed.
        val (success, fontPath, originalFontType) = result
        if (success) {
            LogUtils.debugInfo("字体重新下载成功: originalFontType=$originalFontType, fontPath=$fontPath")
            // 找到所有需要刷新的标签，使用新路径刷新
            fontsToDownload.entries.find { it.value.third == originalFontType }?.key?.let { key ->
                val labelIds = pendingRefreshLabels[key] ?: emptyList()
                // A key with no pending list refreshes an empty list, which only logs a count of
                // zero.
                activity.refreshTextLabelsWithDownloadedFontForRedownload(labelIds, fontPath)
            }
        } else {
            LogUtils.debugInfo("字体重新下载失败: originalFontType=$originalFontType, 错误: $fontPath")
        }
    }
}
