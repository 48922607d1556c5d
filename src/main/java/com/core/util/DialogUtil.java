/*
 * Shows a dialog whose window sits at the anchor view's on-screen top edge plus y, while x is used
 * as given and ignores the anchor's horizontal position; a null dialog or view shows nothing.
 */
package com.core.util;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {
    public static void showAsDrop(Dialog dialog, View view) {
        showAsDrop(dialog, view, 0, 0);
    }

    public static void showAsDrop(Dialog dialog, View view, int x, int y) {
        if (dialog != null && view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int windowPos[] = location;
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = windowPos[1] + y;
            lp.x = x;
            window.setAttributes(lp);
            dialog.show();
        }
    }
}
