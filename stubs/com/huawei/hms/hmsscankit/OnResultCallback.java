// Stand-in for HMS Scan Kit (com.huawei.hms.hmsscankit) written for this JVM build, not the real library.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** What a {@link RemoteView} found in a camera frame. */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
