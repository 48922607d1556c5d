/*
 * Backs a drawing-board editing screen: it holds the mode and label state that layouts bind to,
 * turns brightness and contrast input into debounced LiveData, and starts save, download,
 * print-preview, line-art and transparency work in viewModelScope. Font and tattoo category lists
 * are fetched once through request and cached, with a local entry inserted at index 0. A font
 * download first reuses a valid file in the external font_library directory; otherwise it streams
 * the file with OkHttp on the IO dispatcher, validates it, stores a LitePal record and publishes a
 * (success, path-or-message, type) triple. The database font list is loaded at construction and
 * reloaded after inserts, and addAndroidFontToDatabase uses that cached list for its duplicate
 * check.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.request
import com.jalvemex.base.ext.util.checkExternalSandboxFileExists
import com.jalvemex.base.ext.util.logW
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.util.LogUtils
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.model.FontMaterialsClassify
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.litepal.LitePal

/**
 * The backing MutableLiveData fields are internal, not private, so other code in the same module
 * can write to them, while the paired public LiveData properties expose the same objects
 * read-only.
 */
class FreedomToEditViewModel : BaseViewModel() {
    // 数据库中的字体列表
    private var fontDBList: List<FontTattooMaterials>? = null

    // 保存超时作业
    internal var saveTimeoutJob: Job? = null

    // 使用StateFlow来管理ID
    internal val idFlow = MutableStateFlow("")

    // 最多可添加的标签数量
    private val maxLabelCount = 9
    val editAttribute = MutableLiveData<LabelAttributeBean<*>>()

    //0为未操作(显示添加元素布局)，1为编辑 2 为编辑文字
    val operationAttributeState = ObservableInt()

    /**标签数量*/
    var labelCount = ObservableInt(0)

    /**双击*/
    val doubleClick = MutableLiveData<LabelAttributeBean<*>>()

    /**外框尺寸*/
    val widthAndHeightState = ObservableField("")

    // 亮度值Flow
    private var brightnessFlow = MutableStateFlow(0)

    // 对比度值Flow
    private var contrastFlow = MutableStateFlow(0)

    // 亮度变化LiveData
    var brightnessLiveData = MutableLiveData<Int>()

    // 对比度变化LiveData
    var contrastLiveData = MutableLiveData<Int>()

    // 保存图片结果的LiveData
    internal val _saveDataResult = MutableLiveData<Boolean>()
    val saveDataResult: LiveData<Boolean> = _saveDataResult

    internal val _saveBitmapResult = MutableLiveData<Boolean>()
    val saveBitmapResult: LiveData<Boolean> = _saveBitmapResult

    internal val _printPreviewResult = MutableLiveData<String>()
    val printPreviewResult: LiveData<String> = _printPreviewResult

    //获取字体分类数据
    private val _fontClassifyData =
        MutableLiveData<UpdateUiState<ArrayList<FontMaterialsClassify>>>()
    val fontClassifyData: LiveData<UpdateUiState<ArrayList<FontMaterialsClassify>>> =
        _fontClassifyData

    //更新标签
    internal val _updateLabelAttribute = MutableLiveData<LabelAttributeBean<*>>()
    val updateLabelAttribute: LiveData<LabelAttributeBean<*>> = _updateLabelAttribute

    // 当前操作功能，1为旋转，2为调整
    var currentOperationFunction: ObservableInt = object : ObservableInt() {}

    // 模式一:编辑功能布局
    val editFunctionLayoutVisible: ObservableInt = object : ObservableInt(operationAttributeState) {
        // Passing operationAttributeState to the ObservableInt constructor makes it a dependency,
        // so each change to the state notifies bindings of this field, which then re-read get();
        // the stored value of this field is never used.
        override fun get() = if (operationAttributeState.get() == 1) View.VISIBLE else View.GONE
    }
    // 模式一:编辑文字功能布局
    val editTextFunctionLayoutVisible: ObservableInt = object : ObservableInt(operationAttributeState) {
        override fun get() = if (operationAttributeState.get() == 2) View.VISIBLE else View.GONE
    }

    // 模式二:添加元素功能布局
    val addFunctionLayoutVisible: ObservableInt = object : ObservableInt(operationAttributeState) {
        // Only one of the three mode layouts is VISIBLE for states 0, 1 and 2: for example state 1
        // shows the edit layout and hides the text-edit and add layouts, and a value outside 0..2
        // hides all three.
        override fun get() = if (operationAttributeState.get() == 0) View.VISIBLE else View.GONE
    }

    // 模式三:点击旋转按钮，旋转操作栏显示
    val rotateFunctionLayoutVisible: ObservableInt = object : ObservableInt(currentOperationFunction) {
        // Rotate and adjust bars follow currentOperationFunction the same way; its initial value 0
        // hides both, 1 shows only rotate, 2 shows only adjust.
        override fun get() = if (currentOperationFunction.get() == 1) View.VISIBLE else View.GONE
    }

    // 模式四:点击调整按钮，调整操作栏显示
    val adjustFunctionLayoutVisible: ObservableInt = object : ObservableInt(currentOperationFunction) {
        override fun get() =
            if (currentOperationFunction.get() == 2) View.VISIBLE else View.GONE
    }

    // 字体下载结果的LiveData
    private
    val _fontDownloadResult = MutableLiveData<Triple<Boolean, String, String>>()
    /**
     * The triple holds success, then the local font path on success or an error message on
     * failure, then the fontType passed in.
     */
    val fontDownloadResult: LiveData<Triple<Boolean, String, String>> = _fontDownloadResult

    //获取图腾分类数据
    private val _tattooClassifyData =
        MutableLiveData<UpdateUiState<ArrayList<MaterialsClassify>>>()
    val tattooClassifyData: LiveData<UpdateUiState<ArrayList<MaterialsClassify>>> =
        _tattooClassifyData

    /**是否开启AI*/
    val isOpenAI = ObservableBoolean(false)

    companion object {
        // Used as the key of the Downloaded tab that getFontClassify inserts ahead of the fetched
        // categories.
        const val DOWNLOADED_TAB = "downloaded_tab"
        // Id given to the Local category that getTattooClassify inserts at index 0.
        const val LocalTattooClassId = -200
    }

    // 加载预览标签的LiveData
    internal val _loadTattooPreviewLabel = MutableLiveData<Pair<Int, List<LabelAttributeBean<*>>>>()
    val loadTattooPreviewLabel: LiveData<Pair<Int, List<LabelAttributeBean<*>>>> = _loadTattooPreviewLabel

    init {
        // 初始化亮度Flow处理
        viewModelScope.launch {
            // A StateFlow emits its current value on collection, so the initial 0 reaches
            // brightnessLiveData about 300 ms after construction; later values are forwarded only
            // after 300 ms without a new value, e.g. 10, 20, 30 set 100 ms apart publish just 30.
            brightnessFlow.debounce(300).distinctUntilChanged().collect { value ->
                brightnessLiveData.value = value
            }
        }

        // 初始化对比度Flow处理
        viewModelScope.launch {
            // Same pipeline for contrast, so brightness and contrast are debounced independently
            // of each other.
            contrastFlow.debounce(300).distinctUntilChanged()
                .collect { value -> contrastLiveData.value = value }
        }

        // 初始化字体列表
        loadDBFontList()

    }

    /**
     * Returns how many more labels fit under the limit of 9: pictureCount 7 gives 2, while 9 or
     * more shows a toast and gives 0, so callers never see a negative count.
     */
    fun isAvailableAdd(pictureCount: Int): Int {
        val spaceAvailable = maxLabelCount - pictureCount
        if (spaceAvailable <= 0) {
            Toaster.show(Ktx.app.getString(R.string.images_are_capped_tip))
            return 0
        }
        return spaceAvailable
    }

    /**
     * saveTimeoutJob is held in an internal var, so it is cancelled and dropped here alongside the
     * viewModelScope work the framework cancels.
     */
    override fun onCleared() {
        super.onCleared()
        // 清理资源
        saveTimeoutJob?.cancel()
        saveTimeoutJob = null
    }

    /**
     * 设置亮度值
     * @param brightness 亮度值
     */
    fun setBrightness(brightness: Int) {
        // Only updates the flow; observers of brightnessLiveData see the value once the 300 ms
        // debounce in init has passed.
        brightnessFlow.value = brightness
    }

    /**
     * 设置对比度值
     * @param contrast 对比度值
     */
    fun setContrast(contrast: Int) {
        contrastFlow.value = contrast
    }

    /**
     * 保存绘图板内容为图像文件
     *
     * @param dataType 保存来源标识（如分享、保存、打印等）
     * @param drawingBoardLayout DrawingBoardLayout视图，包含要保存的绘图内容
     * @param drawCanvasBg 是否绘制画布背景
     * @param isNotify 是否需要通知更新UI
     */
    fun save(dataType: String, drawingBoardLayout: DrawingBoardLayout, drawCanvasBg: Boolean, isNotify: Boolean) {
        // Returns at once; the work runs in viewModelScope with this ViewModel passed along, so it
        // stops if the ViewModel is cleared.
        viewModelScope.launch {
            saveFlowLambda(drawingBoardLayout, drawCanvasBg, isNotify, this@FreedomToEditViewModel, dataType)
        }
    }

    /**
     * 下载绘图板内容
     * @param drawingBoardLayout DrawingBoardLayout对象
     * @param drawCanvasBg 是否绘制画布背景
     */
    fun download(drawingBoardLayout: DrawingBoardLayout, drawCanvasBg: Boolean) {
        viewModelScope.launch {
            downloadDrawing(drawingBoardLayout, drawCanvasBg)
        }
    }

    /**
     * 打印预览绘图板内容
     * @param drawingBoardLayout DrawingBoardLayout对象
     * @param drawCanvasBg 是否绘制画布背景
     */
    fun printPreview(drawingBoardLayout: DrawingBoardLayout, drawCanvasBg: Boolean) {
        viewModelScope.launch {
            printPreviewDrawing(drawingBoardLayout, drawCanvasBg)
        }
    }

    /**
     * 过滤线稿
     * @param allLabelAttributeBean 标签属性bean列表
     * @param newLineArtDetail 线稿细节级别
     * @param newLineArtClean 线稿清洁级别
     * @param newLineArtWidth 线稿宽度
     */
    fun filterLineArt(
        allLabelAttributeBean: List<LabelAttributeBean<Any>>,
        newLineArtDetail: Int,
        newLineArtClean: Int,
        newLineArtWidth: Int
    ) {
        // An empty list returns without launching anything; otherwise toMutableList hands the
        // coroutine its own copy, so later changes to the caller's list do not reach it.
        if (allLabelAttributeBean.isEmpty()) return
        viewModelScope.launch {
            filterLineArtCollect(
                allLabelAttributeBean.toMutableList(),
                newLineArtDetail,
                newLineArtClean,
                newLineArtWidth
            )
        }
    }

    /**
     * 获取字体分类数据
     */
    fun getFontClassify() {
        //已经获取成功了则不重复处理
        if (_fontClassifyData.value?.isSuccess == true) {
            return
        }
        // A failed fetch stores isSuccess = false, which the guard above does not skip, so calling
        // again retries; only a stored success stops repeat requests.
        request(
            { fetchFontClassify() },
            {
                // The Downloaded tab goes to index 0, so each fetched category moves up one
                // position, e.g. the first server category ends up at index 1.
                it.add(
                    0, FontMaterialsClassify(
                        Ktx.app.getString(R.string.downloaded_tab),
                        DOWNLOADED_TAB, true
                    )
                )
                _fontClassifyData.value =
                    UpdateUiState(
                        isSuccess = true,
                        data = it
                    )
            },
            {
                _fontClassifyData.value =
                    UpdateUiState(
                        isSuccess = false,
                        errorMsg = it.errorMsg
                    )
            },
            false
        )
    }


    /**
     * Backed by a StateFlow, so collectors of idFlow get the new id, and setting the same id again
     * emits nothing.
     */
    fun setId(id: String) {
        idFlow.value = id
    }

    fun getId(): String = idFlow.value
    /**
     * 获取图腾分类数据
     */
    fun getTattooClassify() {
        //已经获取成功了则不重复处理
        if (_tattooClassifyData.value?.isSuccess == true) {
            return
        }
        // Same fetch-once pattern as getFontClassify: success caches the list with a local entry
        // prepended, failure stores the error message and allows a retry.
        request(
            { fetchTattooClassify() },
            {
                it.add(
                    0,
                    MaterialsClassify(
                        name = Ktx.app.getString(R.string.txt_local),
                        id = LocalTattooClassId
                    )
                )
                _tattooClassifyData.value =
                    UpdateUiState(
                        isSuccess = true,
                        data = it
                    )
            },
            {
                _tattooClassifyData.value =
                    UpdateUiState(
                        isSuccess = false,
                        errorMsg = it.errorMsg
                    )
            },
            false
        )
    }

    /**
     * 对标签应用透明度过滤
     * @param labels 标签属性列表
     * @param canvasView 画布视图
     * @param op 操作类型
     */
    fun applyTransparencyFilter(labels: List<LabelAttributeBean<*>>, canvasView: CanvasView, op: Int) {
        // Runs in viewModelScope, so the filter stops if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            applyTransparency(labels, canvasView, op)
        }
    }


    /**
     * 按给定比例缩放（翻转）Bitmap
     * @param source 原图
     * @return 处理后的图片
     */
    internal fun flipBitmapVertically(source: Bitmap, scaleX: Float, scaleY: Float): Bitmap =
        source.run {
            // 创建一个新的矩阵用于转换
            val matrix = Matrix().apply { postScale(scaleX, scaleY) }

            // 使用矩阵缩放图像
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }

    /**
     * 从URL下载图片到本地
     * 转化URL图片到本地地址
     * @param imageUrl 图片URL
     * @param callback 下载完成后的回调
     */
    fun downloadImageToLocal(imageUrl: String, callback: (String?) -> Unit) {
        if (imageUrl.isEmpty() || (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://"))) {
            callback(null) // 如果图片地址不是网络URL，直接返回null
            return
        }
        viewModelScope.launch {
            DownloadImageToLocal(imageUrl, this@FreedomToEditViewModel, callback).run()
        }
    }

    fun downloadFont(
        fontId: String,
        fontType: String,
        fontUrl: String,
        fileName: String,
        onProgressUpdate: (Int) -> Unit
    ) {
        // An empty URL returns without posting to fontDownloadResult, so observers receive nothing
        // for this call.
        if (fontUrl.isEmpty()) {
            return
        }
        // 从 URL 中提取文件名作为字体定义
        val fontName = fileName.ifEmpty {
            // With an empty fileName the name is taken from the URL: ".../fonts/Brush.Script.ttf"
            // gives "Brush.Script.ttf" after the last slash, then "Brush" before the first dot.
            fontUrl.substringAfterLast('/').substringBefore('.')
        }
        // 检查字体是否已经存在
        val existingFontPath = checkFontExists("${fontName}")
        if (existingFontPath.isNotEmpty()) {
            val fontFile = File(existingFontPath)

            // An existing file is reused only if it passes validation; otherwise control falls
            // through and the download overwrites the file of the same name.
            if (isValidFontFile(fontFile)) {
                // 返回字体的本地路径和类型
                _fontDownloadResult.value = Triple(true, existingFontPath, fontType)
                return
            }
        }

        // 获取保存字体文件的目录
        val externalDir = Ktx.app.getExternalFilesDir(FONT_LIBRARY_FILE_PATH)
        viewModelScope.launch {
            collectFontDownload(
                externalDir,
                fontName,
                fontUrl,
                onProgressUpdate,
                fontType,
                fontId
            )
        }
    }


    /**
     * 验证字体文件是否有效
     * @param fontFile 字体文件
     * @return 字体文件是否有效
     */
    private fun isValidFontFile(fontFile: File): Boolean =
        with(fontFile) {
            // 检查文件是否存在且可读
            if (!exists() || !canRead()) return false

            // 检查文件大小
            if (length() < 1024) { // 小于1KB的文件可能不是有效字体
                // Size threshold is 1024 bytes: an 800-byte file fails, a 1024-byte file passes
                // this check.
                return false
            }
            // 检查文件扩展名
            val lowerCaseName = name.lowercase()
            // The extension test ignores case, so "Font.TTF" and "font.otf" both pass.
            if (!(lowerCaseName.endsWith(".ttf") || lowerCaseName.endsWith(".otf"))) {
                return false
            }
            true
        }


    // 确保文件存在
    private fun ensureFileExists(filePath: String): Boolean =
        with(File(filePath)) {
            // createNewFile reports false if the file could not be created and throws IOException
            // for an I/O error such as a missing directory; inside collectFontDownload that
            // exception reaches the catch operator.
            if (!exists()) {
                createNewFile()
            } else {
                true
            }
        }

    // 下载文件并显示进度
    private suspend fun downloadFileWithProgress(
        fileUrl: String,
        destinationFile: File,
        onProgressUpdate: (Int) -> Unit
    ) {
        // execute() blocks until the response arrives, so this runs on the IO dispatcher supplied
        // by flowOn in collectFontDownload; use closes the response afterwards.
        OkHttpClient().newCall(Request.Builder().url(fileUrl).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Failed to download file")

            // contentLength is -1 when the server sends no length, and that value, like a missing
            // body giving 0, skips all progress updates below.
            val totalSize = response.body?.contentLength() ?: 0
            val inputStream = response.body?.byteStream()?.buffered()
            val outputStream = FileOutputStream(destinationFile)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            var totalBytesRead = 0L

            // Reads up to 1024 bytes per pass until read returns -1 at end of stream.
            while ((inputStream?.read(buffer).also { bytesRead = it!! }) != -1) {
                // Write buffer data to the output file
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead

                // Calculate progress and update it on the main thread
                if (totalSize > 0) {
                    // Multiplying before dividing keeps precision in Long arithmetic: 51200 of
                    // 102400 bytes gives 5120000 / 102400 = 50.
                    val progress = (totalBytesRead * 100 / totalSize).toInt()
                    // The callback is switched to the main thread once per chunk read rather than
                    // once per percent change, so the same percentage can be reported several
                    // times.
                    withContext(Dispatchers.Main) {
                        onProgressUpdate(progress)
                    }
                }
            }

            // The output stream is closed after the last chunk, before the response is closed by
            // use.
            outputStream.close()
            println("File downloaded: $destinationFile")
        }
    }


    private suspend fun collectFontDownload(
        externalFilesDir: File?,
        actualFileName: String,
        fontUrl: String,
        onProgressUpdate: (Int) -> Unit,
        fontType: String,
        fontId: String
    ) {
        // Emits one result: a failure if the file cannot be created, a failure if the downloaded
        // file fails validation (the file is deleted first), or a success with the file path; a
        // download exception deletes the partial file and is rethrown to the catch operator.
        flow {
            // Get the absolute path of the font file
            val fontFile = File(externalFilesDir, "$actualFileName.ttf")
            val fontFilePath = fontFile.absolutePath

            // Check and create file if necessary
            if (!ensureFileExists(fontFilePath)) {
                emit(Triple(false, "无法创建文件", fontType))
                return@flow
            }

            try {
                downloadFileWithProgress(fontUrl, fontFile, onProgressUpdate)
            } catch (e: Exception) {
                // Removes the partly written file so it is not reused later.
                if (fontFile.exists()) fontFile.delete()
                throw e
            }

            //check the file is valid and not corrupted
            if (isValidFontFile(fontFile)) {
                emit(Triple(true, fontFile.path, fontType))
            } else {
                if (fontFile.exists()) fontFile.delete()
                emit(Triple(false, "下载的字体文件无效或损坏", fontType))
            }
        }.flowOn(Dispatchers.IO)
            // Keep handling for exceptions
            .catch { e ->
                e.printStackTrace()
                // catch sits downstream of flowOn, so it runs in the collector's context; a null
                // message becomes the text "null" in the failure triple.
                emit(Triple(false, e.message.toString(), fontType))
            }
            .onStart {
            }
            .onCompletion {
            }
            // The collect here handles the result of the font loading
            .collectLatest { result ->
                if (result.first) {
                    // A numeric fontId such as "12" becomes id 12; a non-numeric one falls back to
                    // the current time in milliseconds converted to Int, which keeps only the low
                    // 32 bits and can be negative.
                    val fontState = FontTattooMaterials(
                        id = fontId.toIntOrNull() ?: System.currentTimeMillis()
                            .toInt(),
                        sort = 0,
                        isNew = false,
                        fontValue = "",
                        fontName = actualFileName,
                        fontUrl = fontUrl,
                        fontCover = "",
                        createTime = System.currentTimeMillis().toString(),
                        fontLocale = "",
                        localPath = result.second,
                        isDownload = true,
                        isDowning = false,
                        downPercent = 100,
                        useFonts = false
                    )
                    // The database write runs in its own coroutine, so the result below is posted
                    // without waiting for the record to be saved.
                    add2LocalDB(fontState)
                }
                // Posted for both success and failure, on the collector's coroutine started from
                // viewModelScope.
                _fontDownloadResult.value = result
            }
    }


    private fun add2LocalDB(fontData: FontTattooMaterials) {


        // Runs on the IO dispatcher, apart from the download flow, with this ViewModel passed to
        // saveFontAndReload.
        viewModelScope.launch(Dispatchers.IO) {
            saveFontAndReload(fontData, this@FreedomToEditViewModel)
        }

    }


    /**
     * 加载数据库字体列表
     */
    internal fun loadDBFontList() {
        // Runs on the IO dispatcher, so fontDBList stays null, or keeps its earlier list, until
        // the query finishes.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                fontDBList = LitePal.findAll(FontTattooMaterials::class.java)
                // Logs the loaded rows as JSON.
                logW(fontDBList.toJson(), "数据库数据")
            } catch (e: Exception) {
                // On failure the error is logged and fontDBList keeps whatever value it had
                // before.
                e.printStackTrace()
                LogUtils.debugInfo("加载数据库字体列表失败: ${e.message}")
            }
        }
    }

    /**
     * 检查字体是否已存在
     * @param fileName 字体文件名（不含扩展名）
     * @return 如果字体已存在，返回本地字体路径；否则返回空字符串
     */
    fun checkFontExists(fileName: String): String {
        // Appends .ttf to the name and looks in the font_library directory of the app's external
        // files.
        return checkExternalSandboxFileExists(FONT_LIBRARY_FILE_PATH, "$fileName.ttf")
    }


    /**
     * 将本地字体数据添加到LitePal数据库中
     * @param localPath 字体本地路径
     * @param fontUrl 字体地址
     * @param fileName 字体文件名
     */
    fun addAndroidFontToDatabase(localPath: String, fontUrl: String, fileName: String) {
        // The duplicate check compares localPath against the cached list only, so if that list has
        // not loaded yet the find yields null and a row is inserted.
        viewModelScope.launch(Dispatchers.IO) {
            // 检查字体是否已存在
            val existingFont = fontDBList?.find {
                it.localPath == localPath
            }

            // Positional arguments follow the same order as the named ones in collectFontDownload:
            // id from the current time, sort 0, not new, empty value, fileName, fontUrl, empty
            // cover, creation time, empty locale, localPath, downloaded, not downloading, 100
            // percent, not in use.
            if (existingFont == null) {
                // 将字体数据添加到 LitePal 数据库中
                FontTattooMaterials(
                    System.currentTimeMillis().toInt(),
                    0,
                    false,
                    "",
                    fileName,
                    fontUrl,
                    "",
                    System.currentTimeMillis().toString(),
                    "",
                    localPath,
                    true,
                    false,
                    100,
                    false
                ).save()
                // The reload that follows launches another IO coroutine, so fontDBList reflects
                // this insert only after that query finishes.
                LogUtils.debugInfo("已将Android字体数据添加到数据库: fileName=$fileName, localPath=$localPath")
                // 重新加载数据库字体列表
                loadDBFontList()
            } else {
                LogUtils.debugInfo("Android字体数据已存在于数据库中: fileName=$fileName, localPath=$localPath")
            }
        }
    }
}

// 字体库文件路径
private const val FONT_LIBRARY_FILE_PATH = "font_library"
