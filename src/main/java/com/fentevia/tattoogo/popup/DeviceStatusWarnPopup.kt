/*
 * Centered popup showing battery, uncapped and temperature icons that each switch to a warning
 * drawable per flag, plus a description text. Views are looked up in onCreate, so setWarnIcon and
 * setWarnText only work after the popup has been created. The flags from the latest setWarnIcon
 * call are kept and reported to the listener when confirm is tapped, after the popup dismisses.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.Ktx
import com.lxj.xpopup.core.CenterPopupView
import com.fentevia.tattoogo.R

/**
 * 设备状态警告弹窗
 */
class DeviceStatusWarnPopup(
    context: Context,
    private val callBack: OnDeviceStatusWarnListener,
) : CenterPopupView(context) {

    /**
     * lateinit and bound in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivBattery: ImageView
    private lateinit var ivTemperature: ImageView
    private lateinit var ivUncapped: ImageView
    private lateinit var tvWarnDesc: TextView
    private lateinit var tvConfirm: ShapeTextView

    //设备状态
    private var lowBatteryWarn = false
    private var uncapWarn = false
    private var overHeatingWarn = false


    override fun onCreate() {
        super.onCreate()
        ivBattery = findViewById(R.id.iv_battery)
        ivTemperature = findViewById(R.id.iv_temperature)
        ivUncapped = findViewById(R.id.iv_uncapped)
        tvWarnDesc = findViewById(R.id.tv_warn_desc)
        tvConfirm = findViewById(R.id.tv_confirm)

        tvConfirm.setOnClickListener {
            dismissWith {
                callBack.onConfirm(lowBatteryWarn, uncapWarn, overHeatingWarn)
            }
        }
    }


    /**
     * 设备状态警告
     * @param lowBatteryWarn Boolean true 为低电量状态
     * @param uncapWarn Boolean true 为拔帽状态
     * @param overHeatingWarn Boolean true 为过热状态
     */
    fun setWarnIcon(lowBatteryWarn: Boolean, uncapWarn: Boolean, overHeatingWarn: Boolean) {
        // Stored so the confirm click reports exactly these values; if setWarnIcon is never
        // called, all three stay false.
        this.lowBatteryWarn = lowBatteryWarn
        this.uncapWarn = uncapWarn
        this.overHeatingWarn = overHeatingWarn

        // Drawables are resolved through Ktx.app, not the popup's own context.
        ivBattery.setImageDrawable(
            AppCompatResources.getDrawable(
                Ktx.app, if (lowBatteryWarn) {
                    R.drawable.icon_battery_status_warn
                } else {
                    R.drawable.icon_battery_status
                }
            )
        )

        ivUncapped.setImageDrawable(
            AppCompatResources.getDrawable(
                Ktx.app, if (uncapWarn) {
                    R.drawable.icon_uncapped_warn
                } else {
                    R.drawable.icon_uncapped
                }
            )
        )

        ivTemperature.setImageDrawable(
            AppCompatResources.getDrawable(
                Ktx.app, if (overHeatingWarn) {
                    R.drawable.icon_temperature_warn
                } else {
                    R.drawable.icon_temperature
                }
            )
        )
    }

    fun setWarnText(warn: String) {
        // Replaces the whole description; requires onCreate to have run.
        tvWarnDesc.setText(warn)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_device_status_warn
    }
}
