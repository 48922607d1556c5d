/*
 * Seek bar that prints its current progress number over the thumb in white 11sp text. The
 * constructor fixes a 22dp thumb width, and init pads both ends by half of it, so the text
 * position worked out in onDraw follows the thumb along its track.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private final int mThumbWidth;
    private final Rect mProgressTextRect = new Rect();
    /**
     * 绘制的画笔
     */
    private Paint mPaint;

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width must be set before init, because init uses it for the padding.
        mThumbWidth = dp2px(22);
        init();
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        mPaint.setTextSize(sp2px());
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "";
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);

        // percent runs from 0 when progress equals min to 1 when it equals max.
        float percent = (float) (getProgress() - getMin()) / (getMax() - getMin());

        // Example: a width of 300, a thumb of 60, text 20 wide and progress halfway give xOffset =
        // (60-20)/2 - 30 = -10 and x = 150 - 10 = 140. The text then spans 140 to 160, centred on
        // the thumb centre at 30 + 0.5*240 = 150.
        float xOffset = (mThumbWidth - mProgressTextRect.width()) / 2f - mThumbWidth * percent;
        float x = percent * getWidth() + xOffset;
        float y = getHeight() / 2f + (mProgressTextRect.height() / 2f);

        canvas.drawText(text, x, y, mPaint);
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
    }
}
