/*
 * Fills the whole view with a repeating white and light-grey checkerboard that marks transparent
 * areas. The companion's tile builder is also used by ErasePathView to paint its strokes.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 橡皮擦背景：灰白棋盘格，表示透明区域
 */
class EraseBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        // Cells are 8 dp, truncated to whole pixels; at density 2.75, 8 × 2.75 + 0.5 = 22.5
        // becomes 22 px.
        shader = createCheckerboardShader((8 * resources.displayMetrics.density + 0.5f).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    companion object {
        private val LIGHT = Color.WHITE
        private val DARK = Color.parseColor("#D8D8D8")

        /**
         * A repeating 2x2-cell tile: light cells on one diagonal, grey cells on the other.
         */
        fun createCheckerboardShader(cellSize: Int): BitmapShader {
            // A cell size of 0 or less becomes 1 px, so the tile is at least 2x2 px.
            val size = cellSize.coerceAtLeast(1)
            val tile = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(tile)
            canvas.drawColor(LIGHT)
            val dark = Paint().apply { color = DARK }
            // The top-right and bottom-left squares turn grey; with REPEAT tiling, neighbouring
            // tiles carry the pattern on.
            canvas.drawRect(size.toFloat(), 0f, size * 2f, size.toFloat(), dark)
            canvas.drawRect(0f, size.toFloat(), size.toFloat(), size * 2f, dark)
            return BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }
}
