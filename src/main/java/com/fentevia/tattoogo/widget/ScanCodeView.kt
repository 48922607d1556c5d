/*
 * Draws a square scan window centred in the view, a translucent mask over everything outside it, a
 * thin outline, four corner brackets and a line image that sweeps from the top of the window to
 * the bottom. Colours, sizes, the sweep duration and the line image come from styled attributes,
 * with dp-based defaults. onSizeChanged fixes scanRect, and onDraw draws nothing until it has a
 * size. Attaching starts a ValueAnimator that writes lineFraction and invalidates on every frame,
 * and detaching cancels it. startScan and stopScan can also be called directly.
 */
package com.fentevia.tattoogo.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import com.fentevia.tattoogo.R

/**
 * 扫码框：中间方形扫描区，外面半透明遮罩，四角边框，以及上下往复移动的扫描线
 */
class ScanCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Scales every dp default below and the 2 dp fallback height of the scan line; at density 3,
     * for example, scanWidth starts at 720 px.
     */
    private val density = resources.displayMetrics.density

    private var bgColor = Color.parseColor("#80000000")
    private var borderColor = Color.WHITE
    private var borderLength = 20 * density
    private var borderWidth = 4 * density
    /**
     * Sweep time in milliseconds for one pass of the line; startScan raises zero or negative
     * values to 1 ms.
     */
    private var duration = 2000
    private var scanImage: Drawable? = null
    private var rectColor = Color.WHITE
    private var rectWidth = 1 * density
    private var scanWidth = 240 * density

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * 扫描区域（相对本 view），布局后才有值
     */
    val scanRect = Rect()

    // 0..1, position of the scan line from the top to the bottom of scanRect
    private var lineFraction = 0f
    private var animator: ValueAnimator? = null

    /**
     * Each attribute falls back to the default above when it is absent, and a view built from code
     * with no attrs keeps all the defaults.
     */
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ScanCodeView, defStyleAttr, 0)
            bgColor = a.getColor(R.styleable.ScanCodeView_scan_bg_color, bgColor)
            borderColor = a.getColor(R.styleable.ScanCodeView_scan_border_color, borderColor)
            borderLength = a.getDimension(R.styleable.ScanCodeView_scan_border_length, borderLength)
            borderWidth = a.getDimension(R.styleable.ScanCodeView_scan_border_width, borderWidth)
            duration = a.getInt(R.styleable.ScanCodeView_scan_duration, duration)
            val imageRes = a.getResourceId(R.styleable.ScanCodeView_scan_image, 0)
            if (imageRes != 0) scanImage = AppCompatResources.getDrawable(context, imageRes)
            rectColor = a.getColor(R.styleable.ScanCodeView_scan_rect_color, rectColor)
            rectWidth = a.getDimension(R.styleable.ScanCodeView_scan_rect_width, rectWidth)
            scanWidth = a.getDimension(R.styleable.ScanCodeView_scan_width, scanWidth)
            a.recycle()
        }
        // Covers both a missing scan_image attribute and a missing attrs set, so onDraw normally
        // has a line to draw.
        if (scanImage == null) {
            scanImage = AppCompatResources.getDrawable(context, R.drawable.qrcode_default_scan_line)
        }
        bgPaint.color = bgColor
        borderPaint.color = borderColor
        rectPaint.color = rectColor
        rectPaint.strokeWidth = rectWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The square is centred and never larger than the view.
        val size = minOf(scanWidth.toInt(), w, h)
        val left = (w - size) / 2
        val top = (h - size) / 2
        // The same Rect instance is reused, so callers holding scanRect see the new bounds after
        // each size change.
        scanRect.set(left, top, left + size, top + size)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScan()
    }

    override fun onDetachedFromWindow() {
        stopScan()
        super.onDetachedFromWindow()
    }

    fun startScan() {
        // Guards against a second animator, since the view calls this on every attach and callers
        // may call it too.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@ScanCodeView.duration.toLong().coerceAtLeast(1)
            repeatCount = ValueAnimator.INFINITE
            // RESTART sends the line straight back to the top after each pass rather than
            // reversing it.
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                lineFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopScan() {
        // Clearing the field lets a later startScan, such as on the next attach, build a fresh
        // animator.
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the first layout scanRect is empty, so nothing is drawn.
        if (scanRect.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()
        val r = scanRect
        // 遮罩：扫描区上下左右四块
        canvas.drawRect(0f, 0f, w, r.top.toFloat(), bgPaint)
        canvas.drawRect(0f, r.bottom.toFloat(), w, h, bgPaint)
        canvas.drawRect(0f, r.top.toFloat(), r.left.toFloat(), r.bottom.toFloat(), bgPaint)
        canvas.drawRect(r.right.toFloat(), r.top.toFloat(), w, r.bottom.toFloat(), bgPaint)
        // 扫描区外框
        if (rectWidth > 0) canvas.drawRect(r, rectPaint)
        // 四角
        val l = r.left.toFloat()
        val t = r.top.toFloat()
        val rt = r.right.toFloat()
        val b = r.bottom.toFloat()
        val len = borderLength
        val bw = borderWidth
        // Each corner is two filled bars drawn inside the window edges, one borderLength long and
        // borderWidth thick horizontally and one the same vertically; at density 3 that is 60 by
        // 12 px.
        canvas.drawRect(l, t, l + len, t + bw, borderPaint)
        canvas.drawRect(l, t, l + bw, t + len, borderPaint)
        canvas.drawRect(rt - len, t, rt, t + bw, borderPaint)
        canvas.drawRect(rt - bw, t, rt, t + len, borderPaint)
        canvas.drawRect(l, b - bw, l + len, b, borderPaint)
        canvas.drawRect(l, b - len, l + bw, b, borderPaint)
        canvas.drawRect(rt - len, b - bw, rt, b, borderPaint)
        canvas.drawRect(rt - bw, b - len, rt, b, borderPaint)
        // 扫描线
        scanImage?.let { line ->
            val lineHeight = if (line.intrinsicHeight > 0) line.intrinsicHeight else (2 * density).toInt()
            // The line travels height minus lineHeight, so it stays inside the window; with a 720
            // px window, a 6 px line and a fraction of 0.5, y is 600 + 357 = 957.
            val y = r.top + ((r.height() - lineHeight) * lineFraction).toInt()
            line.setBounds(r.left, y, r.right, y + lineHeight)
            line.draw(canvas)
        }
    }
}
