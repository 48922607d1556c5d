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
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fentevia.tattoogo.util.PictureSelectionUtil;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooPreviewTest {

    private Application app;
    private JsHost js;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        js = new JsHost(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    @Test
    public void explore() throws Exception {
        save(skin(), "body.png");
        js.call("RouteModule.tattooPreview", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(app).getNextStartedActivity();
        System.out.println("started " + picker);
        ActivityController<PictureSelectorSupporterActivity> pc = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, picker).setup();
        main.pause().stop();
        Activity p = pc.get();
        RecyclerView rv = p.findViewById(com.luck.picture.lib.R.id.recycler);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        View item = rv.getChildAt(rv.getChildCount() - 1);
        item.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        p.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivityForResult() != null);
        System.out.println("crop " + shadowOf(main.get()).peekNextStartedActivityForResult().intent.getExtras());
    }

    private static Bitmap skin() {
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(230, 190, 160));
        return b;
    }

    private String save(Bitmap b, String name) throws Exception {
        File f = new File(PictureSelectionUtil.getSandboxPath(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
