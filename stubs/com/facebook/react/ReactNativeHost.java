// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Holds the application's ReactInstanceManager, built lazily from getPackages(). */
public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            // In this stub, the manager is built from the packages alone. getUseDeveloperSupport
            // and getJSMainModuleName are never read, though React Native's builder uses both.
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
        return null;
    }
}
