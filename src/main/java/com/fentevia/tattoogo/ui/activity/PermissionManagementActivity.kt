/*
 * Shows a list of permissions held by the view model and asks it to check permissions each time
 * the screen resumes. When its refresh signal fires, the list is resubmitted to the adapter. The
 * item click handler opens the system permission settings, and returning from there triggers
 * another check. A top-level helper opens this screen.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.adapter.PermissionManagementAdapter
import com.fentevia.tattoogo.databinding.ActivityPermissionManagementBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.vm.PermissionManagementViewModel

class PermissionManagementActivity :
    BaseVmDbActivityKT<PermissionManagementViewModel, ActivityPermissionManagementBinding>() {

    /**
     * Lazy, so mViewModel is ready before its data is read; item clicks go to ProxyClick.
     */
    val adapter: PermissionManagementAdapter by lazy {
        PermissionManagementAdapter(mViewModel.data, ProxyClick())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.init({
            TitleBarLayoutBuilder.Builder()
                .setContentText(getString(R.string.permission_management))
                .build()
        }, { _ ->
            finish()
        })
        mDatabind.rv.init(LinearLayoutManager(this), adapter)
    }

    override fun createStatusBarConfig(): ImmersionBar =
        super.createStatusBarConfig().statusBarColor(R.color.white_color).statusBarDarkFont(true)

    override fun createObserver() {
        super.createObserver()
        mViewModel.refreshAdapterLiveData.observe(this) {
            // Resubmits the view model's list and ignores the emitted value.
            adapter.submitList(mViewModel.data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the settings screen rechecks permissions.
        mViewModel.checkPermissions()
    }

    /** Click handlers for the permission list items. */
    inner class ProxyClick {
        fun openPermissionSetting() {
            XXPermissions.startPermissionActivity(this@PermissionManagementActivity)
        }
    }
}

/**
 * @Description 打开权限管理
 */
fun openPermissionManagement() {
    // Does nothing when no activity is currently shown.
    KtxActivityManger.getCurrentShowActivity()?.let {
        it.startActivity(Intent(it, PermissionManagementActivity::class.java))
    }
}
