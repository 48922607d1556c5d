/*
 * Builds an icon and title tile: it inflates view_item_function into itself, forces a centred
 * vertical layout, paints a rounded background with a pressed colour, then applies the icon, text,
 * text size and spacing from XML.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.core.util.ConvertUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ViewItemFunctionBinding

/**
 * 功能项自定义布局
 */
class FunctionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeLinearLayout(context, attrs, defStyleAttr) {
    
    lateinit var binding: ViewItemFunctionBinding
    
    fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }
    
    fun setIcon(icon: Int) {
        binding.ivIcon.setImageResource(icon)
    }
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.view_item_function, this, true) as ViewItemFunctionBinding
        
        // These run after the LinearLayout constructor has read XML, so they replace any gravity
        // or orientation given there.
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        val mViewDrawableBuilder = shapeDrawableBuilder
        with(mViewDrawableBuilder) {
            setRadius(dp2px(context, 5.5).toFloat())
            setSolidPressedColor(context.getColor(R.color.color_f5f5f5))
            intoBackground()
        }
        
        if (attrs != null) {
            val valueArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.FunctionItemView, defStyleAttr, 0
            )
            
            // Indexes are positions in the FunctionItemView styleable; with no icon attribute the
            // icon falls back to icon_add_image.
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, valueArray.getResourceId(0, R.drawable.icon_add_image)))
            // getDimension already returns pixels, so the size is applied as PX to avoid scaling
            // twice; for example 12sp at a font scale of 2 gives 24px.
            binding.tvTitle.run {
                text = valueArray.getString(3) ?: ""
                //未指定长度和单位时，默认长度单位为px，默认10sp
                setTextSize(TypedValue.COMPLEX_UNIT_PX, valueArray.getDimension(2, ConvertUtils.sp2px(10f) * 1f))
                ((layoutParams as ViewGroup.MarginLayoutParams).apply {
                    //设置图片和文字之间的间距
                    setMargins(0, valueArray.getDimension(1, 0f).toInt(), 0, 0)
                }).also {
                    // Assigning the edited params back makes the view request a layout, so the new
                    // top margin takes effect.
                    layoutParams = it
                }
            }
            
            // Comes after every read; a recycled TypedArray must not be used again.
            valueArray.recycle()
        }
    }
}
