/*
 * Keeps the list of permission groups that the permission screen shows as switches, and refreshes
 * their on/off state from what the system has granted. The list starts with location, camera and
 * storage. The init block then puts nearby devices first on API 31 and up, and adds notifications
 * at the end on API 33 and up. Call checkPermissions to reload every switch, then watch
 * refreshAdapterLiveData to know when to redraw.
 */
package com.fentevia.tattoogo.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jalvemex.base.Ktx
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.PermissionManagementBean
import kotlinx.coroutines.launch

class PermissionManagementViewModel : BaseViewModel() {
    /**
     * The third argument, false, is only the starting switch state. Each call to checkPermissions
     * replaces it.
     */
    val data = mutableListOf(
        PermissionManagementBean(
            name = Ktx.app.getString(R.string.location),
            permissions = listOf(Permission.ACCESS_FINE_LOCATION),
            false
        ),
        PermissionManagementBean(
            name = Ktx.app.getString(R.string.camera),
            permissions = listOf(Permission.CAMERA),
            false
        ),
        PermissionManagementBean(
            name = Ktx.app.getString(R.string.storage),
            if (Build.VERSION.SDK_INT >= 33) {
                listOf(
                    Permission.READ_MEDIA_IMAGES
                )
            } else {
                listOf(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            },
            false
        )
    )

    /**
     * The init block runs after data is set up, so it can change the list. On API 33 this gives
     * five items: nearby devices, location, camera, storage and notice. On API 30 it gives three.
     */
    init {
        if (Build.VERSION.SDK_INT >= 31) {
            data.add(
                0,
                PermissionManagementBean(
                    name = Ktx.app.getString(R.string.nearby_devices),
                    permissions = listOf(
                        Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_CONNECT
                    ),
                    false
                )
            )
        }
        if (Build.VERSION.SDK_INT >= 33) {
            data.add(
                PermissionManagementBean(
                    name = Ktx.app.getString(R.string.notice),
                    permissions = listOf(
                        Permission.POST_NOTIFICATIONS
                    ),
                    false
                )
            )
        }
    }

    val refreshAdapterLiveData = MutableLiveData<Boolean>()
    fun checkPermissions() {
        viewModelScope.launch {
            data.forEach {
                // Each group is checked against its whole permission list as one set.
                it.switch = XXPermissions.isGranted(Ktx.app, it.permissions)
            }
            // viewModelScope runs on the main thread, so setting the value directly is allowed.
            // The value is always true here and only marks that a refresh is done.
            refreshAdapterLiveData.value = true
        }
    }
}
