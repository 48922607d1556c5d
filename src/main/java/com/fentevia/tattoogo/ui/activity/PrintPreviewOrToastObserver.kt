/*
 * Opens print preview for a non-empty preview image path, passed as a one-item list. An empty path
 * shows the localized operation-failed toast instead.
 */
package com.fentevia.tattoogo.ui.activity

import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R

/**
 * 打印预览或Toast提示处理器
 *
 * 根据生成的预览图片路径决定打开打印预览还是显示失败提示
 */
object PrintPreviewOrToastObserver : (String) -> Unit {
    override fun invoke(it: String) {
        // 拿着预览图去打印页面打印
        if (it.isNotEmpty()) {
            openPrintPreview(mutableListOf(it))
        } else {
            Toaster.show(Ktx.app.getString(R.string.operation_failed))
        }
    }
}
