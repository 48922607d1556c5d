/*
 * Draws a filled rounded rectangle behind one row of a wheel list to mark the selection band.
 * updateMask places it from the visible row count and row height; until then both edges are zero
 * and nothing is drawn.
 */
package com.fentevia.tattoogo.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvemex.base.Ktx;
import com.jalvemex.base.ext.util.CommonExtKt;

public class WheelMaskView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int roundedCorners = CommonExtKt.dp2px(Ktx.app, 4.5);
    private int top = 0;
    private int bottom = 0;

    private int left = CommonExtKt.dp2px(Ktx.app, 15.0);
    private int right = CommonExtKt.dp2px(Ktx.app, 15.0);

    public WheelMaskView(Context context) {
        super(context);
        initAttr(context, null, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);

    }

    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F3F3F3"));
    }

    /**
     * Places the band at row index showCount/2: with 5 rows of 40px, top is 2*40=80 and bottom
     * 120, the third row; with 4 rows it is index 2 too, just below the middle. A count of zero or
     * less clears the band.
     */
    public void updateMask(int showCount, int itemHeight){

        if(showCount > 0){
            top = (showCount/2) * itemHeight;
            bottom = top + itemHeight;
        }else{
            top = 0;
            bottom = 0;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while no band is set, and also for showCount 1, where showCount/2 is 0
        // so top stays 0.
        if(top <= 0 || bottom <= 0){
            return;
        }
        // The band spans the view width minus the fixed 15dp left and right insets.
        RectF rectF = new RectF(left , top ,getWidth() - right, bottom );
        canvas.drawRoundRect(rectF, roundedCorners , roundedCorners, paint);
    }

    public void setLineColor(int lineColor){

    }

}
