/*
 * Row view that inflates ItemContentBinding into itself and fills the title, the content and the
 * arrow visibility from XML attributes.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalvemex.base.ext.view.gone
import com.jalvemex.base.ext.view.visible
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemContentBinding

class ItemContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    lateinit var binding: ItemContentBinding
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ItemContentBinding.inflate(layoutInflater, this, true)
        // Without attrs nothing below runs, so the title, the content and the arrow keep the
        // layout's defaults.
        if (attrs != null) {
            //解析自定义属性
            val valueArray = context.obtainStyledAttributes(attrs, R.styleable.ItemContentView, defStyleAttr, 0)
            
            // Replaced only when the attribute is present, so otherwise the layout's text stays.
            valueArray.getString(2)?.let {
                //设置标题
                binding.tvTitle.text = it
            }
            valueArray.getString(1)?.let {
                //设置内容
                binding.tvContent.text = it
            }
            //是否显示箭头
            if (valueArray.getBoolean(0, false)) {
                // The flag defaults to false, so leaving the attribute out hides the arrow.
                binding.ivArrow.visible()
            } else {
                binding.ivArrow.gone()
            }
            valueArray.recycle()
        }
    
    }
}
