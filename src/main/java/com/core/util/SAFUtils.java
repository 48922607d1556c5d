/*
 * Lets an activity pick one PDF through the system document picker and turn the result into a
 * local file path. The activity first calls openDocumentSAF. It then passes the result intent it
 * receives under REQUEST_CODE_OPEN_DOCUMENT to getDocumentSAFFilePath.
 */
package com.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 通过存储访问框架（SAF）选择文档
 */
public final class SAFUtils {
    /**
     * Request code of the picker; the caller's onActivityResult checks for it.
     */
    public static final int REQUEST_CODE_OPEN_DOCUMENT = 106;
    private static final String MIME_PDF = "application/pdf";

    private SAFUtils() {
    }

    /**
     * Opens the system document picker for a single PDF.
     */
    public static void openDocumentSAF(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, which
        // the later copy needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_PDF);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT);
        } catch (ActivityNotFoundException e) {
            // With no picker installed the exception is only printed, so no screen opens and no
            // result ever arrives for this request code.
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked document into the app's cache dir and returns the copy's path, or null.
     */
    public static String getDocumentSAFFilePath(Intent data) {
        // A missing intent or one without data gives a null uri, which is still handed on to
        // FileUtils.getFilePath.
        Uri uri = data == null ? null : data.getData();
        return FileUtils.getFilePath(uri, IntentUtils.getFileSuffix(MIME_PDF));
    }
}
