// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.uimanager;

/** Base of native view managers; the app's packages declare none. */
public abstract class ViewManager {
}
