/*
 * Hosts one icon from title_view_icon; a tap calls whichever OnIconListener is set at that moment,
 * and the icon's drawable, layout params and enabled state can be changed afterwards.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.TitleViewIconBinding

class IconRightTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    lateinit var binding: TitleViewIconBinding
    
    /**
     * Renamed so the generated setter does not clash with setCallback, which has the same JVM
     * signature; iconResourceId uses the same approach.
     */
    @set:JvmName("setCallbackValue")
    var callback: OnIconListener? = null

    fun setCallback(callback: OnIconListener?) {
        this.callback = callback
    }
    @set:JvmName("setIconResourceIdValue")
    var iconResourceId: Int? = null
        set(value) {
            // A null id leaves the drawable as it is but still stores null; the drawable is
            // resolved with Ktx.app, not the view's context.
            if (value != null) {
                binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(Ktx.app, value))
            }
            field = value
        }

    fun setIconResourceId(iconResourceId: Int?) {
        this.iconResourceId = iconResourceId
    }
    
    // The setter overloads View.setLayoutParams for the icon's own params
    @set:JvmName("setLayoutParams")
    var layoutParams_2: LinearLayout.LayoutParams? = null
        set(value) {
            // Java callers that pass a LinearLayout.LayoutParams get this more specific overload,
            // so only the icon is resized.
            if (value != null) {
                binding.ivIcon.layoutParams = value
            }
            field = value
        }
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.title_view_icon, this, true) as TitleViewIconBinding
        binding.ivIcon.setOnClickListener {
            callback?.onClick()
        }
    }
    
    /**
     * Passed on to the icon so that a disabled container also keeps the icon's clicks away from
     * the callback.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.ivIcon.isEnabled = enabled
    }
}
