/*
 * Scans the app's external cache directory on a background coroutine for non-empty PDF files that
 * pass a size check, and posts their paths as FileInfo entries to data. The recursive walker fills
 * one shared list in place, so loadData creates a fresh list on each call and publishes it only
 * after the walk returns. getOtherSoftwareUrl separately requests the help list for the current
 * printer type and publishes either the entry of type "4" or the error message through
 * otherSoftwareUrlLiveData.
 */
package com.fentevia.tattoogo.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.core.util.FileUtils
import com.core.util.PathUtils
import com.jalvemex.base.ext.request
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.entity.FileInfo
import com.fentevia.tattoogo.model.HelpListByGuideModel
import com.fentevia.tattoogo.network.apiService
import com.fentevia.tattoogo.network.stateCallback.UpdateUiState
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfDocumentListViewModel : BaseViewModel() {
    var data: MutableLiveData<ArrayList<FileInfo>> = MutableLiveData()

    fun loadData() {
        // postValue is needed instead of setting value because this block runs on the IO
        // dispatcher, not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val fileInfoList = arrayListOf<FileInfo>()
            listFilesInDirWithFilter(
                fileInfoList,
                FileFilter { pathname ->
                    FileUtils.isPDF(FileUtils.getFileExtension(pathname)) && pathname.length() > 0
                },
                FileUtils.getFileByPath(PathUtils.getExternalAppCachePath()),
                true
            )
            data.postValue(fileInfoList)
        }
    }

    /**
     * 使用过滤器和递归获取目录下的所有文件。
     *
     * @param fileInfoList 符合条件的文件加入此列表。
     * @param filter       过滤器。
     * @param f            目录。
     * @param isRecursive  是否继续进入子目录。
     */
    private fun listFilesInDirWithFilter(
        fileInfoList: MutableList<FileInfo>,
        filter: FileFilter,
        f: File,
        isRecursive: Boolean
    ) {
        // A path that is not a directory, or one whose listing is null or empty, adds nothing.
        if (!FileUtils.isDir(f)) return
        val tmp = f.listFiles()
        if (tmp == null || tmp.size == 0) return
        for (i in tmp.indices) {
            // Files rejected by the filter also enter this branch but match neither directory
            // check, so they are skipped. Example walking from the cache root with true:
            // cache/x/b.pdf is found, but cache/x/y/c.pdf is not, because x is walked with false
            // and y is never entered.
            if (tmp[i].isDirectory || !filter.accept(tmp[i])) {
                // 路径含 BaiduNetdisk 的目录总是继续递归，其他目录只多进一层
                if (tmp[i].isDirectory && tmp[i].path.contains("BaiduNetdisk")) {
                    listFilesInDirWithFilter(fileInfoList,filter, tmp[i], true)
                    continue
                }

                if (isRecursive && tmp[i].isDirectory) {
                    listFilesInDirWithFilter(fileInfoList,filter, tmp[i], false)
                }
            } else {
                val absolutePath: String = tmp[i].absolutePath
                // Passing the filter is not enough; the file must also pass the size check to be
                // listed.
                if (FileUtils.checkDocumentFileSize(absolutePath)) {
                    fileInfoList.add(FileInfo(absolutePath))
                }
            }
        }
    }

    var otherSoftwareUrlLiveData = MutableLiveData<UpdateUiState<HelpListByGuideModel>>()
    fun getOtherSoftwareUrl() {
        request({
            val deviceSet = DeviceSetSP()
            val printer = Util.getPrinterType(deviceSet.getCurrentPrinterName())
            apiService.getHelpListByGuide(printer)
        }, {
            // Only the first item of type "4" is kept; if none matches or the list is null, data
            // is null but the state still reports success.
            val data = it.list?.find { item ->
                item.type == "4"
            }
            //请求成功
            val uiState = UpdateUiState(
                isSuccess = true,
                data = data
            )
            otherSoftwareUrlLiveData.value = uiState
        }, {
            //请求失败
            val errMessage = it.errorMsg
            val pdfListUiState = UpdateUiState<HelpListByGuideModel>(
                isSuccess = false,
                errorMsg = errMessage
            )
            otherSoftwareUrlLiveData.value = pdfListUiState
        }, true)
    }


}
