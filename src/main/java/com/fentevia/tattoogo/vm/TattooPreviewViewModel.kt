/*
 * Backs a tattoo preview screen. It holds data-binding observables that pick which tool panel is
 * shown, and it debounces brightness and contrast slider input into LiveData. Its image jobs run
 * in viewModelScope and share one pattern: work runs on Dispatchers.IO, a loading dialog is shown
 * on start and dismissed on completion through loadingChange, exceptions are caught and turned
 * into a fallback emission, and the result lands in a LiveData the view observes.
 * initSdkBackgroundBitmap hands a paper-sized background to YKImageProc. applyTransparencyFilter
 * prepares each picture label's bitmap, optionally blends it through YKImageProc when isOpenAI is
 * set, and writes the resulting file path back into the label. getTattooClassify fetches
 * categories and skips the request once a success is stored.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.request
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.util.LogUtils
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.ext.saveImageToGallery
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.apiService
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.TemplateUtil
import com.fentevia.tattoogo.util.Util
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import com.belrivan.imageproc.YKImageProc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.math.min

class TattooPreviewViewModel : BaseViewModel() {

    val editAttribute = MutableLiveData<LabelAttributeBean<*>>()
    /**
     * Drives the edit and add panels: 1 shows the edit panel, 0 shows the add panel, and any other
     * value hides both.
     */
    val operationAttributeState = ObservableInt()

    var labelCount: ObservableInt = ObservableInt(0)

    //是否开启AI
    val isOpenAI: ObservableBoolean = ObservableBoolean(false)

    /**
     * StateFlow starts at 0 and replays it to its collector, so brightnessLiveData receives 0
     * about 300 ms after construction even if the slider never moves.
     */
    private var brightnessFlow = MutableStateFlow(0)
    private var contrastFlow = MutableStateFlow(0)
    /**
     * Written only by the debounced collector in init, using postValue.
     */
    var brightnessLiveData = MutableLiveData<Int>()
    var contrastLiveData = MutableLiveData<Int>()

    /**
     * Holds the saveImageToGallery result, or false when any step of download throws.
     */
    private val _saveBitmapResult = MutableLiveData<Boolean>()
    val saveBitmapResult: LiveData<Boolean> = _saveBitmapResult

    /**
     * A stored success state also acts as a cache flag that stops getTattooClassify from
     * requesting again.
     */
    private val _tattooClassifyData = MutableLiveData<UpdateUiState<ArrayList<MaterialsClassify>>>()
    val tattooClassifyData: LiveData<UpdateUiState<ArrayList<MaterialsClassify>>> = _tattooClassifyData

    /**
     * The first value echoes the op argument of applyTransparencyFilter unchanged, so observers
     * can tell which operation produced the labels.
     */
    private val _loadTattooPreviewLabel = MutableLiveData<Pair<Int, List<LabelAttributeBean<*>>>>()
    val loadTattooPreviewLabel: LiveData<Pair<Int, List<LabelAttributeBean<*>>>> = _loadTattooPreviewLabel

    /**
     * Set to true whether or not a background bitmap was produced.
     */
    private val _initSdkBackgroundBitmapComplete = MutableLiveData<Boolean>()
    val initSdkBackgroundBitmapComplete: LiveData<Boolean> = _initSdkBackgroundBitmapComplete

    /**
     * Works as a toggle: setting the current value again resets it to -1. For example, set(2) from
     * -1 gives 2 and shows the adjust panel, a second set(2) gives -1 and hides it, and set(1)
     * while at 2 switches to 1.
     */
    var currentOperationFunction: ObservableInt = object : ObservableInt(-1) {
        override fun set(value: Int) {
            if (get() == value) {
                super.set(-1)
            } else {
                super.set(value)
            }
        }
    }

    /**
     * Passing operationAttributeState as a dependency makes bindings re-read this field whenever
     * that state changes. The stored int is ignored, because get derives the visibility.
     */
    val editFunctionLayoutVisible = object : ObservableInt(operationAttributeState) {
        override fun get(): Int {
            return if (operationAttributeState.get() == (1)) View.VISIBLE else View.GONE
        }
    }

    val addFunctionLayoutVisible = object : ObservableInt(operationAttributeState) {
        override fun get(): Int {
            return if (operationAttributeState.get() == (0)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Visible only while currentOperationFunction is 1; it recomputes on each change of that
     * field.
     */
    val rotateFunctionLayoutVisible = object : ObservableInt(currentOperationFunction) {
        override fun get(): Int {
            return if (currentOperationFunction.get() == (1)) View.VISIBLE else View.GONE
        }
    }
    /**
     * Visible only while currentOperationFunction is 2.
     */
    val adjustFunctionLayoutVisible = object : ObservableInt(currentOperationFunction) {
        override fun get(): Int {
            return if (currentOperationFunction.get() == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both collectors live as long as viewModelScope. If a slider sends 10, 20 and 30 within 300
     * ms, only 30 is posted. If the value goes 30, 40, 30 and then pauses, the second 30 equals
     * the last emitted value and is dropped.
     */
    init {
        viewModelScope.launch {
            brightnessFlow
                .debounce(300) // 防抖：停止输入 300ms 后发出数据
                .distinctUntilChanged() // 去重：与上一次不相同才发出
                .collect { value ->
                    brightnessLiveData.postValue(value) // 数据更新，滑动暂停时
                }
        }

        viewModelScope.launch {
            contrastFlow
                .debounce(300) // 防抖：停止输入 300ms 后发出数据
                .distinctUntilChanged() // 去重：与上一次不相同才发出
                .collect { value ->
                    contrastLiveData.postValue(value) // 数据更新，滑动暂停时
                }
        }
    }

    /**
     * 设置变更数据
     */
    fun setBrightness(brightness: Int) {
        // Assigning a value equal to the current one emits nothing, because StateFlow skips equal
        // values.
        brightnessFlow.value = brightness
    }

    fun setContrast(contrast: Int) {
        contrastFlow.value = contrast
    }

    /**
     * A null bitmap makes the !! throw inside the flow. The catch operator then emits false, so
     * saveBitmapResult gets a value on both success and failure.
     */
    fun download(drawingBoardLayout: DrawingBoardLayout, drawCanvasBg: Boolean) {
        viewModelScope.launch {
            flow {
                val drawingBoardBitmap = drawingBoardLayout.getDrawingBoardBitmap(drawCanvasBg)!!
                val result = drawingBoardBitmap.saveImageToGallery(Ktx.app)
                emit(result)
            }
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    exception.printStackTrace()
                    emit(false)
                }
                .onStart { loadingChange.showDialog.value = "" }
                .onCompletion { loadingChange.dismissDialog.value = true }
                .collectLatest { _saveBitmapResult.value = it }
        }
    }

    /**
     * Returns early only after a stored success. A missing or failed state starts a new request
     * each time this is called.
     */
    fun getTattooClassify() {
        val tattooClassifyPair = tattooClassifyData.value
        if (tattooClassifyPair != null && tattooClassifyPair.isSuccess) return

        request({
            // The printer type sent to the API comes from the current printer name stored in
            // DeviceSetSP.
            val printerType = Util.getPrinterType(DeviceSetSP().getCurrentPrinterName())
            apiService.getTattooClassify(printerType)
        }, {
            val state = UpdateUiState(isSuccess = true, it)
            _tattooClassifyData.value = state
        }, {
            // A failure state carries no data, only the errorMsg.
            val state = UpdateUiState<ArrayList<MaterialsClassify>>(isSuccess = false, null, it.errorMsg)
            _tattooClassifyData.value = state
        }, false)
    }

    /**
     * Labels are processed in order and mutated in place. If a label's ext is not a
     * PictureLabelAttributeBean, the cast throws and catch emits the same list, with earlier
     * labels already updated.
     */
    fun applyTransparencyFilter(labels: List<LabelAttributeBean<*>>, canvasView: CanvasView, op: Int) {
        viewModelScope.launch {
            flow {
                labels.forEach {
                    val ext = (it.ext as PictureLabelAttributeBean)
                    val preTattooBitmapPath = ext.preTattooBitmapPath
                    // A null mode counts as original-image mode.
                    val isOriginalImageMode = ext.isOriginalImageMode ?: true  //isOriginalImageMode 是否原始图片模式
                    // A cached preprocessed path wins. Without one, originalPath is used in
                    // original mode and lineArtPath otherwise.
                    val path = if (preTattooBitmapPath.isNullOrEmpty()) {
                        if (isOriginalImageMode) ext.originalPath else ext.lineArtPath
                    } else {
                        preTattooBitmapPath
                    }!!
                    // If the bitmap cannot be loaded, filePath is null and the label's
                    // preTattooResultBitmapPath is set to null.
                    val filePath = getBitmapFromPath(path, false)?.let { preTattooBitmap ->
                        //把输出图片传给处理图片的SDK接口
                        var originalBitmap = preTattooBitmap
                        // Preprocessing runs only while no cached path exists. Its output is saved
                        // and its path stored, so later calls load that file and skip
                        // preProcTattoo.
                        if (preTattooBitmapPath.isNullOrEmpty()) {
                            originalBitmap = YKImageProc.tattooPreview_preProcTattoo(preTattooBitmap)
                            ext.preTattooBitmapPath = originalBitmap.saveExternalSandbox(
                                "tattoo_preview", "${System.currentTimeMillis()}.png"
                            )
                        }


                        val canvasBgBean = canvasView.getCanvasBgBean()
                        // Maps the label's size and translation into the canvas background's pixel
                        // space; the SDK blend uses the result.
                        val coordinate = TemplateUtil.BitmapOverlayToCoordinate(
                            canvasBgBean.widthPX.toInt(), canvasBgBean.heightPX.toInt(),
                            it.width, it.height, it.translationX, it.translationY
                        )
                        LogUtils.debugInfo("coordinate -> ${Gson().toJson(coordinate)}")
                        LogUtils.debugInfo("preTattooBitmap -> ${originalBitmap.width}, ${originalBitmap.height}")

                        LogUtils.debugInfo("it.rotationAngle -> ${it.rotationAngle}")

                        //水平和垂直
                        if (it.isFlipX || it.isFlipY) {
                            originalBitmap = flipBitmapVertically(
                                originalBitmap, if (it.isFlipX) -1f else 1f, if (it.isFlipY) -1f else 1f
                            )
                        }

                        // With AI off, only the flips apply before saving. Rotation goes from
                        // degrees to radians, so 90 becomes about 1.5708.
                        if (isOpenAI.get()) {
                            originalBitmap = YKImageProc.tattooPreview_distortAndBlendTattoo(
                                originalBitmap,
                                coordinate.centerX,
                                coordinate.centerY,
                                coordinate.w,
                                coordinate.h,
                                Math.toRadians((it.rotationAngle).toDouble()).toFloat(),
                                false
                            )
                        }
                        LogUtils.debugInfo("tattooPreview_distortTattoo bitmap -> ${originalBitmap.width}, ${originalBitmap.height}")

                        // The let block returns the saved file path. Each run writes a new
                        // timestamped file.
                        originalBitmap.saveExternalSandbox("tattoo_preview", "${System.currentTimeMillis()}.png")
                    }
                    ext.preTattooResultBitmapPath = filePath
                }
                emit(labels)
            }
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    exception.printStackTrace()
                    // On failure the unchanged list reference is still emitted, so the observer
                    // always gets a Pair.
                    emit(labels)
                }
                .onStart { loadingChange.showDialog.value = "" }
                .onCompletion { loadingChange.dismissDialog.value = true }
                .collectLatest {
                    _loadTattooPreviewLabel.value = Pair(op, it)
                }
        }
    }


    // 加载模板背景
    fun initSdkBackgroundBitmap(backgroundPath: String?) {
        // A null path returns before the dialog is shown, and initSdkBackgroundBitmapComplete is
        // not updated.
        backgroundPath ?: return
        viewModelScope.launch {
            loadingChange.showDialog.value = ""
            // Any exception while drawing becomes null. The SDK background is then left unset, but
            // completion is still reported.
            val bitmap = kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    drawTemplateBackgroundBitmap(backgroundPath)
                }
            }.getOrNull()
            bitmap?.let {
                YKImageProc.tattooPreview_setBackground(it)
            }
            _initSdkBackgroundBitmapComplete.value = true
            loadingChange.dismissDialog.value = true
        }
    }

    // 绘制背景图片
    private suspend fun drawTemplateBackgroundBitmap(backgroundPath: String): Bitmap? {
        // An unreadable file is logged and gives null, which the caller treats like a failure.
        val bitmapBg = getBitmapFromPath(backgroundPath, false) ?: kotlin.run {
            LogUtils.debugInfo("loadBitmap is null ： $backgroundPath")
            return null
        }
        //画布大小
        val sizeMM = PaperManager.getPaperParameter()
        val width = UnitManager.mm2px(sizeMM.first).toInt()
        val height = UnitManager.mm2px(sizeMM.second).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.density = Ktx.app.resources.displayMetrics.densityDpi
        val canvas = Canvas(bitmap)
        // 设置背景颜色，例如白色
        canvas.drawColor(Color.WHITE)

        LogUtils.debugInfo("bitmapBg ： ${bitmapBg.width},${bitmapBg.height}")
        LogUtils.debugInfo("bitmap ： ${bitmap.width},${bitmap.height}")
        LogUtils.debugInfo("w ： ${bitmap.width.toFloat() / bitmapBg.width}")
        LogUtils.debugInfo("h ： ${bitmap.height.toFloat() / bitmapBg.height}")
        // 等比缩放图片（contain）
        val bgWidth = bitmapBg.width.toFloat()
        val bgHeight = bitmapBg.height.toFloat()
        val canvasWidth = bitmap.width.toFloat()
        val canvasHeight = bitmap.height.toFloat()

        // 计算缩放比例
        val scale = min(canvasWidth / bgWidth, canvasHeight / bgHeight)

        // 计算居中位置
        val scaledWidth = bgWidth * scale
        val scaledHeight = bgHeight * scale
        val dx = (canvasWidth - scaledWidth) / 2f
        val dy = (canvasHeight - scaledHeight) / 2f

        // 保存画布状态
        canvas.save()

        // 平移和缩放画布
        canvas.translate(dx, dy)
        canvas.scale(scale, scale)
        // 绘制图片
        canvas.drawBitmap(bitmapBg, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

        // 恢复画布状态
        canvas.restore()
        return bitmap
    }

    /**
     * Mirrors along whichever axis gets -1 and returns a new filtered bitmap; the source bitmap is
     * left as it is.
     */
    private fun flipBitmapVertically(source: Bitmap, scaleX: Float, scaleY: Float): Bitmap {
        val matrix = Matrix().apply {
            postScale(scaleX, scaleY) // 按 scaleX、scaleY 翻转
        }
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

}
