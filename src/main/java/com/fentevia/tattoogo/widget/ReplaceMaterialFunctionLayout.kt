/*
 * Horizontal action bar for editing a placed material, with its children vertically centred. Five
 * views map one-to-one to listener methods: replace image, tattoo preview, add tattoo, convert to
 * line art and rotate. A listener set after construction still receives taps, and a null listener
 * makes every tap a no-op.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutReplaceMaterialFunctionBinding

class ReplaceMaterialFunctionLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    /**
     * Public, so callers can reach the inflated views directly; it is assigned once in init.
     */
    var binding: LayoutReplaceMaterialFunctionBinding

    private var callback: OnReplaceMaterialFunctionListener? = null

    fun setCallback(callback: OnReplaceMaterialFunctionListener?) {
        this.callback = callback
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.layout_replace_material_function,
            this, true)

        binding.viewReplaceImage.setOnClickListener {
            callback?.onReplaceMaterial()
        }
        binding.viewTattooPreview.setOnClickListener {
            callback?.onTattooPreview()
        }
        binding.viewAddTattoo.setOnClickListener {
            callback?.onAddTattoo()
        }
        binding.viewConvertLineArt.setOnClickListener {
            callback?.onConvertLineArt()
        }
        binding.viewRotate.setOnClickListener {
            callback?.onRotate()
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
