// Stand-in for Tencent Bugly's crash reporter, written for this JVM build: the real service needs
// an app id (the app ships a placeholder) and its servers, so this one only logs that it was started.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // The context and isDebug are ignored here, and no crash handler is installed, whereas
        // Bugly's initCrashReport starts capturing crashes and its isDebug switches on debug
        // logging.
        Log.i("CrashReport", "crash reporting stand-in started for " + appId);
    }
}
