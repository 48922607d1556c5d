/*
 * Rotates a bitmap by a fixed angle as a Glide transformation. equals, hashCode and
 * updateDiskCacheKey are all built from the ID and the angle. Glide's memory and disk caches
 * therefore keep one entry per angle and reuse it.
 */
package com.core.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 旋转变换，按角度顺时针旋转
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.core.widget.RotateTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float rotateRotationAngle;

    public RotateTransformation(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Multiples of 360, such as 0, 720 or -360, return the input bitmap untouched.
        if (rotateRotationAngle % 360 == 0) return toTransform;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // For 90 degrees a 400x300 source gives a 300x400 bitmap. outWidth, outHeight and the pool
        // are not used, and true turns on filtering.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation
                && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(rotateRotationAngle);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // After the ID bytes, the angle is written as its four big-endian float bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(rotateRotationAngle).array());
    }
}
