/*
 * Shows a web page in a WebView below a title bar. The url and title extras are read before
 * super.onCreate runs, so both lateinit fields are already set when anything in the base class's
 * onCreate runs. initView builds the title bar from pageTitle, routes its back action to
 * onBackPressed, configures the WebView and loads url.
 */
package com.fentevia.tattoogo.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.gyf.immersionbar.ImmersionBar
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.databinding.ActivityWebBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.vm.WebViewModel

class WebActivity : BaseVmDbActivityKT<WebViewModel, ActivityWebBinding>() {

    /**
     * Empty when the extra is missing, in which case loadUrl receives an empty string.
     */
    lateinit var url : String

    lateinit var pageTitle : String

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.apply {
            url = getStringExtra("url") ?: ""
            pageTitle = getStringExtra("title") ?: ""
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            setClick(ProxyClick())
            vm = mViewModel
            // 头部导航栏初始化
            titleBar.init({
                TitleBarLayoutBuilder.Builder().setContentText(pageTitle).build()
            }, {
                // The title bar's back action goes through onBackPressed, the same path the system
                // back key takes.
                onBackPressed()
            })
            initWebViewSettings(web)
            web.setBackgroundColor(Color.WHITE)
            web.alpha = 0.99f
            web.loadUrl(url)
        }
    }

    inner class ProxyClick {

    }

    /**
     * WebView 初始化设置
     */
    private fun initWebViewSettings(webView: WebView) {
        val webSettings = webView.settings
        //支持Javascript
        webSettings.javaScriptEnabled = true
        //允许自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //允许访问文件
        webSettings.allowFileAccess = true
        // NARROW_COLUMNS keeps text columns no wider than the screen where possible.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //禁用缩放
        webSettings.setSupportZoom(false)
        //设置缩放按钮
        webSettings.builtInZoomControls = true
        //自适应屏幕
        webSettings.useWideViewPort = true

        //这里需要支持多窗口
        webSettings.setSupportMultipleWindows(true)
        // Together with useWideViewPort, this zooms pages out so their full width fits the screen.
        webSettings.loadWithOverviewMode = true
        //DOM Stroage
        webSettings.domStorageEnabled = true
        //支持定位
        webSettings.setGeolocationEnabled(true)
        //缓存
        //不使用缓存：
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

     override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarDarkFont(true)
    }
}
