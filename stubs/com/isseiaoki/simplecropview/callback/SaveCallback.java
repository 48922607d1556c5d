// Stand-in for SimpleCropView (com.isseiaoki.simplecropview) written for this JVM build, not the real library.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback extends Callback {
    void onSuccess(Uri uri);
}
