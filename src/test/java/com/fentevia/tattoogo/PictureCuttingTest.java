/*
 * Robolectric tests, drawn with native graphics, that drive the picture-cutting flows the way the
 * web side does, through JsHost calls. Setup resets Glide, starts providers, launches
 * MainActivity, grants media and camera permissions, sets unit and paper to 0, drops
 * MainActivities left by earlier tests and registers a launcher for the size screen. Each flow
 * moves forward through next(), which asserts which activity was started and builds it, so the
 * tests must follow the app's screen order. They check print sizes, grid counts, tile and page
 * pixels, preview intents, album inserts and the drafts JsHost records. All waiting goes through
 * waitFor, which advances the main looper with a 90 s real-time deadline.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.fentevia.tattoogo.databinding.ActivityDimensionModificationBinding;
import com.fentevia.tattoogo.ui.activity.DimensionModificationActivity;
import com.fentevia.tattoogo.ui.activity.DimensionModificationActivityKt;
import com.fentevia.tattoogo.ui.activity.PictureCuttingActivity;
import com.fentevia.tattoogo.ui.activity.PictureCuttingActivityKt;
import com.fentevia.tattoogo.ui.activity.PictureCuttingEqualActivity;
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity;
import com.fentevia.tattoogo.util.PictureSelectionUtil;
import com.fentevia.tattoogo.widget.CropCellsView;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.utils.DoubleUtils;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureCuttingTest {
    /**
     * Application context, shared by the helpers that write files and read started activities.
     */
    private Application app;
    /**
     * Host that carries the JS module calls and records the drafts the screens save in
     * savedDrafts.
     */
    private JsHost js;
    /**
     * Kept as a controller so returnResult and pick can move MainActivity through its lifecycle.
     */
    private ActivityController<MainActivity> main;
    /**
     * Used by openSize; its callback ignores the result, which the test reads from the size
     * screen's shadow instead.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // a new process: no Glide yet, so no bitmaps pooled by earlier tests' apps
        Glide.tearDown();
        AppStart.startProviders(app);
        js = new JsHost(app);
        // Launched with the package's launch intent, as from the home screen.
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // With these granted ahead of time, the picker opens straight onto the media list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        js.call("RouteModule.startInit", "[]");
        js.call("XYBridgeModule.loginStatus", "[true]");
        // Unit 0 shows millimetres and unit 1 inches, as the inches test shows; paper 0 is the A4
        // page, which tests 3 switches to A6.
        js.call("ConstantModule.setUnit", "[0]");
        js.call("ConstantModule.setPaper", "[0]");
        // the app's activity list outlives a test: MainActivities of earlier tests go
        for (Activity a; (a = KtxActivityManger.INSTANCE.findActivity(MainActivity.class)) != main.get(); ) {
            // Removes each older MainActivity found until the lookup returns the one built for
            // this test.
            KtxActivityManger.INSTANCE.popActivity(a);
        }
        // a caller of the size screen, as the editors have; its result is read from the screen
        launcher = main.get().getActivityResultRegistry().register("size",
                new ActivityResultContracts.StartActivityForResult(), r -> { });
        // the picker ignores a tap that follows another within 600 ms: the last one was long ago
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 600);
    }

    @After
    public void close() {
        // Closes the JsHost after every test so the next test's setup can create a new one.
        js.close();
    }

    @Test
    public void aPrintSizeOf300By400mmIsCutIntoFourA4TilesOfWhichTheTwoLeftSelectedArePrintedAndDownloaded() throws Exception {
        // 1200 x 1600 px in the picker's sandbox folder, which file() keeps as given when the path
        // is absolute.
        file(PictureSelectionUtil.getSandboxPath() + "tattoo.png", picture(1200, 1600));
        js.call("RouteModule.pictureCutting", "[]");
        // The pick itself opens the size screen next; the picker's own intent was started by the
        // route call.
        pick(next(PictureSelectorSupporterActivity.class), 1);
        ActivityController<DimensionModificationActivity> size = next(DimensionModificationActivity.class);
        ActivityDimensionModificationBinding db = size.get().getMDatabind();
        // 1200 x 1600 px at the printer's 8 px/mm; the aspect lock keeps 3:4
        assertEquals("150", db.editWidth.getText());
        // 1200 / 8 = 150 mm wide and 1600 / 8 = 200 mm high; a height of 400 gives a width of 400
        // × 150 / 200 = 300.
        db.editHeight.getEditText().setText("400");
        assertEquals("300", db.editWidth.getText());
        db.headerTitle.getBinding().ivConfirm.performClick();
        // Confirming only finishes the size screen; the cutting screen opens after MainActivity
        // gets the result.
        returnResult(size);

        PictureCuttingActivity cut = next(PictureCuttingActivity.class).get();
        // On a 200 x 260 mm page, 300 mm needs 2 columns and 400 mm needs 2 rows, so there are 4
        // pieces.
        assertEquals("Pieces: 4", cut.getMViewModel().getPictureSplitQuantityText().get());
        // The tiles are cut in the background; the result is a pair whose second part lists the
        // tile files.
        waitFor(() -> cut.getMViewModel().getCuttingLargeResult().getValue() != null);
        List<String> tiles = cut.getMViewModel().getCuttingLargeResult().getValue().getSecond();
        assertEquals(4, tiles.size());
        for (String tile : tiles) {
            // an A4 page: 200 x 260 mm
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(tile, o);
            // 200 mm × 8 px/mm = 1600 and 260 mm × 8 = 2080, so every tile is one full page even
            // where the picture does not fill it.
            assertEquals(1600, o.outWidth);
            assertEquals(2080, o.outHeight);
        }

        // Child 2 of the cutting layout is the grid view of cells.
        CropCellsView cells = (CropCellsView) cut.getMDatabind().rlCutting.getChildAt(2);
        // Every cell starts ticked (pieces() reads 4/4), so each touch unticks one: cells (0,0)
        // and (1,1) go, leaving 2 of 4.
        touch(cells, cells.getCellWidth() / 2f, cells.getCellHeight() / 2f);
        touch(cells, cells.getCellWidth() * 1.5f, cells.getCellHeight() * 1.5f);
        assertEquals("Selected: 2/4", cut.getMViewModel().getSelectCountText().get());
        cut.findViewById(R.id.iv_print_preview).performClick();
        Intent preview = next(PrintPreviewActivity.class).getIntent();
        // The preview gets only the ticked tiles, here tiles 1 and 2.
        assertEquals(List.of(tiles.get(1), tiles.get(2)), preview.getStringArrayListExtra("previewPathList"));

        cut.findViewById(R.id.iv_download).performClick();
        // Each downloaded tile is one insert into the content resolver, so two selected tiles make
        // two inserts.
        waitFor(() -> shadowOf(app.getContentResolver()).getInsertStatements().size() == 2);
        waitFor(() -> ShadowToast.showedToast("Saved to the photo album"));
    }

    @Test
    public void aDraftReopensAtItsPrintSizeAndIsSavedBackUnderItsId() throws Exception {
        String picture = file("tattoo.png", picture(120, 160));
        // The draft id is passed as the number 7 and the line-art width as the string "3".
        js.call("RouteModule.openPictureCuttingWithData", "[{\"dataType\":\"Drafts\",\"id\":7,\"data\":["
                + cutData(picture, 150, 200).put("lineArtWidth", "3") + "]}]");
        PictureCuttingActivity cut = next(PictureCuttingActivity.class).get();
        assertEquals("Size: 150*200mm", cut.getMViewModel().getPictureDimensionsText().get());
        // 150 x 200 mm fits within one 200 x 260 mm page, so there is a single piece.
        assertEquals("Pieces: 1", cut.getMViewModel().getPictureSplitQuantityText().get());
        waitFor(() -> cut.getMViewModel().getCuttingLargeResult().getValue() != null);

        cut.findViewById(R.id.iv_print_save).performClick();
        waitFor(() -> ShadowToast.showedToast("Saved"));
        JSONObject saved = new JSONObject(js.savedDrafts.get(0).getMap(0).toString());
        // The id that came in as a number is saved back as the string "7".
        assertEquals("7", saved.getString("id"));
        assertEquals("BigImageCut", saved.getString("funType"));
        JSONObject data = new JSONArray(saved.getString("data")).getJSONObject(0);
        assertEquals(picture, data.getString("picturePath"));
        assertEquals(150f, (float) data.getDouble("pictureWidthMM"), 0f);
        assertEquals(200f, (float) data.getDouble("pictureHeightMM"), 0f);
        // Stored as a string in the draft and read back here as an int.
        assertEquals(3, data.getInt("lineArtWidth"));
    }

    @Test
    public void tilesAreAsManyPagesAsEachSideNeedsOnTheChosenPaper() throws Exception {
        // sizes of a picture that isn't there: the grid is worked out all the same, nothing is cut
        String missing = new File(app.getCacheDir(), "gone.png").getPath();
        assertEquals("1/1", pieces(missing, 200, 260));
        // Half a millimetre or one over on each side needs a second page both ways: 2 × 2 = 4.
        assertEquals("4/4", pieces(missing, 200.5f, 261));
        js.call("ConstantModule.setPaper", "[3]");
        // A6 is 100 x 103 mm
        assertEquals("12/12", pieces(missing, 300, 400));
    }

    @Test
    public void aPictureCutIntoTwoRowsOfThreeGivesSixEqualPagesForThePrinter() throws Exception {
        file(PictureSelectionUtil.getSandboxPath() + "tattoo.png", picture(1200, 1600));
        js.call("RouteModule.pictureCuttingEqual", "[]");
        pick(next(PictureSelectorSupporterActivity.class), 1);
        PictureCuttingEqualActivity equal = next(PictureCuttingEqualActivity.class).get();
        waitFor(() -> equal.getMDatabind().tvCutCount.getText().length() > 0);
        // One horizontal add and two vertical adds end at two rows of three, since horizontal
        // counts rows and vertical counts columns.
        equal.findViewById(R.id.iv_hor_add).performClick();
        equal.findViewById(R.id.iv_ver_add).performClick();
        equal.findViewById(R.id.iv_ver_add).performClick();
        assertEquals("Cut into 6 pieces", equal.getMDatabind().tvCutCount.getText().toString());

        equal.findViewById(R.id.iv_print_preview).performClick();
        // The preview starts only after the pages have been rendered in the background.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        List<String> pages = next(PrintPreviewActivity.class).getIntent().getStringArrayListExtra("previewPathList");
        assertEquals(6, pages.size());
        // each third of the picture's width by half its height is fitted to the page's 2080 px
        // height (about 1040 px wide) and centred: a page's middle is its piece's middle
        Bitmap picked = BitmapFactory.decodeFile(equal.getMViewModel().getPicturePath());
        // Sizes are read back from the picture the screen holds rather than assumed from the file
        // written.
        int w = picked.getWidth(), h = picked.getHeight();
        Bitmap second = BitmapFactory.decodeFile(pages.get(1));
        assertEquals(1600, second.getWidth());
        assertEquals(2080, second.getHeight());
        // Picture 1200 x 1600 gives 400 x 800 px pieces; at 2080 px high a piece is 1040 px wide,
        // leaving (1600 − 1040) / 2 = 280 px of white on each side, so x = 270 is margin.
        assertEquals(Color.WHITE, second.getPixel(270, 1040));
        assertSameColour(picked.getPixel(w / 2, h / 4), second.getPixel(800, 1040));
        // Pages run row by row: page 1 is the top row's middle third (centre w/2, h/4) and page 5
        // the bottom row's right third (centre 5w/6, 3h/4).
        assertSameColour(picked.getPixel(5 * w / 6, 3 * h / 4), BitmapFactory.decodeFile(pages.get(5)).getPixel(800, 1040));
    }

    @Test
    public void anEqualCutDraftReopensWithItsRowsAndColumnsAndIsSavedBackUnderItsId() throws Exception {
        String picture = file("tattoo.png", picture(120, 160));
        // Here the id is the string "9" and the grid comes as rowCount 2 and columnCount 3.
        js.call("RouteModule.openPictureCuttingEqualWithData", "[{\"dataType\":\"Drafts\",\"id\":\"9\",\"data\":["
                + cutData(picture, 150, 200).put("rowCount", "2").put("columnCount", "3").put("type", "BigImageCutEqual") + "]}]");
        PictureCuttingEqualActivity equal = next(PictureCuttingEqualActivity.class).get();
        waitFor(() -> equal.getMDatabind().tvCutCount.getText().length() > 0);
        assertEquals("Cut into 6 pieces", equal.getMDatabind().tvCutCount.getText().toString());
        // rowCount sets the horizontal value and columnCount the vertical one.
        assertEquals(2, equal.getMDatabind().addReduceView.getHorizontalValue());
        assertEquals(3, equal.getMDatabind().addReduceView.getVerticalValue());

        equal.findViewById(R.id.iv_print_save).performClick();
        waitFor(() -> ShadowToast.showedToast("Saved"));
        JSONObject saved = new JSONObject(js.savedDrafts.get(0).getMap(0).toString());
        // The string id comes back unchanged.
        assertEquals("9", saved.getString("id"));
        JSONObject data = new JSONArray(saved.getString("data")).getJSONObject(0);
        assertEquals(2, data.getInt("rowCount"));
        assertEquals(3, data.getInt("columnCount"));
        assertEquals(picture, data.getString("picturePath"));
    }

    @Test
    public void theSizeScreenRefusesASideUnder50mmOrOverTheCallersMaximum() throws Exception {
        ActivityDimensionModificationBinding db = openSize(800);
        // 50 mm is the fixed minimum; the maximum is the editMax passed by the caller.
        assertEquals("(50–800mm recommended)", db.tvWidthTip.getText().toString());
        // With the 150:200 lock a height of 40 gives a width of 40 × 150 / 200 = 30, under the 50
        // mm minimum.
        db.editHeight.getEditText().setText("40");
        assertEquals("30", db.editWidth.getText());
        db.headerTitle.getBinding().ivConfirm.performClick();
        // A refused size keeps the screen open and shows a toast instead of returning.
        assertFalse(activity(db).isFinishing());
        waitFor(() -> ShadowToast.showedToast("The width or height is out of range"));
        // Height 800 gives width 600, both within 50..800, so confirming closes the screen with
        // that size.
        db.editHeight.getEditText().setText("800");
        db.headerTitle.getBinding().ivConfirm.performClick();
        assertTrue(activity(db).isFinishing());
        Intent result = shadowOf(activity(db)).getResultIntent();
        assertEquals(600f, result.getFloatExtra("resultWidthMM", 0), 0f);
        assertEquals(800f, result.getFloatExtra("resultHeightMM", 0), 0f);

        // other callers allow 400 mm
        db = openSize(400);
        // 401 mm is just over this caller's 400 mm maximum.
        db.editHeight.getEditText().setText("401");
        db.headerTitle.getBinding().ivConfirm.performClick();
        assertFalse(activity(db).isFinishing());
    }

    @Test
    public void inInchesTheSizeScreenShowsInchesAndReturnsMillimetres() throws Exception {
        js.call("ConstantModule.setUnit", "[1]");
        ActivityDimensionModificationBinding db = openSize(800);
        // 150 / 25.4 ≈ 5.906 and 200 / 25.4 ≈ 7.874, shown to two decimals.
        assertEquals("5.91", db.editWidth.getText());
        assertEquals("7.87", db.editHeight.getText());
        // 50 / 25.4 ≈ 1.97 and 800 / 25.4 ≈ 31.5.
        assertEquals("(1.97–31.5in recommended)", db.tvWidthTip.getText().toString());
        db.editWidth.getEditText().setText("10");
        // 10 in wide × 200 / 150 = 13.33 in high.
        assertEquals("13.33", db.editHeight.getText());
        // leaving the locked field keeps the inches it shows
        db.editHeight.getEditText().getOnFocusChangeListener().onFocusChange(db.editHeight.getEditText(), false);
        assertEquals("13.33", db.editHeight.getText());
        // 40 in is over the field's 999 mm limit and is not taken
        db.editWidth.getEditText().setText("40");
        // The refused width leaves the height as it was.
        assertEquals("13.33", db.editHeight.getText());
        db.headerTitle.getBinding().ivConfirm.performClick();
        Intent result = shadowOf(activity(db)).getResultIntent();
        assertEquals(254f, result.getFloatExtra("resultWidthMM", 0), 0f);
        // 10 in × 25.4 = 254 mm, and 254 × 200 / 150 ≈ 338.67 mm.
        assertEquals(338.67f, result.getFloatExtra("resultHeightMM", 0), 0.01f);
        // The starting size is returned as well, unchanged at 150 mm.
        assertEquals(150f, result.getFloatExtra("initWidthMM", 0), 0f);
    }

    /**
     * Opens the size screen for a 120 x 160 picture at 150 x 200 mm with the given maximum, and
     * returns the built screen's binding.
     */
    private ActivityDimensionModificationBinding openSize(int editMax) throws Exception {
        DimensionModificationActivityKt.openDimensionModification("FROM_PICTURE_CUT", file("tattoo.png", picture(120, 160)),
                150f, 200f, 150f, 200f, launcher, editMax);
        // The request was made through the registered launcher, so it is read from MainActivity's
        // started-for-result queue.
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DimensionModificationActivity.class, request).setup().get().getMDatabind();
    }

    /** Opens the cutting screen at the given print size and returns its selected count when the grid is up. */
    private String pieces(String path, float widthMM, float heightMM) throws Exception {
        // Both size pairs get the same millimetres, so the screen opens with no pending change of
        // size.
        PictureCuttingActivityKt.openPictureCutting("", "", path, "", false, widthMM, heightMM, widthMM, heightMM, 1, 1, 1);
        PictureCuttingActivity cut = next(PictureCuttingActivity.class).get();
        String selected = cut.getMViewModel().getSelectCountText().get();
        CropCellsView cells = (CropCellsView) cut.getMDatabind().rlCutting.getChildAt(2);
        // The text must agree with the grid: its checked cells over columns × rows.
        assertEquals(selected, "Selected: " + cells.getCheckedCount() + "/" + cells.getColumns() * cells.getRows());
        // Returns just the "n/m" part after the label.
        return selected.substring("Selected: ".length());
    }

    /**
     * A draft record in the shape the cutting screens read, with all values as strings; the
     * starting size is fixed at 150 x 200 mm.
     */
    private static JSONObject cutData(String picture, float widthMM, float heightMM) throws Exception {
        return new JSONObject().put("picturePath", picture).put("pictureLineArtPath", "")
                .put("lineArtDetail", "1").put("lineArtClean", "1").put("lineArtWidth", "1")
                .put("isOriginalImageMode", "false")
                .put("pictureWidthMM", String.valueOf(widthMM)).put("pictureHeightMM", String.valueOf(heightMM))
                .put("pictureInitWidthMM", "150.0").put("pictureInitHeightMM", "200.0");
    }

    private static Activity activity(ActivityDimensionModificationBinding db) {
        // The binding's root was inflated in the activity, so its context is that activity.
        return (Activity) db.getRoot().getContext();
    }

    /** The size screen closes and its result goes back to MainActivity, which comes to the front again. */
    private void returnResult(ActivityController<? extends Activity> size) throws Exception {
        // Waits for the size screen to finish before tearing it down and passing its result on.
        waitFor(size.get()::isFinishing);
        size.pause().stop().destroy();
        // The result is matched to the size screen's own request intent.
        shadowOf(main.get()).receiveResult(size.get().getIntent(), shadowOf(size.get()).getResultCode(),
                shadowOf(size.get()).getResultIntent());
        // MainActivity was stopped while the picker covered it, so it is restarted and resumed to
        // receive the next screen.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user ticks the first n pictures of the picker and confirms; the screen under it is stopped meanwhile. */
    private void pick(ActivityController<? extends Activity> picker, int n) throws Exception {
        // Stopped to match the picker covering it; returnResult brings it back.
        main.pause().stop();
        View root = picker.get().getWindow().getDecorView();
        // The picker fills its list asynchronously, so it waits until at least n visible check
        // buttons exist.
        waitFor(() -> all(root, com.luck.picture.lib.R.id.btnCheck).size() >= n);
        List<View> checks = all(root, com.luck.picture.lib.R.id.btnCheck);
        for (int i = 0; i < n; i++) tap(checks.get(i));
        tap(root.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        waitFor(picker.get()::isFinishing);
        // Tears the picker down once confirming has finished it.
        picker.pause().stop().destroy();
    }

    private static void tap(View v) {
        // Moves the clock one second past the previous tap so the picker's 600 ms guard does not
        // drop this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, read as a tap on that spot.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private <T extends Activity> ActivityController<T> next(Class<T> cls) throws Exception {
        // Runs pending main-thread work so the activity start has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if a screen other than the expected one was started next.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Lets the new screen's posted start-up work run before the caller uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static List<View> all(View v, int id) {
        List<View> found = new ArrayList<>();
        // Depth-first in child order, keeping only views that are on screen.
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return found;
    }

    /** Red grows from left to right, green from top to bottom. */
    private static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            // For a 1200 px wide picture, x = 600 gives red 255 × 600 / 1200 = 127; blue is always
            // 200, so each position has its own red and green.
            for (int y = 0; y < h; y++) b.setPixel(x, y, Color.rgb(255 * x / w, 255 * y / h, 200));
        }
        return b;
    }

    private static void assertSameColour(int expected, int actual) {
        // Red and green may differ by up to 3 to allow for rounding in scaling; blue is the same
        // everywhere, so it is not checked.
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
    }

    private String file(String name, Bitmap b) throws Exception {
        // An absolute name is used as is; any other name goes into the app's "photos" folder, and
        // an existing file is overwritten.
        File f = name.startsWith("/") ? new File(name) : new File(app.getExternalFilesDir("photos"), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops at the condition or after 90 s of real time; each round advances the looper 20 ms
        // and sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 90_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // One last idle runs work posted by the last round before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
