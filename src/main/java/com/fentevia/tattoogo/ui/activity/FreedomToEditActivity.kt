/*
 * Hosts the free-edit drawing board. It seeds labels from picked media or a draft, wires the title
 * bar and the add, text, picture, rotate and adjust panels to the view model, and turns crop,
 * size, erase and line-art results into label changes. The view model's editAttribute holds the
 * label being edited; most picture actions read that label's live attribute from the board, open
 * another screen, and on return recreate the label from a copy. Download, print preview and save
 * clear focus and need a positive label count. After a draft loads, text-label fonts are checked
 * locally and any missing ones are downloaded.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.luck.picture.lib.entity.LocalMedia
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.getScreenHeight
import com.jalvemex.base.ext.util.getScreenWidth
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logW
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.util.LogUtils
import com.lxj.xpopup.XPopup
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityFreedomToEditBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.listener.drawingboard.OnDrawingBoardUpdateEvent
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.popup.TattooLibraryPopup
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.util.DeepCopyUtil
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.util.LoginStatusSP
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.PictureSelectionUtil
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataSaveHelp
import com.fentevia.tattoogo.util.TemplateUtil
import com.fentevia.tattoogo.vm.FreedomToEditViewModel
import com.fentevia.tattoogo.widget.DownloadPrintRightTitleView
import com.fentevia.tattoogo.widget.OnAddMaterialFunctionListener
import com.fentevia.tattoogo.widget.OnAdjustFunctionListener
import com.fentevia.tattoogo.widget.OnDownloadPrintListener
import com.fentevia.tattoogo.widget.OnFreedomEditMaterialFunctionListener
import com.fentevia.tattoogo.widget.OnFreedomEditTextFunctionLayoutListener
import com.fentevia.tattoogo.widget.OnRotateFunctionListener
import com.fentevia.tattoogo.widget.SaveWithReminderDialog
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView
import java.io.File
import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Starts the editor from the activity currently shown, passing the picked media under the key that
 * onCreate reads; if no activity is shown, nothing happens.
 */
fun openFreedomToEdit(localMedias: ArrayList<LocalMedia>? = null) {
    KtxActivityManger.getCurrentShowActivity()?.let { activity ->
        Intent(activity, FreedomToEditActivity::class.java).apply {
            localMedias?.let {
                putParcelableArrayListExtra("localMedias", it)
            }
        }.run {
            activity.startActivity(this)
        }
    }
}

/**
 * Starts the editor with draft JSON plus its data type and id, under the same keys the draft
 * loader reads; if no activity is shown, nothing happens.
 */
fun openFreedomToEditWithData(type: String, id: String, data: String) {
    KtxActivityManger.getCurrentShowActivity()?.let { activity ->
        Intent(activity, FreedomToEditActivity::class.java).apply {
            putExtra("localFreedomEdit", data)
            putExtra("localFreedomEditDataType", type)
            putExtra("localFreedomEditId", id)
        }.run {
            activity.startActivity(this)
        }
    }
}

/**
 * Board label views hold the latest attributes; editAttribute in the view model points at the
 * label the panels act on, and getEditNewAttr reconciles the two by id.
 */
class FreedomToEditActivity : BaseVmDbActivityKT<FreedomToEditViewModel, ActivityFreedomToEditBinding>() {

    companion object {
        /**
         * These keys match the string literals used by the two launchers above and by
         * loadLocalFreedomEdit, so renaming one means changing all of them.
         */
        const val INTENT_KEY_ID = "localFreedomEditId"
        const val INTENT_KEY_DATA_TYPE = "localFreedomEditDataType"
        const val INTENT_KEY_FREEDOM_EDIT = "localFreedomEdit"
        const val INTENT_KEY_MEDIA = "localMedias"

        // 操作功能
        const val UNKNOWN = -1   // 未知
        /**
         * Values written to currentOperationFunction; each panel's onHide resets it to UNKNOWN.
         */
        const val ROTATE = 1 // 旋转
        const val ADJUST = 2 // 调整
    }

    /**
     * Used only by onAddTattoo against labelCount. Adding or copying pictures checks room through
     * the view model's isAvailableAdd instead.
     */
    val maxLabelCount = 9
    /**
     * Set true on any board label update. It is cleared after a successful save or after a
     * print-completed history save. Back navigation prompts only while it is true and the board
     * has content.
     */
    var isShowSaveDialog = false  // 是否显示保存草稿对话框
    /**
     * Filled from the intent by the draft loader. save() keeps the current id when this is empty
     * and resets the id to empty when it is History.
     */
    var dataType: String = ""  // 数据类型，用于判断保存模式
    /**
     * Set by the draft dialog's save button. The save result observer finishes the activity while
     * this is still true, and a failed save resets it so the page stays open.
     */
    var backSave = false  // 是否需要保存后返回

    /**
     * 删除当前操作标签，并以新属性重新创建
     */
    private fun replaceCurrentEditLabel(labelAttributeBean: LabelAttributeBean<*>) {
        // The current child is deleted first. The new label is created inside a post, so it is
        // added on a later main-loop pass, after this deletion call has returned.
        val layoutDrawingBoard = mDatabind.layoutDrawingBoard
        layoutDrawingBoard.onChildViewDelEvent()
        layoutDrawingBoard.post {
            val labelRootView = DrawingBoardManager.createLabel(labelAttributeBean.labelType, labelAttributeBean)
            labelRootView?.let {
                layoutDrawingBoard.addView(it)
                // Focus is requested in a post on the new view, so it happens once the view is
                // attached rather than during addView.
                it.post {
                    it.getTouchFocus(true)
                }
            }
        }
        // editAttribute is set at once, before the posted view exists, so observers see the new
        // bean immediately even though the board catches up later.
        mViewModel.editAttribute.value = labelAttributeBean
    }


    /**
     * 获取编辑标签最新属性
     */
    fun getEditNewAttr(bean: LabelAttributeBean<*>): LabelAttributeBean<*> {
        // Looks up the board view with the same id and returns its labelAttribute. When no view
        // has that id, it falls back to the given bean unchanged.
        return mDatabind.layoutDrawingBoard.getLabelView(bean.id)?.labelAttribute
            ?: bean
    }

    /**
     * 复刻图片标签属性，替换为新的图片路径和尺寸
     */
    private fun forkPictureLabelAttribute(
        labelAttributeBean: LabelAttributeBean<*>,
        path: String,
        cropLineArtPath: String = "",
        cropWidth: Int,
        cropHeight: Int,
    ): LabelAttributeBean<*> {
        // The live attributes are read first and then copied through DeepCopyUtil. Only the copy
        // is edited; defTemp is only read for its size and position.
        val defTemp = getEditNewAttr(labelAttributeBean)
        val labelAttributeBean = DeepCopyUtil.deepCopy(defTemp) as LabelAttributeBean<*>
        labelAttributeBean.apply {
            // Width is kept and height is derived from the crop's aspect ratio. For example, width
            // 300 with a 400x200 crop gives 300 / (400 / 200) = 150, truncated by toInt.
            height = (defTemp.width / (cropWidth.toFloat() / cropHeight)).toInt()
            translationX = defTemp.translationX
            translationY = defTemp.translationY
            // The recreated label starts unselected; replaceCurrentEditLabel later gives it focus.
            select = false
            (ext as? PictureLabelAttributeBean)?.let {
                it.originalPath = path
                it.lineArtPath = cropLineArtPath
                it.originalImageWidthPx = cropWidth
                it.originalImageHeightPx = cropHeight
                // The ratio uses the truncated height, so a 300x150 result gives exactly 2.0.
                it.whAspectRatio = width.toFloat() / height
            }
        }
        return labelAttributeBean
    }

    /**
     * 裁剪界面，跳转预览
     */
    val croppingGoTattooPreviewLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // This is the crop result for the preview flow. A positive width and height plus a crop
        // path are needed. The board's labels are serialized to JSON and sent to the tattoo
        // preview with the cropped image. If serialization throws, the preview is not opened. A
        // null result intent does nothing.
        it.data?.let { i ->
            val cropWidth = i.getIntExtra("cropWidth", 0)
            val cropHeight = i.getIntExtra("cropHeight", 0)
            if (cropWidth > 0 && cropHeight > 0) {
                i.getStringExtra("cropPath")?.let { cropPath ->
                    runCatching {
                        TemplateDataSaveHelp.getJson(mDatabind.layoutDrawingBoard.labelContainers)
                    }.onSuccess { array ->
                        openTattooPreview(cropPath, array.toString(), true)
                    }
                }
            } else {
                // A zero or missing crop size shows the crop size error toast instead of opening
                // the preview.
                Toaster.show(getString(R.string.crop_wh_error))
            }
        }
    }

    /**
     * 裁剪结果
     */
    val croppingLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // This is the crop result for the edited picture. It needs a positive size, a crop path, a
        // current editAttribute and a board view with that id. The label is then replaced by a
        // copy pointing at the cropped image and its line-art path, which becomes empty when
        // absent. Width is kept and height follows the crop ratio.
        it.data?.let { i ->
            val cropWidth = i.getIntExtra("cropWidth", 0)
            val cropHeight = i.getIntExtra("cropHeight", 0)
            if (cropWidth > 0 && cropHeight > 0) {
                i.getStringExtra("cropPath")?.let { cropPath ->
                    val lineArtPath = i.getStringExtra("cropLineArtPath") ?: ""
                    mViewModel.editAttribute.value?.let { e ->
                        mDatabind.layoutDrawingBoard.getLabelView(e.id)?.let { l ->
                            l.labelAttribute.let { labelAttributeBean ->
                                replaceCurrentEditLabel(
                                    forkPictureLabelAttribute(
                                        labelAttributeBean,
                                        cropPath,
                                        lineArtPath,
                                        cropWidth,
                                        cropHeight
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // Same size check and toast as the preview crop flow; the label is left unchanged.
                Toaster.show(getString(R.string.crop_wh_error))
            }
        }
    }

    /**
     * 调整尺寸处理结果
     */
    val dimensionModificationLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // -1 is the default returned for a missing extra. Only when both sizes are present is the
        // edited label recreated at the new size.
        it.data?.let { i ->
            val resultWidthMM = i.getFloatExtra("resultWidthMM", -1F)
            val resultHeightMM = i.getFloatExtra("resultHeightMM", -1F)
            if (resultWidthMM != -1F && resultHeightMM != -1F) {
                mViewModel.editAttribute.value?.let { e ->
                    run {
                        val defTemp = getEditNewAttr(e)
                        // 计算并应用新的像素尺寸
                        var labelAttributeBean = DeepCopyUtil.deepCopy(defTemp) as LabelAttributeBean<*>
                        labelAttributeBean.apply {
                            // Millimetres from the size screen go to pixels through mm2px and are
                            // scaled by templateMMToDpiMM. This is the inverse of onSize, which
                            // divides px2mm by the same factor, so an unchanged size returns to
                            // about the same pixels, apart from truncation.
                            width = (UnitManager.mm2px(resultWidthMM) * DrawingBoardManager.templateMMToDpiMM).toInt()
                            height = (UnitManager.mm2px(resultHeightMM) * DrawingBoardManager.templateMMToDpiMM).toInt()
                            translationX = defTemp.translationX
                            translationY = defTemp.translationY
                            select = false
                            (ext as? PictureLabelAttributeBean)?.let {
                                // The ratio follows the new width and height, since both may have
                                // changed independently.
                                it.whAspectRatio = width.toFloat() / height
                            }
                        }
                        replaceCurrentEditLabel(labelAttributeBean)
                    }
                }
            }
        }
    }

    /**
     * 橡皮擦处理结果
     */
    val pictureErasureLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // This is the eraser result. Absent extras default to -1 for the sizes and null for the
        // path.
        it.data?.let { i ->
            // 获取橡皮擦处理后的图片路径及宽高
            val savePath = i.getStringExtra("erasureSavePath")
            val saveWidth = i.getIntExtra("erasureSaveWidth", -1)
            val saveHeight = i.getIntExtra("erasureSaveHeight", -1)
            // The result counts as empty only when the path is null or empty and both sizes are
            // -1. The edit selection is then cleared and the current label is deleted from the
            // board.
            if (saveWidth == -1 && saveHeight == -1 && (savePath.isNullOrEmpty())) {
                // 没有处理结果时删除当前操作标签
                mViewModel.editAttribute.value = null
                mDatabind.layoutDrawingBoard.onChildViewDelEvent()
                return@let
            }
            // 处理结果当前正在操作的标签
            if (savePath != null) {
                mViewModel.editAttribute.value?.let { editAttribute ->
                    val lineArtPath = i.getStringExtra("erasureSaveLineArtPath") ?: ""
                    replaceCurrentEditLabel(
                        forkPictureLabelAttribute(
                            editAttribute,
                            savePath,
                            lineArtPath,
                            saveWidth,
                            saveHeight
                        )
                    )
                }
            }
        }
    }

    /**
     * 转线稿
     */
    val lineArtLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // This is the line-art result. Unlike crop, size and erase, it updates the live bean in
        // place rather than recreating the label, then pushes it to the board view. Missing
        // detail, clean and width extras default to 1; the original-image flag and the apply-all
        // flag default to false.
        it.data?.let { i ->
            val resultPath = i.getStringExtra("path")
            val lineArtPath = i.getStringExtra("lineArtPath")
            val imageDetail = i.getIntExtra("lineArtDetail", 1)
            val imageCleaning = i.getIntExtra("lineArtClean", 1)
            val imageWidth = i.getIntExtra("lineArtWidth", 1)
            val isOriginalImageMode = i.getBooleanExtra("originalImageMode", false)
            val isApplyAll = i.getBooleanExtra("applyAll", false)

            // editAttribute is switched to the live bean even when it has no picture ext, in which
            // case nothing else changes.
            mViewModel.editAttribute.value?.let { editAttribute ->
                val defTemp = getEditNewAttr(editAttribute)
                (defTemp.ext as? PictureLabelAttributeBean)?.let { pictureLabelAttributeBean ->
                    pictureLabelAttributeBean.originalPath = resultPath
                    pictureLabelAttributeBean.lineArtPath = lineArtPath
                    pictureLabelAttributeBean.lineArtDetail = imageDetail
                    pictureLabelAttributeBean.lineArtClean = imageCleaning
                    pictureLabelAttributeBean.lineArtWidth = imageWidth
                    pictureLabelAttributeBean.isOriginalImageMode = isOriginalImageMode
                    mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(defTemp)
                }
                mViewModel.editAttribute.value = defTemp
            }

            // 全部应用：同步所有图片标签
            if (!isOriginalImageMode && isApplyAll) {
                // Apply-all runs only outside original-image mode. It hands every board label to
                // the view model's filterLineArt with the same three settings.
                val allLabels = mDatabind.layoutDrawingBoard.allLabelAttribute
                mViewModel.filterLineArt(allLabels, imageDetail, imageCleaning, imageWidth)
            }
        }
    }

    /**
     * Built on first use by onAddTattoo and reused for every later show. Library saves route to
     * FreedomToEditTattooLibraryListener.
     */
    val tattooLibraryPopup by lazy {
        TattooLibraryPopup(this).apply {
            setCallback(FreedomToEditTattooLibraryListener(this@FreedomToEditActivity))
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarDarkFont(true)
    }

    /**
     * 获取页面请求最原始的数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Picked media passed by openFreedomToEdit become label views. If the extra is absent, the
        // board starts without them.
        super.onCreate(savedInstanceState)
        // 接收跳转携带的数据
        intent.let { i ->
            val selectList = IntentCompat.getParcelableArrayListExtra(
                i,
                INTENT_KEY_MEDIA,
                LocalMedia::class.java
            )
            selectList?.let { s ->
                mDatabind.layoutDrawingBoard.post {
                    // lastIndex comes from the media list, and focus goes to the view at that
                    // index of the returned view list.
                    val lastIndex = s.size - 1
                    // This is the number of picture labels already on the board, handed to
                    // localMediaToLabelView with the media.
                    var count = mDatabind.layoutDrawingBoard.labelContainers.filterPictureLabels().size
                    DrawingBoardManager.localMediaToLabelView(s, count).forEachIndexed { index, view ->
                        mDatabind.layoutDrawingBoard.addView(view)
                        if (index == lastIndex) {
                            view.getTouchFocus(true)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 预先执行本地数据加载方法
        runBlocking {
            launch {
                loadLocalFreedomEdit(this)
            }
        }

        // The same ProxyClick instance backs data binding clicks and the title bar's download,
        // print and save actions.
        val proxyClick = ProxyClick()
        mDatabind.click = proxyClick
        mDatabind.vm = mViewModel
        mDatabind.lifecycleOwner = this@FreedomToEditActivity

        mDatabind.titleBar.init(
            {
                TitleBarLayoutBuilder.Builder()
                    .setContentText(getString(R.string.freedom_to_edit))
                    .build()
            },
            {
                // 从当前画布中查找是否有标签内容
                val isEmpty = hasContentInLabelContainers(mDatabind.layoutDrawingBoard.labelContainers)

                // isEmpty holds hasContentInLabelContainers, so it is true when the board has
                // content. The prompt shows only when there are unsaved updates and content;
                // otherwise the page finishes directly, the same rule as onBackPressed.
                if (isShowSaveDialog && isEmpty) {
                    // 显示自定义保存对话框
                    showSaveDraftDialog()
                } else {
                    finish()
                }
            },
            DownloadPrintRightTitleView(this).apply {
                setCallback(object : OnDownloadPrintListener {

                    // Each right-title action runs only when the board has a non-empty text label
                    // or any picture label; otherwise it shows the not-edited toast.
                    override fun onDownload() {
                        val isEmpty = hasContentInLabelContainers(
                            mDatabind.layoutDrawingBoard.labelContainers
                        )
                        if (isEmpty) {
                            proxyClick.download()
                        } else {
                            Toaster.show(Ktx.app.getString(R.string.toast_not_edit))
                        }
                    }

                    override fun onPrintPreview() {
                        val isEmpty = hasContentInLabelContainers(
                            mDatabind.layoutDrawingBoard.labelContainers
                        )
                        if (isEmpty) {
                            proxyClick.printPreview()
                        } else {
                            Toaster.show(Ktx.app.getString(R.string.toast_not_edit))
                        }
                    }

                    override fun onSave() {
                        val isEmpty = hasContentInLabelContainers(
                            mDatabind.layoutDrawingBoard.labelContainers
                        )
                        if (isEmpty) {
                            proxyClick.save()
                        } else {
                            Toaster.show(Ktx.app.getString(R.string.toast_not_edit))
                        }
                    }
                })
            }
        )

        // 绘图板更新事件
        mDatabind.layoutDrawingBoard.setOnDrawingBoardUpdateEvent(object : OnDrawingBoardUpdateEvent {
            override fun onUpdateWaitOperationLabelEvent(labelAttributeBean: LabelAttributeBean<*>?) {
                isShowSaveDialog = true  // 标记有标签更新，需要显示保存对话框
                LogUtils.debugInfo("更新标签 ${toJson(labelAttributeBean)}")
                // Type 6, which this file treats as picture labels, becomes the edited label and
                // refreshes the size text. Any other update clears the selection only when its id
                // differs from the edited one. A null update therefore clears a non-null
                // selection, and leaves a null selection as it is.
                if (labelAttributeBean != null && labelAttributeBean.labelType == 6) {
                    // 修改编辑栏标签信息
                    mViewModel.editAttribute.value = labelAttributeBean
                    // 修正尺寸栏
                    setImageWidthAndHeight(labelAttributeBean.width, labelAttributeBean.height)
                } else {
                    val editLabel = mViewModel.editAttribute.value
                    if (editLabel?.id != labelAttributeBean?.id) {
                        mViewModel.editAttribute.value = null
                    }
                }
            }

            override fun onLabelSingleClick(labelAttributeBean: LabelAttributeBean<*>?) {
                LogUtils.debugInfo("单击 ${toJson(labelAttributeBean)}")
            }

            // Only type 1 text labels react. They become the edited label and are pushed to
            // doubleClick, which FontAutoClickObserver observes in createObserver.
            override fun onLabelDoubleClick(labelAttributeBean: LabelAttributeBean<*>?) {
                LogUtils.debugInfo("双击 ${toJson(labelAttributeBean)}")
                if (labelAttributeBean != null) {
                    when (labelAttributeBean.labelType) {
                        // 文字标签双击
                        1 -> {
                            // 通过双击进入编辑栏
                            mViewModel.editAttribute.value = labelAttributeBean
                            mViewModel.doubleClick.value = labelAttributeBean
                        }
                    }
                }
            }

            override fun onHideLabelOperationPanel() {
                LogUtils.debugInfo("隐藏属性面板")
                mViewModel.editAttribute.value = null
            }

            override fun labelCountChange(count: Int) {
                // The board's count is mirrored into labelCount. Download, print preview, save and
                // onAddTattoo read it from there.
                mViewModel.labelCount.set(count)
                LogUtils.debugInfo("更新标签数量 -> $count")
            }

            override fun onLabelLayerChanges() {
                LogUtils.debugInfo("标签图层层级发生变化")
                mDatabind.layoutDrawingBoard.fixationTopLayerView()
            }

            override fun onActionPointerUpImageWidthAndHeight(
                labelWidth: Int,
                labelHeight: Int
            ) {
                setImageWidthAndHeight(labelWidth, labelHeight)
            }

            override fun onCopy(labelAttributeBean: LabelAttributeBean<*>?) {
                LogUtils.debugInfo("复制")
                // The room check counts only picture labels on the board, whatever type of label
                // is being copied.
                val currentCount = mDatabind.layoutDrawingBoard.labelContainers.filterPictureLabels().size
                val availableAdd = mViewModel.isAvailableAdd(currentCount)
                if (availableAdd <= 0) return
                // 先做一次 labelAttributeBean 对象的深拷贝
                val labelView =
                    (DeepCopyUtil.deepCopy(labelAttributeBean as Serializable?) as LabelAttributeBean<*>?)?.let {
                        val pair = DrawingBoardManager.getLabelAddCoordinate(currentCount + 1)
                        it.apply {
                            id = DrawingBoardManager.generateLabelID()
                            select = false
                            translationX = pair.first.toFloat()
                            translationY = pair.second.toFloat()
                        }
                        DrawingBoardManager.createLabel(it.labelType, it)
                    }

                mDatabind.layoutDrawingBoard.addView(labelView)
                labelView?.getTouchFocus(true)
            }
        })

        // 添加素材
        mDatabind.layoutAddMaterial.setCallback(object : OnAddMaterialFunctionListener {

            override fun onAddArtText() {
                DataReportUtils.report("FreeEdit_Font")
                // 创建默认的标签数据
                val textLabelAttributeBean = TextLabelAttributeBean.Builder().build()
                val labelAttributeBeanBuilder = LabelAttributeBean.Builder<Any>().apply {
                    setLabelType(1)
                    setWidth(-2)
                    setHeight(-2)
                    setTranslationX(0F)
                    setTranslationY(0F)
                    setExt(textLabelAttributeBean)
                }
                // 根据标签类型创建标签视图
                val labelAttribute = labelAttributeBeanBuilder.build()
                val labelView = DrawingBoardManager.createLabel(
                    1,
                    labelAttribute
                )

                //将标签添加到标签容器中
                mDatabind.layoutDrawingBoard.addView(labelView)
                labelView?.getTouchFocus(true)

                // 编辑栏显示当前编辑的标签数据
                mViewModel.editAttribute.value = labelView?.labelAttribute
            }

            override fun onAddMaterial() {
                DataReportUtils.report("FreeEdit_Image_Add")
                // 当前是否超标
                val currentCount = mDatabind.layoutDrawingBoard.labelContainers.filterPictureLabels().size
                // availableAdd is how many more pictures may be added. It is passed to the picture
                // selector, and the current count goes to OnAddMaterialResultCallback for
                // placement.
                val availableAdd = mViewModel.isAvailableAdd(currentCount)
                // 超标了就不能再添加图片标签了
                if (availableAdd <= 0) return
                // 拍摄
                this@FreedomToEditActivity.let { a ->
                    PermissionsUtil.reqStorageCameraPermissions(a) { _, isGranted ->
                        if (isGranted) {
                            // 图片选择器跳转事件
                            PictureSelectionUtil.openFreedomToEditPictureSelection(a, availableAdd)
                                ?.forResult(1, availableAdd, OnAddMaterialResultCallback(currentCount, a))
                        }
                    }
                }
            }

            override fun onAddTattoo() {
                // Room is maxLabelCount minus labelCount. For example, with labelCount at 9 the
                // room is 0, the capped toast shows, and the popup does not open.
                if ((maxLabelCount - mViewModel.labelCount.get()) <= 0) {
                    Toaster.show(getString(R.string.images_are_capped_tip))
                    return
                }
                // Each time the popup shows, OnAddTattooCallback requests the tattoo
                // classification data again.
                XPopup.Builder(this@FreedomToEditActivity)
                    .setPopupCallback(OnAddTattooCallback(this@FreedomToEditActivity))
                    .isViewMode(true)
                    .isThreeDrag(false)
                    .asCustom(tattooLibraryPopup)
                    .show()
            }

            override fun onTattooPreview() {
                // One image is picked after camera and storage permission.
                // OnTattooPreviewResultCallback then crops it through
                // croppingGoTattooPreviewLaunch before the preview opens.
                this@FreedomToEditActivity.let { a ->
                    PermissionsUtil.reqStorageCameraPermissions(a) { _, isGranted ->
                        if (isGranted) {
                            // 图片选择器跳转事件
                            PictureSelectionUtil.openFreedomToEditPictureSelection(a, 1)
                                .forResult(1, 1, OnTattooPreviewResultCallback(a))
                        }
                    }
                }
            }
        })

        // 文字编辑
        mDatabind.layoutEditFont.setCallback(object : OnFreedomEditTextFunctionLayoutListener {
            override fun onDown() {
                // 重置操作属性状态
                mViewModel.operationAttributeState.set(0)
            }

            override fun onAttributeChange(textLabelAttributeBean: TextLabelAttributeBean) {
                logW(toJson(textLabelAttributeBean), "更新")
                // The live text bean's ext is replaced by the panel's bean and redrawn. When the
                // edited label is not type 1, the change is ignored. The cast to
                // LabelAttributeBean<Any?> is unchecked.
                mViewModel.editAttribute.value?.let { editAttribute ->
                    run {
                        val defTemp = getEditNewAttr(editAttribute)
                        if (defTemp.labelType == 1) {
                            (defTemp as LabelAttributeBean<Any?>).ext = textLabelAttributeBean
                            mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(defTemp)
                        }
                    }
                }
            }
        })

        // 编辑图片
        mDatabind.layoutEditMaterial.setCallback(object : OnFreedomEditMaterialFunctionListener {
            override fun onSize() {
                DataReportUtils.report("FreeEdit_Image_Size")
                // The current size is sent in template millimetres (px2mm divided by
                // templateMMToDpiMM), together with the initial size in millimetres. The result
                // comes back through dimensionModificationLaunch. The size comes from
                // editAttribute, not from the live bean.
                mViewModel.editAttribute.value?.let { editAttribute ->
                    run {
                        val defTemp = getEditNewAttr(editAttribute)
                        (defTemp.ext as? PictureLabelAttributeBean)?.let { pictureLabelAttributeBean ->
                            openDimensionModification(
                                "FROM_FREEDOM_DEIT",
                                pictureLabelAttributeBean.originalPath,
                                UnitManager.px2mm(editAttribute.width) / DrawingBoardManager.templateMMToDpiMM,
                                UnitManager.px2mm(editAttribute.height) / DrawingBoardManager.templateMMToDpiMM,
                                editAttribute.initWidthMM,
                                editAttribute.initHeightMM,
                                dimensionModificationLaunch
                            )
                        }
                        // editAttribute is switched to the live bean whether or not the size
                        // screen opened, for example when the label has no picture ext.
                        mViewModel.editAttribute.value = defTemp
                    }
                }
            }

            override fun onCropping() {
                DataReportUtils.report("FreeEdit_Image_Crop")
                // The live bean's path and line-art settings go to cropping, and the result
                // returns through croppingLaunch.
                mViewModel.editAttribute.value?.let { editAttribute ->
                    run {
                        val defTemp = getEditNewAttr(editAttribute)
                        (defTemp.ext as? PictureLabelAttributeBean)?.let { pictureLabelAttributeBean ->
                            openCropping(
                                path = pictureLabelAttributeBean.originalPath,
                                originalImageMode = pictureLabelAttributeBean.isOriginalImageMode,
                                lineArtDetail = pictureLabelAttributeBean.lineArtDetail,
                                lineArtClean = pictureLabelAttributeBean.lineArtClean,
                                lineArtWidth = pictureLabelAttributeBean.lineArtWidth,
                                launcher = croppingLaunch
                            )
                        }
                        // Same switch to the live bean as in onSize.
                        mViewModel.editAttribute.value = defTemp
                    }
                }
            }

            override fun onRotate() {
                DataReportUtils.report("FreeEdit_Image_Rotate")
                // Only switches the operation panel; the rotate panel's onHide sets it back to
                // UNKNOWN.
                mViewModel.currentOperationFunction.set(ROTATE)
            }

            override fun onAdjust() {
                DataReportUtils.report("FreeEdit_Image_Adjust")
                // Only switches the operation panel; the adjust panel's onHide sets it back to
                // UNKNOWN.
                mViewModel.currentOperationFunction.set(ADJUST)
            }

            override fun onErase() {
                DataReportUtils.report("FreeEdit_Image_Erase")
                // The eraser gets the live bean's path and line-art settings and the stored
                // editAttribute's pixel size. The result returns through pictureErasureLaunch.
                mViewModel.editAttribute.value?.let { editAttribute ->
                    run {
                        val defTemp = getEditNewAttr(editAttribute)
                        (defTemp.ext as? PictureLabelAttributeBean)?.let { pictureLabelAttributeBean ->
                            openPictureErasure(
                                path = pictureLabelAttributeBean.originalPath,
                                originalImageMode = pictureLabelAttributeBean.isOriginalImageMode,
                                lineArtDetail = pictureLabelAttributeBean.lineArtDetail,
                                lineArtClean = pictureLabelAttributeBean.lineArtClean,
                                lineArtWidth = pictureLabelAttributeBean.lineArtWidth,
                                widthPx = editAttribute.width,
                                heightPx = editAttribute.height,
                                launcher = pictureErasureLaunch
                            )
                        }
                        mViewModel.editAttribute.value = defTemp
                    }
                }
            }

            override fun onLineArt() {
                DataReportUtils.report("FreeEdit_Image_Change_to_Line ")
                mViewModel.editAttribute.value?.let { editAttribute ->
                    run {
                        // Line art gets both paths, the three settings, the mode and the stored
                        // pixel size. The result returns through lineArtLaunch.
                        val defTemp = getEditNewAttr(editAttribute)
                        (defTemp.ext as? PictureLabelAttributeBean)?.let { pictureLabelAttributeBean ->
                            openLineArt(
                                pictureLabelAttributeBean.originalPath,
                                pictureLabelAttributeBean.lineArtPath,
                                pictureLabelAttributeBean.lineArtDetail,
                                pictureLabelAttributeBean.lineArtClean,
                                pictureLabelAttributeBean.lineArtWidth,
                                pictureLabelAttributeBean.isOriginalImageMode,
                                editAttribute.width,
                                editAttribute.height,
                                lineArtLaunch,
                            )
                        }
                        mViewModel.editAttribute.value = defTemp
                    }
                }
            }
        })

        // 旋转
        mDatabind.layoutRotate.setCallback(object : OnRotateFunctionListener {
            override fun onHide() {
                mViewModel.currentOperationFunction.set(UNKNOWN)
            }

            override fun onRotateClockwise() {
                // 顺时针旋转
                mViewModel.editAttribute.value?.let {
                    // The angle is changed on editAttribute in place, and the board then applies
                    // that bean to the matching view.
                    it.rotationAngle = TemplateUtil.getNewAngle(it.rotationAngle, true)
                    mDatabind.layoutDrawingBoard.setChildViewRotateEvent(it)
                }
            }

            override fun onRotateCounterclockwise() {
                // 逆时针旋转
                mViewModel.editAttribute.value?.let {
                    // Same as clockwise, with false passed to getNewAngle.
                    it.rotationAngle = TemplateUtil.getNewAngle(it.rotationAngle, false)
                    mDatabind.layoutDrawingBoard.setChildViewRotateEvent(it)
                }
            }

            override fun onFlipHorizontal() {
                mViewModel.editAttribute.value?.let {
                    // Flips toggle on the edited bean in place, and the full update event redraws
                    // the view.
                    it.isFlipX = !it.isFlipX
                    mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(it)
                }
            }

            override fun onFlipVertical() {
                mViewModel.editAttribute.value?.let {
                    it.isFlipY = !it.isFlipY
                    mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(it)
                }
            }
        })


        // 调整亮度和对比度
        mDatabind.layoutAdjust.setCallback(object : OnAdjustFunctionListener {
            override fun onHide() {
                mViewModel.currentOperationFunction.set(UNKNOWN)
            }

            override fun onBrightness(value: Int) {
                // Values go to the view model. Its brightness and contrast LiveData are applied by
                // the picture observers registered in createObserver.
                mViewModel.setBrightness(value)
            }

            override fun onContrast(value: Int) {
                mViewModel.setContrast(value)
            }

            override fun getBrightness(): Int {
                val bean = mViewModel.editAttribute.value?.ext as? PictureLabelAttributeBean
                // Returns 0 when nothing is being edited or the edited label has no picture ext.
                return bean?.brightness ?: 0
            }

            override fun getContrast(): Int {
                val bean = mViewModel.editAttribute.value?.ext as? PictureLabelAttributeBean
                return bean?.contrast ?: 0
            }
        })


        // The canvas background is computed once. The same rect sizes the canvas view and both
        // rulers, and the canvas view is added to the board.
        val canvasRect = DrawingBoardManager.initCanvasBg()
        val canvasView = createCanvasView(canvasRect)
        initRulerData(canvasRect)
        mDatabind.layoutDrawingBoard.addView(canvasView)

        // 设置标签容器的宽高为当前屏幕宽高的2倍
        mDatabind.layoutDrawingBoard.binding.flLabelContainers.let {
            it.layoutParams.apply {
                // The label container becomes twice the screen in each direction; a 1080x2400
                // screen gives 2160x4800.
                width = (getScreenWidth(this@FreedomToEditActivity) * 2F).toInt()
                height = (getScreenHeight(this@FreedomToEditActivity) * 2F).toInt()
                it.layoutParams = this
            }
        }
    }

    /**
     * 初始化标尺表数据
     */
    private fun initRulerData(canvasBgBean: CanvasBgBean) {
        // Both rulers get the canvas size in pixels and millimetres. The horizontal ruler passes
        // 15dp and then 0, the vertical ruler 0 and then 15dp.
        mDatabind.layoutDrawingBoard.binding.rulerHorizontal.initCanvasData(
            canvasBgBean.widthPX.toInt(),
            canvasBgBean.heightPX.toInt(),
            canvasBgBean.widthMM,
            canvasBgBean.heightMM,
            dp2px(this@FreedomToEditActivity, 15.0).toFloat(),
            0F
        )
        mDatabind.layoutDrawingBoard.binding.rulerVertical.initCanvasData(
            canvasBgBean.widthPX.toInt(),
            canvasBgBean.heightPX.toInt(),
            canvasBgBean.widthMM,
            canvasBgBean.heightMM,
            0F,
            dp2px(this@FreedomToEditActivity, 15.0).toFloat()
        )
    }

    /**
     * 创建画布
     */
    private fun createCanvasView(canvasBgBean: CanvasBgBean): CanvasView {
        // The view is sized to the canvas in pixels and centred through FrameLayout params, and it
        // is not clickable.
        return CanvasView(this@FreedomToEditActivity).apply {
            isClickable = false
            visibility = View.VISIBLE
            layoutParams = FrameLayout.LayoutParams(
                canvasBgBean.widthPX.toInt(),
                canvasBgBean.heightPX.toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
            setCanvasBgBean(canvasBgBean)
        }
    }

    override fun createObserver() {
        super.createObserver()

        // 纹身栏数据
        mViewModel.tattooClassifyData.observe(this, LibraryPopupInitObserver(mViewModel, this@FreedomToEditActivity))
        // Preview纹身数据解析
        mViewModel.loadTattooPreviewLabel.observe(this@FreedomToEditActivity) {
            // The first value selects the mode. With 0, new label views are created and added, and
            // the last one gets focus. With 1, each bean is pushed to its existing view through
            // the update event.
            when (it.first) {
                0 -> {

                    logD("labels -> ${toJson(it.second)}")

                    it.second.forEachIndexed { index, labelAttributeBean ->
                        DrawingBoardManager.createLabel(labelAttributeBean.labelType, labelAttributeBean)?.run {
                            mDatabind.layoutDrawingBoard.addView(this@run)
                            if (index == it.second.size - 1) {
                                this@run.getTouchFocus(true)
                            }
                        }
                    }
                }

                1 -> {
                    it.second.forEachIndexed { index, labelAttributeBean ->
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(labelAttributeBean)
                    }
                }
            }
        }

        // 双击获取当前编辑的标签信息并填充编辑栏
        mViewModel.doubleClick.observe(this,
            FontAutoClickObserver(
                mViewModel,
                this@FreedomToEditActivity
            )::invoke
        )

        // 编辑栏数据
        mViewModel.editAttribute.observe(this,
            LabelSelectionObserver(
                mViewModel, this@FreedomToEditActivity
            )::invoke)

        // 亮度调整
        mViewModel.brightnessLiveData.observe(this, PictureBrightnessObserver(
            mViewModel, this@FreedomToEditActivity
        )::invoke)

        // 对比度调整
        mViewModel.contrastLiveData.observe(this, PictureContrastObserver(
            mViewModel, this@FreedomToEditActivity
        )::invoke)

        // 画布纯图片保存处理完成提示
        mViewModel.saveBitmapResult.observe(this, NoOpBooleanObserver)

        // 保存画布模板数据
        mViewModel.saveDataResult.observe(this) {
            // A successful save clears the unsaved flag, so leaving the page afterwards shows
            // no prompt.
            // 根据保存结果弹出相应提示
            if (it) {
                // The success toast and the flag reset run before the backSave check below.
                isShowSaveDialog = false
                Toaster.show(Ktx.app.getString(R.string.toast_save_success))
            } else {
                Toaster.show(Ktx.app.getString(R.string.toast_save_faile))
                // A failed save clears backSave, so the check below keeps the page open even when
                // the save came from the draft dialog.
                backSave = false
            }
            // 如果设置了需要保存后返回，则结束Activity
            if (backSave) {
                this.finish()
            }

        }

        // 跳转打印预览
        mViewModel.printPreviewResult.observe(this, PrintPreviewOrToastObserver)

        // 标签属性更新事件
        mViewModel.updateLabelAttribute.observe(this) { updatedLabelAttr ->
            LogUtils.debugInfo("收到标签更新事件: labelId=${updatedLabelAttr.id}")
            // Label updates coming from the view model are applied to the matching board view by
            // id.
            mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(updatedLabelAttr)
        }

        // 字体分类数据
        mViewModel.fontClassifyData.observe(this, FontPopupInitObserver(
            mViewModel, this@FreedomToEditActivity
        ))

        // 打印结束后，保存到History
        DeviceManager.printAllCompleted.observeForever(printCompletedObserver)
        // 监听登录成功事件
        RCTDeviceEventEmitterUtil.addListener("onLoginSuccess") {
            // 将id置空
            mViewModel.setId("")
        }
    }

    /**
     * Built on first use by showLoginSaveDialog and reused. Its buttons route to
     * FreedomToEditSaveReminderListener.
     */
    private val saveReminderDialog by lazy {
        SaveWithReminderDialog(this).apply {
            setOnSaveReminderListener(FreedomToEditSaveReminderListener(this@FreedomToEditActivity))
        }
    }

    /**
     * 显示登录后保存对话框
     */
    private fun showLoginSaveDialog() {
        // Shown only from save() when the user is logged out and has not chosen to skip reminders.
        saveReminderDialog.show()
    }

    /**
     * Registered with observeForever, so it is not tied to the lifecycle and onDestroy removes it.
     * It saves a History record without the toast flag, and only when the print preview is the
     * activity shown.
     */
    private val printCompletedObserver = Observer<Any> {
        if (KtxActivityManger.getCurrentShowActivity() is PrintPreviewActivity) {
            saveDraft("History", false)
            isShowSaveDialog = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理打印完成事件订阅
        DeviceManager.printAllCompleted.removeObserver(printCompletedObserver)
        // The login listener is removed by event name, matching how createObserver added it.
        RCTDeviceEventEmitterUtil.removeListener("onLoginSuccess")
    }

    override fun onBackPressed() {
        // 从画布中查找标签内容，如果为空就直接退出Activity
        val isEmpty = hasContentInLabelContainers(mDatabind.layoutDrawingBoard.labelContainers)

        // Same rule as the title bar back button: prompt only when there are unsaved updates and
        // content, otherwise default back handling.
        if (isShowSaveDialog && isEmpty) {
            // 显示自定义保存对话框
            showSaveDraftDialog()
        } else {
            super.onBackPressed()
        }
    }

    // 显示保存草稿对话框
    private fun showSaveDraftDialog() {
        // 清除所有标签的焦点
        mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)

        val dialogView = layoutInflater.inflate(R.layout.dialog_save_draft, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create().apply {
                // The window is 200x160 dp converted with dpToPx; density 3 gives 600x480 px. The
                // dialog is not cancelable, so only its two buttons close it.
                window?.setLayout(
                    dpToPx(200),
                    dpToPx(160)
                )
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        dialog.setCancelable(false)
        // 获取按钮视图
        val btnSave = dialogView.findViewById<LinearLayout>(R.id.button_confirm)
        val btnCancel = dialogView.findViewById<LinearLayout>(R.id.button_cancel)

        // 保存按钮 - 保存草稿后返回
        btnSave.setOnClickListener {
            // backSave is set before saving, so the save result observer finishes the activity on
            // success. The dialog is dismissed without waiting for the result.
            backSave = true
            saveDraft("Drafts", true)
            dialog.dismiss()
        }

        // 不保存按钮 - 直接返回上一页，不保存草稿
        btnCancel.setOnClickListener {
            // Cancel leaves without saving, whatever isShowSaveDialog says.
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    // dp转像素
    private fun dpToPx(dp: Int): Int {
        // The result is truncated. With density 2.625, 200 dp gives 525 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    // 保存草稿
    internal fun saveDraft(type: String, isShow: Boolean) {
        // 调用保存方法
        mViewModel.save(type, mDatabind.layoutDrawingBoard, false, isShow)

    }

    /**
     * 检查标签容器中是否有内容
     * @param container 标签容器
     * @return 是否包含标签
     */
    fun hasContentInLabelContainers(container: ViewGroup): Boolean {
        // Only direct children are scanned. A type 1 label counts when its text is non-empty, and
        // a type 6 label counts immediately. Other types and non-label views are ignored, so one
        // empty text label plus one picture gives true. The cast for type 1 is unchecked.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)

            // 检查是否为标签视图
            if (child is LabelBaseControlView<*>) {
                val labelAttribute = child.labelAttribute
                when (labelAttribute.labelType) {
                    1 -> {
                        val textAttr = labelAttribute.ext as TextLabelAttributeBean
                        if (textAttr.text.isNotEmpty()) {
                            return true
                        }
                    }

                    6 -> {
                        // 检查图片标签
                        return true
                    }
                }
            }
        }
        return false
    }

    // 下载文字标签使用的字体
    internal fun downloadFontsForTextLabels(labelAttributeBeans: List<LabelAttributeBean<*>>) {
        // 筛选出所有文本标签
        val textLabels = labelAttributeBeans.filter { it.labelType == 1 }

        if (textLabels.isEmpty()) {
            return
        }

        // 收集需要下载的字体信息（去重）
        val fontsToDownload = mutableMapOf<String, Triple<String, String, String>>() // fontType -> Triple(fontUrl, fontName, fontType)

        // Each text label is sorted three ways. A numeric fontType with a URL and a name is
        // collected for download, keyed by fontType, so a duplicate type keeps the last label's
        // URL and name. A path containing "/" is only logged. A fontType of "0" or "-1" is reset
        // to the default font.
        textLabels.forEach { label ->
            val textAttr = label.ext as? TextLabelAttributeBean
            if (textAttr != null) {
                val fontType = textAttr.fontType
                val fontUrl = textAttr.fontUrl
                val fontName = textAttr.fontName

                // Both comparisons read the same fontType value. A null fontType passes this check
                // and then matches neither inner branch.
                if (fontType != "0" && textAttr.fontType != "-1") {
                    if (!fontType.isNullOrEmpty() && fontType.toIntOrNull() != null && !fontUrl.isNullOrEmpty() && !fontName.isNullOrEmpty()) {
                        // 这是iOS传过来的字体数据（数字ID + fontUrl + fontName）
                        // 收集到待下载列表中
                        fontsToDownload[fontType] = Triple(fontUrl, fontName, fontType)
                        LogUtils.debugInfo("发现iOS字体数据: fontType=$fontType (数字ID), fontUrl=$fontUrl")
                    } else if (!fontType.isNullOrEmpty() && fontType.contains("/")) {
                        // 这是Android创建的字体数据（本地路径）
                        LogUtils.debugInfo("发现Android字体数据: fontType=$fontType (本地路径)")
                    }
                } else {
                    LogUtils.debugInfo("发现iOS数据fontType为'0'，设置为默认字体: labelId=${label.id}")

                    // 修改数据，设置为默认字体
                    textAttr.fontType = ""
                    textAttr.fontUrl = ""
                    textAttr.fontName = "Alibaba-PuHuiTi-Medium.ttf"

                    // 刷新标签视图
                    mDatabind.layoutDrawingBoard.post {
                        val labelView = mDatabind.layoutDrawingBoard.getLabelView(label.id)
                        if (labelView != null) {
                            mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(label)
                            LogUtils.debugInfo("已刷新默认字体标签: labelId=${label.id}")
                        }
                    }
                }
            }
        }

        if (fontsToDownload.isEmpty()) {
            LogUtils.debugInfo("没有需要下载的字体")
            return
        }

        // 收集需要更新的标签ID映射
        val labelsToUpdate = mutableMapOf<String, MutableList<String>>()
        // A second pass maps each collected fontType to the ids of every label using it; two
        // labels with fontType 12 give 12 -> [id1, id2]. Ids are stored as strings and parsed back
        // to Int when refreshed.
        textLabels.forEach { label ->
            val textAttr = label.ext as? TextLabelAttributeBean
            if (textAttr != null) {
                val fontType = textAttr.fontType
                if (!fontType.isNullOrEmpty() && fontsToDownload.containsKey(fontType)) {
                    labelsToUpdate.getOrPut(fontType) { mutableListOf() }.add(label.id.toString())
                }
            }
        }

        // 后台异步下载字体
        fontsToDownload.forEach { (originalFontType, fontInfo) ->
            val (fontUrl, fileName, _) = fontInfo
            LogUtils.debugInfo("准备下载字体: originalFontType=$originalFontType, fileName=$fileName, fontUrl=$fontUrl")

            // The original fontType fills both of the first two arguments, and progress goes to
            // FontDownloadProgressLogger.
            mViewModel.downloadFont(
                originalFontType,
                originalFontType,
                fontUrl,
                fileName,
                FontDownloadProgressLogger(fileName))
        }

        // 监听字体下载结果
        mViewModel.fontDownloadResult.observe(this) { (isSuccess, result, originalFontType) ->
            if (isSuccess) {
                // Each call adds one more observer on fontDownloadResult, holding this call's
                // labelsToUpdate. Redownload observers receive the same results, and a font type
                // that is not in this map refreshes nothing here.
                LogUtils.debugInfo("字体下载成功: originalFontType=$originalFontType, fontPath=$result")
                refreshTextLabelsWithDownloadedFont(originalFontType, result, labelsToUpdate)
            } else {
                LogUtils.debugInfo("字体下载失败: originalFontType=$originalFontType, 错误: $result")
            }
        }

    }

    /**
     * 刷新文本标签的字体路径显示
     */
    private fun refreshTextLabelsWithDownloadedFont(
        originalFontType: String,
        fontPath: String,
        pendingRefreshLabels: MutableMap<String, MutableList<String>>
    ) {
        // A font type with no pending list is ignored. Ids that do not parse as Int are logged and
        // skipped. Each label's fontType becomes the downloaded path before its view is redrawn; a
        // missing view skips both.
        pendingRefreshLabels[originalFontType]?.let { labelIds ->
            labelIds.forEach { labelId ->
                val id = labelId.toIntOrNull()
                if (id != null) {
                    // 通过DrawingBoardLayout的方法获取label视图
                    val labelView = mDatabind.layoutDrawingBoard.getLabelView(id)
                    if (labelView != null) {
                        // 更新字体路径
                        val labelAttr = labelView.labelAttribute.ext as? TextLabelAttributeBean
                        if (labelAttr != null) {
                            labelAttr.fontType = fontPath
                            LogUtils.debugInfo("更新字体路径: labelId=$id, 原fontType=$originalFontType -> 新fontType=$fontPath")
                        }

                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(labelView.labelAttribute)
                        LogUtils.debugInfo("已刷新文本标签字体: $id, 字体路径: $fontPath")
                    }
                } else {
                    LogUtils.debugInfo("无法将标签ID转换为整型: $labelId")
                }
            }
        }
    }

    /**
     * 检查已存在的字体并更新数据库
     */
    internal fun checkAndUpdateExistingFonts(labelAttributeBeans: List<LabelAttributeBean<*>>) {
        // 筛选出所有文本标签
        val textLabels = labelAttributeBeans.filter { it.labelType == 1 }

        if (textLabels.isEmpty()) {
            LogUtils.debugInfo("没有文本标签需要检查字体")
            return
        }

        // labelsToUpdate pairs each label with an existing valid font path. fontsToRedownload
        // holds labels whose local font file is gone but that still have a URL.
        val labelsToUpdate = mutableListOf<Pair<LabelAttributeBean<*>, String>>()
        val fontsToRedownload = mutableListOf<LabelAttributeBean<*>>() // 需要重新下载的字体

        textLabels.forEach { label ->
            val textAttr = label.ext as? TextLabelAttributeBean
            if (textAttr != null) {
                val fontType = textAttr.fontType
                val fontUrl = textAttr.fontUrl

                LogUtils.debugInfo("检查标签${label.id}: fontType=$fontType, fontUrl=$fontUrl")

                if (fontType != "0" && textAttr.fontType != "-1") {
                    // For a numeric fontType with a URL, the lookup name is the URL's last segment
                    // without its extension, so a URL ending in /fonts/Bold.ttf gives Bold. A
                    // valid file found by checkFontExists queues the label; an invalid one is
                    // deleted and the label is left as it is.
                    if (!fontType.isNullOrEmpty() && fontType.toIntOrNull() != null && !fontUrl.isNullOrEmpty()) {
                        // 1. iOS数据：数字ID + fontUrl
                        // 从字体URL中提取文件名（用于在数据库中查找）
                        val extractedFontName = fontUrl.substringAfterLast('/').substringBefore('.')

                        // 检查字体文件是否存在
                        val existingFontPath = mViewModel.checkFontExists(extractedFontName)
                        if (existingFontPath.isNotEmpty()) {
                            // 检查文件有效性
                            val fontFile = File(existingFontPath)
                            if (isValidFontFile(fontFile)) {
                                labelsToUpdate.add(Pair(label, existingFontPath))
                                LogUtils.debugInfo("发现已下载字体: labelId=${label.id}, 原fontType=$fontType -> 新fontType=$existingFontPath, extractedFileName=$extractedFontName")
                            } else {
                                // 文件存在但无效
                                LogUtils.debugInfo("字体文件存在但无效: labelId=${label.id}, existsPath=$existingFontPath")
                                // 删除无效文件
                                if (fontFile.exists()) {
                                    fontFile.delete()
                                }
                            }
                        } else {
                            LogUtils.debugInfo("字体文件不存在: labelId=${label.id}, extractedFileName=$extractedFontName")
                        }
                    } else if (!fontType.isNullOrEmpty() && fontType.contains("/")) {
                        // 2. Android数据：本地路径（包含"/"）
                        LogUtils.debugInfo("发现Android字体数据: labelId=${label.id}, fontType=$fontType")
                        // 检查文件是否存在
                        val localFile = File(fontType)
                        // For a local path, an existing file with a URL is registered through
                        // addAndroidFontToDatabase under its name without extension. A missing
                        // file is queued for redownload only when it has a URL.
                        if (localFile.exists()) {
                            LogUtils.debugInfo("Android字体文件存在: $fontType")

                            if (!fontUrl.isNullOrEmpty()) {
                                // 将本地路径、URL和文件名存入数据库
                                mViewModel.addAndroidFontToDatabase(fontType, fontUrl, localFile.nameWithoutExtension)
                            }
                        } else {
                            LogUtils.debugInfo("Android字体文件不存在: $fontType，需要重新下载")
                            // 如果有fontUrl，加入重新下载列表
                            if (!fontUrl.isNullOrEmpty()) {
                                fontsToRedownload.add(label)
                                LogUtils.debugInfo("添加到重新下载列表: labelId=${label.id}, fontUrl=$fontUrl")
                            } else {
                                LogUtils.debugInfo("Android字体文件不存在且没有下载URL: labelId=${label.id}")
                            }
                        }
                    } else {
                        // 3. 无效的字体数据
                        LogUtils.debugInfo("跳过标签${label.id}: 不是有效的字体数据")
                    }
                } else {
                    // Same default-font reset as downloadFontsForTextLabels, so a label reaching
                    // both methods is reset twice, with the same result.
                    LogUtils.debugInfo("发现iOS数据fontType为'0'，设置为默认字体: labelId=${label.id}")

                    // 修改数据，设置为默认字体
                    textAttr.fontType = ""
                    textAttr.fontUrl = ""
                    textAttr.fontName = "Alibaba-PuHuiTi-Medium.ttf"

                    // 刷新标签视图
                    mDatabind.layoutDrawingBoard.post {
                        val labelView = mDatabind.layoutDrawingBoard.getLabelView(label.id)
                        if (labelView != null) {
                            mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(label)
                            LogUtils.debugInfo("已刷新默认字体标签: labelId=${label.id}")
                        }
                    }
                }
            }
        }

        LogUtils.debugInfo("共找到${labelsToUpdate.size}个需要更新字体的标签")
        LogUtils.debugInfo("共找到${fontsToRedownload.size}个需要重新下载字体的标签")

        // 批量更新字体路径和刷新视图
        if (labelsToUpdate.isNotEmpty()) {
            // Path updates wait 300 ms and redownloads 400 ms, both posted on the board, so
            // updates always run first.
            mDatabind.layoutDrawingBoard.postDelayed({
                updateFontPathsAndRefreshViews(labelsToUpdate)
            }, 300)
        }

        // 处理需要重新下载的字体
        if (fontsToRedownload.isNotEmpty()) {
            mDatabind.layoutDrawingBoard.postDelayed({
                redownloadMissingFonts(fontsToRedownload)
            }, 400)
        }
    }

    /**
     * 更新字体路径并刷新视图（分离操作）
     */
    private fun updateFontPathsAndRefreshViews(labelsToUpdate: List<Pair<LabelAttributeBean<*>, String>>) {
        // fontType is set on every bean immediately. Redraws are staggered at index × 100 ms, so
        // the third label redraws at 200 ms. A label whose view is missing gets one retry 200 ms
        // later.
        LogUtils.debugInfo("开始批量更新字体，共${labelsToUpdate.size}个标签")

        labelsToUpdate.forEachIndexed { index, (label, newFontPath) ->
            val textAttr = label.ext as? TextLabelAttributeBean
            if (textAttr != null) {
                val oldFontType = textAttr.fontType
                // 更新字体路径为新的fontType
                textAttr.fontType = newFontPath
                LogUtils.debugInfo("[$index] 更新字体路径: labelId=${label.id}, 原fontType=$oldFontType -> 新fontType=$newFontPath")
            }

            // 延迟刷新视图，每个标签之间间隔100ms
            mDatabind.layoutDrawingBoard.postDelayed({
                // 尝试刷新标签视图
                val labelView = mDatabind.layoutDrawingBoard.getLabelView(label.id)
                if (labelView != null) {
                    mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(label)
                    LogUtils.debugInfo("[$index] 已刷新标签视图: labelId=${label.id}")
                } else {
                    LogUtils.debugInfo("[$index] 未找到标签视图: labelId=${label.id}")
                    // 尝试延迟重试
                    mDatabind.layoutDrawingBoard.postDelayed({
                        val retryLabelView = mDatabind.layoutDrawingBoard.getLabelView(label.id)
                        if (retryLabelView != null) {
                            mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(label)
                            LogUtils.debugInfo("[$index] 延迟刷新标签视图成功: labelId=${label.id}")
                        } else {
                            LogUtils.debugInfo("[$index] 延迟刷新仍未找到标签视图: labelId=${label.id}")
                        }
                    }, 200)
                }
            }, index * 100L) // 每个标签间隔100ms
        }
    }

    /**
     * 重新下载缺失的字体
     */
    private fun redownloadMissingFonts(fontsToRedownload: List<LabelAttributeBean<*>>) {
        // Labels are grouped by fontUrl. Each URL keeps the file name from its last segment and
        // the last label's local fontType.
        LogUtils.debugInfo("开始重新下载${fontsToRedownload.size}个缺失的字体")

        // 收集需要重新下载的字体信息（去重）
        val fontsToDownload = mutableMapOf<String, Triple<String, String, String>>() // fontUrl -> Triple(fontUrl, extractedFileName, fontType)
        val pendingRedownloadLabels = mutableMapOf<String, MutableList<String>>() // fontUrl -> List<labelId>

        fontsToRedownload.forEach { label ->
            val textAttr = label.ext as? TextLabelAttributeBean
            if (textAttr != null) {
                val fontType = textAttr.fontType // 这是Android本地路径
                val fontUrl = textAttr.fontUrl

                if (!fontUrl.isNullOrEmpty()) {
                    // 从URL中提取文件名
                    val extractedFontName = fontUrl.substringAfterLast('/').substringBefore('.')

                    fontsToDownload[fontUrl] = Triple(fontUrl, extractedFontName, fontType)
                    pendingRedownloadLabels.getOrPut(fontUrl) { mutableListOf() }.add(label.id.toString())
                    LogUtils.debugInfo("准备重新下载字体: labelId=${label.id}, fontUrl=$fontUrl, extractedFileName=$extractedFontName")
                }
            }
        }

        // Labels whose fontUrl turned empty since they were queued drop out here, and if none
        // remain nothing is downloaded or observed.
        if (fontsToDownload.isEmpty()) {
            LogUtils.debugInfo("没有有效的字体URL可以下载")
            return
        }

        // 后台异步下载字体
        fontsToDownload.forEach { (fontUrl, fontInfo) ->
            val (_, fileName, localFontType) = fontInfo
            // The local fontType is passed as the first two download arguments. The
            // FontRedownloadResultCallback registered below matches the result's third value
            // against the third value stored in this map.
            LogUtils.debugInfo("开始重新下载字体: fontUrl=$fontUrl, extractedFileName=$fileName")

            // 使用原fontType下载字体
            mViewModel.downloadFont(
                localFontType,
                localFontType,
                fontUrl,
                fileName,
                FontDownloadProgressCallback(fileName))
        }

        // 监听重新下载的字体结果
        mViewModel.fontDownloadResult.observe(this, FontRedownloadResultCallback(
            fontsToDownload, pendingRedownloadLabels, this@FreedomToEditActivity
        ))
    }

    /**
     * 刷新重新下载字体的文本标签字体路径
     */
    internal fun refreshTextLabelsWithDownloadedFontForRedownload(
        labelIds: List<String>,
        fontPath: String
    ) {
        // Works like refreshTextLabelsWithDownloadedFont, but also sets fontName to the downloaded
        // file's name without extension, so /x/Bold.ttf gives Bold.
        LogUtils.debugInfo("开始刷新重新下载字体的标签，共${labelIds.size}个")

        labelIds.forEach { labelId ->
            val id = labelId.toIntOrNull()
            if (id != null) {
                // 通过DrawingBoardLayout的方法获取label视图
                val labelView = mDatabind.layoutDrawingBoard.getLabelView(id)
                if (labelView != null) {
                    // 更新字体路径和名称
                    val labelAttr = labelView.labelAttribute.ext as? TextLabelAttributeBean
                    if (labelAttr != null) {
                        val oldFontType = labelAttr.fontType
                        labelAttr.fontType = fontPath  // 这是Android本地路径
                        // 从fontPath中提取字体名称
                        labelAttr.fontName = File(fontPath).nameWithoutExtension
                        LogUtils.debugInfo("重新下载后更新字体路径: labelId=$id, 原fontType=$oldFontType -> 新fontType=$fontPath, fontName=${labelAttr.fontName}")
                    }

                    // 刷新标签视图
                    mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(labelView.labelAttribute)
                    LogUtils.debugInfo("已刷新重新下载字体的文本标签: $id, 字体路径: $fontPath")
                }
            } else {
                LogUtils.debugInfo("无法将标签ID转换为整型: $labelId")
            }
        }
    }

    /**
     * 统一处理标签创建和添加逻辑
     */
    internal fun createAndAddLabel(
        labelAttribute: LabelAttributeBean<*>,
        index: Int,
        lastIndex: Int,
        labelAttributeBeans: List<LabelAttributeBean<*>>
    ) {
        // 根据标签类型创建标签视图
        val labelView = DrawingBoardManager.createLabel(
            labelAttribute.labelType,
            labelAttribute
        )
        // A null view is skipped entirely, including the editAttribute and brightness updates.
        // Otherwise the view is added after 300 ms. At the last index, fonts are checked 100 ms
        // later and downloads start 100 ms after that.
        labelView?.let {
            // 延迟添加标签到画布
            mDatabind.layoutDrawingBoard.postDelayed({
                mDatabind.layoutDrawingBoard.addView(it)

                // 如果是最后一个标签，检查字体并更新数据库
                if (index == lastIndex) {
                    // 延迟100ms后检查字体
                    mDatabind.layoutDrawingBoard.postDelayed({
                        checkAndUpdateExistingFonts(labelAttributeBeans)

                        mDatabind.layoutDrawingBoard.postDelayed({
                            // 下载文本字体
                            downloadFontsForTextLabels(labelAttributeBeans)
                        }, 100)
                    }, 100)
                }

            }, 300)

            // 同步当前编辑的标签到编辑栏状态
            mViewModel.editAttribute.value = labelAttribute

            // 重置操作属性状态
            mViewModel.operationAttributeState.set(0)

            // 初始化亮度和对比度状态
            mViewModel.editAttribute.value?.ext?.let { ext ->
                (ext as? PictureLabelAttributeBean)?.let { pictureLabelAttributeBean ->
                    mViewModel.setBrightness(pictureLabelAttributeBean.brightness)
                    // Brightness and contrast are pushed into the view model from the picture ext;
                    // non-picture labels leave them unchanged.
                    mViewModel.setContrast(pictureLabelAttributeBean.contrast)
                }
            }
        }
    }

    /**
     * 检查字体文件是否有效
     */
    private fun isValidFontFile(file: File): Boolean {
        // 检查文件是否存在且可读
        if (!file.exists() || !file.canRead()) {
            // A valid font file exists, is readable, is at least 1024 bytes and ends in .ttf or
            // .otf in any case. A 900-byte .ttf therefore fails.
            return false
        }

        // 检查文件大小是否合理（至少1KB）
        if (file.length() < 1024) {
            return false
        }

        // 检查文件扩展名
        val fileName = file.name.lowercase()
        return fileName.endsWith(".ttf") || fileName.endsWith(".otf")
    }


    /**
     * The size is shown in template millimetres (px2mm divided by templateMMToDpiMM, then rounded)
     * when unit is 0. Otherwise inches are converted from that rounded value, so 25.4 mm becomes
     * 25 before conversion.
     */
    fun setImageWidthAndHeight(width: Int, height: Int) {
        val widthMM = UnitManager.px2mm(width) / DrawingBoardManager.templateMMToDpiMM
        val heightMM = UnitManager.px2mm(height) / DrawingBoardManager.templateMMToDpiMM

        val sizeInfo = if (UnitManager.unit == 0) {
            "W: ${widthMM.roundToInt()}mm H: ${heightMM.roundToInt()}mm"
        } else {
            "W: ${UnitManager.mmToInch(widthMM.roundToInt().toFloat())}in H: ${
                UnitManager.mmToInch(
                    heightMM.roundToInt().toFloat()
                )
            }in"
        }
        mViewModel.widthAndHeightState.set(sizeInfo)
    }


    /**
     * Each action first clears focus on all labels, then stops when labelCount is 0 or less, then
     * asks for storage permission before calling the view model. A denied permission does nothing.
     */
    inner class ProxyClick {

        fun download() {
            DataReportUtils.report("FreeEdit_Download")
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)

            if (mViewModel.labelCount.get() <= 0) {
                return
            }

            PermissionsUtil.reqStoragePermissions(this@FreedomToEditActivity) { _, isGranted ->
                if (isGranted) {
                    mViewModel.download(mDatabind.layoutDrawingBoard, false)
                }
            }
        }

        fun printPreview() {
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)

            if (mViewModel.labelCount.get() <= 0) {
                return
            }

            PermissionsUtil.reqStoragePermissions(this@FreedomToEditActivity) { _, isGranted ->
                if (isGranted) {
                    mViewModel.printPreview(mDatabind.layoutDrawingBoard, false)
                }
            }
        }

        /**
         * Save resolves the id from dataType, then branches on login. A logged-in user saves a
         * Drafts record at once. A logged-out user gets the reminder dialog, unless they chose not
         * to be reminded, in which case it saves directly.
         */
        fun save() {
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)

            if (mViewModel.labelCount.get() <= 0) return

            // 保存控制的主逻辑
            PermissionsUtil.reqStoragePermissions(this@FreedomToEditActivity) { _, isGranted ->
                if (isGranted) {
                    // 根据数据类型处理id
                    when {
                        // An empty dataType keeps the current id; the inner branch only sets an
                        // empty id to empty. History always resets the id to empty, and any other
                        // type keeps it.
                        dataType.isEmpty() -> {
                            if (mViewModel.getId().isEmpty()) {
                                mViewModel.setId("")
                            }
                        }

                        dataType == "History" -> {
                            mViewModel.setId("")
                        }
                    }
                    // 未登录状态
                    if (!LoginStatusSP().isLogin) {
                        // 从不提醒状态
                        if (DontRemindLoginSaveSP().dontRemind) {
                            // 执行保存操作
                            saveDraft("Drafts", true)
                        } else {
                            // 弹出提示对话框
                            showLoginSaveDialog()
                        }
                    } else {
                        // 已登录状态，执行保存操作
                        saveDraft("Drafts", true)
                    }
                }
            }
        }
    }

    override fun needHideKeyBoard(): Boolean {
        return false
    }
}
