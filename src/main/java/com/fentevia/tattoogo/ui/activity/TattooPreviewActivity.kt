/*
 * Shows a preview screen where pictures are placed as tattoo labels on a drawing board over a
 * background image, with editing tools for the selected label. The intent supplies the background
 * path, whether the return-to-edit entry is shown, and an optional label JSON, which is parsed
 * only once the view model reports the background bitmap ready. Adding, copying, cropping,
 * rotating and flipping labels, and toggling the AI switch, all call applyTransparencyFilter. The
 * board itself changes in the loadTattooPreviewLabel observer, which adds new label views or
 * updates existing ones. The selected label is held in editAttribute, which decides which
 * operation panel is shown; onDestroy clears the native background and the working directory.
 */
package com.fentevia.tattoogo.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.screenHeight
import com.jalvemex.base.ext.util.screenWidth
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.ext.view.gone
import com.jalvemex.base.ext.view.invisible
import com.jalvemex.base.ext.view.visible
import com.jalvemex.base.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityTattooPreviewBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.listener.drawingboard.OnDrawingBoardUpdateEvent
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.popup.OnTattooLibraryListener
import com.fentevia.tattoogo.popup.TattooLibraryPopup
import com.fentevia.tattoogo.util.DeepCopyUtil
import com.fentevia.tattoogo.util.FileUtil
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.PictureSelectionUtil
import com.fentevia.tattoogo.util.TemplateDataParsingHelp
import com.fentevia.tattoogo.util.TemplateUtil
import com.fentevia.tattoogo.vm.TattooPreviewViewModel
import com.fentevia.tattoogo.widget.OnAddTattooMaterialFunctionListener
import com.fentevia.tattoogo.widget.IconRightTitleView
import com.fentevia.tattoogo.widget.OnAdjustFunctionListener
import com.fentevia.tattoogo.widget.OnIconListener
import com.fentevia.tattoogo.widget.OnRotateFunctionListener
import com.fentevia.tattoogo.widget.OnSwitchListener
import com.fentevia.tattoogo.widget.OnTattooPreviewMaterialFunctionListener
import com.fentevia.tattoogo.widget.drawingboard.CanvasView
import com.belrivan.imageproc.YKImageProc
import org.json.JSONArray
import java.io.File
import java.io.Serializable

/**
 *
 * 标签预览
 */
class TattooPreviewActivity : BaseVmDbActivityKT<TattooPreviewViewModel, ActivityTattooPreviewBinding>(){

    /**
     * Holds the intent keys read in onCreate and createObserver, and the values stored in
     * currentOperationFunction: UNKNOWN hides both tool panels, while ROTATE and ADJUST pick which
     * one is open.
     */
    companion object{
        /**
         * 标签预览页面, 返回操作界面
         */
        const val INTENT_KEY_RETURN_EDIT_VISIBLE = "returnEditVisible"
        /**
         * 绘图背景
         */
        const val INTENT_KEY_BACKGROUND_PATH = "backgroundPath"
        /**
         * 标签Json
         */
        const val INTENT_KEY_LABEL_JSON = "labelJson"
        /**
         * 无状态
         */
        const val UNKNOWN = -1
        /**
         * 旋转标签
         */
        const val ROTATE = 1
        /**
         * 调整标签
         */
        const val ADJUST = 2
    }

    /**
     * 最大可添加标签数量.
     */
    val maxLabelCount = 9

    /**
     * Built on first use, because the popup needs the activity as its context. A tattoo saved from
     * the library becomes a single new label, numbered from the current label count and sent
     * through the filter with mode 0, the mode used everywhere new labels are added. The label cap
     * is checked in onTattooLibrary before the popup opens, not here.
     */
    val tattooLibraryPopup by lazy {
        TattooLibraryPopup(this).apply {
            setCallback(object : OnTattooLibraryListener {
                override fun onSaveSuccess(localMedia: LocalMedia) {
                    val data = arrayListOf(localMedia)
                    val labelAttributeList =
                        DrawingBoardManager.localMediaToLabelAttribute(data, mViewModel.labelCount.get())
                    mViewModel.applyTransparencyFilter(labelAttributeList, mDatabind.layoutDrawingBoard.canvasView, 0)
                }
            })
        }
    }

    /**
     * 图片裁剪
     */
    val croppingLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        val data = result.data ?:return@registerForActivityResult
        // Both crop sizes default to 0 when missing, so a result without them reaches the error
        // toast rather than a division by zero in forkPictureLabelAttribute.
        val cropWidth = data.getIntExtra("cropWidth", 0)
        val cropHeight = data.getIntExtra("cropHeight", 0)
        if (cropWidth>0 && cropHeight>0){
            // A missing crop path ends the callback without any message, while a missing line-art
            // path becomes an empty string.
            val cropPath = data.getStringExtra("cropPath") ?: return@registerForActivityResult
            val cropLineArtPath = data.getStringExtra("cropLineArtPath") ?: ""
            // The crop applies to whichever label is selected when the result returns; if nothing
            // is selected, or that label has no view on the board, the result is dropped.
            val labelAttributeBean = mViewModel.editAttribute.value ?: return@registerForActivityResult
            val labelView = mDatabind.layoutDrawingBoard.getLabelView(labelAttributeBean.id) ?: return@registerForActivityResult
            // The replacement is built from the board view's own attribute object, so it keeps the
            // on-screen position and the other settings of the label being edited.
            val targetFork = forkPictureLabelAttribute(
                labelView.labelAttribute,
                cropPath,
                cropLineArtPath, cropWidth, cropHeight
            )
            replaceCurrentEditLabel(targetFork)
        }else{
            Toaster.show(getString(R.string.crop_wh_error))
        }
    }


    /**
     * The background path is written into the canvas bean and also handed to the view model; the
     * board's labels are only loaded after the view model signals completion, which is observed in
     * createObserver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            val backgroundPath = getStringExtra(INTENT_KEY_BACKGROUND_PATH)
            // If the board has no canvas view at this point, only the canvas bean update is
            // skipped; the path still reaches initSdkBackgroundBitmap.
            mDatabind.layoutDrawingBoard.canvasView?.apply {
                canvasBgBean.backgroundImagePath = backgroundPath
                // Assigning the property back to itself goes through its setter, so any refresh
                // done there sees the new background path.
                canvasBgBean = canvasBgBean
            }
            mViewModel.initSdkBackgroundBitmap(backgroundPath)
            // The return-to-edit entry is hidden unless the caller passes true; its click simply
            // finishes this activity.
            if (getBooleanExtra(INTENT_KEY_RETURN_EDIT_VISIBLE, false)){
                mDatabind.layoutAddMaterial.binding.viewReturnEdit.visible()
            }else{
                mDatabind.layoutAddMaterial.binding.viewReturnEdit.gone()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The click proxy must be bound before the title bar is set up, because the download icon
        // reaches it through mDatabind.click.
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel
        mDatabind.lifecycleOwner = this
        // Rulers are hidden because this screen only previews; the board is not measured here.
        mDatabind.layoutDrawingBoard.binding.rulerHorizontal.invisible()
        mDatabind.layoutDrawingBoard.binding.rulerVertical.invisible()

        // Turning the AI switch on or off re-runs the filter on every picture label already on the
        // board, using mode 1 for existing labels.
        mDatabind.switchBtn.setOnSwitchListener(object : OnSwitchListener{
            override fun onSwitch(isOpen: Boolean) {
                mViewModel.isOpenAI.set(isOpen)
                val childViews = mDatabind.layoutDrawingBoard.labelContainers.filterPictureLabels()
                mViewModel.applyTransparencyFilter(childViews, mDatabind.layoutDrawingBoard.canvasView, 1)
            }
        })

        mDatabind.titleBar.init(
            {
                TitleBarLayoutBuilder.Builder().setContentText(getString(R.string.tattoo_preview)).build()
            },
            {
                finish()
            },
            IconRightTitleView(this).apply {
                iconResourceId = R.drawable.icon_download
                callback = object : OnIconListener {
                    override fun onClick() {
                        mDatabind.click?.download()
                    }
                }
            }
        )

        mDatabind.layoutDrawingBoard.setOnDrawingBoardUpdateEvent(object : OnDrawingBoardUpdateEvent{
            override fun onHideLabelOperationPanel() {
                LogUtils.debugInfo("隐藏属性面板")
                // Clearing the selection makes the editAttribute observer reset the panel state to
                // 0 and close any rotate or adjust panel.
                mViewModel.editAttribute.value = null
            }

            override fun onLabelDoubleClick(labelAttributeBean: LabelAttributeBean<*>?) {
                LogUtils.debugInfo("双击 ".plus(labelAttributeBean.toJson()))
            }

            override fun onLabelSingleClick(labelAttributeBean: LabelAttributeBean<*>?) {
                LogUtils.debugInfo("单击 ".plus(labelAttributeBean.toJson()))
            }

            override fun onUpdateWaitOperationLabelEvent(labelAttributeBean: LabelAttributeBean<*>?) {
                LogUtils.debugInfo("更新标签 ".plus(labelAttributeBean.toJson()))
                // Selecting a label shows the edit panel and makes the adjust panel re-read its
                // brightness and contrast through getBrightness and getContrast.
                mViewModel.editAttribute.value = labelAttributeBean
            }

            override fun labelCountChange(count: Int) {
                mViewModel.labelCount.set(count)
                LogUtils.debugInfo("更新标签数量 -> ".plus(count))
            }

            override fun onLabelLayerChanges() {
                LogUtils.debugInfo("标签图层层级发生变化")
                // After any layer change, the board's fixed top-layer view is moved back above the
                // labels.
                mDatabind.layoutDrawingBoard.fixationTopLayerView()
            }

            // When a move ends, only the moved label is filtered again, in mode 1.
            override fun onTattooPreviewBitmapRecalculated(labelAttribute: LabelAttributeBean<*>) {
                super.onTattooPreviewBitmapRecalculated(labelAttribute)
                LogUtils.debugInfo("移动抬起")
                mViewModel.applyTransparencyFilter(
                    mutableListOf(labelAttribute),
                    mDatabind.layoutDrawingBoard.canvasView,
                    1
                )
            }

            override fun onCopy(labelAttributeBean: LabelAttributeBean<*>?) {
                super.onCopy(labelAttributeBean)
                LogUtils.debugInfo("复制")
                // Remaining room under the cap; with 9 labels on the board this is 0, so the copy
                // is refused with a toast.
                val capped = maxLabelCount - mViewModel.labelCount.get()
                if (capped <= 0){
                    Toaster.show(getString(R.string.images_are_capped_tip))
                    return
                }
                // A null source gives a null copy, so the apply block is skipped and nothing is
                // added.
                val ex = DeepCopyUtil.deepCopy(labelAttributeBean as Serializable?) as LabelAttributeBean<*>?
                ex?.apply {
                    // The copy is placed at the add position for the next label index; for
                    // example, with 3 labels it uses index 4, and the copy gets a fresh ID and
                    // starts unselected.
                    val coordinate = DrawingBoardManager.getLabelAddCoordinate(mViewModel.labelCount.get() + 1)
                    id = DrawingBoardManager.generateLabelID()
                    this.isSelect = false
                    this.translationX = coordinate.first.toFloat()
                    this.translationY = coordinate.second.toFloat()
                    (this.ext as? PictureLabelAttributeBean)?.apply {
                        // The copy does not carry over the source label's preview bitmap paths, so
                        // the filter has to build its own.
                        preTattooBitmapPath = null
                        preTattooResultBitmapPath = null
                    }
                    mViewModel.applyTransparencyFilter(
                        mutableListOf(this),
                        mDatabind.layoutDrawingBoard.canvasView,
                        0
                    )
                }
            }
        })

        mDatabind.layoutAddMaterial.setCallback(object : OnAddTattooMaterialFunctionListener{
            override fun onAddTattooMaterial() {
                // maxLabel is both the cap check and the picker's selection limit; with 7 labels
                // on the board, at most 2 pictures can be chosen.
                val maxLabel = maxLabelCount - mViewModel.labelCount.get()
                if (maxLabel<=0){
                    Toaster.show(getString(R.string.images_are_capped_tip))
                    return
                }
                // The picker opens only when every requested storage and camera permission is
                // granted; otherwise nothing happens and no message is shown.
                PermissionsUtil.reqStorageCameraPermissions(this@TattooPreviewActivity){ _, isAllGranted ->
                    if (isAllGranted) {
                        PictureSelectionUtil.openFreedomToEditPictureSelection(
                            this@TattooPreviewActivity, maxLabel
                        )?.forResult(1, maxLabel, object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                if (result !=null){
                                    // Picked media are numbered from the label count at the moment
                                    // the result arrives, then go through the filter as new labels
                                    // in mode 0.
                                    val labelAttributeList =
                                        DrawingBoardManager.localMediaToLabelAttribute(result, mViewModel.labelCount.get())
                                    mViewModel.applyTransparencyFilter(labelAttributeList, mDatabind.layoutDrawingBoard.canvasView, 0)
                                }
                            }

                            // Cancelling the picker leaves the board unchanged.
                            override fun onCancel() {

                            }

                        })
                    }
                }
            }

            override fun onTattooLibrary() {
                // The same 9-label cap as the picker; the popup does not open once the board is
                // full.
                val capped = maxLabelCount - mViewModel.labelCount.get()
                if (capped <= 0){
                    Toaster.show(getString(R.string.images_are_capped_tip))
                    return
                }
                XPopup.Builder(this@TattooPreviewActivity)
                    .setPopupCallback(object : SimpleCallback(){
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                            // Tattoo categories are requested each time the popup is shown; the
                            // reply fills the popup through the tattooClassifyData observer.
                            mViewModel.getTattooClassify()
                        }
                    })
                    .isViewMode(true)
                    .isThreeDrag(false)
                    .asCustom(tattooLibraryPopup)
                    .show()
            }

            override fun onReturnEdit() {
                finish()
            }

        })

        mDatabind.layoutEditMaterial.setCallback(object : OnTattooPreviewMaterialFunctionListener{
            override fun onCropping() {
                // Cropping needs a selected picture label; for any other label type nothing opens.
                val labelAttributeBean = mViewModel.editAttribute.value ?: return
                (labelAttributeBean.ext as? PictureLabelAttributeBean)?.apply {
                    // The crop screen is launched through croppingLaunch, so its result comes back
                    // to the callback declared at the top of the class.
                    openCropping(originalPath, isOriginalImageMode, lineArtDetail, lineArtClean, lineArtWidth, croppingLaunch)
                }
            }

            override fun onRotate() {
                // Switching the function value selects which tool panel is shown; the rotate and
                // adjust panels reset it to UNKNOWN when hidden.
                mViewModel.currentOperationFunction.set(ROTATE)
            }

            override fun onAdjust() {
                mViewModel.currentOperationFunction.set(ADJUST)
            }
        })

        mDatabind.layoutRotate.setCallback(object : OnRotateFunctionListener{
            override fun onHide() {
                mViewModel.currentOperationFunction.set(UNKNOWN)
            }

            override fun onRotateClockwise() {
                val labelAttributeBean = mViewModel.editAttribute.value ?: return
                // The new angle comes from TemplateUtil.getNewAngle, where true means clockwise.
                // The board view is then rotated and the filter is re-run on that view's
                // attribute.
                labelAttributeBean.rotationAngle = TemplateUtil.getNewAngle(labelAttributeBean.rotationAngle, true)
                mDatabind.layoutDrawingBoard.setChildViewRotateEvent(labelAttributeBean)
                findLabelApplyTransparencyFilter(labelAttributeBean.id)
            }

            override fun onRotateCounterclockwise() {
                val labelAttributeBean = mViewModel.editAttribute.value ?: return
                labelAttributeBean.rotationAngle = TemplateUtil.getNewAngle(labelAttributeBean.rotationAngle, false)
                mDatabind.layoutDrawingBoard.setChildViewRotateEvent(labelAttributeBean)
                findLabelApplyTransparencyFilter(labelAttributeBean.id)
            }

            override fun onFlipHorizontal() {
                val labelAttributeBean = mViewModel.editAttribute.value ?: return
                // The flip is toggled on the selected attribute, then copied onto the board view's
                // own attribute object before filtering. If the view is missing, the toggle stays
                // only on editAttribute and no filter runs.
                labelAttributeBean.isFlipX = !labelAttributeBean.isFlipX
                val labelView = mDatabind.layoutDrawingBoard.getLabelView(labelAttributeBean.id) ?: return
                labelView.labelAttribute.isFlipX = labelAttributeBean.isFlipX
                findLabelApplyTransparencyFilter(labelAttributeBean.id)
            }

            override fun onFlipVertical() {
                val labelAttributeBean = mViewModel.editAttribute.value ?: return
                // Same as the horizontal flip, applied to the Y axis.
                labelAttributeBean.isFlipY = !labelAttributeBean.isFlipY
                val labelView = mDatabind.layoutDrawingBoard.getLabelView(labelAttributeBean.id) ?: return
                labelView.labelAttribute.isFlipY = labelAttributeBean.isFlipY
                findLabelApplyTransparencyFilter(labelAttributeBean.id)
            }
        })

        mDatabind.layoutAdjust.setCallback(object : OnAdjustFunctionListener{
            override fun onHide() {
                mViewModel.currentOperationFunction.set(UNKNOWN)
            }

            override fun onBrightness(scale: Int) {
                // The slider value is handed to the view model; the observers of
                // brightnessLiveData and contrastLiveData in createObserver write values into the
                // selected picture label and update its view.
                mViewModel.setBrightness(scale)
            }

            override fun onContrast(scale: Int) {
                mViewModel.setContrast(scale)
            }

            override fun getBrightness(): Int {
                // Reports 0 when nothing is selected or the selection is not a picture label, so
                // the slider then starts from 0.
                val e = mViewModel.editAttribute.value ?: return 0
                return (e.ext as? PictureLabelAttributeBean)?.brightness ?: 0
            }

            override fun getContrast(): Int {
                val e = mViewModel.editAttribute.value ?: return 0
                return (e.ext as? PictureLabelAttributeBean)?.contrast ?: 0
            }


        })

        // The canvas is created from DrawingBoardManager.initCanvasBg and centered on the board.
        // The label container is then sized to twice the screen in each direction; a 1080×2340
        // screen gives 2160×4680.
        mDatabind.layoutDrawingBoard.addView(createCanvasView(DrawingBoardManager.initCanvasBg()))
        val dpWidth = screenWidth * 2.0f
        val dpHeight = screenHeight * 2.0f
        val lp = mDatabind.layoutDrawingBoard.binding.flLabelContainers.layoutParams
        lp.width = dpWidth.toInt()
        lp.height = dpHeight.toInt()
        mDatabind.layoutDrawingBoard.binding.flLabelContainers.layoutParams = lp
    }

    /**
     * 使用 Kotlin 函数生成 CanvasView
     */
    private fun createCanvasView(canvasBgBean: CanvasBgBean): CanvasView {
        // The canvas does not take clicks, so touches go through to the label views.
        val canvasView = CanvasView(this,null)
        canvasView.isClickable = false
        canvasView.visibility = View.VISIBLE
        /**
         * 注意有些地方实际上是需要使用 FrameLayout.LayoutParams 的, 而不是 RelativeLayout.LayoutParams,
         * 否则设置 params.gravity  = Gravity.CENTER 是无效的, 不会生效的.
         */
        val params =
            FrameLayout.LayoutParams(
                canvasBgBean.getWidthPX().toInt(),
                canvasBgBean.getHeightPX().toInt()
            )
        // Centering only works because these are FrameLayout params, as the note above explains.
        params.gravity = Gravity.CENTER
        canvasView.layoutParams = params
        canvasView.canvasBgBean = canvasBgBean
        return canvasView
    }

    override fun createObserver() {
        super.createObserver()
        // Label JSON from the intent is parsed only after the background bitmap is ready. An
        // absent or empty string adds nothing, and a parse error is printed without adding any
        // label.
        mViewModel.initSdkBackgroundBitmapComplete.observe(this@TattooPreviewActivity){
            intent?.apply {
                getStringExtra(INTENT_KEY_LABEL_JSON)?.let { labels->
                    if (labels.isNotEmpty()){
                        kotlin.runCatching {
                            return@runCatching TemplateDataParsingHelp.getLabelAttributeBeanList(JSONArray(labels))
                        }.onSuccess {
                            mViewModel.applyTransparencyFilter(it, mDatabind.layoutDrawingBoard.canvasView, 0)
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                }
            }
        }
        // A null selection gives state 0 and closes any tool panel. A label gives state 1 and
        // refreshes the adjust panel's values.
        mViewModel.editAttribute.observe(this@TattooPreviewActivity){ labelAttributeBean->
            mViewModel.operationAttributeState.set(if (labelAttributeBean == null) 0 else 1)
            if (labelAttributeBean==null){
                mViewModel.operationAttributeState.set(0)
                mViewModel.currentOperationFunction.set(UNKNOWN)
            }else{
                mViewModel.operationAttributeState.set(1)
                mDatabind.layoutAdjust.refreshParameters()
            }
        }
        // Ignored when nothing is selected or the selection is not a picture label; otherwise the
        // new brightness is stored on the label and the board view is updated with it.
        mViewModel.brightnessLiveData.observe(this@TattooPreviewActivity){ curr ->
            val labelAttributeBean = mViewModel.editAttribute.value ?: return@observe
            (labelAttributeBean.ext as? PictureLabelAttributeBean)?.apply {
                brightness = curr
                mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(mViewModel.editAttribute.value)
            }
        }
        // Same as brightness, for contrast.
        mViewModel.contrastLiveData.observe(this@TattooPreviewActivity){ curr->
            val labelAttributeBean = mViewModel.editAttribute.value ?: return@observe
            (labelAttributeBean.ext as? PictureLabelAttributeBean)?.apply {
                contrast = curr
                mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(mViewModel.editAttribute.value)
            }
        }
        // saveImageToGallery tells the user itself, as in the free editor
        mViewModel.saveBitmapResult.observe(this@TattooPreviewActivity, NoOpBooleanObserver)

        // Failed states are ignored. Because the not-null assertion on data sits inside
        // runCatching, a success with null data is only printed and the popup stays as it was.
        mViewModel.tattooClassifyData.observe(this@TattooPreviewActivity){ state->
            if (state.isSuccess){
                kotlin.runCatching {
                    tattooLibraryPopup.init(state.data!!)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        // The first value picks the action: 0 creates and adds a view for each label, 1 updates
        // views already on the board, and any other value is ignored.
        mViewModel.loadTattooPreviewLabel.observe(this@TattooPreviewActivity){ pair->
            when(pair.first){
                0 ->{

                    ("labels -> "+pair.second.toJson()).logD()
                    // Only the last label in the list gets touch focus, so after adding several,
                    // the final one is the active label. Labels for which createLabel returns null
                    // are skipped.
                    pair.second.forEachIndexed { index, labelAttributeBean ->
                        DrawingBoardManager.createLabel(labelAttributeBean.labelType, labelAttributeBean)
                            ?.apply {
                                mDatabind.layoutDrawingBoard.addView(this)
                                if (index == pair.second.size-1) getTouchFocus(true)
                            }
                    }
                }

                1 ->{
                    pair.second.forEachIndexed { _, labelAttributeBean ->
                        mDatabind.layoutDrawingBoard.onChildViewUpdateAttributeEvent(labelAttributeBean)
                    }
                }
            }
        }
    }

    /**
     * 复刻 PictureLabelAttributeBean
     */
    private fun forkPictureLabelAttribute(
        labelAttributeBean: LabelAttributeBean<*>,
        path: String,
        cropLineArtPath: String="",
        cropWidth: Int,
        cropHeight: Int
    ): LabelAttributeBean<*> {
        // The board view's attribute is preferred over the passed one, which is used only when no
        // view has that ID.
        val fk = mDatabind.layoutDrawingBoard.getLabelView(labelAttributeBean.id)?.labelAttribute ?: labelAttributeBean
        return (DeepCopyUtil.deepCopy(fk as Serializable) as LabelAttributeBean<*>).apply {
            // Height is recomputed so the label keeps its width and takes the crop's aspect ratio;
            // for example, width 300 with a 600×400 crop gives 300 / 1.5 = 200.
            height = (fk.width/(cropWidth.toFloat()/cropHeight.toFloat())).toInt()
            // Translation is copied from the source label, so the cropped label stays where the
            // old one was, and it is added unselected.
            translationX = fk.translationX
            translationY = fk.translationY
            isSelect = false
            (ext as? PictureLabelAttributeBean)?.apply {
                originalPath = path
                lineArtPath = cropLineArtPath
                originalImageWidthPx = cropWidth
                originalImageHeightPx = cropHeight
                // Cleared preview paths make the filter process the cropped image instead of the
                // old result.
                preTattooResultBitmapPath = null
                preTattooBitmapPath = null
                // The ratio is taken from width and height after the height change above, so it
                // matches the crop ratio.
                whAspectRatio = width.toFloat()/height.toFloat()
            }
        }
    }

    /**
     * 替换当前编辑标签内容
     */
    private fun replaceCurrentEditLabel(labelAttributeBean: LabelAttributeBean<*>){
        // onChildViewDelEvent is called first. The replacement is then filtered in a posted
        // runnable, so the add runs on a later main-thread pass, after the delete call has
        // returned.
        mDatabind.layoutDrawingBoard.apply {
            onChildViewDelEvent()
            post {
                mViewModel.applyTransparencyFilter(
                    mutableListOf(labelAttributeBean),
                    mDatabind.layoutDrawingBoard.canvasView,
                    0
                )
            }
        }
    }

    /**
     * 查找标签 -> 应用 AI 效果
     */
    private fun findLabelApplyTransparencyFilter(labelID: Int){
        // Labels without a view on the board are skipped. The view's own attribute is filtered in
        // mode 1, as for labels already shown.
        val labelView = mDatabind.layoutDrawingBoard.getLabelView(labelID) ?: return
        mViewModel.applyTransparencyFilter(mutableListOf(labelView.labelAttribute), mDatabind.layoutDrawingBoard.canvasView, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The image processor's preview background is cleared, and the tattoo_preview directory
        // under the app's external files is deleted.
        YKImageProc.tattooPreview_clearBackground()

        FileUtil.deleteDirectory(File(Ktx.app.getExternalFilesDir("tattoo_preview")?.absolutePath ?: ""))
    }

    /**
     * Bound to the layout as its click handler in initView; the title bar download icon also calls
     * it.
     */
    inner class ProxyClick {

        fun download(){
            // Label focus is cleared before the download is requested, so no label is left
            // selected when the board is handed to the view model. The save runs only if all
            // storage permissions are granted.
            mDatabind.layoutDrawingBoard.clearAllLabelFocus(null, true)
            PermissionsUtil.reqStoragePermissions(this@TattooPreviewActivity) { _, isAllGranted ->
                if (isAllGranted) {
                    mViewModel.download(mDatabind.layoutDrawingBoard, true)
                }
            }
        }
    }
}
