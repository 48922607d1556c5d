// Stand-in for SimpleCropView (com.isseiaoki.simplecropview) written for this JVM build, not the real library.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ImageView that shows a bitmap fitted to the view with a crop frame on top. The frame is kept
 * in bitmap pixels; dragging inside it moves it, dragging a corner resizes it (keeping the
 * ratio of the crop mode). The view starts in FREE mode.
 */
public class CropImageView extends ImageView {

    /**
     * Only these six modes exist in this stub; SimpleCropView also has RATIO_4_3, RATIO_16_9,
     * CIRCLE and CIRCLE_SQUARE.
     */
    public enum CropMode {
        FIT_IMAGE, RATIO_3_4, SQUARE, RATIO_9_16, FREE, CUSTOM
    }

    private enum TouchArea {
        OUT, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "CropImageView");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    private Bitmap bitmap;
    private RectF frame;
    /**
     * SimpleCropView starts in SQUARE instead.
     */
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    /**
     * Nothing in this stub changes this from 1, so the default frame always fills the largest
     * rectangle of the mode's ratio; SimpleCropView lets it be set below 1 to start with a smaller
     * frame.
     */
    private float initialFrameScale = 1f;

    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    private final float density;
    private final float handleRadius;
    private final float touchRadius;
    private final float minFrameSizeInView;

    private TouchArea touchArea = TouchArea.OUT;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        handleRadius = 7 * density;
        touchRadius = 24 * density;
        minFrameSizeInView = 50 * density;
        overlayPaint.setColor(0xAA1C1C1C);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    // ---------------------------------------------------------------- image and frame

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        frame = bm == null ? null : defaultFrame();
        updateMatrix();
        invalidate();
    }

    /**
     * The bitmap shown (after a thumbnail load this is the sampled bitmap, not the source).
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        if (bitmap != null) {
            frame = defaultFrame();
            invalidate();
        }
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /**
     * The crop frame in pixels of the shown bitmap, or null when no image is loaded.
     */
    public RectF getActualCropRect() {
        if (bitmap == null || frame == null) {
            return null;
        }
        return new RectF(frame);
    }

    /**
     * The crop frame scaled to an image of the given size (the full-size source of the shown
     * bitmap), clamped to that image.
     */
    public Rect calcCropRect(int originalImageWidth, int originalImageHeight) {
        if (bitmap == null || frame == null) {
            return new Rect(0, 0, originalImageWidth, originalImageHeight);
        }
        return scaleFrame(new RectF(frame), bitmap.getWidth(), bitmap.getHeight(),
                originalImageWidth, originalImageHeight);
    }

    private static Rect scaleFrame(RectF f, int bitmapWidth, int bitmapHeight, int imageWidth, int imageHeight) {
        float sx = imageWidth / (float) bitmapWidth;
        float sy = imageHeight / (float) bitmapHeight;
        int left = Math.max(0, Math.round(f.left * sx));
        int top = Math.max(0, Math.round(f.top * sy));
        int right = Math.min(imageWidth, Math.round(f.right * sx));
        int bottom = Math.min(imageHeight, Math.round(f.bottom * sy));
        return new Rect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
    }

    /**
     * Largest rectangle of the mode's ratio inside the bitmap, scaled by the initial frame scale
     * and centred. FREE and FIT_IMAGE cover the whole bitmap.
     */
    private RectF defaultFrame() {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float ratio = ratio();
        float w = bw;
        float h = bw / ratio;
        if (h > bh) {
            h = bh;
            w = bh * ratio;
        }
        w *= initialFrameScale;
        h *= initialFrameScale;
        float left = (bw - w) / 2f;
        float top = (bh - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Width / height of the frame, or 0 when the frame is free.
     */
    private float fixedRatio() {
        switch (cropMode) {
            case FIT_IMAGE:
                return bitmap.getWidth() / (float) bitmap.getHeight();
            case SQUARE:
                return 1f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_9_16:
                return 9f / 16f;
            case CUSTOM:
                return customRatioX / (float) customRatioY;
            case FREE:
            default:
                return 0f;
        }
    }

    private float ratio() {
        float r = fixedRatio();
        return r > 0 ? r : bitmap.getWidth() / (float) bitmap.getHeight();
    }

    // ---------------------------------------------------------------- layout and drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float inset = handleRadius;
        float availW = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * inset;
        float availH = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * inset;
        if (availW <= 0 || availH <= 0) {
            return;
        }
        scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
        offsetX = getPaddingLeft() + inset + (availW - bitmap.getWidth() * scale) / 2f;
        offsetY = getPaddingTop() + inset + (availH - bitmap.getHeight() * scale) / 2f;
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
    }

    private RectF toView(RectF r) {
        return new RectF(offsetX + r.left * scale, offsetY + r.top * scale,
                offsetX + r.right * scale, offsetY + r.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || frame == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        RectF f = toView(frame);
        canvas.drawRect(image.left, image.top, image.right, f.top, overlayPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, overlayPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, overlayPaint);
        canvas.drawRect(f, framePaint);
        canvas.drawCircle(f.left, f.top, handleRadius, handlePaint);
        canvas.drawCircle(f.right, f.top, handleRadius, handlePaint);
        canvas.drawCircle(f.left, f.bottom, handleRadius, handlePaint);
        canvas.drawCircle(f.right, f.bottom, handleRadius, handlePaint);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null || frame == null || scale <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                touchArea = hitTest(lastX, lastY);
                if (touchArea != TouchArea.OUT && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchArea != TouchArea.OUT) {
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    lastX = event.getX();
                    lastY = event.getY();
                    if (touchArea == TouchArea.CENTER) {
                        moveFrame(dx, dy);
                    } else {
                        resizeFrame(dx, dy);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                touchArea = TouchArea.OUT;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private TouchArea hitTest(float x, float y) {
        RectF f = toView(frame);
        if (near(x, y, f.left, f.top)) return TouchArea.LEFT_TOP;
        if (near(x, y, f.right, f.top)) return TouchArea.RIGHT_TOP;
        if (near(x, y, f.left, f.bottom)) return TouchArea.LEFT_BOTTOM;
        if (near(x, y, f.right, f.bottom)) return TouchArea.RIGHT_BOTTOM;
        if (f.contains(x, y)) return TouchArea.CENTER;
        return TouchArea.OUT;
    }

    private boolean near(float x, float y, float px, float py) {
        float dx = x - px;
        float dy = y - py;
        return dx * dx + dy * dy <= touchRadius * touchRadius;
    }

    private void moveFrame(float dx, float dy) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        dx = Math.max(-frame.left, Math.min(dx, bw - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, bh - frame.bottom));
        frame.offset(dx, dy);
    }

    private void resizeFrame(float dx, float dy) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float min = Math.min(minFrameSizeInView / scale, Math.min(bw, bh));
        boolean left = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.LEFT_BOTTOM;
        boolean top = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.RIGHT_TOP;
        // The corner opposite to the dragged one stays put.
        float anchorX = left ? frame.right : frame.left;
        float anchorY = top ? frame.bottom : frame.top;
        float maxW = left ? anchorX : bw - anchorX;
        float maxH = top ? anchorY : bh - anchorY;
        float growX = left ? -dx : dx;
        float growY = top ? -dy : dy;
        float w;
        float h;
        float ratio = fixedRatio();
        if (ratio > 0) {
            float grow = Math.abs(growX) >= Math.abs(growY * ratio) ? growX : growY * ratio;
            w = frame.width() + grow;
            w = Math.min(w, Math.min(maxW, maxH * ratio));
            float minW = Math.max(min, min * ratio);
            w = Math.max(w, Math.min(minW, Math.min(maxW, maxH * ratio)));
            h = w / ratio;
        } else {
            w = Math.max(Math.min(frame.width() + growX, maxW), Math.min(min, maxW));
            h = Math.max(Math.min(frame.height() + growY, maxH), Math.min(min, maxH));
        }
        frame.left = left ? anchorX - w : anchorX;
        frame.right = left ? anchorX : anchorX + w;
        frame.top = top ? anchorY - h : anchorY;
        frame.bottom = top ? anchorY : anchorY + h;
    }

    // ---------------------------------------------------------------- requests

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    void loadAsync(final Uri sourceUri, final boolean useThumbnail, final RectF initialFrameRect,
                   final LoadCallback callback) {
        final int requestSize = requestSize();
        EXECUTOR.execute(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = openInput(sourceUri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                final int sourceWidth = bounds.outWidth;
                final int sourceHeight = bounds.outHeight;
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (useThumbnail && sourceWidth > 0 && sourceHeight > 0) {
                    options.inSampleSize = sampleSize(sourceWidth, sourceHeight, requestSize);
                }
                final Bitmap decoded;
                try (InputStream in = openInput(sourceUri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                if (decoded == null) {
                    throw new IOException("cannot decode " + sourceUri);
                }
                mainHandler.post(() -> {
                    setImageBitmap(decoded);
                    if (initialFrameRect != null && sourceWidth > 0 && sourceHeight > 0) {
                        float sx = decoded.getWidth() / (float) sourceWidth;
                        float sy = decoded.getHeight() / (float) sourceHeight;
                        RectF f = new RectF(initialFrameRect.left * sx, initialFrameRect.top * sy,
                                initialFrameRect.right * sx, initialFrameRect.bottom * sy);
                        f.intersect(0, 0, decoded.getWidth(), decoded.getHeight());
                        if (!f.isEmpty()) {
                            frame = f;
                            invalidate();
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (final Throwable e) {
                postError(callback, e);
            }
        });
    }

    void cropAsync(final Uri sourceUri, final CropCallback callback) {
        if (bitmap == null || frame == null) {
            postError(callback, new IllegalStateException("no image loaded"));
            return;
        }
        final Bitmap shown = bitmap;
        final RectF snapshot = new RectF(frame);
        EXECUTOR.execute(() -> {
            try {
                Bitmap cropped;
                if (sourceUri == null) {
                    Rect r = scaleFrame(snapshot, shown.getWidth(), shown.getHeight(),
                            shown.getWidth(), shown.getHeight());
                    cropped = Bitmap.createBitmap(shown, r.left, r.top, r.width(), r.height());
                } else {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    try (InputStream in = openInput(sourceUri)) {
                        BitmapFactory.decodeStream(in, null, bounds);
                    }
                    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                        throw new IOException("cannot read " + sourceUri);
                    }
                    Rect r = scaleFrame(snapshot, shown.getWidth(), shown.getHeight(),
                            bounds.outWidth, bounds.outHeight);
                    try (InputStream in = openInput(sourceUri)) {
                        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                        try {
                            cropped = decoder.decodeRegion(r, new BitmapFactory.Options());
                        } finally {
                            decoder.recycle();
                        }
                    }
                }
                if (cropped == null) {
                    throw new IOException("cropping failed");
                }
                final Bitmap result = cropped;
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            } catch (final Throwable e) {
                postError(callback, e);
            }
        });
    }

    void saveAsync(final Bitmap image, final Bitmap.CompressFormat format, final Uri saveUri,
                   final SaveCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                if (image == null || saveUri == null) {
                    throw new IllegalArgumentException("nothing to save or no destination");
                }
                try (OutputStream out = openOutput(saveUri)) {
                    if (!image.compress(format, 100, out)) {
                        throw new IOException("cannot encode the image");
                    }
                }
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(saveUri);
                    }
                });
            } catch (final Throwable e) {
                postError(callback, e);
            }
        });
    }

    private void postError(final com.isseiaoki.simplecropview.callback.Callback callback, final Throwable e) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError(e);
            }
        });
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContext().getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("cannot open " + uri);
        }
        return out;
    }

    /**
     * Longest side wanted for a thumbnail: the view's larger side, or the screen's before layout.
     */
    private int requestSize() {
        int size = Math.max(getWidth(), getHeight());
        if (size <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            size = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return Math.max(size, 1);
    }

    private static int sampleSize(int width, int height, int requestSize) {
        int sample = 1;
        while (width / (sample * 2) >= requestSize && height / (sample * 2) >= requestSize) {
            sample *= 2;
        }
        return sample;
    }
}
