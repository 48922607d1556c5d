/*
 * Base fragment that inflates its binding for each view, creates its view model, wires loading
 * events to showLoading and dismissLoading, and calls lazyLoadData once per view, a moment after
 * the fragment first resumes. isFirst is reset with every new view and cleared on resume, and
 * onDestroyView drops a lazy load that is still waiting.
 */
package com.jalvemex.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jalvemex.base.ext.genericTypeArgument
import com.jalvemex.base.ext.invokeInflate
import com.jalvemex.base.viewmode.BaseViewModel

/**
 * 描述: 包含ViewModel和DataBinding的Fragment基类，支持懒加载
 *
 * As in BaseVmDbActivity, the binding is inflated through the generated inflate method of the
 * binding type argument.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    private val lazyLoadHandler = Handler(Looper.getMainLooper())

    /**
     * True until lazyLoadData has been scheduled for the current view.
     */
    private var isFirst = true

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载，页面第一次可见后经过lazyLoadTime毫秒调用
     */
    abstract fun lazyLoadData()

    abstract fun createObserver()

    open fun initData() {
    }

    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()

    open fun lazyLoadTime(): Long = 300

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves the view unattached, since the fragment manager adds the returned
        // root to the container.
        mDatabind = genericTypeArgument<DB>(ViewDataBinding::class.java).invokeInflate(
            arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType),
            inflater, container, false
        )
        // Uses the view's lifecycle, not the fragment's, so layout expressions stop observing when
        // the view is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mViewModel = ViewModelProvider(this)[genericTypeArgument<VM>(BaseViewModel::class.java)]
        initView(savedInstanceState)
        createObserver()
        // Observers tied to viewLifecycleOwner are removed with the view, so a recreated view does
        // not add a second pair.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Example: with the default 300 ms, the first resume at time t loads at t + 300. Resuming
        // again before a new view is created loads nothing.
        if (isFirst) {
            isFirst = false
            lazyLoadHandler.postDelayed({
                // The view may be gone if the page was closed during the delay.
                if (view != null) lazyLoadData()
            }, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoadHandler.removeCallbacksAndMessages(null)
    }
}
