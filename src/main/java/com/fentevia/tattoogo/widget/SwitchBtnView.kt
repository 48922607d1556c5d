/*
 * Draws a two-state switch as an image, showing one drawable when on and another when off, and
 * flips it when a touch ends. The on-drawable and whether touches toggle at all come from XML
 * attributes read once in init. Each toggle from a touch updates the image through the isSwitch
 * setter and then reports the new state to the listener, if one is set.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.fentevia.tattoogo.R

class SwitchBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * When false, onTouchEvent returns false for every event, so the touch goes to parent views
     * and the state never changes.
     */
    private var isSwitchClickable = true
    private var selectedDrawable = R.drawable.icon_switch_on

    /**
     * Renamed because the property setter would otherwise get the same JVM signature as the
     * explicit setOnSwitchListener below.
     */
    @set:JvmName("setOnSwitchListenerValue")
    var onSwitchListener: OnSwitchListener? = null

    fun setOnSwitchListener(onSwitchListener: OnSwitchListener?) {
        this.onSwitchListener = onSwitchListener
    }

    /**
     * Same JVM clash as above: the setter of isSwitch is named setSwitch(Boolean) by default, like
     * the function below.
     */
    @set:JvmName("setSwitchValue")
    var isSwitch = false
        set(value) {
            field = value
            setImageResource(
                if (value) {
                    selectedDrawable
                } else {
                    R.drawable.icon_switch_off
                }
            )
        }

    fun setSwitch(isSwitch: Boolean) {
        this.isSwitch = isSwitch
    }

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        // With no attributes no image is set here, so nothing is drawn until isSwitch is assigned.
        attrs?.let {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.SwitchBtnView, defStyleAttr, 0)
            // index 0: clickable flag, index 1: drawable shown when switched on
            isSwitchClickable = ta.getBoolean(0, true)
            selectedDrawable = ta.getResourceId(1, R.drawable.icon_switch_on)
            // isSwitch is still false at this point, so this always picks the off drawable.
            setImageResource(
                if (!isSwitch) {
                    R.drawable.icon_switch_off
                } else {
                    selectedDrawable
                }
            )
            ta.recycle()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isSwitchClickable) {
            // Returning true below also claims ACTION_DOWN, which is what lets ACTION_UP reach
            // this view; the state flips once per completed touch.
            if (event.action == MotionEvent.ACTION_UP) {
                isSwitch = !isSwitch
                onSwitchListener?.onSwitch(isSwitch)
            }
            return true
        }
        return false
    }
}
