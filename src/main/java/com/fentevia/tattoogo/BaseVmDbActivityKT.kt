/*
 * Base activity that adds shared window and device behaviour on top of BaseVmDbActivity. When the
 * status bar is enabled, it pads the root view below the status bar and applies a cached
 * ImmersionBar config. It sets the app language each time a base context is attached and may close
 * the keyboard on every touch. It also watches the device info LiveData and shows or dismisses a
 * warning popup only while the activity is resumed.
 */
package com.fentevia.tattoogo

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.Ktx
import com.jalvemex.base.activity.BaseVmDbActivity
import com.jalvemex.base.util.AutoCloseKeyBoardUtil
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.ext.dismissLoadingExt
import com.fentevia.tattoogo.ext.showLoadingExt
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DeviceStatusWarnManager
import com.fentevia.tattoogo.util.LanguageUtil

abstract class BaseVmDbActivityKT<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    /**
     * Stays null until getStatusBarConfig is first called, then holds that single config for the
     * activity's lifetime.
     */
    private var immersionBar: ImmersionBar? = null

    protected open fun isStatusBarEnabled(): Boolean = true

    abstract override fun initView(savedInstanceState: Bundle?)

    open fun needHideKeyBoard() = true

    override fun initImmersionBar() {
        if (isStatusBarEnabled()) {
            // Sets the top padding to the status bar height and sets the other three sides to 0,
            // replacing any padding the layout declared.
            mDatabind.root.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
            getStatusBarConfig().init()
        }
    }

    open fun getStatusBarConfig(): ImmersionBar {
        // Built once, so later calls reuse the first config and an override of
        // createStatusBarConfig only takes effect on the first call.
        if (immersionBar == null) immersionBar = createStatusBarConfig()
        return immersionBar!!
    }

    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarColor(R.color.white_color)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white_color)
        /** 这里可以根据你的项目随意设置，我这里的需求是沉浸式状态栏，并且状态栏白色，状态栏字体需要为黑色*/
    }

    override fun createObserver() {
        DeviceManager.xyPrinterInfo.observe(this) {
            // While paused or stopped, any open popup is dismissed and the status flags keep their
            // previous values until a later update arrives while resumed.
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                // 页面在后台，避免进行操作
                deviceStatusWarnManager.dismissDeviceStatusWarnPopup()
                return@observe
            }
            DeviceStatusWarnManager.statusFlags.updateStatusFlags(it.isLowBattery, it.isUncap, it.isOverHeating)
            // Any single true flag shows the popup, for example low battery alone; only all three
            // false dismisses it.
            if (it.isUncap || it.isLowBattery || it.isOverHeating) {
                deviceStatusWarnManager.showDeviceStatusWarnPopup(this, it.isLowBattery, it.isUncap, it.isOverHeating)
            } else {
                deviceStatusWarnManager.dismissDeviceStatusWarnPopup(it.isLowBattery, it.isUncap, it.isOverHeating)
            }

        }
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    open fun changeLanguage() {
        LanguageUtil.changeAppLanguage(this)
        // Applies the language to both the activity and the application context, so resources read
        // through either one resolve in the same language.
        LanguageUtil.changeAppLanguage(Ktx.app)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs after super.attachBaseContext, so the base context is already set when LanguageUtil
        // receives this activity.
        changeLanguage()
    }

    private val keyBoardUtil = AutoCloseKeyBoardUtil()
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (needHideKeyBoard()) {
            // Runs before normal dispatch, and the result of super is returned unchanged, so
            // closing the keyboard never consumes the touch.
            keyBoardUtil.autoClose(this, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Created lazily on its first use, normally inside the device info observer.
     */
    val deviceStatusWarnManager by lazy {  DeviceStatusWarnManager() }
}
