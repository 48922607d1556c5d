// Stand-in for Toaster (com.hjq.toast) written for this JVM build; it is not the real library.
package com.hjq.toast;

import android.app.Application;

/** Decides how and when toasts are shown. */
public interface IToastStrategy {
    void registerStrategy(Application application);

    void showToast(ToastParams params);

    void cancelToast();
}
