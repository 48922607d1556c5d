/*
 * Holds the settings of an equal-cut picture layout (source and line-art paths, line-art levels,
 * millimetre sizes, row and column counts) and saves them through a JavaScript bridge. save writes
 * the bitmap as a thumbnail on the IO dispatcher. It then builds a map holding the preview path,
 * printer details and the JSON from TemplateDataSaveHelp, and calls the JS function "saveDrafts".
 * The outcome comes back through bridge listeners or a 30-second timeout, and for notifying draft
 * saves each outcome closes the loading dialog and posts to saveDataResult. The fields are read
 * only after the thumbnail write finishes, so they must be set before calling save.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.facebook.react.bridge.Arguments
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.util.LogUtils
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataSaveHelp
import com.fentevia.tattoogo.util.Util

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

class PictureCuttingEqualViewModel : BaseViewModel() {
    /**
     * Sent only for "Drafts" saves when not empty, and replaced by the value from "onSaveId", so
     * later draft saves carry the id of the draft already saved.
     */
    var id = ""
    var picturePath = ""
    var pictureLineArtPath = ""
    var lineArtDetail = 1
    var lineArtClean = 1
    var lineArtWidth = 1
    /**
     * Nullable and passed unchanged into the saved JSON.
     */
    var isOriginalImageMode: Boolean? = null
    var pictureWidthMM = 0f
    var pictureHeightMM = 0f
    var pictureInitWidthMM = 0f  //图片原生宽度
    var pictureInitHeightMM = 0f //图片原生高度
    var rowCount = 1
    var columnCount = 1
    /**
     * Holds at most one pending timeout: each save cancels the previous one, and either listener
     * cancels it when a reply arrives.
     */
    private var saveTimeoutJob: Job? = null
    private val _saveDataResult = MutableLiveData<Boolean>()
    /**
     * Receives true only from "onSaveId" on a notifying draft save, and false from a failed
     * thumbnail write, a JS error event or the timeout.
     */
    val saveDataResult: LiveData<Boolean> get() = _saveDataResult

    /**
     * Download and print preview cut the picture at picturePath, so they are only available once
     * a picture is set.
     */
    fun isUtilsAvailable(): Boolean = picturePath.isNotEmpty()

    override fun onCleared() {
        super.onCleared()
        // Stops a pending timeout from posting to the dialog or result after the view model is
        // cleared.
        saveTimeoutJob?.cancel()
        saveTimeoutJob = null
    }

    /**
     *  bitmap 保存缩略图
     *  isNotify是否提示
     */
    fun save(dataType: String, bitmap: Bitmap, isNotify: Boolean) {
        viewModelScope.launch {
            flow {
                // The millisecond timestamp gives each save its own thumbnail file name instead of
                // overwriting the last one.
                val cacheCutEqual = "picture_cut_equal_${System.currentTimeMillis()}.png"
                val cacheCutEqualImagePath =
                    bitmap.saveExternalSandbox("thum", cacheCutEqual)
                emit(cacheCutEqualImagePath)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    // A failed thumbnail write emits an empty path, which skips the JS save
                    // entirely; a notifying save closes its dialog and reports failure.
                    if (isNotify) {
                        loadingChange.dismissDialog.postValue(true)
                        _saveDataResult.postValue(false)
                    }
                    emit("")
                }
                .onStart {
                    if (isNotify) {
                        // Uses .value rather than postValue, so the dialog is shown at once on the
                        // collector's thread before the IO work starts.
                        loadingChange.showDialog.value = ""
                    }
                }
                .onCompletion {
                }.collectLatest { imgPath ->
                    if (imgPath.isNotEmpty()) {
                        //保存JSON
                        val data = TemplateDataSaveHelp.getPictureCutEqualJson(
                            picturePath,
                            pictureLineArtPath,
                            lineArtDetail,
                            lineArtClean,
                            lineArtWidth,
                            isOriginalImageMode,
                            pictureWidthMM,
                            pictureHeightMM,
                            pictureInitWidthMM,
                            pictureInitHeightMM,
                            rowCount,
                            columnCount
                        )
                        val jsonArray = Arguments.createMap()
                        jsonArray.putString("previewUrl", "file://$imgPath")//预览图
                        jsonArray.putString("funType", "BigImageCut")//业务
                        jsonArray.putString("dataType", dataType)//保存的类型，如"Drafts"：草稿
                        jsonArray.putString("paperName", PaperManager.curPaperName)
                        jsonArray.putString("platform","Android")
                        // Only drafts with a known id send it, which points the JS side at an
                        // existing draft; without it the save is treated as new.
                        if (dataType == "Drafts" && id.isNotEmpty()) {
                            jsonArray.putString("id", id) //id如果是修改的草稿
                        }
                        // When no printer name is stored, both "printer" and "bluetoothCategory"
                        // fall back to "P84"; otherwise the category comes from
                        // Util.getPrinterType(name).
                        var name = DeviceSetSP().currentPrinterName
                        if (name.isNotEmpty()) {
                            jsonArray.putString("printer", name)//打印机具体型号
                        } else {
                            jsonArray.putString("printer", "P84")
                        }
                        if (name.isNotEmpty()) {
                            jsonArray.putString("bluetoothCategory", Util.getPrinterType(name))//打印机类型
                        } else {
                            jsonArray.putString("bluetoothCategory", "P84")
                        }
                        jsonArray.putString("data", data.toString())
                        val array = Arguments.createArray()
                        array.pushMap(jsonArray)
                        val requestId = RCTDeviceEventEmitterUtil.callJSFunction("saveDrafts", array)
                        // The error event name carries this call's request id, for example 7 gives
                        // "onJSFunctionError_7", so only errors from this call reach the listener
                        // below.
                        val saveDraftsError = "onJSFunctionError_$requestId"
                        val dataLen = data.toString().length
                        LogUtils.debugInfo("saveDrafts(cutEqual) -> requestId=$requestId dataType=$dataType dataLen=$dataLen")
                        // Cancelling first means only the latest save can time out.
                        saveTimeoutJob?.cancel()
                        saveTimeoutJob = viewModelScope.launch {
                            delay(30_000)
                            // Non-draft or silent saves still wait out the delay, but nothing
                            // happens when it ends.
                            if (dataType == "Drafts" && isNotify) {
                                RCTDeviceEventEmitterUtil.removeListener(saveDraftsError)
                                loadingChange.dismissDialog.postValue(true)
                                _saveDataResult.postValue(false)
                            }
                        }
                        // On an error for a draft save, cancels the timeout and removes this
                        // listener so a single error is reported once.
                        RCTDeviceEventEmitterUtil.addListener(saveDraftsError) {
                            if (dataType == "Drafts") {
                                saveTimeoutJob?.cancel()
                                RCTDeviceEventEmitterUtil.removeListener(saveDraftsError)
                                //保存草稿失败
                                if (isNotify) {
                                    loadingChange.dismissDialog.postValue(true)
                                    _saveDataResult.postValue(false)
                                }
                                LogUtils.debugInfo("saveDrafts(cutEqual) failed requestId=$requestId err=$it")
                            }
                        }
                        // The "onSaveId" event name is fixed, not tied to requestId, so any id it
                        // delivers is taken as this save's result.
                        RCTDeviceEventEmitterUtil.addListener("onSaveId") {
                            if (dataType == "Drafts") {
                                saveTimeoutJob?.cancel()
                                //保存草稿成功返回ID给外部调外部接口处理
                                id = "$it"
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
}
