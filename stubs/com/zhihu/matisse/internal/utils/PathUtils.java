// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** File path of a file:// or media-store content:// Uri; null when it has none. */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // Document Uris from the system picker are not resolved and give null, while Matisse's
        // PathUtils maps them to file paths too.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || context == null) return null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException ignored) {
            // a provider without a _data column has no file path
        }
        return null;
    }
}
