/*
 * Drives the tattoo preview screens end to end under Robolectric, with native graphics so that
 * real pixels can be read back. A body photo comes in either through the gallery picker and
 * CroppingActivity, or directly through openTattooPreview. A design is then added from the
 * gallery, from the tattoo library, or as a JSON label. The blend is toggled with switchBtn, and
 * the blended result is decoded from the file path stored on the label. start sets up app, js and
 * main. openPreview must run before label, result or any use of db, because it sets preview and
 * db.
 */
package com.fentevia.tattoogo;

import static com.fentevia.tattoogo.LineArtTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fentevia.server.RestServer;
import com.fentevia.tattoogo.adapter.TattooLibraryMaterialAdapter;
import com.fentevia.tattoogo.databinding.ActivityTattooPreviewBinding;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.ui.activity.CroppingActivity;
import com.fentevia.tattoogo.ui.activity.TattooPreviewActivity;
import com.fentevia.tattoogo.ui.activity.TattooPreviewActivityKtKt;
import com.fentevia.tattoogo.util.PictureSelectionUtil;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooPreviewTest {

    /**
     * A skin tone used for both halves of the body photos in the first two tests. Multiplying red
     * ink with it gives (255*230/255, 0, 0) = (230, 0, 0), the colour asserted after the blend.
     */
    private static final int SKIN = Color.rgb(230, 190, 160);
    private Application app;
    private JsHost js;
    /**
     * Kept as a controller so the tests can pause, stop and resume MainActivity around the picker
     * and the crop screen, and deliver results to it.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by openPreview; stays null until a test calls it.
     */
    private TattooPreviewActivity preview;
    private ActivityTattooPreviewBinding db;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // activities left on the app's static stack by earlier tests
        for (Activity a; (a = KtxActivityManger.INSTANCE.currentShowActivity()) != null; ) {
            KtxActivityManger.INSTANCE.popActivity(a);
        }
        // Providers are started before JsHost is created and before MainActivity is built, in the
        // same order as StartTest.
        AppStart.startProviders(app);
        js = new JsHost(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // A4, 200 x 260 mm (earlier tests may have left another): the body photos below have its shape
        PaperManager.INSTANCE.switchPaperType(0);
        // Robolectric grants no runtime permission by default, so these two are granted before any
        // test opens the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // Runs the work posted during startup and moves the uptime clock forward, which also
        // clears the picker's 600 ms guard described in pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aDesignFromTheGalleryIsBlendedOntoACroppedBodyPhotoAndSaved() throws Exception {
        // 300 x 390 is 1.5 times 200 x 260, the A4 shape selected in start.
        String body = save(fill(300, 390, SKIN, SKIN), "body.png");
        // The JS route starts the picker from MainActivity; pick then takes that intent as the
        // next started activity.
        js.call("RouteModule.tattooPreview", "[]");
        // main is passed so that it is paused and stopped while the picker is on top.
        pick(main, body);
        // Reading the intent with getNextStartedActivityForResult shows that MainActivity starts
        // the crop screen for a result.
        Intent cropIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        ActivityController<CroppingActivity> crop = Robolectric.buildActivity(CroppingActivity.class, cropIntent).setup();
        crop.get().getMDatabind().headerTitle.getBinding().ivConfirm.performClick();
        waitFor(() -> crop.get().isFinishing());
        // The two controllers are built separately, so the crop result is handed to MainActivity
        // by hand before the crop screen is destroyed.
        shadowOf(main.get()).receiveResult(cropIntent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        crop.pause().stop().destroy();
        main.start().resume();
        openPreview();
        // On the gallery route the return-to-edit entry is hidden; the third test opens the
        // preview with true and clicks it.
        assertEquals(View.GONE, db.layoutAddMaterial.getBinding().viewReturnEdit.getVisibility());

        String design = save(fill(100, 100, Color.RED, Color.RED), "design.png");
        db.layoutAddMaterial.getBinding().viewAddTattoo.performClick();
        // null is passed because preview was built with a plain get(), so no controller is
        // available to pause it.
        pick(null, design);
        // The label is added asynchronously, so the test polls the view model's count until the
        // label appears.
        waitFor(() -> preview.getMViewModel().getLabelCount().get() == 1);
        // Before the blend is switched on, the result is the design unchanged: pure red at its
        // centre (50, 50).
        assertEquals(Color.RED, result(label()).getPixel(50, 50));

        // The switch is driven by a down/up touch pair, not by performClick.
        tap(db.switchBtn);
        // The red channel leaves 255 only once a blended result has been written to the label's
        // result file.
        waitFor(() -> Color.red(result(label()).getPixel(50, 50)) != 255);
        // red ink multiplied with the skin under it
        assertColor(Color.rgb(230, 0, 0), result(label()).getPixel(50, 50));

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The bytes that the save writes to item 1 under the external images URI land in this
        // stream, where the test decodes them.
        shadowOf(app.getContentResolver()).registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), gallery);
        // Cleared so that the count below sees only the toast raised by the save.
        ShadowToast.reset();
        db.titleBar.findViewById(R.id.iv_icon).performClick();
        waitFor(() -> preview.getMViewModel().getSaveBitmapResult().getValue() != null);
        assertTrue(preview.getMViewModel().getSaveBitmapResult().getValue());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.downloaded_system_album), ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // count samples only every second row and column, so a value above zero proves only that
        // plain skin and blended red both appear in the saved picture.
        assertTrue(count(saved, SKIN) > 0);
        assertTrue(count(saved, Color.rgb(230, 0, 0)) > 0);
    }

    @Test
    public void aDesignFromTheTattooLibraryIsPlacedOnTheBody() throws Exception {
        // The server is started before the library popup is opened, because the popup loads its
        // materials from it.
        RestServer.start();
        TattooPreviewActivityKtKt.openTattooPreview(save(fill(300, 390, SKIN, SKIN), "body.png"), null, false);
        openPreview();
        db.layoutAddMaterial.getBinding().viewTattooLibrary.performClick();
        RecyclerView[] materials = new RecyclerView[1];
        // A one-element array lets the lambda hand the found grid out, since waitFor's lambda can
        // capture only effectively final locals.
        waitFor(() -> (materials[0] = materials(preview.getTattooLibraryPopup())) != null);
        materials[0].getChildAt(0).performClick();
        waitFor(() -> preview.getMViewModel().getLabelCount().get() == 1);
        String path = ((PictureLabelAttributeBean) label().getExt()).getOriginalPath();
        // A path under /tattoo_library/ shows that the design came from the library and not from
        // the picker sandbox.
        assertTrue(path, path.contains("/tattoo_library/"));
        assertTrue(result(label()).getWidth() > 0);
    }

    @Test
    public void theBlendFollowsTheLabelsCornersWhenItTurns() throws Exception {
        // skin: white left half, dark right half; a 2:1 design across the middle
        String body = save(fill(300, 390, Color.WHITE, Color.rgb(80, 80, 80)), "body.png");
        // A 2:1 design matches the label's 80 x 40 size and its whAspectRatio of 2.
        String design = save(fill(200, 100, Color.RED, Color.RED), "design.png");
        // The label's centre is (60 + 40, 110 + 20) = (100, 130), the middle of the 200 x 260
        // page. Its left half therefore lies on the white skin and its right half on the dark
        // skin.
        JSONArray labels = new JSONArray().put(new JSONObject().put("elementType", 6)
                .put("x", 60).put("y", 110).put("width", 80).put("height", 40)
                .put("originalPath", design).put("originalImageMode", true).put("whAspectRatio", 2));
        TattooPreviewActivityKtKt.openTattooPreview(body, labels.toString(), true);
        openPreview();
        waitFor(() -> preview.getMViewModel().getLabelCount().get() == 1);
        tap(db.switchBtn);
        // Waits on (150, 50), a point in the dark half, because over white the blend leaves red at
        // 255 and would not show a change.
        waitFor(() -> Color.red(result(label()).getPixel(150, 50)) != 255);
        Bitmap flat = result(label());
        // Over white, red stays 255*255/255 = 255; over grey 80 it becomes 255*80/255 = 80.
        assertColor(Color.rgb(255, 0, 0), flat.getPixel(50, 50));
        assertColor(Color.rgb(80, 0, 0), flat.getPixel(150, 50));

        // a quarter turn clockwise: the design's top edge now lies on the dark side
        db.layoutEditMaterial.getBinding().viewRotate.performClick();
        db.layoutRotate.getBinding().viewClockwisRotation.performClick();
        // After the quarter turn the top row (y 10) lies over dark skin and the bottom row (y 90)
        // over white, so the wait ends when (50, 10) reads 80.
        waitFor(() -> Color.red(result(label()).getPixel(50, 10)) == 80);
        Bitmap turned = result(label());
        assertColor(Color.rgb(80, 0, 0), turned.getPixel(150, 10));
        assertColor(Color.rgb(255, 0, 0), turned.getPixel(50, 90));

        db.layoutAddMaterial.getBinding().viewReturnEdit.performClick();
        // With the preview opened with true, viewReturnEdit closes the preview screen.
        assertTrue(preview.isFinishing());
    }

    private void openPreview() throws Exception {
        // Runs the main looper so that the preview's start is queued. The loop then drops every
        // other started intent until it finds the one for TattooPreviewActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!TattooPreviewActivity.class.getName().equals(next.getComponent().getClassName()));
        preview = Robolectric.buildActivity(TattooPreviewActivity.class, next).setup().get();
        db = preview.getMDatabind();
        // Every test waits for the background bitmap to be set up before it adds or reads labels.
        waitFor(() -> preview.getMViewModel().getInitSdkBackgroundBitmapComplete().getValue() != null);
    }

    /** The picker as the user works it: it lists its sandbox folder, the photo is checked and confirmed. */
    private void pick(ActivityController<? extends Activity> caller, String photo) throws Exception {
        // Every file in the sandbox except the chosen photo is deleted, so the picker lists only
        // that photo. A design pick therefore removes a body photo saved earlier.
        File[] files = new File(PictureSelectionUtil.getSandboxPath()).listFiles();
        for (File f : files) if (!f.getAbsolutePath().equals(photo)) f.delete();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PictureSelectorSupporterActivity> picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, intent).setup();
        // The caller is paused and stopped only after the picker is set up, so the picker resumes
        // on top the way it would on a device.
        if (caller != null) caller.pause().stop();
        RecyclerView grid = picker.get().findViewById(com.luck.picture.lib.R.id.recycler);
        // Two children are expected: the photo at index 1 and one other item at index 0.
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        picker.get().findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitFor(() -> picker.get().isFinishing());
        // Torn down once it has finished, so its result has been delivered before the next step.
        picker.pause().stop().destroy();
        // the picker refuses a second start within 600 ms of uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The material grid of the library's shown tab, once it has items. */
    private static RecyclerView materials(View v) {
        // Searches the tree depth-first for the first grid with the library adapter. It returns
        // null until that grid has laid out at least one child, so waitFor keeps retrying.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof TattooLibraryMaterialAdapter && ((RecyclerView) v).getChildCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = materials(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private LabelAttributeBean<?> label() {
        // Every test here places one label, so the first one is the only one.
        return db.layoutDrawingBoard.getAllLabelAttribute().get(0);
    }

    private static Bitmap result(LabelAttributeBean<?> label) {
        // Decodes the file on every call, so each call sees the result written most recently.
        return BitmapFactory.decodeFile(((PictureLabelAttributeBean) label.getExt()).getPreTattooResultBitmapPath());
    }

    private static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up share the same down time, t, and are 10 ms apart, both at (1, 1) inside the
        // view.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void assertColor(int expected, int actual) {
        // Allows a difference of up to 2 in each colour channel and ignores alpha; the message is
        // the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 2
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 2
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2);
    }

    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 2) {
            // Checks one pixel in four (every other row and column) and compares RGB only,
            // ignoring alpha.
            for (int x = 0; x < b.getWidth(); x += 2) if ((b.getPixel(x, y) & 0xFFFFFF) == (color & 0xFFFFFF)) n++;
        }
        return n;
    }

    /** left half one colour, right half another */
    private static Bitmap fill(int w, int h, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The right colour fills everything first; after clipping to x < w/2, the left colour
        // covers the left half. For w = 300, x 0..149 is left and x 150 is already right.
        c.drawColor(right);
        c.clipRect(0, 0, w / 2, h);
        c.drawColor(left);
        return b;
    }

    private static String save(Bitmap b, String name) throws Exception {
        // Writes into the picker sandbox, so that pick lists the file and can keep it by its
        // absolute path.
        File f = new File(PictureSelectionUtil.getSandboxPath(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the saved pixels are exact; the quality argument has no effect
            // for PNG.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
