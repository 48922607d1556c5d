/*
 * Forwards the title bar's save, download and print-preview button events to the matching actions
 * on the activity's proxyClick.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.widget.OnDownloadPrintListener

/**
 * 标题栏右侧按钮监听器
 */
class TitleRightListener(private val activity: PictureCuttingEqualActivity) : OnDownloadPrintListener {

    override fun onSave() {
        activity.proxyClick.save()
    }

    override fun onDownload() {
        activity.proxyClick.download()
    }

    override fun onPrintPreview() {
        activity.proxyClick.printPreview()

    }
}
