/*
 * Base activity whose onCreate runs a fixed template that subclasses fill in by overriding hooks.
 * Orientation and optional status bar hiding come first, then the enter animation and content
 * setup, then initView, setStatusBar, setListener and swipe-back setup, in that order. Rx
 * disposables go into an RxManager that is created lazily and cleared in onDestroy, which also
 * unregisters the activity from CoreActivityManager. finish plays a matching exit animation.
 */
package com.core.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;
import com.core.rxjava.RxManager;
import com.core.util.CoreActivityManager;
import com.core.util.SizeUtils;
import com.core.util.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description: 基类Activity
 */
public abstract class CoreActivity extends AppCompatActivity {
    private RxManager rxManager;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps run before super.onCreate and before any content view is set.
        setRequestedOrientation();
        if (isHideStatusBar()) {
            StatusBarUtil.hideStatusBar(this); //隐藏状态栏
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.core.R.anim.push_right_in, com.core.R.anim.push_none);
        // When the layout id is 0 and viewBinding returns null, dataBinding() must set the content
        // itself; otherwise a non-null viewBinding wins even if getLayoutId is also overridden.
        if (getLayoutId() == 0 && viewBinding() == null) {
            dataBinding();
        } else {
            if(viewBinding() != null){
                setContentView(viewBinding());
            }else{
                setContentView(getLayoutId());
            }
        }
        // Runs only after the content is set, so views can be looked up; listeners are attached
        // after initView.
        initView();
        setStatusBar();
        setListener();
        initSwipeBack();
    }
    /**
     * 设置屏幕方向
     */
    protected void setRequestedOrientation() {
        // Portrait by default; override the no-argument setRequestedOrientation to choose another
        // orientation or keep the system default.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置视图
     */
    protected int getLayoutId(){
        return 0;
    }

    /**
     * 设置绑定视图
     */
    protected void dataBinding() {}

    /**
     * 设置绑定视图
     */
    protected View viewBinding() {
        return null;
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {
        // Default gray color; subclasses can override this or call setStatusBar(int) with their
        // own color.
        setStatusBar(getResources().getColor(com.core.R.color.page_color_gray));
    }

    /**
     * 设置状态栏颜色,亮模式
     */
    protected void setStatusBar(int color) {
        StatusBarUtil.setColorForSwipeBack(this, color, 0);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 初始化视图
     */
    protected void initView(){}

    /**
     * 是否隐藏状态栏
     */
    protected boolean isHideStatusBar(){
        return false;
    }

    /**
     * 设置监听器
     */
    protected void setListener(){}

    /**
     * 初始化右滑关闭
     */
    protected void initSwipeBack() {
        if (swipeBackEnable()) {
            // Only when swipeBackEnable() returns true, which is the default: a 20dp left edge,
            // converted to pixels, starts the slide-back gesture.
            SmartSwipe.wrap(this)
                    .addConsumer(new ActivitySlidingBackConsumer(this)
                            .setEdgeSize(SizeUtils.dp2px(20f)))
                    .enableLeft();
        }
    }

    /**
     * 右滑关闭功能
     * @return true 可以 false 不允许
     */
    protected boolean swipeBackEnable(){
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // rxManager stays null when no disposable was ever added, hence the check.
        CoreActivityManager.getInstance().removeActivity(this);
        if (rxManager != null) {
            rxManager.clear();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the push_right_out exit animation applies to this closing
        // activity.
        overridePendingTransition(com.core.R.anim.anim_none, com.core.R.anim.push_right_out);
    }

    protected void addDisposable(Disposable disposable) {
        // The manager is created on first use and cleared when the activity is destroyed.
        if (rxManager == null) {
            rxManager = new RxManager();
        }
        rxManager.add(disposable);
    }

    /**
     * Same lazy creation as addDisposable, for a whole list.
     */
    protected void addDisposables(List<Disposable> subs) {
        if (rxManager == null) {
            rxManager = new RxManager();
        }
        rxManager.add(subs);
    }

}
