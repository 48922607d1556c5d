/*
 * Inflates a data-binding layout into a horizontal, vertically centred row and forwards clicks on
 * three of its views to the listener set through setCallback.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutAddTattooMaterialFunctionBinding

class AddTattooMaterialFunctionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    var binding: LayoutAddTattooMaterialFunctionBinding = DataBindingUtil.inflate<LayoutAddTattooMaterialFunctionBinding>(
        LayoutInflater.from(context),
        R.layout.layout_add_tattoo_material_function,
        this,
        true
    ).apply {
        // The lambdas read callback when a click happens, not when binding is built, so callback
        // being declared below is fine; with no callback set, clicks do nothing.
        viewAddTattoo.setOnClickListener {
            callback?.onAddTattooMaterial()
        }

        viewTattooLibrary.setOnClickListener {
            callback?.onTattooLibrary()
        }

        viewReturnEdit.setOnClickListener {
            callback?.onReturnEdit()
        }
    }

    private var callback: OnAddTattooMaterialFunctionListener? = null

    fun setCallback(callback: OnAddTattooMaterialFunctionListener?) {
        this.callback = callback
    }

    init {
        // Runs after binding is initialized, as Kotlin initializes in declaration order, so the
        // inflated layout is already attached when the row settings apply.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
