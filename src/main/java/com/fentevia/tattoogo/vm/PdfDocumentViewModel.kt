/*
 * Slices a picture into printable paper-sized tiles, one per cell of a CropCellsView grid, and
 * publishes the saved PNG paths through cuttingResult. The work runs in a flow on the IO
 * dispatcher. It decodes and downscales the image, then maps the on-screen placement of the
 * ImageView relative to the grid view into paper millimetres and then into scaled pixels. Each
 * cell is rendered, trimmed to its non-white content, centred on a blank page and saved. Loading
 * dialogs bracket the flow, and failures surface as a toast instead of a result.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.fileName
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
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

class PdfDocumentViewModel : BaseViewModel() {

    /**
     * Holds the op value passed in, paired with the tile file paths in row-major order, so
     * observers can tell which request produced the list.
     */
    private val _cuttingResult = MutableLiveData<Pair<Int, List<String>>>()
    val cuttingResult: LiveData<Pair<Int, List<String>>> = _cuttingResult

    /**
     * The sizes of img and cropCellsView are read inside the IO flow, so both must already be laid
     * out; scaleFactor shrinks both the source and every tile to keep memory down.
     */
    fun pictureCuttingOptimized(
        pdfInfoBean: PdfInfoBean,
        img: ImageView,
        cropCellsView: CropCellsView,
        op: Int,
        scaleFactor: Float = 0.4f
    ) {

        viewModelScope.launch {
            flow {
                // A missing bitmap ends the flow without emitting, so cuttingResult keeps its old
                // value while the dialog is still shown and dismissed.
                val bitmap = getBitmapFromPath(pdfInfoBean.usePath)

                if (null == bitmap) {
                    return@flow
                }

                // For example, a 2000x3000 source at the default 0.4 becomes 800x1200.
                val bitmapScale = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * scaleFactor).toInt(),
                    (bitmap.height * scaleFactor).toInt(),
                    true
                )

                // One tile is one sheet of paper, whose millimetre size is converted to pixels and
                // then scaled by the same factor as the bitmap.
                val paperSize = PaperManager.getPaperParameter()
                val cropWidthPX = (UnitManager.mm2px(paperSize.first) * scaleFactor).toInt()
                val cropHeightPX = (UnitManager.mm2px(paperSize.second) * scaleFactor).toInt()

                // millimetres of paper per pixel of the crop view
                val mmPerViewPxX = cropCellsView.columns * paperSize.first / cropCellsView.width
                val mmPerViewPxY = cropCellsView.rows * paperSize.second / cropCellsView.height
                // With 4 columns, 210 mm paper and a 420 px wide grid view, each view pixel is 2
                // mm of paper. A 400 px image then leaves a 10 px margin on each side, which is 20
                // mm.
                val leftGapScreenPX =
                    (cropCellsView.width - img.width) / 2f * mmPerViewPxX
                val topGapScreenPX =
                    (cropCellsView.height - img.height) / 2f * mmPerViewPxY
                val leftGapScreenPXScale = UnitManager.mm2px(leftGapScreenPX) * scaleFactor
                val topGapScreenPXScale = UnitManager.mm2px(topGapScreenPX) * scaleFactor
                "leftGapScreenPX -> $leftGapScreenPXScale, topGapScreenPX -> $topGapScreenPXScale".logD()

                // Tells how many cells the image view spans, so the picture is stretched to cover
                // that many sheets.
                val viewCellWidthRatio = img.width / cropCellsView.cellWidth.toFloat()
                val viewCellHeightRatio = img.height / cropCellsView.cellHeight.toFloat()

                "viewCellWidthRatio -> $viewCellWidthRatio, viewCellHeightRatio -> $viewCellHeightRatio".logD()

                //计算图片裁剪缩放比例
                val scaleX: Float = cropWidthPX / bitmapScale.width.toFloat()
                val scaleY: Float = cropHeightPX / bitmapScale.height.toFloat()

                val columns = cropCellsView.columns
                val rows = cropCellsView.rows
                val cutBitmapList = arrayListOf<String>()
                // Rows are the outer loop, so paths are added left to right and then top to
                // bottom.
                for (i in 0 until rows) {
                    for (j in 0 until columns) {

                        val bitmapSource =
                            Bitmap.createBitmap(cropWidthPX, cropHeightPX, Bitmap.Config.ARGB_8888)
                        bitmapSource.density = Ktx.app.resources.displayMetrics.densityDpi

                        val canvas = Canvas(bitmapSource)
                        // 裁剪区域在最终画布中的偏移量
                        val translateX =
                            -UnitManager.mm2px(cropCellsView.cellWidth * mmPerViewPxX)  * j * scaleFactor
                        val translateY =
                            -UnitManager.mm2px(cropCellsView.cellHeight * mmPerViewPxY) * i * scaleFactor
                        "translateX -> $translateX, translateY -> $translateY".logD()

                        canvas.drawColor(Color.WHITE)
                        // The canvas applies these operations in order to the drawn bitmap. It is
                        // scaled to one sheet, enlarged to the number of cells the image spans,
                        // shifted by the view margin, and finally shifted back by the offset of
                        // this cell so that only this cell's sheet lands inside the tile.
                        canvas.save()
                        // 将图像移动到对齐边缘
                        canvas.translate(translateX, translateY)

                       // 移动
                        canvas.translate(leftGapScreenPXScale, topGapScreenPXScale)

                        //view match
                        canvas.scale(viewCellWidthRatio, viewCellHeightRatio)

                        // 缩放
                        canvas.scale(scaleX, scaleY)

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        canvas.drawBitmap(bitmapScale, 0F, 0F, paint)
                        canvas.restore()

                        // Trimming to the drawn content and then re-centring it on a new sheet
                        // centres each tile's content on its page. A tile with no usable content
                        // is kept whole.
                        val nonWhiteRegion = findNonWhiteRect(bitmapSource)
                        val bitmapNonWhite =
                            nonWhiteRegion?.let {
                                Bitmap.createBitmap(bitmapSource,
                                    it.left,
                                    it.top,
                                    it.width(),
                                    it.height()
                                )
                            } ?: bitmapSource


                        // The trimmed piece is never larger than the sheet, so the offsets are
                        // zero or positive.
                        val targetBitmap = Bitmap.createBitmap(cropWidthPX, cropHeightPX, Bitmap.Config.ARGB_8888)
                        targetBitmap.density = Ktx.app.resources.displayMetrics.densityDpi
                        val canvasAdjust = Canvas(targetBitmap)
                        canvasAdjust.drawColor(Color.WHITE)

                        canvasAdjust.drawBitmap(
                            bitmapNonWhite,
                            (cropWidthPX - bitmapNonWhite.width) / 2f,
                            (cropHeightPX - bitmapNonWhite.height) / 2f,
                            null
                        )

                        // The timestamp is in seconds, and the row and column indices are part of
                        // the name, so tiles from one run get distinct names.
                        val time = System.currentTimeMillis() / 1000
                        val fileName = "picture_cutting_optimized_${pdfInfoBean.usePath.fileName}_${i}_${j}_${time}.png"
                        "fileName=$fileName".logD()
                        val path = targetBitmap.saveExternalSandbox(
                            "print_pdf",
                            fileName,
                            false
                        )
                        cutBitmapList.add(path)
                    }
                }
                // A single emission carries every tile path once all tiles have been saved.
                emit(Pair(op, cutBitmapList))
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Any exception from decoding, drawing or saving ends the flow here, so no
                    // partial list is emitted.
                    it.printStackTrace()
                    Toaster.show(Ktx.app.getString(R.string.operation_failed))
                }
                .onStart {
                    loadingChange.showDialog.value = ""
                }
                .onCompletion {
                    // Runs after success, failure or cancellation, so the dialog opened in onStart
                    // is always closed.
                    loadingChange.dismissDialog.value = true
                    System.gc()
                }
                .collectLatest {
                    _cuttingResult.value = it
                }
        }
    }

    // Bounding box of the non-white pixels, or null if there is none
    private fun findNonWhiteRect(bitmap: Bitmap): Rect? {
        val width = bitmap.width
        val height = bitmap.height

        // Starts the minima at the far edge and the maxima at zero, so an all-white bitmap leaves
        // minX greater than maxX and returns null.
        var minX = width
        var maxX = 0
        var minY = height
        var maxY = 0

        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }

        // 如果找到了非白色的像素点
        if (minX < maxX && minY < maxY) {
            // Returns null unless the non-white pixels cover at least two distinct columns and two
            // distinct rows.
            return Rect(minX, minY, maxX, maxY)
        }

        return null
    }
}
