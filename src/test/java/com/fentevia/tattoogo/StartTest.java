/*
 * Starts the app the way the launcher does and checks three things. MainActivity reaches RESUMED.
 * The React context that MainApplication exposes is the same one the React host currently holds. A
 * JS call to ConstantModule.setUnit is read back from both UnitSP and UnitManager.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactApplication;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.util.UnitSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsMainActivityAndJsReachesTheModulesOfTheAppsPackages() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Providers are started by hand before JsHost is built and before any activity runs;
        // TattooPreviewTest keeps the same order.
        AppStart.startProviders(app);
        JsHost js = new JsHost(app);
        // The intent is resolved from the app's manifest, so the assertion below checks that
        // MainActivity is the launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(MainApplication.getReactContext(),
                ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext());

        // Arguments are passed as a JSON array string; [1] is the single unit value, which the
        // next two lines read back from both stores.
        js.call("ConstantModule.setUnit", "[1]");
        assertEquals(1, new UnitSP().getUnit());
        assertEquals(1, UnitManager.INSTANCE.getUnit());
        js.close();
    }
}
