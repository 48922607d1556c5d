package com.core.util;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Helps with long touch on a view. A short tap calls the callback once on release;
 * holding the view calls it after a minimum time and then regularly at a fixed interval.
 *
 */
public class LongTouchHelper {
    /**
     * Min time to trigger long touch
     */
    private long MIN_LONG_TOUCH_TIME = 100;

    /**
     * Callback interval time
     */
    private long INTERVAL_TIME = 100;

    /**
     * Is process done long touch
     */
    private boolean mIsLongTouched = false;

    private Handler mHandler;
    
    /**
     * Interface callback
     */
    public interface ICallbackListener {
        void onCallback();
    }

    /**
     * Constructor to set onTouchListener
     * 
     * @param view view touch
     * @param listener callback interface
     */
    public LongTouchHelper(View view, final ICallbackListener listener) {
        // Bound to the main looper, so the callback always runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // do callback
                mIsLongTouched = true;
                listener.onCallback();

                // Reposting itself keeps the callback repeating every INTERVAL_TIME until
                // ACTION_UP or ACTION_CANCEL removes it; e.g. a 450 ms hold fires at 100, 200, 300
                // and 400 ms.
                mHandler.postDelayed(this, INTERVAL_TIME);
            }
        };

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Reset on each new press so a tap after an earlier long touch still fires on
                    // release.
                    mIsLongTouched = false;
                    mHandler.postDelayed(runnable, MIN_LONG_TOUCH_TIME);
                    return true;
                case MotionEvent.ACTION_UP:
                    mHandler.removeCallbacks(runnable);
                    // Only a press released before MIN_LONG_TOUCH_TIME counts as a tap, so a tap
                    // calls the callback exactly once.
                    if (!mIsLongTouched) {
                        listener.onCallback();
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Consuming moves keeps the gesture on this view so the UP event still arrives
                    // here.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacks(runnable);
                    // Cancel clears the pending repeat but never calls the callback, so an
                    // interrupted press gives no tap.
                    return false;
                default:
                    return false;
                }
            }
        });

    }
}
