/*
 * Wraps each view's clicks in an Observable that is throttled, so one tap is handled and repeats
 * within the interval are dropped. Each view gets its own stream and throttle window.
 */
package com.core.rxjava;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * 防重复点击
 */
public final class RxViewHelper {
    /**
     * Clicks within this time after a handled click are dropped.
     */
    private static final long CLICK_INTERVAL_MS = 500;

    private RxViewHelper() {
    }

    /**
     * Routes clicks on each view to the listener, at most one per CLICK_INTERVAL_MS per view.
     */
    public static void setRxViewClicks(final View.OnClickListener listener, View... views) {
        // A null listener or array does nothing; null views in the array are skipped.
        if (listener == null || views == null) return;
        for (final View view : views) {
            if (view == null) continue;
            Observable.<View>create(emitter -> {
                // This replaces any click listener already set on the view; each click emits the
                // view itself.
                view.setOnClickListener(emitter::onNext);
                // When the subscription is disposed the view's click listener is cleared.
                emitter.setCancellable(() -> view.setOnClickListener(null));
            })
                    .throttleFirst(CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .subscribe(listener::onClick, Throwable::printStackTrace);
        }
    }
}
