/*
 * Handles file paths: existence and type checks, deletion, extensions, the PDF size limit, and
 * copying content behind a uri into the app cache dir. getFilePath returns a file uri's own path;
 * other uris are copied via queryDisplayName and writeFile, first into a temp file, which is then
 * renamed over the destination. Every failure yields null or false rather than an exception.
 */
package com.core.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    /**
     * 文档（PDF）允许打开的最大大小：100MB
     */
    public static final long MAX_DOCUMENT_FILE_SIZE = 100L * 1024 * 1024;

    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        // Null, empty and whitespace-only paths all give null.
        return StringUtils.isEmpty(filePath) || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File file = getFileByPath(dirPath);
        if (file == null) return false;
        // A path that exists as a regular file gives false, since it is not a directory.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /**
     * Deletes a single file; a path that no longer exists counts as deleted.
     */
    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) return false;
        // A directory is never removed here: it exists but is not a file, so the result is false.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * The directory's own path with a trailing separator.
     */
    public static String getDirName(File dir) {
        if (dir == null) return "";
        String path = dir.getAbsolutePath();
        // Adds the separator only when missing, so "/a/b" becomes "/a/b/".
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * Extension without the dot, "" when the name has none.
     */
    public static String getFileExtension(File file) {
        if (file == null) return "";
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", "notes." gives "", ".hidden" gives
        // "hidden".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isPDF(String extension) {
        if (extension == null) return false;
        // Accepts "pdf", ".pdf" and any case, such as ".PDF".
        if (extension.startsWith(".")) extension = extension.substring(1);
        return "pdf".equalsIgnoreCase(extension);
    }

    /**
     * A document opens only when it exists and is no larger than {@link #MAX_DOCUMENT_FILE_SIZE}.
     */
    public static boolean checkDocumentFileSize(String filePath) {
        File file = getFileByPath(filePath);
        // The limit is inclusive: a file of exactly 104857600 bytes passes; directories and
        // missing files fail.
        return file != null && file.isFile() && file.length() <= MAX_DOCUMENT_FILE_SIZE;
    }

    /**
     * Copies what the uri points to into the app's cache dir (where the document list looks) and
     * returns the copy's path; a file uri gives its own path. The name comes from the provider's
     * display name, with suffix (or the suffix of the uri's mime type) added when missing.
     * Null when the content can't be read.
     */
    public static String getFilePath(Uri uri, String suffix) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A uri with no scheme is read as a plain path; it is returned only when it names an
        // existing regular file.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path != null && new File(path).isFile() ? path : null;
        }
        ContentResolver resolver = Utils.getApp().getContentResolver();
        String name = queryDisplayName(resolver, uri);
        // Falls back to a time-based name when no display name can be found.
        if (StringUtils.isEmpty(name)) name = "document_" + System.currentTimeMillis();
        // Characters that are not allowed in file names become underscores.
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (StringUtils.isEmpty(suffix)) {
            try {
                // If the resolver throws, the suffix stays empty and no suffix is added.
                suffix = IntentUtils.getFileSuffix(resolver.getType(uri));
            } catch (Exception ignored) {
            }
        }
        if (!StringUtils.isEmpty(suffix)) {
            if (!suffix.startsWith(".")) suffix = "." + suffix;
            // The comparison ignores case, so "Report.PDF" with ".pdf" is not given a second
            // suffix.
            if (!name.toLowerCase().endsWith(suffix.toLowerCase())) name += suffix;
        }
        File dest = new File(PathUtils.getExternalAppCachePath(), name);
        // Written beside the target first, so a uri that points at dest itself is not truncated.
        File tmp = new File(dest.getParentFile(), name + ".tmp");
        try (InputStream in = resolver.openInputStream(uri)) {
            // A null stream from the provider counts as unreadable, like a failed write; the
            // partial temp file is removed.
            if (in == null || !writeFile(in, tmp)) {
                tmp.delete();
                return null;
            }
        } catch (Exception e) {
            tmp.delete();
            return null;
        }
        // && binds tighter than ||: fail when an old dest exists and cannot be deleted, or when
        // the rename fails.
        if (dest.exists() && !dest.delete() || !tmp.renameTo(dest)) {
            tmp.delete();
            return null;
        }
        return dest.getAbsolutePath();
    }

    private static String queryDisplayName(ContentResolver resolver, Uri uri) {
        // Some providers throw or return no cursor; then the name comes from the uri's last path
        // segment.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        if (last != null) {
            // The last segment can still hold slashes when they were encoded, so only the part
            // after the last one is kept.
            int sep = last.lastIndexOf('/');
            if (sep >= 0) last = last.substring(sep + 1);
        }
        return last;
    }

    static boolean writeFile(InputStream in, File file) {
        File parent = file.getParentFile();
        // Creates missing parent dirs; returns false if they cannot be made.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1; the input stream is left for the caller
            // to close.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
