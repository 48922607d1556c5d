/*
 * Sets up the application process: global refresh-layout defaults, the React Native host with its
 * extra native packages, toasts, crash reporting, saved unit and paper settings, and the local
 * database. onCreate stores the application context and the React context in static fields that
 * other code reads through mcontext and getReactContext. The React context may only arrive later
 * through a listener, so getReactContext can return null until then. Reporting starts in onCreate
 * only when AuthorizeUtil.isAuthorize() is true; otherwise initThridPart has to be called later,
 * and it needs mcontext already set.
 */
package com.fentevia.tattoogo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Gravity;

import com.core.base.CoreApplication;
import com.core.util.AuthorizeUtil;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.soloader.SoLoader;
import com.github.boybeak.skbglobal.SoftKeyboardGlobal;
import com.hjq.toast.ToastStrategy;
import com.hjq.toast.Toaster;
import com.jalvemex.base.ext.util.CommonExtKt;
import com.jalvemex.base.util.LogUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.newarchitecture.MainApplicationReactNativeHost;
import com.fentevia.tattoogo.rnmodule.ClearCachePackage;
import com.fentevia.tattoogo.rnmodule.ConstantPackage;
import com.fentevia.tattoogo.rnmodule.LoginBridgePackage;
import com.fentevia.tattoogo.rnmodule.MaterialPackage;
import com.fentevia.tattoogo.rnmodule.RoutePackage;
import com.fentevia.tattoogo.rnmodule.XYBridgePackage;
import com.fentevia.tattoogo.trace.DataReportUtils;
import com.fentevia.tattoogo.util.PaperSP;
import com.fentevia.tattoogo.util.UnitSP;

import java.util.List;

import org.litepal.LitePal;

public class MainApplication extends CoreApplication implements ReactApplication {

    /**
     * Set in onCreate and null before it runs; initFirebase passes it on.
     */
    public static Context mcontext;
    /**
     * Filled either at once in onCreate or later by the instance event listener, and null until
     * the React context exists.
     */
    public static ReactContext reactContext;

    static {
        // The static block runs when the class loads, before any SmartRefreshLayout is made, so
        // layouts created afterwards pick up these default header and footer creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.color_translucent, R.color.black_color);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer，默认是 BallPulseFooter
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    /**
     * Only the flag-less overload is overridden; calls that pass their own flags go straight to
     * the base class.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On Android 14+ with target SDK 14+, registering without an export flag throws; every
        // receiver registered through this context is then not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 在 Android 14+ 上必须显式指定导出标志
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    /**
     * The host that getReactNativeHost returns; developer support follows BuildConfig.DEBUG, so it
     * is off in this release build.
     */
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return BuildConfig.DEBUG;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    PackageList packageList = new PackageList(this);
                    // The autolinked list comes first, and the hand-written bridge packages are
                    // appended after it.
                    List<ReactPackage> packages = packageList.getPackages();
                    // Packages that cannot be autolinked yet can be added manually here, for example:
                    packages.add(new RoutePackage());
                    packages.add(new ConstantPackage());
                    packages.add(new MaterialPackage());
                    packages.add(new ClearCachePackage());
                    packages.add(new XYBridgePackage());
                    packages.add(new LoginBridgePackage());
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    // Name of the JS entry module the bundle is loaded from.
                    return "index";
                }
            };

    private final ReactNativeHost mNewArchitectureNativeHost =
            new MainApplicationReactNativeHost(this);

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the rest of setup so that static helpers such as initFirebase can use it.
        mcontext = getApplicationContext();

        SoftKeyboardGlobal.INSTANCE.install(this, false);

        // If you opted-in for the New Architecture, we enable the TurboModule system
        ReactFeatureFlags.useTurboModules = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
        // SoLoader is set up before the first getReactInstanceManager call below, which creates
        // the manager on demand.
        SoLoader.init(this, /* native exopackage */ false);
        initializeFlipper(this, getReactNativeHost().getReactInstanceManager());

        Toaster.init(this);
        // Toasts sit at the bottom, lifted by 100 dp converted to pixels for this screen's
        // density.
        Toaster.setGravity(Gravity.BOTTOM, 0, CommonExtKt.dp2px(this, 100d));
        Toaster.setStrategy(new ToastStrategy(1));
        // 初始化腾讯Bugly组件
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Restores the saved unit and paper type into their managers so they hold the saved values
        // from startup.
        initSPConstant();
        LitePal.initialize(this);
        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();

        // The React instance is built on demand, so a context may not exist yet; in that case the
        // listener fills reactContext once it is ready, otherwise it is taken now.
        if(reactInstanceManager.getCurrentReactContext()==null){
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    reactContext = context;
                    LogUtils.INSTANCE.debugInfo("ReactInstanceManager初始化完毕");

                }
            });
        }else{
            reactContext = reactInstanceManager.getCurrentReactContext();
        }
        // Reporting starts here only after authorization; when not yet authorized, it must be
        // started later through initThridPart.
        if(AuthorizeUtil.isAuthorize()){
            initThridPart();
        }
    }

    /**
     * 读取数据存在配置里面的数据
     */
    private void initSPConstant() {
        // Reads each stored value through a fresh SP helper and pushes it into the matching
        // singleton manager.
        UnitSP unitSP = new UnitSP();
        UnitManager.INSTANCE.setUnit(unitSP.getUnit());

        PaperSP paperSP = new PaperSP();
        PaperManager.INSTANCE.switchPaperType(paperSP.getPaper());
    }

    /**
     * Returns null when called before the React context has been created.
     */
    public static ReactContext getReactContext(){
        return reactContext;
    }


    /**
     * Public and static so it can run after startup; it relies on mcontext, so it must not run
     * before onCreate.
     */
    public static void initThridPart(){
        initFirebase();
    }

    /**
     * Only asks DataReportUtils for its instance, using the application context.
     */
    private static void initFirebase(){
        DataReportUtils.getInstance(mcontext);
    }

    /**
     * Flipper is not used; this is a no-op.
     */
    private static void initializeFlipper(
            Context context, ReactInstanceManager reactInstanceManager) {
    }

}
