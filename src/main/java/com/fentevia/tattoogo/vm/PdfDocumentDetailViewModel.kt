/*
 * Renders a PDF into per-page PNG files and builds paper-sized print preview images from a
 * PdfInfoBean's image. loadPdf creates pdfUtil on an IO coroutine, saves each page and posts the
 * paths to pathListLiveData. The preview builders read the paper size from PaperManager and
 * convert it to pixels with UnitManager.mm2px. printPreviewDefault places the whole image on one
 * sheet, printPreviewEqualCut splits it into an even grid, and pictureCutting tiles it across
 * sheets using the size-cut parameters. pdfUtil is assigned only inside loadPdf's coroutine, so
 * the page count and size getters and release need it to have run first.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.fileName
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.util.BitmapUtils
import com.fentevia.tattoogo.util.PdfUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PdfDocumentDetailViewModel : BaseViewModel() {


    // pdf内容图
    val pathListLiveData = MutableLiveData<ArrayList<String>>()

    // 打印预览图
    val printPreviewLiveData = MutableLiveData<ArrayList<String>>()

    // 刷新全部
    val freshAllLiveData = MutableLiveData<Boolean>()
    // 刷新当前页
    val freshCurLiveData = MutableLiveData<Boolean>()

    /**
     * Until loadPdf's coroutine assigns this, any getter or release throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfUtil: PdfUtils

    /**
     * Preview images go in this sandbox folder, apart from the "print_pdf" folder that holds the
     * page renders.
     */
    private val PREVIEW_FILE_DIR = "thum"

    fun loadPdf(path: String) {
        // Rendering and file writes run on Dispatchers.IO, so the result is delivered with
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            pdfUtil = PdfUtils(path)
            val result = ArrayList<String>()
            // This reads pdfUtil, so it must follow the assignment above.
            val size = getPageCount()

            for (index in 0 until size) {
                val bitmap = pdfUtil.pdfToImage(index)
                // The name is the epoch seconds plus the page index, so two loads within the same
                // second reuse the same names for the same pages.
                val fileName = "pdf_${System.currentTimeMillis() / 1000}_${index}.png"
                val imgPath =
                    bitmap!!.saveExternalSandbox("print_pdf", fileName)
                // 保存后立即回收
                bitmap.recycle()
                result.add(imgPath)
            }
            // The list is posted once, after every page is saved, so observers never see a partial
            // list.
            pathListLiveData.postValue(result)
        }
    }

    fun filterLineArt(
        pdfInfoBeanMap: MutableMap<Int, PdfInfoBean>,
        newLineArtDetail: Int,
        newLineArtClean: Int,
        newLineArtWidth: Int,
    ) {
        // With an empty map no coroutine is launched.
        if (pdfInfoBeanMap.isEmpty()) return

        viewModelScope.launch {
            // The helper object is called through its invoke operator with the launched
            // CoroutineScope as the argument.
            FilterLineArtCoroutine(
                pdfInfoBeanMap,
                newLineArtDetail,
                newLineArtClean,
                newLineArtWidth,
                this@PdfDocumentDetailViewModel,
            )(this)
        }
    }

    fun getPageCount(): Int {
        return pdfUtil.getPdfPagesCount()
    }

    fun getSinglePicWidthPx(): Int {
        return pdfUtil.getSinglePicWidthPx()
    }

    fun getSinglePicHeightPx(): Int {
        return pdfUtil.getSinglePicHeightPx()
    }

    fun release() {
        pdfUtil.close()
    }

    // 裁切
    fun crop(
        cropPoint: FloatArray,
        list: ArrayList<PdfInfoBean>,
        applyAll: Boolean,
    ) {
        viewModelScope.launch {
            // This runs on viewModelScope's default main dispatcher, not on IO.
            cropCoroutine(list, cropPoint, applyAll)
        }
    }

    // 打印预览
    fun printPreview(pdfInfoBeanMap: MutableMap<Int, PdfInfoBean>) {
        viewModelScope.launch {
            printPreviewCollect(
                pdfInfoBeanMap,
                this@PdfDocumentDetailViewModel
            )
        }
    }

    internal fun printPreviewDefault(
        it: PdfInfoBean
    ): String {
        // first and second are the paper width and height, passed to mm2px as millimetres.
        val paperParameter = PaperManager.getPaperParameter()
        // 实际长宽(px)
        val realPaperWidthPx = UnitManager.mm2px(paperParameter.first).toInt()
        val realPaperHeightPx = UnitManager.mm2px(paperParameter.second).toInt()

        // 解码
        val bitmap = BitmapFactory.decodeFile(it.usePath)
        // 居中，等比例缩放padding到指定长宽
        val bitmapR = BitmapUtils.createCenteredBitmap(
            realPaperWidthPx, realPaperHeightPx, bitmap!!
        )

        // Names are keyed by the bean's position, so different pages saved in the same second do
        // not collide.
        val fileName = "pdf_print_preview_${System.currentTimeMillis() / 1000}_${it.position}.png"
        return bitmapR.saveExternalSandbox(PREVIEW_FILE_DIR, fileName)
    }

    // 返回多个打印预览图的路径
    internal suspend fun printPreviewSizeCut(
        it: PdfInfoBean
    ): ArrayList<String> {
        return it.pictureCutting()
    }

    // 返回多个打印预览图的路径
    suspend fun PdfInfoBean.pictureCutting(
    ): ArrayList<String> {
        val path = this.usePath
        val vpWidthCm = this.sizeCutParParamBean.imgWidth
        val vpHeightCm = this.sizeCutParParamBean.imgHeight
        val ccCol = this.sizeCutParParamBean.cropCellsColumns
        val ccRow = this.sizeCutParParamBean.cropCellsRows
        val ccWidthCm = this.sizeCutParParamBean.cropCellsWidth
        val ccHeightCm = this.sizeCutParParamBean.cropCellsHeight
        val ccCellWidthCm = this.sizeCutParParamBean.cropCellsCellWidth
        val ccCellHeightCm = this.sizeCutParParamBean.cropCellsCellHeight

        val bitmap = path.getBitmapFromPath() ?: return ArrayList()


        val paperParameter = PaperManager.getPaperParameter()

        // This is paper length per grid unit. For example, 2 columns × 210 across a grid 20 wide
        // gives 21.
        val paperSourceWidthCm = ccCol * paperParameter.first / ccWidthCm
        val paperSourceHeightCm = ccRow * paperParameter.second / ccHeightCm

        // 视觉切割-》图片，到纸张（目标图），到屏幕尺寸
        val leftGapCm = (ccWidthCm - vpWidthCm) / 2f
        val topGapCm = (ccHeightCm - vpHeightCm) / 2f

        // The gap is scaled into paper units and then converted to pixels, because the canvas
        // works in paper pixels.
        val leftGapScreenPX = UnitManager.mm2px(leftGapCm * paperSourceWidthCm)
        val topGapScreenPX = UnitManager.mm2px(topGapCm * paperSourceHeightCm)
        "leftGapScreenPX -> $leftGapScreenPX, topGapScreenPX -> $topGapScreenPX".logD()

        // 视觉切割-》图片，到屏幕尺寸
        val viewCellWidthRatio = vpWidthCm / ccCellWidthCm.toFloat()
        val viewCellHeightRatio = vpHeightCm / ccCellHeightCm.toFloat()
        "viewCellWidthRatio -> $viewCellWidthRatio, viewCellHeightRatio -> $viewCellHeightRatio".logD()


        // 实际长宽(px)
        val realPaperWidthPx = UnitManager.mm2px(paperParameter.first).toInt()
        val realPaperHeightPx = UnitManager.mm2px(paperParameter.second).toInt()

        // bitmap 转图片尺寸到打印纸尺寸需要的比例，需要拉伸到打印纸尺寸
        val scaleX = realPaperWidthPx.toFloat() / bitmap.width
        val scaleY = realPaperHeightPx.toFloat() / bitmap.height

        val listRes = ArrayList<String>()

        // Each grid cell becomes one sheet, added row by row, so listRes holds row 0's columns
        // first.
        for (row in 0 until ccRow) {
            for (col in 0 until ccCol) {
                // 实际画纸
                var actualCanvas = Bitmap.createBitmap(
                    realPaperWidthPx,
                    realPaperHeightPx, Bitmap.Config.ARGB_8888
                )
                actualCanvas.density = Ktx.app.resources.displayMetrics.densityDpi

                val canvas = Canvas(actualCanvas)

                // 当前切割块在画布上的绘制位置
                val translateXInit = -(UnitManager.mm2px(ccCellWidthCm * paperSourceWidthCm) * col)

                val translateYInit = -(UnitManager.mm2px(ccCellHeightCm * paperSourceHeightCm) * row)

                "translateX -> $translateXInit, translateY -> $translateYInit".logD()

                // The white fill matters because findNonWhiteRect treats exact white as empty.
                canvas.drawColor(Color.WHITE)
                canvas.save()

                // 平移到当前切割块
                canvas.translate(translateXInit, translateYInit)

                // 操作原图全局
                canvas.translate(leftGapScreenPX, topGapScreenPX)

                // Canvas applies the last transform to the content first. The bitmap is stretched
                // to one sheet, resized by the cell ratio, offset by the centring gap, and then
                // shifted so only this cell's region falls on the sheet.
                canvas.scale(viewCellWidthRatio, viewCellHeightRatio)

                // canvas 缩放图片尺寸到打印纸尺寸
                canvas.scale(scaleX, scaleY)

                canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

                canvas.restore()

                // The sheet is trimmed to its non-white bounds. When the result is null (blank, or
                // content only one pixel wide or tall), the full sheet is kept.
                val croppedBitmapRect = actualCanvas.findNonWhiteRect()
                croppedBitmapRect?.let {
                    actualCanvas = Bitmap.createBitmap(
                        actualCanvas,
                        croppedBitmapRect.left,
                        croppedBitmapRect.top,
                        croppedBitmapRect.width(),
                        croppedBitmapRect.height()
                    )
                }

                // The trimmed content is re-centred on a fresh white sheet. For example, 1000 px
                // of content on a 2480 px sheet starts at x = 740.
                val newImg = Bitmap.createBitmap(
                    realPaperWidthPx,
                    realPaperHeightPx, Bitmap.Config.ARGB_8888
                )
                newImg.density = Ktx.app.resources.displayMetrics.densityDpi
                val newCanvas = Canvas(newImg)
                newCanvas.drawColor(Color.WHITE)
                newCanvas.drawBitmap(
                    actualCanvas,
                    (realPaperWidthPx - actualCanvas.width) / 2f,
                    (realPaperHeightPx - actualCanvas.height) / 2f,
                    null
                )


                val fileName =
                    "pdf_print_preview_${path.fileName}_${row}_${col}_${System.currentTimeMillis() / 1000}.png"

                "fileName=$fileName".logD()

                listRes.add(newImg.saveExternalSandbox(PREVIEW_FILE_DIR, fileName, fileExistsSkip = false))

            }

        }

        return listRes

    }

    // 返回多个打印预览图的路径
    internal fun printPreviewEqualCut(
        it: PdfInfoBean
    ): ArrayList<String> {
        val paperParameter = PaperManager.getPaperParameter()
        // 实际长宽(px)
        val realPaperWidthPx = UnitManager.mm2px(paperParameter.first).toInt()
        val realPaperHeightPx = UnitManager.mm2px(paperParameter.second).toInt()

        // 解码
        val bitmap = BitmapFactory.decodeFile(it.usePath)

        // rowCount is passed as the row count and columnCount as the column count.
        val bitmaps = cutBitmapIntoGrid(
            bitmap!!,
            it.equalCutParParamBean.rowCount,
            it.equalCutParParamBean.columnCount,
            realPaperWidthPx,
            realPaperHeightPx
        )

        val listRes = ArrayList<String>()

        bitmaps.forEachIndexed { index, bitmap ->
            val fileName = "pdf_print_preview_${System.currentTimeMillis() / 1000}_${it.position}_${index}.png"
            // The index counts the bitmaps actually produced, so skipped or failed cells shift the
            // later indices.
            listRes.add(bitmap.saveExternalSandbox(PREVIEW_FILE_DIR, fileName))
        }

        return listRes
    }

    /**
     * 将Bitmap按照指定的行数和列数切割成多个Bitmap，并扩展到指定画布尺寸
     *
     * @param originalBitmap 原始图片
     * @param horizontalLines 横向切割线数量（行数）
     * @param verticalLines 竖向切割线数量（列数）
     * @param canvasWidth 画布宽度
     * @param canvasHeight 画布高度
     * @return 切割得到的Bitmap列表
     */
    private fun cutBitmapIntoGrid(
        originalBitmap: Bitmap,
        horizontalLines: Int,
        verticalLines: Int,
        canvasWidth: Int,
        canvasHeight: Int
    ): List<Bitmap> {
        val resultBitmaps = mutableListOf<Bitmap>()

        // 获取原始图片尺寸
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        "开始切割图片: ${originalWidth}x${originalHeight} -> ${horizontalLines}x${verticalLines}".logD()
        "画布尺寸: ${canvasWidth}x${canvasHeight}".logD()

        // 计算每个切割块的基础尺寸（像素）
        val baseChunkWidthPx = originalWidth / verticalLines
        val baseChunkHeightPx = originalHeight / horizontalLines

        "每个切割块尺寸: ${baseChunkWidthPx}x${baseChunkHeightPx}".logD()

        // 循环切割图片
        for (row in 0 until horizontalLines) {
            for (col in 0 until verticalLines) {
                // 计算当前切割块的起始坐标
                val startX = col * baseChunkWidthPx
                val startY = row * baseChunkHeightPx
                // 计算当前切割块的结束坐标（考虑边界情况）
                val endX = minOf(startX + baseChunkWidthPx, originalWidth)
                val endY = minOf(startY + baseChunkHeightPx, originalHeight)

                // A failure in one cell is logged, the cell is left out, and the loop continues,
                // so the list can be shorter than rows × columns.
                try {
                    // 确保坐标有效
                    if (endX > startX && endY > startY) {
                        val cellWidth = endX - startX
                        val cellHeight = endY - startY

                        // 从原始图片中裁剪出当前块
                        val croppedBitmap = Bitmap.createBitmap(
                            originalBitmap, startX, startY,
                            cellWidth, cellHeight
                        )

                        // 将裁剪的图片放置到画布中央
                        val canvasBitmap = BitmapUtils.createCenteredBitmap(
                            canvasWidth, canvasHeight, croppedBitmap
                        )

                        // 添加到结果列表
                        resultBitmaps.add(canvasBitmap)

                        // The crop is recycled once its centred sheet exists, which keeps only one
                        // intermediate bitmap per cell.
                        croppedBitmap.recycle()

                        "切割图片 ${row + 1}-${col + 1}: ${cellWidth}x${cellHeight} -> 画布${canvasWidth}x${canvasHeight}".logD()
                    } else {
                        "无效的切割区域: ${endX - startX}x${endY - startY}".logD()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "切割图片失败 ${row + 1}-${col + 1}: ${e.message}".logD()
                }
            }
        }

        "切割完成，共生成 ${resultBitmaps.size} 张图片".logD()
        return resultBitmaps
    }

    /**
     * 找到非白色内容的矩形边界
     *
     * @return Rect 内容边界矩形，没有有效内容时为 null
     */
    private fun Bitmap.findNonWhiteRect(): Rect? {
        // The minimums start at the far edges and the maximums at 0, so the first non-white pixel
        // sets both.
        var minX = width
        var minY = height
        var maxX = 0
        var maxY = 0

        // Every pixel is read with getPixel, so the cost grows with the sheet's area.
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = getPixel(x, y)

                // Only exact opaque white is skipped, so near-white or transparent pixels count as
                // content.
                if (pixel != Color.WHITE) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }

        // A box is returned only when the content spans more than one column and more than one
        // row. Otherwise the result is null.
        return if (minX < maxX && minY < maxY) {
            Rect(minX, minY, maxX, maxY)
        } else {
            null
        }
    }

}
