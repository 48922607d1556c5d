/*
 * Base activity that inflates its binding, creates its view model and wires the view model's
 * loading events to showLoading and dismissLoading before handing over to the subclass. onCreate
 * fixes the order that subclasses can rely on: content view, status bar, view model, loading
 * observers, initView, then createObserver.
 */
package com.jalvemex.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jalvemex.base.ext.genericTypeArgument
import com.jalvemex.base.ext.invokeInflate
import com.jalvemex.base.viewmode.BaseViewModel

/**
 * 描述: 包含ViewModel和DataBinding的Activity基类
 *
 * The view model and the binding are both taken from the type arguments: the binding class's
 * generated inflate(LayoutInflater) builds the content view, so subclasses give no layout id.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建LiveData观察者
     */
    abstract fun createObserver()

    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()

    /**
     * 状态栏设置，在布局设置后调用
     */
    open fun initImmersionBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first, so that setContentView and initImmersionBar below already have the
        // layout.
        mDatabind = inflateBinding()
        // With a lifecycle owner set, LiveData used in the layout's expressions updates the views.
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        initImmersionBar()
        // Created before initView and createObserver, both of which may read mViewModel. The
        // provider keeps the same instance across configuration changes.
        mViewModel = ViewModelProvider(this)[genericTypeArgument<VM>(BaseViewModel::class.java)]
        registerUiChange()
        initView(savedInstanceState)
        createObserver()
    }

    private fun inflateBinding(): DB {
        return genericTypeArgument<DB>(ViewDataBinding::class.java)
            .invokeInflate(arrayOf(LayoutInflater::class.java), layoutInflater)
    }

    /**
     * 注册ViewModel的loading弹窗通知
     */
    private fun registerUiChange() {
        // Observed with this activity as owner, so a loading event reaches showLoading only while
        // the activity is started.
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
