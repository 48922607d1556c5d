// Stand-in for XXPermissions (com.hjq.permissions) written for this JVM build; it is not the real library.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {
    /**
     * @param permissions the granted permissions
     * @param allGranted  true when every requested permission is granted
     */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /**
     * @param permissions   the denied permissions
     * @param doNotAskAgain true when at least one of them was denied permanently
     */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
