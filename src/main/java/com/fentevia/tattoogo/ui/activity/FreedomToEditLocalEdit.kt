/*
 * Loads a draft passed as JSON into the editor. After a 50 ms delay it posts parsing to the board,
 * resets font types of "0" or "-1" to the default font, then adds each label. When logged in,
 * network pictures are downloaded before their label is added. Once the last label is added, or
 * when it adds no view, the font check runs 100 ms later and font downloads 100 ms after that. The
 * id and data type extras are read before the posted parsing runs.
 */
package com.fentevia.tattoogo.ui.activity

import com.jalvemex.base.util.LogUtils
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.util.LoginStatusSP
import com.fentevia.tattoogo.util.TemplateDataParsingHelp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONArray

internal suspend fun FreedomToEditActivity.loadLocalFreedomEdit(scope: CoroutineScope) {
    // The caller's runBlocking waits through this delay on the main thread.
    delay(50) //稍作延迟再去读取草稿数据
    intent.getStringExtra("localFreedomEdit")?.let {
        mDatabind.layoutDrawingBoard.post {
            // A parse failure only prints the stack trace. No labels are added, but the id and
            // data type are still read below.
            runCatching {
                TemplateDataParsingHelp.getLabelAttributeBeanList(JSONArray(it))
            }.onSuccess { labelInfoList ->
                // 预处理：修复iOS数据中的fontType为"0"或"-1"的问题
                labelInfoList.forEach { labelAttributeBean ->
                    if (labelAttributeBean.labelType == 1) { // 文本标签
                        val textExt = labelAttributeBean.ext as? TextLabelAttributeBean
                        // Done before any view is created, so these labels are built with the
                        // default font from the start.
                        if (textExt != null && (textExt.fontType == "0" || textExt.fontType == "-1")) {
                            LogUtils.debugInfo("预处理: 发现iOS数据fontType为'0'，设置为默认字体: labelId=${labelAttributeBean.id}")
                            textExt.fontType = "" // 使用默认字体
                            textExt.fontUrl = ""
                            textExt.fontName = "Alibaba-PuHuiTi-Medium.ttf"
                        }
                    }
                }

                // This is the shared tail after the last label: the font check runs 100 ms after
                // it is called and the download pass 100 ms after that. Logged-out loading reaches
                // the same steps through createAndAddLabel.
                fun checkFonts() {
                    mDatabind.layoutDrawingBoard.postDelayed({
                        // 更新所有已存在文本标签的字体路径
                        checkAndUpdateExistingFonts(labelInfoList)
                        mDatabind.layoutDrawingBoard.postDelayed({
                            downloadFontsForTextLabels(labelInfoList)
                        }, 100)
                    }, 100)
                }

                // Used when the last label adds no view of its own, after the same 300 ms.
                fun scheduleFontCheck() {
                    mDatabind.layoutDrawingBoard.postDelayed({ checkFonts() }, 300L)
                }

                // When logged in, a type-6 label with an http or https originalPath is added after
                // its download, one with a local path at once; one with no path adds nothing.
                for ((index, labelAttributeBean) in labelInfoList.withIndex()) {
                    //检查是否登录
                    if(!LoginStatusSP().isLogin){
                        //未登录
                        createAndAddLabel(labelAttributeBean, index, labelInfoList.size - 1, labelInfoList)
                    }else{
                        // If the last label takes this path and has no originalPath, the font check
                        // and download are scheduled here instead.
                        if (labelAttributeBean.labelType == 6) {
                            // 处理图片标签，网络图片先下载
                            val pictureExt = labelAttributeBean.ext as? PictureLabelAttributeBean
                            // When logged out, every label, including network pictures, goes
                            // straight to createAndAddLabel without any download.
                            val lastPath = pictureExt?.originalPath
                            if (index == labelInfoList.size - 1 && lastPath.isNullOrEmpty()) scheduleFontCheck()
                            // A label without a picture ext, or with an empty path, adds no view
                            // at all on this path.
                            if (pictureExt != null) {
                                val originalPath = pictureExt.originalPath

                                if (!originalPath.isNullOrEmpty()) {
                                    // 检查originalPath是否是网络路径
                                    if (originalPath.startsWith("http://") || originalPath.startsWith("https://")) {
                                        // 网络图片，需要先下载到本地
                                        LogUtils.debugInfo("发现网络图片，开始下载: $originalPath")

                                        // 使用ViewModel中的downloadImageToLocal方法下载图片
                                        mViewModel.downloadImageToLocal(
                                            imageUrl = originalPath
                                        ) { localImagePath ->
                                            // 下载完成后的回调
                                            if (localImagePath != null) {
                                                // 下载成功，设置本地路径（用于渲染）
                                                pictureExt.setOriginalPath(localImagePath)
                                                // On success both originalPath and downloadUrl take
                                                // the local path and imageData is cleared. On
                                                // failure the network URL stays in originalPath.
                                                pictureExt.setDownloadUrl(localImagePath)
                                                pictureExt.setImageData(null)
                                                LogUtils.debugInfo("图片下载成功，已更新为本地路径，保持exportUrl为网络URL: $localImagePath")
                                            } else {
                                                // 下载失败，保留网络路径
                                                LogUtils.debugInfo("图片下载失败，使用网络路径: $originalPath")
                                            }

                                            // 创建label并添加到画布
                                            val label = DrawingBoardManager.createLabel(labelAttributeBean.labelType, labelAttributeBean)
                                            // The view is added 300 ms after the download
                                            // callback. The last index calls checkFonts even if
                                            // earlier downloads are still pending. editAttribute
                                            // is not set on this path.
                                            if (label == null && index == labelInfoList.size - 1) scheduleFontCheck()
                                            label?.let {
                                                mDatabind.layoutDrawingBoard.postDelayed({
                                                    mDatabind.layoutDrawingBoard.addView(it)

                                                    // 在最后一个标签添加完成后检查并下载字体
                                                    if (index == labelInfoList.size - 1) checkFonts()
                                                }, 300L)

                                            }
                                        }
                                    } else createAndAddLabel(labelAttributeBean, index, labelInfoList.size - 1, labelInfoList)
                                }
                            }
                        } else {
                            // Non-picture labels are added after 300 ms, and editAttribute is set
                            // to each one in turn, along with the reset of the operation state.
                            val label = DrawingBoardManager.createLabel(labelAttributeBean.labelType, labelAttributeBean)
                            if (label == null && index == labelInfoList.size - 1) scheduleFontCheck()
                            label?.let {
                                mDatabind.layoutDrawingBoard.postDelayed({
                                    mDatabind.layoutDrawingBoard.addView(it)

                                    // 在最后一个标签添加完成后检查并下载字体
                                    if (index == labelInfoList.size - 1) checkFonts()
                                }, 300L)

                                //完成观察者对属性的赋值
                                mViewModel.editAttribute.value = labelAttributeBean

                                //回调一下更新状态
                                mViewModel.operationAttributeState.set(0)

                                //根据data设置亮度和对比度
                                mViewModel.editAttribute.value?.ext?.let { ext ->
                                    (ext as? PictureLabelAttributeBean)?.run {
                                        mViewModel.setBrightness(brightness)
                                        mViewModel.setContrast(contrast)
                                    }
                                }
                            }
                        }
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    // These extras are read without waiting for the post, so the id and data type are set before
    // any label appears.
    intent.getStringExtra("localFreedomEditId")?.let {
        mViewModel.setId(it)
    }

    intent.getStringExtra("localFreedomEditDataType")?.let {
        dataType = it
    }
}
