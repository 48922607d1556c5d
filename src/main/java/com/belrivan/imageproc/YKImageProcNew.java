/*
 * Runs a native image pass on Android bitmaps. Class loading loads the library once and creates
 * one native handle that every call shares. process sets a fixed 0.25 level threshold on that
 * handle, copies the pixels into an int array, lets native code fill a same-sized output array,
 * and builds a new bitmap from it with the source config.
 */
package com.belrivan.imageproc;

import android.graphics.Bitmap;

public class YKImageProcNew {
    static long nativeDither;

    static {
        System.loadLibrary("YKImageProc_java");
        nativeDither = createNativeDither();
    }

    private static native long createNativeDither();

    private static native int setDitherDotParams(long nativeDither, float dotSize);

    private static native int setBinaryRemoveBlueParams(long nativeDither, float levelThreshold);

    private static native int process(long nativeDither, int[] input, int[] output, int width, int height, int channels, int removeBlueFlag, int t);

    public static int setDitherDotParams(float dotSize) {
        int res = setDitherDotParams(nativeDither, dotSize);
        return res;
    }

    public static Bitmap process(Bitmap bitmap, int removeBlueFlag, int t) {
        float levelThreshold = 0.25f;
        setBinaryRemoveBlueParams(nativeDither, levelThreshold);


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] input = new int[width * height];
        int[] output = new int[width * height];

        // Native code is told 4 channels only for ARGB_8888; any other config, such as RGB_565, is
        // reported as 3.
        int channel = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? 4 : 3;

        bitmap.getPixels(input, 0, width, 0, 0, width, height);

        process(nativeDither, input, output, width, height, channel, removeBlueFlag, t);

        Bitmap result = Bitmap.createBitmap(output, 0, width, width, height, bitmap.getConfig());
        return result;
    }
}
