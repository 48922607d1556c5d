/*
 * Lets the user choose a Bluetooth device and connect to it. It first adds two section headers to
 * the view model's list. After connection permission is granted, Bluetooth is turned on and
 * location permission is granted, it starts classic discovery. The view model's refreshData
 * resubmits the list and discoveryFinished stops the scan. A row tap, or a scanned code whose MAC
 * matches a listed address, stops discovery and asks the view model to connect.
 * curTryConnectDevicesBean links that request to PrinterManager's connectDeviceLiveData, whose
 * non-null value records history, reports analytics, sets RESULT_OK and finishes.
 */
package com.fentevia.tattoogo.ui.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.toJson
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.adapter.DeviceConnectionAdapter
import com.fentevia.tattoogo.databinding.ActivityBleDeviceConnectionBinding
import com.fentevia.tattoogo.entity.BluetoothDevicesBean
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.ScanCodeUtil
import com.fentevia.tattoogo.vm.BleDeviceConnectionViewModel
import com.fentevia.tattoogo.widget.IconRightTitleView
import com.fentevia.tattoogo.widget.OnIconListener

class BleDeviceConnectionActivity :
    BaseVmDbActivityKT<BleDeviceConnectionViewModel, ActivityBleDeviceConnectionBinding>() {
    /**
     * One ProxyClick instance is shared by the data binding and the adapter, so taps from the
     * layout and from the rows reach the same handlers.
     */
    private val proxyClick = ProxyClick()
    /**
     * Resolved from the system BluetoothManager on first use; every enable check, scan start and
     * scan stop reads this one adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }
    /**
     * Assigned in initView, so any path that launches it depends on initView having run.
     */
    private lateinit var bluetoothEnableLauncher: ActivityResultLauncher<Intent>
    /**
     * A separate launcher, so that turning Bluetooth on from the scan button goes on to the code
     * scanner instead of to discovery.
     */
    private lateinit var bluetoothScanEnableLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the last row passed to connectDevices, so the success observer can report that device;
     * it is null until a connection is attempted.
     */
    private var curTryConnectDevicesBean: BluetoothDevicesBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterBluetoothReceiver in onDestroy.
        mViewModel.registerBluetoothReceiver(this)
        // Chain: connection permissions, then enableBluetoothPermissions, then location
        // permission, then discovery; a denial at any step ends the chain silently.
        PermissionsUtil.reqBluetoothConnectionPermissions(this) { _, allGranted ->
            if (allGranted) {
                enableBluetoothPermissions()
            }
        }

    }

    /**
     * Resubmits the whole view-model list on every emission, whatever Boolean value arrives.
     */
    private val myDataObserver = Observer<Boolean> {
        adapter.submitList(mViewModel.data)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            // observeForever is not tied to the lifecycle, which is why onDestroy removes
            // myDataObserver explicitly.
            refreshData.observeForever(myDataObserver)
            discoveryFinished.observe(this@BleDeviceConnectionActivity) {
                stopBluetoothScan()
            }

        }

        // Every emission dismisses loading; a null value stops here and leaves the screen open.
        PrinterManager.getInstance().connectDeviceLiveData.observe(this) {
            dismissLoading()
            it ?: return@observe
            // The name, SN (remark) and address recorded and reported here belong to
            // curTryConnectDevicesBean, the last row passed to connectDevices.
            mViewModel.addConnectionHistory(curTryConnectDevicesBean)
            DataReportUtils.report("Home_Device_ConnectSuccess", "Key_Name", curTryConnectDevicesBean?.name)
            DataReportUtils.report(
                "Home_Device_ConnectSuccess_SN",
                "Key_Sn",
                curTryConnectDevicesBean?.remark
            )
            DataReportUtils.report(
                "Home_Device_Search_BluetoothAddress",
                "Key_Mac",
                curTryConnectDevicesBean?.address
            )
            // RESULT_OK tells a caller that used an ActivityResultLauncher that a device was
            // connected.
            setResult(RESULT_OK)
            finish()
        }
    }


    /**
     * Lazy, so it is built after mViewModel exists; it receives mViewModel.data directly, and
     * later changes arrive through submitList in myDataObserver.
     */
    private val adapter: DeviceConnectionAdapter by lazy {
        val data = mViewModel.data
        DeviceConnectionAdapter(this, data, proxyClick)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Section header rows with itemType 0 and 2 are added before dataSorting, so connection
        // records and the list start with both headers.
        mViewModel.deviceConnectionRecords.apply {
            add(
                BluetoothDevicesBean(
                    sectionTitle = getString(R.string.recently_connected_devices),
                    itemType = 0
                )
            )
            add(
                BluetoothDevicesBean(
                    sectionTitle = getString(R.string.connectable_devices),
                    itemType = 2
                )
            )
        }
        // Copies both headers into the displayed list before dataSorting orders it.
        mViewModel.data.addAll(mViewModel.deviceConnectionRecords)
        mViewModel.dataSorting()

        // 蓝牙开启回调
        bluetoothEnableLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // 蓝牙已开启，继续执行权限请求
                    requestPermissionAndScan()
                }
            }

        bluetoothScanEnableLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // 蓝牙已开启，开始扫码
                    ScanCodeUtil.startScanCode(this)
                }
            }

        mDatabind.let {
            it.click = proxyClick
            //根据跳转方式决定是否要在标题栏处显示跳过按钮
            val skipType = intent.getIntExtra("INTENT_KEY_SKIP_TYPE", 0)
            val titleBarLayoutBuilder =
                TitleBarLayoutBuilder.Builder().setContentText(getString(R.string.device_connection))
                    .hideSkippedBtn(skipType == 0).build()
            it.titleBar.init({
                titleBarLayoutBuilder
            }, {
                // With skipType 0 the back action sends the skip event and then finishes;
                // otherwise it only finishes.
                if (titleBarLayoutBuilder.hideSkippedBtn) {
                    RCTDeviceEventEmitterUtil.sendClickedSkipBtnEvent()
                }
                finish()
            }, IconRightTitleView(this).apply {
                iconResourceId = R.drawable.icon_help
                // Gives the help icon a 17.5dp square with a 15dp end margin.
                layoutParams = LinearLayout.LayoutParams(
                    this@BleDeviceConnectionActivity.dp2px(17.5),
                    this@BleDeviceConnectionActivity.dp2px(17.5)
                ).apply {
                    marginEnd = dp2px(15)
                }
                callback = object : OnIconListener {
                    override fun onClick() {
                        openFrequentlyAsked()
                    }
                }
            })

            // Reading adapter here creates it, unless a refresh has already done so.
            it.rv.init(LinearLayoutManager(this), adapter)
        }
    }

    /**
     * If Bluetooth is off, asks the system to enable it, and bluetoothEnableLauncher's callback
     * continues the flow; if it is on, goes straight to the location permission and scan.
     */
    private fun enableBluetoothPermissions() {
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            bluetoothEnableLauncher.launch(enableBtIntent)
        } else {
            requestPermissionAndScan()
        }
    }

    private fun requestPermissionAndScan() {
        PermissionsUtil.reqBleFineLocationPermissions(this) { _, allGranted ->
            if (allGranted) {
                startBluetoothScan()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startBluetoothScan() {
        if (!checkBleScanPermission()) return
        // The searching flag is set even when discovery is already running, so a repeated refresh
        // only updates the flag.
        mViewModel.setDataSearching(true)
        if (!bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.startDiscovery()
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopBluetoothScan() {
        // runCatching swallows exceptions from the view model or cancelDiscovery; the return
        // inside it exits stopBluetoothScan itself.
        runCatching {
            if (!checkBleScanPermission()) return
            mViewModel.setDataSearching(false)
            if (bluetoothAdapter.isDiscovering) {
                bluetoothAdapter.cancelDiscovery()
            }
        }
    }

    @SuppressLint("MissingPermissionError")
    private fun checkBleScanPermission(): Boolean {
        return true
    }

    /**
     * Undoes onCreate and createObserver: removes the forever observer, stops discovery and
     * unregisters the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.apply {
            refreshData.removeObserver(myDataObserver)
            stopBluetoothScan()
            unregisterBluetoothReceiver(this@BleDeviceConnectionActivity)
        }
    }

    inner class ProxyClick {
        /**
         * Requests scan permission, makes sure Bluetooth is on through
         * bluetoothScanEnableLauncher, then opens the code scanner.
         */
        fun scan() {
            PermissionsUtil.reqBleScanPermissions(this@BleDeviceConnectionActivity) { _, allGranted ->
                if (allGranted) {
                    if (!bluetoothAdapter.isEnabled) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        bluetoothScanEnableLauncher.launch(enableBtIntent)
                    } else {
                        ScanCodeUtil.startScanCode(this@BleDeviceConnectionActivity)
                    }
                }
            }
        }

        /**
         * Runs the same chain as onCreate, so pressing refresh restarts discovery.
         */
        fun refresh() {
            PermissionsUtil.reqBluetoothConnectionPermissions(this@BleDeviceConnectionActivity) { _, allGranted ->
                if (allGranted) {
                    enableBluetoothPermissions()
                }
            }
        }

        /**
         * Null rows are ignored. Discovery is stopped first, and the bean is stored before
         * connectDevice so the success observer can report it.
         */
        fun connectDevices(bluetoothDevicesBean: BluetoothDevicesBean?) {
            bluetoothDevicesBean ?: return
            stopBluetoothScan()
            logD("connectDevices:${bluetoothDevicesBean.toJson()}")
            curTryConnectDevicesBean = bluetoothDevicesBean
            mViewModel.connectDevice(bluetoothDevicesBean.name, bluetoothDevicesBean.address)

        }

        fun help() {
            openFrequentlyAsked()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are dropped for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // 扫码结果
            9527 -> {
                val qrCode = ScanCodeUtil.getScanCodeValue(data)
                val mac = mViewModel.getMac(qrCode!!)
                // An empty MAC from getMac means the code cannot be used, so a toast is shown.
                if (mac.isEmpty()) {
                    Toaster.showShort(getString(R.string.qr_code_is_invalid))
                    return
                }
                // Only a device already in mViewModel.data can be connected from a code; an
                // unknown MAC does nothing.
                val bluetoothDevicesBean = mViewModel.data.find { it.address == mac }
                if (bluetoothDevicesBean != null) {
                    stopBluetoothScan()
                    proxyClick.connectDevices(bluetoothDevicesBean)
                }
            }
        }
    }

}
