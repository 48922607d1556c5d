/*
 * Row that inflates ItemTitleBinding into itself, takes its title from XML and lays its children
 * out horizontally, centred vertically.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemTitleBinding

/**
 * 左侧点标题布局
 */
class ItemTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    lateinit var binding: ItemTitleBinding
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ItemTitleBinding.inflate(layoutInflater, this, true)
        if (attrs != null) {
            val valueArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ItemTitleView, defStyleAttr, 0
            )
            // A missing attribute sets an empty title instead of keeping the layout's text.
            binding.tvTitle.text = valueArray.getString(0) ?: ""
            valueArray.recycle()
        }
        // These are set after the LinearLayout constructor, so they override any gravity or
        // orientation given in XML.
        gravity = Gravity.CENTER_VERTICAL
        orientation = LinearLayout.HORIZONTAL
    }
}
