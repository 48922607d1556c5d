/*
 * Launches the app through its launcher intent under Robolectric, then checks that MainActivity
 * resumes and that MainApplication holds the React host's current context. A JS call then sets the
 * unit, which is read back from two places. Last, the screen is relaunched to see which view model
 * receives a firmware update.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactApplication;
import com.fentevia.tattoogo.manager.DeviceManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.util.UnitSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsMainActivityAndJsReachesTheModulesOfTheAppsPackages() throws Exception {
        // Providers are started by hand, before the JsHost and any activity are created.
        Application app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        JsHost js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        // setup() takes the activity through create, start, postCreate and resume, which the next
        // assertion checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // assertSame compares identity, so both must be the very same context object.
        assertSame(MainApplication.getReactContext(),
                ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext());

        // Arguments travel as a JSON array string, here the single value 1; it must then show in
        // both the preference store and the manager.
        js.call("ConstantModule.setUnit", "[1]");
        assertEquals(1, new UnitSP().getUnit());
        assertEquals(1, UnitManager.INSTANCE.getUnit());

        // backed out of and launched again: only the new screen follows the printer's firmware
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        DeviceManager.INSTANCE.getDeviceFirmwareVersionNumber().setValue("1.2.6");
        assertEquals("1.2.6", again.getMViewModel().getDeviceFirmwareVersionNumber().get());
        assertEquals("", activity.getMViewModel().getDeviceFirmwareVersionNumber().get());
        // the first screen's end dropped the PrinterManager that DeviceManager observes for the
        // process; the tests after this one need the new one observed
        PrinterManager.getInstance().getConnectDeviceLiveData().observeForever(
                ReflectionHelpers.getStaticField(DeviceManager.class, "connectDeviceObserver"));
        // Closes the JS host opened at the start of the test.
        js.close();
    }
}
