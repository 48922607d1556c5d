/*
 * Drives the app end to end under Robolectric against a P84 printer object that each test switches
 * on: JsHost issues the same calls JS makes, the app's screens are built by hand through next(),
 * and waitFor idles the main looper until the Bluetooth work settles. The printer, the cleared
 * preferences and the list of opened screens are per-test state that startApp sets up before any
 * JS call. closeLinkAndScreens switches the printer off and waits for the link to drop before it
 * destroys those screens. The last four tests call model-name, address, record and warning-flag
 * helpers directly, with no screen.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fentevia.tattoogo.config.DeviceConstant;
import com.fentevia.tattoogo.entity.BluetoothDevicesBean;
import com.fentevia.tattoogo.manager.DeviceManager;
import com.fentevia.tattoogo.manager.DeviceStatusWarnManager;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.PaperTypeEnum;
import com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity;
import com.fentevia.tattoogo.ui.activity.DefinedActivity;
import com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity;
import com.fentevia.tattoogo.ui.activity.FrequentlyAskedActivity;
import com.fentevia.tattoogo.ui.activity.FrequentlyAskedActivityKtKt;
import com.fentevia.tattoogo.util.DeviceConnectionRecordsSP;
import com.fentevia.tattoogo.util.DeviceSetSP;
import com.fentevia.tattoogo.util.SharePreferences;
import com.fentevia.tattoogo.util.Util;
import com.fentevia.tattoogo.vm.BleDeviceConnectionViewModel;
import com.fentevia.tattoogo.vm.DeviceDetailsViewModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yk.YkUtil;
import com.yk.standin.StandInPrinter;
import com.yk.standin.YkWire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    /**
     * Two addresses of one printer, where the BLE one is one higher in the last byte (the
     * conversion checked in macAddressesConvertBetweenBleAndSppAndFromQrCodes). The printer is
     * switched on and connected by SPP, yet the list entry and the binding carry BLE.
     */
    private static final String SPP = "DC:0D:30:1F:6A:20";
    private static final String BLE = "DC:0D:30:1F:6A:21";

    private Application app;
    private JsHost js;
    private ActivityController<MainActivity> main;
    private StandInPrinter printer;
    /**
     * Every activity built by next(), kept so that teardown can destroy them and their LiveData
     * observers do not outlive the test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Providers start before the preferences are cleared, so bindings, device sets and records
        // left by an earlier test are gone before the printer or the app are touched.
        AppStart.startProviders(app);
        SharePreferences.Companion.clear();
        // The printer is on before MainActivity is built, so any scan in a test can find it by the
        // name P84.
        printer = StandInPrinter.switchOn("P84", SPP);
        // Permissions and the enabled adapter are set before the launch, so the app's startup
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        js = new JsHost(app);
        // Built from the launcher intent, so the activity sees the same intent as a real launch.
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Every test starts after the JS init call has run.
        js.call("RouteModule.startInit", "[]");
    }

    /** The printer goes off and the app's link ends within the test, so that nothing of it reaches the next one. */
    @After
    public void closeLinkAndScreens() throws Exception {
        // Removes the QR image path set by the scan test, so a later test cannot pick it up.
        System.clearProperty("camera");
        printer.switchOff();
        // The connect LiveData turns null once the link ends. Waiting here keeps a late disconnect
        // callback from landing in the next test.
        waitFor(() -> PrinterManager.getInstance().getConnectDeviceLiveData().getValue() == null);
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
        // Runs whatever the destroy calls posted before JsHost is closed.
        shadowOf(Looper.getMainLooper()).idle();
        js.close();
    }

    @Test
    public void choosingTheFoundPrinterConnectsAndBindsItAndTellsJs() throws Exception {
        // The list screen's start is only recorded, and next() builds it.
        js.call("RouteModule.startDeviceSearchList", "[1]");
        BleDeviceConnectionActivity list = (BleDeviceConnectionActivity) next();
        waitFor(() -> text(list, "P84") != null);
        // The first item of type 3 in the list's data carries the BLE address, not the SPP address
        // the printer was switched on with.
        assertEquals(BLE, list.getMViewModel().getData().stream().filter(d -> d.getItemType() == 3).findFirst().get().getAddress());

        // The label itself may not take clicks, so clickable() climbs to the ancestor that does.
        clickable(text(list, "P84")).performClick();
        // The list finishes only after a connect succeeds, so the binding and the JS event are
        // checked after that.
        waitFor(list::isFinishing);
        BluetoothDevicesBean bound = new DeviceConnectionRecordsSP().getBindDevice();
        assertEquals("P84", bound.getName());
        assertEquals(BLE, bound.getAddress());
        // Matched as an exact string, so the key order of the JSON matters.
        assertTrue(js.events.contains("connect_status {\"deviceModel\":\"P84\",\"isConnect\":true,\"connectedDeviceName\":\"P84\"}"));
        assertEquals(DeviceConstant.P84_SET, new DeviceSetSP().getLastDeviceSetName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningThePrintersCodeConnectsTheListedPrinter() throws Exception {
        // the camera sees the printer's QR code
        BitMatrix code = new QRCodeWriter().encode("devid=dc0d301f6a21", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the matrix into the bitmap pixel by pixel: black where a module is set, white
        // elsewhere. NATIVE graphics mode makes setPixel and compress produce a real image.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The PNG's path goes out through the "camera" system property, which teardown clears.
        System.setProperty("camera", file.getPath());
        js.call("RouteModule.startDeviceSearchList", "[1]");
        BleDeviceConnectionActivity list = (BleDeviceConnectionActivity) next();
        // The camera and image permissions are granted only after the list is open, just before
        // the scan asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // scan() starts DefinedActivity, which next() then builds.
        list.getMDatabind().getClick().scan();
        DefinedActivity scanner = (DefinedActivity) next();
        waitFor(scanner::isFinishing);

        // Results do not pass by themselves between activities built apart, so the scanner's
        // result code and intent are handed to the list by hand.
        shadowOf(list).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Given the scanned address, the list connects and finishes the same way as after a row
        // click.
        waitFor(list::isFinishing);
        assertEquals(BLE, new DeviceConnectionRecordsSP().getBindDevice().getAddress());
    }

    @Test
    public void withThePrinterOffTheListShowsItsEmptyStateAndAConnectFails() throws Exception {
        // Switched off before the list opens, so the scan finds nothing and the empty-state text
        // appears.
        printer.switchOff();
        js.call("RouteModule.startDeviceSearchList", "[1]");
        BleDeviceConnectionActivity list = (BleDeviceConnectionActivity) next();
        waitFor(() -> text(list, app.getString(R.string.no_connectable_devices_found)) != null);

        // A one-element array lets the observer lambda write the flag.
        boolean[] dropped = {false};
        PrinterManager.getInstance().getConnectDeviceLiveData().observe(list, device -> dropped[0] = device == null);
        // The view model connects directly, because the empty list has no row to click.
        list.getMViewModel().connectDevice("P84", BLE);
        // A failed connect shows up as null on the connect LiveData.
        waitFor(() -> dropped[0]);
        assertFalse(PrinterManager.getInstance().isConnected());
        assertFalse(list.isFinishing());
        assertNull(new DeviceConnectionRecordsSP().getBindDevice());
    }

    @Test
    public void autoConnectReconnectsTheBoundPrinter() throws Exception {
        new DeviceConnectionRecordsSP().addDeviceData(new BluetoothDevicesBean("P84", "Studio", BLE, (short) -50, true, "", false, 1));
        // Cleared so that index 0 below is the first event the auto-connect sends.
        js.events.clear();
        js.call("RouteModule.startBindDeviceAutoConnect", "[]");
        // Waits for bind_device_info, the last expected event, and only then checks that
        // auto_connect_device_state 1 came first.
        waitFor(() -> js.events.contains("bind_device_info {\"deviceName\":\"Studio\",\"deviceModel\":\"P84\"}"));
        assertEquals("auto_connect_device_state 1", js.events.get(0));
        // Unlike the event after a list connect, this connect_status has no deviceModel key.
        assertTrue(js.events.contains("connect_status {\"isConnect\":true,\"connectedDeviceName\":\"P84\"}"));
        assertTrue(PrinterManager.getInstance().isConnected());
    }

    @Test
    public void detailsShowWhatTheBoundPrinterReportsAndARenameReachesJs() throws Exception {
        connectBound();
        js.call("RouteModule.startBindDeviceDetail", "[]");
        DeviceDetailsActivity details = (DeviceDetailsActivity) next();
        DeviceDetailsViewModel vm = details.getMViewModel();
        // Firmware 1.2.6, battery 80 and the 30-minute auto-off label all come from the printer
        // after the connect. All three must appear, because they may arrive separately.
        waitFor(() -> "1.2.6".equals(vm.getDeviceFirmwareVersionNumber().get()) && vm.getBattery().get() == 80
                && text(details, app.getString(R.string.minutes_30)) != null);

        // modifyRemark opens the edit dialog, whose edit and confirm views are found through the
        // activity.
        details.getMDatabind().getClick().modifyRemark();
        ((EditText) details.findViewById(R.id.edit)).setText("Studio A");
        details.findViewById(R.id.iv_confirm).performClick();
        waitFor(() -> text(details, "Studio A") != null);
        assertEquals("Studio A", new DeviceConnectionRecordsSP().getBindDevice().getRemark());
        // The new name reaches JS only after the main screen resumes, so the event is checked
        // after pause and resume.
        main.pause().resume();
        assertTrue(js.events.contains("bind_device_info {\"deviceName\":\"Studio A\",\"deviceModel\":\"P84\"}"));
    }

    @Test
    public void connectingAgainWhileConnectedKeepsThePrinterAnswering() throws Exception {
        connectBound();
        js.call("RouteModule.startBindDeviceDetail", "[]");
        DeviceDetailsActivity details = (DeviceDetailsActivity) next();
        // Counts emissions of the connect LiveData while the details screen observes it.
        int[] changes = {0};
        PrinterManager.getInstance().getConnectDeviceLiveData().observe(details, device -> changes[0]++);
        details.getMDatabind().getClick().connect();
        // Needs at least one emission and a live link, so the second connect must really have gone
        // through.
        waitFor(() -> changes[0] > 0 && PrinterManager.getInstance().isConnected());
        details.getMViewModel().sendSetAutoOffTimeCmd(600);
        // The printer stores the new auto-off time of 600, which proves the link still answers
        // after the reconnect.
        waitFor(() -> printer.autoOffTime() == 600);
    }

    @Test
    public void connectingPrinterOfAnotherSeriesSwitchesThePaperTellsJsAndClosesNativeScreens() throws Exception {
        // The app starts as if last used with a TP04 and paper type 4.
        new DeviceSetSP().setLastDeviceSetName(DeviceConstant.TP04_SET);
        PaperManager.INSTANCE.switchPaperType(4);
        // An open native screen, to check that a series switch closes it.
        FrequentlyAskedActivityKtKt.openFrequentlyAsked();
        Activity faq = next();

        // P84 is a different series from TP04. The connect switches the paper to type 0, which is
        // A4, tells JS and finishes the help screen.
        PrinterManager.getInstance().connectDevice(SPP);
        waitFor(faq::isFinishing);
        assertTrue(js.events.contains("change_paper_type {\"paperType\":0}"));
        assertEquals(PaperTypeEnum.A4, PaperManager.INSTANCE.getCurrentPaperType());
        assertEquals(DeviceConstant.P84_SET, new DeviceSetSP().getLastDeviceSetName());
    }

    @Test
    public void aPrinterWarningPopsUpOnTheScreenInFrontUntilTheUserDismissesIt() throws Exception {
        connectBound();
        FrequentlyAskedActivityKtKt.openFrequentlyAsked();
        FrequentlyAskedActivity faq = (FrequentlyAskedActivity) next();

        // -1 means no printer info has arrived yet.
        int[] battery = {-1};
        DeviceManager.INSTANCE.getXyPrinterInfo().observe(faq, info -> battery[0] = info.getBatteryPercentage());
        // The second argument is the battery percentage, as the wait for 7 below shows. This sets
        // the low-battery and uncap flags at 8%.
        printer.show(YkWire.STATUS_UNCAP | YkWire.STATUS_LOW_BATTERY, 8);
        waitFor(() -> faq.findViewById(R.id.tv_warn_desc) != null);
        // Warnings are numbered as "1、" and "2、", low battery before uncap.
        assertEquals("1、" + app.getString(R.string.battery_low_tip) + "\n2、" + app.getString(R.string.uncap_tip),
                ((TextView) faq.findViewById(R.id.tv_warn_desc)).getText().toString());

        faq.findViewById(R.id.tv_confirm).performClick();
        printer.show(YkWire.STATUS_UNCAP | YkWire.STATUS_LOW_BATTERY, 7);
        // A report with the same flags and a new battery value must not reopen the dismissed
        // dialog. Waiting for battery 7 makes sure that report was handled before the check.
        waitFor(() -> battery[0] == 7);
        assertNull(faq.findViewById(R.id.tv_warn_desc));
        // Overheating in place of low battery is a new combination, so the dialog shows again.
        printer.show(YkWire.STATUS_UNCAP | YkWire.STATUS_OVERHEATING, 7);
        waitFor(() -> faq.findViewById(R.id.tv_warn_desc) != null);
    }

    @Test
    public void modelNamesDecideTheSeriesAndWhetherTheAddressIsConverted() {
        // An unknown model falls back to P84. H3 maps to no device set yet counts as special, and
        // isP84 does not match the lower-case "p84".
        assertEquals("P84", Util.getPrinterType("S008"));
        assertEquals("TP04", Util.getPrinterType("TP04"));
        assertEquals("P84", Util.getPrinterType("Unknown"));
        assertEquals(DeviceConstant.P84_SET, DeviceConstant.mapDeviceName("S008"));
        assertNull(DeviceConstant.mapDeviceName("H3"));
        assertTrue(Util.isSpecialPrinter("H3"));
        assertFalse(Util.isSpecialPrinter("MP03"));
        assertFalse(Util.isP84("p84"));
    }

    @Test
    public void macAddressesConvertBetweenBleAndSppAndFromQrCodes() {
        // SPP is the BLE address minus one in the last byte: 0A gives 09, 00 wraps to FF and back.
        // A last byte that is not hex gives "".
        assertEquals("DC:0D:30:1F:6A:09", YkUtil.getSppMacByBleMac("DC:0D:30:1F:6A:0A"));
        assertEquals("DC:0D:30:1F:6A:FF", YkUtil.getSppMacByBleMac("DC:0D:30:1F:6A:00"));
        assertEquals("DC:0D:30:1F:6A:00", YkUtil.getBleMacBySppMac("DC:0D:30:1F:6A:FF"));
        assertEquals("", YkUtil.getSppMacByBleMac("DC:0D:30:1F:6A:ZZ"));
        BleDeviceConnectionViewModel vm = new BleDeviceConnectionViewModel();
        // getMac upper-cases twelve hex digits and joins them with colons, whether they follow
        // devid= or the ble: field of a semicolon label. A six-digit devid gives "".
        assertEquals("A1:B2:C3:D4:E5:F6", vm.getMac("devid=a1b2c3d4e5f6"));
        assertEquals("", vm.getMac("devid=a1b2c3"));
        assertEquals("A1:B2:C3:D4:E5:F6", vm.getMac("Model:P83;sn:48655D;ble:A1B2C3D4E5F6"));
    }

    @Test
    public void atMostThreeRecordsAreKeptNewestFirstAndOnlyTheNewestBound() {
        DeviceConnectionRecordsSP records = new DeviceConnectionRecordsSP();
        // Trace: after 01, 02 and 03 the list is [03, 02, 01]. Adding 04 drops 01, giving [04, 03,
        // 02]. Adding 02 again moves it to the front, giving [02, 04, 03], and only that newest
        // one is bound.
        for (String mac : new String[]{"AA:00:00:00:00:01", "AA:00:00:00:00:02", "AA:00:00:00:00:03", "AA:00:00:00:00:04", "AA:00:00:00:00:02"}) {
            records.addDeviceData(new BluetoothDevicesBean("P84", "P84", mac, (short) -40, true, "", false, 3));
        }
        List<BluetoothDevicesBean> kept = records.serializationData();
        assertEquals(3, kept.size());
        assertEquals("AA:00:00:00:00:02", kept.get(0).getAddress());
        assertEquals("AA:00:00:00:00:04", kept.get(1).getAddress());
        assertEquals("AA:00:00:00:00:03", kept.get(2).getAddress());
        assertTrue(kept.get(0).getBind() && !kept.get(1).getBind() && !kept.get(2).getBind());
        // The newest record reads an RSSI of -999, not the -40 it was added with.
        assertEquals(-999, kept.get(0).getRssi());
    }

    @Test
    public void dismissedWarningsStayQuietUntilTheyClearOrAnotherOneComes() {
        DeviceStatusWarnManager.StatusFlags flags = new DeviceStatusWarnManager.StatusFlags();
        // Dismissing the uncap-only warning ignores exactly that combination. One more flag is not
        // ignored, and a new status both raises warn and clears the ignore.
        flags.updateIgnoreFlags(true, false, false);
        assertTrue(flags.isIgnored(true, false, false));
        assertFalse(flags.isIgnored(true, true, false));
        flags.updateStatusFlags(false, true, false);
        assertTrue(flags.isWarn());
        assertFalse(flags.isIgnored(true, false, false));
        flags.reset();
        assertFalse(flags.isWarn());
    }

    /**
     * Stores a bound BLE record, then connects by SPP.
     */
    private void connectBound() throws InterruptedException {
        new DeviceConnectionRecordsSP().addDeviceData(new BluetoothDevicesBean("P84", "P84", BLE, (short) -50, true, "", false, 1));
        PrinterManager.getInstance().connectDevice(SPP);
        // The P84 set is written after the connect, so waiting for isConnected alone could let the
        // test go on too early.
        waitFor(() -> PrinterManager.getInstance().isConnected()
                && DeviceConstant.P84_SET.equals(new DeviceSetSP().getLastDeviceSetName()));
    }

    /** Brings up the activity the app started last, as Android would. */
    private Activity next() {
        // Idles first, so a startActivity the app posted has been recorded before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // Builds the class named by the intent through create, start and resume, and records
            // it for teardown.
            screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            return screens.get(screens.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 s. Each round idles the main looper so callbacks posted
        // from Bluetooth threads run, while the real sleep lets those threads go on.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text also matches. The search
        // is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }
}
