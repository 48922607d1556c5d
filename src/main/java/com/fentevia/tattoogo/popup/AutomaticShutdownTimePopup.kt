/*
 * Shows a bottom sheet whose whole view is built in code: a header with title, close and confirm,
 * over a wheel of seven shutdown choices with a mask laid on top. The choice list is built lazily
 * on first use in onCreate from the printer name stored in DeviceSetSP, pairing each time value
 * with a label by index. The wheel opens on the entry equal to currentTime; confirm reads the
 * wheel's selected index and passes that entry's time and label to the listener given through
 * setCallback.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lxj.xpopup.core.BottomPopupView
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util
import com.fentevia.tattoogo.widget.HeaderConfirmView
import com.fentevia.tattoogo.widget.wheel.IWheel
import com.fentevia.tattoogo.widget.wheel.WheelMaskView
import com.fentevia.tattoogo.widget.wheel.WheelView

/**
 * 自动关机时间选择弹窗。
 * TP04 / MP03 以 10 分钟为单位（1 为 10 分钟），其它机型以秒为单位，与 DeviceDetailsViewModel 的显示一致。
 * @param currentTime 当前的自动关机时间（同上单位），不在列表中时选中第一项
 */
class AutomaticShutdownTimePopup(context: Context, private val currentTime: Int) :
    BottomPopupView(context) {

    /**
     * One wheel row: the value reported to the listener and the text the wheel shows.
     */
    private class ShutdownTimeItem(val time: Int, val name: String) : IWheel {
        override fun getShowText(): String = name
    }

    /**
     * Stays null until setCallback is called; a confirm with no listener only dismisses.
     */
    private var callback: OnAutomaticShutdownTimeListener? = null

    private lateinit var wheelView: WheelView

    /**
     * Built on first access, which happens in onCreate, so it uses the printer name stored at that
     * moment.
     */
    private val items: Array<IWheel> by lazy {
        val printerName = DeviceSetSP().currentPrinterName
        val times = if (Util.isTP04(printerName) || Util.isMP03(printerName)) {
            // For TP04 and MP03, 3 means 30 minutes and 18 means 3 hours; the other branch gives
            // the same choices in seconds, e.g. 10800 for 3 hours.
            intArrayOf(0, 1, 3, 6, 18, 30, 60)
        } else {
            intArrayOf(0, 600, 1800, 3600, 10800, 18000, 36000)
        }
        // Labels pair with times by index, so both arrays must keep the same length and order;
        // Array uses times.size and would throw if names were shorter.
        val names = intArrayOf(
            R.string.not_auto_shutdown, R.string.minutes_10, R.string.minutes_30,
            R.string.hour_1, R.string.hours_3, R.string.hour_5, R.string.hour_10,
        )
        Array(times.size) { ShutdownTimeItem(times[it], context.getString(names[it])) }
    }

    fun setCallback(callback: OnAutomaticShutdownTimeListener?) {
        this.callback = callback
    }

    override fun onCreate() {
        super.onCreate()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.white_color))
        }
        val header = HeaderConfirmView(context).apply {
            binding.tvTitle.text = context.getString(R.string.auto_shutdown_time)
        }
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val wheelLayout = FrameLayout(context)
        val maskView = WheelMaskView(context)
        wheelView = WheelView(context).apply {
            setItems(items)
            // Every item is a ShutdownTimeItem, so the cast holds; indexOfFirst gives -1 when no
            // time matches.
            val index = items.indexOfFirst { (it as ShutdownTimeItem).time == currentTime }
            setSelectedIndex(if (index >= 0) index else 0)
        }
        wheelLayout.addView(maskView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        wheelLayout.addView(wheelView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The mask is sized from the wheel's visible row count and row height, so it is updated
        // after the wheel has its items.
        maskView.updateMask(wheelView.showCount, wheelView.itemHeight)
        root.addView(wheelLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        (popupContentView as ViewGroup).addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Close dismisses without reporting anything to the listener.
        header.binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The choice is only reported once the popup is gone, and only when the wheel has come to rest.
        header.binding.ivConfirm.setOnClickListener {
            if (wheelView.isScrolling) return@setOnClickListener
            // selectedIndex indexes the same items array the wheel was given, so it maps straight
            // to a time and label.
            val item = items[wheelView.selectedIndex] as ShutdownTimeItem
            dismissWith {
                callback?.onConfirm(item.time, item.name)
            }
        }
    }
}
