/*
 * Hosts the React Native screen "XPrick" and passes printer state from the native managers to JS.
 * onCreate restores the paper type from the last saved device set. It then registers
 * forever-observers on firmware version, connection state and adapter readiness, and their results
 * reach JS as RCTDeviceEventEmitterUtil events. A VIEW or SEND intent, whether received at
 * creation or through onNewIntent, is resolved to a local file path and opened as a PDF document.
 * onDestroy disconnects and releases the printer, then removes the observers collected by
 * observeUntilDestroy.
 */
package com.fentevia.tattoogo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.azhon.appupdate.manager.DownloadManager
import com.core.util.FileUtils
import com.core.util.IntentUtils
import com.core.util.ObjectUtils
import com.core.util.ToastUtils
import com.core.util.UriUtils
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactRootView
import com.jalvemex.base.util.LogUtils
import com.fentevia.tattoogo.config.DeviceConstant
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DeviceStatusWarnManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.ui.activity.openPdfDocumentDetail
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.vm.MainViewModel
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import me.jessyan.autosize.AutoSizeCompat
import org.devio.rn.splashscreen.SplashScreen

class MainActivity : RNBaseVmActivityKT<MainViewModel>() {

    override fun getMainComponentName(): String? {
        return "XPrick"
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return MainActivityDelegate(this, getMainComponentName())
    }

    /**
     * Builds the root view with setIsFabric(false), so this screen is not rendered through Fabric.
     */
    class MainActivityDelegate(activity: MainActivity, mainComponentName: String?) :
        ReactActivityDelegate(activity, mainComponentName) {
        override fun createRootView(): ReactRootView? {
            val reactRootView = ReactRootView(context)
            reactRootView.setIsFabric(false)
            return reactRootView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is shown before the base onCreate, so it covers the time the React
        // view takes to load.
        SplashScreen.show(this)
        // Passes null instead of savedInstanceState, so the base class restores no saved state and
        // the activity always starts as if new.
        super.onCreate(null)
        initTransparentStatusBar() // 强制透明状态栏
        // A saved TP04_SET selects paper type 4 and a saved MP03_SET selects paper type 5. An
        // empty or other name leaves the paper type unchanged.
        val lastDeviceSetName = DeviceSetSP().lastDeviceSetName
        // 初始化纸张
        if (lastDeviceSetName.isNotEmpty() && lastDeviceSetName == DeviceConstant.TP04_SET) {
            PaperManager.switchPaperType(4)
        } else if (lastDeviceSetName.isNotEmpty() && lastDeviceSetName == DeviceConstant.MP03_SET) {
            PaperManager.switchPaperType(5)
        }

        // Observed with no lifecycle owner, so this runs on every firmware version change until
        // onDestroy removes it.
        DeviceManager.deviceFirmwareVersionNumber.observeUntilDestroy {
            // The version is stored as a string before the density configuration is requested.
            mViewModel.deviceFirmwareVersionNumber.set(it.toString())
            mViewModel.getPrintDensityConfigure()
        }

        // Runs on every connect and disconnect; a null value means disconnected, so version and
        // auto-off queries are sent only when a device is present. It stays with this
        // PrinterManager, which onDestroy releases after posting the disconnect for JS.
        PrinterManager.getInstance().getConnectDeviceLiveData().observeForever {
            // 关闭自动连接
            RCTDeviceEventEmitterUtil.sendAutoConnectDeviceState(false)
            // 重置设备状态标识
            DeviceStatusWarnManager.statusFlags.reset()


            // Auto-connect is switched off and the status flags are reset on every change,
            // including a disconnect.
            LogUtils.debugInfo("mainActivity 监听设备连接状态：${if (it == null) "断开连接" else "设备连接"}")
            try {
                if (it != null) {
                    // 获取设备固件版本信息
                    mViewModel.sendGetVersionCmd()
                    // 获取设备自动关机时间
                    mViewModel.delaySendGetAutoOffTimeCmd(0L)
                }
                // A null status JSON returns from the whole lambda, so sendBindDeviceRemark below
                // is skipped as well. An exception, by contrast, is caught and the remark is still
                // sent.
                val jsonObject2 = RCTDeviceEventEmitterUtil.getConnectStatusJson(it) ?: return@observeForever
                RCTDeviceEventEmitterUtil.sendConnectState(jsonObject2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 记录绑定设备备注
            sendBindDeviceRemark()
        }
        DeviceManager.adapterManagerSuccess.observeUntilDestroy {
            if (it) {
                // A Bluetooth name that DeviceConstant cannot map is treated as P84_SET.
                var nowDeviceSet = DeviceConstant.mapDeviceName(PrinterManager.getInstance().connectedBlueToothName) ?: DeviceConstant.P84_SET
                val lastDeviceSet = DeviceSetSP().lastDeviceSetName
                // 上一次值为空且nowDeviceSet = P84，则忽略，说明第一次连接此设备
                if (lastDeviceSet.isEmpty() && DeviceConstant.P84_SET == nowDeviceSet) {
                    return@observeUntilDestroy
                }
                // When the set differs from the saved one, it picks a paper type: TP04 gives 4,
                // MP03 gives 5, and anything else gives 0. It then sends the unbind event and
                // calls finishAllActivity with MainActivity's class. For example, saved TP04 with
                // P84 now connected switches to paper 0. Nothing happens if getPagerInfo returns
                // null.
                if (nowDeviceSet != lastDeviceSet) {
                    if (nowDeviceSet == DeviceConstant.TP04_SET) {
                        nowDeviceSet?.let { it ->
                            val jsonObject = RCTDeviceEventEmitterUtil.getPagerInfo(4)
                            if (null != jsonObject) {
                                PaperManager.switchPaperType(4)
                                RCTDeviceEventEmitterUtil.sendUnbindDevice(jsonObject)
                                KtxActivityManger.finishAllActivity(MainActivity::class.java)
                            }
                        }
                    } else if (nowDeviceSet == DeviceConstant.MP03_SET) {
                        nowDeviceSet?.let { it ->
                            val jsonObject = RCTDeviceEventEmitterUtil.getPagerInfo(5)
                            if (null != jsonObject) {
                                PaperManager.switchPaperType(5)
                                RCTDeviceEventEmitterUtil.sendUnbindDevice(jsonObject)
                                KtxActivityManger.finishAllActivity(MainActivity::class.java)
                            }
                        }
                    } else {
                        nowDeviceSet?.let { it ->
                            val jsonObject = RCTDeviceEventEmitterUtil.getPagerInfo(0)
                            if (null != jsonObject) {
                                PaperManager.switchPaperType(0)
                                RCTDeviceEventEmitterUtil.sendUnbindDevice(jsonObject)
                                KtxActivityManger.finishAllActivity(MainActivity::class.java)
                            }
                        }
                    }
                } else {
                    // 切换了机型（但是纸张类型一致）
                    if (nowDeviceSet == DeviceConstant.TP04_SET) {
                        val jsonObject = RCTDeviceEventEmitterUtil.getPagerInfo(4)
                        if (null != jsonObject) {
                            PaperManager.switchPaperType(4)
                            RCTDeviceEventEmitterUtil.sendUnbindDevice(jsonObject)
                        }
                    } else if (nowDeviceSet == DeviceConstant.MP03_SET) {
                        val jsonObject = RCTDeviceEventEmitterUtil.getPagerInfo(5)
                        if (null != jsonObject) {
                            PaperManager.switchPaperType(5)
                            RCTDeviceEventEmitterUtil.sendUnbindDevice(jsonObject)
                        }
                    }
                }
            }
        }

        val intent = getIntent()
        // Handles a document the app was launched with. Later intents arrive through onNewIntent.
        loadDocumentIfNeed(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    // What onCreate observes through observeUntilDestroy is removed again in onDestroy.
    private val removeObservers = mutableListOf<() -> Unit>()

    /**
     * The observer instance is captured in the removal lambda, so onDestroy detaches exactly the
     * object that was added.
     */
    private fun <T> LiveData<T>.observeUntilDestroy(observer: Observer<T>) {
        observeForever(observer)
        removeObservers += { removeObserver(observer) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadDocumentIfNeed(intent)
    }

    /**
     * ACTION_VIEW takes intent.data with an empty suffix and no MIME check. ACTION_SEND is
     * accepted only for the exact type "application/pdf": the URI comes from EXTRA_STREAM and the
     * suffix is derived from the type. Any other action returns without a message.
     */
    private fun loadDocumentIfNeed(intent: Intent) {
        var fileUri: Uri? = null
        var fileSuffix: String? = ""
        if (Intent.ACTION_VIEW == intent.action && ObjectUtils.isNotEmpty(intent.data)) {
            fileUri = intent.data
        } else if (Intent.ACTION_SEND == intent.action && ObjectUtils.isNotEmpty(intent.type) && "application/pdf" == intent.type) {
            // If the extra is missing this is null, and the method returns silently at the next
            // check.
            fileUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            fileSuffix = IntentUtils.getFileSuffix(intent.type)
        }
        fileUri ?: return
        val filePath = getFilePath(fileUri, fileSuffix)
        // 文件是否存在
        if (filePath == null) {
            // An unresolved path gets the "file does not exist" toast. A path that fails the size
            // check gets the size-limit toast instead.
            ToastUtils.showShort(R.string.document_file_is_not_exist)
            return
        }
        // 文件大小是否大于指定大小
        if (!FileUtils.checkDocumentFileSize(filePath)) {
            ToastUtils.showShort(R.string._over_document_file_max_size)
            return
        }
        openPdfDocumentDetail(filePath)
    }

    private fun getFilePath(fileUri: Uri, fileSuffix: String?): String? {
        var filePath: String? = null
        // On Q and later, FileUtils resolves the URI and uses the suffix. Earlier versions convert
        // the URI to a File and ignore the suffix, returning null when no file results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = FileUtils.getFilePath(fileUri, fileSuffix)
        } else {
            val file = UriUtils.uri2File(fileUri)
            filePath = if (ObjectUtils.isNotEmpty(file)) file!!.absolutePath else null
        }
        return filePath
    }

    override fun onResume() {
        super.onResume()
        // The remark is sent again each time the screen returns to the foreground, in addition to
        // on connection changes.
        sendBindDeviceRemark()
    }

    /**
     * 记录绑定设备备注
     */
    private fun sendBindDeviceRemark() {
        val reactContext = MainApplication.getReactContext()
        // Without a React context no JS event can be delivered, so nothing is sent.
        if (reactContext == null) {
            return
        }
        val jsonObject = RCTDeviceEventEmitterUtil.getBindDeviceInfo() ?: return
        RCTDeviceEventEmitterUtil.sendBindDeviceRemark(jsonObject)
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // Android 14 requires an export flag when an app targeting it registers a receiver. This
        // path marks every receiver registered through this activity as not exported, so
        // broadcasts from other apps don't reach it.
        return if (android.os.Build.VERSION.SDK_INT >= 34 && applicationInfo.targetSdkVersion >= 34) {
            super.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            super.registerReceiver(receiver, filter)
        }
    }

    fun upgradeApp(url: String) {
        // The APK is saved as "tattoo_go.apk", and the launcher icon is used for the download
        // notification.
        val downloadManager = DownloadManager.Builder(this)
            .apkUrl(url)
            .apkName("tattoo_go.apk")
            .smallIcon(R.mipmap.ic_launcher)
            .build()
        downloadManager.download()
    }

    private fun initTransparentStatusBar() {
        try {
            val window = getWindow()
            // Clearing the translucent flag and drawing the bar background allows a fully
            // transparent status bar color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            // On R and later, setDecorFitsSystemWindows(false) lets content extend under the
            // system bars. Older versions get the same layout through the legacy fullscreen and
            // stable flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            } else {
                val decorView = window.decorView
                decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    ///////////////////////////////适配屏幕尺寸/////////////////////////////////////////
    override fun getResources(): Resources {
        // The density conversion runs only on the main thread. Calls from other threads receive
        // the resources unconverted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()) //如果没有自定义需求用这个方法
        }
        return super.getResources()
    }
    ///////////////////////////////适配屏幕尺寸/////////////////////////////////////////

    override fun onDestroy() {
        // The printer is disconnected before PrinterManager is released. The list below holds only
        // the observeUntilDestroy observers, not the connection observer.
        PrinterManager.getInstance().disconnectDevice()
        PrinterManager.release()
        removeObservers.forEach { it() }
        super.onDestroy()
    }
}
