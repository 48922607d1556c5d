/*
 * Requests runtime permissions through XXPermissions. Each request picks its permission set by
 * Android version and passes a scene constant to a PermissionInterceptor. Results go to the
 * caller's OnPermissionCallback. Where a version has no runtime permission to ask for, some
 * methods call onGranted directly with no prompt.
 */
package com.fentevia.tattoogo.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Collections;

public class PermissionsUtil {
    /**
     * Scene codes handed to PermissionInterceptor so it knows which request is in progress.
     */
    public static final int UNKNOWN = 0;
    public static final int STORAGE = 1;
    public static final int BLE_LOCATION = 2;
    public static final int CAMERA_STORAGE = 3;
    public static final int BLE_SCAN_CONNECT_LOCATION = 4;
    public static final int CAMERA_STORAGE_BLE_CONNECT = 5;
    public static final int APP_DOWNLOAD_NOTIFICATIONS = 6;

    public static void reqStoragePermissions(Context context, OnPermissionCallback onPermissionCallback) {
        // From Android 13 (TIRAMISU), image access is READ_MEDIA_IMAGES; older versions ask for
        // the external storage read and write pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(STORAGE))
                    .permission(Collections.singletonList(Permission.READ_MEDIA_IMAGES))
                    .request(onPermissionCallback);
        } else {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(STORAGE))
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(onPermissionCallback);
        }

    }

    /**
     * Same version split as reqStoragePermissions, with CAMERA added and the CAMERA_STORAGE scene.
     */
    public static void reqStorageCameraPermissions(Context context, OnPermissionCallback onPermissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(CAMERA_STORAGE))
                    .permission(Permission.READ_MEDIA_IMAGES, Permission.CAMERA)
                    .request(onPermissionCallback);
        } else {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(CAMERA_STORAGE))
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA)
                    .request(onPermissionCallback);
        }

    }


    public static void reqBluetoothConnectionPermissions(Context context, OnPermissionCallback onPermissionCallback) {
        // From Android 12 (S), Bluetooth scan, Bluetooth connect and fine location are requested
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(BLE_SCAN_CONNECT_LOCATION))
                    .permission(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.ACCESS_FINE_LOCATION)
                    .request(onPermissionCallback);
        } else {
            // Below Android 12, success is reported at once with an empty list and allGranted
            // true, so the caller's onGranted runs inside this call.
            ArrayList<String> permissions = new ArrayList<>();
            onPermissionCallback.onGranted(permissions, true);
        }
    }

    /**
     * Requests fine location alone on every Android version.
     */
    public static void reqBleFineLocationPermissions(Context context, OnPermissionCallback onPermissionCallback) {
        XXPermissions.with(context)
                // 申请单个权限
                .unchecked()
                .interceptor(new PermissionInterceptor(BLE_LOCATION))
                .permission(Collections.singletonList(Permission.ACCESS_FINE_LOCATION))
                .request(onPermissionCallback);
    }

    /**
     * Asks for Bluetooth connect, camera and image access in three tiers: Android 13 and up,
     * Android 12, and older.
     */
    public static void reqBleScanPermissions(Context context, OnPermissionCallback onPermissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(CAMERA_STORAGE_BLE_CONNECT))
                    .permission(Permission.BLUETOOTH_CONNECT, Permission.CAMERA, Permission.READ_MEDIA_IMAGES)
                    .request(onPermissionCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(CAMERA_STORAGE_BLE_CONNECT))
                    .permission(Permission.BLUETOOTH_CONNECT, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(onPermissionCallback);
        } else {
            // Below Android 12, no Bluetooth permission is requested, only camera and the storage
            // pair.
            XXPermissions.with(context)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(CAMERA_STORAGE_BLE_CONNECT))
                    .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(onPermissionCallback);
        }
    }

    /**
     * From Android 13, asks for POST_NOTIFICATIONS; this method takes an Activity rather than a
     * Context.
     */
    public static void reqAppDownloadNotificationsPermissions(Activity activity, OnPermissionCallback onPermissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(activity)
                    .unchecked()
                    .interceptor(new PermissionInterceptor(APP_DOWNLOAD_NOTIFICATIONS))
                    .permission(Collections.singletonList(Permission.POST_NOTIFICATIONS))
                    .request(onPermissionCallback);
        } else {
            // Older versions report success at once with a one-element list holding an empty
            // string, not an empty list.
            onPermissionCallback.onGranted(Collections.singletonList(""), true);
        }
    }

}
