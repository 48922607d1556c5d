/*
 * Slices one picture into a grid of paper-sized tiles for printing, and saves the cut setup as a
 * draft through the React Native bridge. A screen first fills the path, mode and size fields; then
 * pictureCutting or pictureCuttingOptimized reads the preview ImageView and CropCellsView. Each
 * renders every grid cell onto its own page on the IO dispatcher, then trims white margins with
 * findNonWhiteRect and centres the content on a fresh white page. Each saves the pages as PNGs and
 * posts (op, paths) to cuttingLargeResult or cuttingResult respectively. save writes a thumbnail,
 * calls the JS "saveDrafts" function and waits for a finish event, an error event or a 30-second
 * timeout tracked in saveTimeoutJob, reporting on saveDataResult.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.Arguments
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.util.getFileName
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.util.LogUtils
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataSaveHelp
import com.fentevia.tattoogo.util.Util
import com.fentevia.tattoogo.widget.CropCellsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PictureCuttingViewModel : BaseViewModel() {
    var id = ""
    var picturePath = ""
    var pictureLineArtPath = ""
    /**
     * In this class these line-art settings and the millimetre sizes below are read only by save,
     * which copies them into the draft JSON.
     */
    var lineArtDetail = 1
    var lineArtClean = 1 //降低杂质
    var lineArtWidth = 1
    /**
     * null and true both select picturePath; false selects pictureLineArtPath when it is
     * non-empty, else picturePath.
     */
    var isOriginalImageMode: Boolean? = null //判断选择原始照片

    val selectCountText = StringObservableField("")
    val pictureDimensionsText = StringObservableField("")//图片尺寸
    val pictureSplitQuantityText = StringObservableField("")//图片切分数量
    var pictureWidthMM = 0f
    var pictureHeightMM = 0f
    var pictureInitWidthMM = 0f
    var pictureInitHeightMM = 0f

    /**
     * Fed by pictureCuttingOptimized; the Int is the caller's op code and the list holds the saved
     * tile paths in row-major order.
     */
    private val _cuttingResult = MutableLiveData<Pair<Int, List<String>>>()
    val cuttingResult: LiveData<Pair<Int, List<String>>> = _cuttingResult
    /**
     * Fed by pictureCutting with the same (op, paths) shape as cuttingResult.
     */
    private val _cuttingLargeResult = MutableLiveData<Pair<Int, List<String>>>()
    val cuttingLargeResult: LiveData<Pair<Int, List<String>>> = _cuttingLargeResult
    /**
     * Set to true when pictureCutting starts reading and set back to false when its result is
     * collected.
     */
    var jobRunnable: Boolean? = false
    fun pictureCutting(
        img: ImageView,
        cropCellsView: CropCellsView,
        op: Int,
    ) {
        viewModelScope.launch {
            flow {
                //是否在读取中
                jobRunnable = true
                // Source choice, e.g. mode false with an empty line-art path falls back to the
                // original picture.
                val picturePath = if (isOriginalImageMode == null) picturePath else {
                    if (isOriginalImageMode!!) {
                        picturePath
                    } else {
                        if (pictureLineArtPath.isNotEmpty()) {
                            pictureLineArtPath
                        } else {
                            picturePath
                        }
                    }
                }
                // A null bitmap ends the flow without emitting, so cuttingLargeResult keeps its
                // previous value.
                val originalBitmap = getBitmapFromPath(picturePath)
                if (originalBitmap == null) {
                    return@flow
                }
                val paperParameter = PaperManager.paperParameter
                val paperWidthMm = paperParameter.first
                val paperHeightMm = paperParameter.second
                // 1. 计算绘制区域与Paper区域的偏差
                var leftGapCM =
                    (cropCellsView.width - img.getWidth()).toFloat() / 2.0f //偏差像素, ps: 这里你需要减去图片的宽度
                // Paper units per view pixel: columns of paper span the whole CropCellsView width,
                // e.g. 2 columns × 100 mm / 1000 px = 0.2 per pixel.
                val wSingleCM = cropCellsView.columns * paperWidthMm / cropCellsView.width.toFloat()
                // Converts the half gap around the centred image into paper units, e.g. (1000 −
                // 800) / 2 = 100 px × 0.2 = 20.
                leftGapCM *= wSingleCM //实际CM的偏差
                var topGapCM =
                    (cropCellsView.height - img.getHeight()).toFloat() / 2.0f //偏差像素， ps: 这里你需要减去图片的高度
                val hSingleCM = cropCellsView.rows * paperHeightMm / cropCellsView.height.toFloat()
                topGapCM *= hSingleCM //实际CM的偏差

                //转化为屏幕像素
                val leftGapScreenPX = UnitManager.mm2px(leftGapCM)
                val topGapScreenPX = UnitManager.mm2px(topGapCM)

                ("leftGapScreenPX -> " + leftGapScreenPX + ", topGapScreenPX -> " + topGapScreenPX).logD()

                // 2. 预览与实际图片的比例
                val viewCellWidthRatio: Float = (img.getWidth().toFloat()) / cropCellsView.cellWidth
                // Image size measured in cells, e.g. an 800 px image over 500 px cells gives 1.6,
                // so the picture spans 1.6 pages.
                val viewCellHeightRatio: Float =
                    (img.getHeight().toFloat()) / cropCellsView.cellHeight

                (
                    "viewCellWidthRatio -> " + viewCellWidthRatio + ", viewCellHeightRatio -> " + viewCellHeightRatio
                ).logD()

                // 3. Canvas 和 Bitmap 实际长度单位可能不同，需要转换
                val PaperWidthScreenPX = UnitManager.mm2px(paperWidthMm).toInt()
                val PaperHeightScreenPX = UnitManager.mm2px(paperHeightMm).toInt()
                // Int divided by Float gives a Float ratio that stretches the bitmap to exactly
                // one paper width; multiplied by the view ratio, it reproduces the preview's size
                // on paper.
                val bitmapWidthRatio: Float = PaperWidthScreenPX / originalBitmap.getWidth()
                    .toFloat()
                val bitmapHeightRatio: Float = PaperHeightScreenPX / originalBitmap.getHeight()
                    .toFloat()

                val columns = cropCellsView.columns
                val rows = cropCellsView.rows

                val pairs = ArrayList<String>()
                // Row-major loop, so the path list order is row 0 columns 0..n, then row 1, and so
                // on.
                for (i in 0 until rows) {
                    for (j in 0 until columns) {
                        val paperBitmap = Bitmap.createBitmap(
                            PaperWidthScreenPX,
                            PaperHeightScreenPX,
                            Bitmap.Config.ARGB_8888
                        ).apply {
                            // Tags the page with the device density so the saved PNG carries the
                            // same dpi as the screen.
                            setDensity(Ktx.app.resources.displayMetrics.densityDpi)
                        }
                        // x steps by one cell converted to paper pixels; when cellWidth is
                        // width/columns, that is exactly one paper width per column, so column j
                        // sees the j-th page of the image.
                        val canvas = Canvas(paperBitmap)
                        //单元格左边距，
                        val x = -(UnitManager.mm2px(cropCellsView.cellWidth * wSingleCM) * j)
                        //单元格顶部边距
                        val y = -(UnitManager.mm2px(cropCellsView.cellHeight * hSingleCM) * i)

                        ("translateX -> " + x + ", translateY -> " + y).logD()

                        canvas.drawColor(Color.WHITE)
                        // Canvas transforms compose so a bitmap point is scaled by the bitmap
                        // ratio first, then by the view ratio, then shifted by the gap and finally
                        // by the cell offset.
                        canvas.save()
                        /**需要平移函数*/
                        canvas.translate(x, y)
                        canvas.translate(leftGapScreenPX, topGapScreenPX)
                        canvas.scale(viewCellWidthRatio, viewCellHeightRatio)
                        canvas.scale(bitmapWidthRatio, bitmapHeightRatio)
                        canvas.drawBitmap(originalBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
                        // Restoring leaves the page canvas untransformed after the draw.
                        canvas.restore()

                        var currBitmap = paperBitmap

                        //获取非白边区域
                        val rect = findNonWhiteRect(paperBitmap)
                        if (rect != null) {
                            val newBitmap = Bitmap.createBitmap(
                                paperBitmap,
                                rect.left,
                                rect.top,
                                rect.width(),
                                rect.height()
                            )
                            currBitmap = newBitmap
                        }
                        // A second page of the same size holds the trimmed content on white.
                        val bitmap = Bitmap.createBitmap(
                            PaperWidthScreenPX, // 宽度
                            PaperHeightScreenPX, // 高度
                            Bitmap.Config.ARGB_8888 // 颜色格式
                        ).apply {
                            setDensity(Ktx.app.resources.displayMetrics.densityDpi)
                        }
                        val mCanvas = android.graphics.Canvas(bitmap)
                        mCanvas.drawColor(Color.WHITE)
                        // Centres the crop, e.g. a 600×700 crop on a 1000×1400 page is drawn at
                        // (200, 350).
                        mCanvas.drawBitmap(
                            currBitmap, (PaperWidthScreenPX - currBitmap.getWidth()) / 2.0f,
                            (PaperHeightScreenPX - currBitmap.getHeight()) / 2.0f, null
                        )
                        // Row, column and seconds timestamp keep names distinct within a run and
                        // between runs in different seconds.
                        val fileName =
                            "picture_cutting_" + getFileName(picturePath) + "_" + i + "_" + j + "_" + System.currentTimeMillis() / 1000 + ".png"
                        "fileName=$fileName".logD()
                        // The returned path string is what callers receive in the result list.
                        val saveExternalSandbox = bitmap.saveExternalSandbox(
                            "print_cut",
                            fileName
                        )
                        pairs.add(saveExternalSandbox)
                    }
                }
                // Emits a single value after all tiles are saved, so observers get the full list
                // at once.
                emit(Pair(op, pairs))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Exceptions end the flow with a toast and no emission, so no result is
                    // posted.
                    it.printStackTrace()
                    Toaster.show((Ktx.app.getString(R.string.operation_failed)))
                }
                .onStart {
                }.onCompletion {
                }
                .collectLatest {
                    // Collected on the launching coroutine's context, so the plain value setter is
                    // used.
                    jobRunnable = false
                    _cuttingLargeResult.value = it
                }
        }
    }

    /**
     * 图片切割优化方法（保持比例缩放）
     * 
     * @param img 图片控件
     * @param cropCellsView 切割视图
     * @param op 操作码
     * @param scaleFactor 缩放因子，默认0.4（40%的原始像素）
     */
    fun pictureCuttingOptimized(
        img: ImageView,
        cropCellsView: CropCellsView,
        op: Int,
        scaleFactor: Float = 0.4f
    ) {
        viewModelScope.launch {
            flow {
                val picturePath = if (isOriginalImageMode == null) picturePath else {
                    if (isOriginalImageMode!!) {
                        picturePath
                    } else {
                        if (pictureLineArtPath.isNotEmpty()) {
                            pictureLineArtPath
                        } else {
                            picturePath
                        }
                    }
                }
                val originalBitmap = getBitmapFromPath(picturePath)
                if (originalBitmap == null) {
                    return@flow
                }
                
                // 内存优化：缩小位图尺寸（保持比例）
                val optimizedBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    (originalBitmap.width * scaleFactor).toInt(),
                    (originalBitmap.height * scaleFactor).toInt(),
                    true // 使用滤波器提高缩放质量
                )
                
                val paperParameter = PaperManager.paperParameter
                val paperWidthMm = paperParameter.first
                val paperHeightMm = paperParameter.second
                
                // 计算优化尺寸的纸张像素（保持比例）
                val originalPaperWidthScreenPX = UnitManager.mm2px(paperWidthMm)
                val originalPaperHeightScreenPX = UnitManager.mm2px(paperHeightMm)
                // Pages shrink by the same factor, e.g. 1000 px paper becomes 400 px, keeping the
                // page aspect.
                val optimizedPaperWidthScreenPX = (originalPaperWidthScreenPX * scaleFactor).toInt()
                val optimizedPaperHeightScreenPX = (originalPaperHeightScreenPX * scaleFactor).toInt()
                
                // 计算偏移和比例（与原方法一致）
                var leftGapCM = (cropCellsView.width - img.getWidth()).toFloat() / 2.0f
                // The gap in paper units does not depend on scaleFactor; only its pixel form at
                // 267 is scaled.
                val wSingleCM = cropCellsView.columns * paperWidthMm / cropCellsView.width.toFloat()
                leftGapCM *= wSingleCM
                var topGapCM = (cropCellsView.height - img.getHeight()).toFloat() / 2.0f
                val hSingleCM = cropCellsView.rows * paperHeightMm / cropCellsView.height.toFloat()
                topGapCM *= hSingleCM
                
                // 使用优化后的尺寸计算像素位置
                val leftGapScreenPX = UnitManager.mm2px(leftGapCM) * scaleFactor
                val topGapScreenPX = UnitManager.mm2px(topGapCM) * scaleFactor
                
                ("leftGapScreenPX -> " + leftGapScreenPX + ", topGapScreenPX -> " + topGapScreenPX).logD()
                
                val viewCellWidthRatio: Float = (img.getWidth().toFloat()) / cropCellsView.cellWidth
                val viewCellHeightRatio: Float = (img.getHeight().toFloat()) / cropCellsView.cellHeight
                
                ("viewCellWidthRatio -> " + viewCellWidthRatio + ", viewCellHeightRatio -> " + viewCellHeightRatio).logD()
                
                // 使用优化后的位图和纸张尺寸
                val bitmapWidthRatio: Float = optimizedPaperWidthScreenPX / optimizedBitmap.getWidth().toFloat()
                val bitmapHeightRatio: Float = optimizedPaperHeightScreenPX / optimizedBitmap.getHeight().toFloat()
                
                val columns = cropCellsView.columns
                val rows = cropCellsView.rows
                
                val pairs = ArrayList<String>()
                for (i in 0 until rows) {
                    for (j in 0 until columns) {
                        // 使用优化后的尺寸创建纸张位图
                        val paperBitmap = Bitmap.createBitmap(
                            optimizedPaperWidthScreenPX,
                            optimizedPaperHeightScreenPX,
                            Bitmap.Config.ARGB_8888
                        ).apply {
                            setDensity(Ktx.app.resources.displayMetrics.densityDpi)
                        }
                        val canvas = Canvas(paperBitmap)
                        
                        // 使用优化后的坐标计算
                        val x = -(UnitManager.mm2px(cropCellsView.cellWidth * wSingleCM) * j) * scaleFactor
                        val y = -(UnitManager.mm2px(cropCellsView.cellHeight * hSingleCM) * i) * scaleFactor
                        
                        ("translateX -> " + x + ", translateY -> " + y).logD()
                        
                        canvas.drawColor(Color.WHITE)
                        canvas.save()
                        canvas.translate(x, y)
                        canvas.translate(leftGapScreenPX, topGapScreenPX)
                        canvas.scale(viewCellWidthRatio, viewCellHeightRatio)
                        canvas.scale(bitmapWidthRatio, bitmapHeightRatio)
                        // 绘制优化后的位图
                        canvas.drawBitmap(optimizedBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
                        canvas.restore()
                        
                        // 获取非白边区域（与原方法一致）
                        var currBitmap = paperBitmap
                        // The full-page pixel scan here runs on the smaller page, so it also gets
                        // cheaper with scaleFactor.
                        val rect = findNonWhiteRect(paperBitmap)
                        if (rect != null) {
                            val newBitmap = Bitmap.createBitmap(
                                paperBitmap,
                                rect.left,
                                rect.top,
                                rect.width(),
                                rect.height()
                            )
                            currBitmap = newBitmap
                        }
                        
                        // 创建最终输出位图（与原方法一致）
                        val bitmap = Bitmap.createBitmap(
                            optimizedPaperWidthScreenPX, // 使用优化后的宽度
                            optimizedPaperHeightScreenPX, // 使用优化后的高度
                            Bitmap.Config.ARGB_8888
                        ).apply {
                            setDensity(Ktx.app.resources.displayMetrics.densityDpi)
                        }
                        val mCanvas = android.graphics.Canvas(bitmap)
                        mCanvas.drawColor(Color.WHITE)
                        mCanvas.drawBitmap(
                            currBitmap,
                            (optimizedPaperWidthScreenPX - currBitmap.getWidth()) / 2.0f,
                            (optimizedPaperHeightScreenPX - currBitmap.getHeight()) / 2.0f,
                            null
                        )
                        
                        // A distinct prefix keeps these files apart from pictureCutting's in the
                        // same print_cut folder.
                        val fileName = "picture_cutting_optimized_" + getFileName(picturePath) + "_" + i + "_" + j + "_" + System.currentTimeMillis() / 1000 + ".png"
                        "fileName=$fileName".logD()
                        val saveExternalSandbox = bitmap.saveExternalSandbox(
                            "print_cut",
                            fileName
                        )
                        pairs.add(saveExternalSandbox)
                    }
                }
                emit(Pair(op, pairs))
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    Toaster.show(Ktx.app.getString(R.string.operation_failed))
                }
                .onStart {
                    // Loading dialog is shown before the IO work starts.
                    loadingChange.showDialog.value = "" // loading 框
                }
                .onCompletion {
                    // Runs on both success and failure, so the dialog always closes; an explicit
                    // GC request follows the bitmap allocations.
                    loadingChange.dismissDialog.value = true // 关闭loading
                    // 内存优化：强制垃圾回收
                    System.gc()
                }
                .collectLatest {
                    // Posts (op, paths) to cuttingResult rather than cuttingLargeResult.
                    _cuttingResult.value = it
                }
        }
    }

    /**
     * Holds the 30-second timeout for the most recent save; replaced on each save.
     */
    private var saveTimeoutJob: Job? = null

    // 清理资源，避免内存泄漏
    override fun onCleared() {
        super.onCleared()
        // Drops any pending save timeout when the view model is cleared.
        saveTimeoutJob?.cancel()
        saveTimeoutJob = null
    }

    private val _saveDataResult = MutableLiveData<Boolean>()
    val saveDataResult: LiveData<Boolean> = _saveDataResult

    //保存数据
    fun save(dataType: String, bitmap: Bitmap, isNotify: Boolean) {
        viewModelScope.launch {
            flow { // 保存图片
                val saveExternalSandbox =
                    bitmap.saveExternalSandbox(
                        "thum",
                        "picture_cut_" + System.currentTimeMillis() + ".png"
                    )
                emit(saveExternalSandbox)
            }.flowOn(Dispatchers.IO).catch {
                    it.printStackTrace()
                    // Only notifying saves touch the dialog and result; silent saves just log.
                    if (isNotify) {
                        loadingChange.dismissDialog.value = true
                        _saveDataResult.value = false
                    }
                    // Emitting an empty path after a failure lets the collector run but skip the
                    // bridge call at 408.
                    emit("")
                }
                .onStart {
                    if (isNotify)
                        loadingChange.showDialog.value = ""
                }.onCompletion {
                }.collectLatest {
                    if (it.isNotEmpty()) {
                        // Bundles the current picture fields into the JSON sent as "data".
                        val jsonObject = TemplateDataSaveHelp.getPictureCutJson(
                            picturePath,
                            pictureLineArtPath,
                            lineArtDetail,
                            lineArtClean,
                            lineArtWidth,
                            isOriginalImageMode,
                            pictureWidthMM,
                            pictureHeightMM,
                            pictureInitWidthMM,
                            pictureInitHeightMM
                        )
                        val params = Arguments.createMap()

                        // The thumbnail path is sent as a file URI.
                        params.putString("previewUrl", "file://" + it)
                        params.putString("funType", "BigImageCut")
                        params.putString("dataType", dataType)
                        params.putString("paperName", PaperManager.curPaperName)
                        params.putString("platform", "Android")
                        // Only drafts carry an id, and only after an earlier onSaveId set it, so
                        // the first draft save sends none.
                        if (dataType == "Drafts") {
                            if (id.isNotEmpty()) {
                                params.putString("id", id)
                            }
                        }
                        // Without a stored printer name, both printer and bluetoothCategory fall
                        // back to "P84".
                        val currentPrintName = DeviceSetSP().currentPrinterName
                        if (currentPrintName.isNotEmpty()) {
                            params.putString("printer", currentPrintName)
                        } else {
                            params.putString("printer", "P84")
                        }
                        if (currentPrintName.isNotEmpty()) {
                            params.putString(
                                "bluetoothCategory",
                                Util.getPrinterType(currentPrintName)
                            )
                        } else {
                            params.putString("bluetoothCategory", "P84")
                        }
                        params.putString("data", jsonObject.toString())

                        val array = Arguments.createArray()
                        array.pushMap(params)
                        val requestId =
                            RCTDeviceEventEmitterUtil.callJSFunction("saveDrafts", array)

                        // The error event is unique per request, while the finish event name is
                        // shared by all saves.
                        val errorEvent = "onJSFunctionError_" + requestId
                        val finishedEvent = "onSaveId"
                        LogUtils.debugInfo(
                            "saveDrafts(cut) -> requestId=" + requestId + " dataType=" + dataType + " dataLen=" + jsonObject.toString().length
                        )

                        // Cancelling first means only the latest save's timer can report a
                        // timeout.
                        saveTimeoutJob?.cancel()
                        saveTimeoutJob =
                            viewModelScope.launch {
                                // After 30000 ms with no finish or error event, a notifying draft
                                // save closes the dialog and reports false.
                                delay(30000)
                                if (dataType == "Drafts" && isNotify) {
                                    RCTDeviceEventEmitterUtil.removeListener(errorEvent)
                                    loadingChange.dismissDialog.postValue(true)
                                    _saveDataResult.postValue(false)
                                }
                            }

                        // On a bridge error for a draft, the timeout is cancelled and this
                        // request's error listener is removed before reporting.
                        RCTDeviceEventEmitterUtil.addListener(errorEvent) { event ->
                            if (dataType == "Drafts") {
                                saveTimeoutJob?.cancel()
                                RCTDeviceEventEmitterUtil.removeListener(errorEvent)
                                if (isNotify) {
                                    loadingChange.dismissDialog.postValue(true)
                                    _saveDataResult.postValue(false)
                                }
                                LogUtils.debugInfo("saveDrafts(cut) failed requestId=" + requestId + " err=" + event)
                            }
                        }
                        // On onSaveId for a draft, the timeout is cancelled and the event text
                        // becomes id, so the next draft save sends it back.
                        RCTDeviceEventEmitterUtil.addListener(finishedEvent) { event ->
                            if (dataType == "Drafts") {
                                saveTimeoutJob?.cancel()
                                id = event.toString()
                                if (isNotify) {
                                    loadingChange.dismissDialog.postValue(true)
                                    _saveDataResult.postValue(true)
                                }
                            }
                        }
                    }
                }
        }
    }

    //找到位图的非白色区域
    private fun findNonWhiteRect(originBitmap: Bitmap): Rect? {
        val width = originBitmap.width
        val height = originBitmap.height

        // 初始化最小和最大的边界
        var minX = width
        var minY = height
        var maxX = 0
        var maxY = 0

        // 遍历所有像素点
        for (y in 0 until height) {
            for (x in 0 until width) {
                // -0x1 is 0xFFFFFFFF in ARGB, opaque white; any other colour or alpha counts as
                // content.
                if (originBitmap.getPixel(x, y) != -0x1) {
                    // 更新边界
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }

        //非白边区域
        if (minX < maxX && minY < maxY) {
            // Right and bottom are the last non-white coordinates, so width() is maxX − minX, e.g.
            // content in columns 10..50 gives width 40.
            return Rect(minX, minY, maxX, maxY)
        }
        return null
    }

}
