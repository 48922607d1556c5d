/*
 * Exercises the PDF print flow end to end. That covers opening a PDF shared by another app,
 * rendering its pages, cutting and line-art conversion, the print preview and page range, printing
 * with history saved through JsHost, and the imported-file list with its size limit. Setup writes
 * a three-page PDF with PDFBox and has the shadow content resolver serve it under SHARED. Every
 * activity is built by start, which records its controller. bringUp takes the next started intent
 * and checks its class before building it, and returnResult hands a finished activity's result to
 * its caller.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.core.util.FileUtils;
import com.core.util.PathUtils;
import com.facebook.react.bridge.ReadableMap;
import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.entity.FileInfo;
import com.fentevia.tattoogo.entity.PdfInfoBean;
import com.fentevia.tattoogo.entity.PrintRangeBean;
import com.fentevia.tattoogo.ui.activity.LineArtActivity;
import com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity;
import com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity;
import com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity;
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity;
import com.fentevia.tattoogo.ui.activity.PrintRangeActivity;
import com.fentevia.tattoogo.ui.activity.WebActivity;
import com.fentevia.tattoogo.vm.PrintPreviewViewModel;
import com.yk.standin.StandInPrinter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfTest {
    /** A PDF another app shares through its own content provider. */
    private static final Uri SHARED = Uri.parse("content://com.other.app/shared/three.pdf");

    private Application app;
    private JsHost js;
    private File pdf;
    private StandInPrinter printer;
    /**
     * Controllers of every activity built, newest first, for tearDown to destroy.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        js = new JsHost(app);
        pdf = new File(app.getCacheDir(), "made/three.pdf");
        pdf.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            // page i holds a black bar 40*i points wide
            for (int i = 1; i <= 3; i++) {
                // Pages are 200x280 points. PDF coordinates start at the bottom left, so each bar
                // spans 20 to 20+40*i across and 20 to 60 up from the bottom.
                PDPage page = new PDPage(new PDRectangle(200, 280));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(0f, 0f, 0f);
                    cs.addRect(20, 20, 40 * i, 40);
                    cs.fill();
                }
            }
            doc.save(pdf);
        }
        // Each open of SHARED gets a fresh stream of the made file, so the app can read it more
        // than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(SHARED, () -> {
            try {
                return new FileInputStream(pdf);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (printer != null) {
            printer.switchOff();
            waitFor(() -> PrinterManager.getInstance().getConnectDeviceLiveData().getValue() == null);
        }
        // the screens go with the test, so that none observes what later tests do; MainActivity
        // stays, as its end drops the PrinterManager that DeviceManager observes for the process
        for (ActivityController<?> c : shown) {
            if (!(c.get() instanceof MainActivity)) c.pause().stop().destroy();
        }
        js.close();
    }

    @Test
    public void aPdfViewedFromAnotherAppOpensWithItsThreePagesRendered() throws Exception {
        PdfDocumentDetailActivity detail = openShared();
        List<String> pages = detail.getMViewModel().getPathListLiveData().getValue();
        assertEquals(3, pages.size());
        // Pages are rendered at the screen's density, px screen pixels per 72-dpi point, so the
        // 200-point width becomes round(200*px).
        float px = app.getResources().getDisplayMetrics().densityDpi / 72f;
        for (int i = 1; i <= 3; i++) {
            // page i: its bar ends 40*i points right of the bar's start
            Bitmap page = BitmapFactory.decodeFile(pages.get(i - 1));
            assertEquals(Math.round(200 * px), page.getWidth());
            // 240 points from the top is 40 from the bottom, which is inside every bar's height.
            // For page 1 the bar runs from 20 to 60 points across, so 50 must be black and 70
            // white; each later page moves both checks 40 points right.
            int y = Math.round(240 * px);
            assertEquals(Color.BLACK, page.getPixel(Math.round((10 + 40 * i) * px), y));
            assertEquals(Color.WHITE, page.getPixel(Math.round((30 + 40 * i) * px), y));
        }
        // The page counter starts on page one of three.
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void cuttingPageTwoIntoAnEqualGridPrintsItsTilesAndSavesTheHistory() throws Exception {
        PdfDocumentDetailActivity detail = openShared();
        // Moves to page two before cutting, so the grid applies to that page only.
        detail.findViewById(R.id.iv_right).performClick();
        idle();
        detail.findViewById(R.id.ll_cut).performClick();
        PdfDocumentCutActivity cut = bringUp(PdfDocumentCutActivity.class);
        cut.findViewById(R.id.tv_equal_cut).performClick();
        // One extra line each way makes a 2x2 grid.
        cut.findViewById(R.id.iv_hor_add).performClick();
        cut.findViewById(R.id.iv_ver_add).performClick();
        cut.findViewById(R.id.iv_confirm).performClick();
        returnResult(detail, cut);
        // the crop tool is offered only on uncut pages
        assertEquals(View.GONE, detail.findViewById(R.id.ll_crop).getVisibility());

        PrintPreviewActivity preview = print(detail);
        List<String> paths = previewPaths(preview);
        // Page one, four tiles of page two, then page three gives six images, with the tiles at
        // indexes 1 to 4.
        assertEquals(6, paths.size());
        // page 2's bar lies in its lower left quarter
        assertEquals(List.of(false, false, true, false), List.of(dark(paths.get(1)), dark(paths.get(2)), dark(paths.get(3)), dark(paths.get(4))));
        assertEquals(PrintPreviewActivity.PREVIEW_TYPE.Companion.getVIEWPAGER(), preview.getIntent().getIntExtra("previewType", -1));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_print_range).getVisibility());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printer = StandInPrinter.switchOn("P84", "DC:0D:30:1F:6A:20");
        PrinterManager.getInstance().connectDevice(printer.address);
        // Printing waits until the printer is connected and every preview page has its picture
        // file ready.
        waitFor(() -> PrinterManager.getInstance().isConnected()
                && preview.getMViewModel().getPreviewPathList().stream().allMatch(p -> PrintPreviewViewModel.Companion.getPicturePath(p) != null));
        assertTrue(preview.getMDatabind().getClick().clickPrint());
        waitFor(() -> !js.savedDrafts.isEmpty());
        // The last saved draft's first argument is the print history. Its data list lines up with
        // the preview paths, checked here at index 4.
        ReadableMap history = js.savedDrafts.get(js.savedDrafts.size() - 1).getMap(0);
        assertEquals("PdfPrint", history.getString("funType"));
        assertEquals("History", history.getString("dataType"));
        JSONArray saved = new JSONArray(history.getString("data"));
        assertEquals(paths.get(4), saved.getJSONObject(4).getString("path"));
        assertTrue(printer.printed().size() >= 1);
    }

    @Test
    public void importedPdfsAreListedAndDeletingThemInManageModeEmptiesTheList() throws Exception {
        start(MainActivity.class, launcher());
        js.call("RouteModule.pdfPrint", "[]");
        PdfDocumentListActivity list = bringUp(PdfDocumentListActivity.class);
        // The list loads asynchronously; before any import it shows the empty view.
        waitFor(() -> list.getMViewModel().getData().getValue() != null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        list.findViewById(R.id.tv_import_file).performClick();
        idle();
        // The import choices appear in a dialog, and ll_local asks the system picker for a
        // document.
        list.getWindow().getDecorView().findViewById(R.id.ll_local).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Answering the picker with SHARED imports that PDF, adds it to the list and opens its
        // detail screen.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(SHARED));
        waitFor(() -> list.getMViewModel().getData().getValue().size() == 1);
        assertEquals(PdfDocumentDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RecyclerView rv = list.findViewById(R.id.rv);
        idle();
        // The entry is named after the last segment of the shared URI.
        assertEquals("three.pdf", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_pdf)).getText().toString());

        // The icon switches the list to manage mode; check all followed by delete removes every
        // imported file.
        list.findViewById(R.id.iv_icon).performClick();
        list.findViewById(R.id.ll_check_all).performClick();
        list.findViewById(R.id.ll_delete).performClick();
        waitFor(() -> list.getMViewModel().getData().getValue().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void otherSoftwareHelpOpensTheGuidePageFromTheServer() throws Exception {
        // The server is started here because the help page is fetched from it.
        RestServer.start();
        start(MainActivity.class, launcher());
        js.call("RouteModule.pdfPrint", "[]");
        PdfDocumentListActivity list = bringUp(PdfDocumentListActivity.class);
        list.findViewById(R.id.tv_import_file).performClick();
        idle();
        list.getWindow().getDecorView().findViewById(R.id.ll_other).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WebActivity web = bringUp(WebActivity.class);
        // Both the help page URL and its title come from the server.
        assertEquals(RestServer.baseUrl() + "files/help/pdf-print.html", web.getUrl());
        assertEquals("Printing PDF files", web.getPageTitle());
    }

    @Test
    public void reprintingASavedPdfOpensThePreviewOfItsPages() throws Exception {
        PrintPreviewActivity preview = reprint(3);
        assertEquals(3, previewPaths(preview).size());
        assertEquals(PrintPreviewActivity.FROM_TYPE.Companion.getPDF_PRINT(), preview.getIntent().getIntExtra("fromType", -1));
    }

    @Test
    public void aCustomPageRangeSelectsOnlyItsPagesAndAllSelectsEveryPageAgain() throws Exception {
        PrintPreviewActivity preview = reprint(3);
        preview.findViewById(R.id.tv_print_range_custom).performClick();
        PrintRangeActivity range = bringUp(PrintRangeActivity.class);
        RecyclerView rv = range.findViewById(R.id.rv);
        // Taps the third page's row off; confirming returns the chosen range to the preview.
        rv.getChildAt(2).performClick();
        range.findViewById(R.id.ll_confirm).performClick();
        returnResult(preview, range);
        assertEquals(List.of(true, true, false), selection(preview));
        preview.findViewById(R.id.tv_print_range_all).performClick();
        assertEquals(List.of(true, true, true), selection(preview));
    }

    @Test
    public void aFileOverTheSizeLimitOrMissingIsNotOpened() throws Exception {
        // One file exactly at MAX_DOCUMENT_FILE_SIZE and one a byte over, both placed in the app's
        // external cache.
        File limit = sized("limit.pdf", FileUtils.MAX_DOCUMENT_FILE_SIZE);
        File over = sized("over.pdf", FileUtils.MAX_DOCUMENT_FILE_SIZE + 1);
        // Sharing the oversized file gives the size toast and opens nothing.
        start(MainActivity.class, new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(over)));
        idle();
        assertEquals(app.getString(R.string._over_document_file_max_size), ShadowToast.getTextOfLatestToast());
        // Viewing a file that does not exist beside them gives the not-exist toast.
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(limit.getParent(), "gone.pdf"))));
        idle();
        assertEquals(app.getString(R.string.document_file_is_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        js.call("RouteModule.pdfPrint", "[]");
        PdfDocumentListActivity list = bringUp(PdfDocumentListActivity.class);
        waitFor(() -> list.getMViewModel().getData().getValue() != null);
        // Only the at-limit file is listed; the one a byte over is left out.
        assertEquals(List.of(limit.getPath()), list.getMViewModel().getData().getValue().stream().map(FileInfo::getFilePath).collect(Collectors.toList()));
    }

    @Test
    public void applyAllGivesEveryPageTheCutAndTheLineArt() throws Exception {
        PdfDocumentDetailActivity detail = openShared();
        detail.findViewById(R.id.ll_cut).performClick();
        PdfDocumentCutActivity cut = bringUp(PdfDocumentCutActivity.class);
        cut.findViewById(R.id.tv_equal_cut).performClick();
        // Equal cut with one vertical line added gives two columns, which apply-all copies to all
        // three pages.
        cut.findViewById(R.id.iv_ver_add).performClick();
        // The apply-all switch gets a touch down and up instead of performClick.
        tap(cut.findViewById(R.id.switch_equal_cut_apply_all).findViewById(R.id.switch_btn));
        cut.findViewById(R.id.iv_confirm).performClick();
        returnResult(detail, cut);

        detail.findViewById(R.id.ll_convert_line_art).performClick();
        LineArtActivity lineArt = bringUp(LineArtActivity.class);
        // Confirms only after the first line-art path exists.
        waitFor(() -> !lineArt.getMViewModel().getLineArtPath().isEmpty());
        lineArt.getMDatabind().getClick().confirm();
        returnResult(detail, lineArt);
        // Converted paths reach every page's bean in the background.
        waitFor(() -> detail.getPdfInfoBeanMap().values().stream().allMatch(b -> !b.getLineArtPath().isEmpty()));
        for (PdfInfoBean bean : detail.getPdfInfoBeanMap().values()) {
            assertEquals(PdfInfoBean.Type.EQUAL_CUT, bean.getType());
            assertEquals(2, bean.getEqualCutParParamBean().getColumnCount());
            assertEquals(bean.getLineArtPath(), bean.getUsePath());
        }
        // Three pages of two tiles each make six preview images.
        assertEquals(6, previewPaths(print(detail)).size());
    }

    private PrintPreviewActivity print(PdfDocumentDetailActivity detail) throws Exception {
        detail.findViewById(R.id.iv_icon).performClick();
        // The preview is started asynchronously, so the test waits for a started activity instead
        // of taking one at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return bringUp(PrintPreviewActivity.class);
    }

    /** JS hands back the page paths of a saved PDF print, as its history holds them. */
    private PrintPreviewActivity reprint(int pages) throws Exception {
        start(MainActivity.class, launcher());
        JSONArray data = new JSONArray();
        for (int i = 0; i < pages; i++) {
            File page = new File(app.getCacheDir(), "page" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(page)) {
                // Blank 100x140 PNGs; only their paths matter here.
                Bitmap.createBitmap(100, 140, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data.put(new JSONObject().put("path", page.getPath()));
        }
        // Sent as a one-argument array whose object holds the data list of page paths.
        js.call("RouteModule.pdfPrintWithData", new JSONArray().put(new JSONObject().put("data", data)).toString());
        return bringUp(PrintPreviewActivity.class);
    }

    private static List<String> previewPaths(PrintPreviewActivity preview) {
        List<String> paths = new ArrayList<>();
        // The preview's intent carries its page paths as a serializable list.
        for (Object p : (List<?>) preview.getIntent().getSerializableExtra("previewPathList")) paths.add((String) p);
        return paths;
    }

    private static List<Boolean> selection(PrintPreviewActivity preview) {
        // One selection flag per page, in range order.
        return preview.getMViewModel().getPrintRangeList().stream().map(PrintRangeBean::isSelect).collect(Collectors.toList());
    }

    private static boolean dark(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        // Samples every second pixel each way. A red value under 64 counts as dark, so black bars
        // register and white ground does not.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (Color.red(b.getPixel(x, y)) < 64) return true;
            }
        }
        return false;
    }

    private File sized(String name, long length) throws Exception {
        File f = new File(PathUtils.getExternalAppCachePath(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // Gives the file its exact length without writing any content.
            raf.setLength(length);
        }
        return f;
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same instant at (1,1) make a tap that the view's own touch handling
        // receives.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The finished activity's result goes back to the activity that started it for one. */
    private static void returnResult(Activity caller, Activity done) {
        // The result is routed with the finished activity's own intent, which is the one the
        // caller started it with.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    private PdfDocumentDetailActivity openShared() throws Exception {
        // Opening SHARED with ACTION_VIEW through MainActivity leads to the detail screen, whose
        // page list is non-null once rendering ends.
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, SHARED));
        idle();
        PdfDocumentDetailActivity detail = bringUp(PdfDocumentDetailActivity.class);
        waitFor(() -> detail.getMViewModel().getPathListLiveData().getValue() != null);
        return detail;
    }

    private <T extends Activity> T bringUp(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Inserted at the front so that tearDown destroys the newest screens first.
        shown.add(0, controller);
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs only tasks that are due now; unlike NetworkTest's idle, it never advances the
        // looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the work the app does in the background has come back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1200 rounds of idle plus a 25 ms sleep, about 30 s, for background threads to post
        // back.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
