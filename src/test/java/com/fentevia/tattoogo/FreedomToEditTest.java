/*
 * Robolectric tests that drive the free-edit editor end to end, with JsHost standing in for the JS
 * side. Each test starts the providers and MainActivity, sends a route call through JsHost, and
 * then builds FreedomToEditActivity from the intent that call started. Helpers find views by their
 * text or id name, synthesize one- and two-finger touches, and pump the main looper with short
 * real sleeps so background work can post back. Saves are observed in two ways: through
 * js.savedDrafts, and by counting the "callJSFunction" events in DeviceEventRegistry. Every
 * activity a test builds is kept in screens so that teardown can destroy it.
 */
package com.fentevia.tattoogo;

import static com.fentevia.tattoogo.AppStart.find;
import static com.fentevia.tattoogo.AppStart.idName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventRegistry;
import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.manager.DeviceManager;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.ui.activity.FreedomToEditActivity;
import com.fentevia.tattoogo.ui.activity.LoginActivity;
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity;
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP;
import com.fentevia.tattoogo.util.LoginStatusSP;
import com.fentevia.tattoogo.util.SharePreferences;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;
import com.fentevia.tattoogo.widget.drawingboard.label.PictureLabelView;
import com.fentevia.tattoogo.widget.drawingboard.label.TextLabelView;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import kotlin.Pair;
import kotlin.Unit;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Free edit (J09), reopening a design (J10), saving to JS (J29) and login before saving (J30). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreedomToEditTest {
    private Application app;
    private JsHost js;
    /**
     * Black PNGs in the app's files directory, 300x200 and 200x400 px; design() alternates between
     * them, starting with imageA.
     */
    private File imageA, imageB;
    /**
     * Every activity controller a test builds, so close() can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        SharePreferences.Companion.clear(); // its file stays open across tests
        // jsCalls() counts every emitted event since this point, so events left over from an
        // earlier test would shift save()'s baseline.
        DeviceEventRegistry.clearEmittedEvents();
        AppStart.startProviders(app);
        js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Runs the JS start-up route before any test routes to the editor.
        js.call("RouteModule.startInit", "[]");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        imageA = png("a.png", 300, 200);
        imageB = png("b.png", 200, 400);
        // the picker ignores a second call within 600 ms of the (per-test reset) clock
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last click far in the past; with Long.MIN_VALUE itself,
        // any positive clock minus it would overflow a long.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void close() {
        // Stops answering JS calls before the screens are torn down.
        js.close();
        // the editor observes print completion forever until it is destroyed
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    @Test
    public void freedomToEditAddsMovesRotatesDeletesLabelsThenDownloadsAndPrints() throws Exception {
        // Selects paper 3; the editor's canvas must then match that paper's size in millimetres,
        // as read back from PaperManager.
        js.call("ConstantModule.setPaper", "[3]");
        FreedomToEditActivity editor = open("RouteModule.freedomToEdit", "[]");
        Pair<Float, Float> paper = PaperManager.INSTANCE.getPaperParameter();
        assertEquals(paper.getFirst(), editor.getMDatabind().layoutDrawingBoard.getCanvasView().getCanvasBgBean().getWidthMM(), 0f);
        assertEquals(paper.getSecond(), editor.getMDatabind().layoutDrawingBoard.getCanvasView().getCanvasBgBean().getHeightMM(), 0f);

        // "Art text" adds a text label with an EditText; tapOutside clears focus so the typed
        // "Hello" ends up in the label's attribute.
        click(editor, "Art text");
        ((EditText) find(editor.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Hello");
        tapOutside(editor);
        click(editor, "Add image");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media(imageA, 300, 200));
        picked.add(media(imageB, 200, 400));
        // Feeds the picker's result listener directly with two pictures instead of driving the
        // picker screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        idle();
        assertEquals("Hello", ((TextLabelAttributeBean) labels(editor, TextLabelView.class).get(0).getLabelAttribute().getExt()).getText());
        List<LabelBaseControlView<?>> pictures = labels(editor, PictureLabelView.class);
        assertEquals(2, pictures.size());

        LabelBaseControlView<?> first = pictures.get(0);
        float x = first.getLabelAttribute().getTranslationX();
        View content = first.getContentViewGroup();
        // Drags the first picture 30 px to the right (x 10 to 40, y unchanged), so its
        // translationX must grow by exactly 30.
        touch(content, MotionEvent.ACTION_DOWN, 10, 10);
        touch(content, MotionEvent.ACTION_MOVE, 40, 10);
        touch(content, MotionEvent.ACTION_UP, 40, 10);
        idle();
        assertEquals(x + 30, first.getLabelAttribute().getTranslationX(), 0.01f);
        // Opens the rotate panel and turns clockwise once, which gives 90 degrees on both the view
        // and the stored attribute.
        click(editor, "view_rotate");
        click(editor, "view_clockwis_rotation");
        assertEquals(90f, first.getRotation(), 0f);
        assertEquals(90f, first.getLabelAttribute().getRotationAngle(), 0f);
        // two fingers on the label turn three steps of 3 degrees clockwise
        View board = editor.getMDatabind().layoutDrawingBoard.getLabelContainers();
        android.graphics.Rect hit = new android.graphics.Rect();
        first.getHitRect(hit);
        // r is a quarter of the label's smaller side, so both fingers, placed r either side of the
        // centre, land on the label.
        float cx = hit.exactCenterX(), cy = hit.exactCenterY(), r = Math.min(hit.width(), hit.height()) / 4f;
        touch(board, MotionEvent.ACTION_DOWN, cx - r, cy);
        // Step 0 puts the second finger (pointer index 1) down on a horizontal line; steps 1 to 3
        // turn the finger pair to 3, 6 and 9 degrees, which adds 9 to the earlier 90.
        for (int step = 0; step <= 3; step++) {
            double a = Math.toRadians(3 * step);
            twoFingers(board, step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE,
                    cx - r * (float) Math.cos(a), cy - r * (float) Math.sin(a), cx + r * (float) Math.cos(a), cy + r * (float) Math.sin(a));
        }
        twoFingers(board, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - r, cy, cx + r, cy);
        touch(board, MotionEvent.ACTION_UP, cx - r, cy);
        // 90 from the button plus 9 from the gesture gives 99.
        assertEquals(99f, first.getLabelAttribute().getRotationAngle(), 0.01f);
        assertEquals(99f, first.getRotation(), 0.01f);
        // The delete handle is triggered by an ACTION_UP touch rather than performClick; one of
        // the two pictures is left afterwards.
        touch(first.findViewById(R.id.iv_del), MotionEvent.ACTION_UP, 0, 0);
        idle();
        assertEquals(1, labels(editor, PictureLabelView.class).size());

        click(editor, "iv_download");
        // Downloading finishes asynchronously; the toast is the signal that the image reached the
        // media store.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.downloaded_system_album), ShadowToast.getTextOfLatestToast());
        Bitmap saved;
        // Reads back the first media-store row; it must be the downloaded design at the paper's
        // size in pixels, truncated by the int cast.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(c.getColumnIndexOrThrow("_id")));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                saved = BitmapFactory.decodeStream(in);
            }
        }
        assertEquals((int) UnitManager.INSTANCE.mm2px(paper.getFirst()), saved.getWidth());
        assertEquals((int) UnitManager.INSTANCE.mm2px(paper.getSecond()), saved.getHeight());

        Intent preview = printPreview(editor);
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The first entry of previewPathList is a file path; printing must render the same pixels
        // as the download.
        Bitmap printed = BitmapFactory.decodeFile(((List<?>) preview.getSerializableExtra("previewPathList")).get(0).toString());
        assertTrue(printed.sameAs(saved));
    }

    @Test
    public void freedomToEditWithDataRestoresTheLabelsAndSavingGivesTheSameDesignBack() throws Exception {
        // With "don't remind" set, saving while logged out goes ahead without the login reminder
        // dialog.
        new DontRemindLoginSaveSP().setDontRemind(true);
        // One text label followed by two pictures; the first picture is a.png at 90 degrees.
        JSONArray design = design(2);
        FreedomToEditActivity editor = openWithData("Drafts", "5", design);
        List<LabelBaseControlView<?>> texts = labels(editor, TextLabelView.class);
        List<LabelBaseControlView<?>> pictures = labels(editor, PictureLabelView.class);
        assertEquals(1, texts.size());
        assertEquals(2, pictures.size());
        TextLabelAttributeBean text = (TextLabelAttributeBean) texts.get(0).getLabelAttribute().getExt();
        assertEquals("Hello", text.getText());
        assertTrue(text.isBold());
        PictureLabelAttributeBean picture = (PictureLabelAttributeBean) pictures.get(0).getLabelAttribute().getExt();
        assertEquals(imageA.getPath(), picture.getOriginalPath());
        assertEquals(90f, pictures.get(0).getRotation(), 0f);

        save(editor, 1);
        // The first JS save call's first argument is the draft; its id keeps the "5" the editor
        // was opened with.
        JSONObject sent = new JSONObject(js.savedDrafts.get(0).getMap(0).toString());
        assertEquals("5", sent.getString("id"));
        JSONArray back = new JSONArray(sent.getString("data"));
        assertEquals(design.length(), back.length());
        // Each key sent in must come back: numeric strings are compared as numbers within 0.5 (for
        // example "10.0" against 10.3), and everything else is compared as strings. Keys that
        // exist only in the output are not checked.
        for (int i = 0; i < design.length(); i++) {
            JSONObject in = design.getJSONObject(i), out = back.getJSONObject(i);
            for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.equals("height") && in.getInt("elementType") == 1) continue; // a text label's height follows its text
                Object expected = in.get(key);
                if (expected instanceof String && ((String) expected).matches("-?[0-9.]+")) {
                    assertEquals(key, Double.parseDouble((String) expected), out.getDouble(key), 0.5);
                } else {
                    assertEquals(key, String.valueOf(expected), out.getString(key));
                }
            }
        }
    }

    @Test
    public void freedomToEditWithDataWhenLoggedInFetchesNetworkImagesAndFonts() throws Exception {
        // Starts a local REST server and gets its base URL, which the design's font and image URLs
        // are built from.
        String server = RestServer.start();
        js.call("XYBridgeModule.loginStatus", "[true]");
        // the first picture is on the server, the second a local file
        JSONArray design = design(2);
        // Index 0 is the text label; giving it a font URL makes the editor fetch that font.
        design.getJSONObject(0).put("fontType", "1").put("fontName", "DejaVuSansMono-Oblique")
                .put("fontUrl", server + "files/fonts/DejaVuSansMono-Oblique.ttf");
        design.getJSONObject(1).put("originalPath", server + "files/materials/T101-11.png");
        FreedomToEditActivity editor = openWithData("Drafts", "4", design);
        // Loading is done when both pictures are on the board and the text label's fontType names
        // an existing file, the downloaded font.
        waitFor(() -> labels(editor, PictureLabelView.class).size() == 2
                && new File(((TextLabelAttributeBean) labels(editor, TextLabelView.class).get(0).getLabelAttribute().getExt()).getFontType()).isFile());
        List<String> paths = new ArrayList<>();
        for (LabelBaseControlView<?> label : labels(editor, PictureLabelView.class)) {
            paths.add(((PictureLabelAttributeBean) label.getLabelAttribute().getExt()).getOriginalPath());
        }
        // Removing the local b.png path leaves only the path of the fetched picture, which must
        // decode as an image.
        assertTrue(paths.remove(imageB.getPath()));
        assertNotNull(BitmapFactory.decodeFile(paths.get(0)));
    }

    @Test
    public void saveSendsTheDesignToJsKeepsTheIdAndPrintCompletionSavesHistory() throws Exception {
        // Empty dataType and id: openWithData then puts no id in the map, so the first save has no
        // id to send.
        FreedomToEditActivity editor = openWithData("", "", design(1));
        js.call("XYBridgeModule.loginStatus", "[true]");
        save(editor, 1);
        assertEquals(app.getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());
        ReadableMap draft = js.savedDrafts.get(0).getMap(0);
        assertEquals("FreeEdit", draft.getString("funType"));
        assertEquals("Drafts", draft.getString("dataType"));
        assertEquals(PaperManager.INSTANCE.getCurPaperName(), draft.getString("paperName"));
        assertFalse(draft.hasKey("id"));
        assertTrue(new File(Uri.parse(draft.getString("previewUrl")).getPath()).isFile());
        // Two entries: the text label and the one picture.
        assertEquals(2, new JSONArray(draft.getString("data")).length());
        // After the answered save, the editor holds the id "1" from JS, and the second save sends
        // it.
        assertEquals("1", editor.getMViewModel().getId());

        save(editor, 2);
        assertEquals("1", js.savedDrafts.get(1).getMap(0).getString("id"));

        // Opens the print preview for this design; setting printAllCompleted then makes the editor
        // save a third record.
        screens.add(Robolectric.buildActivity(PrintPreviewActivity.class, printPreview(editor)).setup());
        DeviceManager.INSTANCE.getPrintAllCompleted().setValue(Unit.INSTANCE);
        waitFor(() -> js.savedDrafts.size() >= 3);
        ReadableMap history = js.savedDrafts.get(2).getMap(0);
        assertEquals("History", history.getString("dataType"));
        // The printed copy is saved as History without the draft's id.
        assertFalse(history.hasKey("id"));
    }

    @Test
    public void saveFailsOnAJsErrorOrWhenJsDoesNotAnswerIn30Seconds() throws Exception {
        FreedomToEditActivity editor = openWithData("Drafts", "3", design(1));
        js.call("XYBridgeModule.loginStatus", "[true]");
        js.saveError = "storage full";
        // With saveError set, the JS answer is an error: no draft is recorded, a failure toast
        // appears, and the id stays "3".
        save(editor, 0);
        assertEquals(app.getString(R.string.toast_save_faile), ShadowToast.getTextOfLatestToast());
        assertEquals("3", editor.getMViewModel().getId());

        save(editor, 1);
        ShadowToast.reset();
        // Moves the clock 31 s past the answered save; no failure toast may turn up late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull("an answered save does not time out", ShadowToast.getTextOfLatestToast());

        js.close(); // JS never answers
        int asked = jsCalls();
        // press, not click: click's idle would move the fake clock 5 s, which would throw off the
        // 29 and 31 second checks below.
        press(editor, "iv_print_save");
        // Polls until the save request has actually been emitted, so the timeout is measured from
        // that point.
        while (jsCalls() == asked) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Nothing at 29 s but a failure toast by 31 s: the time-out falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.toast_save_faile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notLoggedInSaveRemindsThenLoginOpensLoginActivityAndLoginClearsTheDraftId() throws Exception {
        FreedomToEditActivity editor = openWithData("Drafts", "7", design(1));
        click(editor, "iv_print_save");
        // While logged out and without "don't remind", saving only shows the reminder and sends
        // nothing to JS.
        assertEquals(0, jsCalls());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        reminder.findViewById(R.id.button_login).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "saveDraft" extra tells LoginActivity which flow it was opened from.
        assertEquals("saveDraft", login.getStringExtra("from"));

        screens.add(Robolectric.buildActivity(LoginActivity.class, login).setup());
        Activity loginActivity = screens.get(screens.size() - 1).get();
        js.call("XYBridgeModule.loginStatus", "[true]");
        // The login success from JS must close the login screen and clear the draft id, so the
        // next save creates a new record.
        js.call("LoginBridgeModule.loginViewControllerLoginSuccess", "[]");
        assertTrue(new LoginStatusSP().isLogin());
        assertTrue(loginActivity.isFinishing());
        assertEquals("", editor.getMViewModel().getId());
        save(editor, 1);
        assertFalse(js.savedDrafts.get(0).getMap(0).hasKey("id"));
    }

    @Test
    public void notLoggedInContinueSaveWithDontRemindSavesAndStopsReminding() throws Exception {
        FreedomToEditActivity editor = openWithData("", "", design(1));
        click(editor, "iv_print_save");
        Dialog reminder = ShadowDialog.getLatestDialog();
        // Ticks "don't remind" before continuing, so the flag is stored along with the save.
        reminder.findViewById(R.id.layout_dont_remind).performClick();
        reminder.findViewById(R.id.button_continue_save).performClick();
        waitFor(() -> js.savedDrafts.size() == 1);
        assertTrue(new DontRemindLoginSaveSP().getDontRemind());

        // Resets the dialog record so that a null latest dialog afterwards proves no reminder was
        // shown.
        ShadowDialog.reset();
        save(editor, 2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void atMostNinePictureLabelsAndNineLabelsForATattoo() throws Exception {
        // design(8) gives eight pictures, one below the cap of nine.
        FreedomToEditActivity editor = openWithData("", "", design(8));
        tapOutside(editor);
        // Importing a tattoo is refused at eight pictures with the cap tip; "Add image" still
        // opens, but allows only one more (9 - 8).
        click(editor, "Import tattoo");
        assertEquals(app.getString(R.string.images_are_capped_tip), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(editor, "Add image");
        assertEquals(1, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);

        LabelBaseControlView<?> picture = labels(editor, PictureLabelView.class).get(0);
        // Copying the first picture reaches nine without a toast; a second copy is refused with
        // the cap tip, and the count stays at nine.
        picture.findViewById(R.id.iv_copy).performClick();
        idle();
        assertEquals(9, labels(editor, PictureLabelView.class).size());
        assertNull(ShadowToast.getTextOfLatestToast());
        picture.findViewById(R.id.iv_copy).performClick();
        idle();
        assertEquals(9, labels(editor, PictureLabelView.class).size());
        assertEquals(app.getString(R.string.images_are_capped_tip), ShadowToast.getTextOfLatestToast());

        tapOutside(editor);
        SelectorConfig before = SelectorProviders.getInstance().getSelectorConfig();
        click(editor, "Add image");
        // At nine pictures "Add image" opens no picker, so the picker's config object stays the
        // same instance.
        assertSame("no picker opened", before, SelectorProviders.getInstance().getSelectorConfig());
    }

    /** A design as JS hands it over: one text label, then pictureCount picture labels alternating a.png and b.png. */
    @Test
    public void aFailedSaveFromTheLeaveDialogKeepsTheEditorOpen() throws Exception {
        FreedomToEditActivity editor = openWithData("Drafts", "3", design(1));
        js.call("XYBridgeModule.loginStatus", "[true]");
        // A down/up touch on the picture selects it, so the back press that follows asks whether
        // to save before leaving.
        View picture = labels(editor, PictureLabelView.class).get(0).getContentViewGroup();
        touch(picture, MotionEvent.ACTION_DOWN, 10, 10);
        touch(picture, MotionEvent.ACTION_UP, 10, 10);
        idle();
        js.saveError = "storage full";
        // With JS answering errors, confirming the leave dialog's save fails, and the editor must
        // not finish.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        waitFor(() -> app.getString(R.string.toast_save_faile).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    /**
     * Numbers go in as strings, apart from elementType. Picture i alternates: even i is a.png
     * (30x20, 90 degrees, flipped in x) and odd i is b.png (20x40). Position is x = 5 + 10i, y =
     * 50 + 5i; for example, i = 2 gives x "25" and y "60".
     */
    private JSONArray design(int pictureCount) throws Exception {
        JSONArray design = new JSONArray().put(new JSONObject()
                .put("elementType", 1).put("rotationAngle", "0.0").put("width", "60.0").put("height", "12.0")
                .put("x", "10.0").put("y", "20.0").put("lockLocation", "false").put("flipX", "false").put("flipY", "false")
                .put("content", "Hello").put("wordSpace", "0.0").put("linesSpace", "0.0").put("textSize", "30.0")
                .put("hAlignment", "2").put("bold", "true").put("italic", "false").put("underline", "false")
                .put("strikethrough", "false").put("fontType", "").put("fontName", "Alibaba-PuHuiTi-Medium.ttf").put("fontUrl", ""));
        for (int i = 0; i < pictureCount; i++) {
            boolean a = i % 2 == 0;
            design.put(new JSONObject()
                    .put("elementType", 6).put("rotationAngle", a ? "90.0" : "0.0").put("width", a ? "30.0" : "20.0")
                    .put("height", a ? "20.0" : "40.0").put("x", String.valueOf(5 + 10 * i)).put("y", String.valueOf(50 + 5 * i))
                    .put("lockLocation", "false").put("flipX", a ? "true" : "false").put("flipY", "false")
                    .put("originalPath", (a ? imageA : imageB).getPath()).put("lineArtPath", "")
                    .put("originalImageWidthPx", a ? "300" : "200").put("originalImageHeightPx", a ? "200" : "400")
                    .put("brightness", "10").put("contrast", "-5").put("lineArtDetail", "2").put("lineArtClean", "3")
                    .put("lineArtWidth", "4").put("originalImageMode", "true").put("whAspectRatio", a ? "1.5" : "0.5"));
        }
        return design;
    }

    private FreedomToEditActivity openWithData(String dataType, String id, JSONArray design) throws Exception {
        JSONObject map = new JSONObject().put("dataType", dataType).put("data", design);
        // The id travels as a JSON number and is left out entirely when empty.
        if (!id.isEmpty()) map.put("id", Integer.parseInt(id));
        return open("RouteModule.freedomToEditWithData", new JSONArray().put(map).toString());
    }

    /**
     * The route call starts the editor; getNextStartedActivity takes that intent off the queue,
     * and the activity is then built and tracked for teardown.
     */
    private FreedomToEditActivity open(String call, String args) throws Exception {
        js.call(call, args);
        ActivityController<FreedomToEditActivity> editor = Robolectric.buildActivity(FreedomToEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        screens.add(editor);
        idle();
        return editor.get();
    }

    @SuppressWarnings("unchecked")
    private static List<LabelBaseControlView<?>> labels(FreedomToEditActivity editor, Class<?> type) {
        List<LabelBaseControlView<?>> found = new ArrayList<>();
        ViewGroup board = editor.getMDatabind().layoutDrawingBoard.getLabelContainers();
        for (int i = 0; i < board.getChildCount(); i++) {
            if (type.isInstance(board.getChildAt(i))) found.add((LabelBaseControlView<?>) board.getChildAt(i));
        }
        return found;
    }

    private File png(String name, int w, int h) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Sets both the path and the real path, plus pixel dimensions, as the picker would for a
     * chosen PNG.
     */
    private static LocalMedia media(File file, int w, int h) {
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
        media.setRealPath(file.getPath());
        media.setWidth(w);
        media.setHeight(h);
        return media;
    }

    /** Clicks save; JS has then answered savedDrafts drafts. */
    private void save(FreedomToEditActivity editor, int savedDrafts) throws InterruptedException {
        int asked = jsCalls();
        click(editor, "iv_print_save");
        waitFor(() -> jsCalls() > asked && js.savedDrafts.size() == savedDrafts);
    }

    /**
     * Counts every JS call emitted since setup cleared the registry, saves and any other calls
     * alike.
     */
    private static int jsCalls() {
        return (int) DeviceEventRegistry.getEmittedEvents().stream().filter(e -> e.getName().equals("callJSFunction")).count();
    }

    private Intent printPreview(FreedomToEditActivity editor) throws InterruptedException {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(editor, "iv_print_preview");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Up to 300 rounds, each moving the looper 100 ms and sleeping 50 ms in real time, which is
     * about 30 s of app time. The final idle lets any work triggered by the condition settle.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
        idle();
    }

    /** Runs the main looper and waits for the app's background work to post back. */
    private static void idle() throws InterruptedException {
        // Each call moves the fake clock 5 s in total, which matters to tests that time out saves.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static void tapOutside(FreedomToEditActivity editor) throws InterruptedException {
        // Clears focus from every label, as a tap on empty canvas would.
        editor.getMDatabind().layoutDrawingBoard.clearAllLabelFocus(null, true);
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Coordinates are local to the view; down and event times are 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The action must carry the pointer index for POINTER_DOWN/UP; pointers have ids 0 and 1 and
     * no tool type is set.
     */
    private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Press, then let the app's reaction run through idle().
     */
    private static void click(Activity activity, String textOrId) throws InterruptedException {
        press(activity, textOrId);
        idle();
    }

    private static void press(Activity activity, String textOrId) {
        // Matches a TextView whose text equals textOrId exactly, or a view with a real id whose
        // resource name equals it.
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && textOrId.contentEquals(((TextView) v).getText())
                || v.getId() > 0 && textOrId.equals(idName(v)));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }
}
