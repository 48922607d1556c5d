/*
 * Shows one picture laid over a grid of printer-paper cells, lets the user pick cells, and sends
 * the chosen tiles to the gallery or to print preview, or saves the whole layout as a draft or
 * history entry. onCreate copies intent extras into the view model and waits for rlCutting to be
 * measured. createCroppedCell then stacks a white backdrop, the picture and a CropCellsView inside
 * it. The view model cuts the picture into tile files and reports their paths through
 * cuttingResult or cuttingLargeResult, which fill imagePathsList for selectCutPic. The size and
 * line-art screens return through result launchers that clear the print_cut cache and either
 * rebuild the grid or re-cut the tiles.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityPictureCuttingBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.ext.saveImageToGallery
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.util.FileUtil
import com.fentevia.tattoogo.util.LoginStatusSP
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.vm.PictureCuttingViewModel
import com.fentevia.tattoogo.widget.CropCellsView
import com.fentevia.tattoogo.widget.DownloadPrintRightTitleView
import com.fentevia.tattoogo.widget.OnCropCellListener
import com.fentevia.tattoogo.widget.OnPictureCuttingMaterialFunctionListener
import com.fentevia.tattoogo.widget.SaveWithReminderDialog
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureCuttingActivity :
    BaseVmDbActivityKT<PictureCuttingViewModel, ActivityPictureCuttingBinding>() {

    /**
     * Set to true only when the user confirms the save-draft dialog. The saveDataResult observer
     * finishes the activity only while it is still true. A failed save resets it, so the screen
     * stays open.
     */
    var backSave = false

    // 记录缩放后显示区域的宽高，计算图片坐标系根据此变量定义
    private var newWHPair: Pair<Float, Float>? = null

    /**
     * Both are replaced on every createCroppedCell run and are lateinit, so nothing may read them
     * before the first run posted from onCreate.
     */
    private lateinit var cropCellsView: CropCellsView
    private lateinit var img: ImageView

    /**
     * The measured size of rlCutting, captured once in onCreate's post callback. It stays 0 until
     * that callback runs, and createCroppedCell fits the cell grid into this area.
     */
    private var cuttingAvailableWidth = 0
    private var cuttingAvailableHeight = 0

    /**
     * Bound to the layout as its click handler; the function bar also calls it directly once no
     * view-model job is running.
     */
    val proxyClick = ProxyClick()

    //上次触发的功能
    var optionType = -1

    /**
     * A main-thread scope used to run the loading-dialog and pending-action helpers from callbacks
     * that may not be on the main thread.
     */
    val viewScope = MainScope()

    /**
     * Created on first access. Its download and print-preview icons are dimmed to 0.6 alpha while
     * no cell is selected and restored to 1 otherwise.
     */
    private val titleRightView: DownloadPrintRightTitleView by lazy {
        DownloadPrintRightTitleView(this@PictureCuttingActivity).apply {
            setCallback(DownloadPrintListener(this@PictureCuttingActivity))
        }
    }

    // 尺寸调整界面activity result 回调
    val dimensionModificationLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Clearing optionType first means a later cuttingLargeResult will not replay the size
            // action that opened this screen.
            optionType = -1
            it.data?.apply {

                // -1 is the "absent" marker. Both dimensions must come back before anything
                // changes, so a cancelled or partial result keeps the current size.
                val resultWidthMM = getFloatExtra("resultWidthMM", -1f)
                val resultHeightMM = getFloatExtra("resultHeightMM", -1f)

                if (resultWidthMM != -1f && resultHeightMM != -1f) {
                    mViewModel.pictureWidthMM = resultWidthMM
                    mViewModel.pictureHeightMM = resultHeightMM
                    // 删除缓存的优化完的图
                    FileUtil.deleteDirectory(
                        File(
                            Ktx.app.getExternalFilesDir("print_cut")?.absolutePath ?: ""
                        )
                    )
                    // 重新计算打印份数
                    createCroppedCell()
                }
            }
        }

    // 线稿界面activity result 回调
    val lineArtLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Reset as in the size callback, so cuttingLargeResult does not re-open the line-art
            // screen.
            optionType = -1
            it.data?.apply {
                val picPath = getStringExtra("path")
                // A missing line-art path becomes "", and the three line-art settings fall back to
                // 1, the same defaults onCreate uses.
                val lineArtPath = getStringExtra("lineArtPath") ?: ""
                val lineArtDetail = getIntExtra("lineArtDetail", 1)
                val lineArtClean = getIntExtra("lineArtClean", 1)
                val lineArtWidth = getIntExtra("lineArtWidth", 1)
                val originalImageMode = getBooleanExtra("originalImageMode", false)

                mViewModel.pictureLineArtPath = lineArtPath
                mViewModel.lineArtDetail = lineArtDetail
                mViewModel.lineArtClean = lineArtClean
                mViewModel.lineArtWidth = lineArtWidth
                mViewModel.isOriginalImageMode = originalImageMode

                //更新线稿界面图片
                img.let {
                    // The line-art file is shown only when isOriginalImageMode is explicitly
                    // false; null or true shows the original picture. Unlike createCroppedCell,
                    // there is no fallback to picturePath here when pictureLineArtPath is empty.
                    // The override limits decoding to the grid's display size.
                    Glide.with(it).load(if (mViewModel.isOriginalImageMode != null && !mViewModel.isOriginalImageMode!!)
                        mViewModel.pictureLineArtPath else mViewModel.picturePath)
                        .override(
                            newWHPair!!.first.toInt(),
                            newWHPair!!.second.toInt()
                        )
                        .into(it)
                }

                //图片的边长和像素信息不变，重新计算优化
                PermissionsUtil.reqStoragePermissions(this@PictureCuttingActivity)
                { _, allGranted ->
                    if (allGranted) {
                        // 删除缓存的优化完的图
                        FileUtil.deleteDirectory(
                            File(
                                Ktx.app.getExternalFilesDir("print_cut")?.absolutePath ?: ""
                            )
                        )
                        // The picture's millimetre size has not changed, so the existing img and
                        // cropCellsView are re-cut in place instead of rebuilding the grid.
                        mViewModel.pictureCuttingOptimized(img, cropCellsView, 1)
                    }
                }
            }
        }

    /**
     * Tile file paths from the latest cutting result. selectCutPic picks entries by finding a
     * "_row_col_" marker inside each path.
     */
    var imagePathsList = listOf<String>()

    /**
     * "History" makes ProxyClick.save clear the record id; an empty value keeps the current id.
     */
    var dataType = ""

    /**
     * Registered with observeForever, so it fires whatever this activity's lifecycle state. It
     * acts only while PrintPreviewActivity is the visible activity. It then stores a History
     * snapshot without a toast and stops the back-press save prompt.
     */
    private val printCompletedObserver = Observer<Any> {
        if (KtxActivityManger.getCurrentShowActivity() is PrintPreviewActivity) {
            saveDraft("History", false)
            isShowSaveDialog = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become "", 1, false or 0f. The millimetre sizes are read again with !! in
        // createCroppedCell and the ProxyClick actions.
        intent.apply {
            dataType = getStringExtra(INTENT_KEY_DATA_TYPE) ?: ""
            mViewModel.id = getStringExtra(INTENT_KEY_ID) ?: ""
            mViewModel.picturePath = getStringExtra(INTENT_KEY_PATH) ?: ""
            mViewModel.pictureLineArtPath = getStringExtra(INTENT_KEY_LINE_ART_PATH) ?: ""
            mViewModel.lineArtDetail = getIntExtra(INTENT_KEY_LINE_ART_DETAIL, 1)
            mViewModel.lineArtClean = getIntExtra(INTENT_KEY_LINE_ART_CLEAN, 1)
            mViewModel.lineArtWidth = getIntExtra(INTENT_KEY_LINE_ART_WIDTH, 1)
            mViewModel.isOriginalImageMode = getBooleanExtra(INTENT_KEY_ORGINAL_MODE, false)
            mViewModel.pictureWidthMM = getFloatExtra(INTENT_KEY_WIDTH_MM, 0f)
            mViewModel.pictureHeightMM = getFloatExtra(INTENT_KEY_HEIGHT_MM, 0f)
            mViewModel.pictureInitWidthMM = getFloatExtra(INTENT_KEY_INIT_WIDTH_MM, 0f)
            mViewModel.pictureInitHeightMM = getFloatExtra(INTENT_KEY_INIT_HEIGHT_MM, 0f)
        }
        // Posting defers the read until rlCutting has gone through layout; before that its
        // measured size is 0 and the grid would have nothing to fit into.
        mDatabind.rlCutting.post {
            cuttingAvailableWidth = mDatabind.rlCutting.measuredWidth
            cuttingAvailableHeight = mDatabind.rlCutting.measuredHeight

            logD("cuttingAvailableWH -> $cuttingAvailableWidth,$cuttingAvailableHeight")

            createCroppedCell()

        }

        // Both handlers have empty bodies, so these loading events have no visible effect here.
        mViewModel.loadingChange.showDialog.observe(this) { msg ->
            showCustomDialog(msg)
        }

        mViewModel.loadingChange.dismissDialog.observe(this) {
            dismissCustomDialog()
        }

        // Must be paired with the removeObserver in onDestroy, because observeForever keeps the
        // observer, and with it this activity, registered indefinitely.
        DeviceManager.printAllCompleted.observeForever(printCompletedObserver)
    }


    /**
     * Rebuilds the whole cutting area. Columns and rows are the picture size divided by the paper
     * size, rounded up. The grid is scaled to fit the measured area, and the picture is sized to
     * its share of the grid. Example: paper 50×80 mm and picture 120×90 mm give ceil(2.4)=3
     * columns and ceil(1.125)=2 rows, 6 cells on a 150×160 mm grid. Ratios are 0.8 and 0.5625, so
     * on a 600×640 px grid the picture is 480×360 px, centred.
     */
    private fun createCroppedCell() {
        // 获取打印纸参数 (lengthMM, widthMM)
        val paperParameter = PaperManager.getPaperParameter()
        //先清除
        mDatabind.rlCutting.removeAllViews()

        // 下面根据尺寸调整界面传递过来的尺寸进行分页
        val pictureWidthMM = mViewModel.pictureWidthMM!!
        val pictureHeightMM = mViewModel.pictureHeightMM!!
        logD("pictureWidthMM -> $pictureWidthMM , pictureHeightMM -> $pictureHeightMM")
        // 打印份数
        val columnsSize = ceil(pictureWidthMM / paperParameter.first).toInt()
        val rowSize = ceil(pictureHeightMM / paperParameter.second).toInt()

        logD("columnsSize -> $columnsSize , rowSize -> $rowSize")

        // The scaled pair becomes newWHPair. It sizes the white backdrop and the cell grid, and it
        // caps the Glide decode size here and in the line-art callback.
        val (newWidth, newHeight) = DrawingBoardManager.scaleRectangle(
            Pair(this.cuttingAvailableWidth.toFloat(), this.cuttingAvailableHeight.toFloat()),
            Pair(
                UnitManager.mm2px(paperParameter.first * columnsSize),
                UnitManager.mm2px(paperParameter.second * rowSize)
            )
        )

        logD("newWHPair -> $newWidth,$newHeight")

        newWHPair = Pair(newWidth, newHeight)

        //设置图片尺寸
        mViewModel.pictureDimensionsText.set(
            getString(
                R.string.actual_image_size,
                if (UnitManager.unit == 0)
                    "${pictureWidthMM.toInt()}*${pictureHeightMM.toInt()}mm"
                else
                    "${UnitManager.mmToInch(pictureWidthMM)}*${
                        UnitManager.mmToInch(pictureHeightMM)
                    }in"
            )
        )
        mViewModel.pictureSplitQuantityText.set(
            getString(
                R.string.split_quantity_tip,
                "${columnsSize * rowSize}"
            )
        )
        // The count text starts at total/total, and the icons below are made fully opaque to
        // match. A grid from an earlier run may have left them dimmed.
        mViewModel.selectCountText.set(
            getString(
                R.string.cutting_selected_count,
                "${columnsSize * rowSize}/${columnsSize * rowSize}"
            )
        )
        titleRightView.binding.ivDownload.alpha = 1f
        titleRightView.binding.ivPrintPreview.alpha = 1f

        // The white view spans the full grid, so the margins around the smaller picture show white
        // on screen and in the bitmap from generateBitmapFromLayout.
        val whiteView = View(this)
        val whiteViewParams =
            RelativeLayout.LayoutParams(newWHPair!!.first.toInt(), newWHPair!!.second.toInt()).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        whiteView.apply {
            this.layoutParams = whiteViewParams
            setBackgroundColor(Color.WHITE)
        }

        // 创建裁剪视图
        val cropCellsView = CropCellsView(this).apply {
            val params =
                RelativeLayout.LayoutParams(newWHPair!!.first.toInt(), newWHPair!!.second.toInt()).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            this.layoutParams = params
            this.setCallback(object : OnCropCellListener {
                override fun onSelectCount(count: Int) {
                    // Keeps the "selected/total" text and the icon dimming in step with each
                    // change of selection.
                    mViewModel.selectCountText.set(
                        getString(
                            R.string.cutting_selected_count,
                            "$count/${columnsSize * rowSize}"
                        )
                    )

                    titleRightView.binding.apply {
                        if (count <= 0) {
                            this.ivDownload.alpha = 0.6f
                            this.ivPrintPreview.alpha = 0.6f
                        } else {
                            this.ivDownload.alpha = 1f
                            this.ivPrintPreview.alpha = 1f
                        }
                    }
                }

            })
            // Posted so the grid is set up only after the view has its laid-out size.
            this.post { this.setColumnsRow(columnsSize, rowSize) }
        }

        // Assigned before img's post callback runs, because that callback reads this member rather
        // than the local value.
        this.cropCellsView = cropCellsView

        val paperTotalWidthMM = paperParameter.first * columnsSize
        val paperTotalHeightMM = paperParameter.second * rowSize
        logD("paperTotalWidthMM -> $paperTotalWidthMM , paperTotalHeightMM -> $paperTotalHeightMM")
        // 图片的像素和图片纸张尺寸一致
        val widthMMRatio = pictureWidthMM / paperTotalWidthMM
        val heightMMRatio = pictureHeightMM / paperTotalHeightMM
        logD("widthMMRatio -> $widthMMRatio , heightMMRatio -> $heightMMRatio")

        val imgWidthPx = widthMMRatio * newWHPair!!.first
        val imgHeightPx = heightMMRatio * newWHPair!!.second
        logD("imgWidthPx -> $imgWidthPx , imgHeightPx -> $imgHeightPx")
        val img = ImageView(this).apply {
            val params =
                RelativeLayout.LayoutParams(imgWidthPx.toInt(), imgHeightPx.toInt()).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            this.layoutParams = params
            // 拉伸适应
            this.scaleType = ImageView.ScaleType.FIT_XY
            // Shows the line art when isOriginalImageMode is false and a line-art path exists;
            // otherwise it falls back to the original picture.
            Glide.with(this)
                .load(if (mViewModel.isOriginalImageMode != null && !mViewModel.isOriginalImageMode!!)
                    (if (mViewModel.pictureLineArtPath.isNotEmpty())
                        mViewModel.pictureLineArtPath else mViewModel.picturePath)
                    else mViewModel.picturePath)
                .override(newWHPair!!.first.toInt(), newWHPair!!.second.toInt())
                .into(this)
            // Runs after layout, when this.img (set below) refers to this view. Cutting starts
            // only if at least one cell is checked and storage permission is granted.
            this.post {
                if (this@PictureCuttingActivity.cropCellsView.getCheckedCount() > 0) {
                    //分页切图
                    PermissionsUtil.reqStoragePermissions(this@PictureCuttingActivity)
                    { _, allGranted ->
                        if (allGranted) {
                            mViewModel.pictureCuttingOptimized(
                                this@PictureCuttingActivity.img,
                                this@PictureCuttingActivity.cropCellsView,
                                2
                            )
                        }
                    }
                }

            }
        }
        this.img = img

        // Add order sets the drawing order: the white backdrop is lowest, the picture in the
        // middle, and the cell grid on top. So cell marks draw over the picture, and the grid
        // receives touches first.
        mDatabind.rlCutting.addView(whiteView)
        mDatabind.rlCutting.addView(img)
        mDatabind.rlCutting.addView(cropCellsView)
    }

    /**
     * Binds the click proxy, the view model and the lifecycle owner to the layout, then sets up
     * the title bar and the function bar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            this.click = proxyClick
            this.vm = mViewModel
            this.lifecycleOwner = this@PictureCuttingActivity
        }
        mDatabind.titleBar.init(
            {
                TitleBarLayoutBuilder.Builder()
                    .setContentText(getString(R.string.image_cutting))
                    .build()
            },
            {
                // The title-bar back action follows the same rule as onBackPressed: prompt to save
                // until a save has succeeded.
                if (isShowSaveDialog) {
                    showSaveDraftDialog()
                } else {
                    finish()
                }
            },
            titleRightView
        )

        mDatabind.llFunction.setCallback(object : OnPictureCuttingMaterialFunctionListener {
            override fun onSize() {
                // optionType records the requested action, 3 for size and 2 for line art. While a
                // view-model job is running, only a loading dialog is shown; cuttingLargeResult
                // later runs the recorded action once tile paths arrive.
                optionType = 3
                if (mViewModel.jobRunnable == true) {
                    viewScope.launch {
                        showSizeLoadingDialogOnMain()
                    }
                } else {
                    proxyClick.editImageSize()
                }
            }

            override fun onLineArt() {
                optionType = 2
                if (mViewModel.jobRunnable == true) {
                    viewScope.launch {
                        showLineArtLoadingDialogOnMain()
                    }
                } else {
                    proxyClick.onLineArt()
                }
            }
        })
    }


    override fun createObserver() {
        super.createObserver()

        // After a login the stored record id is emptied. The listener is removed by name in
        // onDestroy.
        RCTDeviceEventEmitterUtil.addListener("onLoginSuccess") {
            mViewModel.id = ""
        }

        mViewModel.apply {
            // A success disables the save prompt and shows a toast. A failure clears backSave, so
            // only a successful back-press save finishes the activity.
            saveDataResult.observe(this@PictureCuttingActivity) {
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
        }

        // The new tile paths replace imagePathsList before the merge and preview run on the
        // lifecycle scope.
        mViewModel.cuttingResult.observe(this) { pair ->
            imagePathsList = pair.second
            lifecycleScope.launch {
                mergeImagesAndOpenPrintPreview()
            }
        }

        mViewModel.cuttingLargeResult.observe(this) { pair ->
            imagePathsList = pair.second
            // Acts only when the function bar left an action pending and tiles exist; otherwise
            // the paths are just stored for later selection.
            if (optionType != -1 && imagePathsList.isNotEmpty()) {
                viewScope.launch {
                    runOptionActionOnMain()
                }
            }
        }
    }

    /**
     * Draws the tiles onto one white bitmap on the IO dispatcher. Each tile's size is rlCutting's
     * size divided by the grid, in integer division, so leftover pixels are dropped: width 1001
     * with 3 columns gives 333 px tiles and a 999 px wide result. Tiles are placed in list order,
     * row by row; cells without a path stay white.
     */
    suspend fun mergeImagesToBitmap(imagePaths: List<String>): Bitmap =
        withContext(Dispatchers.IO) {
            val columns = cropCellsView.getColumns()
            val rows = cropCellsView.getRows()
            val singleImageWidth = mDatabind.rlCutting.width / columns
            val singleImageHeight =
                mDatabind.rlCutting.height / rows

            val resultBitmap =
                Bitmap.createBitmap(singleImageWidth * columns, rows * singleImageHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            // 设置背景为白色
            canvas.drawColor(Color.WHITE)

            // Glide's submit().get() blocks until the file is decoded, which is why the whole
            // merge runs inside withContext(Dispatchers.IO).
            imagePaths.forEachIndexed { index, path ->
                val bitmap = Glide.with(this@PictureCuttingActivity)
                    .asBitmap()
                    .load(path)
                    .submit()
                    .get()
                // Despite the names, row holds the column index and col the row index. With 3
                // columns, index 4 gives row=1 and col=1, so it is drawn at (333, h) in the
                // example above.
                val row = index % columns
                val col = index / columns

                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    singleImageWidth,
                    singleImageHeight,
                    true
                )
                val matrix1 = Matrix().apply {
                    postTranslate(
                        (row * singleImageWidth).toFloat(),
                        (col * singleImageHeight).toFloat()
                    )
                }
                canvas.drawBitmap(scaledBitmap, matrix1, null)
            }
            return@withContext resultBitmap
        }


    /**
     * Replaces the picture view with one showing the merged bitmap at the grid's size. It then
     * clears the cached tiles and cuts again. Posting on cropCellsView waits until the grid has
     * its laid-out width and height.
     */
    fun openPrintPreviewWithBitmap(bitmap: Bitmap) {
        // 延迟执行以确保布局完成
        cropCellsView.post {
            val mergedImg = ImageView(this).apply {
                val params = RelativeLayout.LayoutParams(
                    cropCellsView.width,
                    cropCellsView.height
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                this.layoutParams = params
                scaleType = ImageView.ScaleType.FIT_XY
                // 将 Bitmap 设置给 ImageView
                setImageBitmap(bitmap)
            }
            // The merged image is added first. cropCellsView is then removed and re-added so it
            // becomes the last, topmost child above the new image.
            mDatabind.rlCutting.addView(mergedImg)
            mDatabind.rlCutting.removeView(cropCellsView)
            mDatabind.rlCutting.removeView(img)
            mDatabind.rlCutting.addView(cropCellsView)

            //先删除已有裁图,再重新裁图
            val printCutFile = File(Ktx.app.getExternalFilesDir("print_cut")?.absolutePath ?: "")
            FileUtil.deleteDirectory(printCutFile)

            mViewModel.pictureCutting(img, cropCellsView, 1)
        }
    }

    /**
     * 获取切割后选中的图片
     * type =0 下载
     * type =1 打印预览
     */
    private fun selectCutPic(type: Int) {
        val result = mutableListOf<String>()
        // 循环遍历每一个图层，检查是否变色
        for (row in 0 until cropCellsView.getRows()) {
            for (col in 0 until cropCellsView.getColumns()) {
                if (cropCellsView.isCellSelected(row, col)
                ) {
                    result.add("_${row}_${col}_")
                }
            }
        }

        val resultStr = result.joinToString(",")

        val selectPicList = resultStr.split(",")

        val list = ArrayList<String>()

        selectPicList.forEach { item ->
            imagePathsList.forEach {
                if (it.contains(item)) {
                    list.add(it)
                }
            }
        }

        // Download (0) decodes and saves the tiles off the main thread, and any exception is only
        // printed. Any other type opens print preview with the same list.
        if (type == 0) {
            lifecycleScope.launch {
                try {
                    processBitmapsFromPaths(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            openPrintPreview(list)
        }
    }


    /**
     * 将布局生成画布
     */
    private fun generateBitmapFromLayout(layout: RelativeLayout, cropCellsView: CropCellsView): Bitmap {
        val square = cropCellsView
        layout.removeView(square)

        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 设置背景为白色
        canvas.drawColor(Color.WHITE)
        layout.draw(canvas)
        layout.addView(square)
        return bitmap
    }

    /**
     * Unregisters the forever-observer and the login listener, and deletes the cached tiles in
     * print_cut.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.printAllCompleted.removeObserver(printCompletedObserver)
        val printCutFile = File(Ktx.app.getExternalFilesDir("print_cut")?.absolutePath ?: "")
        FileUtil.deleteDirectory(printCutFile)
        RCTDeviceEventEmitterUtil.removeListener("onLoginSuccess")
    }

    /**
     * Moves the per-path bitmap work onto the IO dispatcher; the caller's coroutine waits until it
     * finishes.
     */
    private suspend fun processBitmapsFromPaths(imagePaths: List<String>) {
        withContext(Dispatchers.IO) {
            // 在 IO 上调用 onProcessBitmap 函数
            onProcessBitmapsOnIo(imagePaths)
        }
    }

    /**
     * Saves one bitmap to the gallery with its own toast turned off.
     */
    fun processBitmap(bitmap: Bitmap) {
        bitmap.saveImageToGallery(Ktx.app, isShowToast = false)
    }

    /**
     * True until a save succeeds or a print finishes during print preview. While true, both back
     * paths show the save-draft dialog instead of leaving.
     */
    var isShowSaveDialog = true

    override fun onBackPressed() {
        if (isShowSaveDialog) {
            showSaveDraftDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A dialog that cannot be cancelled, sized 200×160 dp. Confirm saves a draft and leaves
     * finishing to the saveDataResult observer through backSave; cancel closes the screen without
     * saving.
     */
    private fun showSaveDraftDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_save_draft, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()
        dialog.window?.setLayout(dpToPx(200), dpToPx(160))
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        val confirmButton = dialogView.findViewById<LinearLayout>(R.id.button_confirm)
        confirmButton.setOnClickListener {
            backSave = true
            saveDraft("Drafts", true)
            dialog.dismiss()
        }
        val cancelButton = dialogView.findViewById<LinearLayout>(R.id.button_cancel)
        cancelButton.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    // Helper function to convert dp to pixels
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * type:Drafts,History
     * isShow:是否显示保存成功
     */
    fun saveDraft(type: String, isShow: Boolean) {
        val bitmap = generateBitmapFromLayout(mDatabind.rlCutting, cropCellsView)
        mViewModel.save(type, bitmap, isShow)
    }

    inner class ProxyClick {

        //保存
        fun save() {
            // All three actions do nothing while no cell is checked, matching the dimmed title
            // icons.
            if (cropCellsView.getCheckedCount() <= 0) return
            PermissionsUtil.reqStoragePermissions(this@PictureCuttingActivity)
            { _, allGranted ->
                if (allGranted) {
                    // The record id ends up cleared only when dataType is "History"; in every
                    // other case it is left as it is.
                    if (dataType.isEmpty()) {
                        if (mViewModel.id.isEmpty()) {
                            mViewModel.id = ""
                        }
                    } else {
                        if (dataType == "History") {
                            mViewModel.id = ""
                        }
                    }

                    // A user who is not logged in saves straight away if they chose not to be
                    // reminded; otherwise the reminder dialog handles the choice.
                    if (!LoginStatusSP().isLogin) {
                        if (DontRemindLoginSaveSP().dontRemind) {
                            saveDraft("Drafts", true)
                        } else {
                            //弹出未登录提示框,不提醒我点击直接进行保存,点击确认登录直接登录
                            showLoginSaveDialog()
                        }
                    } else {
                        saveDraft("Drafts", true)
                    }
                }
            }
        }


        //下载
        fun download() {
            if (cropCellsView.getCheckedCount() <= 0) return
            PermissionsUtil.reqStoragePermissions(this@PictureCuttingActivity)
            { _, allGranted ->
                if (allGranted) {
                    selectCutPic(0)
                }
            }
        }

        //打印预览
        fun printPreview() {
            if (cropCellsView.getCheckedCount() <= 0) return
            PermissionsUtil.reqStoragePermissions(this@PictureCuttingActivity)
            { _, allGranted ->
                if (allGranted) {
                    selectCutPic(1)
                }
            }

        }

        // 修改尺寸
        fun editImageSize() {
            DataReportUtils.report("ImageCut_Size")
            // Opens the size screen with the current and initial millimetre sizes; its result
            // comes back through dimensionModificationLaunch.
            openDimensionModification(
                "FROM_PICTURE_CUT",
                mViewModel.picturePath!!,
                mViewModel.pictureWidthMM!!,
                mViewModel.pictureHeightMM!!,
                mViewModel.pictureInitWidthMM!!,
                mViewModel.pictureInitHeightMM!!,
                dimensionModificationLaunch,
                800,
            )
        }

        // 点线图
        fun onLineArt() {
            DataReportUtils.report("ImageCut_Change_to_Line")
            // The initial millimetre size is converted to whole pixels for the line-art screen;
            // its result comes back through lineArtLaunch.
            openLineArt(
                mViewModel.picturePath!!,
                mViewModel.pictureLineArtPath,
                mViewModel.lineArtDetail!!,
                mViewModel.lineArtClean!!,
                mViewModel.lineArtWidth!!,
                mViewModel.isOriginalImageMode,
                UnitManager.mm2px(mViewModel.pictureInitWidthMM!!).toInt(),
                UnitManager.mm2px(mViewModel.pictureInitHeightMM!!).toInt(),
                lineArtLaunch,
                false,
            )
        }
    }


    private fun showCustomDialog(message: String) {
    }

    private fun dismissCustomDialog() {
    }

    private fun showLoginSaveDialog() {
        saveReminderDialog.show()
    }

    /**
     * Built on first use. Its listener holds this activity so the listener's actions can act on
     * this screen.
     */
    private val saveReminderDialog by lazy {
        SaveWithReminderDialog(this@PictureCuttingActivity)
            .apply {
                setOnSaveReminderListener(PictureCuttingSaveReminderListener(this@PictureCuttingActivity))
            }
    }

    /**
     * Keeps the base status-bar setup and switches it to dark text.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        //重写状态栏配置,显示状态栏,指定状态栏文字颜色
        return super.createStatusBarConfig()
            .statusBarDarkFont(true)
    }

    /**
     * Extra names that callers must use when starting this activity. The line-art settings are
     * read as initLineDetail, initLineClean and initLineWidth here, while the line-art screen's
     * result uses lineArtDetail, lineArtClean and lineArtWidth.
     */
    companion object {
        const val INTENT_KEY_DATA_TYPE = "localPictureDataType"
        const val INTENT_KEY_ID = "localPictureCutId"
        const val INTENT_KEY_PATH = "path"
        const val INTENT_KEY_LINE_ART_PATH = "lineArtPath"
        const val INTENT_KEY_LINE_ART_DETAIL = "initLineDetail"
        const val INTENT_KEY_LINE_ART_CLEAN = "initLineClean"
        const val INTENT_KEY_LINE_ART_WIDTH = "initLineWidth"
        const val INTENT_KEY_ORGINAL_MODE = "orginalMode"
        const val INTENT_KEY_WIDTH_MM = "widthMM"
        const val INTENT_KEY_HEIGHT_MM = "heightMM"
        const val INTENT_KEY_INIT_WIDTH_MM = "initWidthMM"
        const val INTENT_KEY_INIT_HEIGHT_MM = "initHeightMM"
    }
}
