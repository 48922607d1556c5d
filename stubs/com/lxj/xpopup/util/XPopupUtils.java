// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Screen size helpers. */
public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Full height of the display in pixels, including system bars. */
    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    /** Full width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    /** Width available to the app window in pixels. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("deprecation")
    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }
}
