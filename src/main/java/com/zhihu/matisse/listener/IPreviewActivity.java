/*
 * Defines one callback through which preview results arrive as an Intent.
 */
package com.zhihu.matisse.listener;

import android.content.Intent;

/**
 * 预览拍照图片和视频 对回调的业务逻辑进行处理
 */
public interface IPreviewActivity {
    /**
     * Implementers read the returned preview results from this Intent.
     */
    void handlePreviewData(Intent data);
}
