/*
 * Shows a count or message in a red dot, and picks the wider background when the text is longer.
 */
package com.core.util;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.core.R;
import com.core.base.CoreApplication;

public class RedDotUtil {
    public static void setRedDot(TextView txt, String msg) {
        // msg must not be null, since its length is read first.
        int length = msg.length();
        txt.setText(msg);
        // Example: "5" gets bg_red_dot_1, while "12" gets bg_red_dot_2.
        if (length > 1) {
            txt.setBackground(ResourcesCompat.getDrawable(CoreApplication.getAppContext().getResources(), R.drawable.bg_red_dot_2, null));
        } else {
            txt.setBackground(ResourcesCompat.getDrawable(CoreApplication.getAppContext().getResources(), R.drawable.bg_red_dot_1, null));
        }
    }
}
