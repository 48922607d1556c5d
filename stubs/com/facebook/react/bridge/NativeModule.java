// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
