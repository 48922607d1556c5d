package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.model.FontTattooMaterials
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 自由编辑的ViewModel
 */
class FreedomToEditViewModel {

    private suspend fun collectFontDownload(
        externalFilesDir: File,
        actualFileName: String,
        fontUrl: String,
        onProgressUpdate: (Int) -> Unit,
        fontType: String,
        fontId: String
    ) {
        // Runs on the IO dispatcher because of flowOn below, while collection stays in the
        // caller's context. Each emitted Triple is (success, file path or error message,
        // fontType).
        flow {
            // Get the absolute path of the font file
            val fontFile = File(externalFilesDir, "$actualFileName.ttf")
            val fontFilePath = fontFile.absolutePath

            // Check and create file if necessary
            if (!ensureFileExists(fontFilePath)) {
                emit(Triple(false, "无法创建文件", fontType))
                return@flow
            }

            downloadFileWithProgress(fontUrl, fontFile, onProgressUpdate)

            //check the file is valid and not corrupted
            if (isValidFontFile(fontFile)) {
                emit(Triple(true, fontFile.path, fontType))
            } else {
                // Removes the rejected file so it does not stay on disk.
                if (fontFile.exists()) fontFile.delete()
                emit(Triple(false, "下载的字体文件无效或损坏", fontType))
            }
        }.flowOn(Dispatchers.IO)
            // Keep handling for exceptions
            .catch { e ->
                e.printStackTrace()
                // A thrown error becomes a failure result, so the collector still publishes an
                // outcome. catch only covers upstream steps, not the collectLatest block.
                emit(Triple(false, e.message.toString(), fontType))
            }
            .onStart {
            }
            .onCompletion {
            }
            // The collect here handles the result of the font loading
            .collectLatest { result ->
                if (result.first) {
                    // A non-numeric fontId falls back to the current millis cut to Int, which
                    // keeps only the low 32 bits and can be negative.
                    val fontState = FontTattooMaterials(
                        id = fontId.toIntOrNull() ?: System.currentTimeMillis()
                            .toInt(),
                        itemNumber = 0,
                        local = false,
                        name = "",
                        fontName = actualFileName,
                        url = fontUrl,
                        type = "",
                        createdAt = System.currentTimeMillis().toString(),
                        updatedAt = "",
                        identifier = result.second,
                        inUse = true,
                        is_Free = false,
                        price = 100,
                        dataUpdate = false
                    )
                    add2LocalDB(fontState)
                }
                // Published for both outcomes. On success this happens after add2LocalDB returns.
                _fontDownloadResult.value = result
            }
    }

}
