// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Autolinking's package list. None of the autolinked libraries are part of this build, so the
 * list is always empty.
 */
public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public PackageList(Application application) {
    }

    /** Returns a new, empty, mutable list on every call. */
    public ArrayList<ReactPackage> getPackages() {
        // Even MainReactPackage is left out, though the generated list in React Native always puts
        // it first.
        return new ArrayList<>();
    }
}
