// Stand-in for SimpleCropView (com.isseiaoki.simplecropview) written for this JVM build, not the real library.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
    void onSuccess(Bitmap cropped);
}
