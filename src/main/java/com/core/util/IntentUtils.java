/*
 * Maps a mime type to a file suffix with its dot, falling back to the subtype when MimeTypeMap has
 * no entry.
 */
package com.core.util;

import android.webkit.MimeTypeMap;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * File suffix with its dot for a mime type, e.g. "application/pdf" gives ".pdf"; "" when
     * unknown.
     */
    public static String getFileSuffix(String mimeType) {
        if (StringUtils.isEmpty(mimeType)) return "";
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (StringUtils.isEmpty(ext)) {
            // Fall back to the subtype, which is the usual extension for documents.
            int slash = mimeType.indexOf('/');
            // No slash, or nothing after it as in "text/", gives "".
            if (slash < 0 || slash == mimeType.length() - 1) return "";
            ext = mimeType.substring(slash + 1);
            int plus = ext.indexOf('+');
            // Drops a structured-syntax part: "application/epub+zip" becomes "epub" when the map
            // has no entry.
            if (plus > 0) ext = ext.substring(0, plus);
            // Subtypes with dots, dashes or other symbols give "".
            if (!ext.matches("[A-Za-z0-9]+")) return "";
        }
        // Lowercased so callers can compare suffixes directly.
        return "." + ext.toLowerCase();
    }
}
