/*
 * Records finger strokes as paths that can be undone and redone, draws them with EraseBgView's
 * checkerboard shader, and can export them as a mask. onTouchEvent builds currentPath from finger
 * down to finger up. It then stores the path with its stroke width in pathsList and clears the
 * redo list. revoke and restore move the last path between pathsList and restorePathList. After
 * each of these changes the callback receives the lists, and getBitmap redraws the same paths in
 * black at the view's size.
 */
package com.fentevia.tattoogo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 橡皮擦路径：记录手指划过的路径，可撤销/还原；
 * getBitmap 给出同尺寸的透明图，被擦区域为不透明黑色。
 */
class ErasePathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 已画的路径（可撤销）
    private val pathsList = mutableListOf<PathDrawInfoBean>()
    // 撤销掉的路径（可还原），画新路径时清空
    private val restorePathList = mutableListOf<PathDrawInfoBean>()

    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Defaults to 15 dp; each finished path keeps the width it was drawn with.
     */
    private var strokeWidth = 15 * resources.displayMetrics.density

    private var callback: OnErasePathListener? = null

    // On screen the erased strokes show the checkerboard, i.e. the picture looks cut away there.
    private val showPaint = strokePaint().apply {
        // Uses the same 8 dp cell formula as EraseBgView, so the erased strokes match that
        // background's pattern.
        shader = EraseBgView.createCheckerboardShader((8 * resources.displayMetrics.density + 0.5f).toInt())
    }
    private val maskPaint = strokePaint().apply {
        // Black round-capped strokes on transparent pixels form the mask returned by getBitmap.
        color = Color.BLACK
    }

    private fun strokePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun setCallback(callback: OnErasePathListener?) {
        this.callback = callback
    }

    /**
     * Width for the next strokes; strokes already drawn keep theirs.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    /**
     * 撤销最后一笔
     */
    fun revoke() {
        if (pathsList.isEmpty()) return
        // Example: with strokes A, B and C, revoke moves C to the redo list and a second revoke
        // moves B; restore then brings back B first.
        restorePathList.add(pathsList.removeAt(pathsList.lastIndex))
        notifyPaths()
        invalidate()
    }

    /**
     * 还原最后撤销的一笔
     */
    fun restore() {
        if (restorePathList.isEmpty()) return
        pathsList.add(restorePathList.removeAt(restorePathList.lastIndex))
        notifyPaths()
        invalidate()
    }

    /**
     * The strokes in opaque black on a transparent bitmap of this view's size; null before layout.
     */
    fun getBitmap(): Bitmap? {
        // Bitmap.createBitmap rejects a size of 0, so a view that is not laid out returns null.
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A stroke still in progress is included too, drawn at the current width.
        drawPaths(canvas, maskPaint)
        return bitmap
    }

    private fun notifyPaths() {
        // Revoke works on the drawn paths, restore on the revoked ones.
        callback?.onPaths(pathsList, restorePathList, pathsList)
    }

    private fun drawPaths(canvas: Canvas, paint: Paint) {
        for (info in pathsList) {
            // The width is set for each path because one paint is shared by every stroke.
            paint.strokeWidth = info.strokeWidth
            canvas.drawPath(info.path, paint)
        }
        currentPath?.let {
            // The unfinished path uses the current width, which is the width it is stored with
            // when the finger lifts.
            paint.strokeWidth = strokeWidth
            canvas.drawPath(it, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPaths(canvas, showPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking the drag away in the middle of a stroke.
                parent?.requestDisallowInterceptTouchEvent(true)
                currentPath = Path().apply {
                    moveTo(x, y)
                    // A tap with no move still leaves a dot.
                    lineTo(x + 0.1f, y + 0.1f)
                }
                lastX = x
                lastY = y
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                currentPath?.let {
                    // Curves through the previous point to the midpoint between the old and new
                    // points; for example, last (0,0) and now (10,4) give control (0,0) and end
                    // (5,2).
                    it.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                    lastX = x
                    lastY = y
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                currentPath?.let {
                    // Each move only reaches a midpoint, so this line finishes the stroke at the
                    // exact lift point.
                    it.lineTo(x, y)
                    pathsList.add(PathDrawInfoBean(it, strokeWidth))
                    // A new stroke discards everything that could still have been restored.
                    restorePathList.clear()
                    currentPath = null
                    notifyPaths()
                    invalidate()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled stroke is dropped without being stored or reported to the callback.
                currentPath = null
                invalidate()
            }
        }
        return true
    }
}
