/*
 * Horizontal, centred menu bar for the proportional crop screen. It inflates its layout into
 * itself and turns a tap on the line-art view into onLineArt on the listener last given to
 * setCallback. With no listener set, the tap does nothing.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutPictureCuttingEqualMaterialFunctionBinding

//等比裁剪上页面菜单
class PictureCuttingEqualMaterialFunctionLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    var binding: LayoutPictureCuttingEqualMaterialFunctionBinding

    private var callback: OnPictureCuttingEqualMaterialFunctionListener? = null

    fun setCallback(callback: OnPictureCuttingEqualMaterialFunctionListener?) {
        this.callback = callback
    }

    init {
        // Attaching to this with true makes the inflated views children of this LinearLayout,
        // which the orientation and gravity set below then arrange.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.layout_picture_cutting_equal_material_function,
            this, true)

        binding.viewLineArt.setOnClickListener {
            callback?.onLineArt()
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
