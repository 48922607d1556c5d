/*
 * Builds a horizontal row from an inflated layout holding a title text and a SwitchBtnView, and
 * forwards state and listener to that button. XML attributes set the title and the starting state.
 * Reading isSwitch asks the button, so toggles made by touch are seen. Disabling the row blocks
 * the button's touches with a touch listener.
 */
package com.fentevia.tattoogo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutSwitchBinding

class SwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: LayoutSwitchBinding

    /**
     * The setter passes the listener straight to the inner button, which is the only place
     * onSwitch is called from.
     */
    @set:JvmName("setCallbackValue")
    var callback: OnSwitchListener? = null
        set(value) {
            field = value
            binding.switchBtn.onSwitchListener = value
        }

    fun setCallback(callback: OnSwitchListener?) {
        this.callback = callback
    }

    init {
        // attachToRoot true puts the inflated views inside this layout; binding must be ready
        // before any setter below touches switchBtn.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_switch, this, true)
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout, defStyleAttr, 0)
            // index 1: title text, index 0: initial switch state
            binding.tvTitle.text = ta.getString(1) ?: ""
            // Goes through the button's setter, so the matching drawable is shown at once.
            binding.switchBtn.isSwitch = ta.getBoolean(0, false)
            ta.recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        isClickable = true
    }

    @set:JvmName("setSwitchValue")
    var isSwitch: Boolean = false
        get() = binding.switchBtn.isSwitch
        set(value) {
            field = value
            binding.switchBtn.isSwitch = field
        }

    fun setSwitch(isSwitch: Boolean) {
        this.isSwitch = isSwitch
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A touch listener runs before onTouchEvent; returning true when disabled consumes the
        // event so the button cannot toggle, and returning false when enabled lets it through.
        binding.switchBtn.setOnTouchListener { _, _ ->
            !enabled
        }
    }
}
