// Stand-in for SoLoader (part of React Native's toolchain), written for this JVM build; it is not
// the real library. No native library is ever loaded.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /**
     * Does nothing; the real SoLoader.init sets up where native libraries are looked up.
     */
    public static void init(Context context, boolean nativeExopackage) {
    }

    /** Loads nothing and returns false. */
    public static boolean loadLibrary(String shortName) {
        return false;
    }
}
