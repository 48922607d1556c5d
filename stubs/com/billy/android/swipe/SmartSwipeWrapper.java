// Stand-in for SmartSwipe (com.billy.android.swipe) written for this JVM build, not the real library.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout around the content view that turns a horizontal drag into swipe progress for its
 * consumers.
 */
public class SmartSwipeWrapper extends FrameLayout {

    private final List<SwipeConsumer> consumers = new ArrayList<>();
    private final int touchSlop;
    private View contentView;
    private SwipeConsumer activeConsumer;
    private SwipeConsumer candidate;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;

    public SmartSwipeWrapper(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View contentView) {
        if (this.contentView != null) {
            removeView(this.contentView);
        }
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        if (consumer != null && !consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onAttachToWrapper(this);
        }
        return consumer;
    }

    /**
     * In this stub, only a rightward, mostly horizontal drag past the touch slop starts a swipe,
     * and only the first consumer that accepts the down point is ever tried. SmartSwipe itself
     * also swipes left, up and down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                candidate = null;
                activeConsumer = null;
                for (SwipeConsumer consumer : consumers) {
                    if (consumer.canStartSwipe(downX, downY)) {
                        candidate = consumer;
                        break;
                    }
                }
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (candidate != null) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (dx > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        activeConsumer = candidate;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                candidate = null;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activeConsumer == null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && candidate != null) {
                // No child took the touch, so keep following it here.
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && candidate != null) {
                trackVelocity(event, false);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dx > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    activeConsumer = candidate;
                }
            }
            return activeConsumer != null || candidate != null;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                activeConsumer.onDrag(event.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(event, false);
                float velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                boolean cancelled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                activeConsumer.onRelease(event.getX() - downX, cancelled ? 0 : velocityX, cancelled);
                activeConsumer = null;
                candidate = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent event, boolean reset) {
        if (reset && velocityTracker != null) {
            velocityTracker.clear();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }
}
