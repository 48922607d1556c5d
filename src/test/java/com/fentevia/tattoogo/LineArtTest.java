/*
 * Robolectric tests, drawn with native graphics, for the line-art screen. Setup starts the app's
 * providers and a JsHost, builds MainActivity, and writes a 300 x 200 PNG photo. It opens the
 * line-art screen through a result launcher registered on MainActivity, builds that screen from
 * the intent MainActivity started, and waits until its view model has a picture path. One test
 * checks the rendered screen and the returned line-art file pixel by pixel. The other drags the
 * width slider and compares files by name and by counted ink. The helpers count opaque pixels,
 * fake a finger drag and pump the main looper until a condition holds.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.test.core.app.ApplicationProvider;

import com.fentevia.tattoogo.databinding.ActivityLineArtBinding;
import com.fentevia.tattoogo.ui.activity.LineArtActivity;
import com.fentevia.tattoogo.ui.activity.LineArtActivityKtKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineArtTest {

    private MainActivity main;
    /**
     * Filled by the launcher's callback with each result's data intent, so its size counts the
     * results delivered to MainActivity.
     */
    private final List<Intent> results = new ArrayList<>();
    private LineArtActivity lineArt;
    private ActivityLineArtBinding db;
    /**
     * Absolute path of the test photo, which the screen must hand back unchanged as the "path"
     * extra.
     */
    private String photo;
    /**
     * The request intent MainActivity started; the same object is handed back in receiveResult so
     * the result reaches the "lineArt" callback.
     */
    private Intent started;

    @Before
    public void openLineArtOnAPhoto() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        new JsHost(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a photo: white with a mid-grey box 100..200 x 50..150
        Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        // The clip limits the next fill to the box, so only 100..200 x 50..150 turns grey and the
        // rest stays white.
        canvas.clipRect(100, 50, 200, 150);
        canvas.drawColor(Color.rgb(110, 110, 110));
        File file = new File(app.getExternalFilesDir("Sandbox"), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the saved pixels are exactly
            // the ones drawn.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = file.getAbsolutePath();

        // the caller's launcher, as an editor registers it
        LineArtActivityKtKt.openLineArt(photo, "", 1, 1, 1, false, 300, 200,
                main.getActivityResultRegistry().register("lineArt", new ActivityResultContracts.StartActivityForResult(),
                        r -> results.add(r.getData())), true, false);
        // openLineArt launches through MainActivity, so its request is read back from
        // MainActivity's shadow rather than started directly.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        lineArt = Robolectric.buildActivity(LineArtActivity.class, started).setup().get();
        db = lineArt.getMDatabind();
        // The line art is made in the background, and the picture path stays empty until it is
        // ready.
        waitFor(() -> !lineArt.getMViewModel().getPicturePath().get().isEmpty());
    }

    @Test
    public void aPhotoComesBackAsLineArtAlongItsEdges() throws Exception {
        // on screen: dark lines on a light ground
        Bitmap screen = Bitmap.createBitmap(db.rlRoot.getWidth(), db.rlRoot.getHeight(), Bitmap.Config.ARGB_8888);
        db.rlRoot.draw(new Canvas(screen));
        View picture = db.ivPicture;
        // Maps photo pixels to on-screen pixels: if ivPicture is 600 px wide, scale is 2 and photo
        // point (30, 30) lands 60 px right of and below the picture's corner.
        float scale = picture.getWidth() / 300f;
        // Offset of the picture inside rlRoot, which the screenshot covers, as the sum of the two
        // parents' offsets.
        int left = db.flRootPicture.getLeft() + picture.getLeft(), top = db.flRootPicture.getTop() + picture.getTop();
        assertTrue(Color.red(screen.getPixel(left + (int) (30 * scale), top + (int) (30 * scale))) > 200);
        // (150, 51) lies one pixel inside the box's top edge at y = 50, where a dark line is
        // expected; (30, 30) above is far from any edge.
        assertTrue(Color.red(screen.getPixel(left + (int) (150 * scale), top + (int) (51 * scale))) < 100);
        db.headerTitle.getBinding().ivConfirm.performClick();
        ShadowActivity shadow = shadowOf(lineArt);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Forwards the finished screen's code and intent to MainActivity, which routes them to the
        // callback registered under "lineArt".
        shadowOf(main).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(1, results.size());
        Intent result = results.get(0);
        assertEquals(photo, result.getStringExtra("path"));
        Bitmap art = BitmapFactory.decodeFile(result.getStringExtra("lineArtPath"));
        assertEquals(300, art.getWidth());
        // ink on the box's border, none inside it or far from it
        assertEquals(0xFF, Color.alpha(art.getPixel(101, 100)));
        assertEquals(0xFF, Color.alpha(art.getPixel(150, 51)));
        assertEquals(0, Color.alpha(art.getPixel(150, 100)));
        assertEquals(0, Color.alpha(art.getPixel(30, 30)));
    }

    @Test
    public void slidersGoFromOneToFiveAndASettingAlreadyMadeIsReused() throws Exception {
        String first = lineArt.getMViewModel().getPicturePath().get();
        // Opaque-pixel count at the initial width, used as the baseline for the wider line.
        int thin = ink(first);
        // A drag of ten slider widths runs far past the right end, and the test expects the
        // setting to land on the maximum, 5.
        drag(db.seekBarLineArt, 10f);
        waitFor(() -> !lineArt.getMViewModel().getPicturePath().get().equals(first));
        String wide = lineArt.getMViewModel().getPicturePath().get();
        // The file name carries the settings, here ending in 1-1-5 before "lineArtWidth".
        assertTrue(wide.endsWith("photo-1-1-5-lineArtWidth.png"));
        assertTrue(ink(wide) > thin);

        // Dragging as far the other way must bring back width 1 and the very same file path as the
        // first render.
        drag(db.seekBarLineArt, -10f);
        waitFor(() -> lineArt.getMViewModel().getPicturePath().get().equals(first));
        assertEquals(1, lineArt.getMViewModel().getLineArtWidth().get().intValue());

        // back to a setting made before: its file is taken as it is
        new File(wide).setLastModified(1000);
        // The file's timestamp was set to 1000 ms just before; if the file were rendered again the
        // timestamp would change, so an unchanged value proves the existing file was reused.
        drag(db.seekBarLineArt, 10f);
        waitFor(() -> lineArt.getMViewModel().getPicturePath().get().equals(wide));
        assertEquals(1000, new File(wide).lastModified());

        // a blank picture of the same name from another folder gets its own line art
        Application app = ApplicationProvider.getApplicationContext();
        // Same file name as the test photo but in another folder, so the stored line art must
        // depend on more than the name.
        File blank = new File(app.getExternalFilesDir("Download"), "photo.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.WHITE);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under a second key, "lineArt2", alongside the first launcher.
        LineArtActivityKtKt.openLineArt(blank.getAbsolutePath(), "", 1, 1, 1, false, 300, 200,
                main.getActivityResultRegistry().register("lineArt2", new ActivityResultContracts.StartActivityForResult(),
                        r -> results.add(r.getData())), true, false);
        LineArtActivity other = Robolectric.buildActivity(LineArtActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> !other.getMViewModel().getPicturePath().get().isEmpty());
        // An all-white picture has no edges, so its line art must hold no ink at all.
        assertEquals(0, ink(other.getMViewModel().getPicturePath().get()));
    }

    /**
     * Scans every pixel and counts those with any alpha, because the line art is transparent
     * wherever there is no line.
     */
    private static int ink(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, y)) > 0) n++;
        }
        return n;
    }

    /** A finger drag across the slider from its middle by `by` times its width. */
    private static void drag(View v, float by) {
        long t = SystemClock.uptimeMillis();
        // Starts at the slider's centre; the move and the lift both sit `by` widths away
        // horizontally, so a large `by` lands past either end.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Down, move and up are 10 ms apart and share one down time, so they form a single
        // gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + by * v.getWidth(), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + by * v.getWidth(), y, 0));
    }

    /** Lets the main looper's clock and the app's background work run until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds; each advances the main looper's clock by 10 ms and sleeps 10 ms of
        // real time so background threads can finish.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // One last idle runs anything posted by the final round before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
