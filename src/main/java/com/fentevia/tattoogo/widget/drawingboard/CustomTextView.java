/*
 * Draws a text label from a StaticLayout that other code builds and passes in through
 * setStaticLayout; the label's size is set through setViewWidth and setViewHeight.
 * refreshParameter turns a TextLabelAttributeBean into paint settings: a size converted from
 * points through millimetres to pixels, typeface and style, underline and strike flags, alignment,
 * and letter and line spacing. onDraw then places the layout horizontally by the stored alignment
 * and shifts it by the font metrics. refreshParameter has to run before anything is drawn, since
 * only it fills content and fontMetrics.
 */
package com.fentevia.tattoogo.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.core.util.ColorUtils;
import com.core.util.StringUtils;
import com.jalvemex.base.Ktx;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.manager.DrawingBoardManager;
import com.fentevia.tattoogo.manager.UnitManager;

import java.io.File;

public class CustomTextView extends View {
    protected TextPaint textPaint = null;
    protected String content = "";
    /**
     * Extra line gap expressed as a fraction of the font's line height; refreshParameter derives
     * it and its getter exposes it.
     */
    protected float additionalLinesSpacingMulti = 0f;
    protected float additionalLineSpacingPx = 0f;
    protected float additionalLetterSpacingPx = 0f;
    /**
     * Holds one of the LAYOUT_ALIGNMENT_ constants and selects the horizontal offset in onDraw; it
     * starts at left.
     */
    protected int hAlignment = 1;
    private StaticLayout staticLayout = null;
    protected Layout.Alignment layoutAlignment = null;
    /**
     * Fallback sizes that onMeasure uses when viewWidth or viewHeight is 0.
     */
    int defaultViewWidth;
    int defaultViewHeight = 100;

    int viewWidth;
    int viewHeight;

    /**
     * Loaded once, when the class initializes, from the application's assets; it is used whenever
     * a label names no usable font file.
     */
    public static Typeface DEFAULTTYPEFACE = Typeface.createFromAsset(Ktx.app.getAssets(), "Alibaba-PuHuiTi-Medium.ttf");
    private float textSize;

    public float getAdditionalLinesSpacingMulti() {
        return additionalLinesSpacingMulti;
    }

    public Layout.Alignment getLayoutAlignment() {
        return layoutAlignment;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getTextSize() {
        return textSize;
    }

    public Paint.FontMetrics getFontMetrics() {
        return getTextPaint().getFontMetrics();
    }

    public String getContent() {
        return content;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }



    public void setStaticLayout(StaticLayout staticLayout) {
        this.staticLayout = staticLayout;
    }

    public void refreshParameter(TextLabelAttributeBean bean) {
        if(bean==null){
            return;
        }

        // Bold and italic combine into one style, which Typeface.create applies to the chosen
        // typeface below.
        int newStyle = Typeface.NORMAL;
        if(bean.isBold() && bean.isItalic()){
            newStyle = Typeface.BOLD_ITALIC;
        } else if(bean.isBold()){
            newStyle = Typeface.BOLD;
        } else if(bean.isItalic()){
            newStyle = Typeface.ITALIC;
        }
        // Example: 12 pt is 12 × 25.4 / 72 = 4.2333 mm, rounded to 4.233, then multiplied by the
        // template factor and converted to pixels for the paint.
        textSize = bean.getTextSize();
        /**
         * 字号(pt)换算为毫米(保留三位小数)，再乘以模板的缩放系数
         * */
        textPaint.setTextSize(UnitManager.INSTANCE.mm2px((float) ((Math.round( textSize * 25.4 / 72 * 1000)) / 1000.0)
                * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM()));

        Typeface typeFace = DEFAULTTYPEFACE;
        // A custom font is used only if the file passes isValidFontFile and then loads without
        // error; otherwise the default typeface stays.
        if(!TextUtils.isEmpty(bean.getFontType())) {
            File fontFile = new File(bean.getFontType());
            if (isValidFontFile(fontFile)) {
                try {
                    typeFace = Typeface.createFromFile(fontFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    typeFace = DEFAULTTYPEFACE;
                }
            }
        }
        textPaint.setTypeface(Typeface.create(typeFace,newStyle));
        // setFlags replaces every flag, so anti-aliasing is added back here, and any underline or
        // strike-through left from an earlier call is cleared when the bean turns it off.
        int newFlag = Paint.ANTI_ALIAS_FLAG;
        if(bean.isUnderline()){
            newFlag |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if(bean.isStrikethrough()){
            newFlag |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(newFlag);
        // The hint text is shown whenever the label's own text is empty.
        if (!TextUtils.isEmpty(bean.getText())) {
            content = bean.getText();
        } else {
            content = bean.getHintText();
        }
        // Only exact CENTER, RIGHT and LEFT values match; any other gravity keeps the previous
        // alignment.
        switch (bean.getGravity()) {
            case Gravity.CENTER:
                hAlignment = LAYOUT_ALIGNMENT_CENTER_HORIZONTAL;
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case Gravity.RIGHT:
                hAlignment = LAYOUT_ALIGNMENT_RIGHT;
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case Gravity.LEFT:
                hAlignment = LAYOUT_ALIGNMENT_LEFT;
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        oneMmToPxHeight = DrawingBoardManager.INSTANCE.getOneMMToPxHeight();
        oneMmToPxWidth = DrawingBoardManager.INSTANCE.getOneMMToPxWidth();
        // Spacings arrive in millimetres and are converted to pixels with the board's
        // per-millimetre height factor; letter spacing uses the same height factor.
        additionalLineSpacingPx = bean.getLineSpacing() * oneMmToPxHeight;
        float fontSpacing = textPaint.getFontSpacing();
        additionalLetterSpacingPx = bean.getLetterSpacing() * oneMmToPxHeight;
        // Paint letter spacing takes a relative value, so the pixel spacing is divided by the font
        // spacing: 1 mm at 10 px per mm against a 40 px font spacing gives 0.25.
        textPaint.setLetterSpacing(additionalLetterSpacingPx/fontSpacing);
        isItalic = bean.isItalic();
        fontMetrics = textPaint.getFontMetrics();
        // Zero spacing is handled first to avoid dividing by zero; otherwise the result equals the
        // extra pixels over the line height, so 10 px against a bottom − top of 50 px gives 0.2.
        if(additionalLineSpacingPx==0f){
            additionalLinesSpacingMulti =0f;
        } else {
            additionalLinesSpacingMulti = 1f/((fontMetrics.bottom-fontMetrics.top)/additionalLineSpacingPx);
        }

    }

    /**
     * Accepts only an existing, readable file of at least 1024 bytes whose name ends in .ttf or
     * .otf, ignoring case.
     */
    private boolean isValidFontFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }

        // 检查文件大小（字体文件通常至少几KB）
        if (file.length() < 1024) {
            return false;
        }

        // 检查文件扩展名
        String name = file.getName().toLowerCase();
        if (!name.endsWith(".ttf") && !name.endsWith(".otf")) {
            return false;
        }

        // 简单检查文件是否可读
        return file.canRead();
    }

    private Paint.FontMetrics fontMetrics;
    protected float oneMmToPxHeight;
    protected float oneMmToPxWidth;
    protected boolean isItalic;
    public CustomTextView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomTextView(Context context) {
        this(context,null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init(){
        if(textPaint==null){
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until refreshParameter has supplied non-empty content and a layout has
        // been set, which also keeps fontMetrics from being read before it is assigned.
        if(textPaint==null || staticLayout==null||TextUtils.isEmpty(content)){
            return;
        }
        // Content equal to the double-click placeholder string is drawn in gray so it reads as a
        // hint; any other content is drawn in black.
        if(StringUtils.getString(R.string.doubleClickEditContent).equals(content)){
            textPaint.setColor(ColorUtils.getColor(R.color.text_gray_color_3));
        } else {
            textPaint.setColor(Color.BLACK);
        }
        // Shifts the layout up by the gap between the font's top and its ascent; with top −35 and
        // ascent −30 the offset is −5.
        float baseY = -(fontMetrics.ascent - fontMetrics.top);
        switch (hAlignment) {
            case LAYOUT_ALIGNMENT_LEFT:
                canvas.translate(getPaddingLeft(), baseY);
                break;
            case LAYOUT_ALIGNMENT_CENTER_HORIZONTAL:
                canvas.translate(((getWidth() - staticLayout.getWidth()) * 0.5f), baseY);
                break;
            case LAYOUT_ALIGNMENT_RIGHT:
                float offsetX = (getWidth() - staticLayout.getWidth());
                // Right-aligned italic text is pulled left by a quarter of the first character's
                // width.
                if(isItalic){
                    offsetX -= (textPaint.measureText(content.substring(0,1)) * 0.25f);
                }
                canvas.translate(offsetX,baseY);
                break;
            case LAYOUT_ALIGNMENT_JUSTIFIED:
                // Justified mode stretches the layout horizontally to the view width instead of
                // translating it, and applies no vertical shift.
                float sx = (float) getWidth() / staticLayout.getWidth();
                canvas.scale(sx, 1f);
                break;
        }
        staticLayout.draw(canvas);
    }

    /**
     * Values stored in hAlignment; refreshParameter sets only the left, center and right values,
     * from gravity.
     */
    static final int LAYOUT_ALIGNMENT_JUSTIFIED = 4;
    static final int LAYOUT_ALIGNMENT_RIGHT = 3;
    static final int LAYOUT_ALIGNMENT_CENTER_HORIZONTAL = 2;
    static final int LAYOUT_ALIGNMENT_LEFT = 1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the view takes the sizes set through setViewWidth and
        // setViewHeight, and any zero is replaced by its default and stored.
        if (textPaint == null) {
            return;
        }
        if(viewHeight ==0){
            viewHeight = defaultViewHeight;
        }
        if(viewWidth==0){
            viewWidth = defaultViewWidth;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public float getOneWordWidth(){
        if(textPaint==null){
            return 0.0f;
        }
        float textWidth = 0.0f;
        // With empty content, substring throws before anything is added, so the method then
        // returns 0.
        try {
            /**
             * 后续如果测量出错，则不影响后续设置，还可以继续免强能用
             * */
            textWidth = textPaint.measureText(content.substring(0,1));
            // Adds a spacing allowance of 13% of the text size, rounded; a 40 px size adds 5 px.
            float letterSpacing = Math.round((textPaint.getTextSize() * 0.13f));
            textWidth += letterSpacing;
        } catch (Exception e){
            e.printStackTrace();
        }
        return textWidth;
    }

}
