/*
 * Robolectric tests for the picture tools: cropping a base64 image from JS, cropping for an editor
 * and for a PDF page, erasing, user cropping and the image picker. MainActivity registers a result
 * launcher whose results collect in results. The tools are opened through their open functions
 * with that launcher, and each finished tool's result is handed back with receiveResult. JS routes
 * return RecordingPromises that the tests read. Each test picture encodes its column index in red
 * and green, so a pixel shows which source column it came from after cropping, erasing or
 * rotating.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.RecordingPromise;
import com.fentevia.tattoogo.databinding.ActivityCroppingBinding;
import com.fentevia.tattoogo.databinding.ActivityPictureErasureBinding;
import com.fentevia.tattoogo.popup.LoadingPopup;
import com.fentevia.tattoogo.ui.activity.CroppingActivity;
import com.fentevia.tattoogo.ui.activity.CroppingActivityKtKt;
import com.fentevia.tattoogo.ui.activity.PictureErasureActivity;
import com.fentevia.tattoogo.ui.activity.PictureErasureActivityKtKt;
import com.fentevia.tattoogo.ui.activity.UserCroppingActivity;
import com.fentevia.tattoogo.util.PictureSelectionUtil;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsTest {
    private Application app;
    private JsHost js;
    private MainActivity main;
    /**
     * Data intents received by the "tool" launcher, in arrival order; each test that reads them
     * checks only the first.
     */
    private final List<Intent> results = new ArrayList<>();
    private ActivityResultLauncher<Intent> launcher;

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        js = new JsHost(app);
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // the editors' launcher: the tool's result comes back through it
        launcher = main.getActivityResultRegistry().register("tool",
                new ActivityResultContracts.StartActivityForResult(), r -> results.add(r.getData()));
        // the picker ignores a tap that follows another within 600 ms: the last one was long ago
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 600);
    }

    @After
    public void close() {
        js.close();
    }

    @Test
    public void aBase64PictureFromJsIsCroppedAndSentBackAsBase64() throws Exception {
        // A 60x40 picture sent as a PNG data URL, as JS would pass it.
        js.call("RouteModule.cropImageWithBase64String", "[\"data:image/png;base64,"
                + Base64.encodeToString(pngBytes(picture(60, 40)), Base64.NO_WRAP) + "\"]");
        CroppingActivity crop = next(CroppingActivity.class).get();
        ActivityCroppingBinding db = crop.getMDatabind();
        waitFor(() -> db.cropImageView.getBitmap() != null);
        // The 1:1 frame on a 60x40 picture is 40x40 and centred, so its left edge is source column
        // (60 - 40) / 2 = 10.
        db.fivCrop11.performClick();
        db.headerTitle.getBinding().ivConfirm.performClick();
        waitFor(crop::isFinishing);
        String event = js.events.stream().filter(e -> e.startsWith("crop_image ")).findFirst().get();
        // "crop_image " is 11 characters long, so what follows is the JSON payload holding the
        // base64 PNG.
        byte[] png = Base64.decode(new JSONObject(event.substring(11)).getString("base64"), Base64.DEFAULT);
        Bitmap cropped = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(10, column(cropped.getPixel(0, 20)));
    }

    @Test
    public void cropForAnEditorReturnsTheCroppedPictureWithItsLineArt() throws Exception {
        CroppingActivityKtKt.openCropping(file("photo.png", picture(60, 40)), false, 1, 1, 1, launcher,
                CroppingActivity.ENTER_TYPE.Companion.getDEFAULT());
        // openCropping starts the crop screen for a result from main; the crop activity is built
        // from that request intent.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, request).setup().get();
        ActivityCroppingBinding db = crop.getMDatabind();
        waitFor(() -> db.cropImageView.getBitmap() != null);
        db.fivCrop11.performClick();
        db.headerTitle.getBinding().ivConfirm.performClick();
        waitFor(crop::isFinishing);
        // Gives the crop screen's result to main, which delivers it to the launcher and thus to
        // results.
        shadowOf(main).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent result = results.get(0);
        assertEquals(40, result.getIntExtra("cropWidth", 0));
        assertEquals(40, result.getIntExtra("cropHeight", 0));
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("cropPath"));
        assertEquals(40, cropped.getWidth());
        assertEquals(10, column(cropped.getPixel(0, 20)));
        // The line-art file has the same 40 px width as the crop.
        assertEquals(40, BitmapFactory.decodeFile(result.getStringExtra("cropLineArtPath")).getWidth());
    }

    @Test
    public void pdfCropReturnsTheFrameInPixelsOfTheFullPictureNotOfItsThumbnail() throws Exception {
        CroppingActivityKtKt.openCropping(file("page.png", picture(2000, 1000)), true, 1, 1, 1, launcher,
                CroppingActivity.ENTER_TYPE.Companion.getPDF());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, request).setup().get();
        ActivityCroppingBinding db = crop.getMDatabind();
        waitFor(() -> db.cropImageView.getBitmap() != null);
        // The crop view works on a reduced copy of the 2000x1000 page, yet the returned points
        // must be in full-picture pixels.
        assertTrue(db.cropImageView.getBitmap().getWidth() < 2000);
        db.fivCrop11.performClick();
        db.headerTitle.getBinding().ivConfirm.performClick();
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        float[] points = result.getFloatArrayExtra("cropPoint");
        // A centred 1:1 frame on 2000x1000 spans x 500 to 1500 and y 0 to 1000.
        assertEquals(500f, points[0], 1f);
        assertEquals(0f, points[1], 1f);
        assertEquals(1500f, points[2], 1f);
        assertEquals(1000f, points[3], 1f);
        assertFalse(result.getBooleanExtra("applyAll", true));
    }

    @Test
    public void erasedStrokesComeBackTransparentAndAFullyErasedEdgeIsCutInPicturePixels() throws Exception {
        // the picture is 2.5 times the size it is shown at on the eraser
        ActivityPictureErasureBinding db = openEraser(picture(800, 400));
        // The eraser view is sized to show the 800 px picture 2.5 times smaller, i.e. 320 px wide.
        View eraser = db.viewErasePath;
        float ratio = 800f / eraser.getWidth();
        assertEquals(2.5f, ratio, 0.01f);
        ((View) db.erase5.getParent()).performClick();
        // the left edge, top to bottom, and a dot in the middle
        stroke(eraser, 2, -30, 2, eraser.getHeight() + 30);
        stroke(eraser, eraser.getWidth() / 2f, eraser.getHeight() / 2f, eraser.getWidth() / 2f, eraser.getHeight() / 2f);
        // the screen shows the picture, and the checkerboard where it is erased
        waitFor(() -> db.ivPicture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        Bitmap screen = Bitmap.createBitmap(db.flRootPictureErase.getWidth(), db.flRootPictureErase.getHeight(), Bitmap.Config.ARGB_8888);
        db.flRootPictureErase.draw(new Canvas(screen));
        // Blue 200 at three quarters of the width is untouched picture; at the centre dot, a
        // lighter checkerboard shows through.
        assertEquals(200, Color.blue(screen.getPixel(eraser.getLeft() + eraser.getWidth() * 3 / 4, eraser.getTop() + eraser.getHeight() / 2)));
        assertTrue(Color.blue(screen.getPixel(eraser.getLeft() + eraser.getWidth() / 2, eraser.getTop() + eraser.getHeight() / 2)) >= 0xD8);
        Intent result = confirmErase(db);
        Bitmap erased = BitmapFactory.decodeFile(result.getStringExtra("erasureSavePath"));
        assertEquals(erased.getWidth(), result.getIntExtra("erasureSaveWidth", 0));
        assertEquals(400, erased.getHeight());
        // the 23 px brush covers at least the view's first 12 columns: 30 columns of the picture
        int cut = 800 - erased.getWidth();
        assertTrue("cut " + cut, cut >= 30 && cut <= 40);
        // After the cut, pixel x holds source column cut + x. The dot at source column 400 is now
        // transparent, and source column 600 is intact.
        assertEquals(cut + 5, column(erased.getPixel(5, 10)));
        assertEquals(0, Color.alpha(erased.getPixel(400 - cut, 200)));
        assertEquals(600, column(erased.getPixel(600 - cut, 200)));
    }

    @Test
    public void erasingThePictureAllOverReturnsNoPictureSoTheEditorDeletesTheLabel() throws Exception {
        ActivityPictureErasureBinding db = openEraser(picture(200, 100));
        View eraser = db.viewErasePath;
        ((View) db.erase5.getParent()).performClick();
        // Horizontal strokes every 10 px from the top to past the bottom, each overshooting both
        // sides by 20 px, erase everything.
        for (int y = 0; y <= eraser.getHeight() + 10; y += 10) {
            stroke(eraser, -20, y, eraser.getWidth() + 20, y);
        }
        Intent result = confirmErase(db);
        // An empty path and -1 sizes are what a fully erased picture gives back.
        assertEquals("", result.getStringExtra("erasureSavePath"));
        assertEquals(-1, result.getIntExtra("erasureSaveWidth", 0));
        assertEquals(-1, result.getIntExtra("erasureSaveHeight", 0));
    }

    @Test
    public void userCropResolvesJsPromiseWithTheCroppedFile() throws Exception {
        // The path is absolute, so file() writes it there unchanged, where the picker can list it.
        file(PictureSelectionUtil.getSandboxPath() + "me.png", picture(300, 200));
        RecordingPromise promise = js.call("RouteModule.openUserCrop", "[]");
        pick(next(PictureSelectorSupporterActivity.class), 1);
        UserCroppingActivity crop = next(UserCroppingActivity.class).get();
        crop.getMDatabind().ivCropRotate.performClick();
        assertEquals(90, crop.getMDatabind().cropview.getRotate());
        // storage refused: the loading goes away and the screen stays
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With storage denied, confirming shows the loading popup as the top child of the content
        // view and asks for permission.
        crop.getMDatabind().ivConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = crop.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof LoadingPopup);
        Intent ask = shadowOf(crop).getNextStartedActivityForResult().intent;
        // Denies the request (result -1); the popup must go away while the crop screen stays open.
        shadowOf(crop).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_MEDIA_IMAGES})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1}));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof LoadingPopup);
        assertFalse(crop.isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        crop.getMDatabind().ivConfirm.performClick();
        // Once permission is granted, the promise is resolved as soon as confirm is clicked,
        // without running the looper.
        assertTrue(promise.isResolved());
        String uri = (String) promise.getValue();
        assertTrue(uri, uri.startsWith("file://"));
        Bitmap cropped = BitmapFactory.decodeFile(uri.substring(7));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // turned a quarter clockwise: the picture's columns run from top to bottom
        int c = cropped.getWidth();
        // After a quarter turn, a horizontal line holds a single source column (within 3), and
        // moving down the picture reaches a later source column.
        assertEquals(column(cropped.getPixel(c / 4, c / 2)), column(cropped.getPixel(3 * c / 4, c / 2)), 3);
        assertTrue(column(cropped.getPixel(c / 2, c / 4)) + 50 < column(cropped.getPixel(c / 2, 3 * c / 4)));
    }

    @Test
    public void imagePickerResolvesWithTheChosenPicturesAndACancelWithAnEmptyArray() throws Exception {
        file(PictureSelectionUtil.getSandboxPath() + "a.png", picture(30, 20));
        file(PictureSelectionUtil.getSandboxPath() + "b.png", picture(50, 40));
        // First round: wait for both sandbox pictures to show check buttons, then cancel; the
        // promise resolves with an empty array.
        RecordingPromise cancelled = js.call("RouteModule.showImagePicker", "[{\"maxImageCount\":2,\"allowTakePhoto\":false}]");
        ActivityController<PictureSelectorSupporterActivity> picker = next(PictureSelectorSupporterActivity.class);
        waitFor(() -> all(picker.get().getWindow().getDecorView(), com.luck.picture.lib.R.id.btnCheck).size() == 2);
        tap(picker.get().findViewById(com.luck.picture.lib.R.id.ps_tv_cancel));
        close(picker);
        assertEquals(0, ((ReadableArray) cancelled.getValue()).size());

        RecordingPromise promise = js.call("RouteModule.showImagePicker", "[{\"maxImageCount\":2,\"allowTakePhoto\":false}]");
        pick(next(PictureSelectorSupporterActivity.class), 2);
        ReadableArray chosen = (ReadableArray) promise.getValue();
        assertEquals(2, chosen.size());
        for (int i = 0; i < 2; i++) {
            ReadableMap image = chosen.getMap(i);
            File f = new File(image.getString("uri").replace("file://", ""));
            assertEquals(f.getName(), image.getString("fileName"));
            assertEquals(f.getName().equals("a.png") ? 30 : 50, image.getInt("width"));
            assertEquals(f.getName().equals("a.png") ? 20 : 40, image.getInt("height"));
        }
    }

    private ActivityPictureErasureBinding openEraser(Bitmap picture) throws Exception {
        PictureErasureActivityKtKt.openPictureErasure(file("label.png", picture), true, 1, 1, 1,
                picture.getWidth(), picture.getHeight(), launcher);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        PictureErasureActivity eraser = Robolectric.buildActivity(PictureErasureActivity.class, request).setup().get();
        ActivityPictureErasureBinding db = eraser.getMDatabind();
        // Waits until the eraser view has been laid out at the width its layout params give, i.e.
        // after the screen sized it to the picture.
        waitFor(() -> db.viewErasePath.getWidth() > 0 && db.viewErasePath.getWidth() == db.viewErasePath.getLayoutParams().width);
        return db;
    }

    private Intent confirmErase(ActivityPictureErasureBinding db) throws Exception {
        Activity eraser = (Activity) db.getRoot().getContext();
        db.headerTitle.getBinding().ivConfirm.performClick();
        waitFor(eraser::isFinishing);
        Intent request = eraser.getIntent();
        // The request intent is the one the eraser was started with, so main matches the result to
        // the launcher.
        shadowOf(main).receiveResult(request, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        return results.get(0);
    }

    /** The user ticks the first n pictures of the picker and confirms. */
    private void pick(ActivityController<? extends Activity> picker, int n) throws Exception {
        View root = picker.get().getWindow().getDecorView();
        // Check buttons appear as the picker lists the files; only the shown ones count.
        waitFor(() -> all(root, com.luck.picture.lib.R.id.btnCheck).size() >= n);
        List<View> checks = all(root, com.luck.picture.lib.R.id.btnCheck);
        for (int i = 0; i < n; i++) tap(checks.get(i));
        tap(root.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        close(picker);
    }

    /** A finished activity goes away; the one under it is in front again. */
    private static void close(ActivityController<? extends Activity> activity) throws Exception {
        waitFor(activity.get()::isFinishing);
        activity.pause().stop().destroy();
    }

    /**
     * Moves the clock 1 s first, so the picker's 600 ms double-tap guard does not drop this tap.
     */
    private static void tap(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down at the start, ten evenly spaced moves 1 ms apart, then up at the end.
     */
    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Runs pending work, takes the next started activity, checks it is the expected class, and
     * builds it.
     */
    private <T extends Activity> ActivityController<T> next(Class<T> cls) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Depth-first search of visible views with the given id, in drawing order.
     */
    private static List<View> all(View v, int id) {
        List<View> found = new ArrayList<>();
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return found;
    }

    /** Each column has its own colour: red and green hold the column's number. */
    private static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            // Red holds the low 8 bits of x and green the high bits; blue is always 200. For
            // example, x = 600 gives red 88 and green 2.
            for (int y = 0; y < h; y++) b.setPixel(x, y, Color.rgb(x & 0xff, x >> 8, 200));
        }
        return b;
    }

    private static int column(int pixel) {
        // Inverse of picture(); the pixel must be fully opaque.
        assertEquals(0xff, Color.alpha(pixel));
        return Color.red(pixel) + (Color.green(pixel) << 8);
    }

    private static byte[] pngBytes(Bitmap b) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private String file(String name, Bitmap b) throws Exception {
        // Absolute names are used as they are; any other name goes into the app's external
        // "photos" directory.
        File f = name.startsWith("/") ? new File(name) : new File(app.getExternalFilesDir("photos"), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(pngBytes(b));
        }
        return f.getAbsolutePath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms looper time plus a 10 ms real sleep; a final idle runs what is
        // left before the check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
