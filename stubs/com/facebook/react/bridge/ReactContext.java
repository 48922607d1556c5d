// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.DeviceEventRegistry;

public class ReactContext extends ContextWrapper {
    /**
     * A strong reference; React Native keeps the current activity in a WeakReference.
     */
    private volatile Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Returns the JS-side object for the given interface. Only RCTDeviceEventEmitter exists here;
     * its emit hands the event to DeviceEventRegistry.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(DeviceEventRegistry.EMITTER);
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName() + " in this stand-in");
    }

    /** The activity last resumed by the ReactInstanceManager, or null once it is destroyed. */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Only stores the activity; React Native also notifies lifecycle listeners.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }
}
