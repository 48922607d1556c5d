/*
 * Draws one dashed black vertical line over a white fill, along the left edge when direction is 0
 * and along the right edge for any other value. The dash is 5 mm long with a 2 mm gap, converted
 * with UnitManager.mm2px and scaled by DrawingBoardManager.templateMMToDpiMM, and the stroke is 1
 * dp wide.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.UnitManager

/**
 * 防皱的虚线
 */
class AntiWrinkleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    val direction: Int = 0,
) : View(context, attributeSet) {

    /**
     * The dash pattern is computed once at construction, so later changes to templateMMToDpiMM do
     * not affect an existing view.
     */
    private var pathEffect = DashPathEffect(
        floatArrayOf(
            UnitManager.mm2px(5f) * DrawingBoardManager.templateMMToDpiMM,
            UnitManager.mm2px(2f) * DrawingBoardManager.templateMMToDpiMM
        ), 0f
    )

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        pathEffect = this@AntiWrinkleView.pathEffect
        style = Paint.Style.STROKE
        strokeWidth = Ktx.app.dp2px(1.0).toFloat()
    }

    val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt on every draw so it follows the current width and height.
        path.reset()
        if (direction == 0) {
            path.moveTo(0f, 0f)
            path.lineTo(0f, height.toFloat())
        } else {
            path.reset()
            path.moveTo(width.toFloat(), 0f)
            path.lineTo(width.toFloat(), height.toFloat())
        }
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, mPaint)
    }
}
