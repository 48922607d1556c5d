/*
 * These Robolectric tests drive the single-image printing screen through the same calls the JS
 * side makes. A JsHost invokes native modules by name, and a picker result is handed straight to
 * the selector's callback. Each started activity is then built from the intent Robolectric
 * recorded. Each test gets a fresh app, JS host, launcher activity and sample photo from startApp,
 * and the JS host is closed afterwards. Helpers find views by text or id name, step the paused
 * main looper while background work catches up, and take started intents from the application's
 * queue in order. The tests check labels on the drawing board, board bitmaps, media store rows,
 * toasts and the extras passed to the next screens.
 */
package com.fentevia.tattoogo;

import static com.fentevia.tattoogo.AppStart.find;
import static com.fentevia.tattoogo.AppStart.idName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.ReadableMap;
import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.adapter.TattooLibraryMaterialAdapter;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.ui.activity.FreedomToEditActivity;
import com.fentevia.tattoogo.ui.activity.LineArtActivity;
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity;
import com.fentevia.tattoogo.ui.activity.SingleImagePrintingActivity;
import com.fentevia.tattoogo.ui.activity.TattooPreviewActivity;
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Single-image printing (J12), reopening it (J12b) and library materials from JS (J24). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleImagePrintingTest {
    /**
     * The test application, used for files, permissions, the content resolver and the record of
     * started activities.
     */
    private Application app;
    /**
     * Calls native modules as "Module.method" with a JSON array of arguments; tests read the
     * drafts it saved and set saveError to make a save fail.
     */
    private JsHost js;
    /**
     * The launcher activity, built before RouteModule.startInit is called.
     */
    private MainActivity main;
    /**
     * The 300×200 sample image that pickAndOpen puts on the paper.
     */
    private File photo;

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Providers and the local REST server start before the JS host and activities that use
        // them; the material tests build their URLs from RestServer.baseUrl().
        AppStart.startProviders(app);
        RestServer.start();
        js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the launcher activity through create, start and resume before the JS init
        // call that follows.
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        js.call("RouteModule.startInit", "[]");
        // Both permissions are granted up front so the picker and camera paths pass their
        // permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // a photo: white with a grey box in the middle
        photo = new File(app.getExternalFilesDir("Sandbox"), "photo.png");
        // The 300:200 size is a 3:2 ratio, which the first test's height check (paper width / 1.5)
        // depends on.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The clip limits the next fill to the 100×100 square from (100,50) to (200,150), so the
        // image has an edge and is not plain white.
        canvas.clipRect(100, 50, 200, 150);
        canvas.drawColor(Color.rgb(110, 110, 110));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument has no effect on the written pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker ignores a second call within 600 ms of the (per-test reset) clock
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver is null. Long.MIN_VALUE / 2 keeps "now minus last"
        // very large but free of overflow; with a clock near 0 the difference is about 4.6e18, far
        // above 600 ms. Long.MIN_VALUE itself would overflow to a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void close() {
        // Releases the host made in startApp; the next test builds its own.
        js.close();
    }

    @Test
    public void singleImagePrintingShowsThePhotoOnThePaperEditsItThenDownloadsAndPrints() throws Exception {
        SingleImagePrintingActivity single = pickAndOpen();
        LabelAttributeBean<?> label = label(single);
        PictureLabelAttributeBean picture = (PictureLabelAttributeBean) label.getExt();
        // The picture keeps the path the picker supplied, not a copy.
        assertEquals(photo.getPath(), picture.getOriginalPath());
        float paperW = single.getMDatabind().layoutDrawingBoard.getCanvasView().getCanvasBgBean().getWidthPX();
        assertEquals((int) paperW, label.getWidth()); // a 3:2 photo fills the paper's width
        // The tolerance of 1 covers rounding: a paper 601 px wide gives 400.67, truncated to 400.
        assertEquals((int) (paperW / 1.5f), label.getHeight(), 1);
        // A board of zero height would render nothing, and the bitmap comparisons below would be
        // meaningless.
        assertTrue("the board has room above the tool bar", single.getMDatabind().layoutDrawingBoard.getHeight() > 0);
        // Snapshots are taken after each edit so that every sameAs check compares one step with
        // the step before it.
        Bitmap shown = board(single);

        // line art: the line art screen opens on the photo and its result replaces what is shown
        click(single, "view_line_art");
        // Robolectric only records the started activity, so the line art screen is built by hand
        // from the recorded intent.
        Intent open = shadowOf(single).getNextStartedActivityForResult().intent;
        assertEquals(photo.getPath(), open.getStringExtra("path"));
        LineArtActivity lineArt = Robolectric.buildActivity(LineArtActivity.class, open).setup().get();
        // The line art view model fills the picture path once its processing finishes; until then
        // the confirm button has no result to return.
        waitFor(() -> !lineArt.getMViewModel().getPicturePath().get().isEmpty());
        lineArt.getMDatabind().headerTitle.getBinding().ivConfirm.performClick();
        // The line art screen's result intent is handed back to the single-image screen as its
        // activity result for the request it started.
        shadowOf(single).receiveResult(open, Activity.RESULT_OK, shadowOf(lineArt).getResultIntent());
        idle();
        // After a line art result the picture is no longer in original-image mode, and the line
        // art file must exist on disk.
        assertFalse(picture.isOriginalImageMode());
        assertTrue(new File(picture.getLineArtPath()).isFile());
        Bitmap lined = board(single);
        assertFalse(lined.sameAs(shown));

        click(single, "view_rotate");
        click(single, "view_clockwis_rotation");
        // A single clockwise step gives exactly 90 degrees, so no tolerance is needed.
        assertEquals(90f, label.getRotationAngle(), 0f);
        Bitmap rotated = board(single);
        assertFalse(rotated.sameAs(lined));

        click(single, "iv_hide");
        click(single, "view_adjust");
        // Dragging to 90% of the slider's width only needs to push brightness above zero; the
        // exact value is not checked.
        drag(single.getMDatabind().layoutAdjust.getBinding().seekBarBrightness, 0.9f);
        idle();
        assertTrue("brightness " + picture.getBrightness(), picture.getBrightness() > 0);
        assertFalse(board(single).sameAs(rotated));

        click(single, "iv_download");
        assertEquals(app.getString(R.string.downloaded_system_album), ShadowToast.getTextOfLatestToast());
        Bitmap saved;
        // Each test starts with an empty media store, so the first row is the image just
        // downloaded.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(c.getColumnIndexOrThrow("_id")));
            saved = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        }
        // The saved image is as wide as the paper: the first paper parameter converted from
        // millimetres to pixels.
        assertEquals((int) UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getFirst()), saved.getWidth());
        assertFalse(blank(saved));

        click(single, "iv_print_preview");
        Intent preview = next(PrintPreviewActivity.class);
        // The first preview page is compared pixel for pixel with the downloaded image, so
        // printing and download render the same picture.
        Bitmap printed = BitmapFactory.decodeFile(((List<?>) preview.getSerializableExtra("previewPathList")).get(0).toString());
        assertTrue(printed.sameAs(saved));
    }

    @Test
    public void replaceAndAddTattooPutANewPictureOnThePaperAndTattooPreviewTakesItOntoABodyPhoto() throws Exception {
        SingleImagePrintingActivity single = pickAndOpen();
        File other = new File(app.getExternalFilesDir("Sandbox"), "other.png");
        // A 100×400 picture is taller than the paper's shape, so it is scaled to fill the height
        // instead of the width.
        Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(other));
        // Focus is cleared and the looper idled before each tool click here, so each click starts
        // from an unfocused board.
        single.getMDatabind().layoutDrawingBoard.clearAllLabelFocus(null, true);
        idle();
        click(single, "view_replace_image");
        LocalMedia media = LocalMedia.generateLocalMedia(other.getPath(), "image/png");
        media.setWidth(100);
        media.setHeight(400);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The list goes to the selector's result listener, the callback the picker library calls
        // after a choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        idle();
        LabelAttributeBean<?> replaced = label(single);
        assertEquals(other.getPath(), ((PictureLabelAttributeBean) replaced.getExt()).getOriginalPath());
        float paperH = single.getMDatabind().layoutDrawingBoard.getCanvasView().getCanvasBgBean().getHeightPX();
        // With a 1:4 picture the height limits the scale, so the label matches the paper's height.
        assertEquals((int) paperH, replaced.getHeight()); // a tall picture fills the paper's height

        single.getMDatabind().layoutDrawingBoard.clearAllLabelFocus(null, true);
        idle();
        click(single, "view_add_tattoo");
        // The library's category tabs load asynchronously; the "Flowers" tab is clicked only once
        // its text appears.
        waitFor(() -> find(single.getWindow().getDecorView(), v -> v instanceof TextView && "Flowers".contentEquals(((TextView) v).getText())) != null);
        click(single, "Flowers");
        RecyclerView[] materials = new RecyclerView[1];
        // The one-element array lets the lambda hand the found grid out; a lambda cannot assign a
        // local variable.
        waitFor(() -> (materials[0] = materials(single.getTattooLibraryPopup())) != null);
        materials[0].getChildAt(0).performClick();
        // The material replaces the picture once it has been downloaded into a tattoo_library
        // folder, which its path then shows.
        waitFor(() -> ((PictureLabelAttributeBean) label(single).getExt()).getOriginalPath().contains("/tattoo_library/"));

        // tattoo preview: a photo of the body, cropped, becomes the background of the design on the paper
        idle();
        single.getMDatabind().layoutDrawingBoard.clearAllLabelFocus(null, true);
        idle();
        click(single, "view_tattoo_preview");
        // The same 100×400 pick serves as the body photo; the screen then asks for a crop.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Intent crop = shadowOf(single).getNextStartedActivityForResult().intent;
        assertEquals(other.getPath(), crop.getStringExtra("path"));
        // The crop result carries the path and pixel size of the cropped body photo.
        shadowOf(single).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("cropPath", other.getPath()).putExtra("cropWidth", 100).putExtra("cropHeight", 400));
        Intent preview = next(TattooPreviewActivity.class);
        assertEquals(other.getPath(), preview.getStringExtra("backgroundPath"));
        // The label JSON handed to the preview screen holds the library material's path.
        assertTrue(preview.getStringExtra("labelJson").contains("tattoo_library"));
    }

    @Test
    public void aCropKeepsTheWidthAndTakesTheCropsShapeAndErasingEverythingRemovesThePicture() throws Exception {
        SingleImagePrintingActivity single = pickAndOpen();
        int width = label(single).getWidth();
        click(single, "view_cropping");
        Intent crop = shadowOf(single).getNextStartedActivityForResult().intent;
        // A cropWidth of 0 makes the screen show crop_wh_error, and the label stays as it was.
        shadowOf(single).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("cropPath", photo.getPath()).putExtra("cropWidth", 0));
        assertEquals(app.getString(R.string.crop_wh_error), ShadowToast.getTextOfLatestToast());
        click(single, "view_cropping");
        crop = shadowOf(single).getNextStartedActivityForResult().intent;
        // The cropped file need not exist; only its path and its 200×100 size are used for the
        // label.
        shadowOf(single).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("cropPath", "cropped.png").putExtra("cropWidth", 200).putExtra("cropHeight", 100));
        idle();
        LabelAttributeBean<?> cropped = label(single);
        assertEquals("cropped.png", ((PictureLabelAttributeBean) cropped.getExt()).getOriginalPath());
        assertEquals(width, cropped.getWidth());
        // Height comes from width × 100 / 200: a label 600 wide becomes 300 high.
        assertEquals(width / 2, cropped.getHeight());

        click(single, "view_erase");
        Intent erase = shadowOf(single).getNextStartedActivityForResult().intent;
        // An erase result of -1 by -1 marks the picture as fully erased, so the label is removed
        // and the count drops to 0.
        shadowOf(single).receiveResult(erase, Activity.RESULT_OK, new Intent().putExtra("erasureSaveWidth", -1).putExtra("erasureSaveHeight", -1));
        idle();
        assertEquals(0, single.getMViewModel().getLabelCount().get());
    }

    @Test
    public void aSavedSingleImageGoesToJsAndSingleImagePrintingWithDataRestoresIt() throws Exception {
        // Logged in, a save goes straight to JS without the reminder dialog that the next test
        // meets.
        js.call("XYBridgeModule.loginStatus", "[true]");
        SingleImagePrintingActivity single = pickAndOpen();
        click(single, "view_rotate");
        click(single, "view_clockwis_rotation");
        click(single, "iv_hide");
        click(single, "view_adjust");
        drag(single.getMDatabind().layoutAdjust.getBinding().seekBarBrightness, 0.9f);
        idle();
        click(single, "iv_print_save");
        assertEquals(app.getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());
        // Each recorded save holds the call's arguments; the first argument is the draft map.
        ReadableMap draft = js.savedDrafts.get(0).getMap(0);
        assertEquals("SingleImage", draft.getString("funType"));
        assertEquals("Drafts", draft.getString("dataType"));
        // previewUrl is a URI whose path must point to a written preview file.
        assertTrue(new File(Uri.parse(draft.getString("previewUrl")).getPath()).isFile());
        // After a successful save the screen keeps the id "1", so later saves refer to that draft.
        assertEquals("1", single.getMViewModel().getId());

        // This rebuilds the argument JS would send: the draft's data string parsed back into an
        // array, with a numeric id.
        JSONObject map = new JSONObject().put("dataType", "Drafts").put("id", 1).put("data", new JSONArray(draft.getString("data")));
        js.call("RouteModule.singleImagePrintingWithData", new JSONArray().put(map).toString());
        // next() skips any other activities started on the way.
        SingleImagePrintingActivity reopened = Robolectric.buildActivity(SingleImagePrintingActivity.class, next(SingleImagePrintingActivity.class)).setup().get();
        waitFor(() -> reopened.getMViewModel().getLabelCount().get() == 1);
        idle();
        // The first screen is still live, so its label can be compared directly with the restored
        // one.
        LabelAttributeBean<?> before = label(single), after = label(reopened);
        assertEquals(photo.getPath(), ((PictureLabelAttributeBean) after.getExt()).getOriginalPath());
        assertEquals(90f, after.getRotationAngle(), 0f);
        int brightness = ((PictureLabelAttributeBean) before.getExt()).getBrightness();
        assertTrue(brightness > 0);
        assertEquals(brightness, ((PictureLabelAttributeBean) after.getExt()).getBrightness());
        // Sizes and positions go through JSON as floats, so they are compared within 1 px.
        assertEquals(before.getWidth(), after.getWidth(), 1);
        assertEquals(before.getHeight(), after.getHeight(), 1);
        assertEquals(before.getTranslationX(), after.getTranslationX(), 1);
        assertEquals(before.getTranslationY(), after.getTranslationY(), 1);
        assertEquals("1", reopened.getMViewModel().getId());
        click(reopened, "iv_print_save");
        // The reopened screen saves under the same id rather than creating a new draft.
        assertEquals("1", js.savedDrafts.get(1).getMap(0).getString("id"));

        // the picture's path as the JS picker gives it, with the file scheme
        JSONArray data = new JSONArray(draft.getString("data"));
        // The JS picker's form of the path, with the file scheme and no id, must still load the
        // picture.
        data.getJSONObject(0).put("originalPath", "file://" + photo.getPath());
        js.call("RouteModule.singleImagePrintingWithData", new JSONArray().put(new JSONObject().put("dataType", "Drafts").put("data", data)).toString());
        SingleImagePrintingActivity fromUri = Robolectric.buildActivity(SingleImagePrintingActivity.class, next(SingleImagePrintingActivity.class)).setup().get();
        waitFor(() -> fromUri.getMViewModel().getLabelCount().get() == 1);
    }

    @Test
    public void notLoggedInSaveRemindsFirstAndAJsErrorShowsTheSaveFailed() throws Exception {
        js.call("XYBridgeModule.loginStatus", "[false]");
        SingleImagePrintingActivity single = pickAndOpen();
        click(single, "iv_print_save");
        // The reminder comes before any call to JS, so nothing has been saved yet.
        assertTrue(js.savedDrafts.isEmpty());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        // The host will fail the next save with this message.
        js.saveError = "storage full";
        reminder.findViewById(R.id.layout_dont_remind).performClick();
        reminder.findViewById(R.id.button_continue_save).performClick();
        idle();
        assertEquals(app.getString(R.string.toast_save_faile), ShadowToast.getTextOfLatestToast());
        assertTrue(new DontRemindLoginSaveSP().getDontRemind());
        // The id stays empty because the save never succeeded.
        assertEquals("", single.getMViewModel().getId());
    }

    @Test
    public void materialsFromJsGoToTheGalleryThePrintPreviewAndTheEditor() throws Exception {
        String url = RestServer.baseUrl() + "files/materials/T101-01.png";
        // The same file the server serves is decoded from the stubs folder, relative to the
        // working directory, to know the material's width.
        Bitmap material = BitmapFactory.decodeFile("stubs/com/fentevia/server/data/files/materials/T101-01.png");
        js.call("MaterialModule.doDownload", new JSONArray().put(url).toString());
        // The download runs in the background, so the test waits for its toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.downloaded_system_album), ShadowToast.getTextOfLatestToast());
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }

        js.call("MaterialModule.doPrint", new JSONArray().put(url).toString());
        // doPrint starts the preview only after background work, so the queue is polled; next()
        // would check only once.
        Intent preview = waitForStart(PrintPreviewActivity.class);
        Bitmap page = BitmapFactory.decodeFile(((List<?>) preview.getSerializableExtra("previewPathList")).get(0).toString());
        assertEquals((int) UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getFirst()), page.getWidth());
        // The page is a white paper-width image with the material drawn on it: its corner is white
        // but the page is not all white.
        assertEquals(Color.WHITE, page.getPixel(0, 0));
        assertFalse(blank(page));

        js.call("MaterialModule.doEdit", new JSONArray().put(url).toString());
        Intent edit = next(FreedomToEditActivity.class);
        // The editor receives the downloaded material with its real width, stored under
        // tattoo_library.
        LocalMedia media = (LocalMedia) edit.getParcelableArrayListExtra("localMedias").get(0);
        assertEquals(material.getWidth(), media.getWidth());
        assertTrue(media.getPath().endsWith("tattoo_library/T101-01.png"));
    }

    @Test
    public void aMaterialThatCannotBeDownloadedShowsTheDownloadFailure() throws Exception {
        js.call("MaterialModule.doEdit", new JSONArray().put(RestServer.baseUrl() + "files/materials/none.png").toString());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        // nextName may return null; only the editor activity must not be next.
        assertNotEquals(FreedomToEditActivity.class.getName(), nextName());
    }

    /**
     * Calls the JS route that opens the picker, delivers the sample photo as the pick and builds
     * the single-image screen from the intent it started. The DoubleUtils reset in startApp keeps
     * the picker from ignoring the route call.
     */
    private SingleImagePrintingActivity pickAndOpen() throws Exception {
        js.call("RouteModule.singleImagePrinting", "[]");
        idle();
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        media.setRealPath(photo.getPath());
        // These sizes match the 300×200 file; the screen's fitting uses them.
        media.setWidth(300);
        media.setHeight(200);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        SingleImagePrintingActivity single = Robolectric.buildActivity(SingleImagePrintingActivity.class,
                next(SingleImagePrintingActivity.class)).setup().get();
        idle();
        return single;
    }

    /** The material grid of the library's shown tab, once it has items. */
    private static RecyclerView materials(View v) {
        // The grid matches only once it has at least one child, so waitFor keeps polling until
        // items are bound. The search is depth-first and returns the first match.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof TattooLibraryMaterialAdapter && ((RecyclerView) v).getChildCount() > 0) {
            return (RecyclerView) v;
        }
        // The instanceof check in the loop condition ends the loop for views that are not groups,
        // before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = materials(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static LabelAttributeBean<?> label(SingleImagePrintingActivity single) {
        List<LabelAttributeBean<?>> labels = new ArrayList<>();
        // The board returns an untyped list, so each entry is cast. The assertion makes every
        // caller fail unless the paper holds exactly one label.
        for (Object l : single.getMDatabind().layoutDrawingBoard.getAllLabelAttribute()) labels.add((LabelAttributeBean<?>) l);
        assertEquals(1, labels.size());
        return labels.get(0);
    }

    private static boolean blank(Bitmap bitmap) {
        // The white copy shares size and config, so sameAs is true only when every pixel of the
        // input is white.
        Bitmap white = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        white.eraseColor(Color.WHITE);
        return white.sameAs(bitmap);
    }

    private static Bitmap board(SingleImagePrintingActivity single) {
        // Renders the board's current labels into a new bitmap for pixel comparison.
        return single.getMDatabind().layoutDrawingBoard.getDrawingBoardBitmap(false);
    }

    private Intent next(Class<?> activity) {
        Intent intent;
        // Started intents are consumed in order, and those for other activities are dropped, so a
        // later call cannot return them.
        do intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !activity.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(activity.getSimpleName() + " not started", intent);
        return intent;
    }

    private String nextName() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Looks only at the very next started intent; null means none was started or it had no
        // component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private Intent waitForStart(Class<?> activity) throws InterruptedException {
        List<Intent> seen = new ArrayList<>();
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Intents for other activities are consumed and dropped while polling.
            if (i != null && activity.getName().equals(i.getComponent().getClassName())) seen.add(i);
            return !seen.isEmpty();
        });
        return seen.get(0);
    }

    /** Lets the main looper's clock and the app's background work run until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each advancing the looper clock 20 ms and sleeping 10 ms of real time
        // so background threads can progress: at most 10 s of looper time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a last-round success still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void idle() throws InterruptedException {
        // Ten rounds advance the looper 5 s in total and sleep at least 0.5 s of real time, long
        // enough for animations, delayed posts and short background jobs.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /** A finger drag across the slider from its start by `by` times its width. */
    private static void drag(View v, float by) {
        // All three events share down time t and the vertical centre. The drag starts 1 px in from
        // the left edge; with by = 0.9 on a 500 px slider it ends at x = 451.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 1 + by * v.getWidth(), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1 + by * v.getWidth(), y, 0));
    }

    private static void click(Activity activity, String textOrId) throws InterruptedException {
        // A view matches on its exact text, or on its resource id name when it has a positive id.
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && textOrId.contentEquals(((TextView) v).getText())
                || v.getId() > 0 && textOrId.equals(idName(v)));
        assertNotNull("no " + textOrId, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // A matched label inside a clickable layout cannot take the click, so the loop above
        // climbed to the nearest clickable ancestor. The idle afterwards lets the click's posted
        // work finish.
        view.performClick();
        idle();
    }
}
