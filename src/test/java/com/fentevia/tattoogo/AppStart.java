package com.fentevia.tattoogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.RecordingPromise;
import com.yk.standin.StandInPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;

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
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        startProviders(app);
        System.out.println("REST server stand-in at " + com.fentevia.server.RestServer.start());
        String printer = System.getProperty("printer", "P84");
        System.out.println("off".equals(printer) ? "stand-in printer: off"
                : "stand-in printer on: " + StandInPrinter.switchOn(printer, "DC:0D:30:1F:6A:20").name + " DC:0D:30:1F:6A:20");
        JsHost js = new JsHost(app);
        front = launch(launcher);
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            int space = call.indexOf(' ');
            String name = space < 0 ? call : call.substring(0, space);
            String args = space < 0 ? "" : call.substring(space + 1);
            Map<String, Object> before = settings(app);
            RecordingPromise promise = null;
            if (name.equals("click") || name.equals("type")) {
                userDoes(name, args);
            } else {
                System.out.println("JS calls " + name + "(" + args + ")");
                promise = js.call(name, "[" + args + "]");
            }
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
        if (!shown.isEmpty()) shown.peek().pause().stop();
        shown.push(Robolectric.buildActivity(cls, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
        return shown.peek().get();
    }

    /**
     * Runs what is queued on the main thread (waiting for what the app's background threads post
     * back), brings up each activity the app started and accepts the system dialogs it opened.
     */
    private void settle() throws Exception {
        idleWithBackground();
        for (Intent next; (next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; idleWithBackground()) {
            if (next.getComponent() == null) {
                if (!accept(next)) System.out.println("started outside the app: " + next);
                continue;
            }
            front = launch(next);
        }
        // an activity that finished goes away and the one under it comes back
        while (shown.size() > 1 && shown.peek().get().isFinishing()) {
            shown.pop().pause().stop().destroy();
            front = shown.peek().restart().resume().get();
            idleWithBackground();
        }
    }

    private static void idleWithBackground() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        for (int quiet = 0; quiet < 5; ) {
            Thread.sleep(100);
            if (main.isIdle()) quiet++;
            else { main.idle(); quiet = 0; }
        }
    }

    /** The user accepts a system dialog: grants the permissions asked for, or turns Bluetooth on. */
    private boolean accept(Intent request) {
        Intent result = new Intent();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(names);
            result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction())) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        } else {
            return false;
        }
        System.out.println("user accepts " + request.getAction());
        shadowOf(front).receiveResult(request, Activity.RESULT_OK, result);
        return true;
    }

    /** "click X": clicks the view with id or text X (a popup's first); "type X": types X into the text field in front. */
    private void userDoes(String what, String arg) {
        boolean type = what.equals("type");
        View view = find(front.getWindow().getDecorView(), v -> type ? v instanceof EditText
                : v instanceof TextView && arg.contentEquals(((TextView) v).getText()) || arg.equals(idName(v)));
        if (view == null) throw new IllegalStateException("nothing to " + what + " " + arg + " on " + front.getClass().getSimpleName());
        System.out.println("user " + (type ? "types " : "clicks ") + arg);
        if (type) {
            ((EditText) view).setText(arg);
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The last view drawn (so a popup's before the screen's under it) that matches. */
    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return match.test(view) ? view : null;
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
