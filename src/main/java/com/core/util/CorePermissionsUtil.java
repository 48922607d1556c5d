/*
 * Asks the user for runtime permissions through XXPermissions, one group at a time (camera,
 * storage, microphone, Bluetooth scan and connect, location, notifications, or an arbitrary
 * array). Each public request first checks with isGranted whether the group is already granted. If
 * it is not, it posts to the UI thread, shows a PermissionsDialog explaining the request, and then
 * asks. Callback handlers forward the result to the caller's PermissionsListener and dismiss that
 * dialog. When a denial is permanent, they open the system permission page.
 */
package com.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.core.R;
import com.core.permissions.ExternalStoragePermissionApplyDialog;
import com.core.permissions.PermissionsDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请util
 */
public class CorePermissionsUtil {

    /**
     * Every public request method except requestScanDevicePermission calls this first, and that
     * one delegates to methods that do; a null activity or listener fails fast here instead of
     * inside a callback.
     */
    private static void check(Activity activity, PermissionsListener listener) {
        if (activity == null || listener == null) {
            throw new NullPointerException("CorePermissionsUtil里传入的activity和listener不能为null");
        }
    }

    /**
     * Mirrors the XXPermissions callback: all is true when every requested permission was granted,
     * and never is true when a denial is permanent.
     */
    public interface PermissionsListener {
        void onGranted(List<String> permissions, boolean all);

        void onDenied(List<String> permissions, boolean never);
    }

    /**
     * Uses the shared explanation string as the dialog title.
     */
    private static PermissionsDialog createPermissionDialogAndShow(Activity activity, String message) {
        return createPermissionDialogAndShow(activity, message, StringUtils.getString(R.string.permission_explain));
    }


    private static PermissionsDialog createPermissionDialogAndShow(Activity activity, String message, String title) {
        PermissionsDialog permissionsDialog = new PermissionsDialog(activity, message, title);
        permissionsDialog.show();
        return permissionsDialog;
    }

    /**
     * Tolerates null because requests made when the group is already granted pass no dialog.
     */
    private static void dismissPermissionsDialog(PermissionsDialog permissionsDialog) {
        if (permissionsDialog != null) {
            permissionsDialog.dismiss();
        }
    }

    /**
     * Opens the system settings page for these permissions. The user can only grant them there
     * after a permanent denial.
     */
    public static void jumpToSystemPermissions(Activity activity, List<String> permissions) {
        XXPermissions.startPermissionActivity(activity, permissions);
    }

    public static void requestCameraPermissions(final Activity activity, final PermissionsListener listener) {
        check(activity, listener);

        // Only a group that is not yet granted gets the explanation dialog. An already granted
        // group still goes through XXPermissions, so the listener is called the same way in both
        // cases.
        if (!isPermissionCameraGranted(activity)) {
            // The dialog is built and shown on the UI thread, and the request starts right after
            // it is shown. The dialog stays on screen while the system prompt is answered.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = StringUtils.getString(R.string.permission_explain_camera);
                    PermissionsDialog permissionsDialog = createPermissionDialogAndShow(activity, message);
                    doRequestCameraPermission(activity, listener, permissionsDialog);
                }
            });
        } else {
            // No dialog is created here, and the call runs on the caller's thread.
            doRequestCameraPermission(activity, listener, null);
        }


    }

    /**
     * The dialog passed in is dismissed on both grant and denial, after the listener has run.
     */
    private static void doRequestCameraPermission(final Activity activity, final PermissionsListener listener, final PermissionsDialog permissionsDialog) {
        XXPermissions.with(activity)
                .permission(getPermissionCamera())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                        dismissPermissionsDialog(permissionsDialog);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        // Only a permanent denial redirects to settings. An ordinary denial just
                        // reports back, so the next request will prompt again.
                        if (never) {
                            jumpToSystemPermissions(activity, permissions);
                        }
                        dismissPermissionsDialog(permissionsDialog);
                    }
                });
    }

    /**
     * The storage group holds only MANAGE_EXTERNAL_STORAGE. This request uses its own title as
     * well as its own message.
     */
    public static void requestExternalStoragePermissions(final Activity activity, final PermissionsListener listener) {
        check(activity, listener);

        if (!isPermissionStorageGranted(activity)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = StringUtils.getString(R.string.permission_explain_external_storage);
                    String title = StringUtils.getString(R.string.permission_explain_external_storage_title);
                    PermissionsDialog permissionsDialog = createPermissionDialogAndShow(activity, message, title);


                    // On Android 11 and above, an extra apply dialog is shown over the
                    // explanation. The system request starts only when the user taps allow in it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //显示apply dialog
                        ExternalStoragePermissionApplyDialog externalStoragePermissionApplyDialog = new ExternalStoragePermissionApplyDialog(activity);
                        // Closing the apply dialog also closes the explanation dialog. That holds
                        // even when closing follows allow and the system request is still pending.
                        externalStoragePermissionApplyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismissPermissionsDialog(permissionsDialog);
                            }
                        });
                        externalStoragePermissionApplyDialog.setListener(new ExternalStoragePermissionApplyDialog.IClickListener() {
                            @Override
                            public void onAllow() {
                                doRequestExternalStoragePermissions(activity, listener, permissionsDialog);
                            }
                        });
                        externalStoragePermissionApplyDialog.show();
                    } else {
                        // Below Android 11 there is no apply dialog, and the request starts at
                        // once.
                        doRequestExternalStoragePermissions(activity, listener, permissionsDialog);
                    }
                }
            });
        } else {
            doRequestExternalStoragePermissions(activity, listener, null);
        }
    }

    /**
     * Follows the same callback pattern as the camera request, for the storage group.
     */
    private static void doRequestExternalStoragePermissions(final Activity activity, final PermissionsListener listener, final PermissionsDialog permissionsDialog) {

        XXPermissions.with(activity)
                .permission(getPermissionStorage())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                        dismissPermissionsDialog(permissionsDialog);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        if (never) {
                            jumpToSystemPermissions(activity, permissions);
                        }
                        dismissPermissionsDialog(permissionsDialog);
                    }
                });
    }

    /**
     * Checks the single RECORD_AUDIO permission directly. This gives the same result as
     * isPermissionMicroGranted, which checks a list holding only that permission.
     */
    public static boolean hasRecordAudioPermissions(Activity activity){
        return XXPermissions.isGranted(activity,Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Follows the same dialog-then-request flow as the camera request, using the microphone
     * explanation.
     */
    public static void requestRecordAudioPermissions(final Activity activity, final PermissionsListener listener) {
        check(activity, listener);

        if (!CorePermissionsUtil.isPermissionMicroGranted(activity)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = StringUtils.getString(R.string.permission_explain_micro);
                    PermissionsDialog permissionsDialog = createPermissionDialogAndShow(activity, message);
                    doRequestRecordAudioPermissions(activity, listener, permissionsDialog);
                }
            });
        } else {
            doRequestRecordAudioPermissions(activity, listener, null);
        }
    }

    private static void doRequestRecordAudioPermissions(final Activity activity, final PermissionsListener listener, final PermissionsDialog permissionsDialog) {
        XXPermissions.with(activity)
                .permission(getPermissionMicro())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                        dismissPermissionsDialog(permissionsDialog);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        if (never) {
                            jumpToSystemPermissions(activity, permissions);
                        }
                        dismissPermissionsDialog(permissionsDialog);
                    }
                });
    }

    /**
     * Picks the group by API level. On Android 12 (API 31) and above, it asks for BLUETOOTH_SCAN
     * and BLUETOOTH_CONNECT. Below that, it asks for location, with the settings redirect turned
     * on.
     */
    public static void requestScanDevicePermission(final Activity activity, final PermissionsListener listener){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            requestBlueToothScanAndConnectPermission(activity,listener);
        }else{
            requestLocationPermissions(activity,listener);
        }
    }

    /**
     * 针对 Android 12 及以上版本手机 BLUETOOTH_SCAN 和BLUETOOTH_CONNECT 在targetSdkVersion >= 31 时需要动态申请并获得权限（android.permission-sdk-31.BLUETOOTH_SCAN、android.permission-sdk-31.BLUETOOTH_CONNECT）
     * 使用场景：在targetSdkVersion >= 31 的项目里使用蓝牙相关API
     */
    public static void requestBlueToothScanAndConnectPermission(final Activity activity, final PermissionsListener listener) {
        check(activity, listener);

        if (!isPermissionBlueToothScanAndConnectGranted(activity)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = StringUtils.getString(R.string.permission_explain_bluetoothscan_and_connect);
                    PermissionsDialog permissionsDialog = createPermissionDialogAndShow(activity, message);

                    doRequestBlueToothScanAndConnectPermissions(activity, listener, permissionsDialog);
                }
            });
        } else {
            doRequestBlueToothScanAndConnectPermissions(activity, listener, null);
        }
    }


    /**
     * Behaves like the other handlers, but on any denial it also shows a toast about scanning for
     * devices. It shows the toast whether or not the denial is permanent.
     */
    private static void doRequestBlueToothScanAndConnectPermissions(final Activity activity, final PermissionsListener listener, final PermissionsDialog permissionsDialog) {
        XXPermissions.with(activity)
                .permission(getPermissionBlueToothScanAndConnect())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                        dismissPermissionsDialog(permissionsDialog);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        if (never) {
                            jumpToSystemPermissions(activity, permissions);
                        }
                        ToastUtils.showShort(R.string.permissions_blue_tooth_scan_device_hint);
                        dismissPermissionsDialog(permissionsDialog);
                    }
                });
    }

    /**
     * True only when both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted, since isGranted is
     * given the whole list.
     */
    public static boolean isPermissionBlueToothScanAndConnectGranted(Activity activity) {
        return XXPermissions.isGranted(activity, getPermissionBlueToothScanAndConnect());
    }

    /**
     * Each call builds a new list. Callers never share a mutable list.
     */
    private static List<String> getPermissionBlueToothScanAndConnect() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.BLUETOOTH_SCAN);
        list.add(Manifest.permission.BLUETOOTH_CONNECT);
        return list;
    }

    /**
     * ifDeniedJumpSystem lets a caller keep a permanent denial from opening the settings page. The
     * two-argument overload passes true.
     */
    public static void requestLocationPermissions(final Activity activity, final PermissionsListener listener, final boolean ifDeniedJumpSystem) {
        check(activity, listener);

        if (!isPermissionLocationGranted(activity)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = StringUtils.getString(R.string.permission_explain_location);
                    PermissionsDialog permissionsDialog = createPermissionDialogAndShow(activity, message);
                    doRequestLocationPermissions(activity, listener, ifDeniedJumpSystem, permissionsDialog);
                }
            });
        } else {
            doRequestLocationPermissions(activity, listener, ifDeniedJumpSystem, null);
        }
    }

    private static void doRequestLocationPermissions(final Activity activity, final PermissionsListener listener, final boolean ifDeniedJumpSystem, final PermissionsDialog permissionsDialog) {
        XXPermissions.with(activity)
                .permission(getPermissionLocation())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                        dismissPermissionsDialog(permissionsDialog);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        // Both conditions must hold to redirect. A permanent denial with
                        // ifDeniedJumpSystem false only reports and shows the toast.
                        if (never) {
                            if (ifDeniedJumpSystem) {
                                jumpToSystemPermissions(activity, permissions);
                            }
                        }
                        // The location hint toast appears on every denial, permanent or not.
                        ToastUtils.showShort(R.string.permissions_location_hint);
                        dismissPermissionsDialog(permissionsDialog);
                    }
                });
    }

    public static void requestLocationPermissions(final Activity activity, final PermissionsListener listener) {
        requestLocationPermissions(activity, listener, true);
    }

    /**
     * Unlike the grouped requests, this one shows no explanation dialog and does not post to the
     * UI thread. It asks at once and has no dialog to dismiss.
     */
    public static void requestNoticePermissions(final Activity activity, final PermissionsListener listener) {
        check(activity, listener);

        XXPermissions.with(activity)
                .permission(getPermissionNotify())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        if (never) {
                            jumpToSystemPermissions(activity,permissions);
                        }
                    }
                });
    }

    /**
     * Requires both coarse and fine location to be granted.
     */
    public static boolean isPermissionLocationGranted(Activity activity) {
        return XXPermissions.isGranted(activity, getPermissionLocation());
    }

    private static List<String> getPermissionLocation() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return list;
    }

    public static boolean isPermissionCameraGranted(Activity activity) {
        return XXPermissions.isGranted(activity, getPermissionCamera());
    }

    private static List<String> getPermissionCamera() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        return list;
    }


    public static boolean isPermissionStorageGranted(Activity activity) {
        return XXPermissions.isGranted(activity, getPermissionStorage());
    }

    /**
     * This list is used both for the granted check and for the request, so the two always cover
     * the same permission.
     */
    private static List<String> getPermissionStorage() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return list;
    }

    public static boolean isPermissionMicroGranted(Activity activity) {
        return XXPermissions.isGranted(activity, getPermissionMicro());
    }

    private static List<String> getPermissionMicro() {
        List<String> list = new ArrayList<>();
        list.add(android.Manifest.permission.RECORD_AUDIO);
        return list;
    }

    /**
     * Checks only POST_NOTIFICATIONS, the same list requestNoticePermissions asks for.
     */
    public static boolean isPermissionNotifyGranted(Activity activity) {
        return XXPermissions.isGranted(activity, getPermissionNotify());
    }

    private static List<String> getPermissionNotify() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.POST_NOTIFICATIONS);
        return list;
    }

    /**
     * Asks for any caller-supplied array, with no explanation dialog and no UI-thread posting.
     * Results go straight to the listener.
     */
    public static void requestPermissions(final Activity activity, String[] permissions, final PermissionsListener listener) {
        check(activity, listener);

        // Inside the callback, permissions is the callback's list, which hides the array
        // parameter.
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onDenied(permissions, never);
                        if (never) {
                            // Only the denied permissions from the callback are sent to the
                            // settings page, not the whole requested array.
                            jumpToSystemPermissions(activity,permissions);
                        }
                    }
                });
    }
}
