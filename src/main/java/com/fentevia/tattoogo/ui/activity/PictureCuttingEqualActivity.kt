/*
 * Shows an image in a centred CuttingImageView sized from its print size in millimetres and shrunk
 * to fit the container. It overlays an adjustable grid of rows and columns and turns that grid
 * into printable pieces. Intent extras fill the view model in onCreate; a posted layout callback
 * then builds the view, and the add/reduce control keeps the view, the view model and the
 * piece-count text in step. Download and print preview run processCutBitmap: remote images are
 * fetched, the chosen image is scaled to print size, cut row by row, centred on paper-sized white
 * canvases and written as PNG files under print_cut_equal. Those files then go to the gallery or
 * to print preview. Drafts are saved from a snapshot of the view through the view model, and a
 * save prompt guards leaving until a save or a completed print clears it.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityPictureCuttingEqualBinding
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.ext.saveImageToGallery
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.util.FileUtil
import com.fentevia.tattoogo.util.LoginStatusSP
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.vm.PictureCuttingEqualViewModel
import com.fentevia.tattoogo.widget.AddReduceView
import com.fentevia.tattoogo.widget.CuttingImageView
import com.fentevia.tattoogo.widget.DownloadPrintRightTitleView
import com.fentevia.tattoogo.widget.OnDownloadPrintListener
import com.fentevia.tattoogo.widget.OnPictureCuttingEqualMaterialFunctionListener
import com.fentevia.tattoogo.widget.SaveWithReminderDialog
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 等分切图页面
 * 功能：将图片等分切割，支持预览、下载、保存操作
 */

/**
 * 跳转到等分切图页面
 * 
 * @param type 本地图片数据类型
 * @param id 本地图片切割ID
 * @param path 图片路径
 * @param lineArtpath 线稿图片路径
 * @param originalMode 原始模式
 * @param widthMM 宽度（毫米）
 * @param heightMM 高度（毫米）
 * @param initWidthMM 初始宽度（毫米）
 * @param initHeightMM 初始高度（毫米）
 * @param initLineDetail 线条细节参数
 * @param initLineClean 线条清洁参数
 * @param initLineWidth 线条宽度参数
 * @param rowCount 行数
 * @param columnCount 列数
 */
fun openPictureCuttingEqual(
    type: String,
    id: String,
    path: String,
    lineArtpath: String,
    originalMode: Boolean,
    widthMM: Float,
    heightMM: Float,
    initWidthMM: Float,
    initHeightMM: Float,
    initLineDetail: Int,
    initLineClean: Int,
    initLineWidth: Int,
    rowCount: Int,
    columnCount: Int
) {
    // When no activity is currently showing, nothing is started and the call just returns. Each
    // key below must equal the matching constant read in PictureCuttingEqualActivity.onCreate, and
    // the Float and Int types must match its getFloatExtra/getIntExtra reads, or the reader gets
    // its default instead.
    val startActivity = KtxActivityManger.currentShowActivity
    if(startActivity!=null){
        val intent = Intent(startActivity, PictureCuttingEqualActivity::class.java)
        intent.putExtra("localPictureDataType", type)
        intent.putExtra("localPictureCutId", id)
        intent.putExtra("path", path)
        intent.putExtra("lineArtPath", lineArtpath)
        // This key is spelled exactly as INTENT_KEY_ORGINAL_MODE; changing only one side would
        // make the activity fall back to false.
        intent.putExtra("orginalMode", originalMode)
        intent.putExtra("widthMM", widthMM)
        intent.putExtra("heightMM", heightMM)
        intent.putExtra("initWidthMM", initWidthMM)
        intent.putExtra("initHeightMM", initHeightMM)
        intent.putExtra("initLineDetail", initLineDetail)
        intent.putExtra("initLineClean", initLineClean)
        intent.putExtra("initLineWidth", initLineWidth)
        intent.putExtra("rowCount", rowCount)
        intent.putExtra("columnCount", columnCount)
        startActivity.startActivity(intent)
    }

}

/**
 * Cut settings live in mViewModel and the live grid in cuttingImageView. The view is only created
 * after the container is measured, so every handler that touches it checks for null first.
 */
class PictureCuttingEqualActivity :
    BaseVmDbActivityKT<PictureCuttingEqualViewModel, ActivityPictureCuttingEqualBinding>() {
    /**
     * Extra keys read in onCreate; openPictureCuttingEqual writes the same strings as literals, so
     * both places must change together.
     */
    companion object {
        const val INTENT_KEY_ID = "localPictureCutId"
        const val INTENT_KEY_PATH = "path"
        const val INTENT_KEY_LINE_ART_PATH = "lineArtPath"
        const val INTENT_KEY_LINE_ART_DETAIL = "initLineDetail"
        const val INTENT_KEY_LINE_ART_CLEAN = "initLineClean"
        const val INTENT_KEY_LINE_ART_WIDTH = "initLineWidth"
        const val INTENT_KEY_COLUMN_COUNT = "columnCount"
        const val INTENT_KEY_ROW_COUNT = "rowCount"
        const val INTENT_KEY_ORGINAL_MODE = "orginalMode"
        const val INTENT_KEY_WIDTH_MM = "widthMM"
        const val INTENT_KEY_HEIGHT_MM = "heightMM"
        const val INTENT_KEY_INIT_WIDTH_MM = "initWidthMM"
        const val INTENT_KEY_INIT_HEIGHT_MM = "initHeightMM"
        const val INTENT_KEY_DATA_TYPE = "localPictureDataType"
    }

    // 返回时保存的标记
    var backSave = false

    /**
     * One ProxyClick is bound to the layout in initView and reused by the title-bar and
     * function-bar callbacks, so every button runs the same save, download and print paths.
     */
    val proxyClick = ProxyClick()

    // 存储 CuttingImageView 的引用
    private var cuttingImageView: CuttingImageView? = null
    /**
     * Pixel width and height given to the CuttingImageView in createImage2Rl; the line-art result
     * reuses it to reload the image at the same size. Null until the view is built.
     */
    private var newWHPair: Pair<Float, Float>? = null

    private var img: ImageView? = null
    /**
     * Measured size of rlCutting, filled in by the posted callback in onCreate; it stays zero
     * until then, and createImage2Rl fits the image inside it.
     */
    private var cuttingAvailableWidth = 0
    private var cuttingAvailableHeight = 0

    /**
     * Built on first use when initView hands it to the title bar. Both buttons are enabled only
     * while mViewModel.isUtilsAvailable() returns true.
     */
    private val titleRightView by lazy {
        DownloadPrintRightTitleView(this).apply {
            setCallback(object : OnDownloadPrintListener {
                override fun enableDownloadButton(): Boolean {
                    // 检查截图工具是否可用
                    return mViewModel.isUtilsAvailable()
                }

                override fun enablePrintPreviewButton(): Boolean {
                    // 检查截图工具是否可用
                    return mViewModel.isUtilsAvailable()
                }

                override fun onSave() {
                    proxyClick.save()
                }

                override fun onDownload() {
                    // Ignored until createImage2Rl has built the view, because processCutBitmap
                    // reads the grid counts from it with !!.
                    if (cuttingImageView == null) {
                        return
                    }
                    PermissionsUtil.reqStoragePermissions(this@PictureCuttingEqualActivity) { _, all ->
                        if (all) {
                            // op 0 saves every piece to the gallery; op 1, below, opens print
                            // preview instead.
                            processCutBitmap(0)
                        }
                    }
                }

                override fun onPrintPreview() {
                    if (cuttingImageView == null) {
                        return
                    }
                    PermissionsUtil.reqStoragePermissions(this@PictureCuttingEqualActivity) { _, all ->
                        if (all) {
                            processCutBitmap(1)
                        }
                    }
                }
            })
        }
    }

    // 线稿编辑回调
    val lineArtLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { data ->
                // 获取返回的所有数据
                data.getStringExtra("path")
                val lineArtPath = data.getStringExtra("lineArtPath") ?: ""
                // Missing settings fall back to 1, the same default onCreate uses for the intent
                // extras.
                val lineArtDetail = data.getIntExtra("lineArtDetail", 1)
                val lineArtClean = data.getIntExtra("lineArtClean", 1)
                val lineArtWidth = data.getIntExtra("lineArtWidth", 1)
                val originalImageMode = data.getBooleanExtra("originalImageMode", false)

                // 更新ViewModel中的数据
                mViewModel.pictureLineArtPath = lineArtPath
                mViewModel.lineArtDetail = lineArtDetail
                mViewModel.lineArtClean = lineArtClean
                mViewModel.lineArtWidth = lineArtWidth
                mViewModel.isOriginalImageMode = originalImageMode

                // 更新图片显示
                cuttingImageView?.let {
                    // Reloads at the size chosen in createImage2Rl so the view keeps its layout.
                    // If the view was never built nothing is reloaded, but the view model still
                    // holds the new values. The grid lines are not reset here.
                    newWHPair?.let { (imageWidth, imageHeight) ->
                        val imagePathToLoad = when (mViewModel.isOriginalImageMode) {
                            // false shows the line-art file, true shows the original picture.
                            false -> mViewModel.pictureLineArtPath // 显示线稿图
                            else -> mViewModel.picturePath // 显示原图
                        }
                        "更新图片显示: $imagePathToLoad".logD()
                        "图片模式: originalImageMode=${mViewModel.isOriginalImageMode}".logD()
                        it.loadImage(
                            imagePathToLoad,
                            imageWidth.toInt(),
                            imageHeight.toInt()
                        )
                    }
                }
                // 删除切割缓存文件
                PermissionsUtil.reqStoragePermissions(this@PictureCuttingEqualActivity) { _, all ->
                    if (all) {
                        // Pieces cut from the previous image are deleted because they no longer
                        // match what is shown. Only names starting with cut_ are removed, so
                        // downloaded main_image_ and line_art_image_ files stay for reuse.
                        File(
                            Ktx.app.getExternalFilesDir("print_cut_equal")?.absolutePath ?: ""
                        ).listFiles()?.filter { f -> f.name.startsWith("cut_") }?.forEach { f -> f.delete() }
                    }
                }
            }
        }

    // 切割后图片的保存路径列表
    private var imagePathsList = listOf<String>()
    /**
     * Source data type from the intent; ProxyClick.save clears the view model id when it equals
     * "History".
     */
    var dataType: String = ""

    // 加减按钮数值变化监听
    private val addReduceListener = object : AddReduceView.OnValueChangeListener {

        override fun onHorizontalValueChanged(value: Int, text: String) {
            handleHorizontalChange(value, text)
        }

        override fun onVerticalValueChanged(value: Int, text: String) {
            handleVerticalChange(value, text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything is copied into mViewModel here, before the posted callback runs
        // createImage2Rl, which depends on these values. Counts and line-art settings default to 1
        // and sizes to 0f when an extra is missing.
        intent.apply {
            dataType = getStringExtra(INTENT_KEY_DATA_TYPE) ?: ""
            mViewModel.id = getStringExtra(INTENT_KEY_ID) ?: ""
            mViewModel.picturePath = getStringExtra(INTENT_KEY_PATH) ?: ""
            mViewModel.pictureLineArtPath = getStringExtra(INTENT_KEY_LINE_ART_PATH) ?: ""
            mViewModel.lineArtDetail = getIntExtra(INTENT_KEY_LINE_ART_DETAIL, 1)
            mViewModel.lineArtClean = getIntExtra(INTENT_KEY_LINE_ART_CLEAN, 1)
            mViewModel.lineArtWidth = getIntExtra(INTENT_KEY_LINE_ART_WIDTH, 1)
            mViewModel.rowCount = getIntExtra(INTENT_KEY_ROW_COUNT, 1)
            mViewModel.columnCount = getIntExtra(INTENT_KEY_COLUMN_COUNT, 1)
            mViewModel.isOriginalImageMode = getBooleanExtra(INTENT_KEY_ORGINAL_MODE, false)
            mViewModel.pictureWidthMM = getFloatExtra(INTENT_KEY_WIDTH_MM, 0f)
            mViewModel.pictureHeightMM = getFloatExtra(INTENT_KEY_HEIGHT_MM, 0f)
            mViewModel.pictureInitWidthMM = getFloatExtra(INTENT_KEY_INIT_WIDTH_MM, 0f)
            mViewModel.pictureInitHeightMM = getFloatExtra(INTENT_KEY_INIT_HEIGHT_MM, 0f)
        }

        val rlCutting = mDatabind.rlCutting
        // Posted so it runs after rlCutting has been laid out; read any earlier, measuredWidth and
        // measuredHeight would still be 0 and the image would be scaled to nothing.
        rlCutting.post {
            cuttingAvailableWidth = rlCutting.measuredWidth
            cuttingAvailableHeight = rlCutting.measuredHeight
            "cuttingAvailableWH -> $cuttingAvailableWidth,$cuttingAvailableHeight".logD()

            // 创建并显示图片
            createImage2Rl()
        }
        // observeForever is not tied to the lifecycle, so onDestroy must remove this same
        // instance. The property already holds it, because property initialisers run before
        // onCreate is called.
        DeviceManager.printAllCompleted.observeForever(printCompletedObserver)
    }

    /**
     * Fires when DeviceManager reports that all printing is done. It acts only while
     * PrintPreviewActivity is the screen in front: it quietly saves a "History" entry with no
     * result dialog and drops the exit prompt, so a later back press closes directly.
     */
    private val printCompletedObserver = Observer<Any> {
        if (KtxActivityManger.getCurrentShowActivity() is PrintPreviewActivity) {
            saveDraft("History", false)
            isShowSaveDialog = false
        }
    }

    /**
     * Rebuilds the view from scratch. It clears the container, sizes a new CuttingImageView to the
     * print size, loads the chosen image, applies the stored grid and pushes the counts into the
     * add/reduce control.
     */
    private fun createImage2Rl() {
        // 清空现有内容
        mDatabind.rlCutting.removeAllViews()

        // 计算图片尺寸（基于实际打印尺寸）
        val widthMm = mViewModel.pictureWidthMM
        val heightMm = mViewModel.pictureHeightMM
        val actualWidthPx = UnitManager.mm2px(widthMm)
        val actualHeightPx = UnitManager.mm2px(heightMm)
        // Used only in the log line; the fit below keeps proportions through one shared scale
        // factor.
        val aspectRatio = actualWidthPx / actualHeightPx
        val displayWidth: Int
        val displayHeight: Int
        // 计算缩放后的显示尺寸
        // 如果图片尺寸大于CuttingImageView可显示区域，需要缩放
        displayWidth = if (actualWidthPx > cuttingAvailableWidth ||
            actualHeightPx > cuttingAvailableHeight
        ) {
            // 计算缩放比例，保持宽高比
            val scaleX = cuttingAvailableWidth.toFloat() / actualWidthPx
            val scaleY = cuttingAvailableHeight.toFloat() / actualHeightPx
            // Example: a 1000x800 px container and a 2000x1000 px image give scaleX 0.5 and scaleY
            // 0.8. The smaller factor, 0.5, yields 1000x500, so the whole image fits. An image
            // already inside the container keeps its size and is never enlarged.
            val scale = minOf(scaleX, scaleY)
            // 应用缩放
            displayHeight = (actualHeightPx * scale).toInt()
            (actualWidthPx * scale).toInt()
        } else {
            displayHeight = actualHeightPx.toInt()
            // 图片尺寸在可显示区域内，使用原始尺寸
            actualWidthPx.toInt()
        }
        // Stored for the line-art callback, which reloads the image at this same size.
        newWHPair = Pair(displayWidth.toFloat(), displayHeight.toFloat())
        // 创建并配置 CuttingImageView
        val cuttingImageView = CuttingImageView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                displayWidth,
                displayHeight
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            // 保存引用
            this@PictureCuttingEqualActivity.cuttingImageView = this

            // Line-art mode falls back to the original picture when no line-art path exists yet.
            val imagePathToLoad = when (mViewModel.isOriginalImageMode) {
                false -> {
                    if (mViewModel.pictureLineArtPath.isNotEmpty()) {
                        mViewModel.pictureLineArtPath
                    } else {
                        mViewModel.picturePath
                    }
                }

                else -> mViewModel.picturePath
            }
            // Loaded at display size only; processCutBitmap reloads the file itself at full print
            // size for cutting.
            this.loadImage(imagePathToLoad, displayWidth, displayHeight)

            // 设置切割线
            this.setCuttingLines(mViewModel.rowCount, mViewModel.columnCount)
        }

        // 添加到容器
        mDatabind.rlCutting.addView(cuttingImageView)

        // 初始化AddReduceView的值
        mDatabind.addReduceView.apply {
            // Starts the control at the stored counts so its numbers match the grid drawn by
            // setCuttingLines.
            setHorizontalValue(mViewModel.rowCount)
            setVerticalValue(mViewModel.columnCount)
        }

        // 初始化切割数量显示
        updateCutCountDisplay()

        "Image size: ${displayWidth}x${displayHeight}, AspectRatio: $aspectRatio".logD()
        "初始化切割线: 横向${mViewModel.rowCount}, 竖向${mViewModel.columnCount}".logD()
    }

    /**
     * The binding exposes proxyClick and mViewModel to the layout; setting lifecycleOwner lets
     * bound LiveData update the views.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 绑定事件处理
        mDatabind.apply {
            click = proxyClick
            vm = mViewModel
            lifecycleOwner = this@PictureCuttingEqualActivity
        }

        // 初始化标题栏
        mDatabind.titleBar.init({ null }, {
            // Title-bar back behaves like the system back in onBackPressed: it prompts while
            // isShowSaveDialog is true and closes otherwise.
            if (isShowSaveDialog) {
                showSaveDraftDialog()
            } else {
                finish()
            }
        }, titleRightView)

        // 初始化底部功能栏
        mDatabind.llFunction.setCallback(object : OnPictureCuttingEqualMaterialFunctionListener {
            override fun onLineArt() {
                proxyClick.onLineArt()
            }
        })

        // 初始化加减按钮
        mDatabind.addReduceView.setOnValueChangeListener(addReduceListener)
    }

    override fun createObserver() {
        // After the base observers, a login-success listener clears the view model id. onDestroy
        // removes that listener by the same event name.
        super.createObserver()

        // 监听登录成功事件，重置id
        RCTDeviceEventEmitterUtil.addListener("onLoginSuccess") {
            // 登录成功
            mViewModel.id = ""
        }
        // 观察保存结果
        mViewModel.saveDataResult.observe(this) { success ->
            if (success) Toaster.show(Ktx.app.getString(R.string.toast_save_success)) else Toaster.show(
                Ktx.app.getString(
                    R.string.toast_save_faile
                )
            )
            // A successful save clears the save prompt. When it came from the exit dialog, the
            // screen then closes; a failed save keeps the screen open.
            if (success) isShowSaveDialog = false else backSave = false
            if (backSave) {
                finish()
            }
        }
    }

    /**
     * 处理横向切割线数量变化
     */
    private fun handleHorizontalChange(value: Int, text: String) {
        // 更新CuttingImageView中的切割线
        cuttingImageView?.let {
            // Changes made before the view exists are dropped, view model included. The column
            // count is read back from the view, so only the rows change.
            it.setCuttingLines(value, it.verticalLines)

            // 实时更新ViewModel
            mViewModel.rowCount = value

            "横向切割线数量: $value".logD()

            // 更新列表显示
            updateCutCountDisplay()
        }
    }

    /**
     * 处理竖向切割线数量变化
     */
    private fun handleVerticalChange(value: Int, text: String) {
        // 更新CuttingImageView中的切割线
        cuttingImageView?.let {
            // Mirror of handleHorizontalChange: the row count is kept from the view and only the
            // columns change.
            it.setCuttingLines(it.horizontalLines, value)

            // 实时更新ViewModel
            mViewModel.columnCount = value

            "竖向切割线数量: $value".logD()

            // 更新列表显示
            updateCutCountDisplay()
        }
    }

    /**
     * 更新切割数量显示 - 实时反映切割线变化
     */
    private fun updateCutCountDisplay() {
        cuttingImageView?.let {
            // The number shown comes from the view's own cell count, not from the view model.
            val cuttingPieces = it.getTotalCells()
            val textString = getString(R.string.txt_cut_equal_total, cuttingPieces.toString())
            val spannableString = SpannableString(textString)
            // Example: if the formatted text is "Total 6 pieces", startIndex is 6 and endIndex is
            // 7. The "6" gets the accent colour and both sides get the secondary colour. indexOf
            // takes the first match, so identical digits earlier in the fixed text would be
            // coloured instead.
            val startIndex =
                textString.indexOf(cuttingPieces.toString())
            val endIndex =
                startIndex + cuttingPieces.toString().length

            // When the number is not found, the whole line gets the secondary colour.
            if (startIndex != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this, com.core.R.color.color_14C2C3
                        )
                    ),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置前面文本的颜色
                if (startIndex > 0) {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this, R.color.color_7f1_98_ffffff
                            )
                        ),
                        0,
                        startIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // 设置后面文本的颜色
                if (endIndex < textString.length) {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this, R.color.color_7f1_98_ffffff
                            )
                        ),
                        endIndex,
                        textString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                // 如果数字未找到，整句设置为默认颜色
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this, R.color.color_7f1_98_ffffff
                        )
                    ),
                    0,
                    textString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mDatabind.tvCutCount.text = spannableString
            "更新切割数量显示: $cuttingPieces".logD()
        }
    }

    /**
     * 切割图片，并按 op 下载（0）或打印预览（1）
     */
    private fun processCutBitmap(op: Int) {
        // 获取纸张参数
        val paperParameter = PaperManager.getPaperParameter()
        // The paper size from PaperManager, in millimetres with first as width and second as
        // height, becomes the pixel size of every output piece. It is read on the calling thread
        // before the coroutine starts.
        val canvasWidthPx = UnitManager.mm2px(paperParameter.first).toInt()
        val canvasHeightPx = UnitManager.mm2px(paperParameter.second).toInt()

        // 在协程中执行耗时操作
        lifecycleScope.launch {
            // The coroutine belongs to lifecycleScope, so leaving the screen cancels it. Any
            // exception ends up in the catch below with a toast. That includes a failed download
            // from downloadImageIfNeeded and an ArithmeticException from a zero grid count in
            // cutBitmapIntoGrid.
            try {
                // 更新UI - 开始处理
                withContext(Dispatchers.Main) {
                    Toaster.show("正在处理图片...")
                }
                // 下载网络图片（如果需要）
                withContext(Dispatchers.IO) {
                    // May replace the view model paths with local copies, so the path chosen next
                    // is a file that loadBitmapSafely can open.
                    downloadImageIfNeeded()
                }
                // 1. 加载原始图片
                val imagePathToLoad = when (mViewModel.isOriginalImageMode) {
                    // Same choice as createImage2Rl: the line art is used unless original mode is
                    // on or no line art exists.
                    false -> {
                        if (mViewModel.pictureLineArtPath.isNotEmpty()) {
                            mViewModel.pictureLineArtPath
                        } else {
                            mViewModel.picturePath
                        }
                    }

                    else -> mViewModel.picturePath
                }
                "开始处理图片: $imagePathToLoad".logD()

                // Loaded and scaled to full print size on IO. A null result means a missing or
                // undecodable file, and the job stops with a toast.
                val originalBitmap = withContext(Dispatchers.IO) {
                    loadBitmapSafely(imagePathToLoad)
                } ?: run {
                    withContext(Dispatchers.Main) {
                    }
                    Toaster.show("图片加载失败，请检查图片路径")
                    return@launch
                }

                // 2. 进行切割
                val horizontal = cuttingImageView!!.getHorizontalLines()
                // The !! relies on every caller returning early while cuttingImageView is null.
                // horizontal becomes the number of piece rows and vertical the number of columns.
                val vertical = cuttingImageView!!.getVerticalLines()
                "切割参数: 横向${horizontal}, 竖向${vertical}".logD()

                // Cropping and canvas drawing also run on IO.
                val cutBitmaps = withContext(Dispatchers.IO) {
                    cutBitmapIntoGrid(
                        originalBitmap,
                        horizontal,
                        vertical,
                        canvasWidthPx,
                        canvasHeightPx
                    )
                }

                // 3. 处理并保存图片
                saveCutBitmaps(op, cutBitmaps)

            } catch (e: Exception) {
                // Write and gallery errors do not reach this catch: saveCutBitmaps runs its own
                // coroutine with its own catch.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toaster.show("处理图片失败: ")
                }
                Toaster.show(e.message.toString())
            }
        }
    }

    /**
     * 检测并下载网络图片（如果需要）
     */
    suspend fun downloadImageIfNeeded() {
        // 检测主图片
        if (mViewModel.picturePath.isNotEmpty() && isHttpUrl(mViewModel.picturePath)) {
            "检测到网络图片，开始下载: ${mViewModel.picturePath}".logD()
            // Only http/https paths are fetched. After success the path points to the local copy,
            // so a second download or print does not fetch again. A failure throws, which ends
            // processCutBitmap with its error toast.
            val downloadPath = downloadImage(mViewModel.picturePath, "main_image")
                ?: throw Exception("主图片下载失败")
            mViewModel.picturePath = downloadPath
            "主图片下载完成: $downloadPath".logD()
        }

        // 检测线稿图片
        if (mViewModel.pictureLineArtPath.isNotEmpty() && isHttpUrl(mViewModel.pictureLineArtPath)) {
            "检测到网络线稿图片，开始下载: ${mViewModel.pictureLineArtPath}".logD()
            // Line art is checked separately, so when both images are remote both are fetched.
            val downloadPath = downloadImage(mViewModel.pictureLineArtPath, "line_art_image")
                ?: throw Exception("线稿图片下载失败")
            mViewModel.pictureLineArtPath = downloadPath
            "线稿图片下载完成: $downloadPath".logD()
        }
    }

    /**
     * 判断是否为HTTP URL
     */
    private fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://", ignoreCase = true) ||
                url.startsWith("https://", ignoreCase = true)
    }

    /**
     * 下载图片
     * @param imageUrl 图片URL
     * @param fileName 保存的文件名前缀
     * @return 本地文件路径，失败返回null
     */
    private suspend fun downloadImage(imageUrl: String, fileName: String): String? {
        // Glide's get() blocks and Glide rejects it on the main thread; processCutBitmap calls
        // this under Dispatchers.IO. Any exception gives null, which downloadImageIfNeeded turns
        // into a thrown error.
        return try {
            // 使用Glide下载图片
            val bitmap = Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get() ?: return null

            // 保存到本地目录
            val externalFilesDir = Ktx.app.getExternalFilesDir("print_cut_equal")
            val saveDir = File(externalFilesDir?.absolutePath ?: "")
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }

            val timestamp = System.currentTimeMillis()
            // The prefix plus a millisecond time keeps names unique per download and keeps these
            // files out of the cut_ cleanup in the line-art callback. onDestroy removes them with
            // the whole directory.
            val file = File(saveDir, "${fileName}_$timestamp.png")

            // 保存位图到文件
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }

            // The decoded bitmap is needed only for writing, so it is recycled right after the PNG
            // is written.
            bitmap.recycle()
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            "下载图片失败: ${e.message}".logD()
            null
        }
    }

    /**
     * 安全的图片加载方法（带异常处理）
     */
    suspend fun loadBitmapSafely(imagePath: String): Bitmap? {
        // Handles local files only: a path that does not exist as a file returns null, so remote
        // paths must be downloaded first.
        return try {
            val file = File(imagePath)
            if (!file.exists()) {
                "图片文件不存在: $imagePath".logD()
                return null
            }

            "文件存在，开始加载: ${file.length()} bytes".logD()

            // 方法1：使用Glide同步加载
            val bitmap = try {
                // Blocking Glide load, run on IO by processCutBitmap. If Glide throws,
                // BitmapFactory tries the same path, and a null from that gives null overall.
                Glide.with(this@PictureCuttingEqualActivity)
                    .asBitmap()
                    .load(file)
                    .submit()
                    .get()
            } catch (e: Exception) {
                "Glide加载失败，尝试使用BitmapFactory: ${e.message}".logD()
                // 方法2：使用BitmapFactory
                BitmapFactory.decodeFile(imagePath)
            }

            if (bitmap == null) {
                "所有方法都无法加载图片".logD()
                return null
            }

            // 计算目标尺寸
            val targetWidth = UnitManager.mm2px(mViewModel.pictureWidthMM).toInt()
            val targetHeight = UnitManager.mm2px(mViewModel.pictureHeightMM).toInt()

            "原始图片尺寸: ${bitmap.width}x${bitmap.height}".logD()
            "目标尺寸: ${targetWidth}x${targetHeight}".logD()

            // 缩放图片
            Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        } catch (e: Exception) {
            e.printStackTrace()
            "加载图片异常: ${e.message}".logD()
            null
        }
    }

    /**
     * 切割图片为网格
     */
    fun cutBitmapIntoGrid(
        originalBitmap: Bitmap,
        horizontal: Int,
        vertical: Int,
        initWidth: Int,
        initHeight: Int
    ): List<Bitmap> {
        // Pieces are returned row by row, left to right within each row. While no cell fails, a
        // piece's index is row * vertical + col.
        val cutBitmaps = mutableListOf<Bitmap>()
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        "开始切割图片: ${originalWidth}x${originalHeight} -> ${horizontal}x${vertical}".logD()
        "画布尺寸: ${initWidth}x${initHeight}".logD()

        // 计算每个切块在原始图片中的位置和尺寸
        val blocksPerRow = vertical
        // horizontal counts piece rows and vertical counts columns. A zero count makes the
        // divisions below throw ArithmeticException.
        val blocksPerCol = horizontal

        // 计算每个切割块的基准尺寸（在原始图片中）
        val blockWidth = originalWidth / blocksPerRow
        // Integer division drops the remainder. A 1003 px wide image cut into 4 columns gives 250
        // px cells covering 0–999, so the last 3 px are left out.
        val blockHeight = originalHeight / blocksPerCol

        "每个切割块尺寸: ${blockWidth}x${blockHeight}".logD()

        for (row in 0 until blocksPerCol) {
            for (col in 0 until blocksPerRow) {
                // 计算切割区域
                val x = col * blockWidth
                val y = row * blockHeight

                // 限制切割区域不超出原始图片
                val actualWidth = minOf(x + blockWidth, originalWidth) - x
                // Clamps the region to the bitmap so createBitmap never gets bounds past the edge.
                val actualHeight = minOf(y + blockHeight, originalHeight) - y

                // 确保尺寸有效
                if (actualWidth > 0 && actualHeight > 0) {
                    try {
                        // 1. 从原始图片中切割出对应的区域
                        val croppedBitmap =
                            Bitmap.createBitmap(originalBitmap, x, y, actualWidth, actualHeight)

                        // 2. 将切割后的图片缩放到目标画布尺寸
                        val finalBitmap =
                            createCanvasBitmap(croppedBitmap, initWidth, initHeight)

                        // Every piece gets the full paper size from createCanvasBitmap, whatever
                        // the size of its cell.
                        cutBitmaps.add(finalBitmap)

                        "切割图片 ${row + 1}-${col + 1}: ${actualWidth}x${actualHeight} -> 画布${initWidth}x${initHeight}".logD()

                        // 清理临时裁剪的图片
                        if (croppedBitmap != finalBitmap) {
                            // The canvas copy is a separate bitmap from the crop, so the crop is
                            // released once it has been drawn.
                            croppedBitmap.recycle()
                        }
                    } catch (e: Exception) {
                        // A failed cell is logged and skipped, so the list can be shorter than
                        // rows × columns and the later indexes shift.
                        e.printStackTrace()
                        "切割图片失败 ${row + 1}-${col + 1}: ${e.message}".logD()
                    }
                } else {
                    "无效的切割区域: ${actualWidth}x${actualHeight}".logD()
                }
            }
        }

        "切割完成，共生成 ${cutBitmaps.size} 张图片".logD()
        return cutBitmaps
    }

    /**
     * 创建画布位图并居中绘制图片
     */
    private fun createCanvasBitmap(sourceBitmap: Bitmap, initWidth: Int, initHeight: Int): Bitmap {
        // Builds a white ARGB_8888 page at paper size and scales the source to fit inside it,
        // centred.
        val canvasBitmap = Bitmap.createBitmap(
            initWidth,
            initHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(canvasBitmap)

        // 使用白色背景填充画布
        canvas.drawColor(Color.WHITE)

        val sourceWidth = sourceBitmap.width
        val sourceHeight = sourceBitmap.height

        "处理图片: ${sourceWidth}x${sourceHeight}, 画布: ${initWidth}x${initHeight}".logD()

        // 计算缩放比例，使用"适应画布"策略
        // 计算图片的宽高比
        val aspectRatio = sourceWidth.toFloat() / sourceHeight.toFloat()
        val canvasAspectRatio = initWidth.toFloat() / initHeight.toFloat()

        var scaledWidth: Int
        var scaledHeight: Int

        // 根据宽高比决定缩放策略
        if (aspectRatio > canvasAspectRatio) {
            // 图片比画布更宽，以宽度为基准缩放
            scaledWidth = initWidth
            // Example: a 200x100 piece (ratio 2.0) on a 1000x1400 canvas (ratio about 0.71) counts
            // as wider. It becomes 1000x500 and is drawn at left 0, top 450. Pieces are enlarged
            // as well as shrunk.
            scaledHeight = (initWidth / aspectRatio).toInt()
            "图片较宽，以宽度为准: ${scaledWidth}x${scaledHeight}".logD()
        } else {
            // 图片比画布更高，以高度为基准缩放
            scaledHeight = initHeight
            // Equal ratios also take this branch and fill the canvas exactly.
            scaledWidth = (initHeight * aspectRatio).toInt()
            "图片较高，以高度为准: ${scaledWidth}x${scaledHeight}".logD()
        }

        // 计算居中绘制的位置
        val left = (initWidth - scaledWidth) / 2f
        val top = (initHeight - scaledHeight) / 2f

        "绘制位置: left=$left, top=$top, 最终尺寸: ${scaledWidth}x${scaledHeight}".logD()

        // 创建缩放后的位图
        val scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, true)

        // 绘制图片到画布中心
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        canvas.drawBitmap(scaledBitmap, left, top, paint)

        // 清理临时缩放图片
        if (scaledBitmap != sourceBitmap) {
            // createScaledBitmap can hand back the source itself when no resize is needed, so only
            // a separate copy is recycled; the source stays the caller's.
            scaledBitmap.recycle()
        }

        return canvasBitmap
    }

    /**
     * 保存切割后的图片
     */
    private fun saveCutBitmaps(op: Int, cutBitmaps: List<Bitmap>) {
        // An empty list, for example when every cell failed, stops before any file is written.
        if (cutBitmaps.isEmpty()) {
            Toaster.show("没有可保存的图片")
            return
        }

        // Runs as a new coroutine, so processCutBitmap's catch does not see failures here; this
        // catch reports them.
        lifecycleScope.launch {
            try {
                val imagePaths = withContext(Dispatchers.IO) {
                    // 将切割后的图片写入缓存目录
                    val saveDir = File(Ktx.app.getExternalFilesDir("print_cut_equal")?.absolutePath ?: "")
                    if (!saveDir.exists()) {
                        saveDir.mkdirs()
                    }
                    // Names carry the list index, e.g. cut_0_<millis>.png for the first piece; the
                    // cut_ prefix is what the line-art callback deletes.
                    cutBitmaps.mapIndexed { index, bitmap ->
                        val file = File(saveDir, "cut_${index}_${System.currentTimeMillis()}.png")
                        FileOutputStream(file).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        file.absolutePath
                    }
                }

                // Updated only after every file was written.
                imagePathsList = imagePaths
                withContext(Dispatchers.Main) {
                }
                when (op) {
                    // op 0 re-reads each file and saves it to the gallery; op 1 hands the path
                    // list to openPrintPreview. Any other op writes the files and does nothing
                    // more.
                    0 -> processBitmapsFromPaths(imagePaths)
                    // 打开打印预览
                    1 -> openPrintPreview(imagePaths.toMutableList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toaster.show("保存图片失败")
                }
                Toaster.show(e.message.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with observeForever in onCreate; without it the observer would keep the destroyed
        // activity reachable. The cache directory is then deleted, downloads and cut pieces alike.
        DeviceManager.printAllCompleted.removeObserver(printCompletedObserver)
        // 删除切割缓存目录
        FileUtil.deleteDirectory(
            File(
                Ktx.app.getExternalFilesDir("print_cut_equal")?.absolutePath ?: ""
            )
        )

        // Drops the login-success listener added in createObserver.
        RCTDeviceEventEmitterUtil.removeListener("onLoginSuccess")
    }

    /**
     * 从路径处理位图（兼容原有逻辑）
     */
    private suspend fun processBitmapsFromPaths(imagePaths: List<String>) {
        // Files that fail to decode are skipped silently; each of the others is saved to the
        // gallery on IO.
        withContext(Dispatchers.IO) {
            imagePaths.forEach { path ->
                BitmapFactory.decodeFile(path)?.let { processBitmap(it) }
            }
        }
    }

    /**
     * 处理单个位图（下载保存）
     */
    fun processBitmap(bitmap: Bitmap) {
        // 使用 Ktx 提供的扩展函数保存到相册
        bitmap.saveImageToGallery(Ktx.app)
    }

    /**
     * 保存草稿
     */
    fun saveDraft(type: String, isShow: Boolean) {
        // The snapshot comes asynchronously from the view. With no view nothing is saved, and a
        // null bitmap only produces a log line. The outcome arrives through saveDataResult, which
        // createObserver watches.
        cuttingImageView?.getImageBitmapAsync { bitmap ->
            if (bitmap != null) {
                mViewModel.save(type, bitmap, isShow)
            } else {
                "获取截图失败".logD()
            }
        }
    }

    /**
     * 获取切割视图的位图
     */
    private fun createCellBitmap(): Bitmap? {
        return cuttingImageView?.cuttingBitmap
    }

    /**
     * Starts true so that leaving asks about saving. A successful save or a completed print sets
     * it false, after which back and the title-bar back close directly.
     */
    var isShowSaveDialog = true

    // 登录保存对话框
    private val saveReminderDialog by lazy {
        // Built on the first showLoginSaveDialog call and reused after that; its listener holds
        // this activity.
        SaveWithReminderDialog(this).apply {
            setOnSaveReminderListener(PictureCuttingEqualSaveReminderListener(this@PictureCuttingEqualActivity))
        }
    }

    private fun showLoginSaveDialog() {
        // ProxyClick.save shows it only to users who are logged out and have not turned the
        // reminder off.
        saveReminderDialog.show()
    }

    override fun createStatusBarConfig(): ImmersionBar {
        // Keeps the base status-bar setup and switches to dark status-bar icons.
        return super.createStatusBarConfig().statusBarDarkFont(true)
    }

    /**
     * 重写返回键处理：取消按钮返回也是返回键，这里能够同时拦截
     */
    override fun onBackPressed() {
        if (isShowSaveDialog) {
            showSaveDraftDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 显示保存草稿对话框
     */
    private fun showSaveDraftDialog() {
        // 创建自定义布局
        val dialogView = layoutInflater.inflate(R.layout.dialog_save_draft, null)

        // 创建对话框
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // 设置窗口大小
        dialog.window?.setLayout(
            dpToPx(200), // 宽度200dp
            dpToPx(160)  // 高度160dp
        )
        // A transparent window background lets only the custom layout's shape show. The dialog is
        // also made non-cancelable, so back and outside taps cannot close it; the user must pick
        // save or exit.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 设置不可取消
        dialog.setCancelable(false)

        // 设置按钮点击事件
        val btnSave = dialogView.findViewById<LinearLayout>(R.id.button_confirm)
        btnSave.setOnClickListener {
            // The saveDataResult observer reads this flag: on success it finishes the activity,
            // and on failure it resets the flag and the screen stays open.
            backSave = true
            saveDraft("Drafts", true)
            dialog.dismiss()
        }

        val btnExit = dialogView.findViewById<LinearLayout>(R.id.button_cancel)
        // Exit leaves without saving; onDestroy still removes the cut and download files.
        btnExit.setOnClickListener {
            dialog.dismiss()
            finish() // 直接退出Activity
        }

        dialog.show()
    }

    /**
     * 将dp转换为px
     */
    private fun dpToPx(dp: Int): Int {
        // Example: at density 2.75, 200 dp becomes 550 px; toInt drops any fraction.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Button handlers shared by the layout binding, the title bar and the function bar.
     */
    inner class ProxyClick {
        fun save() {
            // Everything needs storage permission first; if any permission is refused, nothing
            // happens.
            PermissionsUtil.reqStoragePermissions(this@PictureCuttingEqualActivity) { _, all ->
                if (all) {
                    if (dataType.isEmpty()) {
                        if (mViewModel.id.isEmpty()) {
                            mViewModel.id = ""
                        }
                    } else {
                        // Only a History data type changes the id: it is cleared before saving.
                        // Any other id is kept.
                        if (dataType == "History") {
                            mViewModel.id = ""
                        }
                    }
                    // Logged-in users, and logged-out users who turned the reminder off, save
                    // straight to Drafts with the result dialog; everyone else sees the login
                    // reminder first.
                    if (LoginStatusSP().isLogin) {
                        saveDraft("Drafts", true)
                    } else {
                        if (DontRemindLoginSaveSP().dontRemind) {
                            saveDraft("Drafts", true)
                        } else {
                            showLoginSaveDialog()
                        }
                    }
                }
            }

        }

        /**
         * Same path as the title bar's download button.
         */
        fun download() {
            if (cuttingImageView == null) {
                return
            }
            PermissionsUtil.reqStoragePermissions(this@PictureCuttingEqualActivity) { _, all ->
                if (all) {
                    processCutBitmap(0)
                }
            }
        }

        /**
         * Same path as the title bar's print-preview button.
         */
        fun printPreview() {
            if (cuttingImageView == null) {
                return
            }
            PermissionsUtil.reqStoragePermissions(this@PictureCuttingEqualActivity) { _, all ->
                if (all) {
                    processCutBitmap(1)
                }
            }
        }

        fun onLineArt() {
            // Reports the event, then opens the line-art editor with the current settings and the
            // initial image size in pixels; the result comes back through lineArtLaunch.
            DataReportUtils.report("ImageCut_Change_to_Line")
            openLineArt(
                mViewModel.picturePath,
                mViewModel.pictureLineArtPath,
                mViewModel.lineArtDetail,
                mViewModel.lineArtClean,
                mViewModel.lineArtWidth,
                mViewModel.isOriginalImageMode,
                // 初始值为图片的大小
                UnitManager.mm2px(mViewModel.pictureInitWidthMM).toInt(),
                UnitManager.mm2px(mViewModel.pictureInitHeightMM).toInt(),
                lineArtLaunch,
                false
            )
        }
    }
}
