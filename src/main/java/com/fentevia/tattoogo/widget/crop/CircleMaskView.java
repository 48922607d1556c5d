/*
 * Draws a crop overlay: a translucent fill over the whole view, a square window of side SIZE
 * erased at its center with a soft inner edge, a thin outline around that window and short
 * L-shaped marks at its corners. initPaint builds the three paints once from the constructor.
 * onDraw then uses them in a fixed order, erasing the window before stroking over its edge. SIZE
 * is public so other code can match its own geometry to the window.
 */
package com.fentevia.tattoogo.widget.crop;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.core.R;
import com.core.util.ColorUtils;
import com.core.util.SizeUtils;

public class CircleMaskView extends View {
    private Paint paint;
    private final int BACKGROUND_COLOR = ColorUtils.getColor(R.color.transparent50);
    private final int BORDER_WIDTH = SizeUtils.dp2px(1.5f);
    private final int CORNER_WIDTH = SizeUtils.dp2px(3f);
    private final int CORNER_LENGTH = SizeUtils.dp2px(14f);
    private final int BORDER_COLOR = ColorUtils.getColor(R.color.color_14C2C3);
    private Paint borderPaint;
    private Paint cornerPaint;
    /**
     * Side length of the erased window in pixels; CropView reads it to fit the image and to size
     * the crop region.
     */
    public static final int SIZE = SizeUtils.dp2px(280f);
    public CircleMaskView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CircleMaskView(Context context) {
        this(context,null);
    }

    public CircleMaskView(Context context, AttributeSet attrs) {
        this(context,attrs,-1);
    }
    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR erases the pixels under the shape instead of painting them, so drawing the window
        // with this paint removes the translucent fill and lets views beneath show through.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(porterDuffXfermode);
        // The inner blur acts only inside the shape's edge, so the erase fades out near the border
        // instead of stopping sharply.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10f,BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(blurMaskFilter);
        /**
         * 关闭硬件加速，不然blurMaskFilter不起效果
         * */
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        paint.setColor(ColorUtils.getColor(R.color.black));

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);
        borderPaint.setColor(BORDER_COLOR);

        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(CORNER_WIDTH);
        cornerPaint.setColor(BORDER_COLOR);
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The fill must come first because the window rectangle below erases it; the outline and
        // corner marks come last so the erase cannot remove them.
        canvas.drawColor(BACKGROUND_COLOR);
        float centerX = this.getWidth() * 1.0f / 2;
        float centerY = this.getHeight() * 1.0f / 2;
        // Example: with SIZE 840 px in a 1080 by 1920 view, the center is (540, 960) and half the
        // side is 420, so the window spans 120..960 horizontally and 540..1380 vertically.
        float radius = SIZE * 1.0f / 2;
        float left = centerX-radius;
        float top = centerY-radius;
        float right = centerX+radius;
        float bottom = centerY+radius;
        canvas.drawRect(left,top,right,bottom,paint);
        canvas.drawRect(left,top,right,bottom,borderPaint);
        // Each corner gets two strokes of CORNER_LENGTH that run from the corner point along its
        // two edges, drawn with round caps over the outline.
        canvas.drawLine(left,top,left+CORNER_LENGTH,top,cornerPaint);
        canvas.drawLine(left,top,left,top+CORNER_LENGTH,cornerPaint);

        canvas.drawLine(right-CORNER_LENGTH,top,right,top,cornerPaint);
        canvas.drawLine(right,top,right,top+CORNER_LENGTH,cornerPaint);

        canvas.drawLine(left,bottom-CORNER_LENGTH,left,bottom,cornerPaint);
        canvas.drawLine(left,bottom,left+CORNER_LENGTH,bottom,cornerPaint);

        canvas.drawLine(right,bottom-CORNER_LENGTH,right,bottom,cornerPaint);
        canvas.drawLine(right-CORNER_LENGTH,bottom,right,bottom,cornerPaint);


    }
}
