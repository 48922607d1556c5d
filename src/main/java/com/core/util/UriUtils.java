/*
 * Resolves a Uri to a File in up to three steps: a plain path for file uris, the media data column
 * for content uris, and a local copy as a last resort. The first two steps return a file only when
 * it exists as a regular file.
 */
package com.core.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The file a uri stands for: a file uri's path, a content uri's data column when the provider
     * still gives one, otherwise a copy made by {@link FileUtils#getFilePath}. Null when there is
     * no readable file.
     */
    public static File uri2File(Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path != null && new File(path).isFile() ? new File(path) : null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = queryData(uri);
            if (!StringUtils.isEmpty(path) && new File(path).isFile()) return new File(path);
        }
        // Reached for content uris with no usable data column and for every other scheme.
        String copy = FileUtils.getFilePath(uri, null);
        return copy == null ? null : new File(copy);
    }

    @SuppressWarnings("deprecation")
    private static String queryData(Uri uri) {
        // Try-with-resources closes the cursor, and any failure of the query falls through to
        // null.
        try (Cursor cursor = Utils.getApp().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider does not offer the column.
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
