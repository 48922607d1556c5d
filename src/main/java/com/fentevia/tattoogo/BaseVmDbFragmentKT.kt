/*
 * Base fragment that sends loading show and dismiss calls to the shared extension functions. It
 * gives empty defaults for the observer, data and lazy-load hooks, so subclasses must implement
 * only initView.
 */
package com.fentevia.tattoogo

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.jalvemex.base.fragment.BaseVmDbFragment
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.ext.dismissLoadingExt
import com.fentevia.tattoogo.ext.showLoadingExt

abstract class BaseVmDbFragmentKT<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadTime(): Long {
        // Subclasses inherit 300 as their lazy-load time unless they override it.
        return 300
    }

    override fun createObserver() {

    }

    override fun initData() {
    }

    override fun lazyLoadData() {
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onPause() {
        super.onPause()
    }

}
