/*
 * Header bar that inflates view_confirm_header into itself, takes its title from XML, and paints a
 * white background with the first two corner radii set to dp2px(15) and the last two at 0.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hjq.shape.layout.ShapeRelativeLayout
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ViewConfirmHeaderBinding

/**
 * 标题布局
 */
class HeaderConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeRelativeLayout(context, attrs, defStyleAttr) {
    
    /**
     * The renamed JVM getter stops the property from clashing with the explicit getBinding(); both
     * return the same binding.
     */
    @get:JvmName("getBindingValue")
    lateinit var binding: ViewConfirmHeaderBinding

    fun getBinding(): ViewConfirmHeaderBinding = binding
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.view_confirm_header, this, true) as ViewConfirmHeaderBinding
        if (attrs != null) {
            val valueArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.HeaderConfirmView, defStyleAttr, 0
            )
            
            // A missing attribute clears the title instead of keeping the layout's text.
            binding.tvTitle.text = valueArray.getString(0) ?: ""
            valueArray.recycle()
        }
        shapeDrawableBuilder.apply {
            setSolidColor(context.getColor(R.color.white_color))
            setRadius(dp2px(this@HeaderConfirmView, 15).toFloat(), dp2px(this@HeaderConfirmView, 15).toFloat(), 0f, 0f)
            intoBackground()
        }
    }
}
