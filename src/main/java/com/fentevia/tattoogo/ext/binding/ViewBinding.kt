/*
 * Data-binding adapters that turn a battery percentage and a signal strength reading into bucketed
 * drawables on an ImageView, and set an ItemContentView's text and arrow visibility from layout
 * attributes. Icons are resolved through AppCompatResources with the application context from
 * Ktx.app, so the view's own context is not used.
 */
package com.fentevia.tattoogo.ext.binding

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.view.gone
import com.jalvemex.base.ext.view.visible
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.widget.ItemContentView

/**
 * 加载电量图标
 */
@BindingAdapter("loadElectricityIcon")
fun loadBatteryIcon(imageView: ImageView, battery: Int = 0) {
    // Buckets are 20 wide and checked in order: a negative value shows the unknown icon, 45 falls
    // in 40..59 and shows icon_battery_60, and anything 80 or above, including values over 100,
    // shows the full icon.
    val obtainBatteryIcon = when {
        battery < 0 -> R.drawable.icon_battery_unknown
        battery in 0..19 -> R.drawable.icon_battery_20
        battery in 20..39 -> R.drawable.icon_battery_40
        battery in 40..59 -> R.drawable.icon_battery_60
        battery in 60..79 -> R.drawable.icon_battery_80
        else -> R.drawable.icon_battery_100
    }
    imageView.setImageDrawable(AppCompatResources.getDrawable(Ktx.app, obtainBatteryIcon))
}

/**
 * 加载信号强度图标
 */
@BindingAdapter("loadRssiLevelIcon")
fun loadRssiLevelIcon(imageView: ImageView, rssi: Int = 0) {
    // Thresholds run from strongest down and the first one passed wins: -65 fails > -60 but passes
    // > -70, so it shows icon_rssi_3, while -90 or lower shows icon_rssi_0.
    val obtainRssiLevelIcon = when {
        rssi > -60 -> R.drawable.icon_rssi_4 //满格
        rssi > -70 -> R.drawable.icon_rssi_3
        rssi > -80 -> R.drawable.icon_rssi_2
        rssi > -90 -> R.drawable.icon_rssi_1
        else -> R.drawable.icon_rssi_0
    }

    imageView.setImageDrawable(AppCompatResources.getDrawable(Ktx.app, obtainRssiLevelIcon))
}


/**
 * With requireAll = false a layout may set either attribute alone; an unset one arrives as null
 * and leaves that part of the view untouched.
 */
@BindingAdapter(value = ["setItemContentText", "setItemContentArrowVisible"], requireAll = false)
fun initItemContentView(itemContentView: ItemContentView, contentText: String? = null, arrowVisible: Boolean? = null) {
    contentText?.run {
        itemContentView.binding.tvContent.text = contentText
    }

    arrowVisible?.run {
        if (arrowVisible) itemContentView.binding.ivArrow.visible()
        else itemContentView.binding.ivArrow.gone()
    }
}
