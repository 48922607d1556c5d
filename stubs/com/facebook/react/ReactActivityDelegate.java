// Stand-in for React Native, written for this JVM build; it is not the real library.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Creates the root view of a ReactActivity and forwards its lifecycle to the instance manager. */
public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(getContext());
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    /**
     * A second call here just replaces the root view, while React Native's delegate throws
     * IllegalStateException when an app is already running.
     */
    protected void loadApp(String appKey) {
        ReactInstanceManager manager = getReactInstanceManager();
        mReactRootView = createRootView();
        if (mReactRootView != null) {
            mReactRootView.startReactApplication(manager, appKey, getLaunchOptions());
            mActivity.setContentView(mReactRootView);
        } else if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(mActivity);
    }

    /**
     * The root view is only dropped here; React Native unmounts the React application from it
     * first.
     */
    protected void onDestroy() {
        mReactRootView = null;
        getReactInstanceManager().onHostDestroy(mActivity);
    }

    protected Context getContext() {
        return mActivity;
    }

    protected Activity getPlainActivity() {
        return mActivity;
    }
}
