/*
 * Paints a board background clipped to a square, a rounded rectangle or an oval, chosen by type at
 * construction. setCanvasBgBean records the background settings and, when they name an image,
 * loads it with Glide at the bean's pixel size. The loaded bitmap is kept in resourceBitmap and a
 * redraw is requested. draw clips to the shape and fits that bitmap inside the bean's size, or
 * fills white when there is no usable bitmap or drawing fails.
 */
package com.fentevia.tattoogo.widget.drawingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean;
import com.fentevia.tattoogo.manager.UnitManager;

public class CanvasView extends View {
    /**
     * Corner radius for the rounded-rectangle shape: 3 mm converted to pixels.
     */
    private int rxy = (int) UnitManager.INSTANCE.mm2px(3f);
    private Bitmap resourceBitmap;
    private Paint paint;
    private String backgroundResource;
    private Path clipPath;
    private RectF clipRect;
    /**
     * Shape selector holding one of the TYPE_ constants; no method here changes it after
     * construction.
     */
    private int type;
    private CanvasBgBean canvasBgBean = new CanvasBgBean();
    public static final int TYPE_SQUARE = 1;
    public static final int TYPE_ROUNDRECT = 2;
    public static final int TYPE_OVER = 3;

    public CanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        this.type = type;
        init();
    }

    public CanvasView(Context context) {
        this(context,null);
    }

    public CanvasView(Context context, int type) {
        this(context,null,0,type);
    }

    /**
     * Used when inflating from layout attributes, so the shape defaults to TYPE_SQUARE; the
     * one-argument constructor goes through here as well.
     */
    public CanvasView(Context context, AttributeSet attrs) {
        this(context, attrs,0,TYPE_SQUARE);
    }

    public void setCanvasBgBean(CanvasBgBean canvasBgBean) {
        // A null bean is ignored and the current one is kept; an empty image path clears the
        // bitmap without starting a load.
        if(canvasBgBean==null){
            return;
        }
        this.canvasBgBean = canvasBgBean;
        backgroundResource = this.canvasBgBean.getBackgroundImagePath();
        if(TextUtils.isEmpty(backgroundResource)){
            resourceBitmap = null;
            return;
        }
        // The load is asynchronous: this callback stores the bitmap and calls invalidate so that a
        // later draw picks it up.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                resourceBitmap = resource;
                printBitmapSize(resourceBitmap);
                invalidate();
            }
        };
        // Asks Glide for a bitmap sized to the bean's pixel dimensions, which are also the target
        // size used when drawing it.
        RequestOptions requestOptions = new RequestOptions()
                .override((int) this.canvasBgBean.getWidthPX(), (int) this.canvasBgBean.getHeightPX());
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().apply(requestOptions);
        requestBuilder.load(canvasBgBean.getBackgroundImagePath());
        requestBuilder.into(simpleTarget);

    }

    private void init(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        clipPath = new Path();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the cached rectangle makes the next draw rebuild it from the new width and
        // height.
        clipRect = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is painted after super.draw, so it covers anything the base view painted,
        // and the clip applies only to the steps that follow.
        super.draw(canvas);
        clipPath.reset();
        if(clipRect==null){
            clipRect = new RectF(0,0,getWidth(),getHeight());
        }
        // A type outside the three constants leaves the path empty after the reset, so the clip
        // removes all drawing.
        switch (type){
            case TYPE_OVER:
                clipPath.addOval(clipRect, Path.Direction.CW);
                break;
            case TYPE_ROUNDRECT:
                clipPath.addRoundRect(clipRect,rxy,rxy, Path.Direction.CW);
                break;
            case TYPE_SQUARE:
                clipPath.addRect(clipRect, Path.Direction.CW);
                break;
        }
        canvas.clipPath(clipPath);
        // Any exception while drawing the bitmap falls back to a plain white fill inside the clip.
        try{
            drawDrawableOrColor(canvas,Color.WHITE);
        } catch (Exception e){
            canvas.drawColor(Color.WHITE);
        }
    }

    private void drawDrawableOrColor(@NonNull Canvas canvas, int colorWhenImageEmpty){
        if(canvasBgBean==null || resourceBitmap==null ||resourceBitmap.isRecycled()){
            /**
             * no usable bitmap, fill with the fallback color
             * */
            canvas.drawColor(colorWhenImageEmpty);
            return;
        }
        float src_bitmap_width = resourceBitmap.getWidth();
        float src_bitmap_height = resourceBitmap.getHeight();
        float target_width = canvasBgBean.getWidthPX();
        float target_height = canvasBgBean.getHeightPX();
        if(src_bitmap_width<=0||src_bitmap_height<=0||target_width<=0||target_height<=0){
            canvas.drawColor(colorWhenImageEmpty);
            return;
        }
        // Fits the bitmap inside the bean's target size, keeping its aspect ratio, then centers
        // it. Example: a 400 by 200 bitmap in a 300 by 300 target gives scale min(0.75, 1.5) =
        // 0.75, a 300 by 150 image, dx 0 and dy 75.
        float scale = Math.min(target_width/src_bitmap_width,target_height/src_bitmap_height);
        float dx = (target_width-src_bitmap_width*scale)/2;
        float dy = (target_height-src_bitmap_height*scale)/2;
        // Save and restore keep the translate and scale from affecting later drawing on this
        // canvas.
        canvas.save();
        canvas.translate(dx,dy);
        canvas.scale(scale,scale,0,0);
        canvas.drawBitmap(resourceBitmap,0,0,null);
        canvas.restore();
    }

    private void printBitmapSize(Bitmap bitmap){
        /**
         * getAllocationByteCount 获取bitmap占用字节数
         * */
        bitmap.getAllocationByteCount();
    }

    /**
     * Returns null instead of a recycled bitmap.
     */
    public Bitmap getBitmap(){
        if(resourceBitmap==null || resourceBitmap.isRecycled()){
            return null;
        }
        return resourceBitmap;
    }

    public CanvasBgBean getCanvasBgBean() {
        return canvasBgBean;
    }
}
