/*
 * Opens the scanning screen for a result and reads the scanned text from the returned intent. The
 * caller must check the request code in onActivityResult against REQUEST_CODE_SCAN before calling
 * getScanCodeValue.
 */
package com.fentevia.tattoogo.util;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.fentevia.tattoogo.ui.activity.DefinedActivity;

public class ScanCodeUtil {
    public static final int REQUEST_CODE_SCAN = 9527;

    public static void startScanCode(Activity appCompatActivity) {
        Intent scanIntent = new Intent(appCompatActivity, DefinedActivity.class);
        appCompatActivity.startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
    }


    public static String getScanCodeValue(Intent data) {
        if (data != null) {
            // Obtaining the parsing result.
            HmsScan hmsScan = data.getParcelableExtra("scanResult");
            if (hmsScan != null && hmsScan.originalValue != null) {
                return hmsScan.originalValue;
            }
        }
        // An empty string, not null, stands for a null intent, a missing scan result or a result
        // with no raw value.
        return "";
    }
}
