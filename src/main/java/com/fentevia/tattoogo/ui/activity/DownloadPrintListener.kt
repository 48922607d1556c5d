/*
 * Handles the download, save and print-preview buttons in PictureCuttingActivity's title bar.
 * Download and print preview first record an option type on the activity. If the view model's job
 * is still running, they only show the loading dialog. Otherwise they call the matching proxyClick
 * action. Save goes straight to proxyClick.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.widget.OnDownloadPrintListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Listener for the buttons on the right side of the title bar */
class DownloadPrintListener(private val activity: PictureCuttingActivity) : OnDownloadPrintListener {
    
    /**
     * Save ignores both the job state and the option type.
     */
    override fun onSave() {
        activity.proxyClick.save()
    }
    
    override fun onDownload() {
        // Report the download click
        DataReportUtils.report("ImageCut_Download")
        
        // The option type is set before the branch, so it is still recorded when the job is busy
        // and the action waits.
        activity.optionType = 0
        // Show the loading dialog while the job is running
        if (activity.mViewModel.jobRunnable == true) {
            activity.viewScope.launch {
                withContext(Dispatchers.Main) {
                    // postValue delivers on the main thread.
                    activity.mViewModel.loadingChange.showDialog.postValue("")
                }
            }
        } else {
            activity.proxyClick.download()
        }
    }
    
    /**
     * Follows the same path as onDownload with option type 1, but sends no click report.
     */
    override fun onPrintPreview() {
        activity.optionType = 1
        // Show the loading dialog while the job is running
        if (activity.mViewModel.jobRunnable == true) {
            activity.viewScope.launch {
                withContext(Dispatchers.Main) {
                    activity.mViewModel.loadingChange.showDialog.postValue("")
                }
            }
        } else {
            activity.proxyClick.printPreview()
        }
    }
}
