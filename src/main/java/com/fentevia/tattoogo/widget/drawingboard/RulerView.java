/*
 * Draws a horizontal or vertical ruler whose ticks are spaced so that the template's length spans
 * the canvas's pixel length. Orientation comes from the view's attributes in init. initCanvasData
 * must then supply the canvas pixel size, the template size and the content start, which
 * calculateSpacing turns into pixels per step. onDraw uses UnitManager's unit: 0 selects
 * drawRulerMM, with one step per template unit, and any other value selects drawRulerInch, which
 * converts the template size with mmToInch and steps by 0.1.
 */
package com.fentevia.tattoogo.widget.drawingboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.manager.UnitManager;

public class RulerView extends View {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Paint paintText;
    private Paint paintLine;
    /**
     * x轴方向参考线x从左上方向右的开始位置
     */
    private float horizontalStartX;
    /**
     * y轴方向参考线y从左上方向下的开始位置
     */
    private float verticalStartY;
    /**
     * 刻度手机测量高度
     */
    private int measuredHeight;
    /**
     *刻度手机测量宽度
     */
    private int measuredWidth;
    /**
     * 画布宽度
     */
    private float canvasW;
    /**
     * 画布高度
     */
    private float canvasH;
    /**
     * 模板宽高
     */
    private float templateW;
    private float templateH;
    /**
     * Pixels between adjacent steps on the horizontal ruler, set by calculateSpacing.
     */
    private  float horizontalScaleWidth;
    private float verticalScaleHeight;
    /**
     * Read from the attributes in init; it stays HORIZONTAL unless the attribute is set.
     */
    int orientation = HORIZONTAL;
    /**
     * 两位长度的文字宽高
     */
    private int[] twoLengthTextHW;
    /**
     * 三位数长度的文字宽高
     */
    private int[] threeLengthTextHW;

    /**
     * Multiplies the spacing; at 1 the steps span exactly canvasW or canvasH.
     */
    float scale = 1F;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Until this supplies nonzero sizes, onDraw draws nothing.
     */
    public void initCanvasData(int w, int h, float templateW, float templateH, Float canvasContentStartX, Float canvasContentStartY) {
        this.canvasH = h;
        this.canvasW = w;
        this.templateW = templateW;
        this.templateH = templateH;
        calculateSpacing(canvasContentStartX, canvasContentStartY);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so that ticks are placed relative to the view's own size: long ticks start at
        // half of it, short ones at three quarters.
        measuredHeight = this.getMeasuredHeight();
        measuredWidth = this.getMeasuredWidth();
    }

    public void init(Context context, AttributeSet attrs) {
        paintText = new Paint();
        paintText.setStyle(Paint.Style.FILL);
        paintText.setStrokeWidth(12);
        paintText.setAntiAlias(true);
        paintText.setColor(Color.BLACK);
        paintLine = new Paint();
        paintLine.setColor(Color.BLACK);
        paintLine.setStyle(Paint.Style.FILL);
        // Text of 8sp and lines of 1dp keep the ruler the same physical size across screen
        // densities.
        paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,8,context.getResources().getDisplayMetrics()));
        paintLine.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,context.getResources().getDisplayMetrics()));
        paintLine.setAntiAlias(true);
        //获取文字宽高
        String twoText = "00";
        String threeText = "000";
        // Widths of "00" and "000" are measured once so that each number can be centred on its
        // tick.
        Rect twoRect = getTextWH(twoText);
        Rect threeRect = getTextWH(threeText);
        twoLengthTextHW = new int[]{twoRect.width(), twoRect.height()};
        threeLengthTextHW = new int[]{threeRect.width(), threeRect.height()};

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        // Index 0 is the first attribute declared in the RulerView styleable.
        orientation = typedArray.getInt(0, HORIZONTAL);
        typedArray.recycle();
    }

    /**
     * 计算刻度间隔
     */
    public void calculateSpacing(Float startX,Float startY){
        try {
            if (UnitManager.INSTANCE.getUnit() == 0) {
                if (orientation == HORIZONTAL) {
                    // Example: canvasW of 600 px over a templateW of 50 gives 12 px per step.
                    horizontalScaleWidth = (canvasW * scale) / (templateW);
                    // A null start throws on unboxing after the spacing has been set; the catch
                    // logs it and the previous start is kept.
                    horizontalStartX = startX;
                } else if (orientation == VERTICAL) {
                    verticalScaleHeight = (canvasH * scale) / (templateH);
                    verticalStartY = startY;
                }
            }else {
                if (orientation == HORIZONTAL) {
                    // Steps are 0.1 of the converted length; e.g. if mmToInch returns 4, there are
                    // 40 steps and a canvasW of 800 gives 20 px each.
                    float horizontalScaleSize = UnitManager.INSTANCE.mmToInch(templateW);
                    horizontalScaleSize = horizontalScaleSize/ inchGap;
                    horizontalScaleWidth = canvasW * scale / horizontalScaleSize;
                    horizontalStartX = startX;
                } else if (orientation == VERTICAL) {
                    float verticalScaleSize = UnitManager.INSTANCE.mmToInch(templateH);
                    verticalScaleSize = verticalScaleSize / inchGap;
                    verticalScaleHeight = canvasH * scale / verticalScaleSize;
                    verticalStartY = startY;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until initCanvasData has set nonzero canvas and template sizes.
        if (canvasW == 0 || canvasH == 0 || templateW == 0 || templateH == 0  ) {
            return;
        }
        if (UnitManager.INSTANCE.getUnit() == 0){
            drawRulerMM(canvas);
        }else {
            drawRulerInch(canvas);
        }
    }

    /**
     * 0.1英寸
     */
    private final float inchGap = 0.1F;
    private void drawRulerInch(Canvas canvas){
        float count = 0;
        if (orientation == HORIZONTAL) {
            float startX = horizontalStartX;
            int gap = 0;
            // The step count is the converted length of templateW + 1 times 10, so the ruler runs
            // one template unit past the end.
            count = UnitManager.INSTANCE.mmToInch(templateW + 1) * 10;
            //画线以及文字
            for (int step = 0; step < count; step++) {
                // Every 10th step gets a number and a tick from half height; every other step gets
                // a tick from three quarters of the height.
                gap = step % 10;
                if (gap == 0) {
                    // The number shown is step / 10, so it counts whole groups of ten steps.
                    int textDes = step / 10 > 9 ? step / 10 : step / 10;
                    // Single digits get a leading space so they are centred with the two-digit
                    // width; strings longer than two characters use the three-digit width.
                    String textStr = textDes > 9 ? String.valueOf(textDes) : String.valueOf(" " + textDes);
                    // A baseline at 45% of the height puts the number just above where the long
                    // ticks start.
                    canvas.drawText(textStr, startX - (textStr.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2F, measuredHeight * 0.45F, paintText);
                }
                if (step % 5 == 0) {
                    if (gap == 0) {
                        canvas.drawLine(startX, measuredHeight * 0.5f, startX, measuredHeight, paintLine);
                    } else {
                        canvas.drawLine(startX, measuredHeight * 0.75f, startX, measuredHeight, paintLine);
                    }
                } else {
                    canvas.drawLine(startX, measuredHeight * 0.75f, startX, measuredHeight, paintLine);
                }
                startX += horizontalScaleWidth;
            }
        } else if (orientation == VERTICAL) {
            float startY = verticalStartY;
            count = UnitManager.INSTANCE.mmToInch(templateH + 1) * 10;
            //开始旋转坐标系
            canvas.save();
            //画文字 ,左下角为原点，顺时针旋转90
            canvas.rotate(90, 0, 0);
            // In the rotated system the ruler axis runs along x, so startY serves as x and the
            // baseline y = 0 lies on the view's left edge.
            for (int step = 0; step < count; step++) {
                if (step % 10 == 0) {
                    int textDes = step / 10 > 9 ? step / 10 : step / 10;
                    String textStr = textDes > 9 ? String.valueOf(textDes) : String.valueOf(" " + textDes);
                    canvas.drawText(textStr, startY - (textStr.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2F, 0, paintText);
                }
                startY += verticalScaleHeight;
            }
            //恢复坐标系
            canvas.restore();
            //画刻度
            startY = verticalStartY;
            for (int step = 0; step < count; step++) {
                if (step % 5 == 0) {
                    if (step % 10 == 0) {
                        canvas.drawLine(measuredWidth * 0.5f, startY, measuredWidth, startY, paintLine);
                    } else {
                        canvas.drawLine(measuredWidth * 0.75f, startY, measuredWidth, startY, paintLine);
                    }
                } else {
                    canvas.drawLine(measuredWidth * 0.75f, startY, measuredWidth, startY, paintLine);
                }
                startY += verticalScaleHeight;
            }
        }
    }

    private void drawRulerMM(Canvas canvas) {
        if (orientation == HORIZONTAL){
            float startX = horizontalStartX;
            int gap = 0;
            // One step per template unit plus one, so the last value gets its tick; e.g. a
            // templateW of 50 gives steps 0 to 50 labelled 0, 10, ..., 50.
            for (int step = 0; step < templateW + 1; step++) {
                gap = step % 10;
                if (gap == 0) {
                    int textDes = step > 9 ? step : step;
                    String textStr = textDes > 9 ? String.valueOf(textDes) : String.valueOf(" " + textDes);
                    canvas.drawText(textStr, startX - (textStr.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2F, measuredHeight * 0.45F, paintText);
                }
                if (step % 5 == 0) {
                    if (gap == 0) {
                        canvas.drawLine(startX, measuredHeight * 0.5f, startX, measuredHeight, paintLine);
                    } else {
                        canvas.drawLine(startX, measuredHeight * 0.75f, startX, measuredHeight, paintLine);
                    }
                } else {
                    // Steps that are not multiples of 5 get a tick only when the unit is 1.
                    if (UnitManager.INSTANCE.getUnit() == 1){
                        canvas.drawLine(startX, measuredHeight * 0.75f, startX, measuredHeight, paintLine);
                    }
                }
                startX += horizontalScaleWidth;
            }
        }else if (orientation == VERTICAL) {
            float startY = verticalStartY;
            //开始旋转坐标系
            canvas.save();
            //开始画文字/左下角为原点，顺时针旋转90
            canvas.rotate(90, 0, 0);
            for (int step = 0; step < templateH + 1; step++) {
                if (step % 10 == 0) {
                    int textDes = step > 9 ? step : step;
                    String textStr = textDes > 9 ? String.valueOf(textDes) : String.valueOf(" " + textDes);
                    canvas.drawText(textStr, startY - (textStr.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2F, 0, paintText);
                }
                startY += verticalScaleHeight;
            }
            //恢复坐标系
            canvas.restore();
            //画刻度
            startY = verticalStartY;
            // Vertical millimetre ticks fall only on multiples of 5: from half the width for tens,
            // from three quarters otherwise.
            for (int step = 0; step < templateH + 1; step++) {
                if (step % 5 == 0) {
                    if (step % 10 == 0) {
                        canvas.drawLine(measuredWidth * 0.5f, startY, measuredWidth, startY, paintLine);
                    } else {
                        canvas.drawLine(measuredWidth * 0.75f, startY, measuredWidth, startY, paintLine);
                    }
                }
                startY += verticalScaleHeight;
            }
        }
    }

    private Rect getTextWH(String text) {
        Rect rect = new Rect();
        // getTextBounds measures at the current text size, so init sets the size before it
        // measures.
        paintText.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
