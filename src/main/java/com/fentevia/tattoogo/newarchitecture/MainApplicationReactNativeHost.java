/*
 * Configures the app's React Native host. Developer support is off, native packages come from the
 * autolinked PackageList, JavaScript starts from the "index" module, and TurboModule delegates are
 * built by MainApplicationTurboModuleManagerDelegate.Builder.
 */
package com.fentevia.tattoogo.newarchitecture;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.fentevia.tattoogo.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import java.util.List;

public class MainApplicationReactNativeHost extends ReactNativeHost {
  public MainApplicationReactNativeHost(Application application) {
    super(application);
  }

  @Override
  public boolean getUseDeveloperSupport() {
    // Returning false keeps developer support off for every build this host serves.
    return false;
  }

  @Override
  protected List<ReactPackage> getPackages() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    List<ReactPackage> packages = new PackageList(this).getPackages();
    return packages;
  }

  @Override
  protected String getJSMainModuleName() {
    return "index";
  }

  @Override
  protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
  	return new MainApplicationTurboModuleManagerDelegate.Builder();
  }
}
