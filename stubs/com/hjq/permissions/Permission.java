// Stand-in for XXPermissions (com.hjq.permissions) written for this JVM build; it is not the real library.
package com.hjq.permissions;

import android.Manifest;

/** Permission names; each is the matching android.Manifest.permission string. */
public final class Permission {
    private Permission() {
    }

    /** Special permission: granted from a settings page (Android 11+), not a runtime dialog. */
    public static final String MANAGE_EXTERNAL_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String BLUETOOTH_SCAN = Manifest.permission.BLUETOOTH_SCAN;
    public static final String BLUETOOTH_CONNECT = Manifest.permission.BLUETOOTH_CONNECT;
    /** Runtime permission from Android 13; below that it means "notifications are enabled". */
    public static final String POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS;
}
