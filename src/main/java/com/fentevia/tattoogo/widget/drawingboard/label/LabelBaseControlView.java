/*
 * Provides an abstract FrameLayout for one label on a drawing board that the user can drag,
 * resize, rotate, flip, copy and delete. The constructor resolves a LabelAttributeBean, inflates a
 * layout that holds the content group (rlRoot) and six handle icons, and lets the subclass fill
 * the content through initLayoutView and initView. After the first layout pass it applies the
 * stored translation and rotation. The touch listeners on the handles and on the content group
 * change that one shared bean. They use shared gesture state: the screen center cx/cy,
 * compensatoryAngle, the last touch point and downEvent. Each change is reported to the board
 * through IDrawingBoardReceiveChildViewEvent.
 */
package com.fentevia.tattoogo.widget.drawingboard.label;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.math.MathUtils;
import androidx.databinding.DataBindingUtil;

import com.jalvemex.base.ext.util.CommonExtKt;
import com.jalvemex.base.util.LogUtils;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.databinding.LayoutBaseControlBinding;
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.listener.drawingboard.IControlView;
import com.fentevia.tattoogo.listener.drawingboard.IDrawingBoardReceiveChildViewEvent;
import com.fentevia.tattoogo.util.DeepCopyUtil;
import com.fentevia.tattoogo.util.LabelParameterUtil;
import com.fentevia.tattoogo.util.TemplateUtil;
import com.fentevia.tattoogo.widget.drawingboard.MeasureRelativeLayout;

/**
 * T is the type of the ext payload that the bean carries and that is passed to initView to render
 * the label's content.
 */
@SuppressLint("ViewConstructor")
public abstract class LabelBaseControlView<T> extends FrameLayout implements IControlView<T> {
    /**
     * Falls back to 150 when the subclass reports zero or a negative value. For example,
     * minWidth() returning 0 gives 150 and returning 200 gives 200. The raw value is read again
     * rather than reused.
     */
    public int getMinWidth() {
        int minWidth = minWidth();
        minWidth = minWidth <= 0 ? 150 : minWidth();
        return minWidth;
    }

    /**
     * Same fallback as getMinWidth: a non-positive minHeight() becomes 150.
     */
    public int getMinHeight() {
        int minHeight = minHeight();
        minHeight = minHeight <= 0 ? 150 : minHeight();
        return minHeight;
    }
    /**
     * Board callback, set after construction through setIDrawingBoard. The handlers null-check it
     * before notifying, so a label without a board still works locally.
     */
    protected IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent;

    /**
     * Main-looper handler shared by every label instance because it is static. Calling
     * removeCallbacksAndMessages(null) on it, as the click, focus and detach code does, cancels
     * the pending callbacks of all labels, not just this one.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private final int minHeight = 150;
    private final int minWidth = 150;
    /**
     * Reset to false by onSingleClick.
     */
    boolean multipleSelectionModeGetFocusInterceptEvent = false;
    /**
     * The label's state (selection, lock, id, size, rotation, flip, translation, ext).
     * updateLabelAttribute and updateLabelWidthAndHeight replace it with a deep copy, so
     * references obtained earlier may go stale.
     */
    private LabelAttributeBean<T> labelAttributeBean;
    protected LayoutBaseControlBinding binding;
    /**
     * True while a finger is down on the zoom or stretch handle or on the content group. The
     * measure listener forwards it to onContentViewGroupWHChange so subclasses can tell a size
     * change during a gesture from a final one.
     */
    private boolean downEvent = false;
    /**
     * Local coordinates of the last ACTION_DOWN on the content group. The next down and up compare
     * against them to decide whether taps landed within 25 px of each other.
     */
    private int mClickX;
    private int mClickY;
    /**
     * Translation captured at ACTION_DOWN. At ACTION_UP an unchanged translation means the gesture
     * was a tap rather than a drag.
     */
    private int mOpTranslationX;
    private int mOpTranslationY;
    /**
     * Raw screen coordinates of the last touch that was acted on. Move deltas are measured from
     * here and it is advanced only after a move is applied.
     */
    private int mTouchX;
    private int mTouchY;
    /**
     * Renders the ext payload into the content. It runs once during construction and again on
     * every updateLabelAttribute, so it must cope with being called repeatedly.
     */
    protected abstract boolean initView(T ext);
    /**
     * Half the difference between this view's size and the content group's size, measured after
     * the first layout. getContentViewGroupVertexCoordinates passes both to
     * LabelParameterUtil.getLabelRect.
     */
    public float topBottomMargin;
    public float leftRightMargin;
    /**
     * 单击检测及双击检测
     */
    private int doubleClickCount;
    private long mLastClickTime;
    /**
     * Milliseconds used both as the longest gap between two taps for a double click and as the
     * delay before a single click is delivered.
     */
    private static final int DOUBLE_CLICK_DELAY = 300;
    public void setIDrawingBoard(IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent) {
        this.iDrawingBoardReceiveChildViewEvent = iDrawingBoardReceiveChildViewEvent;
    }

    public IDrawingBoardReceiveChildViewEvent getIDrawingBoardReceiveChildViewEvent() {
        return iDrawingBoardReceiveChildViewEvent;
    }

    /**
     * 获取控件属性
     */
    public LabelAttributeBean<T> getLabelAttribute() {
        return labelAttributeBean;
    }

    public void setLabelAttributeBean(LabelAttributeBean<T> labelAttributeBean) {
        this.labelAttributeBean = labelAttributeBean;
    }

    public LabelBaseControlView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A null bean means a new label, so the subclass's createControlViewAttribute supplies the
     * defaults.
     */
    public LabelBaseControlView(@NonNull Context context, @Nullable LabelAttributeBean labelAttributeBean) {
        super(context, null, 0);
        init(context, labelAttributeBean);
    }

    /**
     * The order matters. The bean must exist before initLayoutParams reads its label type. The
     * binding must be inflated before getContentViewGroup is used. Position and rotation are
     * deferred until sizes are measured.
     */
    private void init(Context context, LabelAttributeBean labelAttributeBean) {
        LabelAttributeBean<T> attributeBean = null != labelAttributeBean ? labelAttributeBean : createControlViewAttribute();
        setLabelAttributeBean(attributeBean);
        // Used when the subclass's factory also returns null: a bean whose ext is a picture-label
        // builder, so later getExt calls have a value.
        if (getLabelAttribute() == null) {
            setLabelAttributeBean(new LabelAttributeBean.Builder().setExt(new PictureLabelAttributeBean.Builder()).build());
        }
        initLabelAttributeParameter(getLabelAttribute());
        // Attaches the inflated layout to this view, which makes binding.rlRoot and the handle
        // icons its children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_base_control, this, true);
        initLayoutParams();
        initLayoutView(getContentViewGroup());
        initView(getLabelAttribute().getExt());
        initListener();
        initLabelBaseControlViewPosition();
    }

    /**
     * Applies the stored angle through View.setRotation directly, bypassing the selection and id
     * checks in setRotation(LabelAttributeBean).
     */
    private void initRotation() {
        super.setRotation(getLabelAttribute().getRotationAngle());
    }

    /**
     * The listener removes itself first so it runs only once. Measured sizes and the screen
     * location exist only after layout, so the margins, translation and center cannot be computed
     * in the constructor.
     */
    public void initLabelBaseControlViewPosition() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int rlRootHeight = getContentViewGroup().getMeasuredHeight();
                int rlRootWidth = getContentViewGroup().getMeasuredWidth();
                LabelAttributeBean<T> labelAttributeBean = getLabelAttribute();
                // Subclass hook that runs before the stored translation is read, so it can adjust
                // the bean first.
                initTranslationXY(labelAttributeBean);
                // For example, a view height of 240 and a content height of 200 give a
                // topBottomMargin of 20.
                topBottomMargin = (getHeight() - rlRootHeight) / 2F;
                leftRightMargin = (getWidth() - rlRootWidth) / 2F;
                LogUtils.INSTANCE.debugInfo("topBottomMargin -> " + topBottomMargin + ", leftRightMargin -> " + leftRightMargin);
                float translationX = labelAttributeBean.getTranslationX();
                setTranslationX(translationX);

                float translationY = labelAttributeBean.getTranslationY();
                setTranslationY(translationY);
                // Computes the center and diagonal angle with rotation cleared. initRotation then
                // sets the stored angle again.
                refreshParameters();
                initRotation();
            }
        });
    }

    /**
     * Empty hook that runs before inflation, so an override can adjust the bean before any view
     * exists.
     */
    protected void initLabelAttributeParameter(LabelAttributeBean<T> labelAttributeBean) {

    }

    /**
     * Vertex snapshot taken on stretch-down, rotate-up and content-up.
     * correctLabelViewVertexCoordinates measures drift against it.
     */
    public float[] defaultContentViewGroupVertexCoordinates;
    /**
     * Screen center of this view, used as the pivot when the zoom and rotate handles turn a
     * pointer position into an angle.
     */
    int cx, cy;
    int[] location = new int[2];

    /**
     * Rotation is set to 0 first because getLocationOnScreen reports the rotated bounds. For
     * example, a location of (100,300) and a size of 200x120 give cx 200 and cy 360. The stored
     * angle is restored afterwards.
     */
    private void refreshParameters() {
        super.setRotation(0);
        getLocationOnScreen(location);
        cx = (int) (location[0] + getMeasuredWidth() / 2F);
        cy = (int) (location[1] + getMeasuredHeight() / 2F);
        LogUtils.INSTANCE.debugInfo("cx -> " + cx + ", cy -> " + cy);
        // Starts compensatoryAngle at the value calculateDiagonalAngle returns for the current
        // size. The zoom handle subtracts it from the pointer angle, and a rotate-down overwrites
        // it.
        compensatoryAngle = (int) TemplateUtil.calculateDiagonalAngle(getMeasuredWidth(), getMeasuredHeight());
        LogUtils.INSTANCE.debugInfo("compensatoryAngle -> " + compensatoryAngle);
        super.setRotation(getLabelAttribute().getRotationAngle());
    }

    protected void initTranslationXY(LabelAttributeBean<T> labelAttributeBean) {

    }

    /**
     * The content container that holds the label's drawing. Its layout params define the label's
     * logical size.
     */
    public MeasureRelativeLayout getContentViewGroup() {
        return binding.rlRoot;
    }

    /**
     * Subclass adds its content views to the container here, after inflation and before initView.
     */
    protected abstract void initLayoutView(MeasureRelativeLayout contentViewGroup);

    /**
     * The view that the stretch handle resizes. Its layout params must be
     * RelativeLayout.LayoutParams, because setMeasureWidthOrHeight casts them.
     */
    protected abstract View getMeasureView();

    /**
     * May return null. init then falls back to a default bean.
     */
    protected abstract <T> LabelAttributeBean<T> createControlViewAttribute();

    /**
     * Width divided by height. setWidthOrHeight and setScaleFactor derive one side from the other
     * with it.
     */
    protected abstract float whAspectRatio();

    /**
     * A non-positive result is replaced by 150 in getMinHeight. initLayoutParams uses the raw
     * value.
     */
    protected abstract int minHeight();

    protected abstract int minWidth();

    /**
     * May be WRAP_CONTENT or MATCH_PARENT. initLayoutParams then leaves it unclamped.
     */
    protected abstract int defaultHeight();

    protected abstract int defaultWidth();


    /**
     * Stores and returns the current vertices as the new reference for
     * correctLabelViewVertexCoordinates.
     */
    public float[] refreshDefaultContentViewGroupVertexCoordinates() {
        return defaultContentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
    }

    /**
     * Label type 1 pins this view to the parent's top-left, and any other type centers it. The
     * content group gets the default size, raised to at least the minimum. For example,
     * defaultWidth 100 and minWidth 150 give 150. WRAP_CONTENT and MATCH_PARENT are negative
     * constants, so they are exempt from the max.
     */
    private void initLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (labelAttributeBean.getLabelType() == 1) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        setLayoutParams(layoutParams);
        int width = defaultWidth();
        int height = defaultHeight();
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            width = Math.max(width, minWidth());
        }
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
            height = Math.max(height, minHeight());
        }
        layoutParams = new LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        getContentViewGroup().setLayoutParams(layoutParams);
    }

    /**
     * Offset in degrees between the pointer's angle around (cx,cy) and the label's rotation.
     * Without it, a drag would snap the rotation to the raw pointer angle.
     */
    int compensatoryAngle = 0;

    private void initListener() {
        // Each listener returns true to consume the whole gesture. Down and move stop ancestors
        // from intercepting, and the action fires on up.
        binding.ivFlip.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    LabelAttributeBean labelAttributeBean = getLabelAttribute();
                    // updateLabelAttribute deep-copies this bean and re-runs initView. From here
                    // on getLabelAttribute returns the copy holding the toggled flip.
                    labelAttributeBean.setFlipX(!labelAttributeBean.isFlipX());
                    updateLabelAttribute(labelAttributeBean);
                    if (iDrawingBoardReceiveChildViewEvent != null) {
                        iDrawingBoardReceiveChildViewEvent.layoutParametersChangeRefreshProperties(getLabelAttribute());
                    }
                    onTattooPreviewBitmapRecalculated();
                    requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return true;
        });
        binding.ivDel.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    if (iDrawingBoardReceiveChildViewEvent != null) {
                        iDrawingBoardReceiveChildViewEvent.onHideLabelOperationPanel();
                    }
                    // Passes true so the view is removed even when it is not selected.
                    onDelView(true);
                    requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return true;
        });
        // Zoom handle resizes and rotates in the same drag. On release it stores the measured size
        // in the bean.
        binding.ivZoom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downEvent = true;
                        mTouchX = (int) event.getRawX();
                        mTouchY = (int) event.getRawY();
                        requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        requestDisallowInterceptTouchEvent(true);
                        int currX = (int) event.getRawX();
                        int currY = (int) event.getRawY();
                        // Resizes the content group from the pointer's raw position, keeping the
                        // aspect ratio.
                        setWidthOrHeight(event);
                        double v2 = TemplateUtil.calculateAngleWithRawXY(cx, cy, event);
                        // For example, a pointer angle of 100 and a compensatoryAngle of 30 give
                        // (70+360)%360 = 70 before CorrectAngle. Adding 360 keeps negative
                        // differences in range.
                        float correctAngle = TemplateUtil.CorrectAngle(((float) (v2 - compensatoryAngle) + 360f) % 360f);
                        if (correctAngle != getLabelAttribute().getRotationAngle()) {
                            getLabelAttribute().setRotationAngle(correctAngle);
                            // The same bean is passed in, so the id check in setRotation passes.
                            // The select check still applies.
                            setRotation(getLabelAttribute());
                        }
                        mTouchX = currX;
                        mTouchY = currY;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Posted so the new layout params have been measured before the size is
                        // read back into the bean.
                        getContentViewGroup().post(() -> {
                            int contentViewGroupWidth = getContentViewGroup().getMeasuredWidth();
                            int contentViewGroupHeight = getContentViewGroup().getMeasuredHeight();
                            getLabelAttribute().setWidth(contentViewGroupWidth);
                            getLabelAttribute().setHeight(contentViewGroupHeight);
                            downEvent = false;
                            onContentViewGroupWHChange(contentViewGroupWidth, contentViewGroupHeight, false);
                            if (iDrawingBoardReceiveChildViewEvent != null) {
                                iDrawingBoardReceiveChildViewEvent.layoutParametersChangeRefreshProperties(getLabelAttribute());
                            }
                            onTattooPreviewBitmapRecalculated();
                        });
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Hands the current bean to the board, which performs the copy.
        binding.ivCopy.setOnClickListener(v -> {
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.onCopy(getLabelAttribute());
            }
        });

        binding.ivRotate.setOnTouchListener(new OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        requestDisallowInterceptTouchEvent(true);
                        double angle = TemplateUtil.calculateAngleWithRawXY(cx, cy, event);
                        // Records how far the finger's angle is from the current rotation. For
                        // example, a pointer at 120 and a rotation of 30 give 90, and moving the
                        // pointer to 150 then yields a rotation of 60, so the label turns with the
                        // finger instead of jumping.
                        compensatoryAngle = (int) ((angle - getLabelAttribute().getRotationAngle() + 360.0) % 360.0);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        requestDisallowInterceptTouchEvent(true);
                        double v1 = TemplateUtil.calculateAngleWithRawXY(cx, cy, event);
                        float correctAngle = TemplateUtil.CorrectAngle(((float) (v1 - compensatoryAngle) + 360f) % 360f);
                        if (correctAngle != getLabelAttribute().getRotationAngle()) {
                            getLabelAttribute().setRotationAngle(correctAngle);
                            setRotation(getLabelAttribute());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getContentViewGroup().post(() -> {
                            if (iDrawingBoardReceiveChildViewEvent != null) {
                                iDrawingBoardReceiveChildViewEvent.layoutParametersChangeRefreshProperties(getLabelAttribute());
                            }
                            // Takes a new vertex snapshot after rotating, so later drift
                            // corrections use the rotated corners.
                            refreshDefaultContentViewGroupVertexCoordinates();
                        });
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        binding.ivStretch.setOnTouchListener(new OnTouchListener() {
            @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Takes a snapshot before stretching so correctLabelViewVertexCoordinates
                        // can tell how far the anchor corner moved.
                        refreshDefaultContentViewGroupVertexCoordinates();
                        downEvent = true;
                        mTouchX = (int) event.getRawX();
                        mTouchY = (int) event.getRawY();
                        requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        requestDisallowInterceptTouchEvent(true);
                        int currX = (int) event.getRawX();
                        int currY = (int) event.getRawY();
                        int endX = mTouchX - currX;
                        int endY = mTouchY - currY;
                        int absAbsEndX = Math.abs(endX);
                        int absEndY = Math.abs(endY);
                        // Moves of touchViewDrawPixelLimit pixels (3) or less on both axes are
                        // ignored. Because mTouchX/Y stay put, small moves accumulate until one
                        // crosses the limit.
                        if (absAbsEndX > touchViewDrawPixelLimit || absEndY > touchViewDrawPixelLimit) {
                            // Copied because the framework recycles the original after dispatch,
                            // and the posted work runs later. The copy is recycled once used.
                            MotionEvent eventCopy = MotionEvent.obtain(event);
                            getMeasureView().post(() -> {
                                setMeasureWidthOrHeight(endX, endY, eventCopy);
                                eventCopy.recycle();
                                // The base point advances only when the posted resize runs, so
                                // deltas queued before then are all measured from the same point.
                                mTouchX = currX;
                                mTouchY = currY;
                            });
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getMeasureView().post(() -> {
                            int contentViewGroupWidth = getContentViewGroup().getMeasuredWidth();
                            int contentViewGroupHeight = getContentViewGroup().getMeasuredHeight();
                            getLabelAttribute().setWidth(contentViewGroupWidth);
                            getLabelAttribute().setHeight(contentViewGroupHeight);
                            downEvent = false;
                            onContentViewGroupWHChange(contentViewGroupWidth, contentViewGroupHeight, false);
                            // The size changed, so the center and diagonal angle are computed
                            // again.
                            refreshParameters();
                            if (iDrawingBoardReceiveChildViewEvent != null) {
                                iDrawingBoardReceiveChildViewEvent.layoutParametersChangeRefreshProperties(getLabelAttribute());
                            }
                        });
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Content group handles tap, double tap and single-finger drag. Selection happens on down,
        // so drag moves are accepted.
        getContentViewGroup().setOnTouchListener(new OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Multi-touch is handed to FrameLayout's own onTouchEvent, and the ancestors may
                // intercept again.
                if (event.getPointerCount() >= 2) {
                    requestDisallowInterceptTouchEvent(false);
                    return LabelBaseControlView.super.onTouchEvent(event);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        downEvent = false;
                        // Counts as a tap only if the translation is unchanged since down. A drag
                        // instead asks the board to recalculate the preview bitmap.
                        if (mOpTranslationX == (int) getTranslationX() && mOpTranslationY == (int) getTranslationY()) {
                            // 屏幕两次单击的位置小于指定范围内按两次双击处理
                            if (Math.abs((mClickX - event.getX())) <= 25F && Math.abs((mClickY - event.getY())) <= 25F) {
                                doubleClickCount += 1;
                            }
                            long currentTime = System.currentTimeMillis();
                            long span = currentTime - mLastClickTime;
                            // For example, a first up at t=1000 gives count 1 and posts a single
                            // click for t=1300. A second down within 25 px keeps the count, and an
                            // up at t=1200 gives count 2 with a span of 200, which cancels the
                            // pending single click and fires a double click.
                            if (span < DOUBLE_CLICK_DELAY && doubleClickCount >= 2) {
                                mHandler.removeCallbacksAndMessages(null);
                                onDoubleClick();
                            } else {
                                mHandler.removeCallbacksAndMessages(null);
                                // Delivered only if no later tap or other handler-clearing call
                                // removes it within the delay.
                                mHandler.postDelayed(() -> {
                                    onSingleClick(event.getX(), event.getY());
                                }, DOUBLE_CLICK_DELAY);
                            }
                            mLastClickTime = currentTime;
                        } else {
                            onTattooPreviewBitmapRecalculated();
                        }
                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            iDrawingBoardReceiveChildViewEvent.layoutParametersChangeRefreshProperties(getLabelAttribute());
                        }

                        // Every release takes a new vertex snapshot and recomputes the center,
                        // because a drag moves both.
                        refreshDefaultContentViewGroupVertexCoordinates();
                        refreshParameters();
                        requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        requestDisallowInterceptTouchEvent(true);
                        // Locked labels consume the move without translating.
                        if (getLabelAttribute().isLocking()) {
                            return true;
                        }
                        int currX = (int) event.getRawX();
                        int currY = (int) event.getRawY();
                        // The delta is the previous point minus the current one, so moving the
                        // finger right by 10 gives endX = -10. setViewTranslationXY subtracts it,
                        // so the label follows the finger.
                        int endX = mTouchX - currX;
                        int endY = mTouchY - currY;
                        int absAbsEndX = Math.abs(endX);
                        int absEndY = Math.abs(endY);
                        boolean validX = false;
                        boolean validY = false;
                        // Axes are handled separately, and the base point advances only when at
                        // least one axis passed the threshold.
                        if (absAbsEndX > touchViewDrawPixelLimit) {
                            validX = true;
                            setViewTranslationXY((float) endX, null);
                        }
                        if (absEndY > touchViewDrawPixelLimit) {
                            validY = true;
                            setViewTranslationXY(null, (float) endY);
                        }
                        if (validX || validY) {
                            mTouchX = currX;
                            mTouchY = currY;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // A down more than 25 px from the previous down starts a new tap sequence.
                        if (Math.abs((mClickX - (int) event.getX())) > 25 || Math.abs((mClickY - (int) event.getY())) > 25) {
                            doubleClickCount = 0;
                        }
                        downEvent = true;
                        mTouchX = (int) event.getRawX();
                        mTouchY = (int) event.getRawY();
                        mClickX = (int) event.getX();
                        mClickY = (int) event.getY();
                        mOpTranslationX = (int) getTranslationX();
                        mOpTranslationY = (int) getTranslationY();
                        onTouchActionDownEvent(event.getX(), event.getY());
                        // Selecting must happen here, since setViewTranslationXY ignores labels
                        // that are not selected.
                        getTouchFocus();
                        //将自己提升到最顶层
                        bringToFront();
                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            iDrawingBoardReceiveChildViewEvent.onLabelLayerChanges();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Posted to the next main-loop turn. Afterwards every measured size change of the content
        // group reaches onContentViewGroupWHChange, tagged with downEvent.
        post(() -> {
            getContentViewGroup().setOnMeasureRelativeLayoutListener((width, height) -> onContentViewGroupWHChange(width, height, downEvent));
        });
    }

    /**
     * Reads the field once into a local before the null check.
     */
    private void onTattooPreviewBitmapRecalculated() {
        IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent = this.iDrawingBoardReceiveChildViewEvent;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onTattooPreviewBitmapRecalculated(getLabelAttribute());
        }
    }

    /**
     * Pixel threshold shared by all labels because it is static and public, so changing it affects
     * both stretch and drag everywhere.
     */
    public static int touchViewDrawPixelLimit = 3;

    /**
     * Resets the tap counter so the next tap starts a new sequence, then reports the click to the
     * board.
     */
    public void onSingleClick(float x, float y) {
        doubleClickCount = 0;
        LogUtils.INSTANCE.debugInfo("单击" + x + "," + y);
        multipleSelectionModeGetFocusInterceptEvent = false;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onLabelSingleClick(getLabelAttribute());
        }
    }

    public void onDoubleClick() {
        doubleClickCount = 0;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onLabelDoubleClick(getLabelAttribute());
        }
    }

    /**
     * Events with more than one pointer are consumed here without reaching the children, and the
     * parent may intercept them, so multi-finger gestures go to the board.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * X and Y are deltas (previous minus current raw position), and null means that axis is left
     * alone. A positive delta only lowers a translation that is above 0, and a negative one only
     * raises a translation below the canvas size. The result is clamped to [0, max]. For example,
     * a translation of 10 with X = 15 gives -5, which is clamped to 0.
     */
    public void setViewTranslationXY(Float X, Float Y) {
        // 只允许对已选中的控件做操作
        if (!getLabelAttribute().isSelect()) {
            return;
        }
        IDrawingBoardReceiveChildViewEvent drawingBoardReceiveChildViewEvent = this.iDrawingBoardReceiveChildViewEvent;
        CanvasBgBean canvasBgBean = null;
        if (drawingBoardReceiveChildViewEvent != null) {
            canvasBgBean = drawingBoardReceiveChildViewEvent.getCanvasBgBean();
        }
        float translationX = getTranslationX();
        float translationY = getTranslationY();
        float endX = translationX;
        float endY = translationY;
        float maxX = canvasBgBean.getWidthPX();
        float maxY = canvasBgBean.getHeightPX();
        if (X != null) {
            if (X > 0 && translationX > 0) {
                endX = translationX - X;
            } else if (X < 0 && translationX < maxX) {
                endX = translationX - X;
            }
        }

        if (Y != null) {
            if (Y > 0 && translationY > 0) {
                endY = translationY - Y;
            } else if (Y < 0 && translationY < maxY) {
                endY = translationY - Y;
            }
        }
        if (translationX != endX) {
            float finalEndX = MathUtils.clamp(endX, 0.f, maxX);
            setTranslationX(finalEndX);
        }
        if (translationY != endY) {
            float finalEndY = MathUtils.clamp(endY, 0.f, maxY);
            //执行限定范围
            setTranslationY(finalEndY);
        }
    }

    public void getTouchFocus() {
        getTouchFocus(true);
    }

    /**
     * Returns early when already selected, so the board is notified only on the change to
     * selected. A locked label gets the dashed frame and its handles are not shown.
     */
    public void getTouchFocus(boolean notice) {
        LogUtils.INSTANCE.debugInfo("getTouchFocus notice -> " + notice);
        if (getLabelAttribute().isSelect()) {
            return;
        }
        if (!getLabelAttribute().isLocking()) {
            functionBtnVisible(View.VISIBLE);
            getContentViewGroup().setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_view_base_control_frame));
        } else {
            getContentViewGroup().setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_view_base_control_frame_dash));
        }
        getLabelAttribute().setSelect(true);
        if (notice) {
            LogUtils.INSTANCE.debugInfo("开始执行获取焦点事件的通知");
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
            }
        }
    }

    /**
     * Clears selection, hides the handles and the frame. Only when force is true does the board
     * hear about it, 100 ms later, after any pending handler work of all labels has been
     * cancelled.
     */
    public void clearTouchFocus(boolean force) {
        if (!getLabelAttribute().isSelect()) {
            return;
        }
        getLabelAttribute().setSelect(false);
        functionBtnVisible(View.INVISIBLE);
        getContentViewGroup().setBackground(null);
        if (force) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                LogUtils.INSTANCE.debugInfo("开始执行取消焦点事件的通知");
                if (iDrawingBoardReceiveChildViewEvent != null) {
                    iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(LabelBaseControlView.this, getLabelAttribute());
                    LogUtils.INSTANCE.debugInfo("关于子视图状态更改事件处理完成");
                }
            }, 100);
        }


    }

    /**
     * Overloads View.setRotation(float). It is ignored unless the given bean is selected and has
     * this label's id, and it then copies the angle into this label's bean.
     */
    public void setRotation(LabelAttributeBean labelAttribute) {
        if (!labelAttribute.isSelect()) {
            return;
        }
        if (labelAttribute.getId() != getLabelAttribute().getId()) {
            return;
        }
        getLabelAttribute().setRotationAngle(labelAttribute.getRotationAngle());
        LogUtils.INSTANCE.debugInfo("setRotation -> " + labelAttribute.getRotationAngle());
        super.setRotation(getLabelAttribute().getRotationAngle());
    }

    /**
     * With isCheck true the view is removed even when not selected. It returns this when removed
     * from a ViewGroup parent and null otherwise.
     */
    public LabelBaseControlView onDelView(boolean isCheck) {
        if (!getLabelAttribute().isSelect() && !isCheck) {
            return null;
        }
        ViewParent parent = getParent();
        if (null != parent && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(this);
            return this;
        }
        return null;
    }

    /**
     * calculateTouchRectangle turns the pointer's raw position, the rotation and the center into a
     * width (r[0]) and height (r[1]). The longer side follows the pointer and the other is derived
     * from the ratio. For example, a ratio of 2 and r[0] = 300 give 300x150.
     */
    public void setWidthOrHeight(MotionEvent event) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        float[] r = TemplateUtil.calculateTouchRectangle(getLabelAttribute().getRotationAngle(), cx, cy, event.getRawX(), event.getRawY());
        LogUtils.INSTANCE.debugInfo("cx -> " + cx + ", cy -> " + cy);
        LogUtils.INSTANCE.debugInfo("dimensions -> " + r[0] + ", " + r[1]);
        LogUtils.INSTANCE.debugInfo("aspectRatio() -> " + whAspectRatio());
        if (layoutParams.width > layoutParams.height) {
            layoutParams.width = (int) r[0];
            layoutParams.height = (int) (layoutParams.width / whAspectRatio());
        } else {
            layoutParams.height = (int) r[1];
            // Dividing by 1/ratio equals multiplying by the ratio, so a height of 150 with ratio 2
            // gives a width of 300.
            layoutParams.width = (int) (layoutParams.height / (1f / whAspectRatio()));
        }
        LogUtils.INSTANCE.debugInfo("layoutParams -> " + layoutParams.width + ", " + layoutParams.height);
        getContentViewGroup().setLayoutParams(layoutParams);
    }

    /**
     * Only when both specs are AT_MOST, this view takes the first MeasureRelativeLayout child's
     * size plus dp2px(20) on each axis. That padding is what topBottomMargin and leftRightMargin
     * later measure as a half on each side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int width = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                if (!(child instanceof MeasureRelativeLayout)) {
                    continue;
                }
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int measuredHeight = child.getMeasuredHeight();
                height += measuredHeight;
                int measuredWidth = child.getMeasuredWidth();
                width += measuredWidth;
                // Only the first MeasureRelativeLayout child is counted.
                break;
            }
            setMeasuredDimension(width + CommonExtKt.dp2px(this, 20), height + CommonExtKt.dp2px(this, 20));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the shared static handler, which drops pending click and focus callbacks of every
        // label, not only this one.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Deep-copies the bean so the caller's object is not shared with this view, then renders the
     * copy's ext again.
     */
    public void updateLabelAttribute(LabelAttributeBean<T> labelAttributeBean) {
        labelAttributeBean = DeepCopyUtil.deepCopy(labelAttributeBean);
        setLabelAttributeBean(labelAttributeBean);
        initView(labelAttributeBean.getExt());
    }

    /**
     * Deep-copies the bean and applies its width and height directly as the content group's size,
     * centered. It does not call initView.
     */
    public void updateLabelWidthAndHeight(LabelAttributeBean<T> labelAttributeBean) {
        labelAttributeBean = DeepCopyUtil.deepCopy(labelAttributeBean);
        setLabelAttributeBean(labelAttributeBean);
        LayoutParams layoutParams = new LayoutParams(labelAttributeBean.getWidth(), labelAttributeBean.getHeight());
        layoutParams.gravity = Gravity.CENTER;
        getContentViewGroup().setLayoutParams(layoutParams);
    }

    /**
     * A factor of 1 without notice changes nothing and returns early. Otherwise the longer side is
     * scaled and the other derived from the ratio. For example, 200x100 with ratio 2 and factor
     * 1.5 gives 300x150, which is written to the bean.
     */
    public void setScaleFactor(float scaleFactor, boolean notice) {
        if (scaleFactor == 1f && !notice) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        if (layoutParams.width > layoutParams.height) {
            layoutParams.width = (int) (layoutParams.width * scaleFactor);
            layoutParams.height = (int) (layoutParams.width / whAspectRatio());
        } else {
            layoutParams.height = (int) (layoutParams.height * scaleFactor);
            layoutParams.width = (int) (layoutParams.height / (1f / whAspectRatio()));
        }
        LabelAttributeBean<T> labelAttributeBean = getLabelAttribute();
        labelAttributeBean.setWidth(layoutParams.width);
        labelAttributeBean.setHeight(layoutParams.height);
        getContentViewGroup().setLayoutParams(layoutParams);
        if (notice) {
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.layoutParametersChangeRefreshProperties(getLabelAttribute());
            }
            onTattooPreviewBitmapRecalculated();
        }
    }

    /**
     * Shows or hides all six handle icons together.
     */
    protected void functionBtnVisible(int visible) {
        binding.ivZoom.setVisibility(visible);
        binding.ivDel.setVisibility(visible);
        binding.ivFlip.setVisibility(visible);
        binding.ivCopy.setVisibility(visible);
        binding.ivRotate.setVisibility(visible);
        binding.ivStretch.setVisibility(visible);
    }

    /**
     * Resizes the measure view's width only, and its height wraps the content. With an event, the
     * width is the pointer's distance from the receiving view's origin. For example, (300,400)
     * gives 500. The result is kept at least getMinWidth().
     */
    public void setMeasureWidthOrHeight(int endX, int endY, MotionEvent event) {
        LogUtils.INSTANCE.debugInfo("getLabelAttribute().getRotationAngle() -> " + getLabelAttribute().getRotationAngle());
        float rotationAngle = getLabelAttribute().getRotationAngle();
        final View tempView = getMeasureView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tempView.getLayoutParams();
        double width = 0;
        if (null != event) {
            width = Math.sqrt(Math.pow(event.getX() - 0, 2) + Math.pow(event.getY() - 0, 2));
        } else {
            int oldWidth = 0;
            // A non-positive layout width, such as WRAP_CONTENT, means no explicit width has been
            // set yet, so the measured width is used.
            if (layoutParams.width <= 0) {
                oldWidth = tempView.getMeasuredWidth();
            } else {
                oldWidth = layoutParams.width;
            }
            // Chooses which screen delta widens the view, based on the rotation quadrant. For
            // example, at 0–90 degrees with an old width of 200, moving the finger right by 10
            // gives endX = -10 and a width of 210.
            if (rotationAngle >= 0f && rotationAngle < 90f) {
                width = oldWidth - endX;
            } else if (rotationAngle >= 90f && rotationAngle < 180f) {
                width = oldWidth - endY;
            } else if (rotationAngle >= 180f && rotationAngle < 270f) {
                width = oldWidth + endX;
            } else {
                width = oldWidth + endY;
            }
        }
        layoutParams.width = Math.max((int) (width), getMinWidth());
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Lets the subclass adapt the content height to the new width before the params are
        // applied.
        refreshMeasureViewHeight(layoutParams.width);
        tempView.setLayoutParams(layoutParams);
    }

    /**
     * Empty hook called with the new measure-view width before it is applied.
     */
    protected void refreshMeasureViewHeight(int maxWidth) {

    }

    /**
     * Shifts the translation so the first vertex (x at index 0, y at 1) returns to its snapshot
     * position, keeping that corner fixed after a size change. For example, a snapshot x of 50 and
     * a current x of 40 add 10 to translationX. Nothing happens until a snapshot exists.
     */
    public void correctLabelViewVertexCoordinates(float[] currVertex) {
        if (null == defaultContentViewGroupVertexCoordinates) {
            return;
        }
        float offsetX = defaultContentViewGroupVertexCoordinates[0] - currVertex[0];
        float offsetY = defaultContentViewGroupVertexCoordinates[1] - currVertex[1];
        LogUtils.INSTANCE.debugInfo("offsetX -> " + offsetX + "，offsetY -> " + offsetY);
        if (offsetY != 0) {
            setTranslationY(getTranslationY() + offsetY);
        }
        if (offsetX != 0) {
            setTranslationX(getTranslationX() + offsetX);
        }
    }

    /**
     * 获取绘图子view的四个顶点坐标
     */
    public float[] getContentViewGroupVertexCoordinates() {
        // Builds the unrotated rect of the content group from LabelParameterUtil and the margins,
        // then rotates its corners by the label's angle about the rect's center.
        float rotationAngle = getLabelAttribute().getRotationAngle();
        RectF rectF = LabelParameterUtil.getLabelRect(getLabelAttribute(), getContentViewGroup(), leftRightMargin, topBottomMargin);
        // 获取顶点坐标
        return LabelParameterUtil.getVertex(rectF.left, rectF.right, rectF.top, rectF.bottom, rotationAngle, (rectF.left + (Math.abs(rectF.right - rectF.left)) / 2f), (rectF.top + (Math.abs(rectF.bottom - rectF.top)) / 2f));
    }

}
