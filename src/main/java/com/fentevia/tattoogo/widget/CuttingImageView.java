/*
 * A view that stretches one picture over its bounds and draws dashed lines splitting it into equal
 * rows and columns. loadImage decodes the picture with Glide into imageBitmap, and setCuttingLines
 * sets the grid and redraws. getCuttingBitmap renders the view as shown, lines included, into a
 * new bitmap. getImageBitmapAsync delivers that snapshot once loading has ended; until then
 * requests wait in pendingCallbacks, and onLoadEnd runs them. loadImage must come first, or queued
 * callbacks keep waiting for a load that never ends.
 */
package com.fentevia.tattoogo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevia.tattoogo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 等比切割预览：显示图片，并按行列数画出切割线
 */
public class CuttingImageView extends View {

    public interface OnBitmapCallback {
        void onBitmap(@Nullable Bitmap bitmap);
    }

    /**
     * FILTER_BITMAP_FLAG smooths the picture when it is scaled to the view size.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw and always set to the full view bounds before use.
     */
    private final Rect dstRect = new Rect();

    @Nullable
    private Bitmap imageBitmap;
    // 横向切割数（行数）、竖向切割数（列数）
    private int horizontalLines = 1;
    private int verticalLines = 1;
    // Set once a load ends, whether it gave a bitmap or failed.
    private boolean loadFinished = false;
    /**
     * Touched only on the main thread, through post in getImageBitmapAsync and through Glide's
     * target callbacks.
     */
    private final List<OnBitmapCallback> pendingCallbacks = new ArrayList<>();

    public CuttingImageView(Context context) {
        this(context, null);
    }

    public CuttingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CuttingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(context.getColor(R.color.color_64dfd5));
        linePaint.setStyle(Paint.Style.STROKE);
        // At density 3 the stroke is 3 + 0.5 = 3.5 px wide.
        linePaint.setStrokeWidth(1 * getResources().getDisplayMetrics().density + 0.5f);
        // Draws 10 px dashes with 10 px gaps, starting at phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0f));
    }

    /**
     * Loads the picture at path, decoded to at most width x height; it is drawn stretched over the
     * whole view, so the view is expected to have the picture's aspect ratio.
     */
    public void loadImage(String path, int width, int height) {
        // Reset first, so snapshot requests made during this load wait for its result rather than
        // taking the previous picture.
        loadFinished = false;
        Glide.with(getContext())
                .asBitmap()
                .load(path)
                .override(Math.max(width, 1), Math.max(height, 1))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageBitmap = resource;
                        onLoadEnd();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failure also drops the previous picture, so only the grid lines are
                        // drawn and waiting callbacks receive null.
                        imageBitmap = null;
                        onLoadEnd();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void onLoadEnd() {
        loadFinished = true;
        // invalidate only schedules a redraw; the snapshots below call draw directly, so they
        // already include the new picture.
        invalidate();
        // Snapshots asked for before the picture arrived are taken now.
        List<OnBitmapCallback> callbacks = new ArrayList<>(pendingCallbacks);
        // Copying and clearing before the loop means each waiting callback runs exactly once for
        // this load.
        pendingCallbacks.clear();
        for (OnBitmapCallback callback : callbacks) {
            callback.onBitmap(imageBitmap == null ? null : getCuttingBitmap());
        }
    }

    /**
     * @param horizontal 横向切割数（行数），至少为 1
     * @param vertical   竖向切割数（列数），至少为 1
     */
    public void setCuttingLines(int horizontal, int vertical) {
        // Values below 1 become 1; for example, (0, 3) gives one row and three columns, so only
        // two vertical lines are drawn.
        horizontalLines = Math.max(horizontal, 1);
        verticalLines = Math.max(vertical, 1);
        invalidate();
    }

    public int getHorizontalLines() {
        return horizontalLines;
    }

    public int getVerticalLines() {
        return verticalLines;
    }

    /**
     * 切割后的块数
     */
    public int getTotalCells() {
        // Example: 2 rows by 3 columns gives 6 cells.
        return horizontalLines * verticalLines;
    }

    /**
     * The view as shown (picture and cutting lines) drawn into a new bitmap; null before layout.
     */
    @Nullable
    public Bitmap getCuttingBitmap() {
        // Before layout the view has no size, and Bitmap.createBitmap rejects a width or height of
        // 0.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // A new full-size ARGB bitmap is made on each call, and the caller owns it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw runs the background and onDraw, so the snapshot matches the screen: picture, dashed
        // lines and background.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Hands the view's snapshot to callback on the main thread once the picture is loaded and the
     * view is laid out; null when the picture failed to load.
     */
    public void getImageBitmapAsync(OnBitmapCallback callback) {
        // post moves the check onto the main thread, where the load callbacks also run, so
        // loadFinished and pendingCallbacks are only read and changed there.
        post(() -> {
            if (!loadFinished) {
                pendingCallbacks.add(callback);
            } else {
                callback.onBitmap(imageBitmap == null ? null : getCuttingBitmap());
            }
        });
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            dstRect.set(0, 0, w, h);
            // A null source rect takes the whole bitmap and scales it to fill the view, ignoring
            // its aspect ratio.
            canvas.drawBitmap(imageBitmap, null, dstRect, bitmapPaint);
        }
        // Only the inner lines are drawn: rows - 1 horizontal and columns - 1 vertical.
        float cellHeight = h / (float) horizontalLines;
        // Example: 3 rows in a 600 px tall view give 200 px cells, with lines at y = 200 and y =
        // 400.
        for (int i = 1; i < horizontalLines; i++) {
            float y = i * cellHeight;
            canvas.drawLine(0f, y, w, y, linePaint);
        }
        float cellWidth = w / (float) verticalLines;
        // With 1 column this loop never runs, so no vertical line is drawn.
        for (int i = 1; i < verticalLines; i++) {
            float x = i * cellWidth;
            canvas.drawLine(x, 0f, x, h, linePaint);
        }
    }
}
