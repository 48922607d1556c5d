/*
 * Gives each ViewModel one lazily built holder with two live data streams, one carrying
 * loading-dialog messages and one carrying dismiss signals.
 */
package com.jalvemex.base.viewmode

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * 描述: ViewModel基类，通过loading LiveData控制loading弹窗
 */
 open class BaseViewModel  : ViewModel() {
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 显示弹窗
     */
    inner class UiLoadingChange {
        /**
         * Carries the message text that the dialog should show.
         */
        val showDialog by lazy { UnPeekLiveData<String>() }
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }
    }

}
