/*
 * Shows a white row of three tap targets, for cropping, rotating and adjusting, laid out with
 * flexbox, centred vertically and spaced evenly. Each tap is passed to the listener held in
 * callback. The listener can be set or replaced at any time after construction, since the click
 * handlers read callback when clicked.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutTattooPreviewMaterialFunctionBinding

class TattooPreviewMaterialFunctionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Null means taps are ignored.
     */
    private var callback: OnTattooPreviewMaterialFunctionListener? = null

    fun setCallback(callback: OnTattooPreviewMaterialFunctionListener?) {
        this.callback = callback
    }

    lateinit var binding: LayoutTattooPreviewMaterialFunctionBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_tattoo_preview_material_function,
            this, true
        )
        // Each lambda looks up callback at click time, so a listener set after init still receives
        // the taps.
        binding.viewCropping.setOnClickListener {
            callback?.onCropping()
        }
        binding.viewRotate.setOnClickListener {
            callback?.onRotate()
        }
        binding.viewAdjust.setOnClickListener {
            callback?.onAdjust()
        }
        setBackgroundColor(context.getColor(R.color.white_color))
        alignItems = AlignItems.CENTER
        flexDirection = FlexDirection.ROW
        // Children get equal space around them, so the three targets spread across the full width.
        justifyContent = JustifyContent.SPACE_AROUND
    }
}
