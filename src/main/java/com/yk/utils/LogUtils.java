/*
 * Prefixes a message with the file and line of a stack frame and writes it to the debug log in
 * chunks of 2000 characters; both public methods have empty bodies.
 */
package com.yk.utils;

import android.util.Log;

public class LogUtils {

    private static void showLog(String tag, String str, String methodName) {
        StringBuffer sb = new StringBuffer();
        int id = -1;
        try {
            StackTraceElement[] targets = Thread.currentThread().getStackTrace();
            // Finds the first frame whose method equals methodName and uses the next frame, which
            // is that method's caller; with no match id stays -1, the access throws, and the
            // message is logged without a location.
            for (int i = 0; i < targets.length; i++) {
                String methodName1 = targets[i].getMethodName();
                if (methodName1.compareTo(methodName) == 0) {
                    id = i + 1;
                    break;
                }

            }
            String fileName = targets[id].getFileName();
            int lineNum = targets[id].getLineNumber();
            sb.append("(" + fileName + ":" + lineNum + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fullMessage = sb + str;
        int maxLogSize = 2000;
        // Runs length/2000+1 times, so 4500 characters give 0-2000, 2000-4000 and 4000-4500, while
        // exactly 4000 also logs an empty last chunk.
        for (int i = 0; i <= fullMessage.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > fullMessage.length() ? fullMessage.length() : end;
            Log.d(tag, fullMessage.substring(start, end));
        }
    }

    public static void test(Object... val) {
    }

    public static void checkThread(Object val){
    }
}
