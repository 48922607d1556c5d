// Stand-in for Toaster (com.hjq.toast) written for this JVM build; it is not the real library.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Shows toasts with android.widget.Toast. In immediate mode a new toast replaces the one on
 * screen; in queue mode each toast waits until the previous one has had its full duration.
 */
public class ToastStrategy implements IToastStrategy {
    public static final int SHOW_STRATEGY_TYPE_IMMEDIATELY = 0;
    public static final int SHOW_STRATEGY_TYPE_QUEUE = 1;

    private static final long SHORT_DURATION_MILLIS = 2000;
    private static final long LONG_DURATION_MILLIS = 3500;

    private final int showStrategyType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private Toast currentToast;
    /** Uptime at which the queue is free again. */
    private long queueFreeAtMillis;

    public ToastStrategy() {
        this(SHOW_STRATEGY_TYPE_IMMEDIATELY);
    }

    public ToastStrategy(int type) {
        if (type != SHOW_STRATEGY_TYPE_IMMEDIATELY && type != SHOW_STRATEGY_TYPE_QUEUE) {
            throw new IllegalArgumentException("Please don't pass non-existent toast show strategy");
        }
        showStrategyType = type;
    }

    @Override
    public void registerStrategy(Application application) {
        this.application = application;
    }

    @Override
    public void showToast(final ToastParams params) {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (showStrategyType == SHOW_STRATEGY_TYPE_QUEUE) {
            long now = SystemClock.uptimeMillis();
            long showAt = Math.max(now, queueFreeAtMillis);
            queueFreeAtMillis = showAt
                    + (params.duration == Toast.LENGTH_LONG ? LONG_DURATION_MILLIS : SHORT_DURATION_MILLIS);
            if (onMainThread && showAt <= now) {
                display(params);
            } else {
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        display(params);
                    }
                }, showAt);
            }
            return;
        }
        if (onMainThread) {
            cancelToast();
            display(params);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cancelToast();
                    display(params);
                }
            });
        }
    }

    @Override
    public void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    private void display(ToastParams params) {
        if (application == null) {
            return;
        }
        // Toast.makeText gives the platform's plain toast look; the real Toaster instead puts the
        // view made by its toast style on the toast.
        Toast toast = Toast.makeText(application, params.text, params.duration);
        if (params.gravity != 0) {
            toast.setGravity(params.gravity, params.xOffset, params.yOffset);
        }
        toast.show();
        currentToast = toast;
    }
}
