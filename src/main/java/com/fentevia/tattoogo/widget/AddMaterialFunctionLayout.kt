/*
 * A horizontal, vertically centred row that inflates its child views from a data-binding layout
 * and forwards taps on its four buttons (art text, image, tattoo, tattoo preview) to one
 * OnAddMaterialFunctionListener. Set the listener with setCallback; until then, taps do nothing.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutAddMaterialFunctionBinding

/**
 * 添加资料布局
 */
class AddMaterialFunctionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: LayoutAddMaterialFunctionBinding

    private var callback: OnAddMaterialFunctionListener? = null

    fun setCallback(callback: OnAddMaterialFunctionListener?) {
        this.callback = callback
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_add_material_function, this, true
        )
        // Each click reads callback at tap time, so a listener set or cleared after init still
        // takes effect without re-binding.
        binding.viewAddArtText.setOnClickListener {
            callback?.onAddArtText()
        }
        binding.viewAddImage.setOnClickListener {
            callback?.onAddMaterial()
        }
        binding.viewAddTattoo.setOnClickListener {
            callback?.onAddTattoo()
        }
        binding.viewTattooPreview.setOnClickListener {
            callback?.onTattooPreview()
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

}
