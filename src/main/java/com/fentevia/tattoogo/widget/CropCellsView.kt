/*
 * Shows a grid of columns by rows cells that the user taps to toggle between checked and
 * unchecked. The state lives in checkedStates, indexed [row][column]. Cell pixel sizes are
 * recomputed in onSizeChanged and setColumnsRow, and onDraw, handleTouch and the count methods all
 * rely on them. Each toggle reports the new checked count to OnCropCellListener and triggers a
 * redraw. Checked cells get the translucent fill and the checked icon, unchecked cells the darker
 * fill, and dashed lines mark the cell borders.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import kotlin.math.max

/**
 * 可裁切的 view
 */
class CropCellsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0,
) :
    View(context, attributeSet, defStyle) {
    // 画笔
    private val paint: Paint = Paint().apply {
        // Fill colour is set per cell inside onDraw before each rectangle is drawn.
        style = Paint.Style.FILL
    }
    private val dashedPaint = Paint().apply {
        color = Ktx.app.getColor(R.color.color_64dfd5)
        style = Paint.Style.STROKE
        // Roughly 1 dp, plus 0.5 px so the stroke never rounds down on low-density screens.
        strokeWidth = 1 * resources.displayMetrics.density + 0.5f
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    // 横竖格子数
    // Callers read these both as properties and through getColumns()/getRows().
    @get:JvmName("getColumnsValue")
    var columns = 3
    /**
     * setColumnsRow changes both counts together with the cell sizes and the state array, keeping
     * all three consistent.
     */
    @get:JvmName("getRowsValue")
    var rows = 3

    fun getColumns(): Int = columns

    fun getRows(): Int = rows

    // 存储每个格子的点击状态
    var checkedStates = Array(rows) { BooleanArray(columns) { true } }

    // 每个格子的宽高
    var cellWidth = 0
    var cellHeight = 0

    private var checkedBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_checked)
    private var uncheckedBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_unchecked)
    /**
     * Icon edge length in pixels; the icon is scaled to this square whatever the cell size.
     */
    private var bitmapSize = Ktx.app.dp2px(21.0)

    private var callback: OnCropCellListener? = null

    fun setCallback(callback: OnCropCellListener?) {
        this.callback = callback
    }

    private var checkedColor = Ktx.app.getColor(R.color.color_translucent)
    private var uncheckedColor = Ktx.app.getColor(R.color.black_color_25)

    /**
     * When false, the icons are hidden and taps are ignored; setSelectable also redraws the view.
     */
    @set:JvmName("setSelectableValue")
    var selectable = true

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        invalidate()
    }

    init {
        setOnTouchListener { _, event ->
            handleTouch(event)
        }

    }

    /**
     * Integer division leaves any remainder unused, e.g. a width of 1000 with 3 columns gives
     * cells 333 px wide and a 1 px strip on the right.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 计算每个格子的宽高
        cellWidth = w / columns
        cellHeight = h / rows
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (column in 0 until columns) {
            for (row in 0 until rows) {
                val left = column * cellWidth
                val top = row * cellHeight
                val right = left + cellWidth
                val bottom = top + cellHeight

                // The array is read as [row][column].
                if (checkedStates[row][column])
                    paint.color = checkedColor
                else
                    paint.color = uncheckedColor
                // 绘制双色矩形
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)

                // 绘制图片
                val bitmap = if (checkedStates[row][column]) checkedBitmap else uncheckedBitmap

                // 计算图片的绘制位置
                val outLeft = right - bitmapSize - cellWidth * 0.1f
                val outTop = top + cellWidth * 0.1f
                val dstRect = Rect(outLeft.toInt(), outTop.toInt(),
                    (outLeft + bitmapSize).toInt(), (outTop + bitmapSize).toInt())

                // 绘制图片均可选
                if (selectable) canvas.drawBitmap(bitmap, null, dstRect, null)
            }
        }
        // Draws columns + 1 lines, edges included; the first and last are moved inward by one
        // stroke width so they are not clipped at the view border.
        for (i in 0..columns) {
            var x = i * cellWidth.toFloat()
            if (x <= 0) x += dashedPaint.strokeWidth
            else if(i == columns) x -= dashedPaint.strokeWidth
            canvas.drawLine(x, 0f, x, height.toFloat(), dashedPaint)
        }
        for (i in 0..rows) {
            var y = i * cellHeight.toFloat()
            if (y <= 0) y += dashedPaint.strokeWidth
            else if(i == rows) y -= dashedPaint.strokeWidth
            canvas.drawLine(0f, y, width.toFloat(), y, dashedPaint)
        }


    }

    /**
     * Returns true only on a down event that toggles a cell; a tap in the leftover strip beyond
     * the last full cell maps to an index equal to columns or rows and is ignored.
     */
    private fun handleTouch(event: MotionEvent):Boolean {
        if (selectable && event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val column = (x / cellWidth).toInt()
            val row = (y / cellHeight).toInt()

            if (column in 0 until columns && row in 0 until rows) {
                checkedStates[row][column] = !checkedStates[row][column]
                callback?.onSelectCount(getCheckedCount())
                invalidate()
                return true
            }
        }
        return false
    }

    /**
     * 正在呗选择的格子数
     */
    @get:JvmName("getCheckedCountValue")
    val checkedCount: Int
        get() = getCheckedCount()

    /**
     * Scans every cell on each call, so the cost grows with rows times columns.
     */
    fun getCheckedCount(): Int {
        var count = 0
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                if (checkedStates[row][column]) {
                    ++count
                }
            }
        }
        return count
    }

    /**
     * 重置行列数
     * @param colCount 横向渠道的数值
     * @param rowCount 纵向渠道的数值
     */
    fun setColumnsRow(colCount: Int, rowCount: Int) {
        // Counts below 1 become 1, which keeps the later divisions safe. If the view has no size
        // yet, the cell sizes are 0 until onSizeChanged runs.
        this.columns =  max(colCount, 1)
        this.rows = max(rowCount, 1)
        // 计算每个格子的宽高
        cellWidth = width / this.columns
        cellHeight = height / this.rows

        // 重置数组状态为全是选择状态
        checkedStates = Array(this.rows) { BooleanArray(this.columns) { true } }
        invalidate()
    }

    fun isCellSelected(row: Int, column: Int): Boolean {
        // Out-of-range indices return false instead of throwing.
        if (row < 0 || row >= rows || column < 0 || column >= columns) {
            return false
        }
        return checkedStates[row][column]
    }

}
