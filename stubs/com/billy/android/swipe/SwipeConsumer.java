// Stand-in for SmartSwipe (com.billy.android.swipe) written for this JVM build, not the real library.
package com.billy.android.swipe;

import android.view.View;

/**
 * Moves the wrapper's content to follow a drag from the left edge, and settles it open or back
 * when released.
 */
public class SwipeConsumer {

    private static final float OPEN_FRACTION = 0.3f;
    private static final float OPEN_VELOCITY = 1000f;
    private static final long SETTLE_DURATION = 200;

    protected SmartSwipeWrapper wrapper;
    private int edgeSize;
    private boolean leftEnabled;

    public SwipeConsumer setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    public SwipeConsumer enableLeft() {
        leftEnabled = true;
        return this;
    }

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
    }

    boolean canStartSwipe(float downX, float downY) {
        // An edge size of 0 means the drag may start anywhere.
        return leftEnabled && wrapper != null && wrapper.getContentView() != null
                && (edgeSize <= 0 || downX <= edgeSize);
    }

    /**
     * In this stub, the base consumer moves the content itself and settles at fixed thresholds:
     * 30% of the width, or 1000 px/s. In SmartSwipe the concrete consumer subclasses do the
     * moving, and left is not the only direction.
     */
    void onDrag(float distance) {
        View content = wrapper.getContentView();
        content.animate().cancel();
        content.setTranslationX(Math.max(0, Math.min(distance, wrapper.getWidth())));
    }

    void onRelease(float distance, float velocityX, boolean cancelled) {
        final View content = wrapper.getContentView();
        int width = wrapper.getWidth();
        boolean open = !cancelled && width > 0
                && (distance > width * OPEN_FRACTION || (velocityX > OPEN_VELOCITY && distance > 0));
        if (open) {
            content.animate().translationX(width).setDuration(SETTLE_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            onOpened();
                        }
                    }).start();
        } else {
            content.animate().translationX(0).setDuration(SETTLE_DURATION).start();
        }
    }

    /**
     * Called once the content has slid fully open.
     */
    protected void onOpened() {
    }
}
