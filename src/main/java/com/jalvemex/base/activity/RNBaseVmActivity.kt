/*
 * React Native host activity that also owns a view model, whose loading events call showLoading
 * and dismissLoading. After ReactActivity's own onCreate, the view model and its observers are set
 * up before initView and createObserver, so both may use mViewModel.
 */
package com.jalvemex.base.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.facebook.react.ReactActivity
import com.jalvemex.base.ext.genericTypeArgument
import com.jalvemex.base.viewmode.BaseViewModel

/**
 * 描述: 承载React Native页面并带ViewModel的Activity基类
 *
 * The content view is the React root view that ReactActivity sets up, so there is no binding.
 */
abstract class RNBaseVmActivity<VM : BaseViewModel> : ReactActivity() {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建LiveData观察者
     */
    abstract fun createObserver()

    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model class is the first type argument that extends BaseViewModel.
        mViewModel = ViewModelProvider(this)[genericTypeArgument<VM>(BaseViewModel::class.java)]
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }
}
