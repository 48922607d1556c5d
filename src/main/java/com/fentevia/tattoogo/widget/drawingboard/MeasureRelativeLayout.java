/*
 * A relative layout that keeps touches from its children and, when its height is bounded by
 * AT_MOST, sizes itself from its first child. onInterceptTouchEvent claims every event, and the
 * constructor makes the layout clickable, so its own onTouchEvent consumes the gesture.
 * onSizeChanged passes each new size to an optional listener.
 */
package com.fentevia.tattoogo.widget.drawingboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MeasureRelativeLayout extends RelativeLayout {
    public MeasureRelativeLayout(Context context) {
        this(context, null);
    }

    public MeasureRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MeasureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes RelativeLayout's onTouchEvent consume events, so the intercepted
        // gesture stops here rather than reaching views behind.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children; the branches below then replace the layout's own
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With both modes AT_MOST, the layout takes exactly the first child's measured size,
        // ignoring padding and any further children; e.g. limits of 1080x1920 with a 300x200 child
        // give 300x200, and no children give 0x0.
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            height = 0;
            width = 0;
            if (getChildCount() > 0) {
                View view = this.getChildAt(0);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                int childHeight = view.getMeasuredHeight();
                int childWidth = view.getMeasuredWidth();
                height += childHeight;
                width += childWidth;
            }
            setMeasuredDimension(width, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = 0;
            if (getChildCount() > 0) {
                View view = this.getChildAt(0);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                int childHeight = view.getMeasuredHeight();
                height += childHeight;
            }
            setMeasuredDimension(width, height);

        } else {
            // An EXACTLY or UNSPECIFIED height uses both spec sizes as given, even when the width
            // mode is AT_MOST.
            setMeasuredDimension(width, height);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after layout assigns a new size, including the first one.
        if (onMeasureRelativeLayoutListener!=null){
            onMeasureRelativeLayoutListener.onSizeChanged(w,h);
        }
    }

    OnMeasureRelativeLayoutListener onMeasureRelativeLayoutListener;
    public void setOnMeasureRelativeLayoutListener(OnMeasureRelativeLayoutListener onMeasureRelativeLayoutListener){
        this.onMeasureRelativeLayoutListener = onMeasureRelativeLayoutListener;
    }

    /**
     * 拦截所有触摸事件，子view不接收
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public interface OnMeasureRelativeLayoutListener{
        void onSizeChanged(int w, int h);
    }
}
