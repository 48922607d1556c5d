// Stand-in for HMS Scan Kit's customised-view scanner (com.huawei.hms.hmsscankit.RemoteView),
// written for this JVM build, not the real library. The camera is a device: here it "sees" the
// picture file named by the system property "camera" (the start program's -Dcamera=FILE), and the
// QR code in it is decoded with ZXing. Without that file the preview stays empty.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * A camera preview that scans while the activity is resumed: every frame the camera's picture is
 * shown in the bounding box (where the user aims the code) and read; a frame with a code goes to
 * the result callback, one without goes on scanning.
 */
public class RemoteView extends FrameLayout {

    private static final long FRAME_MS = 300;

    private final ImageView preview;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnResultCallback onResultCallback;
    private boolean light;
    private boolean scanning;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            String file = System.getProperty("camera");
            Bitmap picture = file == null ? null : BitmapFactory.decodeFile(file);
            preview.setImageBitmap(picture);
            HmsScan[] result = picture == null ? null : read(picture);
            if (result != null && onResultCallback != null) onResultCallback.onResult(result);
            if (scanning) handler.postDelayed(this, FRAME_MS);
        }
    };

    private RemoteView(Context context, Rect boundingBox) {
        super(context);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (boundingBox == null) {
            addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            LayoutParams params = new LayoutParams(boundingBox.width(), boundingBox.height());
            params.leftMargin = boundingBox.left;
            params.topMargin = boundingBox.top;
            addView(preview, params);
        }
    }

    /** The camera reads QR codes only, the one format the app asks for. */
    private static HmsScan[] read(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
            return new HmsScan[]{new HmsScan(HmsScan.QRCODE_SCAN_TYPE, text)};
        } catch (ReaderException noCode) {
            return null;
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    /** Turns the torch on or off; true when it is on afterwards. */
    public boolean switchLight() {
        // Only a flag flips here and no torch is switched, unlike Scan Kit, where this call drives
        // the camera's flashlight.
        light = !light;
        return light;
    }

    public boolean getLightStatus() {
        return light;
    }

    /**
     * This is empty, as are onStart and onStop. In Scan Kit these lifecycle calls run the camera,
     * while here only onResume and onPause start and stop the frame loop.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
        handler.post(frame);
    }

    public void onPause() {
        scanning = false;
        handler.removeCallbacks(frame);
    }

    public void onStop() {
    }

    public void onDestroy() {
        light = false;
        preview.setImageBitmap(null);
    }

    public static class Builder {
        private Context context;
        private Rect boundingBox;

        public Builder setContext(Activity activity) {
            context = activity;
            return this;
        }

        /** The part of the screen the code is aimed into; without it, the whole view. */
        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        /**
         * Both arguments are ignored, and read() always looks for QR_CODE only, whereas Scan Kit
         * limits scanning to the formats passed here.
         */
        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox);
        }
    }
}
