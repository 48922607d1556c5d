// Stand-in for SimpleCropView (com.isseiaoki.simplecropview) written for this JVM build, not the real library.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * Crops the current frame. With a source Uri the region is decoded from the full-size source
 * image, otherwise it is cut from the loaded bitmap.
 */
public class CropRequest {

    private final CropImageView cropImageView;
    private final Uri sourceUri;

    public CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public void execute(CropCallback callback) {
        cropImageView.cropAsync(sourceUri, callback);
    }
}
