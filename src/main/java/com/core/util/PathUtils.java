/*
 * Returns the app's cache and pictures directory paths, falling back to internal storage when
 * external storage is unavailable.
 */
package com.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /**
     * /storage/emulated/0/Android/data/package/cache, or the internal cache dir when external
     * storage is not available.
     */
    public static String getExternalAppCachePath() {
        Context app = Utils.getApp();
        File dir = app.getExternalCacheDir();
        // The cache dir is returned as found; unlike the pictures path, it is not created here.
        if (dir == null) dir = app.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * /storage/emulated/0/Android/data/package/files/Pictures, or files/Pictures in internal
     * storage when external storage is not available.
     */
    public static String getExternalAppPicturesPath() {
        Context app = Utils.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(app.getFilesDir(), Environment.DIRECTORY_PICTURES);
        // Created when missing so ImageUtils.save can write into it straight away.
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
