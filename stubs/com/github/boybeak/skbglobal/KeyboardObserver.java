// Stand-in for SoftKeyboardGlobal (com.github.boybeak.skbglobal) written for this JVM build, not the real library.
package com.github.boybeak.skbglobal;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures the soft keyboard of one activity with a global layout listener on its decor view:
 * the keyboard height is the part of the window hidden below the visible display frame, less
 * the smallest such gap seen (the navigation bar).
 */
public class KeyboardObserver {

    private static final String TAG = "KeyboardObserver";

    public interface Callback {
        void onKeyboardHeightChanged(int height);
    }

    private final WeakReference<Activity> activityRef;
    private final boolean showDebug;
    private final List<Callback> callbacks = new ArrayList<>();
    private final Rect visibleFrame = new Rect();
    private boolean watching;
    private int baseline = -1;
    private int lastHeight;
    private View watchedView;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    measure();
                }
            };

    private KeyboardObserver(Activity activity, boolean showDebug) {
        this.activityRef = new WeakReference<>(activity);
        this.showDebug = showDebug;
    }

    public static KeyboardObserver create(Activity activity, boolean showDebug) {
        return new KeyboardObserver(activity, showDebug);
    }

    public boolean isWatching() {
        return watching;
    }

    public void watch() {
        if (watching) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        watchedView = activity.getWindow().getDecorView();
        watchedView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        watching = true;
    }

    public void unwatch() {
        if (!watching) {
            return;
        }
        if (watchedView != null) {
            watchedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            watchedView = null;
        }
        watching = false;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private void measure() {
        View view = watchedView;
        if (view == null) {
            return;
        }
        View root = view.getRootView();
        int rootHeight = root.getHeight();
        if (rootHeight <= 0) {
            return;
        }
        view.getWindowVisibleDisplayFrame(visibleFrame);
        int hidden = Math.max(0, rootHeight - visibleFrame.bottom);
        // A gap below 15% of the window is a navigation bar, not a keyboard.
        if (hidden < rootHeight * 0.15f && (baseline < 0 || hidden < baseline)) {
            baseline = hidden;
        }
        int height = Math.max(0, hidden - Math.max(baseline, 0));
        if (height < rootHeight * 0.15f) {
            height = 0;
        }
        if (height != lastHeight) {
            lastHeight = height;
            if (showDebug) {
                Log.d(TAG, "keyboard height " + height);
            }
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onKeyboardHeightChanged(height);
            }
        }
    }
}
