/*
 * Positioned popup that explains why a group of permissions is requested, choosing its title and
 * description from a number passed at construction. The number is read only in onCreate, where two
 * parallel when expressions fill both text views. Values 1 to 6 each map to a matching pair of
 * strings. Any other value, including the default 0, leaves both texts empty.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.widget.TextView
import com.jalvemex.base.Ktx
import com.lxj.xpopup.core.PositionPopupView
import com.fentevia.tattoogo.R

//权限用途说明
class PermissionUsageDescriptionPopup(context: Context, private val permissionType: Int = 0) :
    PositionPopupView(context) {

    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        // The two when blocks must stay in step: a new type needs a branch in both, or one of the
        // two texts stays blank.
        tvTitle?.text = when (permissionType) {
            1 -> Ktx.app.getString(R.string.storage_permissions_purpose_title)
            2 -> Ktx.app.getString(R.string.ble_location_permissions_purpose_title)
            3 -> Ktx.app.getString(R.string.camera_storage_permissions_purpose_title)
            4 -> Ktx.app.getString(R.string.ble_scan_connect_location_permissions_purpose_title)
            5 -> Ktx.app.getString(R.string.camera_ble_connect_permissions_purpose_title)
            6 -> Ktx.app.getString(R.string.app_download_notifications_permissions_purpose_title)
            else -> ""
        }
        tvDesc?.text = when (permissionType) {
            1 -> Ktx.app.getString(R.string.storage_permissions_purpose)
            2 -> Ktx.app.getString(R.string.ble_location_permissions_purpose)
            3 -> Ktx.app.getString(R.string.camera_storage_permissions_purpose)
            4 -> Ktx.app.getString(R.string.ble_scan_connect_location_permissions_purpose)
            5 -> Ktx.app.getString(R.string.camera_ble_connect_permissions_purpose)
            6 -> Ktx.app.getString(R.string.app_download_notifications_permissions_purpose)
            else -> ""
        }
    }

    override fun getImplLayoutId() = R.layout.popup_permission_usage_description
}
