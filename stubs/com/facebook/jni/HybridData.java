// Stand-in for React Native, written for this JVM build; it is not the real library.
// Only the type is needed by the app's newarchitecture classes; nothing here is run.
package com.facebook.jni;

/**
 * Empty here; the real class wraps a native pointer.
 */
public class HybridData {
}
