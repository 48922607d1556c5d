/*
 * A drawing-board text label whose width can be set while its height always follows the wrapped
 * text. The constructor applies a saved positive width, or for WRAP_CONTENT derives one from the
 * content, and posts the resize so it happens after layout. refreshMeasureViewHeight lays the text
 * out with a StaticLayout at a given width, gives the text view that layout and size, then
 * recomputes the rotated corner points. Drags keep the label's centre inside the canvas, and every
 * translation is copied into the label attribute.
 */
package com.fentevia.tattoogo.widget.drawingboard.label;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.databinding.DataBindingUtil;

import com.jalvemex.base.util.LogUtils;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.databinding.XlabelViewTextBinding;
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.manager.DrawingBoardManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.util.LabelParameterUtil;
import com.fentevia.tattoogo.widget.drawingboard.MeasureRelativeLayout;

public class TextLabelView extends LabelBaseControlView<TextLabelAttributeBean> {
    private XlabelViewTextBinding viewTextBinding;

    public TextLabelView(Context context, LabelAttributeBean controlAttributeBean) {
        super(context, controlAttributeBean);
        int width = getLabelAttribute().getWidth();
        // A positive saved width is used as is, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so
        // the width is derived from the text. Values of 0 or -1 leave the size untouched.
        if (width > 0) {
            updateMeasureViewWidth(width);
        } else if(width == -2){
            updateMeasureViewWidth(calculateWidthForWrapContent());
        }
    }

    /**
     * @description 将视图宽度变为指定宽度
     */
    private void updateMeasureViewWidth(int width) {
        // Runs later through post, once the view is attached. The height is recomputed for the new
        // width before the layout params change, and the width is written back so a WRAP_CONTENT
        // attribute becomes concrete pixels.
        post(() -> {
            refreshMeasureViewHeight(width);
            ViewGroup.LayoutParams layoutParams = getMeasureView().getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getMeasureView().setLayoutParams(layoutParams);
            getLabelAttribute().setWidth(layoutParams.width);

            // Let the content group wrap the resized measure view.
            ViewGroup.LayoutParams contentLayoutParams = getContentViewGroup().getLayoutParams();
            contentLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getContentViewGroup().setLayoutParams(contentLayoutParams);
        });
    }

    /**
     * @description 计算自身包裹内容的宽度：内容宽度加上一个字的宽度（为0时使用2mm）。
     */
    private int calculateWidthForWrapContent() {
        // Example: content measuring 100 px with a one-word width of 12 px gives ceil(112) = 112.
        // A zero one-word width falls back to 2 mm scaled by the template factor.
        float widthOfContent = viewTextBinding.tvText.getTextPaint().measureText(viewTextBinding.tvText.getContent());
        float widthOfOneWord = viewTextBinding.tvText.getOneWordWidth();
        int controlViewWidth= (int) Math.ceil(widthOfContent + (widthOfOneWord == 0 ? UnitManager.INSTANCE.mm2px(2) * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM() : widthOfOneWord));
        return controlViewWidth;
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout flRootView) {
        // The parent is attached on inflation, so tvText already sits inside flRootView when
        // initView runs.
        viewTextBinding = (XlabelViewTextBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_view_text, flRootView, true);
    }

    @Override
    protected boolean initView(TextLabelAttributeBean data) {
        viewTextBinding.tvText.refreshParameter(data);
        //adjust height of measure view
        refreshMeasureViewHeight(getMeasureView().getMeasuredWidth());
        viewTextBinding.tvText.requestLayout();
        viewTextBinding.tvText.invalidate();
        return true;
    }

    @Override
    protected LabelAttributeBean<TextLabelAttributeBean> createControlViewAttribute() {
        TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                .build();
        // A new text label is type 1 with both sizes WRAP_CONTENT, so the constructor sends it
        // down the wrap-content width path.
        LabelAttributeBean<TextLabelAttributeBean> controlAttributeBean = new LabelAttributeBean
                .Builder<TextLabelAttributeBean>()
                .setLabelType(1)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setExt(textLabelAttributeBean)
                .build();
        return controlAttributeBean;
    }

    @Override
    public void setScaleFactor(float scaleFactor, boolean isPreviewLocked) {
        //TextLabelView cannot change height, only width can be changed.
    }

    /**
     * 根据当前标签区域和旋转角度修正顶点坐标
     */
    private void correctTranslationXY() {
        // Posted so the measure view's new size is in place. The label rect, its rotation angle
        // and its centre go to getVertex, and the result feeds correctLabelViewVertexCoordinates.
        getMeasureView().post(() -> {
            RectF relativeContainerRectF = LabelParameterUtil.getLabelRect(getLabelAttribute(), getMeasureView(), leftRightMargin, topBottomMargin);
            float[] vertex = LabelParameterUtil.getVertex(relativeContainerRectF.left, relativeContainerRectF.right,
                    relativeContainerRectF.top, relativeContainerRectF.bottom,
                    getLabelAttribute().getRotationAngle(), relativeContainerRectF.left + Math.abs(relativeContainerRectF.right - relativeContainerRectF.left) / 2, relativeContainerRectF.top + Math.abs(relativeContainerRectF.bottom - relativeContainerRectF.top) / 2);

            correctLabelViewVertexCoordinates(vertex);
        });
    }

    @Override
    protected int defaultWidth() {
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // Once inflated, the minimum is one character of the live text view. Before that, the
        // stored text size is treated as points and turned into mm: 12 gives 12 × 25.4 / 72 =
        // 4.233. Then it is scaled to px, and a CJK character is measured plus 13% of the paint
        // size as padding.
        if (viewTextBinding != null && viewTextBinding.tvText != null) {
            return (int) Math.ceil(viewTextBinding.tvText.getOneWordWidth());
        }
        try {
            TextLabelAttributeBean textLabelAttribute = getLabelAttribute().getExt();
            float textSize = textLabelAttribute.getTextSize();
            TextPaint textPaint = new TextPaint();
            float sizePT = (float) ((double) Math.round(textSize * 25.4 / 72 * 1000) / 1000);
            float textSizePX = UnitManager.INSTANCE.mm2px(sizePT * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM());
            textPaint.setTextSize(textSizePX);
            String content = "年";
            float chineseWidth = textPaint.measureText(content);
            float padding = Math.round(textPaint.getTextSize() * 0.13f);
            return (int) (chineseWidth + padding);
        } catch (Exception e) {
            // Any failure while estimating, such as a missing ext, falls back to 30 mm scaled by
            // the template factor.
            return (int) (UnitManager.INSTANCE.mm2px(30) * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM());
        }
    }

    @Override
    protected int minHeight() {
        // Height has no pixel minimum; it always comes from the text layout.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View getMeasureView() {
        return viewTextBinding.tvText;
    }

    @Override
    protected float whAspectRatio() {
        return 0;
    }

    @Override
    public void updateLabelAttribute(LabelAttributeBean<TextLabelAttributeBean> textLabelAttributeBean) {
        super.updateLabelAttribute(textLabelAttributeBean);
        // After the new attribute is applied, a measured width below getMinWidth is grown by the
        // difference. The axis and sign are chosen by rotation quadrant: with min 40, measured 30
        // and angle 120, the call is (0, 10). Angles outside 0–270, including negative ones, take
        // the last branch. The corners are corrected at the end in every case.
        int measuredWidth = viewTextBinding.tvText.getMeasuredWidth();
        boolean isLeftScaleHandler = false;
        //width below the minimum width
        if (getMinWidth() > measuredWidth) {
            isLeftScaleHandler = true;
        }
        float rotationAngle = getLabelAttribute().getRotationAngle();
        if (isLeftScaleHandler) {
            //Correcting the reference point switch position of the left dragging handle according to the minimum width when going below the minimum width.
            int diffValue = getMinWidth() - viewTextBinding.tvText.getMeasuredWidth();
            if (rotationAngle >= 0 && rotationAngle < 90) {
                setMeasureWidthOrHeight(diffValue, 0, null);
            } else if (rotationAngle >= 90 && rotationAngle < 180) {
                setMeasureWidthOrHeight(0, diffValue, null);
            } else if (rotationAngle >= 180 && rotationAngle < 270) {
                setMeasureWidthOrHeight(-diffValue, 0, null);
            } else {
                setMeasureWidthOrHeight(0, -diffValue, null);
            }
        }

        correctTranslationXY();
    }

    @Override
    public void onContentViewGroupWHChange(float containerWidth, float containerHeight, boolean isSetVisibility) {
        super.onContentViewGroupWHChange(containerWidth, containerHeight, isSetVisibility);
        // The measured container width becomes the saved width; a width of zero leaves the saved
        // width as it is.
        if (containerWidth > 0) {
            getLabelAttribute().setWidth((int) containerWidth);
        }
    }

    @Override
    protected void functionBtnVisible(int visible) {
        super.functionBtnVisible(visible);
        // Zoom, flip and copy are hidden again each time the buttons are shown, so text labels
        // never offer them.
        if (visible == VISIBLE) {
            binding.ivZoom.setVisibility(INVISIBLE);
            binding.ivFlip.setVisibility(INVISIBLE);
            binding.ivCopy.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setTranslationY(float translationY) {
        // Mirrored into the attribute so the saved position follows every move, including clamped
        // drags.
        super.setTranslationY(translationY);
        getLabelAttribute().setTranslationY(translationY);
    }

    @Override
    public void setTranslationX(float translationX) {
        // Same mirroring for X as setTranslationY does for Y.
        super.setTranslationX(translationX);
        getLabelAttribute().setTranslationX(translationX);
    }

    @Override
    protected void initTranslationXY(LabelAttributeBean<TextLabelAttributeBean> textLabelAttributeBean) {
        float[] canvasOriginCoordinates = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance();
        // Adds the canvas offset inside the board view to the stored translation.
        textLabelAttributeBean.setTranslationX(textLabelAttributeBean.getTranslationX() + canvasOriginCoordinates[0]);
        textLabelAttributeBean.setTranslationY(textLabelAttributeBean.getTranslationY() + canvasOriginCoordinates[1]);
    }

    /**
     * @param diffTranslationX Horizontal offset subtracted from the current translation
     * @param diffTranslationY Vertical offset subtracted from the current translation
     */
    @Override
    public void setViewTranslationXY(Float diffTranslationX, Float diffTranslationY) {
        //阻止未选中的视图响应移动
        if (!getLabelAttribute().isSelect()) {
            return;
        }
        CanvasBgBean canvasBgBean = iDrawingBoardReceiveChildViewEvent != null ? iDrawingBoardReceiveChildViewEvent.getCanvasBgBean() : null;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        float translationX = getTranslationX();
        float translationY = getTranslationY();
        float canvasWidth = canvasBgBean.getWidthPX();
        float canvasHeight = canvasBgBean.getHeightPX();
        float[] canvasOriginCoordinates = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance();
        // On each axis a positive diff moves left or up and a negative one right or down. The step
        // is taken only if the centre would still be inside the canvas. Example: width 100,
        // translationX 20, origin 0, diff 80 gives 50 + 20 − 80 = −10, which is not above 0, so
        // nothing moves.
        if (diffTranslationX != null) {
            // Move to the left
            if ((diffTranslationX > 0 && measuredWidth / 2f + translationX - diffTranslationX > canvasOriginCoordinates[0])) {
                translationX = translationX - diffTranslationX;
            }
            // Move to the right
            else if ((diffTranslationX < 0 && measuredWidth / 2f + translationX - diffTranslationX < canvasOriginCoordinates[0] + canvasWidth)) {
                translationX = translationX - diffTranslationX;
            }
        }
        if (diffTranslationY != null) {
            // Move up
            if (diffTranslationY > 0 && measuredHeight / 2f + translationY - diffTranslationY > canvasOriginCoordinates[1]) {
                translationY = translationY - diffTranslationY;
            }
            // Move down
            else if (diffTranslationY < 0 && measuredHeight / 2f + translationY - diffTranslationY < canvasOriginCoordinates[1] + canvasHeight) {
                translationY = translationY - diffTranslationY;
            }
        }
        // The bounds keep translation plus half the measured size between the canvas origin and
        // origin plus canvas size. The setters, and so the attribute, are only touched when a step
        // was taken.
        if (getTranslationX() != translationX) {
            setTranslationX(MathUtils.clamp(translationX, canvasOriginCoordinates[0] - measuredWidth / 2f, canvasOriginCoordinates[0] + canvasWidth - measuredWidth / 2f));
        }
        if (getTranslationY() != translationY) {
            setTranslationY(MathUtils.clamp(translationY, canvasOriginCoordinates[1] - measuredHeight / 2f, canvasOriginCoordinates[1] + canvasHeight - measuredHeight / 2f));

        }
    }

    /**
     * Refreshes the height of the component corresponding to the height change of the content according to the width of the component
     *
     * @param componentWidth View width to be refreshed
     */
    @Override
    protected void refreshMeasureViewHeight(int componentWidth) {
        LabelAttributeBean<TextLabelAttributeBean> textLabelAttributeBean = getLabelAttribute();

        Paint.FontMetrics fontMetrics = viewTextBinding.tvText.getFontMetrics();
        // Line spacing uses multiplier 1 plus extra space equal to one full line height (bottom −
        // top) times the additional-lines multiplier, with font padding included.
        StaticLayout staticLayout = new StaticLayout(viewTextBinding.tvText.getContent(), viewTextBinding.tvText.getTextPaint(),
                componentWidth, viewTextBinding.tvText.getLayoutAlignment(), 1f,
                (fontMetrics.bottom - fontMetrics.top) * viewTextBinding.tvText.getAdditionalLinesSpacingMulti(), true);
        LogUtils.INSTANCE.debugInfo("staticLayout height ->  " + staticLayout.getHeight());
        // The font padding above the ascent (ascent − top) and below the descent (bottom −
        // descent) is removed. Then 5% of the text size, scaled by the template factor and
        // converted from mm to px, is added back.
        float tvContentHeight = staticLayout.getHeight() - (fontMetrics.ascent - fontMetrics.top) - (fontMetrics.bottom - fontMetrics.descent) +
                //5% of the text size, converted to mmPx
                UnitManager.INSTANCE.mm2px(viewTextBinding.tvText.getTextSize() * 0.05f * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM());
        // The view's vertical padding is added and the sum truncated to int, so fractional pixels
        // are dropped.
        int componentHeight = (int) (getPaddingTop() + getPaddingBottom() + tvContentHeight);

        // The text view draws this prebuilt layout at this size rather than measuring its own.
        viewTextBinding.tvText.setViewWidth(componentWidth);
        viewTextBinding.tvText.setViewHeight(componentHeight);
        viewTextBinding.tvText.setStaticLayout(staticLayout);


        //Correct the vertex coordinates for the new size
        float componentTranslationX = textLabelAttributeBean.getTranslationX();
        float componentTranslationY = textLabelAttributeBean.getTranslationY();

        // The rect is built from the stored translation plus margins instead of the view's current
        // bounds, so the corners match the new size before layout runs.
        float left = componentTranslationX + leftRightMargin;
        float top = componentTranslationY + topBottomMargin;
        float right = left + componentWidth;
        float bottom = top + componentHeight;
        RectF relativeContainerRectF = new RectF(left, top, right, bottom);

        float[] vertex = LabelParameterUtil.getVertex(relativeContainerRectF.left, relativeContainerRectF.right,
                relativeContainerRectF.top, relativeContainerRectF.bottom,
                textLabelAttributeBean.getRotationAngle(), relativeContainerRectF.left + Math.abs(relativeContainerRectF.right - relativeContainerRectF.left) / 2, relativeContainerRectF.top + Math.abs(relativeContainerRectF.bottom - relativeContainerRectF.top) / 2);

        correctLabelViewVertexCoordinates(vertex);
    }

}
