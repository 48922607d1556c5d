package com.fentevia.tattoogo.widget

/**
 * 下载/保存/打印监听
 */
interface OnDownloadPrintListener {
    //下载
    fun  onDownload()
    //保存
    fun onSave() {}
    //打印预览
    fun onPrintPreview()
    // Asked before onDownload / onPrintPreview; false ignores the click.
    fun enableDownloadButton(): Boolean = true
    fun enablePrintPreviewButton(): Boolean = true
}
