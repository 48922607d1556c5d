/*
 * Application that stores itself as a static instance in onCreate and exposes it.
 * attachBaseContext initializes Utils, installs MultiDex and turns logging off; onCreate then
 * calls the overridable init hook, which starts ARouter.
 */
package com.core.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.util.LogUtils;
import com.core.util.Utils;

/**
 * @Description: 应用程序 Application
 */
public class CoreApplication extends Application {
    private static CoreApplication coreAppContext;
    private static long tokenCreateTime = 0;
    private static String TOKEN;
    private static final long TOKEN_EFFECTIVE_TIME = 29 * 60 * 1000; //29分钟

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Utils.init(this); //初始化工具类
        MultiDex.install(this); //方法数超过65535时，启用分包
        LogUtils.getConfig().setLogSwitch(false); //关闭日志的输出
    }

    @Override
    public void onCreate() {
        super.onCreate();
        coreAppContext = this;
        init();
    }

    public static synchronized CoreApplication getInstance() {
        return coreAppContext;
    }

    /**
     * Dereferences coreAppContext, so calling this before onCreate has run throws
     * NullPointerException.
     */
    public static Context getAppContext() {
        return coreAppContext.getApplicationContext();
    }

    /**
     * Subclasses that override this should call super so ARouter is still initialized.
     */
    protected void init(){
        ARouter.init(this);
    }
}
