// Stand-in for AndroidAutoSize (me.jessyan.autosize) written for this JVM build, not the real library.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Rewrites a Resources' DisplayMetrics so that the design width in dp fills the screen width.
 * The design width comes from the manifest meta-data "design_width_in_dp", else 360.
 */
public final class AutoSizeCompat {

    private static final String TAG = "AutoSize";
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final int DEFAULT_DESIGN_WIDTH_IN_DP = 360;

    private static int designWidthInDp;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        if (screenWidth <= 0) {
            return;
        }
        // The density always follows the screen width, while the library can also be set to base
        // it on the screen height through AutoSizeConfig.
        float density = screenWidth * 1.0f / getDesignWidthInDp();
        float fontScale = resources.getConfiguration().fontScale;
        if (fontScale <= 0) {
            fontScale = 1f;
        }
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        // The scaled density here uses the configuration's font scale, while the library takes the
        // ratio of the app's initial scaledDensity to density unless font scaling is excluded.
        metrics.scaledDensity = density * fontScale;
    }

    private static synchronized int getDesignWidthInDp() {
        if (designWidthInDp > 0) {
            return designWidthInDp;
        }
        int width = DEFAULT_DESIGN_WIDTH_IN_DP;
        Application app = currentApplication();
        if (app != null) {
            try {
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.containsKey(KEY_DESIGN_WIDTH_IN_DP)) {
                    int value = metaData.getInt(KEY_DESIGN_WIDTH_IN_DP);
                    if (value > 0) {
                        width = value;
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "cannot read " + KEY_DESIGN_WIDTH_IN_DP + ": " + e);
            }
        }
        designWidthInDp = width;
        return width;
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
