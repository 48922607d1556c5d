/*
 * Lets the user choose how a PDF page image is split for printing: by a target size in millimetres
 * tiled over paper sheets, or by an equal grid of cutting lines. onCreate reads a PdfInfoBean from
 * the intent and seeds the view model's width, height and equal-cut counts. After the size-cut
 * container has been laid out, it measures the free space and opens the first tab through
 * updateCutType. Size edits take effect when the keyboard hides, and each cutting result is merged
 * into one preview bitmap. Confirm returns the chosen parameters and the apply-all switch through
 * setResult.
 */
package com.fentevia.tattoogo.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.core.util.ColorUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityPdfDocumentCutBinding
import com.fentevia.tattoogo.entity.EqualCutParParamBean
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.entity.SizeCutParParamBean
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.util.FileUtil
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.vm.PdfDocumentCutViewModel
import com.fentevia.tattoogo.widget.AddReduceView
import com.fentevia.tattoogo.widget.CropCellsView
import com.fentevia.tattoogo.widget.CuttingImageView
import com.fentevia.tattoogo.widget.OnCropCellListener
import com.fentevia.tattoogo.widget.OnSwitchListener
import java.io.File
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

/**
 * Holds the state for both cut modes. The size-cut views are rebuilt on each size change, while
 * the equal-cut view is built once and then updated in place.
 */
class PdfDocumentCutActivity : BaseVmDbActivityKT<PdfDocumentCutViewModel, ActivityPdfDocumentCutBinding>() {

    /**
     * Read once when the activity is created. A value of 0 selects millimetre labels and
     * formatting, and any other value selects inches.
     */
    private var unit = UnitManager.unit

    /**
     * Bounds in millimetres that confirm checks in size-cut mode. max also selects the range tip,
     * where 800 picks the 50–800 strings and any other value picks the 50–400 strings.
     */
    private var max = 800
    private val min = 50

    /**
     * Width divided by height. It derives the other edit field while the ratio lock is on, and
     * sizeReset recomputes it.
     */
    private var whRatio = 1f
    /**
     * Original page size converted from pixels to millimetres. It is used as the reset target and
     * as the source size for the equal-cut preview.
     */
    private var initWidthMM = 0f
    private var initHeightMM = 0f
    /**
     * Edit field values captured when the lock is switched off, and restored when it is switched
     * back on.
     */
    private var turnOffLockWidthMM = 0f
    private var turnOffLockHeightMM = 0f

    /**
     * Starting target size. It is the previous size-cut value when that is positive, otherwise the
     * original size. lockRatio falls back to it when a field is empty.
     */
    private var inputWidthMM = 0f
    private var inputHeightMM = 0f

    private lateinit var pdfInfoBean: PdfInfoBean

    /**
     * Both views are created by createCroppedCell, which runs the first time the size-cut tab is
     * shown. confirm reads their current dimensions.
     */
    private lateinit var img: ImageView
    private lateinit var cropCellsView: CropCellsView

    /**
     * Mode codes stored in cutType and returned under INTENT_KEY_CUT_TYPE.
     */
    interface CutType {
        companion object {
            const val SIZE_CUT = 1
            const val EQUAL_CUT = 2
        }
    }

    private var cutType = CutType.SIZE_CUT

    /**
     * Make each tab build its views only on first display. Later switches only refresh the cut
     * count.
     */
    private var isInitEqualCut: Boolean = false
    private var isInitSizeCut: Boolean = false

    /**
     * Click handlers bound to the layout through mDatabind.click and called from the switch
     * callback.
     */
    inner class ProxyClick {

        fun finish() {
            this@PdfDocumentCutActivity.finish()
        }

        /**
         * In size mode the view model's millimetre values must lie within [min, max]. For example,
         * 900 × 300 with max 800 shows the range toast and keeps the screen open. Otherwise the
         * result carries the sizes, the image and grid pixel sizes and the grid's cell layout.
         * Equal mode returns only the row and column counts.
         */
        fun confirm() {
            if (cutType == CutType.SIZE_CUT) {
                val inputWidthMM = mViewModel.inputWidthMM.get()
                val inputHeightMM = mViewModel.inputHeightMM.get()
                if (inputWidthMM > max || inputWidthMM < min || inputHeightMM > max || inputHeightMM < min) {
                    Toaster.show(getString(R.string.width_height_exceed_range))
                    return
                }
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(INTENT_KEY_CUT_TYPE, cutType)
                    putExtra(
                        INTENT_KEY_SIZE_CUT_PARAM, SizeCutParParamBean(
                            inputWidthMM, inputHeightMM,
                            img.width, img.height, cropCellsView.columns,
                            cropCellsView.rows, cropCellsView.width, cropCellsView.height,
                            cropCellsView.cellWidth, cropCellsView.cellHeight
                        )
                    )
                    putExtra(INTENT_KEY_APPLY_ALL, mDatabind.switchSizeCutApplyAll.isSwitch)
                })
                this@PdfDocumentCutActivity.finish()
            } else {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(INTENT_KEY_CUT_TYPE, cutType)
                    putExtra(
                        INTENT_KEY_EQUAL_CUT_PARAM,
                        EqualCutParParamBean(
                            mViewModel.equalCutRowCount,
                            mViewModel.equalCutColumnCount
                        )
                    )
                    putExtra(INTENT_KEY_APPLY_ALL, mDatabind.switchEqualCutApplyAll.isSwitch)
                })
                this@PdfDocumentCutActivity.finish()
            }
        }

        /**
         * Switching the lock on snapshots the current values and restores the size saved at
         * switch-off. It then refreshes the fields and rebuilds the grid if the size changed.
         * Switching it off records the field text, converting inches to millimetres when unit
         * isn't 0, and an empty field falls back to the starting size.
         */
        fun lockRatio(switchLock: Boolean) {
            if (switchLock) {
                mViewModel.saveTempInputWidthMMAndTempInputHeightMM()
                mViewModel.setInputWH(turnOffLockWidthMM, turnOffLockHeightMM, 0)
                initEditText()
                createCroppedCellIfInputWidthMMOrTempInputHeightMMChange()
            } else {
                val editWidthStr = mDatabind.editWidth.text
                val editHeightStr = mDatabind.editHeight.text
                turnOffLockWidthMM =
                    if (editWidthStr.isNullOrEmpty()) inputWidthMM else if (unit == 0) editWidthStr.toFloat() else UnitManager.inchToMm(
                        editWidthStr.toFloat()
                    )
                turnOffLockHeightMM =
                    if (editHeightStr.isNullOrEmpty()) inputHeightMM else if (unit == 0) editHeightStr.toFloat() else UnitManager.inchToMm(
                        editHeightStr.toFloat()
                    )
            }
        }

        /**
         * The snapshot is taken before the original size is set, so the change check compares
         * against the values in use before the reset. The ratio is recomputed from the unrounded
         * original size, and the lock is forced on.
         */
        fun sizeReset() {
            mViewModel.saveTempInputWidthMMAndTempInputHeightMM()
            mViewModel.setInputWH(initWidthMM, initHeightMM, 0)
            initEditText()
            whRatio = initWidthMM / initHeightMM
            mDatabind.switchLock.setSwitch(true)
            createCroppedCellIfInputWidthMMOrTempInputHeightMMChange()
            // The millimetre text truncates both values to whole numbers. The inch text uses
            // UnitManager.mmToInch output.
            Toaster.show(
                if (unit == 0) getString(
                    R.string.size_reset_tip,
                    initWidthMM.toInt().toString(), "${initHeightMM.toInt()}mm"
                ) else
                    getString(
                        R.string.size_reset_tip,
                        UnitManager.mmToInch(initWidthMM).toString(),
                        "${UnitManager.mmToInch(initHeightMM)}in"
                    )
            )
        }

        fun clickSizeCut() {
            updateCutType(CutType.SIZE_CUT)
        }

        /**
         * updateCutType already builds the equal-cut view on first display. This null check builds
         * it if it is still missing afterwards.
         */
        fun clickEqualCut() {
            updateCutType(CutType.EQUAL_CUT)
            if (cuttingImageView == null) {
                createImage2Rl()
            }
        }

    }

    companion object {
        const val INTENT_KEY_CUT_TYPE = "cutType"
        const val INTENT_KEY_SIZE_CUT_PARAM = "sizeCutParam"
        const val INTENT_KEY_EQUAL_CUT_PARAM = "equalCutParam"
        const val INTENT_KEY_APPLY_ALL = "applyAll"
    }

    /**
     * An empty edit text is ignored, so clearing a field keeps the previous view model value. With
     * the lock on, typing width 300 with whRatio 1.5 sets the height field and value to 200.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.switchLock.setCallback(object : OnSwitchListener {
            override fun onSwitch(value: Boolean) {
                click.lockRatio(value)
            }
        })
        mDatabind.click = click
        mDatabind.lifecycleOwner = this
        mDatabind.vm = mViewModel
        mDatabind.unitStr = if (unit == 0) getString(R.string.unit_mm) else getString(R.string.unit_in)
        // The edit views report millimetres in either unit, so the listeners store the number
        // directly. When the lock is on, the other field is derived through whRatio.
        mDatabind.editWidth.registerListener { editText ->
            if (editText.isNullOrEmpty()) return@registerListener
            ("edit w -" + editText).logD()
            val editWidthValue = editText.toFloat()
            mViewModel.inputWidthMM.set(editWidthValue)
            if (mDatabind.switchLock.isSwitch) {
                val editHeightValue = editWidthValue / whRatio
                mDatabind.editHeight.initData(editHeightValue.toString())
                mViewModel.inputHeightMM.set(editHeightValue)
            }
        }
        mDatabind.editHeight.registerListener { editText ->
            if (editText.isNullOrEmpty()) return@registerListener
            ("edit h -" + editText).logD()
            val editHeightValue = editText.toFloat()
            mViewModel.inputHeightMM.set(editHeightValue)
            if (mDatabind.switchLock.isSwitch) {
                val editWidthValue = editHeightValue * whRatio
                mDatabind.editWidth.initData(editWidthValue.toString())
                mViewModel.inputWidthMM.set(editWidthValue)
            }
        }

        mDatabind.addReduceView.setOnValueChangeListener(addReduceListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // The activity cannot work without this extra, and the !! throws if it is missing.
            pdfInfoBean = getParcelableExtra("pdfInfoBean")!!
            mViewModel.picturePath.set(pdfInfoBean.originalPath)
            initWidthMM = UnitManager.px2mm(pdfInfoBean.originalWidthPx * 1.0f)
            initHeightMM = UnitManager.px2mm(pdfInfoBean.originalHeightPx * 1.0f)
            inputWidthMM = if (pdfInfoBean.sizeCutParParamBean.inputWidthMM > 0) {
                pdfInfoBean.sizeCutParParamBean.inputWidthMM
            } else {
                initWidthMM
            }
            inputHeightMM = if (pdfInfoBean.sizeCutParParamBean.inputHeightMM > 0) {
                pdfInfoBean.sizeCutParParamBean.inputHeightMM
            } else {
                initHeightMM
            }
            mViewModel.equalCutRowCount = pdfInfoBean.equalCutParParamBean.rowCount // 横向切割线数量
            mViewModel.equalCutColumnCount = pdfInfoBean.equalCutParParamBean.columnCount // 竖向切割线数量
        }
        // The initial values are set and then snapshotted. The first keyboard-hide therefore
        // rebuilds the grid only if the user really changed something.
        mViewModel.setInputWH(inputWidthMM, inputHeightMM, 0)
        mViewModel.saveTempInputWidthMMAndTempInputHeightMM()
        mDatabind.originalSize =
            if (unit == 0) "${initWidthMM.toInt()}*${initHeightMM.toInt()}mm" else "${UnitManager.mmToInch(initWidthMM)}*${
                UnitManager.mmToInch(initHeightMM)
            }in"
        // Both sides are truncated before dividing. For example, 210.7 × 297.3 gives 210 / 297 ≈
        // 0.707.
        whRatio = inputWidthMM.toInt() / inputHeightMM.toInt().toFloat()
        "whRatio $whRatio".logD()
        mDatabind.executePendingBindings()
        initEditText()

        //初始化范围提示
        val sizeRecommendationRange =
            if (max == 800) {
                if (unit == 0) {
                    getString(R.string.size_recommendation_range_50_800)
                } else {
                    getString(R.string.size_recommendation_range_50_800_in)
                }
            } else {
                if (unit == 0) {
                    getString(R.string.size_recommendation_range_50_400)
                } else {
                    getString(R.string.size_recommendation_range_50_400_in)
                }
            }
        mDatabind.tvWidthTip.text = sizeRecommendationRange
        mDatabind.tvHeightTip.text = sizeRecommendationRange

        // 等待布局完成后计算 viewGroup 可使用空间
        mDatabind.rlSizeCut.post {
            cuttingAvailableWidth = mDatabind.rlSizeCut.measuredWidth
            cuttingAvailableHeight = mDatabind.rlSizeCut.measuredHeight
            "cuttingAvailableWH -> $cuttingAvailableWidth,$cuttingAvailableHeight".logD()
            // Until this runs the available size is 0, and both view builders depend on it. A
            // PdfInfoBean type of 2 opens the equal-cut tab first; any other type opens size cut.
            updateCutType(if (pdfInfoBean.type == 2) CutType.EQUAL_CUT else CutType.SIZE_CUT)
        }
        registerKeyboardListener()
    }

    /**
     * Lets repeated inset callbacks with the same keyboard state act only once.
     */
    private var isKeyBoardShowed: Boolean = false
    /**
     * While the keyboard is shown, the bottom function bar is hidden and the current size is
     * snapshotted. When the keyboard hides, the bar returns and the grid is rebuilt if the size
     * differs from the snapshot. Typed sizes are therefore applied on dismissal rather than on
     * every keystroke.
     */
    private fun registerKeyboardListener() {
        // 监听键盘显隐
        ViewCompat.setOnApplyWindowInsetsListener(mDatabind.root) { view, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                if (!isKeyBoardShowed) {
                    isKeyBoardShowed = true
                    updateTabUIVisibility(visible = false)
                    mViewModel.saveTempInputWidthMMAndTempInputHeightMM()
                }
            } else {
                if (isKeyBoardShowed) {
                    // 键盘已隐藏
                    isKeyBoardShowed = false
                    updateTabUIVisibility(visible = true)
                    createCroppedCellIfInputWidthMMOrTempInputHeightMMChange()
                }
            }
            // The insets are returned unchanged, so other listeners still receive them.
            insets
        }
    }

    private fun updateTabUIVisibility(visible: Boolean) {
        mDatabind.llFunction.isVisible = visible
    }

    override fun createObserver() {
        super.createObserver()

        // The second element of the pair is the list of tile paths. Merging runs in a coroutine so
        // the bitmap loading can leave the main thread.
        mViewModel.cuttingResult.observe(this) {
            imagePathsList = it.second
            lifecycleScope.launch {
                val mergeImagesToBitmap = mergeImagesToBitmap(imagePathsList)
                openPrintPreviewWithBitmap(mergeImagesToBitmap)
            }
        }
    }

    /**
     * Tiles are placed in row-major order. With 3 columns, index 4 lands at column 1, row 1.
     * Glide's submit().get() blocks, which is why this runs on the IO dispatcher.
     */
    private suspend fun mergeImagesToBitmap(imagePaths: List<String>): Bitmap {
        return withContext(Dispatchers.IO) {
            val columns = cropCellsView.columns
            val rows = cropCellsView.rows

            // 假设每个子图片的宽度和高度相同
            val cellWidth = mDatabind.rlSizeCut.width / columns
            val cellHeight = mDatabind.rlSizeCut.height / rows

            val mergedBitmap =
                Bitmap.createBitmap(cellWidth * columns, cellHeight * rows, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mergedBitmap)
            canvas.drawColor(Color.WHITE) // 设置背景为白色

            imagePaths.forEachIndexed { index, path ->
                val bitmap =
                    Glide.with(this@PdfDocumentCutActivity).asBitmap().load(path).submit().get()
                val col = index % columns
                val row = index / columns

                // 缩放位图到单元格大小
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, cellWidth, cellHeight, true)

                // 移动画布到正确的位置并绘制图片
                val matrix = Matrix()
                matrix.postTranslate(col * cellWidth.toFloat(), row * cellHeight.toFloat())
                canvas.drawBitmap(scaledBitmap, matrix, null)
            }
            mergedBitmap
        }
    }

    /**
     * Posted on the grid so its measured size is available. The merged bitmap replaces the source
     * image at the grid's size, and the grid is removed and re-added so it is drawn above the
     * preview.
     */
    private fun openPrintPreviewWithBitmap(bitmap: Bitmap) {
        cropCellsView.post {
            val imageView = ImageView(this).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    cropCellsView.width,
                    cropCellsView.height
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                scaleType = ImageView.ScaleType.FIT_XY
                setImageBitmap(bitmap)
            }
            mDatabind.rlSizeCut.addView(imageView)
            mDatabind.rlSizeCut.removeView(cropCellsView)
            mDatabind.rlSizeCut.removeView(img)
            mDatabind.rlSizeCut.addView(cropCellsView)
            updateCutCountDisplay()
        }
    }

    /**
     * The count is rows × columns, taken from the grid in size mode and from the view model in
     * equal mode. For example, 2 and 3 show 6.
     */
    private fun updateCutCountDisplay() {
        val rows: Int
        val columns: Int
        if (cutType == CutType.SIZE_CUT) {
            rows = cropCellsView.rows
            columns = cropCellsView.columns
        } else {
            rows = mViewModel.equalCutRowCount
            columns = mViewModel.equalCutColumnCount
        }
        mDatabind.tvCutCount.text =
            String.format(getString(R.string.cut_count_format), rows * columns)
    }

    /**
     * Last display size computed by either builder, in pixels.
     */
    private lateinit var newWHPair: Pair<Float, Float>

    /**
     * Measured size of the size-cut container, filled in by the post in onCreate.
     */
    private var cuttingAvailableWidth = 0
    private var cuttingAvailableHeight = 0
    /**
     * The grid needs enough sheets to cover the target size. For example, 300 mm on 210 mm paper
     * gives ceil(1.43) = 2 columns. The total paper area is scaled to fit the container, and the
     * image gets the fraction of it that the target covers. In that example it gets 300 / 420 ≈
     * 71% of the grid width. Views are stacked as background, image, then grid on top.
     */
    private fun createCroppedCell() {
        val paperParameter = PaperManager.paperParameter
        //计算出需要切割的标签的宽度和高度
        mDatabind.rlSizeCut.removeAllViews()
        //输入的原图宽高
        val pictureWidthMM = mViewModel.inputWidthMM.get()
        val pictureHeightMM = mViewModel.inputHeightMM.get()
        "pictureWidthMM -> $pictureWidthMM , pictureHeightMM -> $pictureHeightMM".logD()

        // paperParameter.first and second are divisors of millimetre sizes here, so they are a
        // sheet's width and height in millimetres.
        val columnsSize = ceil(pictureWidthMM / paperParameter.first).toInt()
        val rowSize = ceil(pictureHeightMM / paperParameter.second).toInt()
        "columnsSize -> $columnsSize , rowSize -> $rowSize".logD()
        //自适应的裁刀宽高
        newWHPair = DrawingBoardManager.scaleRectangle(
            Pair(cuttingAvailableWidth.toFloat(), cuttingAvailableHeight.toFloat()),
            Pair(
                UnitManager.mm2px(columnsSize * paperParameter.first),
                UnitManager.mm2px(rowSize * paperParameter.second)
            )
        )
        "newWHPair -> ${newWHPair.first},${newWHPair.second}".logD()
        //可以裁切的底板
        val background = View(this)
        val backgroundLayoutParams = RelativeLayout.LayoutParams(
            newWHPair.first.toInt(),
            newWHPair.second.toInt()
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        background.layoutParams = backgroundLayoutParams
        background.setBackgroundColor(Color.WHITE)
        //可以裁切的底板
        cropCellsView = CropCellsView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                newWHPair.first.toInt(),
                newWHPair.second.toInt()
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            setCallback(object : OnCropCellListener {
                override fun onSelectCount(count: Int) {
                }
            })
            // Posted so the grid gets its columns and rows after it has been added and measured.
            post {
                setColumnsRow(columnsSize, rowSize)
            }
            setSelectable(false)
        }

        val paperTotalWidthMM = columnsSize * paperParameter.first
        val paperTotalHeightMM = rowSize * paperParameter.second
        "paperTotalWidthMM -> $paperTotalWidthMM , paperTotalHeightMM -> $paperTotalHeightMM".logD()
        val widthMMRatio = pictureWidthMM / paperTotalWidthMM
        val heightMMRatio = pictureHeightMM / paperTotalHeightMM
        "widthMMRatio -> $widthMMRatio , heightMMRatio -> $heightMMRatio".logD()
        val imgWidthPx = widthMMRatio * newWHPair.first
        val imgHeightPx = heightMMRatio * newWHPair.second
        "imgWidthPx -> $imgWidthPx , imgHeightPx -> $imgHeightPx".logD()
        img = ImageView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                imgWidthPx.toInt(),
                imgHeightPx.toInt()
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(this)
                .load(pdfInfoBean.originalPath)
                .override(newWHPair.first.toInt(), newWHPair.second.toInt()) // 指定加载图片的最大尺寸
                .into(this)

            // Cutting starts only when the grid reports at least one checked cell and storage
            // permission is granted. The result then arrives through cuttingResult.
            post {
                if (cropCellsView.checkedCount > 0) {
                    PermissionsUtil.reqStoragePermissions(this@PdfDocumentCutActivity) { _, allShow ->
                        if (allShow) {
                            mViewModel.pictureCuttingOptimized(pdfInfoBean, img, cropCellsView, 2)
                        }
                    }
                }
            }
        }
        mDatabind.rlSizeCut.addView(background)
        mDatabind.rlSizeCut.addView(img)
        mDatabind.rlSizeCut.addView(cropCellsView)
    }

    private fun setEditorActionListener(edit: EditText) {
        // The Done action hides the keyboard and clears focus. Hiding the keyboard triggers the
        // insets listener, which applies the new size. A relayout follows 500 ms later.
        edit.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        view.windowToken,
                        0
                    )
                    view.clearFocus()
                    view.postDelayed({
                        mDatabind.rlRoot.requestLayout()
                    }, 500)
                    true
                }

                else -> false
            }
        }
    }

    private val click: ProxyClick by lazy { ProxyClick() }

    /**
     * Millimetres are shown as whole numbers and inches with decimals. The editor action listeners
     * are set again on each call, which replaces the previous ones.
     */
    private fun initEditText() {
        mDatabind.editWidth.initData(
            if (UnitManager.unit == 0
            ) mViewModel.inputWidthMM.get().toInt().toString()
            else mViewModel.inputWidthMM.get().toString()
        )
        mDatabind.editHeight.initData(
            if (UnitManager.unit == 0
            ) mViewModel.inputHeightMM.get().toInt().toString()
            else mViewModel.inputHeightMM.get().toString()
        )

        setEditorActionListener(mDatabind.editWidth.editText)
        setEditorActionListener(mDatabind.editHeight.editText)
    }

    /**
     * Rebuilds only when the view model reports a difference from the last snapshot, so unchanged
     * values don't recreate the views.
     */
    private fun createCroppedCellIfInputWidthMMOrTempInputHeightMMChange() {
        if (mViewModel.isInputWidthMMOrTempInputHeightMMChange()) {
            createCroppedCell()
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun updateCutType(type: Int) {
        this.cutType = type

        mDatabind.rlSizeCut.isVisible = this.cutType == CutType.SIZE_CUT
        mDatabind.llBottomSizeCut.isVisible = this.cutType == CutType.SIZE_CUT
        mDatabind.tvSizeCut.setTextColor(
            if (this.cutType == CutType.SIZE_CUT) ColorUtils.getColor(
                R.color.black_color
            ) else ColorUtils.getColor(com.core.R.color.color_999999)
        )
        mDatabind.ivSizeCut.isVisible = this.cutType == CutType.SIZE_CUT
        mDatabind.rlEqualCut.isVisible = this.cutType == CutType.EQUAL_CUT
        mDatabind.llBottomEqualCut.isVisible = this.cutType == CutType.EQUAL_CUT
        mDatabind.tvEqualCut.setTextColor(
            if (this.cutType == CutType.EQUAL_CUT) ColorUtils.getColor(
                R.color.black_color
            ) else ColorUtils.getColor(com.core.R.color.color_999999)
        )
        mDatabind.ivEqualCut.isVisible = this.cutType == CutType.EQUAL_CUT

        if (this.cutType == CutType.SIZE_CUT) {
            if (!isInitSizeCut) {
                isInitSizeCut = true
                createCroppedCell()
            } else {
                updateCutCountDisplay()
            }
        } else {
            if (!isInitEqualCut) {
                isInitEqualCut = true
                //创建-等量裁切图片
                createImage2Rl()
            } else {
                updateCutCountDisplay()
            }
        }
    }

    /**
     * Forwards AddReduceView changes. The horizontal value drives the row count and the vertical
     * value drives the column count.
     */
    private val addReduceListener = object : AddReduceView.OnValueChangeListener {
        override fun onHorizontalValueChanged(value: Int, text: String) {
            handleHorizontalChange(value, text)
        }

        override fun onVerticalValueChanged(value: Int, text: String) {
            handleVerticalChange(value, text)
        }
    }

    private fun handleHorizontalChange(value: Int, text: String) {
        // Does nothing until the equal-cut view exists. The other line count is kept from the
        // view's current value.
        cuttingImageView?.apply {
            setCuttingLines(value, verticalLines)
            mViewModel.equalCutRowCount = value
            "横向切割线数量: $value".logD()
            updateCutCountDisplay()
        }
    }

    private fun handleVerticalChange(value: Int, text: String) {
        cuttingImageView?.apply {
            setCuttingLines(horizontalLines, value)
            // 更新vm
            mViewModel.equalCutColumnCount = value
            "竖向切割线数量: $value".logD()
            updateCutCountDisplay()
        }
    }

    /**
     * Null until the equal-cut tab is first built.
     */
    private var cuttingImageView: CuttingImageView? = null
    private var imagePathsList: List<String> = emptyList()

    /**
     * The image is only ever scaled down to fit. For example, 2000 × 1000 px in a 1000 × 800 area
     * gives scaleX 0.5 and scaleY 0.8. It uses 0.5, so the view is 1000 × 500. An image that
     * already fits keeps its pixel size.
     */
    private fun createImage2Rl() {
        mDatabind.rlEqualCut.removeAllViews()
        var widthPx = UnitManager.mm2px(initWidthMM)
        var heightPx = UnitManager.mm2px(initHeightMM)
        val aspectRatio = widthPx / heightPx

        val scaledWidth: Int
        val scaledHeight: Int

        if (widthPx > cuttingAvailableWidth || heightPx > cuttingAvailableHeight) {
            val scaleX = cuttingAvailableWidth / widthPx
            val scaleY = cuttingAvailableHeight / heightPx
            val scale = min(scaleX, scaleY)

            scaledWidth = (widthPx * scale).toInt()
            scaledHeight = (heightPx * scale).toInt()
        } else {
            scaledWidth = widthPx.toInt()
            scaledHeight = heightPx.toInt()
        }
        newWHPair = Pair(scaledWidth.toFloat(), scaledHeight.toFloat())

        // 创建rl
        cuttingImageView = CuttingImageView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                scaledWidth,
                scaledHeight
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        }

        cuttingImageView!!.loadImage(pdfInfoBean.originalPath, scaledWidth, scaledHeight)
        cuttingImageView!!.setCuttingLines(
            mViewModel.equalCutRowCount,
            mViewModel.equalCutColumnCount
        )
        // The control values are synced to the view model counts so the stepper starts at the
        // saved line counts.
        mDatabind.rlEqualCut.addView(cuttingImageView!!)

        // 初始化切割线
        mDatabind.addReduceView.setHorizontalValue(mViewModel.equalCutRowCount)
        mDatabind.addReduceView.setVerticalValue(mViewModel.equalCutColumnCount)

        updateCutCountDisplay()

        "Image size: ${scaledWidth}x$scaledHeight, AspectRatio: $aspectRatio".logD()
        "初始化切割线: 横向${mViewModel.equalCutRowCount}, 竖向${mViewModel.equalCutColumnCount}".logD()
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarColor(R.color.black_color)
            .statusBarDarkFont(false)
    }

    /**
     * Removes the print_cut directory under the app's external files, where the tiles for this
     * screen are stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 删除打印裁切flie
        FileUtil.deleteDirectory(File(Ktx.app.getExternalFilesDir("print_cut")?.absolutePath ?: ""))
    }

}

/**
 * PDF裁剪
 */
fun openPdfDocumentCut(pdfInfoBean: PdfInfoBean, launcher: ActivityResultLauncher<Intent>? = null) {
    // Does nothing when no activity is showing. With a launcher, the confirm result returns to the
    // caller; without one, the screen is started and its result is not delivered. The extra key
    // must match the one read in onCreate.
    KtxActivityManger.currentShowActivity?.run {
        val intent = Intent(this, PdfDocumentCutActivity::class.java)
        intent.putExtra("pdfInfoBean", pdfInfoBean)
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            startActivity(intent)
        }
    }
}
