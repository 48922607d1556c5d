/*
 * Makes RecyclerView's smooth scrolling move a target item until its center lines up with the
 * center of the list, at a speed set per instance. smoothScrollToPosition builds an inner scroller
 * that takes its scroll direction from the layout manager and its timing from the stored speed.
 */
package com.core.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ScrollSpeedLinearLayoutManger，滑动时候有速度
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Milliseconds per pixel for the smooth scroll; 0 keeps LinearSmoothScroller's default timing.
     */
    private float mSpeed;

    // 方向必须定义为水平或者垂直
    public ScrollSpeedLinearLayoutManger(Context context, int orientation, float speed) {
        super(context, orientation, false);
        mSpeed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // 定义一个位置滑动类
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        // 在这里进行滑动的位置定位
        smoothScroller.setTargetPosition(position);
        // 调用开始滑动
        startSmoothScroll(smoothScroller);
    }


    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Uses the layout manager's own direction vector, so the scroller heads toward
            // positions that are not yet laid out.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        // 目标Item滚动到container中点
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // This returns the distance between the center of the box and the center of the view,
            // and ignores snapPreference. For example, box 0–1000 and view 1200–1400 give 500 −
            // 1300 = −800, which moves the item back by 800 px so that it sits centered.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A larger mSpeed means more milliseconds per pixel, and so a slower scroll.
            return mSpeed == 0 ? super.calculateSpeedPerPixel(displayMetrics) : mSpeed;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_END;
        }
    }

}
