/*
 * Downloads the image at imageUrl into a "downloaded_images" folder in the app cache. It then
 * hands the file's absolute path to callback, or null if the download fails. run() does the
 * blocking network and file work on Dispatchers.IO. The view model's loading dialog is shown when
 * collection starts and dismissed when it ends. Download exceptions become a null emission, so
 * callers see null rather than an exception.
 */
package com.fentevia.tattoogo.vm

import com.jalvemex.base.Ktx
import com.jalvemex.base.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

 internal class DownloadImageToLocal(
    private val imageUrl: String,
    private val viewModel: com.fentevia.tattoogo.vm.FreedomToEditViewModel,
    private val callback: (String?) -> Unit
) {
    /**
     * Suspends until the download is collected; onStart and onCompletion sit after flowOn, so the
     * dialog updates run in the caller's context, not on IO.
     */
    suspend fun run() {
        flow {
            try {
                // 创建临时文件
                val cacheDir = File(Ktx.app.cacheDir, "downloaded_images")
                
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                
                // Millis plus the URL hash with its minus sign removed, e.g. hash -123 gives
                // "img_<millis>_123.jpg", so repeat downloads of one URL get separate files.
                val fileName = "img_${System.currentTimeMillis()}_${imageUrl.hashCode().toString().replace("-", "")}.jpg"
                val tempFile = File(cacheDir, fileName)
                
                LogUtils.debugInfo("开始下载图片: $imageUrl")
                LogUtils.debugInfo("本地保存路径: ${tempFile.absolutePath}")
                
                // Timeouts are in milliseconds: 10 s to connect, 30 s per read; expiry throws into
                // the catch below.
                URL(imageUrl).openConnection().apply {
                    connectTimeout = 10000
                    readTimeout = 30000
                }.getInputStream().use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
                
                // An empty response still creates the file, so the length check turns it into
                // null.
                if (tempFile.exists() && tempFile.length() > 0) {
                    LogUtils.debugInfo("图片下载成功: ${tempFile.absolutePath}")
                    emit(tempFile.absolutePath)
                } else {
                    LogUtils.debugInfo("图片下载失败: 文件不存在或为空")
                    emit(null)
                }
                
            } catch (e: Exception) {
                LogUtils.debugInfo("图片下载异常: ${e.message}")
                emit(null)
            }
        }.flowOn(Dispatchers.IO)
            .onStart {
                viewModel.loadingChange.showDialog.value = ""
            }.onCompletion {
                // Runs after success or failure alike, so the dialog always closes.
                viewModel.loadingChange.dismissDialog.value = true

            }
            .catch { e ->
                e.printStackTrace()
                emit(null)
            }
            .collectLatest { output ->
                callback(output)
            }
    }
}
