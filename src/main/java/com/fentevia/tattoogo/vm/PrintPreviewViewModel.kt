/*
 * Prepares per-page print previews and sends one page at a time to the connected printer.
 * previewPathList is the shared page list: applyConcentrationFilter stamps the current mode and
 * toggles onto each page, processImageWithDensity renders missing halftone PNGs on the IO
 * dispatcher and records their paths, and print() reads the path for page printPageIndex, mirrors
 * it and builds a printer packet. A parallel Boolean list tracks which pages are selected, is
 * filled by initPrintablePageSelectList and is indexed by the same page numbers. For PDF jobs,
 * savePrintHistoryIfNeed pushes a history record to the JS side through RCTDeviceEventEmitterUtil.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.util.getFileName
import com.jalvemex.base.ext.util.getUrlFileName
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.util.LogUtils
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.PrintRangeBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.model.PrintDensityModel
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataSaveHelp
import com.fentevia.tattoogo.util.Util
import com.facebook.react.bridge.Arguments
import com.belrivan.imageproc.YKImageProc
import com.yk.common.YkDataPacket

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PrintPreviewViewModel : BaseViewModel() {

    // 要打印的总纸数
    var printPageCount = 0

    // 当前打印的是第几页
    var printPageIndex = 0

    var paperless = false

    // 是否暂停打印
    var suspent = false

    /**
     * Pages shown and printed; getPrintRangeList reads previewPathList[i] for every selection
     * entry, so this list needs at least as many entries as the selection list.
     */
    var previewPathList =
        mutableListOf<PrintPreviewActivity.PreviewPicturePath>()

    // 打印模式
    var printModel =
        0

    // 保存草稿的超时任务
    private var saveTimeoutJob: Job? = null

    // 每页是否被选中打印
    private val pagePrintSelectedList: MutableList<Boolean> = mutableListOf()

    val printPaperDesc = StringObservableField("")

    // 密度描述
    val densityDesc = StringObservableField(
        Ktx.app.getString(R.string.density) +
                Ktx.app.getString(R.string.medium)
    )

    val printSettingVisible = IntObservableField(View.GONE)

    /**
     * Set to true once every page has a rendered image for its current mode, either immediately or
     * after background rendering succeeds.
     */
    private val _refreshAdapter = MutableLiveData<Boolean>()
    val refreshAdapter: LiveData<Boolean> = _refreshAdapter

    /**
     * Set to true when print() could not build a packet: missing bitmap, missing rendered path or
     * any exception while preparing.
     */
    private val _printBitmapError = MutableLiveData<Boolean>()
    val printBitmapError: LiveData<Boolean> = _printBitmapError

    val antiWrinkleDensityVisible = IntObservableField(View.GONE)

    // 保存数据的结果通知
    private val _saveDataResult = MutableLiveData<Boolean>()
    /**
     * Posted only for the "Drafts" data type with notification on; the sole caller in this class
     * passes "History" and false, so this path never posts it.
     */
    val saveDataResult: LiveData<Boolean> = _saveDataResult

    /**
     * Stores into one of four slots chosen by auxiliaryLineEnable and whether printModel is 0,
     * mirroring getPicturePath so a path written here is read back by the same page state.
     * antiWrinkleEnable and antiWrinkleDensity do not choose a slot.
     */
    private fun setPicturePath(
        bean: PrintPreviewActivity.PreviewPicturePath,
        path: String
    ) {
        if (bean.auxiliaryLineEnable) {
            if (bean.printModel == 0) {
                bean.pictureAuxiliaryCuttingPath = path
            } else {
                bean.pictureAuxiliaryCuttingAntiWrinkleDarkPath = path
            }
        } else {
            if (bean.printModel == 0) {
                bean.pictureDensityPath = path
            } else {
                bean.pictureAntiWrinkleDarkPath = path
            }
        }
    }

    /**
     * 生成各种浓度的图片
     */
    private fun processImageWithDensity() {
        // If at least one page already has a path in its current slot, the adapter is refreshed
        // and no rendering runs, including for other pages that still lack a path.
        val find = previewPathList.firstOrNull {
            !getPicturePath(it).isNullOrEmpty()
        }
        if (find != null) {
            _refreshAdapter.value = true
            return
        }
        // Rendering runs upstream of flowOn on IO. An exception makes catch emit false, so no
        // refresh happens, but pages finished before the failure keep their paths. The dialog is
        // dismissed on success and on failure.
        viewModelScope.launch {
            flow {
                previewPathList.forEach { path ->
                    if (getPicturePath(path).isNullOrEmpty()) {
                        val filePath = bitmapAlgorithmProcessing(path)
                        // bitmapAlgorithmProcessing may return an empty string; it is stored as-is
                        // and still counts as missing on the next pass.
                        setPicturePath(path, filePath)
                    }
                }
                emit(true)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    emit(false)
                }
                .onStart {
                    loadingChange.showDialog.value = ""
                }
                .onCompletion {
                    loadingChange.dismissDialog.value = true
                }
                .collectLatest {
                    if (it) {
                        _refreshAdapter.value = it
                    }
                }
        }
    }

    /**
     * The view model's printModel is copied into every page before rendering, so changing
     * printModel and calling this again selects and fills a different slot.
     */
    fun applyConcentrationFilter(
        auxiliaryLineEnable: Boolean,
        antiWrinkleEnable: Boolean
    ) {
        previewPathList.forEach {
            it.auxiliaryLineEnable = auxiliaryLineEnable
            it.antiWrinkleEnable = antiWrinkleEnable
            it.printModel = printModel
        }
        processImageWithDensity()
    }

    /**
     * 打印
     */
    fun print() {
        // printPageIndex must be a valid index into previewPathList. A missing rendered path makes
        // the !! throw, which the catch turns into a null emission and then printBitmapError.
        viewModelScope.launch {
            flow {
                val path = previewPathList[printPageIndex]
                val picturePath = getPicturePath(path)!!
                val bitmap = getBitmapFromPath(picturePath)
                if (bitmap == null) {
                    emit(null)
                    return@flow
                }
                val bitmapReverse = mirrorX(bitmap)
                val name = DeviceSetSP().currentPrinterName
                // MP03 printers get speed 25, all others 7.
                val printSpeed = if (Util.isMP03(name)) 25 else 7
                val printDensity =
                    PrinterManager.getInstance().printDensity ?: PrintDensityModel()
                // 1 maps to light and 2 to medium; any other value, including 0, maps to heavy.
                val density = when (path.printDensity) {
                    1 -> {
                        printDensity.light
                    }

                    2 -> {
                        printDensity.medium
                    }

                    else -> {
                        printDensity.heavy
                    }
                }
                // Each model's type string takes no suffix when anti-wrinkle is off, "_ANTI_W"
                // when antiWrinkleDensity is 1 and "_ANTI_W2" for any other density. For example,
                // a TP04 printer with anti-wrinkle on and density 2 yields "TP04_ANTI_W2".
                val type84 = if (!path.antiWrinkleEnable) {
                    "P84"
                } else {
                    if (path.antiWrinkleDensity == 1) {
                        "P84_ANTI_W"
                    } else {
                        "P84_ANTI_W2"
                    }
                }
                val typeH1 = if (!path.antiWrinkleEnable) {
                    "H1"
                } else {
                    if (path.antiWrinkleDensity == 1) {
                        "H1_ANTI_W"
                    } else {
                        "H1_ANTI_W2"
                    }
                }
                val typeH2 = if (!path.antiWrinkleEnable) {
                    "H2"
                } else {
                    if (path.antiWrinkleDensity == 1) {
                        "H2_ANTI_W"
                    } else {
                        "H2_ANTI_W2"
                    }
                }
                val typeTp04 = if (!path.antiWrinkleEnable) {
                    "TP04"
                } else {
                    if (path.antiWrinkleDensity == 1) {
                        "TP04_ANTI_W"
                    } else {
                        "TP04_ANTI_W2"
                    }
                }
                val typeMp03 = if (!path.antiWrinkleEnable) {
                    "MP03"
                } else {
                    if (path.antiWrinkleDensity == 1) {
                        "MP03_ANTI_W"
                    } else {
                        "MP03_ANTI_W2"
                    }
                }
                // Checks run in order and the first match wins; a name matching none of them,
                // including an empty name, uses the P84 variant.
                val type = when {
                    Util.isTP04(name) -> typeTp04
                    Util.isH1(name) -> typeH1
                    Util.isH2(name) -> typeH2
                    Util.isMP03(name) -> typeMp03
                    else -> type84
                }
                ("当前使用抗皱线模式 " + type + "， " + path.toJson()).logD()
                // The width argument is the first value of PaperManager.getPaperParameter() in
                // millimetres, converted to pixels and truncated to Int.
                val printData = YkDataPacket.getPrintImgWithTypeCommand(
                    type,
                    bitmapReverse,
                    printSpeed,
                    density,
                    true,
                    true,
                    false,
                    0f,
                    0f,
                    UnitManager.mm2px(PaperManager.getPaperParameter().first).toInt(),
                    false
                )
                emit(printData)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .onStart {

                }
                .onCompletion {

                }
                .collectLatest {
                    // A single packet or null is emitted per call; null raises the error flag,
                    // otherwise the packet goes straight to DeviceManager.
                    if (it == null) {
                        _printBitmapError.value = true
                    } else {
                        DeviceManager.print(it)
                    }
                }
        }
    }

    /**
     * Flips the page horizontally with a -1 x-scale; Bitmap.createBitmap with a matrix places the
     * flipped result back at the origin. X8 printers receive the bitmap unchanged.
     */
    private fun mirrorX(
        bitmap: Bitmap
    ): Bitmap {
        if (Util.isX8(PrinterManager.getInstance().connectedBlueToothName)) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.preScale(-1F, 1F)
        val bitmapReverse =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        return bitmapReverse
    }

    /**
     * 生成半调图并保存，返回保存路径
     */
    private suspend fun bitmapAlgorithmProcessing(
        bean: PrintPreviewActivity.PreviewPicturePath
    ): String {
        // The cache name encodes every setting that changes the render. For example, base "page1"
        // with auxiliary lines on, anti-wrinkle density 2 and printModel 1 gives
        // "page1_maskEnable1_antiWrinkleDensity2_printModel1.png". The URL file name is used when
        // the path yields none.
        val fileName = bean.picturePath.getFileName()
        val fileSave = "print_preview"
        val fullFileName = (fileName.ifEmpty {
            bean.picturePath.getUrlFileName()
        } +
                "_maskEnable" +
                (if (bean.auxiliaryLineEnable) 1 else 0) + "_antiWrinkleDensity" + bean.antiWrinkleDensity + "_printModel" + bean.printModel + ".png")
        val file = File(fullFileName)
        if (file.exists()) {
            return fullFileName
        }
        val bitmap = getBitmapFromPath(bean.picturePath)
        // The mask is derived from the source bitmap and passed into halftoning together with the
        // auxiliary-line flag and the print mode.
        val mask = YKImageProc.tattoo_genMask(bitmap)
        val bt = DeviceManager.genHalftone(
            bitmap,
            mask,
            bean.auxiliaryLineEnable,
            bean.printModel,
            false
        )
        // Returns the saved path, or an empty string when halftoning produced no bitmap or the
        // save returned null.
        bt?.let {
            return it.saveExternalSandbox(
                fileSave,
                fullFileName
            ) ?: ""
        } ?: run {
            return ""
        }
    }

    companion object {
        /**
         * Returned by getCanPrintPageIndex when no selected page remains.
         */
        const val PRINT_PAGE_INDEX_NONE = -1

        /**
         * Shared read side of setPicturePath: the same two flags choose among the same four slots,
         * so callers outside this view model can read the image for a page's current state.
         */
        fun getPicturePath(bean: PrintPreviewActivity.PreviewPicturePath): String? {
            return if (bean.auxiliaryLineEnable) {
                if (bean.printModel == 0) {
                    bean.pictureAuxiliaryCuttingPath
                } else {
                    bean.pictureAuxiliaryCuttingAntiWrinkleDarkPath
                }
            } else {
                if (bean.printModel == 0) {
                    bean.pictureDensityPath
                } else {
                    bean.pictureAntiWrinkleDarkPath
                }
            }
        }
    }

    /**
     * Appends one true entry per page to whatever the list already holds, so every page starts
     * selected.
     */
    fun initPrintablePageSelectList() {
        val size = previewPathList.size
        for (i in 0 until size) {
            pagePrintSelectedList.add(true)
        }
    }

    /**
     * page must be below the selection list size, or the list access throws
     * IndexOutOfBoundsException.
     */
    fun isPagePrintSelected(page: Int): Boolean {
        return pagePrintSelectedList[page]
    }

    fun setPagePrintSelected(page: Int, selected: Boolean) {
        pagePrintSelectedList[page] = selected
    }

    /**
     * Counts selected entries; for example, [true, false, true] gives 2.
     */
    fun getCanPrintPageCount(): Int {
        var printCount = 0
        for (selected in pagePrintSelectedList) {
            if (selected) {
                printCount++
            }
        }
        return printCount
    }

    /**
     * Returns the first selected index at or after currentPrintPage. With [true, false, true],
     * passing 1 gives 2 and passing 3 gives -1.
     */
    fun getCanPrintPageIndex(currentPrintPage: Int): Int {
        val size = pagePrintSelectedList.size
        for (i in 0 until size) {
            if (i >= currentPrintPage && pagePrintSelectedList[i]) {
                return i
            }
        }
        return PRINT_PAGE_INDEX_NONE
    }

    fun setPagePrintSelectedAll() {
        val size = pagePrintSelectedList.size
        for (i in 0 until size) {
            pagePrintSelectedList[i] = true
        }
    }

    /**
     * An empty selection list counts as all selected.
     */
    fun isPagePrintSelectedAll(): Boolean {
        val size = pagePrintSelectedList.size
        for (i in 0 until size) {
            if (!pagePrintSelectedList[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Pairs each page's source path with its selection flag, in page order.
     */
    fun getPrintRangeList(): ArrayList<PrintRangeBean> {
        val printRangeList = ArrayList<PrintRangeBean>()
        val size = pagePrintSelectedList.size
        for (i in 0 until size) {
            val previewPicturePath = previewPathList[i]
            printRangeList.add(
                PrintRangeBean(previewPicturePath.picturePath, pagePrintSelectedList[i])
            )
        }
        return printRangeList
    }

    /**
     * printRangeList must have at least as many entries as the selection list; extra entries are
     * ignored.
     */
    fun applyPrintRangeList(printRangeList: ArrayList<PrintRangeBean>) {
        val size = pagePrintSelectedList.size
        for (i in 0 until size) {
            pagePrintSelectedList[i] = printRangeList[i].isSelect
        }
    }

    /**
     * Counts selected pages from 0 through printPageIndex inclusive, giving a 1-based progress
     * figure. With [true, false, true] and index 2 this gives 2; a negative index gives 0.
     */
    fun getPrintProgressPage(printPageIndex: Int): Int {
        var progressPage = 0
        if (printPageIndex >= 0) {
            for (i in 0..printPageIndex) {
                if (pagePrintSelectedList[i]) {
                    progressPage++
                }
                if (i == printPageIndex) {
                    break
                }
            }
        }
        return progressPage
    }

    fun savePrintHistoryIfNeed(fromType: Int) {
        // Only PDF print jobs record history; the source paths of all pages are sent, not the
        // rendered ones.
        if (fromType == PrintPreviewActivity.FROM_TYPE.PDF_PRINT) {
            val list = ArrayList<String>()
            previewPathList.forEach {
                list.add(it.picturePath)
            }
            savePdfPrintHistory(list, "History", false)
        }
    }

    private fun savePdfPrintHistory(
        printPreviewPaths: ArrayList<String>,
        dataType: String,
        isNotify: Boolean
    ) {
        viewModelScope.launch {
            flow {
                // The first path becomes the preview. An empty list throws here, catch emits "",
                // and the isNotEmpty check then skips sending anything.
                emit(printPreviewPaths[0])
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    emit("")
                }
                .onStart {
                    if (isNotify) {
                        loadingChange.showDialog.value = ""
                    }
                }
                .onCompletion {
                }
                .collectLatest {
                    // The JSON covers every page, while the map below carries only the first page
                    // as previewUrl.
                    val pdfJSonArray = TemplateDataSaveHelp.getPdfsJson(printPreviewPaths)
                    if (it.isNotEmpty()) {
                        val wrMap = Arguments.createMap()
                        wrMap.putString("previewUrl", if (!it.isHttpUrl()) "file://${it}" else it)
                        wrMap.putString("funType", "PdfPrint")
                        wrMap.putString("dataType", dataType)
                        wrMap.putString("paperName", PaperManager.curPaperName)
                        wrMap.putString("platform", "Android")
                        val name = DeviceSetSP().currentPrinterName
                        // With no saved printer name, both printer and bluetoothCategory default
                        // to "P84".
                        if (name.isNotEmpty()) {
                            wrMap.putString("printer", name)
                        } else {
                            wrMap.putString("printer", "P84")
                        }
                        if (name.isNotEmpty()) {
                            wrMap.putString("bluetoothCategory", Util.getPrinterType(name))
                        } else {
                            wrMap.putString("bluetoothCategory", "P84")
                        }
                        wrMap.putString("data", pdfJSonArray.toString())
                        val pushMap = Arguments.createArray().apply {
                            pushMap(wrMap)
                        }
                        // The returned requestId names the per-request error event, so the error
                        // listener reacts only to this call.
                        val requestId = RCTDeviceEventEmitterUtil.callJSFunction(
                            "saveDrafts",
                            pushMap
                        )
                        val errListenerName = "onJSFunctionError_$requestId"
                        // 打印环境日志：请求与数据量（不打印完整JSON）
                        LogUtils.debugInfo(
                            "saveDrafts(pdf) -> requestId=${requestId} dataType=${dataType} dataLen=${pdfJSonArray.toString().length}"
                        )
                        // Only the latest save keeps a timer. After 30 seconds, and only for
                        // "Drafts" with notification on, the error listener is removed and failure
                        // is reported.
                        saveTimeoutJob?.cancel()
                        saveTimeoutJob = viewModelScope.launch {
                            delay(30_000)
                            if (dataType == "Drafts" && isNotify) {
                                RCTDeviceEventEmitterUtil.removeListener(errListenerName)
                                loadingChange.dismissDialog.postValue(true)
                                _saveDataResult.postValue(false)
                            }
                        }
                        // Failure for "Drafts" stops the timer and unregisters this listener
                        // before optionally reporting false; other data types ignore the callback.
                        RCTDeviceEventEmitterUtil.addListener(errListenerName) { errorMessage ->
                            if (dataType == "Drafts") {
                                saveTimeoutJob?.cancel()
                                RCTDeviceEventEmitterUtil.removeListener(errListenerName)
                                if (isNotify) {
                                    loadingChange.dismissDialog.postValue(true)
                                    _saveDataResult.postValue(false)
                                }
                                // 记录保存失败的详细信息
                                LogUtils.debugInfo("saveDrafts(pdf) failed requestId=${requestId} err=${errorMessage}")
                            }
                        }
                        // Success for "Drafts" stops the timer and optionally reports true; this
                        // listener is not removed here.
                        RCTDeviceEventEmitterUtil.addListener("onSaveId") {
                            if (dataType == "Drafts") {
                                saveTimeoutJob?.cancel()
                                if (isNotify) {
                                    // 通知保存成功
                                    loadingChange.dismissDialog.postValue(true)
                                    _saveDataResult.postValue(true)
                                }
                            }
                        }
                    }
                }
        }
    }

    private fun String.isHttpUrl(): Boolean {
        return this.startsWith("http://", ignoreCase = true) ||
                this.startsWith("https://", ignoreCase = true)
    }

}
