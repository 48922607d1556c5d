/*
 * Cuts a page image into a grid of paper-sized PNG tiles that match the on-screen crop grid, and
 * keeps the width and height the user entered, in millimetres. pictureCuttingOptimized loads and
 * downscales the image, then draws each grid cell onto a white board the size of the paper. It
 * trims each board to its non-white content, centres that on a fresh board, saves it, and
 * publishes (op, paths) through cuttingResult. Screen sizes from the ImageView and CropCellsView
 * are turned into millimetres through the grid and paper size, then into scaled pixels. The
 * entered size is set by setInputWH, snapshotted by saveTempInputWidthMMAndTempInputHeightMM and
 * compared later by isInputWidthMMOrTempInputHeightMMChange.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.getFileName
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.widget.CropCellsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PdfDocumentCutViewModel : BaseViewModel() {

    /**
     * Always held in millimetres: setInputWH converts inch input before storing it here.
     */
    val inputWidthMM = ObservableFloat(0f)
    val inputHeightMM = ObservableFloat(0f)

    /**
     * Snapshot of the input size, compared against the live values to detect edits.
     */
    var tempInputWidthMM = 0f
    var tempInputHeightMM = 0f

    // imageView available width
    var ivAvailableWidth = 0

    // imageView available height
    var ivAvailableHeight = 0

    /**
     * Observable, so a bound layout can react to it; nothing in this class reads it.
     */
    val picturePath = ObservableField<String>()

    /**
     * First is the op passed in by the caller, second is the saved tile paths in row-major order
     * (row 0 column 0, row 0 column 1, and so on).
     */
    private val _cuttingResult = MutableLiveData<Pair<Int, List<String>>>()
    val cuttingResult: LiveData<Pair<Int, List<String>>> = _cuttingResult

    var equalCutRowCount: Int = 1
    var equalCutColumnCount: Int = 1

    /**
     * A unit of 0 stores the values as millimetres; any other value treats them as inches and
     * converts them through UnitManager.inchToMm.
     */
    fun setInputWH(width: Float, height: Float, unit: Int) {
        if (unit == 0) {
            inputWidthMM.set(width)
            inputHeightMM.set(height)
        } else {
            inputWidthMM.set(UnitManager.inchToMm(width))
            inputHeightMM.set(UnitManager.inchToMm(height))
        }
    }

    /**
     * 剪切优化
     */
    fun pictureCuttingOptimized(pdfInfoBean: PdfInfoBean, img: ImageView, cropCellsView: CropCellsView, op: Int, scaleFactor: Float = 0.4f) {
        // The whole cut runs on Dispatchers.IO inside flowOn, and the loading dialog is shown on
        // start and dismissed on completion. If getBitmapFromPath returns null, nothing is emitted
        // and cuttingResult keeps its previous value. Any thrown error is printed and shown as an
        // operation_failed toast.
        viewModelScope.launch {
            flow {
                val filePath = pdfInfoBean.originalPath

                getBitmapFromPath(filePath)?.let { sourceBitmap ->
                    // 1. 图像预处理
                    val workBitmap = Bitmap.createScaledBitmap(
                        sourceBitmap,
                        (sourceBitmap.width * scaleFactor).toInt(),
                        (sourceBitmap.height * scaleFactor).toInt(),
                        true
                    )

                    // 2. 获取paperParameter 由此计算cutWidth、cutHeight
                    val paperParameter = PaperManager.getPaperParameter()

                    // 3. 图像cut对象画板宽高 （单位：px）
                    val cutWidth_px = (UnitManager.mm2px(paperParameter.first) * scaleFactor).toInt()
                    // The paper size from PaperManager, in mm, is converted to pixels and
                    // multiplied by the same scaleFactor as the work bitmap, so both share one
                    // scaled pixel space.
                    val cutHeight_px = (UnitManager.mm2px(paperParameter.second) * scaleFactor).toInt()

                    // 4. 屏幕间隙及屏幕px向mm纸张的比例
                    val gap_main_x = (cropCellsView.width - img.width) / 2f // 屏幕px
                    // Millimetres of paper per screen pixel: all columns together span columns ×
                    // paper width mm across the view's width. For example, 3 columns of 210 mm
                    // over 1050 px gives 0.6 mm per px.
                    val ratio_main_x = (cropCellsView.columns * paperParameter.first) / cropCellsView.width // 屏幕px > mm纸张

                    val gap_main_y = (cropCellsView.height - img.height) / 2f
                    val ratio_main_y = (cropCellsView.rows * paperParameter.second) / cropCellsView.height

                    // The screen gap between the crop view and the image, in px, becomes mm
                    // through the ratio, then scaled pixels. For example, a 100 px gap at 0.6 mm
                    // per px is 60 mm before mm2px and scaleFactor.
                    val gap_screen_px_left = (gap_main_x * ratio_main_x).let { UnitManager.mm2px(it) * scaleFactor } // mm纸张 > px
                    val gap_screen_px_top = (gap_main_y * ratio_main_y).let { UnitManager.mm2px(it) * scaleFactor }

                    logD("leftGapScreenPX -> $gap_screen_px_left, topGapScreenPX -> $gap_screen_px_top")

                    // 5. img与单元格的宽高比例
                    val calibrationRatioWidth = img.width.toFloat() / cropCellsView.cellWidth
                    // Rescales the drawing so that one cell's worth of image fills one board. An
                    // image twice the cell width gives a ratio of 2.
                    val calibrationRatioHeight = img.height.toFloat() / cropCellsView.cellHeight

                    logD("viewCellWidthRatio -> $calibrationRatioWidth, viewCellHeightRatio -> $calibrationRatioHeight")

                    // 6. 对cut画板进行缩放适配
                    val scale_cutBitmap_l = 1f * cutWidth_px / workBitmap.width
                    // Fits the whole work bitmap to one board: a 400 px board over an 800 px
                    // bitmap gives 0.5.
                    val scale_cutBitmap_t = 1f * cutHeight_px / workBitmap.height
                    // 画板行列
                    val rows = cropCellsView.rows
                    val columns = cropCellsView.columns

                    val pathList = mutableListOf<String>()
                    (0 until rows).forEach { row ->
                        (0 until columns).forEach { column ->
                            var cutBitmap = Bitmap.createBitmap(cutWidth_px, cutHeight_px, Bitmap.Config.ARGB_8888)
                            cutBitmap.density = Ktx.app.resources.displayMetrics.densityDpi // 像素密度

                            val cutCanvas = Canvas(cutBitmap)
                            // 向左移动px 向上移动px
                            val translate_main_cutBitmap_l =
                                -UnitManager.mm2px(cropCellsView.cellWidth * ratio_main_x).times(column) * scaleFactor // 原图左右平移量
                            // Each column (or row) moves the source left (or up) by one cell's
                            // paper length, in scaled pixels, so that this cell lands at the board
                            // origin.
                            val translate_main_cutBitmap_t =
                                -UnitManager.mm2px(cropCellsView.cellHeight * ratio_main_y).times(row) * scaleFactor // 原图上下平移量

                            logD("translateX -> $translate_main_cutBitmap_l, translateY -> $translate_main_cutBitmap_t")

                            cutCanvas.drawColor(Color.WHITE) // 填充白色背景
                            cutCanvas.save()

                            // Canvas transforms apply in reverse order to drawn points, so a
                            // bitmap pixel x ends at translate + calibration × fit × x. Reordering
                            // these four calls changes where the tile content lands.
                            cutCanvas.translate(translate_main_cutBitmap_l, translate_main_cutBitmap_t) // 原图左右上下平移
                            cutCanvas.translate(gap_screen_px_left, gap_screen_px_top) // 间隙偏移

                            cutCanvas.scale(calibrationRatioWidth, calibrationRatioHeight) // 缩放纠偏
                            cutCanvas.scale(scale_cutBitmap_l, scale_cutBitmap_t) // 缩放适配
                            cutCanvas.drawBitmap(workBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

                            cutCanvas.restore()

                            // 7.复原统一位置底图
                            // 找出有效内容区域（非白色区域）
                            val cropRect = findNonWhiteRect(cutBitmap)

                            // 获取剪切后的实际图片宽高
                            val width: Int
                            val height: Int
                            // A null rect, such as an all-white board, keeps the full board size,
                            // so the centring offset below becomes 0.
                            if (cropRect != null) {
                                cutBitmap = cutBitmap.let { Bitmap.createBitmap(it, cropRect.left, cropRect.top, cropRect.width(), cropRect.height()) }
                                width = cutBitmap.width
                                height = cutBitmap.height
                            } else {
                                width = cutWidth_px
                                height = cutHeight_px
                            }

                            // A fresh white board of the exact paper size, so every saved tile has
                            // the same dimensions whatever was trimmed.
                            val outputBitmap = Bitmap.createBitmap(cutWidth_px, cutHeight_px, Bitmap.Config.ARGB_8888)
                            outputBitmap.density = Ktx.app.resources.displayMetrics.densityDpi // 像素密度

                            val canvas = Canvas(outputBitmap)
                            canvas.drawColor(Color.WHITE) // 填充白色背景

                            // Centres the trimmed content: a 400 px board holding 300 px of
                            // content gives a left offset of 50.
                            val left = (outputBitmap.width - width) / 2f
                            val top = (outputBitmap.height - height) / 2f
                            canvas.drawBitmap(cutBitmap, left, top, null)

                            // Row, column and the current epoch second go into the name, so the
                            // tiles of one run don't overwrite each other.
                            val fileName =
                                "picture_cutting_optimized_${getFileName(filePath)}_${row}_${column}_${System.currentTimeMillis() / 1000}.png"
                            logD("fileName=${fileName}")
                            val path = outputBitmap.saveExternalSandbox("print_cut", fileName, false)

                            pathList.add(path)
                        }
                    }
                    // Emitted once, after every cell has been saved, not once per tile.
                    emit(Pair(op, pathList))
                }
            }.flowOn(Dispatchers.IO)
                .catch { it.printStackTrace(); Toaster.show(Ktx.app.getString(R.string.operation_failed)) }
                .onStart { loadingChange.showDialog.value = "" }
                .onCompletion { loadingChange.dismissDialog.value = true; System.gc() }
                .collectLatest {
                    // Runs in viewModelScope's context after flowOn, so the LiveData is set with
                    // value rather than postValue.
                    _cuttingResult.value = it
                }
        }
    }

    /**
     * Scans every pixel and tracks the bounding box of pixels that are not exactly Color.WHITE, so
     * anti-aliased near-white pixels count as content. The minimums start at the size and the
     * maximums at 0, so an all-white bitmap leaves minX > maxX and yields null. Content only one
     * pixel wide or tall also yields null, because the check needs strict inequality.
     */
    private fun findNonWhiteRect(bitmap: Bitmap): Rect? {
        val width = bitmap.width
        val height = bitmap.height

        var minX = width
        var minY = height
        var maxX = 0
        var maxY = 0

        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    // 非纯白色像素
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }

        return if (minX < maxX && minY < maxY) Rect(minX, minY, maxX, maxY) else null
    }

    /**
     * 按可用宽高缩放输入的宽高
     */
    fun scaleRectangle(): Pair<Float, Float> {
        // ivAvailableWidth and ivAvailableHeight must be set before calling this; while they are
        // 0, the available area passed on is 0 × 0.
        val pair_relative_available_wh = Pair(ivAvailableWidth.toFloat(), ivAvailableHeight.toFloat())
        val pair_current_real_wh = Pair(inputWidthMM.get(), inputHeightMM.get())

        return DrawingBoardManager.scaleRectangle(pair_relative_available_wh, pair_current_real_wh)
    }

    /**
     * 保存tempInputWidthMM和tempInputHeightMM
     */
    fun saveTempInputWidthMMAndTempInputHeightMM() {
        // Call this before editing begins, so the change check below has a baseline.
        tempInputWidthMM = inputWidthMM.get()
        tempInputHeightMM = inputHeightMM.get()
    }

    /**
     * inputWidthMM和tempInputHeightMM是否改变了？
     */
    fun isInputWidthMMOrTempInputHeightMMChange(): Boolean {
        // Compares whole millimetres only, so 10.4 changed to 10.9 counts as no change, while 10.9
        // changed to 11.0 counts as a change.
        return tempInputWidthMM.toInt() != inputWidthMM.get().toInt() || tempInputHeightMM.toInt() != inputHeightMM.get().toInt()
    }

}
