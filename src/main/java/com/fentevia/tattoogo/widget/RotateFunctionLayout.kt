/*
 * Vertical panel of rotation tools: a hide icon plus clockwise, counterclockwise, horizontal-flip
 * and vertical-flip views, each forwarding its tap to the matching listener method. It extends
 * ShapeLinearLayout so that its white background shape is built in code rather than taken from a
 * drawable resource.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutRotateFunctionBinding

class RotateFunctionLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeLinearLayout(context, attr, defStyleAttr) {

    var binding: LayoutRotateFunctionBinding

    private var callback: OnRotateFunctionListener? = null

    fun setCallback(callback: OnRotateFunctionListener?) {
        this.callback = callback
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.layout_rotate_function,
            this, true)

        // The icon only reports the tap; this class does not hide itself.
        binding.ivHide.setOnClickListener {
            callback?.onHide()
        }
        binding.viewClockwisRotation.setOnClickListener {
            callback?.onRotateClockwise()
        }
        binding.viewRotateCounterclockwise.setOnClickListener {
            callback?.onRotateCounterclockwise()
        }
        binding.viewFlipHorizontal.setOnClickListener {
            callback?.onFlipHorizontal()
        }
        binding.viewFlipVertical.setOnClickListener {
            callback?.onFlipVertical()
        }

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // 仅上方两角为圆角
        shapeDrawableBuilder.setSolidColor(context.getColor(R.color.white_color)).setRadius(dp2px(15).toFloat(),
            dp2px(15).toFloat(), 0f, 0f)
            .intoBackground()

        // A clickable panel consumes touches on its own background, so taps between the buttons do
        // not reach views beneath it.
        isClickable = true
    }
}
