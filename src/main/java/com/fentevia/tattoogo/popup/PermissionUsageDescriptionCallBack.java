/*
 * Callback for a permission prompt; onCancel defaults to doing nothing.
 */
package com.fentevia.tattoogo.popup;

public interface PermissionUsageDescriptionCallBack {
    void onOk();
    default void onCancel() {
    }
}
