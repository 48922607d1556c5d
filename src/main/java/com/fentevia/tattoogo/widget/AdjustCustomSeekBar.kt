/*
 * Draws a horizontal slider whose stored progress runs from 0 to 100 but is exposed through
 * getProgress and setProgress shifted by 50, so callers see -50 to 50 with 0 at the centre. onDraw
 * paints a background track, a centre tick, a filled segment from the centre to the thumb, and a
 * two-circle thumb. Dragging maps the touch x onto the track, stores the clamped progress, reports
 * it through a SeekBar listener with a null SeekBar argument, and redraws.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import kotlin.math.max
import kotlin.math.min

class AdjustCustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    // 背景线画笔
    private val backgroundLinePaint: Paint = Paint().apply {
        color = Ktx.app.getColor(R.color.color_d8d8d8)
        strokeWidth = Ktx.app.dp2px(3.5).toFloat()
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    // 进度线画笔
    private val progressLinePaint: Paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = Ktx.app.dp2px(3.5).toFloat()
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    // 中心点画笔
    private val centerPointPaint: Paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = Ktx.app.dp2px(3.0).toFloat()
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    // 外圆（滑块）画笔
    private val thumbPaint: Paint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
    }

    // 内圆（滑块内部）画笔
    private val insideThumbPaint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    // 最大进度值
    private var maxProgress: Float = 100f

    // 最小进度值
    private var minProgress: Float = 0f

    // 内圆半径
    private var insideThumbRadius: Float = Ktx.app.dp2px(5.75).toFloat()

    // 当前进度值
    private var progress: Float = 50f

    // 外圆半径
    private var outsideThumbRadius: Float = Ktx.app.dp2px(8.75).toFloat()

    // 监听器
    private var callback: SeekBar.OnSeekBarChangeListener? = null

    fun setCallback(callback: SeekBar.OnSeekBarChangeListener?) {
        this.callback = callback
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        val centerX = width / 2f
        // The track is inset by the outer thumb radius at each end so the thumb circle stays
        // inside the view at 0 and 100; progressX maps stored progress linearly onto startX..endX,
        // so 50 lands on the centre and the progress line has zero length.
        val startX = outsideThumbRadius
        val endX = width - outsideThumbRadius

        // 绘制背景线
        canvas.drawLine(startX, centerY, endX, centerY, backgroundLinePaint)

        // 绘制中心点
        canvas.drawLine(
            centerX, centerY - dp2px(3.5f),
            centerX, centerY + dp2px(3.5f),
            centerPointPaint
        )

        // 计算当前进度的像素位置
        val progressX = startX + (progress / maxProgress) * (endX - startX)

        // 绘制进度线
        canvas.drawLine(centerX, centerY, progressX, centerY, progressLinePaint)

        // 绘制滑块外圆
        canvas.drawCircle(progressX, centerY, outsideThumbRadius, thumbPaint)

        // 绘制滑块内圆
        canvas.drawCircle(progressX, centerY, insideThumbRadius, insideThumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val startX = outsideThumbRadius
        val endX = width - outsideThumbRadius

        when (event?.action) {
            // A press alone only signals the start of tracking; progress changes only on
            // ACTION_MOVE.
            MotionEvent.ACTION_DOWN -> {
                // 开始拖拽
                callback?.onStartTrackingTouch(null)
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算触摸位置对应的进度值
                val touchX = event.x
                // Example: with startX 20 and endX 220, touchX 70 gives ratio 0.25, stored
                // progress 25, and the listener receives -25; touches past either end clamp to 0
                // or 100, reported as -50 or 50.
                val progressRatio = (touchX - startX) / (endX - startX)
                val newProgress = min(
                    max(progressRatio * maxProgress, minProgress),
                    maxProgress
                )

                // 更新进度
                progress = newProgress
                callback?.onProgressChanged(null, getProgress().toInt(), true)

                // 重绘
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                callback?.onStopTrackingTouch(null)
            }
        }

        // Every event is consumed, including a null one, which matches no branch, so this view
        // keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Takes a centred value and adds 50 before clamping, so setProgress(60) stores 100 and
     * getProgress then returns 50; it redraws but does not call the listener.
     */
    fun setProgress(progress: Float) {
        this.progress = min(max(progress + 50f, minProgress), maxProgress)
        invalidate()
    }

    fun getProgress(): Float = progress - 50f
}
