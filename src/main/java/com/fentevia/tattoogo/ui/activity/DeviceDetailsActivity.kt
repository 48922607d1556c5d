/*
 * Shows one Bluetooth printer's details and lets the user connect, disconnect, switch or unbind
 * it, edit its remark and set its auto power-off time. The device comes from the launching intent,
 * or from the stored bound device after a switch. Its name, address and remark are copied into
 * observable fields on DeviceDetailsViewModel, which the data-bound layout reads. LiveData from
 * PrinterManager and DeviceManager writes connection state, printer status, auto-off time and
 * firmware version into the same fields and into the status row. ProxyClick holds the layout's
 * click handlers; most of them open XPopup dialogs whose callbacks do the actual work.
 */
package com.fentevia.tattoogo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.IntentCompat
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.view.gone
import com.jalvemex.base.ext.view.visible
import com.jalvemex.base.util.LogUtils
import com.lxj.xpopup.XPopup
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.config.DeviceConstant
import com.fentevia.tattoogo.databinding.ActivityDeviceDetailsBinding
import com.fentevia.tattoogo.entity.BluetoothDevicesBean
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.popup.AutomaticShutdownTimePopup
import com.fentevia.tattoogo.popup.ConfirmPopup
import com.fentevia.tattoogo.popup.ConfirmPopupBuilder
import com.fentevia.tattoogo.popup.DeviceModifyRemarkPopup
import com.fentevia.tattoogo.popup.OnAutomaticShutdownTimeListener
import com.fentevia.tattoogo.popup.OnConfirmPopupCallBack
import com.fentevia.tattoogo.popup.OnDeviceModifyRemarkListener
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.util.DeviceConnectionRecordsSP
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.vm.DeviceDetailsViewModel
import com.fentevia.tattoogo.widget.TitleBarLayout

/**
 * The view model and the binding are provided by the base class; onCreate, createObserver and
 * initView all write into the same mViewModel fields.
 */
class DeviceDetailsActivity : BaseVmDbActivityKT<DeviceDetailsViewModel, ActivityDeviceDetailsBinding>() {

    /**
     * The device shown on this screen, or null when no extra was passed or no device is bound;
     * connect and modifyRemark do nothing while it is null.
     */
    var bluetoothDevicesBean: BluetoothDevicesBean? = null

    // 切换设备返回后刷新当前页面绑定的设备信息
    val refreshBoundDevicesActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                LogUtils.debugInfo("切换设备后刷新绑定设备信息")
                // The new device is read from stored connection records rather than from the
                // result intent, so only RESULT_OK matters here.
                val bindDevice = DeviceConnectionRecordsSP().getBindDevice()
                if (bindDevice != null) {
                    mViewModel.deviceMac.set(bindDevice.address)
                    mViewModel.deviceRemark.set(bindDevice.remark)
                    mViewModel.deviceName.set(bindDevice.name)
                }
                // Assigned even when null, which clears the previous device, although the name,
                // address and remark fields keep their old text.
                this.bluetoothDevicesBean = bindDevice

                // Same two requests as onCreate, sent only when the printer is connected.
                if (PrinterManager.getInstance().isConnected()) {
                    mViewModel.sendGetVersionCmd()
                    mViewModel.delaySendGetAutoOffTimeCmd(0)
                }
            }
        }

    /**
     * Copies the device passed in DEVICES_DATA into the view model and, if the printer is already
     * connected, asks for its version and auto-off time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.intent
        intent?.let {
            val parcelableExtra =
                IntentCompat.getParcelableExtra(it, DEVICES_DATA, BluetoothDevicesBean::class.java)
            if (parcelableExtra != null) {
                mViewModel.deviceMac.set(parcelableExtra.address)
                mViewModel.deviceRemark.set(parcelableExtra.remark)
                mViewModel.deviceName.set(parcelableExtra.name)
            }
            // Set even when the extra is missing, leaving the field null.
            bluetoothDevicesBean = parcelableExtra
        }
        if (PrinterManager.getInstance().isConnected()) {
            mViewModel.sendGetVersionCmd()
            mViewModel.delaySendGetAutoOffTimeCmd(0)
        }
    }

    /**
     * Every observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
     */
    override fun createObserver() {
        super.createObserver()

        PrinterManager.getInstance().connectDeviceLiveData.observe(this) { bluetoothDevice ->
            dismissLoading()
            // The flag comes from PrinterManager.isConnected, not from the emitted value.
            mViewModel.deviceConnectionStatus
                .set(PrinterManager.getInstance().isConnected())
            // A null device means no connection. Battery and auto-off are set to -1 and the
            // firmware text to empty, replacing stale readings, and the status row shows "not
            // connected" in grey with no icon.
            if (bluetoothDevice == null) {
                mViewModel.battery.set(-1)
                mDatabind.viewDeviceStatus.binding.tvContent.text =
                    getString(R.string.not_connected)
                mDatabind.viewDeviceStatus.binding.tvContent.setTextColor(
                    getColor(R.color.color_929292),
                )
                mDatabind.viewDeviceStatus.binding.ivIcon.gone()
                mViewModel.deviceAutomaticShutdownTimeInt.set(-1)
                mViewModel.deviceFirmwareVersionNumber.set("")
            }
        }
        // Each printer info update copies seven values into the view model, then redraws the
        // status row.
        DeviceManager.xyPrinterInfo.observe(this) {
            mViewModel.apply {
                uncapped.set(it.isUncap)
                lowBattery.set(it.isLowBattery)
                isOverHeating.set(it.isOverHeating)
                paperless.set(it.isPaperOut)
                battery.set(it.batteryPercentage)
                printDensity.set(it.density)
                isCharging.set(it.isCharging)
            }
            // Only an open cover, low battery or overheating counts as abnormal. For example,
            // isPaperOut true with the other three false still shows "normal" in the normal
            // colour.
            if (it.isUncap || it.isLowBattery || it.isOverHeating) {
                // 去显示异常
                mDatabind.viewDeviceStatus.binding.tvContent.text = getString(R.string.abnormal)
                mDatabind.viewDeviceStatus.binding.tvContent.setTextColor(
                    getColor(
                        R.color.color_e55342,
                    ),
                )
                mDatabind.viewDeviceStatus.binding.ivIcon.visible()
            } else {
                mDatabind.viewDeviceStatus.binding.tvContent.text = getString(R.string.normal)
                mDatabind.viewDeviceStatus.binding.tvContent.setTextColor(
                    getColor(
                        R.color.color_64dfd5,
                    ),
                )
                mDatabind.viewDeviceStatus.binding.ivIcon.gone()
            }

        }
        // Forwards the printer's reported auto-off time, replacing the -1 written on disconnect.
        DeviceManager.deviceAutomaticShutdownTime.observe(this) {
            mViewModel.deviceAutomaticShutdownTimeInt.set(it)
        }

        // Forwards the firmware version, replacing the empty text written on disconnect.
        DeviceManager.deviceFirmwareVersionNumber.observe(this) {
            mViewModel.deviceFirmwareVersionNumber.set(it)
        }
    }

    /**
     * Binds ProxyClick and the view model to the layout, then builds the title bar with a back
     * action and a "switch device" text button.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            click = ProxyClick()
            vm = mViewModel
            titleBar.init(
                {
                    TitleBarLayoutBuilder.Builder()
                        .setContentText(getString(R.string.device_details))
                        .build()
                },
                {
                    finish()
                },
                TextView(this@DeviceDetailsActivity).apply {
                    text = getString(R.string.switch_device)
                    textSize = 14f
                    setTextColor(getColor(R.color.black_color))
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    ).apply {
                        // Keeps the button 15 dp from the bar's end edge.
                        marginEnd = dp2px(15)
                    }
                    gravity = Gravity.CENTER
                    setOnClickListener {
                        DataReportUtils.report("Home_Device_Switch")
                        // While connected, the user must confirm first. The confirm path
                        // disconnects before opening the connection screen, and the launcher
                        // refreshes this page when that screen returns.
                        if (PrinterManager.getInstance().isConnected()) {
                            val popup = ConfirmPopup(
                                this@DeviceDetailsActivity,
                                object : OnConfirmPopupCallBack {
                                    override fun onRightClick() {
                                        PrinterManager.getInstance().disconnectDevice()
                                        openDeviceConnection(refreshBoundDevicesActivityResult)
                                    }
                                },
                                ConfirmPopupBuilder.Builder().setContentText(
                                    getString(R.string.device_disconnect_tip),
                                ).setTitleTextVisible(View.GONE).build(),
                            )
                            XPopup.Builder(this@DeviceDetailsActivity)
                                .asCustom(popup)
                                .show()
                        } else {
                            // Already disconnected, so the connection screen opens without a
                            // prompt.
                            openDeviceConnection(refreshBoundDevicesActivityResult)
                        }
                    }
                },
            )
            // The icon image is set once here; the observers only toggle its visibility.
            viewDeviceStatus.binding.ivIcon.setImageDrawable(
                AppCompatResources.getDrawable(this@DeviceDetailsActivity, R.drawable.icon_abnormal),
            )
            // Seeds the connection flag before connectDeviceLiveData emits anything.
            mViewModel.deviceConnectionStatus
                .set(PrinterManager.getInstance().isConnected())
        }
    }


    companion object {
        /**
         * Key of the BluetoothDevicesBean extra that onCreate reads.
         */
        const val DEVICES_DATA = "devicesData"
    }

    /**
     * Click handlers reached from the layout through the bound "click" variable; inner, so they
     * can reach the activity's fields and view model.
     */
    inner class ProxyClick {

        fun connect() {
            // 有设备就去连接设备
            bluetoothDevicesBean?.let {
                // The remembered name and address are passed on; the connection result comes back
                // through connectDeviceLiveData.
                mViewModel.connectDevice(it.name, it.address)
            }
        }

        fun disconnect() {
            PrinterManager.getInstance().disconnectDevice()
        }

        /**
         * The popup starts with the current remark. An empty entry is ignored, so the remark
         * cannot be cleared this way.
         */
        fun modifyRemark() {
            bluetoothDevicesBean?.let {
                val popup = DeviceModifyRemarkPopup(
                    this@DeviceDetailsActivity,
                    it.remark,
                )
                popup.setCallback(object : OnDeviceModifyRemarkListener {
                    override fun onConfirm(remark: String) {
                        if (remark.isNotEmpty()) {
                            // 更新备注并保存到设备连接记录
                            it.remark = remark
                            // Saves the whole bean, remark included, to the connection records.
                            DeviceConnectionRecordsSP().addDeviceData(it)
                            mViewModel.deviceRemark.set(remark)
                        }
                    }
                })
                XPopup.Builder(this@DeviceDetailsActivity)
                    .asCustom(popup)
                    .show()
            }
        }

        /**
         * After confirmation, picks a paper type from the last device set, tells listeners the
         * device is unbound, then disconnects, updates history and closes the screen.
         */
        fun unbind() {
            val popup = ConfirmPopup(
                this@DeviceDetailsActivity,
                object : OnConfirmPopupCallBack {
                    override fun onRightClick() {
                        // 按上次的设备设置切换纸张类型并通知解绑
                        val lastDeviceSetName = DeviceSetSP().lastDeviceSetName
                        // TP04_SET maps to paper type 4, MP03_SET to 5, and any other value, empty
                        // included, to 0.
                        if (lastDeviceSetName.isNotEmpty() && lastDeviceSetName == DeviceConstant.TP04_SET) {
                            val pagerInfo = RCTDeviceEventEmitterUtil.getPagerInfo(
                                4,
                            )
                            // With no paper info, neither the paper switch nor the unbind event
                            // happens, but the disconnect below still runs.
                            pagerInfo?.let {
                                PaperManager.switchPaperType(4)
                                RCTDeviceEventEmitterUtil.sendUnbindDevice(it)
                            }
                        } else if (lastDeviceSetName.isNotEmpty() && lastDeviceSetName == DeviceConstant.MP03_SET) {
                            val pagerInfo = RCTDeviceEventEmitterUtil.getPagerInfo(
                                5,
                            )
                            pagerInfo?.let {
                                PaperManager.switchPaperType(5)
                                RCTDeviceEventEmitterUtil.sendUnbindDevice(it)
                            }
                        } else {
                            val pagerInfo = RCTDeviceEventEmitterUtil.getPagerInfo(
                                0,
                            )
                            pagerInfo?.let {
                                PaperManager.switchPaperType(0)
                                RCTDeviceEventEmitterUtil.sendUnbindDevice(it)
                            }
                        }
                        // These three steps run whichever paper branch was taken and whether or
                        // not paper info was found.
                        PrinterManager.getInstance().disconnectDevice()
                        // Passes the current device, possibly null, with true as the second
                        // argument.
                        mViewModel.opConnectionHistory(bluetoothDevicesBean, true)
                        finish()
                    }
                },
                ConfirmPopupBuilder.Builder()
                    .setContentText(getString(R.string.unbind_tip))
                    .setTitleTextVisible(View.GONE)
                    .build(),
            )
            XPopup.Builder(this@DeviceDetailsActivity)
                .asCustom(popup)
                .show()
        }

        fun setAutomaticShutdownTime() {
            // Does nothing while disconnected, so the popup never opens with the -1 written on
            // disconnect.
            if (!PrinterManager.getInstance().isConnected()) {
                return
            }
            val popup = AutomaticShutdownTimePopup(
                this@DeviceDetailsActivity,
                mViewModel.deviceAutomaticShutdownTimeInt.get(),
            )
            popup.setCallback(object : OnAutomaticShutdownTimeListener {
                override fun onConfirm(timeSeconds: Int, timeName: String) {
                    logD("设置自动关机秒:$timeSeconds, 名称:$timeName")
                    // After sending the chosen seconds, the time is requested back with a delay
                    // argument of 1000 rather than the 0 used elsewhere. The displayed value is
                    // then set by the deviceAutomaticShutdownTime observer, not taken from the
                    // selection directly.
                    mViewModel.sendSetAutoOffTimeCmd(timeSeconds)
                    mViewModel.delaySendGetAutoOffTimeCmd(1000)
                }
            })
            XPopup.Builder(this@DeviceDetailsActivity)
                .asCustom(popup)
                .show()
        }
    }
}
