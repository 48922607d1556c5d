// Stand-in for XXPermissions (com.hjq.permissions) written for this JVM build; it is not the real library.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permission requests:
 * {@code XXPermissions.with(activity).permission(...).interceptor(...).request(callback)}.
 * Missing permissions are asked for through a headless fragment; special permissions
 * (all-files access on Android 11+, notifications below Android 13) open their settings page.
 */
public final class XXPermissions {
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private OnPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        return permission(permissions == null ? Collections.<String>emptyList() : Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions == null) {
            return this;
        }
        for (String permission : permissions) {
            if (permission != null && !mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /** Turns off the library's manifest checks. This stand-in makes no such checks, so it only returns this. */
    public XXPermissions unchecked() {
        return this;
    }

    /**
     * Reports at once when everything is already granted; otherwise hands the request to the
     * interceptor, whose default launches the system permission dialog. Does nothing without a
     * live Activity or without permissions.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || mPermissions.isEmpty()) {
            return;
        }
        OnPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new OnPermissionInterceptor() {
        };
        List<String> permissions = new ArrayList<>(mPermissions);
        if (isGranted(activity, permissions)) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, permissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, permissions == null ? Collections.<String>emptyList() : Arrays.asList(permissions));
    }

    /** True when every permission in the list is granted. */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!checkGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The permissions of the list that are not granted, in list order. */
    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the app's details page in system settings. */
    public static void startPermissionActivity(Context context) {
        startSettings(context, appDetailsIntent(context));
    }

    /** Opens the settings page best suited to the given permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = permissions != null && permissions.size() == 1 && isSpecial(permissions.get(0))
                ? settingsIntent(activity, permissions.get(0))
                : appDetailsIntent(activity);
        startSettings(activity, intent);
    }

    private static void startSettings(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = appDetailsIntent(context);
            if (!(context instanceof Activity)) {
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(fallback);
        }
    }

    static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /** Settings page where a special permission is granted. */
    static Intent settingsIntent(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
        }
        if (Permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return appDetailsIntent(context);
    }

    /** Permissions granted on a settings page on this Android version rather than by a dialog. */
    static boolean isSpecial(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if (Permission.POST_NOTIFICATIONS.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }

    /** The runtime permissions that are actually requested for the given permission. */
    static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return Collections.singletonList(permission);
    }

    static boolean checkGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        if (Permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        for (String name : runtimeNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
