/*
 * Turns a stream of MotionEvents into rotation callbacks for a two-finger gesture. onTouchEvent
 * tracks the first two finger ids. When the second finger goes down, it records the starting angle
 * of the line between the fingers and asks the listener whether to begin. Each move then stores
 * the turn since the last move in angle and calls onRotation. Lifting either tracked finger, or
 * the gesture ending or being cancelled, ends the rotation through endRotation. If the first
 * finger lifts, the remaining finger takes its place, so a new second finger can start another
 * rotation.
 */
package com.fentevia.tattoogo.util;

import android.view.MotionEvent;

/**
 * Two-finger rotation detector. Each move of a two-finger gesture reports, through
 * {@link #getAngle()}, the angle in degrees the line between the fingers turned since the previous
 * report (clockwise positive, in the range -180..180).
 */
public class RotationGestureDetector {

    public interface OnRotationGestureListener {
        boolean onRotation(RotationGestureDetector rotationDetector);

        boolean onRotationBegin(RotationGestureDetector rotationDetector);

        void onRotationEnd(RotationGestureDetector rotationDetector);
    }

    /**
     * An adapter with default answers: it begins every rotation and ignores each step and the end;
     * override only what is needed.
     */
    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }

        @Override
        public boolean onRotationBegin(RotationGestureDetector rotationDetector) {
            return true;
        }

        @Override
        public void onRotationEnd(RotationGestureDetector rotationDetector) {
        }
    }

    private final OnRotationGestureListener listener;
    /**
     * Ids are stored rather than indices, because a pointer's index inside a MotionEvent can shift
     * as other fingers go down or up.
     */
    private int pointerId1 = MotionEvent.INVALID_POINTER_ID;
    private int pointerId2 = MotionEvent.INVALID_POINTER_ID;
    /**
     * The angle of the finger line at the previous report; the next move subtracts it to get its
     * step.
     */
    private float lastAngle;
    private float angle;
    /**
     * True from an accepted begin until endRotation; moves are ignored while it is false.
     */
    private boolean inProgress;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Angle turned since the previous {@link OnRotationGestureListener#onRotation} call, in degrees.
     */
    public float getAngle() {
        return angle;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId1 = event.getPointerId(event.getActionIndex());
                pointerId2 = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger is taken, and only while a first one is tracked; any
                // further finger is ignored.
                if (pointerId2 == MotionEvent.INVALID_POINTER_ID && pointerId1 != MotionEvent.INVALID_POINTER_ID) {
                    pointerId2 = event.getPointerId(event.getActionIndex());
                    Float start = lineAngle(event);
                    if (start != null) {
                        lastAngle = start;
                        // angle is reset so that getAngle reads 0 inside onRotationBegin.
                        angle = 0f;
                        // With no listener the rotation always starts; otherwise the listener's
                        // return value decides.
                        inProgress = listener == null || listener.onRotationBegin(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    Float current = lineAngle(event);
                    if (current != null) {
                        // Example: the last angle is 170 and the current one is -170, so the raw
                        // delta is -340; adding 360 gives +20, a small clockwise step instead of a
                        // near full turn back.
                        float delta = current - lastAngle;
                        // Keeps the step short when the line crosses the ±180 boundary.
                        if (delta > 180f) delta -= 360f;
                        if (delta < -180f) delta += 360f;
                        // angle holds only this step, not the total since begin, so a caller that
                        // needs the whole turn must add up the steps.
                        angle = delta;
                        lastAngle = current;
                        if (listener != null) {
                            // The listener's return value is not used.
                            listener.onRotation(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upId = event.getPointerId(event.getActionIndex());
                // Lifting a finger that is not tracked changes nothing.
                if (upId == pointerId1 || upId == pointerId2) {
                    // The rotation ends even though one tracked finger is still down; it only
                    // restarts when another finger goes down.
                    endRotation();
                    if (upId == pointerId1) {
                        pointerId1 = pointerId2;
                    }
                    pointerId2 = MotionEvent.INVALID_POINTER_ID;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endRotation();
                pointerId1 = MotionEvent.INVALID_POINTER_ID;
                pointerId2 = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    private void endRotation() {
        if (inProgress) {
            inProgress = false;
            if (listener != null) {
                listener.onRotationEnd(this);
            }
        }
    }

    /**
     * Angle of the line from the first to the second finger, in degrees; null when either finger
     * is not in the event.
     */
    private Float lineAngle(MotionEvent event) {
        int index1 = event.findPointerIndex(pointerId1);
        int index2 = event.findPointerIndex(pointerId2);
        // findPointerIndex returns -1 for an id that is not in the event, INVALID_POINTER_ID
        // included.
        if (index1 < 0 || index2 < 0) {
            return null;
        }
        // atan2(dy, dx) gives -180..180 degrees; because the screen's y axis points down, a
        // growing angle means the line is turning clockwise.
        double radians = Math.atan2(event.getY(index2) - event.getY(index1), event.getX(index2) - event.getX(index1));
        return (float) Math.toDegrees(radians);
    }
}
