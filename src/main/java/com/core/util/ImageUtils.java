/*
 * Checks file headers for common image types, saves bitmaps as JPEG files, and scales bitmaps
 * down.
 */
package com.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Whether the file starts like a JPEG, PNG, GIF, BMP or WebP image.
     */
    public static boolean isImage(String filePath) {
        File file = FileUtils.getFileByPath(filePath);
        if (file == null || !file.isFile()) return false;
        // Twelve bytes cover the longest header compared below.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            return false;
        }
        // With fewer than 4 bytes read none of the checks can hold.
        if (read < 4) return false;
        // Masking with 0xff makes the signed bytes unsigned so they compare with values above
        // 0x7F.
        int b0 = head[0] & 0xff, b1 = head[1] & 0xff, b2 = head[2] & 0xff, b3 = head[3] & 0xff;
        if (b0 == 0xFF && b1 == 0xD8 && b2 == 0xFF) return true;
        if (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G') return true;
        if (b0 == 'G' && b1 == 'I' && b2 == 'F' && b3 == '8') return true;
        if (b0 == 'B' && b1 == 'M') return true;
        // This check needs all 12 bytes, hence read >= 12.
        return read >= 12 && b0 == 'R' && b1 == 'I' && b2 == 'F' && b3 == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P';
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures dir; returns its path, or null on failure.
     */
    public static String save(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        File file = new File(PathUtils.getExternalAppPicturesPath(),
                "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100; when compress reports failure the partly written file is removed.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Scales the bitmap down so its shorter side is at most size; smaller bitmaps are returned
     * as they are.
     */
    public static Bitmap scalingBitmap(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0) return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int shorter = Math.min(width, height);
        if (shorter <= size) return bitmap;
        // Example: 4000x3000 with size 1080 gives scale 0.36, so 1440x1080.
        float scale = size * 1f / shorter;
        // Math.max keeps a very thin bitmap from rounding to a zero-pixel side.
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        // Returns a new filtered bitmap; the source is left untouched.
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
