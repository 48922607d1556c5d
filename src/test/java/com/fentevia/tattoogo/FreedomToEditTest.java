package com.fentevia.tattoogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fentevia.tattoogo.ui.activity.FreedomToEditActivity;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;
import com.fentevia.tattoogo.widget.drawingboard.label.PictureLabelView;
import com.fentevia.tattoogo.widget.drawingboard.label.TextLabelView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreedomToEditTest {
    private Application app;
    private JsHost js;

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        js.call("RouteModule.startInit", "[]");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    @After
    public void close() {
        js.close();
    }

    @Test
    public void scratch() throws Exception {
        FreedomToEditActivity a = open("RouteModule.freedomToEdit", "[]");
        click(a, "Art text");
        idle();
        EditText edit = (EditText) find(a.getWindow().getDecorView(), v -> v instanceof EditText);
        edit.setText("Hello");
        idle();
        click(a, "Add image");
        idle();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(image("a.png", 300, 200));
        picked.add(image("b.png", 200, 400));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(picked));
        idle();
        ViewGroup board = a.getMDatabind().layoutDrawingBoard.getLabelContainers();
        for (int i = 0; i < board.getChildCount(); i++) {
            View c = board.getChildAt(i);
            if (c instanceof LabelBaseControlView) System.out.println("label " + c.getClass().getSimpleName() + " " + ((LabelBaseControlView<?>) c).getLabelAttribute().getTranslationX());
        }
        click(a, "iv_download");
        idle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        click(a, "iv_print_preview");
        idle();
        System.out.println("next " + shadowOf(app).getNextStartedActivity());
    }

    private LocalMedia image(String name, int w, int h) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
        media.setRealPath(file.getPath());
        media.setWidth(w);
        media.setHeight(h);
        return media;
    }

    private FreedomToEditActivity open(String call, String args) throws Exception {
        js.call(call, args);
        Intent next = shadowOf(app).getNextStartedActivity();
        FreedomToEditActivity a = Robolectric.buildActivity(FreedomToEditActivity.class, next).setup().get();
        idle();
        return a;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static void click(Activity a, String textOrId) {
        View v = find(a.getWindow().getDecorView(), x -> x instanceof TextView && textOrId.contentEquals(((TextView) x).getText())
                || x.getId() != View.NO_ID && textOrId.equals(idName(x)));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), match);
                if (f != null) return f;
            }
        }
        return match.test(view) ? view : null;
    }
}
