/*
 * A menu bar laid out as a centred, evenly spaced flex row of buttons inflated from
 * layout_freedom_edit_material_function. Each button forwards its tap to the matching method of
 * the callback set through setCallback. If no callback is set, taps do nothing.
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
import com.fentevia.tattoogo.databinding.LayoutFreedomEditMaterialFunctionBinding

/**
 * 自由编辑图片菜单：尺寸、裁剪、旋转、调节、橡皮、线稿，每个按钮把点击交给 callback
 */
class FreedomEditMaterialFunctionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    private var callback: OnFreedomEditMaterialFunctionListener? = null

    var binding: LayoutFreedomEditMaterialFunctionBinding

    init {
        // attachToRoot true puts the inflated views inside this FlexboxLayout, so the flex
        // settings below apply to them.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_freedom_edit_material_function,
            this, true
        )
        // Clicks made before a callback is set are dropped.
        binding.viewSize.setOnClickListener {
            callback?.onSize()
        }
        binding.viewCropping.setOnClickListener {
            callback?.onCropping()
        }
        binding.viewRotate.setOnClickListener {
            callback?.onRotate()
        }
        binding.viewAdjust.setOnClickListener {
            callback?.onAdjust()
        }
        binding.viewErase.setOnClickListener {
            callback?.onErase()
        }
        binding.viewLineArt.setOnClickListener {
            callback?.onLineArt()
        }
        // These are set in init, after the super constructor has read the XML attributes, so they
        // replace any matching values from XML.
        setBackgroundColor(context.getColor(R.color.white_color))
        alignItems = AlignItems.CENTER
        flexDirection = FlexDirection.ROW
        // SPACE_AROUND gives each button equal space on both sides, so the gaps at the edges are
        // half the gaps between buttons.
        justifyContent = JustifyContent.SPACE_AROUND
    }

    /**
     * Passing null detaches the listener, and later taps are then ignored.
     */
    fun setCallback(callback: OnFreedomEditMaterialFunctionListener?) {
        this.callback = callback
    }
}
