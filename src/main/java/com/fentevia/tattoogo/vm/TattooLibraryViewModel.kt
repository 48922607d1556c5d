/*
 * A view model that loads tattoo material lists page by page and saves a chosen material image to
 * the external sandbox. The list comes from a paged server request, or, when the classify id is
 * -200, from a cached list the React Native side sends back through an event. List results go to
 * observers through one LiveData, and `data` keeps the items from every loaded page. Downloads
 * reuse an existing sandbox file when there is one, and otherwise fetch and save the image on the
 * IO dispatcher. The saved file is published as a LocalMedia through a second LiveData.
 */
package com.fentevia.tattoogo.vm

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.Arguments
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.request
import com.jalvemex.base.ext.util.checkExternalSandboxFileExists
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.viewmode.BaseViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.model.TattooMaterials
import com.fentevia.tattoogo.network.apiService
import com.fentevia.tattoogo.network.stateCallback.ListDataUiState
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class TattooLibraryViewModel : BaseViewModel() {
    /**
     * Holds the page number from the last server response, and a load that is not a refresh asks
     * for pageNum + 1. Starting at 0, the first such load asks for page 1; after page 2 has
     * arrived, the next asks for page 3.
     */
    var pageNum = 0
    /**
     * The value -200 sends loads to the cached list; any other value is passed to the server as
     * the classify id.
     */
    private var classifyId = -100
    /**
     * Keeps the items of every page loaded so far and is cleared only on a refresh.
     */
    val data = ArrayList<TattooMaterials>()

    private val _tattooMaterialsData = MutableLiveData<ListDataUiState<TattooMaterials>>()
    var tattooMaterialsData: LiveData<ListDataUiState<TattooMaterials>> = _tattooMaterialsData

    private val _tattooMaterialsSaveResult = MutableLiveData<LocalMedia>()
    var tattooMaterialsSaveResult: LiveData<LocalMedia> = _tattooMaterialsSaveResult

    fun getClassifyId(): Int {
        return classifyId
    }

    fun setClassifyId(id: Int) {
        this.classifyId = id
    }

    fun getTattooMaterialList(isRefresh: Boolean) {
        if (classifyId == -200) {
            // 获取本地的数据
            getLocalTattooData(isRefresh)
            return
        }
        val parentId = if (Util.isMP03(DeviceSetSP().currentPrinterName)) 30 else 29
        request({
            apiService.getTattooMaterialList(
                pageNumber = if (isRefresh) 1 else pageNum + 1,
                classifyId = classifyId,
                parentId = parentId
            )
        }, {
            // Storing the page number the server returns keeps the next request in step with what
            // actually arrived.
            pageNum = it.pageNumber
            // A null list counts as empty, so both isEmpty and isFirstEmpty can come out true.
            val list = it.list ?: arrayListOf()
            val listDataUiState = ListDataUiState(
                isSuccess = true, isRefresh = isRefresh, isEmpty = list.isEmpty(),
                hasMore = !it.lastPage, isFirstEmpty = it.firstPage && list.isEmpty(), listData = list,
                pageNumber = it.pageNumber, totalPage = it.totalPage
            )
            // Clearing before addAll makes a refresh replace the items instead of appending, and
            // `data` is filled before the LiveData changes so observers read the new contents.
            if (isRefresh) {
                data.clear()
            }
            data.addAll(list)
            _tattooMaterialsData.value = listDataUiState
        }, {
            // A failure leaves pageNum and `data` untouched, so a retry that is not a refresh asks
            // for the same page again.
            val listDataUiState = ListDataUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh, listData = ArrayList<TattooMaterials>()
            )
            _tattooMaterialsData.value = listDataUiState
        })

    }

    private fun getLocalTattooData(refresh: Boolean) {
        val pushParamMap = Arguments.createArray()
        pushParamMap.pushString("")
        // The reply does not come back from this call; it arrives later through the
        // "onLocalTattooMaterialsResponse" event.
        RCTDeviceEventEmitterUtil.callJSFunction("getCachedMaterials",pushParamMap)
        // 添加新监听
        RCTDeviceEventEmitterUtil.addListener("onLocalTattooMaterialsResponse") { data ->
            try {
                // The TypeToken keeps the generic element type so that Gson builds TattooMaterials
                // objects instead of maps.
                val result = object : TypeToken<ArrayList<TattooMaterials>>() {}.type
                val list = Gson().fromJson<ArrayList<TattooMaterials>>(data.toString(), result)
                // LiveData.value may only be set on the main thread, so the result is posted
                // there.
                viewModelScope.launch(Dispatchers.Main) {
                    val listDataUiState = ListDataUiState(
                        isSuccess = true, isRefresh = refresh, isEmpty = list.isEmpty(),
                        hasMore = false, isFirstEmpty = list.isEmpty(), listData = list,
                        pageNumber = 1, totalPage = 1
                    )

                    if (refresh) {
                        this@TattooLibraryViewModel.data.clear()
                    }
                    this@TattooLibraryViewModel.data.addAll(list)
                    _tattooMaterialsData.value = listDataUiState
                    // The listener is removed only after a successful parse; on a parse error it
                    // stays registered.
                    RCTDeviceEventEmitterUtil.removeListener("onLocalTattooMaterialsResponse")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                viewModelScope.launch(Dispatchers.Main) {
                    val listDataUiState = ListDataUiState(
                        isSuccess = false, isRefresh = refresh,errMessage = "解析本地数据失败",
                        listData = ArrayList<TattooMaterials>()
                    )
                    _tattooMaterialsData.value = listDataUiState
                }

            }
        }
    }

    /**
     * 下载纹身素材
     */
    fun downloadTattooMaterials(model: TattooMaterials) {
        val downloadUrl = model.url
        if (downloadUrl.isNullOrEmpty()) return
        // 下载图片
        val fileName = downloadUrl.substringAfterLast('/').substringBefore('.')
        // A non-empty path means the file was saved before.
        val checkedPath = checkExternalSandboxFileExists("tattoo_library", "${fileName}.png")
        if (checkedPath.isNotEmpty()) {
            //已经保存过
            val options = BitmapFactory.Options()
            // This reads only the dimensions into outWidth and outHeight and loads no pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(checkedPath, options)
            val media = LocalMedia()
            media.path = checkedPath
            media.width = options.outWidth
            media.height = options.outHeight
            "素材已下载过：${media.toJson()}".logD()
            _tattooMaterialsSaveResult.value = media
            return
        }
        viewModelScope.launch {
            // A null emission means the download failed; only the pair's second value is used
            // later.
            flow<Pair<Boolean, LocalMedia>?> {
                val bitmap = getBitmapFromPath(downloadUrl)
                if (bitmap == null) {
                    emit(null)
                } else {
                    val savePath =
                        bitmap.saveExternalSandbox("tattoo_library", "${fileName}.png")
                    val media = LocalMedia()
                    media.path = savePath
                    media.width = bitmap.width
                    media.height = bitmap.height
                    emit(Pair(true, media))
                }
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
                emit(null)
            }.onStart {
                //显示进度条弹窗...
                loadingChange.showDialog.value = ""
            }.onCompletion {
                //隐藏进度条弹窗...
                loadingChange.dismissDialog.value = true
            }.collectLatest {
                if (it == null) {
                    Toaster.show(Ktx.app.getString(R.string.download_failed))
                } else {
                    "下载成功：${it.toJson()}".logD()
                    _tattooMaterialsSaveResult.value = it.second
                }

            }
        }
    }

}
