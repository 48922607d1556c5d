// Stand-in for SoftKeyboardGlobal (com.github.boybeak.skbglobal) written for this JVM build, not the real library.
package com.github.boybeak.skbglobal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Watches the soft keyboard of every activity (through ActivityLifecycleCallbacks) and tells the
 * registered callbacks when it opens, closes or changes height. The Kotlin object is written as
 * static methods plus an INSTANCE field.
 */
public final class SoftKeyboardGlobal {

    public static final SoftKeyboardGlobal INSTANCE = new SoftKeyboardGlobal();

    private static final List<SoftKeyboardCallback> callbacks = new ArrayList<>();
    private static final KeyboardObserver.Callback dispatcher = new KeyboardObserver.Callback() {
        @Override
        public void onKeyboardHeightChanged(int height) {
            dispatch(height);
        }
    };
    private static boolean installed;
    private static boolean debug;
    private static int lastHeight;

    private SoftKeyboardGlobal() {
    }

    public static void install(Application app, boolean isDebug) {
        debug = isDebug;
        if (installed) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new ObserverManager());
        installed = true;
    }

    public static void addSoftKeyboardCallback(SoftKeyboardCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public static void removeSoftKeyboardCallback(SoftKeyboardCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    private static void dispatch(int height) {
        List<SoftKeyboardCallback> copy;
        synchronized (callbacks) {
            copy = new ArrayList<>(callbacks);
        }
        for (SoftKeyboardCallback callback : copy) {
            callback.onHeightChanged(height);
        }
        if (lastHeight == 0 && height > 0) {
            for (SoftKeyboardCallback callback : copy) {
                callback.onOpen(height);
            }
        } else if (lastHeight > 0 && height == 0) {
            for (SoftKeyboardCallback callback : copy) {
                callback.onClose();
            }
        }
        lastHeight = height;
    }

    public interface SoftKeyboardCallback {
        void onOpen(int height);

        void onClose();

        default void onHeightChanged(int height) {
        }
    }

    /**
     * One observer per activity: watching while resumed, dropped when destroyed.
     */
    private static final class ObserverManager implements Application.ActivityLifecycleCallbacks {

        private final WeakHashMap<Activity, KeyboardObserver> observers = new WeakHashMap<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            KeyboardObserver observer = KeyboardObserver.create(activity, debug);
            observer.addCallback(dispatcher);
            observers.put(activity, observer);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            KeyboardObserver observer = observers.get(activity);
            if (observer != null && !observer.isWatching()) {
                observer.watch();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            KeyboardObserver observer = observers.get(activity);
            if (observer != null) {
                observer.unwatch();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            KeyboardObserver observer = observers.remove(activity);
            if (observer != null) {
                observer.unwatch();
                observer.removeCallback(dispatcher);
            }
        }
    }
}
