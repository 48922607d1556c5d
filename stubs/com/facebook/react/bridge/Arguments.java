// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.bridge;

public class Arguments {
    /**
     * Returns a JavaOnlyMap, whereas React Native's Arguments returns a WritableNativeMap.
     */
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
