/*
 * Inflates title_view_freedom_to_edit into this LinearLayout through data binding and keeps the
 * generated binding, so callers reach the child views through binding.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.TitleViewFreedomToEditBinding

class FreedomToEditRightTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    lateinit var binding: TitleViewFreedomToEditBinding
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes this view's child; the result is
        // cast to the layout's generated binding type.
        binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.title_view_freedom_to_edit, this, true) as TitleViewFreedomToEditBinding
    }
}
