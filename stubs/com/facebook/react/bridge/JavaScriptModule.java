// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.bridge;

/** Marker for interfaces whose implementation lives on the JS side. */
public interface JavaScriptModule {
}
