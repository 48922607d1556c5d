/*
 * Supplies the app's TurboModule manager delegate. The nested Builder creates one delegate from a
 * React context and package list. maybeLoadOtherSoLibraries loads the app's native module library,
 * guarded by a static flag.
 */
package com.fentevia.tattoogo.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

         /**
          * Static, so a delegate created after the first successful load skips it.
          */
         private static volatile boolean sIsSoLibraryLoaded;

    protected MainApplicationTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
      super(reactApplicationContext, packages);
    }

    protected native HybridData initHybrid();

    native boolean canCreateTurboModule(String moduleName);

    public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
      protected MainApplicationTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages) {
        return new MainApplicationTurboModuleManagerDelegate(context, packages);
      }
    }

    @Override
    protected synchronized void maybeLoadOtherSoLibraries() {
      if (!sIsSoLibraryLoaded) {
        // The flag is set only after loadLibrary returns, so a load that throws leaves it false
        // and a later call tries again.
        SoLoader.loadLibrary("xprick_appmodules");
        sIsSoLibraryLoaded = true;
      }
    }
  }
