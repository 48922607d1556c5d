// Stand-in for React Native, written for this JVM build; it is not the real library.
// Not in the real library: it plays "the JS side" of RCTDeviceEventEmitter. Every emitted event
// is recorded here and handed to the listeners a test or host program has added.
package com.facebook.react.modules.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceEventRegistry {

    public interface Listener {
        void onEvent(String eventName, Object data);
    }

    public static final class Event {
        private final String mName;
        private final Object mData;

        Event(String name, Object data) {
            mName = name;
            mData = data;
        }

        public String getName() {
            return mName;
        }

        /** The object passed to emit, unchanged (a String, Boolean, WritableMap ...). */
        public Object getData() {
            return mData;
        }

        @Override
        public String toString() {
            return mName + " " + mData;
        }
    }

    /** The emitter returned by ReactContext.getJSModule(RCTDeviceEventEmitter.class). */
    public static final DeviceEventManagerModule.RCTDeviceEventEmitter EMITTER = DeviceEventRegistry::dispatch;

    private static final List<Listener> sListeners = new CopyOnWriteArrayList<>();
    private static final List<Event> sEvents = new ArrayList<>();

    private DeviceEventRegistry() {
    }

    public static void addListener(Listener listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        sListeners.remove(listener);
    }

    /** A copy of the events emitted so far, oldest first. */
    public static List<Event> getEmittedEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    public static void clearEmittedEvents() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }

    /**
     * Records the event, then calls each listener synchronously on the emitting thread; React
     * Native instead queues the call for the JS thread.
     */
    private static void dispatch(String eventName, Object data) {
        synchronized (sEvents) {
            sEvents.add(new Event(eventName, data));
        }
        for (Listener listener : sListeners) {
            listener.onEvent(eventName, data);
        }
    }
}
