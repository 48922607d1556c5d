/*
 * Menu bar for the crop screen, built like the proportional one but with two actions: the size
 * view calls onSize and the line-art view calls onLineArt on the current listener. Each click
 * reads the callback field when it fires, so setCallback can swap or clear the listener at any
 * time.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutPictureCuttingMaterialFunctionBinding

//裁剪上页面菜单
class PictureCuttingMaterialFunctionLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    var binding: LayoutPictureCuttingMaterialFunctionBinding

    private var callback: OnPictureCuttingMaterialFunctionListener? = null

    fun setCallback(callback: OnPictureCuttingMaterialFunctionListener?) {
        this.callback = callback
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.layout_picture_cutting_material_function,
            this, true)

        binding.viewSize.setOnClickListener {
           callback?.onSize()
        }
        binding.viewLineArt.setOnClickListener {
            callback?.onLineArt()
        }

        // These LinearLayout properties arrange the already inflated children in one centred row.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
