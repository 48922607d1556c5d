/*
 * A vertical picker that draws its items as rows on a cylinder, shrinking and fading them toward
 * the edges, and snaps to a whole row when movement stops. scrollPos is the single position that
 * drawing, touch, the OverScroller and the snapping all read and write. A drag moves scrollPos
 * directly, a release either flings the scroller or settles. computeScroll feeds scroller
 * positions back until afterScroll either snaps with settle or finishes with onSettled. onSettled
 * is the only place that reports a selection to the listener, and the touching, dragging and
 * settling flags decide which step comes next.
 */
package com.fentevia.tattoogo.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;

import com.fentevia.tattoogo.R;

/**
 * 滚轮选择器：文字排在一个绕 X 轴转动的圆柱上，中间一行为选中项。
 * 拖动、惯性滑动后停在最近的一项，并回调 {@link OnSelectedListener}。
 */
public class WheelView extends View implements IWheelViewSetting {

    /**
     * Receives the view's context and the row index each time a scroll comes to rest on a row.
     */
    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Never null; setItems turns null into an empty array, and null entries draw as empty text.
     */
    private IWheel[] items = new IWheel[0];
    private float textSize;
    private int textColor = Color.parseColor("#333333");
    private int itemVerticalSpace;
    private int showCount = 5;
    /**
     * Pushes rows sideways by totalOffsetX times (1 - cos), so the middle row stays put and the
     * edge rows move furthest.
     */
    private int totalOffsetX = 0;
    // Angle, in degrees, of the rows at the top and bottom edges of the wheel.
    private float rotationX = 70f;
    /**
     * Passed to computeCurrentVelocity, so velocities are in pixels per this many milliseconds.
     */
    private int velocityUnits = 600;

    /**
     * Row height in pixels, kept at least 1, so the divisions by itemHeight below never divide by
     * zero.
     */
    private int itemHeight;
    // Scroll position in px; row i sits in the middle when scrollPos == i * itemHeight.
    private float scrollPos = 0f;
    private int selectedIndex = 0;
    /**
     * dragging turns on once the finger passes touchSlop, touching lasts from down to up or
     * cancel, and settling marks an animation meant to end on a row.
     */
    private boolean dragging = false;
    private boolean touching = false;
    private boolean settling = false;
    private float lastY;
    private float downY;

    private OnSelectedListener onSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 16 sp, using the scaled density so the user's font size setting applies.
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        itemVerticalSpace = (int) (16 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView, defStyleAttr, 0);
            itemVerticalSpace = a.getDimensionPixelSize(R.styleable.WheelView_wheelItemVerticalSpace, itemVerticalSpace);
            rotationX = a.getFloat(R.styleable.WheelView_wheelRotationX, rotationX);
            showCount = a.getInt(R.styleable.WheelView_wheelShowCount, showCount);
            textColor = a.getColor(R.styleable.WheelView_wheelTextColor, textColor);
            textSize = a.getDimension(R.styleable.WheelView_wheelTextSize, textSize);
            totalOffsetX = a.getDimensionPixelSize(R.styleable.WheelView_wheelTotalOffsetX, totalOffsetX);
            velocityUnits = a.getInt(R.styleable.WheelView_wheelVelocityUnits, velocityUnits);
            a.recycle();
        }
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateTextPaint();
    }

    private void updateTextPaint() {
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: ascent -15.2 and descent 4 give ceil(19.2) = 20, plus 48 px of spacing makes
        // 68.
        itemHeight = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + itemVerticalSpace);
    }

    /**
     * Rows shown at once; an even count is raised to the next odd one so a row sits in the middle.
     */
    @Override
    public void setShowCount(int showCount) {
        // Example: 4 becomes 5 and 0 becomes 1.
        int count = Math.max(1, showCount);
        if (count % 2 == 0) count++;
        this.showCount = count;
        requestLayout();
        invalidate();
    }

    public int getShowCount() {
        return showCount;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        updateTextPaint();
        // Row height has changed, so the position is rebuilt from the selected index to keep that
        // row in the middle.
        scrollPos = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        updateTextPaint();
        scrollPos = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    public void setSelectedIndex(int index) {
        setSelectedIndex(index, false);
    }

    @Override
    public void setSelectedIndex(int index, boolean animExec) {
        if (items.length == 0) {
            selectedIndex = 0;
            scrollPos = 0;
            invalidate();
            return;
        }
        int target = clampIndex(index);
        if (animExec) {
            // The animated path only starts a 300 ms scroll; selectedIndex and the listener change
            // when computeScroll sees it finish and calls onSettled.
            scroller.forceFinished(true);
            settling = true;
            scroller.startScroll(0, Math.round(scrollPos), 0, target * itemHeight - Math.round(scrollPos), 300);
            postInvalidateOnAnimation();
        } else {
            // The immediate path sets the index without calling the listener.
            scroller.forceFinished(true);
            settling = false;
            selectedIndex = target;
            scrollPos = target * itemHeight;
            invalidate();
        }
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setItems(IWheel[] wheels) {
        items = wheels == null ? new IWheel[0] : wheels;
        scroller.forceFinished(true);
        settling = false;
        // The old selection is kept, cut down to the new last index if the list is shorter.
        selectedIndex = items.length == 0 ? 0 : clampIndex(selectedIndex);
        scrollPos = selectedIndex * itemHeight;
        invalidate();
    }

    @Override
    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public boolean isScrolling() {
        // True from touch down until a settle completes, so callers can tell whether the selection
        // may still change.
        return touching || dragging || settling || !scroller.isFinished();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, items.length - 1));
    }

    private int maxScroll() {
        // Example: 10 rows of 68 px give 612; an empty list gives 0.
        return Math.max(0, (items.length - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: five rows of 68 px plus padding ask for 340 px high; the width takes whatever
        // the parent offers.
        int height = resolveSize(itemHeight * showCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (items.length == 0) return;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        // Half the visible column, so a row whose distance from the middle equals the radius
        // reaches rotationX.
        float radius = itemHeight * showCount / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text's visual centre falls on y rather than its baseline.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side of the visible rows; scrollPos 340 with 68 px rows draws rows
        // 2 to 8, cut to the list.
        int first = (int) Math.floor(scrollPos / itemHeight) - showCount / 2 - 1;
        int last = (int) Math.ceil(scrollPos / itemHeight) + showCount / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(items.length - 1, last); i++) {
            float distance = i * itemHeight - scrollPos;
            // The distance from the middle becomes an angle on the cylinder: rotationX at the edges.
            double angle = distance / radius * Math.toRadians(rotationX);
            // Rows turned to 90 degrees or past would have a cos of zero or less, so they are
            // skipped instead of being drawn flattened or flipped.
            if (Math.abs(angle) >= Math.PI / 2) continue;
            float cos = (float) Math.cos(angle);
            float y = centerY + (float) (radius * Math.sin(angle));
            float x = centerX + totalOffsetX * (1 - cos);
            // The middle row is fully opaque; at cos 0.5 alpha is 255 * 0.65 = 165.
            textPaint.setAlpha((int) (255 * (0.3f + 0.7f * cos)));
            canvas.save();
            // Squashes the text vertically about its own centre point to fake the tilt.
            canvas.scale(1f, cos, x, y);
            IWheel item = items[i];
            String text = item == null || item.getShowText() == null ? "" : item.getShowText();
            canvas.drawText(text, x, y + baselineShift, textPaint);
            canvas.restore();
        }
        // The shared paint is left opaque after the loop, since each row changed its alpha.
        textPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed and pass to other views.
        if (items.length == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap where it is and cancels a pending settle.
                scroller.forceFinished(true);
                settling = false;
                dragging = false;
                touching = true;
                lastY = event.getY();
                downY = lastY;
                // Keeps parent scrolling containers from taking over vertical drags on the wheel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) dragging = true;
                if (dragging) {
                    // Moving the finger down lowers scrollPos, which brings earlier rows into the
                    // middle.
                    scrollPos -= (y - lastY);
                    // Half a row of slack past either end, then it stops.
                    scrollPos = Math.max(-itemHeight / 2f, Math.min(scrollPos, maxScroll() + itemHeight / 2f));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(velocityUnits, maxFlingVelocity);
                    float vy = velocityTracker.getYVelocity();
                    if (Math.abs(vy) > minFlingVelocity) {
                        // The velocity is negated because an upward finger should advance to later
                        // rows; the fling stays within 0 and maxScroll.
                        scroller.fling(0, Math.round(scrollPos), 0, (int) -vy, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // A tap on a row above or below the middle moves that row into the middle.
                    float centerY = getHeight() / 2f;
                    // Example: in a 340 px view, a tap at y 300 is 130 px below the centre at 170,
                    // which rounds to 2 rows, so the row two below moves up and the index is
                    // clamped.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    if (rows != 0) {
                        setSelectedIndex(selectedIndex + rows, true);
                    } else {
                        settle();
                    }
                }
                dragging = false;
                touching = false;
                // The tracker is released at the end of every gesture and obtained again on the
                // next event.
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                touching = false;
                // A cancelled gesture still snaps to the nearest row and reports it.
                settle();
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settle() {
        // Example: scrollPos 150 with 68 px rows rounds to row 2, so it animates from 150 to 136
        // over 200 ms; -20 rounds to row 0.
        int target = clampIndex(Math.round(scrollPos / itemHeight));
        int from = Math.round(scrollPos);
        int to = target * itemHeight;
        settling = true;
        // Already on a row, so it finishes at once without running the scroller.
        if (from == to) {
            scrollPos = to;
            onSettled();
        } else {
            scroller.startScroll(0, from, 0, to - from, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Runs from draw; each step copies the scroller position and asks for another frame until
        // it is done.
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                afterScroll();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (!touching && (settling || scrollPos % itemHeight != 0)) {
            afterScroll();
        }
    }

    private void afterScroll() {
        // Only a settling scroll that ended exactly on a valid row completes; a finished fling,
        // which never sets settling, always goes through settle first.
        if (settling && scrollPos == clampIndex(Math.round(scrollPos / itemHeight)) * itemHeight) {
            onSettled();
        } else {
            // A fling ended between rows: snap to the nearest one.
            settle();
        }
    }

    private void onSettled() {
        settling = false;
        // Derived from the final position, so the listener is called after every completed settle,
        // even when the row is unchanged.
        selectedIndex = clampIndex(Math.round(scrollPos / itemHeight));
        invalidate();
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(getContext(), selectedIndex);
        }
    }
}
