/*
 * Hosts drawing-board label views and turns two-finger gestures into scaling and rotation of one
 * chosen label. When a second finger lands, onInterceptTouchEvent takes over the stream and picks
 * a selected, unlocked label that contains both fingers. onTouchEvent then scales that label from
 * the change in finger distance, while the rotation detector, fed from dispatchTouchEvent, rotates
 * it. twoFingersTouchView is the state these paths share, and onTouchEvent resets it on ACTION_UP.
 * Adding or removing children schedules a delayed recount of labels, which is reported to the
 * update listener.
 */
package com.fentevia.tattoogo.widget.drawingboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.listener.drawingboard.DrawingBoardUpdateChildViewEventImpl;
import com.fentevia.tattoogo.listener.drawingboard.OnDrawingBoardUpdateEvent;
import com.fentevia.tattoogo.util.RotationGestureDetector;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;
import com.fentevia.tattoogo.widget.drawingboard.label.PictureLabelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelContainersLayout extends FrameLayout {
    /**
     * Pixel distance between the first two pointers at the last ACTION_POINTER_DOWN or
     * ACTION_MOVE; each move divides the new distance by it and then overwrites it, so each scale
     * factor is relative to the previous move.
     */
    private  float mInitialDistance ;
    /**
     * Label chosen for the current two-finger gesture; while it is null, scale and rotation change
     * nothing and the final ACTION_UP clears focus instead.
     */
    private LabelBaseControlView twoFingersTouchView;
    /**
     * Bound to the looper of the thread that builds the view; it is used only to delay label
     * counting and is set to null on detach.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;
    private RotationGestureDetector mRotateDetector;
    private ScaleGestureDetector mScaleDetector;
    private DrawingBoardUpdateChildViewEventImpl drawingBoardUpdateChildViewEventImpl;
    public LabelContainersLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRotateDetector = new RotationGestureDetector(new RotateListener());
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    public LabelContainersLayout(@NonNull Context context) {
        this(context,null);
    }

    public LabelContainersLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public void setDrawingBoardUpdateChildViewEventImpl(DrawingBoardUpdateChildViewEventImpl drawingBoardUpdateChildViewEventImpl){
        this.drawingBoardUpdateChildViewEventImpl = drawingBoardUpdateChildViewEventImpl;
    }
    /**
     * 监听添加在父容器中view,表示有数据更新
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (handler!=null){
            // Cancelling every pending message before posting collapses a burst of changes into
            // one count; e.g. adding five labels in one pass gives a single labelCountChange(5)
            // 100 ms after the last add.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(()->{
                calculateLabelCount();
            },100);
        }
    }

    /**
     * 监听删除父容器中view,表示有数据更新
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The null check matters because the handler is dropped on detach, after which removals no
        // longer report a count.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(()->{
                calculateLabelCount();
            },100);
        }
    }

    /**
     * 计算出LabelBaseControlView的个数
     */
    public int calculateLabelCount(){
        int count = 0;
        // Only LabelBaseControlView children are counted; an empty container still notifies the
        // listener with 0.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof LabelBaseControlView) {
               count++;
            }
        }
        if (onDrawingBoardUpdateEvent !=null){
            onDrawingBoardUpdateEvent.labelCountChange(count);
        }
        return count;
    }

    /**
     * 筛选图片标签
     */
    public List<LabelAttributeBean> filterPictureLabels() {
        int childCount = getChildCount();
        // An empty container returns the immutable shared empty list, while a non-empty one
        // without picture labels returns a new mutable list, so callers should not add to the
        // result.
        if (childCount == 0){
            return Collections.emptyList();
        }
        List<LabelAttributeBean> mLabels = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // Collects the attribute bean of each PictureLabelView in child index order.
            if (view instanceof PictureLabelView) {
                PictureLabelView sourceView = (PictureLabelView) view;
                mLabels.add(sourceView.getLabelAttribute());
            }
        }
        return mLabels;
    }
    public void setDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent){
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }
    @Override
    protected void onDetachedFromWindow() {
        if (handler!=null){
            // Pending recounts are dropped and the handler released so no count callback runs
            // after the view leaves the window.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDetachedFromWindow();

    }

    private boolean isPointInsideView(LabelBaseControlView view, float x, float y) {
        Rect viewRect = new Rect();
        // getHitRect gives the child's bounds in this layout's coordinates, the same space as the
        // event's x and y; points on the edges count as inside.
        view.getHitRect(viewRect);
        return x >= viewRect.left && x <= viewRect.right && y >= viewRect.top && y <= viewRect.bottom;
    }

    /**
     * The rotation detector sees every event here, as the labels take the first finger's down
     * before this layout intercepts. Scaling is worked out in onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mRotateDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 是否拦截点击
     */
    private boolean interceptTouch = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When set through setInterceptTouch, every event is taken here, so children get none and
        // onTouchEvent handles the whole gesture.
        if (interceptTouch){
            return true;
        }
        float x1;
        float y1;
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // A new gesture lets ancestors intercept again until a second finger lands.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() >= 2) {
                    // Once two fingers are down, ancestors such as scrolling parents may not take
                    // the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    x1 = ev.getX(0);
                    y1 = ev.getY(0);
                    float x2 = ev.getX(1);
                    float y2 = ev.getY(1);
                    //过滤叠加标签，选择双指落点位置所在的图层触摸
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child instanceof LabelBaseControlView) {
                            LabelBaseControlView view = (LabelBaseControlView) child;
                            LabelAttributeBean bean = view.getLabelAttribute();
                            // The first child in index order that is selected, unlocked and
                            // contains both pointers becomes the target.
                            if (bean.isSelect() && !bean.isLocking()) {
                                if (isPointInsideView(view, x1, y1) && isPointInsideView(view, x2, y2)) {
                                    twoFingersTouchView = view;
                                    break;
                                }
                            }
                        }
                    }
                    // Baseline for the scale factor computed on the next ACTION_MOVE.
                    mInitialDistance = getDistance(ev);
                }
                // Returning true intercepts, so children get ACTION_CANCEL and the rest of the
                // gesture goes to this layout's onTouchEvent.
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                //双指触摸抬起后子view取消掉事件拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount()>=2){
                    // Ancestors are blocked only while a label is being transformed; two-finger
                    // moves over empty space leave them free.
                    if (twoFingersTouchView!=null){
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        // Otherwise ViewGroup's default applies, which leaves single-finger events to the
        // children.
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //缩放 旋转
                getParent().requestDisallowInterceptTouchEvent(true);
                // The baseline is set only when exactly two pointers are down, so a third finger
                // does not reset it.
                if (event.getPointerCount() == 2) {
                    mInitialDistance =
                            getDistance(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (twoFingersTouchView != null){
                    LabelAttributeBean bean = twoFingersTouchView.getLabelAttribute();
                    // Only labels whose type is 6 report their width and height when a finger
                    // lifts.
                    if (bean.getLabelType() == 6){
                        if (onDrawingBoardUpdateEvent != null){
                            onDrawingBoardUpdateEvent.onActionPointerUpImageWidthAndHeight(bean.getWidth(),bean.getHeight());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount()==2){
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float newDistance = getDistance(event);
                    // Example: fingers moving from 50 px apart to 60 px give 60 / 50 = 1.2, and
                    // the baseline becomes 60, so the next move is measured from there.
                    float scaleFactor =
                            newDistance / mInitialDistance;
                    scaleFactor = 1 + (scaleFactor - 1);
                    mInitialDistance = newDistance;

                    if (twoFingersTouchView != null) {
                        twoFingersTouchView.setScaleFactor(scaleFactor, false);
                    }
                }else {
                    // With any pointer count other than two, ancestors may intercept again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never picked a label is treated as a touch on empty space: focus
                // is cleared through the child-view event handler and the operation panel is
                // hidden.
                if (twoFingersTouchView == null) {
                    if (this.drawingBoardUpdateChildViewEventImpl != null){
                        drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(null,true);
                    }
                    if (onDrawingBoardUpdateEvent != null){
                        onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
                    }
                }
                // Only ACTION_UP resets the target, so the next gesture has to pick its label
                // again.
                if (event.getActionMasked() == MotionEvent.ACTION_UP ||
                        (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2)) {
                    twoFingersTouchView = null;
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this layout even when no
        // child took ACTION_DOWN.
        return true;
    }



    private float getDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, so at least two pointers must be down; e.g.
        // (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Applies the detector's per-event factor to the chosen label, then passes true with the last
     * factor when the gesture ends.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
             if (twoFingersTouchView != null) {
                 twoFingersTouchView.setScaleFactor(detector.getScaleFactor(), false);
             }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (twoFingersTouchView != null) {
                twoFingersTouchView.setScaleFactor(detector.getScaleFactor(), true);
            }
        }
    }

    private class RotateListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            if (twoFingersTouchView != null) {
                // A single step whose angle exceeds 5 in magnitude is skipped and leaves the
                // label's angle unchanged; smaller steps are added to the stored angle and applied
                // to the view.
                if (Math.abs(rotationDetector.getAngle()) > 5) {
                    return true;
                }
                LabelAttributeBean bean = twoFingersTouchView.getLabelAttribute();
                bean.setRotationAngle(bean.getRotationAngle() + rotationDetector.getAngle());
                twoFingersTouchView.setRotation(bean);
            }
            return true;
        }
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
