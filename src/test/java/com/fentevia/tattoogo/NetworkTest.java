package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.model.PrintDensityModel;
import com.yk.standin.StandInPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private Application app;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        RestServer.start();
    }

    @After
    public void stop() throws Exception {
        RestServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    private void launchMain() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    @Test
    public void firmwareVersionFromThePrinterFetchesItsDensityProfile() throws Exception {
        launchMain();
        // the stand-in printer answers the version query sent on connecting with "1.2.6"
        PrinterManager.getInstance().connectDevice(StandInPrinter.switchOn("P84", "DC:0D:30:1F:6A:20").address);
        waitFor(() -> PrinterManager.getInstance().getPrintDensity() != null);
        PrintDensityModel density = PrinterManager.getInstance().getPrintDensity();
        assertEquals(6, density.getLight());
        assertEquals(10, density.getMedium());
        assertEquals(14, density.getHeavy());
    }
}
