// Stand-in for SimpleCropView (com.isseiaoki.simplecropview) written for this JVM build, not the real library.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

/**
 * Writes a bitmap to a Uri in the chosen format (PNG by default).
 */
public class SaveRequest {

    private final CropImageView cropImageView;
    private final Bitmap image;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    public SaveRequest(CropImageView cropImageView, Bitmap image) {
        this.cropImageView = cropImageView;
        this.image = image;
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public void execute(Uri saveUri, SaveCallback callback) {
        cropImageView.saveAsync(image, compressFormat, saveUri, callback);
    }
}
