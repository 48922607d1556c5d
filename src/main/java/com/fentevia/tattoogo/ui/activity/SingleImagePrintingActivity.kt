/*
 * Hosts a single-picture editing screen: picture labels are placed on a drawing board over a
 * centred canvas, then cropped, erased, turned into line art, rotated, flipped and adjusted, and
 * finally saved, downloaded or sent to print preview. Labels come in through intent extras in
 * onCreate, and the board's update events keep the view model's editAttribute pointing at the
 * label being edited. The bottom panels act on that shared editAttribute, and the observers in
 * createObserver push each change back onto the board. Crop, erase and line-art edits run in other
 * screens and come back through the activity-result launchers, which either update the label in
 * place or replace it with a modified copy. The isShowSaveDialog and backSave flags decide whether
 * leaving the screen asks for a draft save and whether a finished save closes it.
 */
package com.fentevia.tattoogo.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.getScreenWidth
import com.jalvemex.base.ext.util.getScreenHeight
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.ext.view.invisible
import com.jalvemex.base.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivitySingleImagePrintingBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.listener.drawingboard.OnDrawingBoardUpdateEvent
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.DrawingBoardManager.localMediaToSingleImagePrintingLabel
import com.fentevia.tattoogo.manager.DrawingBoardManager.rotateWidthAndHeightConversion
import com.fentevia.tattoogo.popup.TattooLibraryPopup
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.util.DeepCopyUtil
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.util.LoginStatusSP
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.PictureSelectionUtil
import com.fentevia.tattoogo.util.ProcessPicUtils
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataSaveHelp
import com.fentevia.tattoogo.util.TemplateUtil
import com.fentevia.tattoogo.vm.SingleImagePrintingViewModel
import com.fentevia.tattoogo.widget.DownloadPrintRightTitleView
import com.fentevia.tattoogo.widget.OnAdjustFunctionListener
import com.fentevia.tattoogo.widget.OnDownloadPrintListener
import com.fentevia.tattoogo.widget.OnReplaceMaterialFunctionListener
import com.fentevia.tattoogo.widget.OnRotateFunctionListener
import com.fentevia.tattoogo.widget.OnSingleImagePrintingMaterialFunctionListener
import com.fentevia.tattoogo.widget.SaveWithReminderDialog
import com.fentevia.tattoogo.widget.drawingboard.CanvasView

import java.io.Serializable

class SingleImagePrintingActivity : BaseVmDbActivityKT<SingleImagePrintingViewModel, ActivitySingleImagePrintingBinding>() {

    companion object {
        /**
         * Values stored in the view model's currentOperationFunction: UNKNOWN means no rotate or
         * adjust panel is active, and ROTATE and ADJUST are set by the matching buttons.
         */
        const val UNKNOWN = -1
        const val ROTATE = 1
        const val ADJUST = 2

        /** 跳转 SingleImagePrintingActivity 传递 LocalMedia {@link List<LocalMedia>} 的intent key */
        const val INTENT_KEY_MEDIA = "localMedias"

        /** 跳转 SingleImagePrintingActivity 传递 编辑标签JsonData {@link String?} 的intent key */
        const val INTENT_KEY_SINGLE_EDIT = "localSingleEdit"
        /**
         * Optional record id copied into the view model's id in onCreate, and cleared again before
         * a save when dataType is "History".
         */
        const val INTENT_KEY_ID = "localSingleEditId"
        /**
         * Optional type string copied into dataType in onCreate; save() compares it with
         * "History".
         */
        const val INTENT_KEY_DATA_TYPE = "localSingleDataType"
    }

    private val proxyClick = ProxyClick()
    /**
     * While true, both the title-bar back action and onBackPressed open the draft dialog instead
     * of closing; a successful save or a finished print sets it to false.
     */
    var isShowSaveDialog = true
    /**
     * Set only by the draft dialog's confirm button; the saveDataResult observer finishes the
     * screen while it is still true, and a failed save resets it so the user stays.
     */
    var backSave = false
    var dataType: String = ""
    /**
     * Reads the launch extras after super.onCreate, which must already have set up mDatabind and
     * mViewModel because both are used straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentCompat.getParcelableArrayListExtra(
            intent,
            INTENT_KEY_MEDIA,
            LocalMedia::class.java
        )?.let { medias ->
            mDatabind.layoutDrawingBoard.post {
                medias.localMediaToSingleImagePrintingLabel().forEach { label ->
                    mDatabind.layoutDrawingBoard.addView(label)
                }
            }
        }
        // Editing an existing layout: the loading dialog is shown first, and the JSON is handed to
        // a LabelLayoutListener registered on the board's global layout, so it works against the
        // measured board.
        intent.getStringExtra(INTENT_KEY_SINGLE_EDIT)?.let { json ->
            mViewModel.loadingChange.showDialog.value = ""
            mDatabind.layoutDrawingBoard.post {
                mDatabind.layoutDrawingBoard.viewTreeObserver.addOnGlobalLayoutListener(
                    LabelLayoutListener(this@SingleImagePrintingActivity, json)
                )
            }
        }

        intent.getStringExtra(INTENT_KEY_ID)?.let {
            mViewModel.id = it
        }

        intent.getStringExtra(INTENT_KEY_DATA_TYPE)?.let {
            dataType = it
        }
    }

    /**
     * Binds the click proxy and the view model, hides both rulers, and connects the title bar, the
     * board events and the four bottom panels to the shared editAttribute.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            click = proxyClick
            vm = mViewModel
            lifecycleOwner = this@SingleImagePrintingActivity


            layoutDrawingBoard.binding.apply {
                rulerHorizontal.invisible()
                rulerVertical.invisible()
            }

            // The title bar's back action follows the same rule as onBackPressed; the right-side
            // view sends save, download and print preview to ProxyClick.
            titleBar.init({
                TitleBarLayoutBuilder.Builder().setContentText(getString(R.string.single_image_print))
                    .build()
            }, {
                if (isShowSaveDialog) {
                    showSaveDraftDialog()
                } else {
                    finish()
                }
            }, DownloadPrintRightTitleView(this@SingleImagePrintingActivity).apply {
                setCallback(object : OnDownloadPrintListener {
                    override fun onSave() {
                        proxyClick.save()
                    }

                    override fun onDownload() {
                        proxyClick.download()
                    }

                    override fun onPrintPreview() {
                        proxyClick.printPreview()
                    }
                })
            })

            // 拦截标签子View事件响应
            layoutDrawingBoard.setInterceptLabelTouch(true)

            // 画板更新事件监听
            layoutDrawingBoard.setOnDrawingBoardUpdateEvent(object : OnDrawingBoardUpdateEvent {
                // Before editAttribute is cleared, the last edited label is kept in
                // labelAttributeBean; resetting the function to UNKNOWN closes any rotate or
                // adjust panel.
                override fun onHideLabelOperationPanel() {
                    // 隐藏标签操作面板
                    LogUtils.debugInfo("隐藏属性面板")
                    mViewModel.editAttribute.value?.let { attribute ->
                        mViewModel.labelAttributeBean = attribute
                    }
                    mViewModel.editAttribute.value = null
                    mViewModel.currentOperationFunction.set(UNKNOWN)

                }

                override fun onLabelDoubleClick(labelAttributeBean: LabelAttributeBean<*>) {
                    // 标签双击
                    LogUtils.debugInfo("双击 ${labelAttributeBean.toJson()}")
                }

                override fun onLabelSingleClick(labelAttributeBean: LabelAttributeBean<*>) {
                    // 标签单击
                    LogUtils.debugInfo("单击 ${labelAttributeBean.toJson()}")
                }

                // The label reported by the board becomes the editing target, and then focus is
                // cleared on every label on the board.
                override fun onUpdateWaitOperationLabelEvent(labelAttributeBean: LabelAttributeBean<*>) {
                    // 更新待操作的标签
                    LogUtils.debugInfo("更新标签 ${labelAttributeBean.toJson()}")
                    mViewModel.editAttribute.value = labelAttributeBean
                    mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, false)
                }

                // With exactly one label on the board it is selected automatically and made the
                // editing target, and the board is told its rotated width and height. With zero or
                // several labels, editAttribute is left as it was.
                override fun labelCountChange(count: Int) {
                    // 标签数量改变
                    mViewModel.labelCount.set(count)
                    LogUtils.debugInfo("更新标签数量 -> $count")
                    mDatabind.layoutDrawingBoard.allLabelAttribute.apply {
                        if (size == 1) {
                            get(0).let { attr ->
                                attr.select = true
                                mViewModel.editAttribute.value = attr
                                mDatabind.layoutDrawingBoard.onChildViewModifyWidthAndHeightEvent(
                                    mViewModel.editAttribute.value?.rotateWidthAndHeightConversion()
                                )
                            }
                        }
                    }
                }

                // After a layer change the board is asked to fix its top layer view again.
                override fun onLabelLayerChanges() {
                    LogUtils.debugInfo("标签图层层级发生变化")
                    mDatabind.layoutDrawingBoard.fixationTopLayerView()

                }

            })


            layoutReplaceMaterial.setCallback(object :
                OnReplaceMaterialFunctionListener {
                // Only when every storage and camera permission is granted does a one-item picture
                // selection open; the chosen picture comes back through
                // ReplaceMaterialResultCallback.
                override fun onReplaceMaterial() {
                    DataReportUtils.report("SinglePrint_Image_Replace")
                    PermissionsUtil.reqStorageCameraPermissions(this@SingleImagePrintingActivity) { _, grantedAllPermissions ->
                        if (grantedAllPermissions) {
                            PictureSelectionUtil.openFreedomToEditPictureSelection(
                                this@SingleImagePrintingActivity,
                                1
                            )?.forResult(2, 1, ReplaceMaterialResultCallback(
                                this@SingleImagePrintingActivity, mDatabind
                            )
                            )
                        }
                    }

                }

                // Same permission and picker flow as replacement, but the result goes to
                // TattooPreviewResultCallback.
                override fun onTattooPreview() {
                    PermissionsUtil.reqStorageCameraPermissions(this@SingleImagePrintingActivity) { _, grantedAllPermissions ->
                        if (grantedAllPermissions) {
                            PictureSelectionUtil.openFreedomToEditPictureSelection(
                                this@SingleImagePrintingActivity,
                                1
                            ).forResult(
                                2, 1, TattooPreviewResultCallback(this@SingleImagePrintingActivity)
                            )
                        }
                    }

                }

                override fun onAddTattoo() {
                    // The tattoo library popup is the lazy tattooLibraryPopup, so every call
                    // reuses one instance; AddTattooCallback receives the popup's lifecycle
                    // callbacks.
                    XPopup.Builder(this@SingleImagePrintingActivity)
                        .setPopupCallback(AddTattooCallback(this@SingleImagePrintingActivity))
                        .isViewMode(true).isThreeDrag(false)
                        .asCustom(tattooLibraryPopup).show()
                }

                // Acts only when the board holds exactly one label. That label becomes
                // editAttribute, and if its ext is a PictureLabelAttributeBean the line-art screen
                // opens with its current settings and size; the result returns through
                // lineArtLaunch. The apply-all option is hidden here.
                override fun onConvertLineArt() {
                    DataReportUtils.report("SinglePrint_Change_to_Line")
                    mDatabind.layoutDrawingBoard.allLabelAttribute.apply {
                        if (size == 1) {
                            mViewModel.editAttribute.value = get(0)
                            mViewModel.editAttribute.value?.apply {
                                val attr = ext as? PictureLabelAttributeBean
                                attr?.apply {
                                    openLineArt(
                                        originalPath = originalPath,
                                        lineArtPath = lineArtPath,
                                        lineArtDetail = lineArtDetail,
                                        lineArtClean = lineArtClean,
                                        lineArtWidth = lineArtWidth,
                                        originalImageMode = isOriginalImageMode,
                                        widthPx = width,
                                        heightPx = height,
                                        launcher = lineArtLaunch,
                                        applyAllFunctionVisible = false
                                    )
                                }
                            }
                        }
                    }
                }

                // Selects the only label on the board and opens the rotate panel; with zero or
                // several labels nothing happens.
                override fun onRotate() {
                    mDatabind.layoutDrawingBoard.allLabelAttribute.apply {
                        if (size == 1) {
                            get(0).let { attr ->
                                attr.select = true
                                mViewModel.editAttribute.value = attr
                                mViewModel.currentOperationFunction.set(ROTATE)
                            }
                        }
                    }
                }
            })

            // Every action in this panel works on the current editAttribute and does nothing when
            // it is null or its ext is not a picture attribute.
            layoutEditMaterial.setCallback(object : OnSingleImagePrintingMaterialFunctionListener {
                override fun onCropping() {
                    mViewModel.editAttribute.value?.apply {
                        val attr = ext as? PictureLabelAttributeBean
                        attr?.apply {
                            // The crop screen's result is handled by croppingLaunch, which
                            // replaces the label with a cropped copy.
                            openCropping(
                                originalPath,
                                isOriginalImageMode,
                                lineArtDetail,
                                lineArtClean,
                                lineArtWidth,
                                croppingLaunch,
                            )
                        }
                    }
                }

                override fun onRotate() {
                    mViewModel.currentOperationFunction.set(ROTATE)
                }

                override fun onAdjust() {
                    mViewModel.currentOperationFunction.set(ADJUST)
                }

                override fun onErase() {
                    mViewModel.editAttribute.value?.apply {
                        val attr = ext as? PictureLabelAttributeBean
                        attr?.apply {
                            // The erase screen's result is handled by pictureErasureLaunch, which
                            // either deletes the label or replaces it with the erased copy.
                            openPictureErasure(
                                path = originalPath,
                                originalImageMode = isOriginalImageMode,
                                lineArtDetail = lineArtDetail,
                                lineArtClean = lineArtClean,
                                lineArtWidth = lineArtWidth,
                                widthPx = width,
                                heightPx = height,
                                launcher = pictureErasureLaunch
                            )
                        }
                    }
                }

                override fun onLineArt() {
                    mViewModel.editAttribute.value?.apply {
                        val attr = ext as? PictureLabelAttributeBean
                        attr?.apply {
                            openLineArt(
                                originalPath = originalPath,
                                lineArtPath = lineArtPath,
                                lineArtDetail = lineArtDetail,
                                lineArtClean = lineArtClean,
                                lineArtWidth = lineArtWidth,
                                originalImageMode = isOriginalImageMode,
                                widthPx = width,
                                heightPx = height,
                                launcher = lineArtLaunch,
                                applyAllFunctionVisible = false
                            )
                        }
                    }
                }

            })

            layoutRotate.setCallback(object : OnRotateFunctionListener {
                override fun onHide() {
                    mViewModel.currentOperationFunction.set(UNKNOWN)

                }

                // rotationAngle is updated before the board is told about the size change, so
                // rotateWidthAndHeightConversion is called on the attribute that already holds the
                // new angle.
                override fun onRotateClockwise() {
                    mViewModel.editAttribute.value?.apply {
                        rotationAngle = TemplateUtil.getNewAngle(rotationAngle, true)
                        mDatabind.layoutDrawingBoard.setChildViewRotateEvent(this)

                        mDatabind.layoutDrawingBoard.onChildViewModifyWidthAndHeightEvent(
                            rotateWidthAndHeightConversion()
                        )
                    }
                }

                override fun onRotateCounterclockwise() {
                    mViewModel.editAttribute.value?.apply {
                        rotationAngle = TemplateUtil.getNewAngle(rotationAngle, false)
                        mDatabind.layoutDrawingBoard.setChildViewRotateEvent(this)
                        mDatabind.layoutDrawingBoard.onChildViewModifyWidthAndHeightEvent(
                            rotateWidthAndHeightConversion()
                        )
                    }
                }

                // Flips only flip a flag and push the whole attribute back to the board; the
                // label's size does not change.
                override fun onFlipHorizontal() {
                    mViewModel.editAttribute.value?.apply {
                        isFlipX = !isFlipX
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(this)
                    }
                }

                override fun onFlipVertical() {
                    mViewModel.editAttribute.value?.apply {
                        isFlipY = !isFlipY
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(this)
                    }
                }

            })

            layoutAdjust.setCallback(object : OnAdjustFunctionListener {
                override fun onHide() {
                    mViewModel.currentOperationFunction.set(UNKNOWN)
                }

                // Slider values pass through the view model; the brightnessLiveData and
                // contrastLiveData observers write them into the label and redraw it.
                override fun onBrightness(value: Int) {
                    mViewModel.setBrightness(value)
                }

                override fun onContrast(value: Int) {
                    mViewModel.setContrast(value)
                }

                // The panel reads its starting values from here, and it gets 0 when no label is
                // being edited or the label has no picture attribute.
                override fun getBrightness(): Int {
                    return (mViewModel.editAttribute.value?.ext as? PictureLabelAttributeBean)?.brightness
                        ?: 0
                }

                override fun getContrast(): Int {
                    return (mViewModel.editAttribute.value?.ext as? PictureLabelAttributeBean)?.contrast
                        ?: 0
                }

            })

            // The canvas background view is added to the board, sized by the bean returned from
            // initCanvasBg.
            DrawingBoardManager.initCanvasBg().createCanvasView().apply {
                mDatabind.layoutDrawingBoard.addView(this)
            }

            // The label container is made twice the screen size in each direction, so labels can
            // be placed beyond the visible area; a 1080 by 2400 screen gives 2160 by 4800.
            layoutDrawingBoard.binding.flLabelContainers.apply {
                layoutParams = layoutParams.apply {
                    width = (this@SingleImagePrintingActivity.getScreenWidth() * 2.0f).toInt()
                    height = (this@SingleImagePrintingActivity.getScreenHeight() * 2.0f).toInt()
                }
            }
        }
    }

    /**
     * Builds a non-clickable canvas view centred on the board; its pixel width and height come
     * from the bean's float sizes, truncated to Int.
     */
    private fun CanvasBgBean.createCanvasView(): CanvasView {
        return CanvasView(this@SingleImagePrintingActivity, null).apply {
            isClickable = false
            visibility = View.VISIBLE
            layoutParams = FrameLayout.LayoutParams(
                widthPX.toInt(), heightPX.toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
            canvasBgBean = this@createCanvasView
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Once login succeeds the view model's id is emptied; the listener is removed by event
        // name in onDestroy.
        RCTDeviceEventEmitterUtil.addListener("onLoginSuccess") {
            mViewModel.id = ""
        }

        mViewModel.apply {

            tattooClassifyData.observe(
                this@SingleImagePrintingActivity,
                TattooClassifyObserver(this, this@SingleImagePrintingActivity)
            )

            // Type 0 replaces everything on the board with the picture from the only item in data,
            // and type 1 redraws each given attribute. Any other type is ignored.
            loadTattooPreviewLabel.observe(this@SingleImagePrintingActivity) { (type, data) ->
                when (type) {
                    // 改变图片
                    0 -> {
                        mDatabind.layoutDrawingBoard.onDelAllEvent()
                        // The board is cleared even when data does not hold exactly one item, in
                        // which case nothing new is added.
                        if (data.isNotEmpty() && data.size == 1) {
                            // processPic works from the first item's original path, and each
                            // resulting label is added, rotated and resized before it takes focus.
                            ProcessPicUtils.processPic((data[0].ext as PictureLabelAttributeBean).originalPath)
                                .apply {
                                    if (isNotEmpty()) {
                                        localMediaToSingleImagePrintingLabel().forEach { view ->
                                            mDatabind.layoutDrawingBoard.addView(view)
                                            mDatabind.layoutDrawingBoard.setChildViewRotateEvent(view.labelAttribute)
                                            mDatabind.layoutDrawingBoard.onChildViewModifyWidthAndHeightEvent(
                                                view.labelAttribute.rotateWidthAndHeightConversion()
                                            )
                                            view.getTouchFocus(true)
                                            val attr =
                                                view.labelAttribute.ext as? PictureLabelAttributeBean
                                            if (attr != null) {
                                                // A label not in original-image mode gets its
                                                // line-art filter run again, using its own detail,
                                                // clean and width values, each defaulting to 1.
                                                if (attr.isOriginalImageMode == false) {
                                                    mViewModel.filterLineArt(
                                                        mutableListOf(view.labelAttribute),
                                                        (view.labelAttribute.ext as? PictureLabelAttributeBean)?.lineArtDetail
                                                            ?: 1,
                                                        (view.labelAttribute.ext as? PictureLabelAttributeBean)?.lineArtClean
                                                            ?: 1,
                                                        (view.labelAttribute.ext as? PictureLabelAttributeBean)?.lineArtWidth
                                                            ?: 1
                                                    )
                                                }
                                            }

                                            // Focus is cleared again after each label is set up,
                                            // so no label is left selected.
                                            mDatabind.layoutDrawingBoard.clearAllLabelFocus(
                                                null,
                                                false
                                            )
                                        }
                                    }
                                }
                        }
                    }

                    1 -> {
                        data.forEach {
                            mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(it)
                        }
                    }
                }
            }

            saveDataResult.observe(this@SingleImagePrintingActivity) {
                // After a successful save, leaving the screen no longer prompts to save; a failed
                // save keeps the screen open.
                if (it) {
                    isShowSaveDialog = false
                    Toaster.show(Ktx.app.getString(R.string.toast_save_success))
                } else {
                    Toaster.show(Ktx.app.getString(R.string.toast_save_faile))
                    backSave = false
                }
                if (backSave) {
                    finish()
                }
            }

            editAttribute.observe(this@SingleImagePrintingActivity) {
                // A selected label shows the edit bar; none selected goes back to the replace bar.
                if (it == null) {
                    operationAttributeState.set(0)
                    currentOperationFunction.set(UNKNOWN)
                } else {
                    operationAttributeState.set(1)
                    mDatabind.layoutAdjust.refreshParameters()
                }
            }

            // A brightness value is applied only while a picture label is being edited, by writing
            // it into that label's picture attribute and redrawing the label.
            brightnessLiveData.observe(this@SingleImagePrintingActivity) { brightnessValue ->
                (editAttribute.value?.ext as? PictureLabelAttributeBean)?.apply {
                    editAttribute.value?.let {
                        brightness = brightnessValue
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(
                            it
                        )
                    }
                }
            }

            // Contrast works the same way as brightness.
            contrastLiveData.observe(this@SingleImagePrintingActivity) { contrastValue ->
                (editAttribute.value?.ext as? PictureLabelAttributeBean)?.apply {
                    editAttribute.value?.let {
                        contrast = contrastValue
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(
                            it
                        )
                    }
                }
            }

            // saveImageToGallery tells the user itself, as in the free editor
            saveBitmapResult.observe(this@SingleImagePrintingActivity, NoOpBooleanObserver)

            printPreviewResult.observe(this@SingleImagePrintingActivity) {
                // 拿着预览图去打印页面打印，空路径提示失败
                OpenPrintPreviewObserver(it.orEmpty())
            }

            // Any attribute the view model reports as changed is pushed to the board for
            // redrawing.
            updateLabelAttribute.observe(this@SingleImagePrintingActivity) {
                mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(
                    it
                )
            }
        }
        // observeForever keeps this activity referenced until the matching removeObserver in
        // onDestroy, so the two calls must stay paired.
        DeviceManager.printAllCompleted.observeForever(printCompletedObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.printAllCompleted.removeObserver(printCompletedObserver)
        RCTDeviceEventEmitterUtil.removeListener("onLoginSuccess")
    }

    /**
     * Builds the replacement label for a crop or erase result. It starts from the label view
     * currently on the board when one exists, falling back to the given attribute, and keeps its
     * width and position while deriving a new height from the result's aspect ratio. For example,
     * a width of 300 with a 600 by 400 result gives 300 / 1.5 = 200. The copy is left unselected
     * and points at the new picture and line-art paths and pixel size.
     */
    private fun forkPictureLabelAttribute(
        from: LabelAttributeBean<*>,
        path: String,
        cropLineArtPath: String = "",
        cropWidth: Int,
        cropHeight: Int
    ): LabelAttributeBean<*> {
        val fromAttr = mDatabind.layoutDrawingBoard.getLabelView(from.id)?.labelAttribute ?: from
        val fork = DeepCopyUtil.deepCopy(fromAttr as Serializable) as LabelAttributeBean<*>
        fork.height =
            (fromAttr.width / (cropWidth.toFloat() / cropHeight.toFloat())).toInt()
        fork.translationX = fromAttr.translationX
        fork.translationY = fromAttr.translationY
        fork.select = false
        (fork.ext as? PictureLabelAttributeBean)?.apply {
            originalPath = path
            lineArtPath = cropLineArtPath
            originalImageWidthPx = cropWidth
            originalImageHeightPx = cropHeight
        }
        return fork
    }

    /**
     * Deletes the label being edited and, on a later UI pass, adds a label built from the new
     * attribute, giving it focus once that label has been laid out. editAttribute switches to the
     * new bean straight away, before the posted add has run.
     */
    private fun replaceCurrentEditLabel(labelAttributeBean: LabelAttributeBean<*>) = mDatabind.layoutDrawingBoard.let {
        it.onChildViewDelEvent()
        it.post {
            DrawingBoardManager.createLabel(labelAttributeBean.labelType, labelAttributeBean)?.let { lv ->
                it.addView(lv)
                lv.post {
                    lv.getTouchFocus(true)
                }
            }
        }
        mViewModel.editAttribute.value = labelAttributeBean
    }

    /**
     * Crop result: a missing or non-positive width or height only shows an error toast. A result
     * without cropPath changes nothing; otherwise the edited label is replaced with a copy that
     * uses the cropped image.
     */
    val croppingLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 裁剪后
        it.data?.apply {
            val cropWidth = getIntExtra("cropWidth", 0)
            val cropHeight = getIntExtra("cropHeight", 0)
            if (cropWidth <= 0 || cropHeight <= 0) {
                Toaster.show(getString(R.string.crop_wh_error))
                return@apply
            }

            getStringExtra("cropPath")?.let { cropPath ->
                val cropLineArtPath = getStringExtra("cropLineArtPath") ?: ""
                mViewModel.editAttribute.value?.apply {
                    replaceCurrentEditLabel(
                        forkPictureLabelAttribute(
                            this,
                            cropPath,
                            cropLineArtPath,
                            cropWidth,
                            cropHeight
                        )
                    )
                }
            }

        }
    }

    /**
     * Same size check as croppingLaunch, but the cropped path goes to openTattooPreview along with
     * the board's labels as JSON. If building that JSON throws, the failure is dropped and no
     * preview opens.
     */
    val croppingGoTattooPreviewLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 裁剪后
        it.data?.apply {
            val cropWidth = getIntExtra("cropWidth", 0)
            val cropHeight = getIntExtra("cropHeight", 0)
            if (cropWidth <= 0 || cropHeight <= 0) {
                Toaster.show(getString(R.string.crop_wh_error))
                return@apply
            }

            getStringExtra("cropPath")?.apply {
                kotlin.runCatching {
                    val drawingBoardLayout = mDatabind.layoutDrawingBoard
                    TemplateDataSaveHelp.getJson(drawingBoardLayout.labelContainers)
                }.onSuccess {
                    openTattooPreview(this@apply, it.toString(), true)
                }
            }
        }
    }


    /**
     * Erase result: a -1 width and height together with an empty or missing path mean the picture
     * was erased completely, so the label is deleted and editing stops. Otherwise the label is
     * replaced with a copy built from the saved path and size.
     */
    val pictureErasureLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 图片擦除后
        it.data?.apply {
            val erasureSavePath = getStringExtra("erasureSavePath")
            val erasureSaveWidth = getIntExtra("erasureSaveWidth", -1)
            val erasureSaveHeight = getIntExtra("erasureSaveHeight", -1)

            if ((erasureSaveWidth == -1 && erasureSaveHeight == -1)
                && erasureSavePath.isNullOrEmpty()
            ) {
                // 标签已经被全部擦除 删除标签
                mViewModel.editAttribute.value = null
                mDatabind.layoutDrawingBoard.onChildViewDelEvent()
                return@apply
            }

            erasureSavePath?.apply {
                val erasureSaveLineArtPath =
                    getStringExtra("erasureSaveLineArtPath") ?: ""
                mViewModel.editAttribute.value?.apply {
                    replaceCurrentEditLabel(
                        forkPictureLabelAttribute(
                            from = this,
                            path = erasureSavePath,
                            cropLineArtPath = erasureSaveLineArtPath,
                            cropWidth = erasureSaveWidth,
                            cropHeight = erasureSaveHeight
                        )
                    )
                }
            }
        }
    }

    /**
     * Line-art result: the values come from the extras, with 1 for each missing level and false
     * for the missing mode and apply-all flags.
     */
    val lineArtLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        it.data?.apply {
            val originalPath =
                getStringExtra("path")
            val lineArtPath =
                getStringExtra("lineArtPath")
            val lineArtDetail =
                getIntExtra("lineArtDetail", 1)
            val lineArtClean =
                getIntExtra(
                    "lineArtClean",
                    1
                )
            val lineArtWidth =
                getIntExtra(
                    "lineArtWidth",
                    1
                )
            val originalImageMode =
                getBooleanExtra(
                    "originalImageMode",
                    false
                )
            val applyAll =
                getBooleanExtra(
                    "applyAll",
                    false
                )

            // The values are written into the label view's live attribute when it is on the board,
            // and that object is then put back into editAttribute so its observers run again.
            mViewModel.editAttribute.value?.apply {
                (mDatabind.layoutDrawingBoard.getLabelView(id)?.labelAttribute
                    ?: this).apply {
                    (ext as? PictureLabelAttributeBean)?.let {
                        it.originalPath = originalPath
                        it.lineArtPath = lineArtPath
                        it.lineArtDetail = lineArtDetail
                        it.lineArtClean = lineArtClean
                        it.lineArtWidth = lineArtWidth
                        it.isOriginalImageMode = originalImageMode
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(
                            this
                        )
                    }
                    mViewModel.editAttribute.value = this@apply
                }
            }

            // Apply-all re-runs the line-art filter on every label on the board, and only when the
            // result is not in original-image mode.
            if (!originalImageMode && applyAll) {
                // 不是原图模式
                mDatabind.layoutDrawingBoard.allLabelAttribute.apply {
                    mViewModel.filterLineArt(
                        this,
                        lineArtDetail,
                        lineArtClean,
                        lineArtWidth,
                    )
                }
            }
        }
    }

    /**
     * When a print finishes while PrintPreviewActivity is the screen in front, the layout is saved
     * silently as "History" and leaving this screen no longer asks to save.
     */
    private val printCompletedObserver = Observer<Any> {
        if (KtxActivityManger.getCurrentShowActivity() is PrintPreviewActivity) {
            saveData("History", false)
            isShowSaveDialog = false
        }
    }

    inner class ProxyClick {
        /**
         * Focus is cleared on all labels first, and an empty board returns without asking for
         * anything. A save runs only after storage permission is granted.
         */
        fun save() {
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)
            if (mViewModel.labelCount.get() <= 0) {
                return
            }

            PermissionsUtil.reqStoragePermissions(this@SingleImagePrintingActivity) { _, grantedAllPermissions ->
                if (grantedAllPermissions) {
                    if (dataType.isEmpty()) {
                        if (mViewModel.id.isEmpty()) {
                            mViewModel.id =
                                ""
                        }
                    } else {
                        // With dataType "History" the id is emptied before saving, so the save is
                        // not made under that record's id.
                        if (dataType == "History") {
                            mViewModel.id =
                                ""
                        }
                    }

                    // A user who is not logged in sees the login reminder dialog unless they chose
                    // not to be reminded, in which case the draft is saved directly.
                    if (!LoginStatusSP().isLogin) {
                        if (DontRemindLoginSaveSP().getDontRemind()) {
                            saveData("Drafts", true)
                        } else {
                            showLoginSaveDialog()
                        }
                    } else {
                        saveData("Drafts", true)
                    }

                }
            }
        }

        /**
         * Like save, it stops on an empty board and needs storage permission. The view model's
         * saveBitmapResult is observed by NoOpBooleanObserver.
         */
        fun download() {
            // reportKey SinglePrint_Download
            DataReportUtils.report("SinglePrint_Download")
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)
            if (mViewModel.labelCount.get() <= 0) {
                return
            }
            PermissionsUtil.reqStoragePermissions(this@SingleImagePrintingActivity) { _, grantedAllPermissions ->
                if (grantedAllPermissions) {
                    mViewModel.download(
                        mDatabind.layoutDrawingBoard,
                        false
                    )
                }
            }
        }

        /**
         * The preview result arrives through printPreviewResult.
         */
        fun printPreview() {
            DataReportUtils.report("SinglePrint_Download")
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)
            if (mViewModel.labelCount.get() <= 0) {
                return
            }
            PermissionsUtil.reqStoragePermissions(this@SingleImagePrintingActivity) { _, grantedAllPermissions ->
                if (grantedAllPermissions) {
                    mViewModel.printPreview(
                        mDatabind.layoutDrawingBoard,
                        false
                    )
                }
            }
        }
    }

    /**
     * Created on first use and reused for every later opening of the tattoo library.
     */
    val tattooLibraryPopup by lazy {
        TattooLibraryPopup(this).apply {
            setCallback(SingleImagePrintingTattooLibraryListener(this@SingleImagePrintingActivity))
        }
    }

    override fun onBackPressed() {
        if (isShowSaveDialog) {
            showSaveDraftDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every save goes through here, and its outcome comes back through saveDataResult. type is
     * "Drafts" for user saves and "History" after printing, and isShow is passed straight to the
     * view model's save.
     */
    internal fun saveData(type: String, isShow: Boolean) {
        mViewModel.save(
            type,
            mDatabind.layoutDrawingBoard,
            false,
            isShow
        )
    }

    /**
     * A custom 200 by 160 dp dialog on a transparent window; it cannot be cancelled, so only its
     * two buttons close it.
     */
    private fun showSaveDraftDialog() {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_save_draft, null)

        val builder = AlertDialog.Builder(this)
        builder.setView(view)

        val dialog = builder.create()
        dialog.window?.setLayout(dpToPx(200), dpToPx(160))
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCancelable(false)

        // Confirm only starts the save. Because backSave is now true, the saveDataResult observer
        // closes the screen after a successful save, and a failed save leaves it open.
        view.findViewById<LinearLayout>(R.id.button_confirm).setOnClickListener {
            backSave = true
            saveData("Drafts", true)
            dialog.dismiss()
        }

        // Cancel leaves without saving.
        view.findViewById<LinearLayout>(R.id.button_cancel).setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    /**
     * Converts with the screen density and truncates; at density 2.75, 200 dp becomes 550 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Built once on first use; SingleImagePrintingSaveReminderListener receives the dialog's
     * choices.
     */
    private val saveReminderDialog by lazy {
        SaveWithReminderDialog(this).apply {
            setOnSaveReminderListener(SingleImagePrintingSaveReminderListener(this@SingleImagePrintingActivity))
        }
    }

    private fun showLoginSaveDialog() {
        saveReminderDialog.show()
    }

    /**
     * Keeps the base status bar setup and switches its icons to the dark style.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarDarkFont(true)
    }
}
