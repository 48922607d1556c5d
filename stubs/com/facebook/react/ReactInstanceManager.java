// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the React context and the native modules of the packages. There is no JS engine:
 * createReactContextInBackground runs synchronously on the calling thread.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mListeners = new ArrayList<>();
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private ReactContext mCurrentReactContext;
    private Activity mCurrentActivity;
    private boolean mHasStartedCreatingInitialContext;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = new ArrayList<>(packages);
    }

    public synchronized ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public synchronized void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    /**
     * Creates the ReactApplicationContext, asks every package for its native modules and keeps
     * them, then notifies the listeners. Does nothing if it has already been called.
     */
    public void createReactContextInBackground() {
        ReactApplicationContext context;
        List<ReactInstanceEventListener> listeners;
        synchronized (this) {
            if (mHasStartedCreatingInitialContext) {
                return;
            }
            mHasStartedCreatingInitialContext = true;
            context = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : mPackages) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    // In this stub, a later module with the same name silently replaces an earlier
                    // one. React Native throws instead, unless the new module declares that it may
                    // override the existing one.
                    mModules.put(module.getName(), module);
                }
            }
            if (mCurrentActivity != null) {
                context.onHostResume(mCurrentActivity);
            }
            mCurrentReactContext = context;
            listeners = new ArrayList<>(mListeners);
        }
        // Listeners run on the calling thread here, after the lock is released; React Native calls
        // them on the UI thread once the context is set up.
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    /** The native modules created by the packages, in package order. */
    public synchronized List<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(new ArrayList<>(mModules.values()));
    }

    /** The native module whose getName() is moduleName, or null. */
    public synchronized NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    public synchronized void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public synchronized void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }
}
