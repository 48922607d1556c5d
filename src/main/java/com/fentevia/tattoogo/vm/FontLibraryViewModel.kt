/*
 * Supplies the font library screen with font materials and downloads font files.
 * getFontMaterialList reads local LitePal rows for the downloaded tab, or pages through the API.
 * Either way it marks the item matching currentFontName, adds to the shared `data` list, and
 * publishes a ListDataUiState. Network pages are merged with the fontDBList snapshot, which an IO
 * coroutine launched just before each request fills in. filterData reads whatever that snapshot
 * holds when the response arrives. downloadFontMaterials writes the file under the external
 * font_library directory, reports progress on the main thread, and publishes the saved path, or an
 * empty string on failure.
 */
package com.fentevia.tattoogo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.request
import com.jalvemex.base.ext.util.checkExternalSandboxFileExists
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logW
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.network.getApiService
import com.fentevia.tattoogo.network.stateCallback.ListDataUiState
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.litepal.LitePal

class FontLibraryViewModel : BaseViewModel() {

    /**
     * The value "downloaded_tab" routes loading to the local database; any other value is sent as
     * fontClassifyId.
     */
    var classifyId: String = ""

    /**
     * Last page number returned by the server; a load-more request asks for pageNum + 1.
     */
    private var pageNum = 0

    /**
     * Each load marks the first item with this fontName as useFonts; resetSelectedFont replaces
     * it.
     */
    var currentFontName: String = ""

    /**
     * Accumulated list shown by the screen: cleared on refresh or database load, appended to page
     * by page.
     */
    val data: ArrayList<FontTattooMaterials> = ArrayList()

    private var _resetAdapter = MutableLiveData<Boolean>()
    /**
     * Set to true by resetSelectedFont after useFonts flags change in place on items already in
     * `data`.
     */
    var resetAdapter: LiveData<Boolean> = _resetAdapter

    /**
     * Snapshot of every saved row; null until the first loadDBFontList coroutine finishes.
     */
    var fontDBList: List<FontTattooMaterials>? = null

    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////
    private val _fontMaterialsData = MutableLiveData<ListDataUiState<FontTattooMaterials>>()
    /**
     * On network success listData holds only the newly fetched page, while `data` holds every
     * page; on the database path listData is `data` itself.
     */
    var fontMaterialsData: LiveData<ListDataUiState<FontTattooMaterials>> = _fontMaterialsData

    private val _fontMaterialsSaveResult = MutableLiveData<String>()
    /**
     * Holds the local file path on success or when the file already exists, and an empty string on
     * failure.
     */
    var fontMaterialsSaveResult: LiveData<String> = _fontMaterialsSaveResult

    ///////////////////////////////////////////////////////////////////////////
    // 逻辑区域
    ///////////////////////////////////////////////////////////////////////////
    private fun getUsersByPage(isRefresh: Boolean) {
        // `where()` with no conditions, so every saved row is returned.
        val list = LitePal.where().find(FontTattooMaterials::class.java)
        data.clear()
        // Built-in entry for the bundled font, always placed at index 0 ahead of the database
        // rows.
        val noClassifyFont = FontTattooMaterials(
            -1, 0, false,
            "",
            "Alibaba-PuHuiTi-Medium.ttf",
            "",
            "",
            "",
            "",
            Ktx.app.assets.toString(), true,
            false,
            useFonts = currentFontName == "Alibaba-PuHuiTi-Medium.ttf"
        )
        // 这里需要设置 use fonts
        data.add(0, noClassifyFont)
        // 设置usefonts
        list.find { it.fontName == currentFontName }?.apply {
            // Only the first matching row is marked; the others keep their stored flag.
            useFonts = true
        }
        data.addAll(list)
        // isEmpty counts database rows only, so it can be true while `data` still holds the
        // built-in entry.
        val dataState = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = list.isEmpty(),
            hasMore = fontDBList?.let {
                // For example, 3 rows here and 3 in fontDBList gives hasMore false; a null
                // fontDBList gives true.
                list.size != it.size
            } ?: true,
            isFirstEmpty = list.isEmpty(),
            listData = data,
            pageNumber = 1,
            totalPage = fontDBList?.size ?: 0
        )
        _fontMaterialsData.value = dataState
    }

    fun getFontMaterialList(isRefresh: Boolean) {
        // The downloaded tab never touches the network.
        if (classifyId == "downloaded_tab") {
            getUsersByPage(isRefresh)
            return
        }
        // Runs asynchronously, so the request below can finish before the snapshot is replaced.
        loadDBFontList()
        //发起请求
        request(
            block = {
                getApiService().getFontMaterialList(
                    pageNumber = if (isRefresh) 1 else pageNum + 1,
                    fontClassifyId = classifyId
                )
            },
            success = {
                pageNum = it.pageNumber
                val list = it.list ?: arrayListOf()
                //封装一个 UiState，包含了页面所需要的各种数据状态
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = list.isEmpty(),
                    hasMore = !it.lastPage,
                    isFirstEmpty = it.firstPage && list.isEmpty(),
                    listData = list,
                    pageNumber = it.pageNumber,
                    totalPage = it.totalPage,
                )
                if (isRefresh) {
                    // Only a refresh clears; load-more appends the new page after existing items.
                    data.clear()
                }
                // 标记已下载到本地的字体
                filterData(list)

                // 这里需要设置 use fonts
                list.find { it.fontName == currentFontName }?.apply { useFonts = true }
                data.addAll(list)
                _fontMaterialsData.value = listDataUiState
            },
            error = {
                val listDataUiState = ListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf<FontTattooMaterials>()
                )
                _fontMaterialsData.value = listDataUiState
            }
        )
    }

    /**
     * For each saved row, the first list item with the same fontName is flagged downloaded and
     * given the saved localPath; with a null snapshot nothing changes.
     */
    private fun filterData(list: List<FontTattooMaterials>) {
        fontDBList?.forEach { tmpItem ->
            val finditem = list.find { tmpItem.fontName == it.fontName }
            finditem?.also {
                it.isDownload = true
                it.isDowning = false
                it.localPath = tmpItem.localPath
            }
        }
    }

    /**
     * Creates an empty file if missing; returns false when createNewFile reports the file was not
     * created.
     */
    fun ensureFileExists(directoryPath: String): Boolean {
        val file = File(directoryPath)
        // 文件不存在 创建文件
        if (!file.exists()) {
            return file.createNewFile()
        }
        return true
    }

    fun downloadFontMaterials(
        model: FontTattooMaterials,
        onProgressUpdate: (Int) -> Unit
    ) {
        val fontUrl = model.fontUrl
        // A null or empty URL returns without publishing any result.
        if (fontUrl.isNullOrEmpty()) {
            return
        }
        // 得到文件名 前缀 不带后缀
        val fileNameWithoutExtension = fontUrl.substringAfterLast('/').substringBefore('.')

        // 判断本地文件是否存在
        val fileExsit = checkExternalSandboxFileExists(
            "font_library",
            fileNameWithoutExtension + ".ttf"
        )
        // A non-empty result is taken as the existing file's path and published without
        // downloading.
        if (fileExsit.isNotEmpty()) {
            _fontMaterialsSaveResult.value = fileExsit
            logD("文件已存在")
            return
        }
        val rootDir = Ktx.app.getExternalFilesDir("font_library")
        // 创建下载
        viewModelScope.launch {
            // flowOn(Dispatchers.IO) moves only this block to IO; catch and collect stay on the
            // scope's main dispatcher.
            flow {
                // 创建文件
                val destinationPath =
                    File(rootDir, fileNameWithoutExtension + ".ttf")
                val ensureFileExists = ensureFileExists(destinationPath.absolutePath)
                if (!ensureFileExists) {
                    emit(Pair(false, "无法创建文件"))
                    return@flow
                }
                try {
                    downloadFileWithProgress(model.fontUrl, destinationPath, onProgressUpdate)
                } catch (e: Exception) {
                    // Removes the partly written file so a later call does not find it and skip
                    // the download.
                    destinationPath.delete()
                    throw e
                }
                // 页面去刷新
                emit(Pair(true, destinationPath.path))
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    // Any exception thrown upstream, including the rethrown download error,
                    // becomes a failure pair.
                    emit(Pair(false, it.message.toString()))
                }.onStart {
                }
                .onCompletion {
                }.collectLatest {
                    // A failure pair clears the result and shows a toast; a success pair publishes
                    // the file path.
                    if (it.first) {
                        logD("下载成功", "DownloadFontMaterials")
                        _fontMaterialsSaveResult.value = it.second
                    } else {
                        _fontMaterialsSaveResult.value = ""
                        Toaster.show(Ktx.app.getString(R.string.download_failed))
                    }
                }

        }
    }


    private suspend fun downloadFileWithProgress(
        fileUrl: String,
        destinationFile: File,
        onProgressUpdate: (Int) -> Unit
    ) {
        val client = OkHttpClient()
        val request = Request.Builder().url(fileUrl).build()
        // `execute` blocks, so this must run off the main thread; `use` closes the response
        // afterwards.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Failed to download file")
            }
            // 服务器返回的文件大小 字节byte
            val contentLength = response.body?.contentLength() ?: 0L
            val input = BufferedInputStream(response.body?.byteStream())
            val output = FileOutputStream(destinationFile)

            val buffer = ByteArray(1024)
            var bytesRead: Int
            var totalBytesRead = 0L

            // 每次读1024 bytes
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead

                // Calculate progress and notify listener
                if (contentLength > 0L) {
                    // Multiplying before dividing keeps integer precision: 51200 of 102400 bytes
                    // gives 50.
                    val progress = (100 * totalBytesRead / contentLength).toInt()
                    // Each chunk switches to Main so the callback can update views.
                    withContext(Dispatchers.Main) { //这里有执行环境的切换
                        onProgressUpdate(progress)
                    }
                }
            }

            // Reached only when the loop ends normally; a read or write exception skips this
            // close.
            output.close()
            println("File downloaded: $destinationFile")
        }
    }

    // 写入本地数据库
    fun add2LocalDB(it: FontTattooMaterials) {
        // LitePal persists the row; fontDBList is not reloaded, so the log shows the earlier
        // snapshot.
        it.save()


        logW(toJson(fontDBList), "保存了吗")
    }

    // 查询字体
    private fun loadDBFontList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Replaces the whole snapshot from an IO thread.
            fontDBList = LitePal.findAll(FontTattooMaterials::class.java)
            logW(toJson(fontDBList), "数据库数据")
        }
    }

    /**
     * 重置选择字体
     */
    fun resetSelectedFont(fontName: String) {
        data.forEach {
            // Every item whose fontName matches, the built-in entry included, becomes selected;
            // all others are cleared.
            it.useFonts = it.fontName == fontName
        }
        currentFontName = fontName
        // Emits true on every call, even when the selection did not change.
        _resetAdapter.value = true
    }

}
