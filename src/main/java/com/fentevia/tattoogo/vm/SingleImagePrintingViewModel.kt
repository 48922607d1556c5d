/*
 * Backs an image-editing and printing screen built on a drawing board. Observable ints for the
 * current mode and tool drive derived visibility values that data binding reads. Brightness and
 * contrast go through StateFlows that are debounced in init before they reach LiveData. The
 * download, preview, save, line-art and transparency actions each start a coroutine in
 * viewModelScope and hand the work to helpers that take this ViewModel. Those helpers report back
 * through the internal MutableLiveData fields, which screens watch through the read-only LiveData
 * views.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.request
import com.jalvemex.base.network.AppException
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class SingleImagePrintingViewModel : BaseViewModel() {
    //保存结果的超时计时任务，页面销毁时取消
    internal var saveTimeoutJob: Job? = null
    internal var idFlow = MutableStateFlow<String>("")
    /**
     * Reads and writes go straight to idFlow, so collectors of idFlow see every change; setting
     * the same string again emits nothing, because StateFlow skips equal values.
     */
    var id: String
        get() = idFlow.value
        set(value) {
            idFlow.value = value
        }
    var labelAttributeBean: LabelAttributeBean<*>? = null
    val editAttribute = MutableLiveData<LabelAttributeBean<*>?>()

    /**
     * 当前操作属性
     * 0:替换
     * 1:编辑
     */
    val operationAttributeState = ObservableInt()

    /**
     * 图层个数
     */
    var labelCount = ObservableInt(0)

    /**
     *  当前操作功能
     *  1:旋转
     *  2:调整
     */
    var currentOperationFunction: ObservableInt = object : ObservableInt() {}
    /**
     * The constructor's dependency argument makes this observable notify whenever
     * operationAttributeState changes, so binding re-reads get(). For example, a state of 1 gives
     * VISIBLE here and GONE for the replace layout, while any value other than 0 or 1 hides both.
     */
    val editFunctionLayoutVisible = object : ObservableInt(operationAttributeState) {
        override fun get(): Int {
            return if (operationAttributeState.get() == 1) View.VISIBLE else View.GONE
        }
    }
    val replaceFunctionLayoutVisible = object : ObservableInt(operationAttributeState) {
        override fun get(): Int {
            return if (operationAttributeState.get() == 0) View.VISIBLE else View.GONE
        }
    }
    /**
     * It depends on the instance currentOperationFunction held at construction. Its starting value
     * of 0 leaves both the rotate and adjust layouts GONE until a tool is chosen.
     */
    val rotateFunctionLayoutVisible = object : ObservableInt(currentOperationFunction) {
        override fun get(): Int {
            return if (currentOperationFunction.get() == 1) View.VISIBLE else View.GONE
        }
    }
    val adjustFunctionLayoutVisible = object : ObservableInt(currentOperationFunction) {
        override fun get(): Int {
            return if (currentOperationFunction.get() == 2) View.VISIBLE else View.GONE
        }
    }
    private val _tattooClassifyData =
        MutableLiveData<UpdateUiState<ArrayList<MaterialsClassify>>>()
    val tattooClassifyData: LiveData<UpdateUiState<ArrayList<MaterialsClassify>>> =
        _tattooClassifyData
    val isOpenAI = ObservableBoolean(false)


    /**
     * 亮度
     */
    private val brightnessFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Contrast works the same way as brightness: it starts at 0, and only setContrast changes it.
     */
    private val contrastFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    var brightnessLiveData: MutableLiveData<Int> = MutableLiveData()
    var contrastLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * These are internal so the action helpers can post results; screens observe only the LiveData
     * getters below.
     */
    internal val _saveBitmapResult = MutableLiveData<Boolean>()
    val saveBitmapResult: LiveData<Boolean> get() = _saveBitmapResult
    internal val _printPreviewResult = MutableLiveData<String?>()
    val printPreviewResult: LiveData<String?> get() = _printPreviewResult
    internal val _updateLabelAttribute = MutableLiveData<LabelAttributeBean<*>?>()
    val updateLabelAttribute: LiveData<LabelAttributeBean<*>?> get() = _updateLabelAttribute
    internal val _saveDataResult = MutableLiveData<Boolean>()
    val saveDataResult: LiveData<Boolean> get() = _saveDataResult
    internal val _loadTattooPreviewLabel = MutableLiveData<Pair<Int,List<LabelAttributeBean<*>>>>()
    val loadTattooPreviewLabel: LiveData<Pair<Int,List<LabelAttributeBean<*>>>> get() = _loadTattooPreviewLabel

    /**
     * Slider moves are debounced. Only a value that holds for 300 ms reaches the LiveData, and
     * repeats of the last posted value are dropped. The StateFlow's starting 0 is not posted, only
     * values the user sets.
     */
    init {
        viewModelScope.launch {
            // For example, slider values 10, 20 and 30 set within 300 ms post only 30. If 30 is
            // set again later, it is not posted a second time.
            brightnessFlow.drop(1).debounce(300)
                .distinctUntilChanged()
                .collect { value -> brightnessLiveData.postValue(value) }
        }
        viewModelScope.launch {
            contrastFlow.drop(1).debounce(300)
                .distinctUntilChanged()
                .collect { value -> contrastLiveData.postValue(value) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the reference after cancelling stops the cleared ViewModel from keeping the
        // job.
        saveTimeoutJob?.cancel()
        saveTimeoutJob = null
    }

    fun setBrightness(brightness: Int) {
        // Writing to the flow rather than the LiveData is what routes each value through the
        // debounce in init.
        brightnessFlow.value = brightness
    }

    fun setContrast(contrast: Int) {
        contrastFlow.value = contrast
    }

    /**
     *  下载图片
     */
    fun download(drawingBoardLayout: DrawingBoardLayout,drawCanvasBg: Boolean) {
        viewModelScope.launch {
            // The ViewModel is the receiver so the coroutine can post its outcome to this
            // ViewModel's LiveData.
            downloadDrawing(drawingBoardLayout, drawCanvasBg)
        }
    }


    /**
     * 打印预览
     */
    fun printPreview( drawingBoardLayout: DrawingBoardLayout,drawCanvasBg: Boolean) {
        viewModelScope.launch {
            collectPrintPreview(drawingBoardLayout, drawCanvasBg)
        }
    }

    /**
     * 线稿编辑
     *
     * @param allLabelAttributeBean 需要处理的Layer图层列表
     * @param newLineArtDetail 新的细节值
     * @param newLineArtClean 新的清洁度值
     * @param newLineArtWidth 新的线宽值
     */
    fun filterLineArt(allLabelAttributeBean:List<LabelAttributeBean<*>>,newLineArtDetail:Int,newLineArtClean:Int,newLineArtWidth:Int) {
        // With no layers it returns before launching, so no filter runs and nothing is posted.
        if (allLabelAttributeBean.isEmpty()) return
        viewModelScope.launch {
            // The block is built from the three new values and this ViewModel, then invoked with
            // the launched coroutine's scope.
            FilterLineArtBlock(allLabelAttributeBean,newLineArtDetail,newLineArtClean,newLineArtWidth,this@SingleImagePrintingViewModel)(this)
        }
    }

    /**
     *  保存数据
     */
    fun save(dataType: String,drawingBoardLayout: DrawingBoardLayout,drawCanvasBg: Boolean, isNotify: Boolean) {
        viewModelScope.launch {
            collectSave(drawingBoardLayout,drawCanvasBg,isNotify,dataType)
        }
    }

    fun getTattooClassify() {
        // A stored success makes repeat calls no-ops, while an empty or failed state fetches
        // again.
        _tattooClassifyData.value?.let {
            if (it.isSuccess) return
        }
        // The GetTattooClassifyBlock instance is invoked inside request, which then passes its
        // list to the success lambda or an AppException to the error lambda.
        request({ GetTattooClassifyBlock()() }, {
            // The local category is always inserted first, with id -200, ahead of the server
            // categories.
            it.add(
                0,
                MaterialsClassify(id = -200, name = Ktx.app.getString(R.string.txt_local))
            )
            _tattooClassifyData.value = UpdateUiState(true, it)
        }, {
            // On failure, only the error message is kept and no list is stored, so the next call
            // retries.
            _tattooClassifyData.value = UpdateUiState(false, errorMsg = it.errorMsg)

        }, false)
    }

    /**
     * 应用透明度过滤
     */
    fun applyTransparencyFilter(labels: List<LabelAttributeBean<*>>,canvasView: CanvasView,op:Int) {
        viewModelScope.launch {
            runTransparencyFilter(labels,canvasView,op)
        }
    }

    /**
     * The bitmap is resized or mirrored by the given factors; for example, (1f, -1f) flips it top
     * to bottom, and (-1f, 1f) mirrors it left to right.
     */
    internal fun flipBitmapVertically(source: Bitmap, scaleX: Float, scaleY: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        // The last argument, true, turns on filtering when the matrix resamples the pixels.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

}
