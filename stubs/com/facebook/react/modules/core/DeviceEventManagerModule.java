// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * Only holds the interface here; React Native's class is a native module.
 */
public class DeviceEventManagerModule {

    /** JS-side event emitter; ReactContext.getJSModule returns one that feeds DeviceEventRegistry. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
