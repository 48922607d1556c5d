// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
