/*
 * Inflates a panel holding a hide button and brightness and contrast sliders, and ties each
 * control to an OnAdjustFunctionListener given through setCallback. User slider moves flow out
 * through onBrightness or onContrast and update the matching number label, while refreshParameters
 * pulls the current values back from the same listener into both sliders and labels. Until
 * setCallback is called, taps and drags change only the labels and refreshParameters does nothing.
 * The layout centres children horizontally, stacks them vertically, and paints a white background
 * with two corners rounded by 15 dp.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutAdjustFunctionBinding

class AdjustFunctionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeLinearLayout(context, attrs, defStyleAttr) {

    private var callback: OnAdjustFunctionListener? = null

    fun setCallback(callback: OnAdjustFunctionListener?) {
        this.callback = callback
    }

    var binding: LayoutAdjustFunctionBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_adjust_function,
            this,
            true
        )

        //隐藏
        binding.ivHide.setOnClickListener {
            callback?.onHide()
        }

        binding.seekBarBrightness.setCallback(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only changes marked as coming from the user are forwarded, so values set from
                // code are not reported back to the listener.
                if (fromUser) {
                    callback?.onBrightness(progress)
                    binding.tvBrightness.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.seekBarContrast.setCallback(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    callback?.onContrast(progress)
                    binding.tvContrast.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        shapeDrawableBuilder.setSolidColor(context.getColor(R.color.white_color))
            .setRadius(dp2px(15).toFloat(), dp2px(15).toFloat(), 0f, 0f)
            .intoBackground()

        // Being clickable makes this view consume touches on its empty areas instead of letting
        // them reach views behind it.
        isClickable = true
    }

    /**
     * Reads both values from the listener, so the controls show whatever the listener currently
     * holds; with no listener set, nothing changes.
     */
    fun refreshParameters() {
        callback?.apply {
            binding.seekBarBrightness.setProgress(getBrightness().toFloat())
            binding.tvBrightness.text = getBrightness().toString()
            binding.seekBarContrast.setProgress(getContrast().toFloat())
            binding.tvContrast.text = getContrast().toString()
        }

    }
}
