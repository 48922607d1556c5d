/*
 * Shows a top-of-screen popup explaining why permissions are needed while a permission request is
 * in progress. launchPermissionRequest starts the request and schedules the popup 300 ms later on
 * the main thread. finishPermissionRequest clears the in-progress flag and dismisses the popup, so
 * a request that ends within that delay shows none.
 */
package com.fentevia.tattoogo.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.fentevia.tattoogo.popup.PermissionUsageDescriptionPopup

class PermissionInterceptor(
    private val permissionsPurposeType: Int
) : OnPermissionInterceptor {

    /**
     * Kept so finishPermissionRequest can dismiss the popup it opened.
     */
    private var permissionPopup: BasePopupView? = null

    //权限请求进行中标记，请求结束后不再弹出说明弹窗
    private var mRequestFlag = false

    private val handler: Handler = Handler(Looper.getMainLooper())

    @Suppress("DEPRECATION")
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        mRequestFlag = true
        super.launchPermissionRequest(activity, allPermissions, callback)
        // Drops any popup still pending from an earlier request, so overlapping requests leave one
        // scheduled show.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            if (!mRequestFlag) {
                return@postDelayed
            }

            // Skips showing on an activity that is closing.
            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }

            permissionPopup = XPopup.Builder(activity)
                .popupPosition(PopupPosition.Top)
                .isViewMode(true)
                .hasShadowBg(false)
                .hasBlurBg(false)
                .enableDrag(false)
                .asCustom(
                    PermissionUsageDescriptionPopup(
                        activity,
                        permissionsPurposeType
                    )
                )
                .show()
        }, 300)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        mRequestFlag = false
        permissionPopup?.dismiss()
        permissionPopup = null
    }
}
