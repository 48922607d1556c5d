/*
 * A seek bar that draws a dot at each integer progress value from min to max, over the track and
 * under the thumb. onDraw first refreshes the cached dot positions and radii when they are flagged
 * or when size, min or max changed. It then has the superclass draw the track with the thumb
 * removed, draws the dots, and finally draws the thumb itself. Setters mark the cache stale and
 * invalidate; the first five dots grow in radius and the rest use circleRadius.
 */
package com.fentevia.tattoogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.core.R;
import com.core.util.ColorUtils;

/**
 * 分段SeekBar：在进度条上为每个进度值绘制圆点，再绘制滑块
 */
public class SegmentationSeekBar extends AppCompatSeekBar {
    
    private int stepCount = 5;
    private Paint circlePaint;
    /**
     * In dp and converted to px when the dots are computed; it applies from the sixth dot on.
     */
    private float circleRadius = 8; // 单位为dp
    private int minValue = 0;
    
    private float[] circlePositions;  // 缓存的圆点位置
    private float[] circleRadii;      // 缓存的圆点半径
    private boolean needRecalculateCircles = true;  // 缓存标志
    private int lastWidth = 0;        // 缓存上次的宽度
    private int lastHeight = 0;
    /**
     * Together with the flag starting true, these sentinels make the first draw compute the dots.
     */
    private int lastMinValue = -1;    // 缓存上次的min值
    private int lastMaxValue = -1;
    private int mThumbWidth;

    public SegmentationSeekBar(Context context) {
        this(context, null);
    }

    public SegmentationSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 从属性中获取minValue，如果没有设置则使用默认值0
        if (attrs != null) {
            // Reads android:min from XML. updateMinValue below replaces it with getMin(), which
            // the superclass fills from the same attribute.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.min});
            minValue = ta.getInt(0, 0); // 从属性获取值，默认为0
            ta.recycle();
        }
        
        init();
        updateMinValue();
    }

    private void init() {
        // 16 dp of horizontal padding on each side; the dot x positions and the thumb translation
        // both start from this padding.
        setPadding(dp2px(16), 0, dp2px(16), 0);
        // 设置滑块宽度
        mThumbWidth = dp2px(16);

        // 初始化画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ColorUtils.getColor(R.color.color_e9e9e9)); // 圆点颜色
        circlePaint.setStyle(Paint.Style.FILL);
    }

    private void updateMinValue() {
        minValue = getMin();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 检查是否需要重新计算圆点位置
        checkIfNeedRecalculate();
        
        // 1. 绘制进度条（不包含圆点和滑块）
        drawTrack(canvas);
        
        // 2. 绘制圆点
        drawProgressCircles(canvas);
        
        // 3. 绘制滑块
        drawThumb(canvas);
    }
    
    /**
     * 检查是否需要重新计算圆点位置
     */
    private void checkIfNeedRecalculate() {
        int currentWidth = getWidth();
        int currentHeight = getHeight();
        int currentMinValue = getMinValue();
        // Comparing against the last size and range rebuilds the cache after layout or range
        // changes even when no setter set the flag.
        int currentMaxValue = getMax();
        
        // 只有在被标记、尺寸或取值范围变化时才重新计算
        if (needRecalculateCircles || 
            currentWidth != lastWidth || 
            currentHeight != lastHeight || 
            currentMinValue != lastMinValue ||
            currentMaxValue != lastMaxValue) {
            
            calculateCirclePositions();
            needRecalculateCircles = false;
            lastWidth = currentWidth;
            lastHeight = currentHeight;
            lastMinValue = currentMinValue;
            lastMaxValue = currentMaxValue;
        }
    }
    
    /**
     * 计算圆点位置（预计算,缓存结果）
     */
    private void calculateCirclePositions() {
        int width = getWidth();

        // With max 0 the arrays are cleared, so drawProgressCircles draws nothing.
        if (getMax() == 0) {
            // 如果最大值为0，则不需要计算位置
            circlePositions = null;
            circleRadii = null;
            return;
        }
        //除去padding的宽度
        width -= getPaddingLeft() + getPaddingRight();


        int maxValue = getMax();
        updateMinValue();
        // For example, min 0, max 4, 300 px of width after padding and 48 px left padding give
        // dots at 48, 123, 198, 273 and 348 px.
        float range = maxValue - minValue;
        
        // 防止除零错误
        if (range <= 0) {
            circlePositions = null;
            circleRadii = null;
            return;
        }

        // 创建圆点位置和半径数组
        circlePositions = new float[maxValue - minValue + 1];
        circleRadii = new float[maxValue - minValue + 1];

        int i = 0;
        // 为每个进度值创建对应的圆点
        for (int progress = minValue; progress <= maxValue; progress++) {
            float progressRatio = (float) (progress - minValue) / range;     // 计算进度值对应的位置（基于min和max的实际范围）
            float circleX = progressRatio * width + getPaddingLeft();     // 基于seekbar的实际宽度计算x坐标
            int currentProgress = progress - minValue + 1;       // 圆点序号，从1开始
            float finalRadius;
            // Dots 1 to 5 get radii of 3 to 7 dp; dot 6 onward uses circleRadius, which is 8 dp by
            // default.
            if (currentProgress >= 1 && currentProgress <= 5) {
                // 第1-5个点的半径为序号加2
                finalRadius = currentProgress + 2;
            } else {
                // 其余使用circleRadius
                finalRadius = circleRadius;
            }
            // 存储圆点位置和半径
            circlePositions[i] = circleX;
            // Radii are stored in px, so drawProgressCircles uses them directly.
            circleRadii[i] = dp2px(finalRadius);
            i++;
        }
    }

    /**
     * 绘制进度条（不含滑块）
     */
    private void drawTrack(Canvas canvas) {
        // super.onDraw would also draw the thumb, so it is detached for that call and put back
        // afterwards.
        Drawable originalThumb = getThumb();
        setThumb(null); // 暂时移除thumb，避免父类绘制thumb
        
        super.onDraw(canvas); // 绘制进度条
        
        setThumb(originalThumb); // 恢复thumb
    }

    /**
     * 绘制滑块
     */
    private void drawThumb(Canvas canvas) {
        //滑块的位置由父类根据进度设置
        Drawable thumb = getThumb();
        if (thumb != null) {
            int thumbOffset = getThumbOffset(); // 滑块偏移量
            int saveCount = canvas.save();
            
            // 按padding和thumbOffset平移画布后绘制滑块
            canvas.translate(getPaddingLeft()-thumbOffset, getPaddingTop());

            thumb.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * 绘制进度圆点
     */
    private void drawProgressCircles(Canvas canvas) {
        if(circlePositions == null||circleRadii == null){
            return;
        }
        
        int height = getHeight();
        // Dots are centred vertically at half the view height, using integer division.
        int centerY = height / 2;

        // 绘制所有圆点（基于实际范围）
        for (int i = 0; i < circlePositions.length; i++) {
            canvas.drawCircle(circlePositions[i], centerY, circleRadii[i], circlePaint);
        }
        Log.d("SegmentationSeekBar", "drawProgressCircles");
    }

    /**
     * 设置分段数量
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        needRecalculateCircles = true; // 标记需要重新计算
        invalidate();
    }

    /**
     * 设置最小值
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        needRecalculateCircles = true; // 标记需要重新计算
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * 设置圆点半径
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
        needRecalculateCircles = true; // 标记需要重新计算
        invalidate();
    }

    /**
     * 设置圆点颜色
     */
    public void setCircleColor(int color) {
        // Colour does not affect positions, so the cache is left alone.
        circlePaint.setColor(color);
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * dp转px
     */
    private int dp2px(float dp) {
        // The result is truncated, so for example 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

}
