/*
 * Tests the print preview against a StandInPrinter that PrinterManager reaches by a Bluetooth
 * address, with a RestServer serving the material files JS asks to print. JsHost opens the preview
 * with a material or with PDF page images. The tests drive PrintPreviewActivity and
 * PrintRangeActivity by clicks and taps, then compare the printer's jobs pixel by pixel with the
 * pages, mirrored and scaled to the paper. Every screen built by next() is kept in screens and
 * destroyed in tearDown, once the printer is off and the connection has dropped.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.ReadableMap;
import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.entity.BluetoothDevicesBean;
import com.fentevia.tattoogo.manager.DeviceManager;
import com.fentevia.tattoogo.manager.DeviceStatusWarnManager;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity;
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity;
import com.fentevia.tattoogo.ui.activity.PrintRangeActivity;
import com.fentevia.tattoogo.util.DeviceConnectionRecordsSP;
import com.fentevia.tattoogo.util.SharePreferences;
import com.fentevia.tattoogo.vm.PrintPreviewViewModel;
import com.yk.standin.StandInPrinter;
import com.yk.standin.YkWire;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintPreviewTest {
    /**
     * connect() records a device under BLE but connects over SPP, the address the StandInPrinter
     * is switched on under.
     */
    private static final String SPP = "DC:0D:30:1F:6A:20";
    private static final String BLE = "DC:0D:30:1F:6A:21";
    /** Width of the PDF pages the tests hand over; page i holds a black bar from x 20 to 40*i. */
    private static final int PAGE_WIDTH = 200;

    private Application app;
    private JsHost js;
    private StandInPrinter printer;
    /**
     * Controllers of every screen next() built, in start order; tearDown takes each one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        // Shared preferences and the status warning flags live for the whole process and would
        // otherwise carry over the previous test's devices and warnings.
        SharePreferences.Companion.clear();
        DeviceStatusWarnManager.Companion.getStatusFlags().reset();
        // Serves the material file doPrint downloads through RestServer.baseUrl().
        RestServer.start();
        printer = StandInPrinter.switchOn("P84", SPP);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        js = new JsHost(app);
        // Built but not kept, so tearDown never destroys it.
        Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        js.call("RouteModule.startInit", "[]");
    }

    /** MainActivity stays: its end releases the PrinterManager that DeviceManager observes for the process. */
    @After
    public void tearDown() throws Exception {
        printer.switchOff();
        // Waits until the connection is seen as dropped, so the next test starts with no connected
        // device.
        waitFor(() -> PrinterManager.getInstance().getConnectDeviceLiveData().getValue() == null);
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
        idle();
        js.close();
    }

    /**
     * The material is fetched from RestServer and rendered onto a page the paper's size in pixels.
     * Dark density and the two line switches then shape the halftone that is sent to the printer.
     */
    @Test
    public void doPrintShowsTheMaterialOnThePaperAndPrintsItWithTheChosenDensityAndLines() throws Exception {
        connect();
        // Cleared so that the final assertNotNull passes only if this print sets it.
        DeviceManager.INSTANCE.getPrintAllCompleted().setValue(null);
        js.call("MaterialModule.doPrint", "[\"" + RestServer.baseUrl() + "files/materials/T101-01.png\"]");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        PrintPreviewActivity preview = (PrintPreviewActivity) next();
        PrintPreviewActivity.PreviewPicturePath page = preview.getPreviewPathList().get(0);
        // The page's images are rendered off the main thread; getPicturePath becomes non-null when
        // they are ready.
        waitFor(() -> PrintPreviewViewModel.Companion.getPicturePath(page) != null);
        Bitmap plain = BitmapFactory.decodeFile(page.getPictureDensityPath());
        // mm2px of the paper parameter's first and second values gives the expected page width and
        // height in pixels.
        assertEquals((int) UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getFirst()), plain.getWidth());
        assertEquals((int) UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getSecond()), plain.getHeight());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rv).getVisibility());

        preview.findViewById(R.id.tv_density_dark).performClick();
        assertEquals(app.getString(R.string.density) + app.getString(R.string.dark), preview.getMViewModel().getDensityDesc().get());
        // The switches are driven by touch events through tap(), not by performClick.
        tap(preview.findViewById(R.id.switch_anti_wrinkle_line).findViewById(R.id.switch_btn));
        tap(preview.findViewById(R.id.switch_auxiliary_cutting_line).findViewById(R.id.switch_btn));
        // Turning on the cutting line renders another image into pictureAuxiliaryCuttingPath; the
        // test waits for it.
        waitFor(() -> page.getPictureAuxiliaryCuttingPath() != null);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_anti_wrinkle_density).getVisibility());
        // Decoded before printing; this is the image the job is compared against.
        Bitmap halftone = BitmapFactory.decodeFile(page.getPictureAuxiliaryCuttingPath());
        text(preview, app.getString(R.string.print_now)).performClick();
        // Done only when one job has arrived and the preview shows its completion text.
        waitFor(() -> printer.printed().size() == 1 && text(preview, app.getString(R.string.printing_complete)) != null);
        StandInPrinter.Job job = printer.printed().get(0);
        // heavy of the density profile the server gives for the printer's firmware 1.2.6
        assertEquals(14, job.quality);
        assertEquals("P84_ANTI_W", job.type);
        // The halftone differs from the plain page, so the switches changed what was printed.
        assertFalse(halftone.sameAs(plain));
        int w = halftone.getWidth(), h = halftone.getHeight();
        assertEquals(List.of(w, h), List.of(job.width, job.height));
        int[] px = new int[w * h];
        halftone.getPixels(px, 0, w, 0, 0, w, h);
        // Every dot is checked. Printer column x matches page column w - 1 - x, and a pixel counts
        // as a dot when its red is below 128. For w = 400, printer column 0 is page column 399.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // the printer gets the halftone mirrored
                if (job.dot(x, y) != (Color.red(px[y * w + w - 1 - x]) < 128)) throw new AssertionError("dot " + x + "," + y);
            }
        }
        // the history step of a print from the editors
        assertNotNull(DeviceManager.INSTANCE.getPrintAllCompleted().getValue());
    }

    /**
     * pdfPrint(3) gives pages 120, 160 and 200 px high, with bars ending at x 40, 80 and 120. The
     * range screen unchecks the second page, so pages 1 and 3 print, and the second of them waits
     * until print is pressed again.
     */
    @Test
    public void twoPagesChosenInTheRangeScreenArePrintedOneAfterTheOther() throws Exception {
        connect();
        PrintPreviewActivity preview = pdfPrint(3);
        preview.findViewById(R.id.tv_print_range_custom).performClick();
        PrintRangeActivity range = (PrintRangeActivity) next();
        ((RecyclerView) range.findViewById(R.id.rv)).getChildAt(1).performClick();
        range.findViewById(R.id.ll_confirm).performClick();
        // Robolectric does not route results between separately built activities, so the range
        // result is handed to the preview here.
        shadowOf(preview).receiveResult(range.getIntent(), shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        waitFor(() -> preview.getPreviewPathList().stream().allMatch(p -> PrintPreviewViewModel.Companion.getPicturePath(p) != null));

        text(preview, app.getString(R.string.print_now)).performClick();
        TextView progress = preview.findViewById(R.id.tv_print_progress);
        // Progress counts against the two chosen pages, not the three handed over.
        assertEquals("(1/2)", progress.getText().toString());
        // After a page the print button comes back and must be pressed for the next one.
        waitFor(() -> printer.printed().size() == 1 && preview.findViewById(R.id.tv_print).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.tv_print).performClick();
        assertEquals("(2/2)", progress.getText().toString());
        waitFor(() -> printer.printed().size() == 2 && text(preview, app.getString(R.string.printing_complete)) != null);

        // pages 1 and 3, each scaled to the paper's width: only page 3's bar reaches x 100
        StandInPrinter.Job first = printer.printed().get(0), second = printer.printed().get(1);
        int paperWidth = (int) UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getFirst());
        // A page 200 px wide scaled to paper width p has height h * p / 200: 120 * p / 200 for
        // page 1 and 200 * p / 200 = p for page 3.
        assertEquals(List.of(paperWidth, 120 * paperWidth / PAGE_WIDTH), List.of(first.width, first.height));
        assertEquals(List.of(paperWidth, 200 * paperWidth / PAGE_WIDTH), List.of(second.width, second.height));
        // Page 1's bar spans x 20–40 and y 20–60, so (30, 40) is on it, (100, 40) lies right of it
        // and (30, 100) lies below it. Page 3's bar spans x 20–120, so (100, 40) is on it and
        // (130, 40) is past its end.
        assertTrue(dot(first, 30, 40) && !dot(first, 100, 40) && !dot(first, 30, 100));
        assertTrue(dot(second, 30, 40) && dot(second, 100, 40) && !dot(second, 130, 40));
        // the history is saved once per print run
        assertEquals(1, js.savedDrafts.size());
        ReadableMap history = js.savedDrafts.get(0).getMap(0);
        assertEquals("PdfPrint", history.getString("funType"));
        assertEquals("History", history.getString("dataType"));
    }

    /**
     * Checks run in order: connection, connecting state, STATUS_UNCAP, paper out, busy, then page
     * selection. Each failing check makes clickPrint return false, and no job reaches the printer.
     */
    @Test
    public void printStopsAtTheFirstCheckThatFailsAndSendsNothing() throws Exception {
        PrintPreviewActivity preview = pdfPrint(1);
        // nothing is selected, but with no printer connected the device list comes first
        preview.findViewById(R.id.iv_check).performClick();
        assertFalse(preview.getMDatabind().getClick().clickPrint());
        assertEquals(BleDeviceConnectionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Checks the page again, so the later refusals come from the printer's state alone.
        preview.findViewById(R.id.iv_check).performClick();

        // the printer is slow to take the connection
        synchronized (printer) {
            // The test relies on the connection staying in progress while this block holds the
            // StandInPrinter's monitor.
            PrinterManager.getInstance().connectDevice(SPP);
            waitFor(() -> PrinterManager.getInstance().isConnecting());
            assertFalse(preview.getMDatabind().getClick().clickPrint());
            assertEquals(app.getString(R.string.printer_connecting), toast());
        }
        waitFor(() -> PrinterManager.getInstance().isConnected() && DeviceManager.INSTANCE.getXyPrinterInfo().getValue() != null);

        // With STATUS_UNCAP, paper out and busy all set, only the STATUS_UNCAP warning appears,
        // because it is checked before paper out.
        printer.show(YkWire.STATUS_UNCAP | YkWire.STATUS_PAPER_OUT | YkWire.STATUS_BUSY, 80);
        waitFor(() -> preview.findViewById(R.id.tv_warn_desc) != null);
        preview.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNull(preview.findViewById(R.id.tv_warn_desc));
        // Confirming closed the warning, and a print attempt raises it again on the next idle,
        // still without the paper-out text.
        assertFalse(preview.getMDatabind().getClick().clickPrint());
        idle();
        assertNotNull(preview.findViewById(R.id.tv_warn_desc));
        assertNull(text(preview, app.getString(R.string.printer_is_out_of_paper)));
        preview.findViewById(R.id.tv_confirm).performClick();

        printer.show(YkWire.STATUS_PAPER_OUT | YkWire.STATUS_BUSY, 80);
        // Without STATUS_UNCAP the warning flag clears. The next click stops at paper out, shown
        // as a dialog that btn_right closes.
        waitFor(() -> !DeviceStatusWarnManager.Companion.getStatusFlags().isWarn());
        assertFalse(preview.getMDatabind().getClick().clickPrint());
        idle();
        assertNotNull(text(preview, app.getString(R.string.printer_is_out_of_paper)));
        text(preview, app.getString(R.string.printer_is_out_of_paper)).getRootView().findViewById(R.id.btn_right).performClick();

        printer.show(YkWire.STATUS_BUSY, 80);
        waitFor(() -> !DeviceManager.INSTANCE.getXyPrinterInfo().getValue().isPaperOut());
        // Reset, so the toast read next is the busy one.
        ShadowToast.reset();
        assertFalse(preview.getMDatabind().getClick().clickPrint());
        assertEquals(app.getString(R.string.toast_print_busy), toast());

        // With no status bits set, only the page selection check can still fail.
        printer.show(0, 80);
        waitFor(() -> !DeviceManager.INSTANCE.getXyPrinterInfo().getValue().isSuspent());
        preview.findViewById(R.id.iv_check).performClick();
        assertFalse(preview.getMDatabind().getClick().clickPrint());
        assertEquals(app.getString(R.string.print_range_select), toast());
        // No progress view was ever shown and the printer received no job.
        assertNull(preview.findViewById(R.id.tv_print_progress));
        assertEquals(0, printer.printed().size());
    }

    /**
     * Unchecking page 1 in the preview opens the range screen with 2 of 3 pages checked. Check-all
     * toggles to all 3, then to none, which hides the count and disables confirm. Checking row 2
     * enables confirm again.
     */
    @Test
    public void theRangeScreenConfirmsOnlyAChoiceOfAtLeastOnePage() throws Exception {
        PrintPreviewActivity preview = pdfPrint(3);
        preview.findViewById(R.id.iv_check).performClick();
        preview.findViewById(R.id.tv_print_range_custom).performClick();
        PrintRangeActivity range = (PrintRangeActivity) next();
        TextView count = range.findViewById(R.id.tv_select_count);
        assertEquals("2", count.getText().toString());
        range.getMDatabind().getClick().clickCheckAll();
        assertEquals("3", count.getText().toString());
        range.getMDatabind().getClick().clickCheckAll();
        assertEquals(View.GONE, count.getVisibility());
        assertFalse(range.findViewById(R.id.ll_confirm).isEnabled());
        ((RecyclerView) range.findViewById(R.id.rv)).getChildAt(2).performClick();
        assertTrue(range.findViewById(R.id.ll_confirm).isEnabled());
        range.findViewById(R.id.ll_confirm).performClick();
        shadowOf(preview).receiveResult(range.getIntent(), shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());

        // Only page 3 remains printable, at zero-based index 2, and page 1 stays unselected.
        assertEquals(2, preview.getMViewModel().getCanPrintPageIndex(0));
        assertEquals(1, preview.getMViewModel().getCanPrintPageCount());
        assertFalse(preview.getMViewModel().isPagePrintSelected(0));
    }

    /** JS hands the page images of a PDF print to the preview. */
    private PrintPreviewActivity pdfPrint(int pages) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 1; i <= pages; i++) {
            File page = new File(app.getCacheDir(), "page" + i + ".png");
            // Page i is 200 px wide and 80 + 40i px high, white with a black rectangle from (20,
            // 20) to (40i, 60). Page 1 is 200 x 120 with the bar ending at x 40; page 3 is 200 x
            // 200 with the bar ending at x 120.
            Bitmap b = Bitmap.createBitmap(PAGE_WIDTH, 80 + 40 * i, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.WHITE);
            new Canvas(b).drawRect(20, 20, 40 * i, 60, new Paint());
            try (FileOutputStream out = new FileOutputStream(page)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data.put(new JSONObject().put("path", page.getPath()));
        }
        // The argument is one object whose "data" is the list of {"path": ...} entries.
        js.call("RouteModule.pdfPrintWithData", new JSONArray().put(new JSONObject().put("data", data)).toString());
        return (PrintPreviewActivity) next();
    }

    /** Whether the printer printed a dot where the page had the point (x, y): the page is mirrored and scaled to the paper. */
    private static boolean dot(StandInPrinter.Job job, int x, int y) {
        // scale is the integer quotient of the job width by 200, and the column is mirrored. On a
        // 400-wide job, x 30 maps to printer column 400 - 1 - 60 = 339.
        int scale = job.width / PAGE_WIDTH;
        return job.dot(job.width - 1 - x * scale, y * scale);
    }

    private static void tap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at (1, 1) with the same time make a touch tap on the view.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private void connect() throws InterruptedException {
        // The connection record is stored under the BLE address before connecting over the SPP
        // address.
        new DeviceConnectionRecordsSP().addDeviceData(new BluetoothDevicesBean("P84", "P84", BLE, (short) -50, true, "", false, 1));
        PrinterManager.getInstance().connectDevice(SPP);
        // The printer is ready once it is connected, its density has been read and its info has
        // arrived.
        waitFor(() -> PrinterManager.getInstance().isConnected() && PrinterManager.getInstance().getPrintDensity() != null
                && DeviceManager.INSTANCE.getXyPrinterInfo().getValue() != null);
    }

    /** Brings up the activity the app started last, as Android would. */
    private Activity next() {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // Builds the class the intent names and keeps its controller for tearDown.
            screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            return screens.get(screens.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest toast, once those queued before it have had their time. */
    private static String toast() {
        // Five seconds of looper time let queued toasts show in turn, so the latest one is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails after 10 s of real time. Each round idles the main looper without moving its clock
        // and sleeps 10 ms so background threads progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
        }
    }

    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Searches depth first and returns the first TextView whose characters equal the text, or
        // null if none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
