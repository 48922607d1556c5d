package com.fentevia.tattoogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.RecordingPromise;
import com.fentevia.tattoogo.util.PictureSelectionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H12ScratchTest {
    @Test
    public void picker() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppStart.startProviders(app);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        JsHost js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        for (int i = 0; i < 2; i++) {
            Bitmap b = Bitmap.createBitmap(60 + i * 10, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(new File(PictureSelectionUtil.getSandboxPath(), "img" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordingPromise p = js.call("RouteModule.showImagePicker", "[{\"maxImageCount\":2,\"allowTakePhoto\":true}]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("next: " + next);
        Activity picker = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 50; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        View root = picker.getWindow().getDecorView();
        java.util.List<View> checks = new java.util.ArrayList<>();
        find(root, "btnCheck", checks);
        for (View c : checks) { c.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
        java.util.List<View> done = new java.util.ArrayList<>();
        find(root, "ps_complete_select", done);
        done.get(0).performClick();
        for (int i = 0; i < 50; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        dump(root, "");
        System.out.println("finishing " + picker.isFinishing());
        System.out.println("promise " + p.isResolved() + " " + p.getValue());
    }

    static void find(View v, String name, java.util.List<View> out) {
        if (v.getId() > 0 && name.equals(v.getResources().getResourceEntryName(v.getId()))) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), name, out);
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
