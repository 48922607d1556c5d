// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.bridge;

/** Thrown by ReadableMap getters for a key the map does not hold. */
public class NoSuchKeyException extends RuntimeException {
    /**
     * A plain RuntimeException here; React Native's version extends
     * JSApplicationCausedNativeException.
     */
    public NoSuchKeyException(String msg) {
        super(msg);
    }
}
