/*
 * Hosts a drawing board: the inflated layout supplies a label container, a scroll view and a
 * vertical ruler, and every child passed to addView goes into that container rather than into this
 * layout. When a CanvasView arrives, posted tasks measure where it sits, cover the area around it
 * with four touch-absorbing mask views and shift the container so the canvas lines up with its
 * top-left. Label edit callbacks are forwarded to an update helper, while label views report to a
 * receive helper; both helpers share the label container, and the receive helper also gets the
 * canvas offset array. getDrawingBoardBitmap renders the background and every drawable label into
 * a bitmap sized to the current paper, scaled from on-screen canvas pixels.
 */
package com.fentevia.tattoogo.widget.drawingboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jalvemex.base.Ktx;
import com.jalvemex.base.util.LogUtils;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.databinding.LayoutDrawingBoardBinding;
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.listener.drawingboard.DrawingBoardReceiveChildViewEventImpl;
import com.fentevia.tattoogo.listener.drawingboard.DrawingBoardUpdateChildViewEventImpl;
import com.fentevia.tattoogo.listener.drawingboard.OnDrawingBoardReceiveEvent;
import com.fentevia.tattoogo.listener.drawingboard.OnDrawingBoardUpdateEvent;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.util.DeviceSetSP;
import com.fentevia.tattoogo.util.DrawingBoardBitmapStrategyUtil;
import com.fentevia.tattoogo.util.Util;
import com.fentevia.tattoogo.widget.AntiWrinkleView;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class DrawingBoardLayout extends RelativeLayout implements OnDrawingBoardReceiveEvent {

    /**
     * Created in init through data binding with attachToParent true, so the inflated layout
     * becomes this view's content before initListener runs.
     */
    public LayoutDrawingBoardBinding binding;

    public DrawingBoardLayout(@NonNull Context context) {
        this(context, null);
    }

    public DrawingBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Built in initListener with the viewCanvasDistance array object itself;
     * updateViewCanvasDistance writes into that array's elements and never replaces it.
     */
    private DrawingBoardReceiveChildViewEventImpl drawingBoardReceiveChildViewEventImpl;

    private DrawingBoardUpdateChildViewEventImpl drawingBoardUpdateChildViewEventImpl;

    /**
     * 白色画布的边距
     */
    public float[] viewCanvasDistance = {0f, 0f};

    /**
     * Null until a CanvasView passes through addView, so getCanvasView and getDrawingBoardBitmap
     * see null before then.
     */
    private CanvasView viewCanvas;

    /**
     * Created only inside addManipulatingMask's posted task; fixationTopLayerView skips them while
     * they are still null.
     */
    private View leftMaskView;
    private View topMaskView;
    private View rightMaskView;
    private View bottomMaskView;

    /**
     * May be null; every use in this class checks for null first.
     */
    private OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;

    /**
     * init must come before initListener, because initListener reads the label container from the
     * binding and looks up views inside the inflated layout.
     */
    public DrawingBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initListener();
    }

    public void initListener() {
        drawingBoardReceiveChildViewEventImpl = new DrawingBoardReceiveChildViewEventImpl(getLabelContainers(), viewCanvasDistance);
        drawingBoardUpdateChildViewEventImpl = new DrawingBoardUpdateChildViewEventImpl(getLabelContainers());


        ScrollView scrollView = findViewById(R.id.scroll_content);
        RulerView rulerVertical = findViewById(R.id.ruler_vertical);

        String printerName = new DeviceSetSP().getCurrentPrinterName();
        // With a printer name for which isTP04 or isMP03 is true, the listener returns false so
        // the ScrollView scrolls normally; for any other printer it consumes every touch and the
        // view cannot be scrolled by hand.
        if (Util.isTP04(printerName)|| Util.isMP03(printerName)) {
            scrollView.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            scrollView.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 阻止滑动
                    return true;
                }
            });
        }


        // On every scroll change the ruler is scrolled to the same scrollY, keeping its marks
        // aligned with the content.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // 获取 ScrollView 的滚动高度
            int scrollY = scrollView.getScrollY();

            // 设置 RulerView 的滚动高度
            rulerVertical.scrollTo(0, scrollY);
        });

    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater.from(context)), R.layout.layout_drawing_board, this, true);
        setClickable(true);
        setBackgroundColor(context.getColor(R.color.color_f5f5f5));
    }


    /**
     * Passes the listener to both helpers and to the label container, and also gives the container
     * the update helper; calling it again replaces the listener everywhere.
     */
    public void setOnDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
        if (drawingBoardReceiveChildViewEventImpl != null)
            drawingBoardReceiveChildViewEventImpl.setOnDrawingBoardUpdateEvent(onDrawingBoardUpdateEvent);

        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.setOnDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);

        getLabelContainers().setDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);
        getLabelContainers().setDrawingBoardUpdateChildViewEventImpl(this.drawingBoardUpdateChildViewEventImpl);
    }

    /**
     * Every child added through addView, including the canvas and the masks, lives in this
     * container.
     */
    public LabelContainersLayout getLabelContainers() {
        return binding.flLabelContainers;
    }

    public CanvasView getCanvasView() {
        return viewCanvas;
    }

    /**
     * Null children are ignored; labels are wired to the receive helper before being added, and a
     * CanvasView triggers the offset, mask and translation setup. Any exception in that setup is
     * printed and the child is still added.
     */
    @Override
    public void addView(View child) {
        if (child == null) {
            return;
        }

        if (child instanceof LabelBaseControlView) {
            ((LabelBaseControlView) child).setIDrawingBoard(drawingBoardReceiveChildViewEventImpl);
        } else if (child instanceof CanvasView) {
            try {
                // Assigned first because the task posted by updateViewCanvasDistance reads
                // viewCanvas.
                this.viewCanvas = (CanvasView) child;
                updateViewCanvasDistance();
                drawingBoardReceiveChildViewEventImpl.setCanvasView((CanvasView) child);
                addManipulatingMask((CanvasView) child);
                // The work in these three calls is posted, so it runs on a later pass of the main
                // thread, after the child has been added below.
                initLabelContainersTranslate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (child instanceof AntiWrinkleView) {
        }

        getLabelContainers().addView(child);

        // Brings the masks back above the newly added child so they keep covering the area outside
        // the canvas.
        fixationTopLayerView();
    }

    public void updateViewCanvasDistance() {

        // Posted so the container's measured size is read later rather than immediately; a failure
        // such as non-FrameLayout params is printed and the earlier offsets stay.
        getLabelContainers().post(() -> {
            try {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewCanvas.getLayoutParams();

                if (lp.gravity == Gravity.CENTER) {
                    // Centres the canvas and then adds the margin difference. Example: container
                    // 1080x1920, canvas params 800x1200 with leftMargin 20 and no other margins
                    // gives 140 + 20 = 160 horizontally and 360 vertically.
                    viewCanvasDistance[0] = (getLabelContainers().getMeasuredWidth() - lp.width) / 2f - lp.rightMargin + lp.leftMargin;
                    viewCanvasDistance[1] = (getLabelContainers().getMeasuredHeight() - lp.height) / 2f - lp.bottomMargin + lp.topMargin;
                }

                LogUtils.INSTANCE.debugInfo("白色画布边距 --> " + viewCanvasDistance[0] + "," + viewCanvasDistance[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 在画布四周添加遮罩
     */
    private void addManipulatingMask(CanvasView child) {
        // Side masks are (w - childW) / 2 wide and full height; top and bottom masks are full
        // width and (h - childH) / 2 tall. Example: container 1080x1920 and canvas 800x1200 give
        // 140x1920 sides and 1080x360 top and bottom.
        post(() -> {
            int w = getLabelContainers().getWidth();
            int h = getLabelContainers().getHeight();
            int childW = child.getWidth();
            int childH = child.getHeight();

            int backgroundColor = getContext().getColor(R.color.color_f5f5f5);

            //左、右
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((w - childW) / 2, h);
            //上、下
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(w, (h - childH) / 2);

            // Shared by all four masks: a press clears label focus with showPhotoPickerDialog true
            // and hides the operation panel, and returning true consumes every event so touches on
            // a mask never reach labels underneath.
            OnTouchListener listener = (v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (drawingBoardUpdateChildViewEventImpl != null)
                        drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(null, true);

                    if (onDrawingBoardUpdateEvent != null)
                        onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
                }
                return true;
            };

            leftMaskView = new View(getContext());
            leftMaskView.setBackgroundColor(backgroundColor);
            leftMaskView.setLayoutParams(params1);
            leftMaskView.setOnTouchListener(listener);

            topMaskView = new View(getContext());
            topMaskView.setBackgroundColor(backgroundColor);
            topMaskView.setLayoutParams(params2);
            topMaskView.setOnTouchListener(listener);

            rightMaskView = new View(getContext());
            rightMaskView.setBackgroundColor(backgroundColor);
            params1.gravity = Gravity.END;
            rightMaskView.setLayoutParams(params1);
            rightMaskView.setOnTouchListener(listener);

            bottomMaskView = new View(getContext());
            bottomMaskView.setBackgroundColor(backgroundColor);
            params2.gravity = Gravity.BOTTOM;
            bottomMaskView.setLayoutParams(params2);
            bottomMaskView.setOnTouchListener(listener);

            getLabelContainers().addView(leftMaskView);
            getLabelContainers().addView(topMaskView);
            getLabelContainers().addView(rightMaskView);
            getLabelContainers().addView(bottomMaskView);

        });
    }

    private void initLabelContainersTranslate() {
        post(() -> {
            // Uses the pixel size stored in the canvas background bean, not the canvas view's
            // measured size.
            CanvasBgBean canvasBgBean = getCanvasView().getCanvasBgBean();
            int lcW = getLabelContainers().getMeasuredWidth();
            int lcH = getLabelContainers().getMeasuredHeight();
            float cvW = canvasBgBean.getWidthPX();
            float cvH = canvasBgBean.getHeightPX();

            LogUtils.INSTANCE.debugInfo("getLabelContainers w -> " + lcW + ", h -> " + lcH);
            LogUtils.INSTANCE.debugInfo("getCanvasBgBean w -> " + canvasBgBean.getWidthPX() + ", h -> " + canvasBgBean.getHeightPX());

            // Shift the container so the canvas sits at its top-left. Example: container 1080x1920
            // and canvas 800x1200 gives left 140 and top 360, applied as negative translations.
            int left = (int) ((lcW - cvW) / 2f);
            int top = (int) ((lcH - cvH) / 2f);
            LogUtils.INSTANCE.debugInfo("left " + left + ", top -> " + top);

            getLabelContainers().setTranslationX(-left);
            getLabelContainers().setTranslationY(-top);

        });
    }

    /**
     * This callback and the four after it only forward to the update helper and do nothing if it
     * is null.
     */
    @Override
    public void setChildViewRotateEvent(LabelAttributeBean labelAttributeBean) {
        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.onRotateEvent(labelAttributeBean);
    }

    @Override
    public void onChildViewDelEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.onDelEvent();
    }

    @Override
    public void onChildViewUpdateAttributeEvent(LabelAttributeBean labelAttributeBean) {
        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.onUpdateLabelAttribute(labelAttributeBean);
    }

    @Override
    public void onChildViewModifyWidthAndHeightEvent(LabelAttributeBean labelAttributeBean) {
        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.onUpdateLabelWidthAndHeight(labelAttributeBean);
    }

    @Override
    public void onDelAllEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.onDelAllEvent();
    }

    /**
     * 画布转成bitmap（基于控件所在位置，统一处理label旋转、放缩）
     */
    public Bitmap getDrawingBoardBitmap(boolean hasAgp) {
        // Returns null until a CanvasView has been added. The output size comes from the paper
        // size in millimetres converted to pixels.
        CanvasView cv = getCanvasView();
        LabelContainersLayout lc = getLabelContainers();
        if (cv == null || lc == null)
            return null;

        Pair<Float, Float> paperSize = PaperManager.INSTANCE.getPaperParameter();
        int w = (int) UnitManager.INSTANCE.mm2px(paperSize.getFirst());
        int h = (int) UnitManager.INSTANCE.mm2px(paperSize.getSecond());

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(Ktx.app.getResources().getDisplayMetrics().densityDpi);

        Canvas canvas = new Canvas(bitmap);
        LabelContainersLayout root = getLabelContainers();
        final int labelCount = root.getChildCount();
        int cvW = getCanvasView().getWidth();
        int cvH = getCanvasView().getHeight();

        // Scale factors map on-screen canvas pixels to output pixels; Float.valueOf forces float
        // division. Example: a paper width of 600 px and a canvas 300 px wide give scaleX 2.
        final float scaleX = w / Float.valueOf(cvW);
        final float scaleY = h / Float.valueOf(cvH);


        // The background is drawn first, by the strategy chosen from hasAgp, so labels paint over
        // it.
        DrawingBoardBitmapStrategyUtil
                .getBackgroundDrawingStrategy(hasAgp)
                .drawBackground(canvas, root, scaleX, scaleY);




        // Children are visited in container order, so later labels draw over earlier ones; the
        // canvas and mask views are skipped because only LabelBaseControlView children are drawn.
        for (int i = 0; i < labelCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView labelView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttributeBean = labelView.getLabelAttribute();

                //不可绘制的
                if (!labelAttributeBean.isDrawEnable())
                    continue;

                //文字控件的文字为空时不绘制
                if (labelAttributeBean.getLabelType() == 1) {
                    // Type 1 labels carry a TextLabelAttributeBean as their ext, and one with
                    // empty text is left out of the output.
                    TextLabelAttributeBean temp = (TextLabelAttributeBean) labelAttributeBean.getExt();
                    if (temp.getText().isEmpty()) {
                        continue;
                    }
                }


                //移动的距离
                float x;
                float y;

                // Type 6 positions are taken from the translation minus half the label size and
                // the view's margins; all other types subtract the canvas offset. Example:
                // translationX 200, horizontal offset 140 and scaleX 2 give x = 120.
                if (labelAttributeBean.getLabelType() == 6) {
                    x = (labelAttributeBean.getTranslationX() - labelAttributeBean.getWidth() / 2f - labelView.leftRightMargin) * scaleX;
                    y = (labelAttributeBean.getTranslationY() - labelAttributeBean.getHeight() / 2f - labelView.topBottomMargin) * scaleY;
                } else {
                    x = (labelAttributeBean.getTranslationX() - viewCanvasDistance[0]) * scaleX;
                    y = (labelAttributeBean.getTranslationY() - viewCanvasDistance[1]) * scaleY;
                }

                LogUtils.INSTANCE.debugInfo("translateX -> " + x + ", translateY -> " + y);

                //放缩后的label
                //label宽度
                float labelWidth = labelView.getWidth() * scaleX;
                //label高度
                float labelHeight = labelView.getHeight() * scaleY;
                //获取label中间点
                float px = labelWidth / 2 + x;
                float py = labelHeight / 2 + y;

                // save and restore keep each label's transform separate; rotating about the centre
                // first, then translating and scaling, lets the view draw in its own coordinates
                // from the origin.
                canvas.save();
                canvas.rotate(labelAttributeBean.getRotationAngle(), px, py);
                canvas.translate(x, y);
                canvas.scale(scaleX, scaleY);

                labelView.draw(canvas);
                canvas.restore();
            }
        }

        return bitmap;

    }

    /**
     * Does what a press on a mask does, but lets the caller choose the bean and the dialog flag.
     */
    public void clearAllLabelFocus(@Nullable LabelAttributeBean labelAttributeBean, boolean showPhotoPickerDialog) {
        //取消聚焦
        if (drawingBoardUpdateChildViewEventImpl != null)
            drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(labelAttributeBean, showPhotoPickerDialog);

        if (onDrawingBoardUpdateEvent != null)
            onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
    }

    /**
     * 根据labelId获取LabelView
     */
    public LabelBaseControlView getLabelView(Integer labelId) {
        // A null id returns null; otherwise the container children are scanned in order and the
        // first label whose attribute id matches is returned.
        if (labelId == null) {
            return null;
        }

        final int count = getLabelContainers().getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getLabelContainers().getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) child).getLabelAttribute();
                if (labelAttributeBean.getId() == labelId)
                    return (LabelBaseControlView) child;
            }
        }
        return null;
    }

    /**
     * 获取所有label的属性
     */
    public List<LabelAttributeBean> getAllLabelAttribute() {
        // Returns a new list of label attributes in container order; the canvas and masks are left
        // out.
        List<LabelAttributeBean> attributeBeans = new ArrayList<>();
        final int labelNum = getLabelContainers().getChildCount();
        for (int i = 0; i < labelNum; i++) {
            View child = getLabelContainers().getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                attributeBeans.add(((LabelBaseControlView) child).getLabelAttribute());
            }
        }
        return attributeBeans;
    }

    /**
     * Brings left, top, right and bottom masks to the front in that order; before the masks exist
     * it does nothing.
     */
    public void fixationTopLayerView() {
        if (leftMaskView != null) {
            leftMaskView.bringToFront();
        }

        if (topMaskView != null) {
            topMaskView.bringToFront();
        }

        if (rightMaskView != null) {
            rightMaskView.bringToFront();
        }

        if (bottomMaskView != null) {
            bottomMaskView.bringToFront();
        }
    }

    private boolean interceptLabelTouch = false;
    /**
     * Stores the flag and passes it on to the label container's setInterceptTouch when the binding
     * and container exist.
     */
    public void setInterceptLabelTouch(boolean interceptLabelTouch) {
        this.interceptLabelTouch = interceptLabelTouch;
        if (binding != null && binding.flLabelContainers != null) {
            binding.flLabelContainers.setInterceptTouch(interceptLabelTouch);
        }
    }

}
