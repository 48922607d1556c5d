/*
 * Runs the app against RestServer and checks what it fetches: a printer's density profile after
 * connecting, the font library with download progress, and the tattoo library's groups and paging.
 * It also checks failures when a file or the whole server is missing. Setup clears preferences and
 * stored font records, launches MainActivity and has JsHost run RouteModule.startInit. Screens are
 * opened through JsHost routes and driven by finding views by text or id name. waitFor and idle
 * advance the main looper's clock while sleeping, so background network work can post back. close
 * disconnects any printer and starts the server again.
 */
package com.fentevia.tattoogo;

import static com.fentevia.tattoogo.AppStart.find;
import static com.fentevia.tattoogo.AppStart.idName;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.model.FontTattooMaterials;
import com.fentevia.tattoogo.model.PrintDensityModel;
import com.fentevia.tattoogo.ui.activity.FreedomToEditActivity;
import com.fentevia.tattoogo.ui.fragment.FontLibraryFragment;
import com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment;
import com.fentevia.tattoogo.util.SharePreferences;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;
import com.fentevia.tattoogo.widget.drawingboard.label.PictureLabelView;
import com.yk.standin.StandInPrinter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** The REST server stand-in and what the app fetches from it: density profile (J05), fonts (J11), tattoo library (J17). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkTest {
    /**
     * A path relative to the test's working directory; the font test compares the downloaded file
     * byte for byte with the copy under it.
     */
    private static final File DATA = new File("stubs/com/fentevia/server/data/files");
    private Application app;
    private JsHost js;
    private StandInPrinter printer;

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        SharePreferences.Companion.clear();
        AppStart.startProviders(app);
        // Deletes all stored font records, so no font starts out recorded as downloaded and the
        // Downloaded tab begins empty.
        LitePal.deleteAll(FontTattooMaterials.class);
        js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        js.call("RouteModule.startInit", "[]");
    }

    @After
    public void close() throws Exception {
        if (printer != null) {
            printer.switchOff();
            // Waits until the manager has seen the disconnect, so no connected device carries into
            // the next test.
            waitFor(() -> PrinterManager.getInstance().getConnectDeviceLiveData().getValue() == null);
        }
        js.close();
        // Runs after every test, so a test that stopped the server leaves it running for the next
        // one.
        RestServer.start();
    }

    @Test
    public void firmwareVersionFromThePrinterFetchesItsDensityProfile() throws Exception {
        // The shadow adapter is enabled before the printer is switched on and connected. The
        // profile is read once getPrintDensity stops returning null.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the stand-in printer answers the version query sent on connecting with "1.2.6"
        printer = StandInPrinter.switchOn("P84", "DC:0D:30:1F:6A:20");
        PrinterManager.getInstance().connectDevice(printer.address);
        waitFor(() -> PrinterManager.getInstance().getPrintDensity() != null);
        PrintDensityModel density = PrinterManager.getInstance().getPrintDensity();
        assertEquals(6, density.getLight());
        assertEquals(10, density.getMedium());
        assertEquals(14, density.getHeavy());
    }

    @Test
    public void fontTabsListTheServersFontsAndTheChosenOneIsDownloadedRecordedAndApplied() throws Exception {
        FreedomToEditActivity a = openFreedomToEdit();
        click(a, "Art text");
        click(a, "font_btn");
        click(a, "English");
        // The English tab has loaded once a server font name shows. The chosen entry is then taken
        // from the fragment's own data, so its download state can be polled as it changes.
        waitFor(() -> text(a, "DejaVuSansMono-BoldOblique") != null);
        FontTattooMaterials chosen = fonts(a).stream().filter(f -> "DejaVuSansMono-Oblique".equals(f.getFontName())).findFirst().get();
        clickable(a, "DejaVuSansMono-Oblique").performClick();
        // one main-thread task at a time, so each progress step the download reports is seen
        Set<Integer> progress = new TreeSet<>();
        // Loops until the text label holds a font file path, checking a 20 s wall-clock deadline.
        // When the looper is idle it sleeps 1 ms to let the download thread post its next step.
        for (long end = System.currentTimeMillis() + 20_000; textLabel(a).getFontType().isEmpty(); ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(1);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            if (chosen.isDowning()) progress.add(chosen.getDownPercent());
            assertTrue(System.currentTimeMillis() < end);
        }
        // More than ten distinct percentages means progress was reported in many steps, not only
        // at the end.
        assertTrue(progress.size() > 10);
        assertEquals("DejaVuSansMono-Oblique", textLabel(a).getFontName());
        File font = new File(textLabel(a).getFontType());
        assertArrayEquals(Files.readAllBytes(new File(DATA, "fonts/DejaVuSansMono-Oblique.ttf").toPath()), Files.readAllBytes(font.toPath()));
        List<FontTattooMaterials> saved = LitePal.where("fontName = ?", "DejaVuSansMono-Oblique").find(FontTattooMaterials.class);
        // The LitePal record for the font points at the same file the label uses.
        assertEquals(font.getPath(), saved.get(0).getLocalPath());

        click(a, "Downloaded");
        // After the download, the Downloaded tab lists the chosen font and not a font that was
        // only shown.
        waitFor(() -> text(a, "DejaVuSansMono-Oblique") != null && text(a, "DejaVuSansMono-BoldOblique") == null);
    }

    @Test
    public void tattooLibraryShowsTheLocalAndServerGroupsPageByPageAndAddsTheChosenTattoo() throws Exception {
        // Set before the screen opens. Both entries fall in group -200 (see material), which is
        // the page the Local tab shows.
        js.cachedMaterials = new JSONArray().put(material("T102-01")).put(material("T102-02"));
        FreedomToEditActivity a = openFreedomToEdit();
        click(a, "Import tattoo");
        waitFor(() -> text(a, "Lettering") != null && text(a, "Local") != null);
        waitFor(() -> count(page(a, -200)) == 2);

        click(a, "Flowers");
        // Flowers is classify id 101: the first load gives 20 items, and loading more brings the
        // total to 23.
        waitFor(() -> count(page(a, 101)) == 20);
        page(a, 101).getMDatabind().refreshLayout.autoLoadMore();
        waitFor(() -> count(page(a, 101)) == 23);

        // The first Flowers item is T101-01; choosing it adds one picture label and stores its PNG
        // under tattoo_library.
        page(a, 101).getMDatabind().rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> pictureLabels(a) == 1);
        assertTrue(new File(app.getExternalFilesDir("tattoo_library"), "T101-01.png").isFile());
    }

    @Test
    public void aTattooThatCannotBeDownloadedIsReportedAndNotAdded() throws Exception {
        // The test expects this entry's download to fail, giving a toast, no picture label and no
        // file left behind.
        js.cachedMaterials = new JSONArray().put(material("gone"));
        FreedomToEditActivity a = openFreedomToEdit();
        click(a, "Import tattoo");
        waitFor(() -> count(page(a, -200)) == 1);
        page(a, -200).getMDatabind().rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> app.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, pictureLabels(a));
        assertFalse(new File(app.getExternalFilesDir("tattoo_library"), "gone.png").exists());
    }

    @Test
    public void withTheServerStoppedTheTattooAndFontTabsStayEmpty() throws Exception {
        // With the server stopped, the classify list gets no groups and the font tab row stays
        // empty. idle gives the failed requests time to come back first.
        RestServer.stop();
        FreedomToEditActivity a = openFreedomToEdit();
        click(a, "Import tattoo");
        idle();
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.rv_classify)).getChildCount());
        click(a, "iv_dismiss");
        click(a, "Art text");
        click(a, "font_btn");
        idle();
        assertEquals(0, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_operation)).getChildAt(0)).getChildCount());
    }

    private static JSONObject material(String code) throws Exception {
        String url = RestServer.baseUrl() + "files/materials/" + code + ".png";
        // Width and heigh are both 120. groupId -200 places the entry on the page the tests read
        // as Local, and the same URL serves as both full image and preview.
        return new JSONObject().put("code", code).put("width", 120).put("heigh", 120).put("groupId", -200)
                .put("name", code).put("url", url).put("url_preview", url);
    }

    private FreedomToEditActivity openFreedomToEdit() throws Exception {
        // The route starts FreedomToEditActivity; that started intent is taken from the
        // application shadow and built through to resume.
        js.call("RouteModule.freedomToEdit", "[]");
        FreedomToEditActivity a = Robolectric.buildActivity(FreedomToEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    /**
     * Returns the resumed tattoo page whose view model has the given classify id, or null while
     * there is none. count then gives -1, so waitFor keeps polling instead of failing.
     */
    private static TattooLibraryFragment page(FreedomToEditActivity a, int classifyId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TattooLibraryFragment && f.isResumed()
                    && ((TattooLibraryFragment) f).getMViewModel().getClassifyId() == classifyId) return (TattooLibraryFragment) f;
        }
        return null;
    }

    private static List<FontTattooMaterials> fonts(FreedomToEditActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fonts shown are the data of the resumed FontLibraryFragment's view model; null
            // if none is resumed.
            if (f instanceof FontLibraryFragment && f.isResumed()) return ((FontLibraryFragment) f).getMViewModel().getData();
        }
        return null;
    }

    private static int count(TattooLibraryFragment page) {
        return page == null ? -1 : page.getAdapter().getItemCount();
    }

    private static List<LabelBaseControlView<?>> labels(FreedomToEditActivity a) {
        List<LabelBaseControlView<?>> labels = new ArrayList<>();
        // Only LabelBaseControlView children count as labels; any other child of the label
        // container is skipped.
        ViewGroup board = a.getMDatabind().layoutDrawingBoard.getLabelContainers();
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof LabelBaseControlView) labels.add((LabelBaseControlView<?>) board.getChildAt(i));
        }
        return labels;
    }

    private static int pictureLabels(FreedomToEditActivity a) {
        return (int) labels(a).stream().filter(l -> l instanceof PictureLabelView).count();
    }

    private static TextLabelAttributeBean textLabel(FreedomToEditActivity a) {
        // Reads the first label's ext as text attributes, so it relies on the text label made by
        // Art text being first.
        return (TextLabelAttributeBean) labels(a).get(0).getLabelAttribute().getExt();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper's clock 20 ms and runs due tasks, then checks done. It
        // fails after 20 s of wall time and sleeps 5 ms between rounds so background threads make
        // progress.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    private static void idle() throws InterruptedException {
        // Waits for no condition: ten rounds of 200 ms looper time and 50 ms sleep cover about 2 s
        // of posted delays and half a second of background work.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private static TextView text(Activity a, String text) {
        // Looks for an exact text match across the whole window; callers treat null as not shown.
        return (TextView) find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static void click(Activity a, String textOrId) throws InterruptedException {
        clickable(a, textOrId).performClick();
        idle();
    }

    private static View clickable(Activity a, String textOrId) {
        // Matches either exact text or the view's id name from idName, then climbs to the first
        // clickable ancestor, because the matched label may sit inside a clickable row.
        View v = find(a.getWindow().getDecorView(), x -> x instanceof TextView && textOrId.contentEquals(((TextView) x).getText())
                || x.getId() != View.NO_ID && textOrId.equals(idName(x)));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
