// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.config;

public class ReactFeatureFlags {
    public static boolean useTurboModules = false;
}
