package com.fentevia.tattoogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.RecordingPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The program's start on the JVM: Robolectric runs the app as Android would (MainApplication,
 * then the manifest's launcher activity), then the JS host calls the module methods given in the
 * system property "calls" ("Module.method arg1, arg2; Module.method2 ..." with JSON arguments),
 * prints the events sent to JS, the activity in front and its texts, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private Activity front;

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        startProviders(app);
        JsHost js = new JsHost(app);
        front = launch(launcher);
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            int space = call.indexOf(' ');
            String name = space < 0 ? call : call.substring(0, space);
            String args = space < 0 ? "" : call.substring(space + 1);
            System.out.println("JS calls " + name + "(" + args + ")");
            Map<String, Object> before = settings(app);
            RecordingPromise promise = js.call(name, "[" + args + "]");
            settle();
            Map<String, Object> after = settings(app);
            for (String key : after.keySet()) {
                if (!Objects.equals(before.get(key), after.get(key))) {
                    System.out.println("  changed " + key + ": " + before.get(key) + " -> " + after.get(key));
                }
            }
            if (promise != null) {
                System.out.println("promise " + (promise.isResolved() ? "resolved: " + promise.getValue()
                        : promise.isRejected() ? "rejected: " + promise.getRejectMessage() : "pending"));
            }
        }
        System.out.println("activity in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        writePng(root, new File("target/screen.png"));
        js.close();
    }

    /** Android starts the manifest's content providers with the app; Robolectric leaves that to the host. */
    static void startProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs what is queued on the main thread and brings up each activity the app started. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            front = launch(next);
        }
    }

    /** The app's saved settings (every SharedPreferences file) and the locale of its resources. */
    private static Map<String, Object> settings(Application app) {
        Map<String, Object> all = new TreeMap<>();
        String[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").list();
        for (String f : files == null ? new String[0] : files) {
            String name = f.replaceAll("\\.xml$", "");
            for (Map.Entry<String, ?> e : app.getSharedPreferences(name, 0).getAll().entrySet()) {
                all.put(name + "/" + e.getKey(), e.getValue());
            }
        }
        all.put("locale", app.getResources().getConfiguration().getLocales().get(0));
        return all;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }
}
