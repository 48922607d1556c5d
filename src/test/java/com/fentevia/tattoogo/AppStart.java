/*
 * Drives the whole app inside one Robolectric test and prints what a user and the JS side would
 * observe. start prepares the device and services, launches the launcher activity, then runs each
 * step. After each step it calls settle, which drains the main thread and mirrors every activity
 * start and finish on the shown stack of controllers. front always names the activity the next
 * step acts on; launch, comeBack, open and the grant step keep it in step with shown. After each
 * step, start reports new printer jobs, the latest toast, new error logs, changed settings and
 * promise outcomes.
 */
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.RecordingPromise;
import com.yk.standin.StandInPrinter;
import com.yk.standin.YkWire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The program's start on the JVM: Robolectric runs the app as Android would (MainApplication,
 * then the manifest's launcher activity), then the JS host calls the module methods given in the
 * system property "calls" ("Module.method arg1, arg2; Module.method2 ..." with JSON arguments),
 * prints the events sent to JS, the activity in front and its texts, and writes target/screen.png.
 * "grant P" grants permission P as the user would in the system settings, "wait MS" lets time
 * pass, "open FILE" has another app open FILE with the app; "$BASE_URL" in
 * arguments stands for the REST server stand-in's URL, "$SAVED_DATA" for the data of the last
 * draft JS saved. The system property "images" (comma-separated files) puts pictures where the
 * app's picture picker finds them; "pick N" and "drag X x0,y0 x1,y1" are the user's steps there.
 * "printer NAME... N" changes what the stand-in printer reports (status names of {@link #STATUS}
 * and a battery level), as the user opening its cover would. The system property "camera" names
 * the picture the scanner's camera sees.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Target of click, type, tap, pick and drag, and the activity whose window is printed and
     * drawn at the end.
     */
    private Activity front;
    /**
     * Controllers of the activities on screen, top first. push, peek and pop all work at the head.
     */
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
    /**
     * ShadowLog returns every log since the start, so this set makes each error line print only
     * once.
     */
    private final Set<ShadowLog.LogItem> errorsShown = new HashSet<>();
    /**
     * Promises still open after their step, each with its method name. Insertion order keeps their
     * reports in call order.
     */
    private final Map<RecordingPromise, String> pending = new java.util.LinkedHashMap<>();
    /**
     * Toast count at the last report. Only the newest toast's text is printed, so two toasts in
     * one step show as one line.
     */
    private int toastsShown;
    /**
     * Status names for the printer step, whose values are OR'ed together into one status word.
     */
    private static final Map<String, Integer> STATUS = Map.of("cover-open", YkWire.STATUS_UNCAP,
            "low-battery", YkWire.STATUS_LOW_BATTERY, "overheating", YkWire.STATUS_OVERHEATING,
            "paper-out", YkWire.STATUS_PAPER_OUT, "busy", YkWire.STATUS_BUSY, "charging", YkWire.STATUS_CHARGING);

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // the phone has been on for a while (Robolectric's clock starts 100 ms after boot)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        // Runs before the launcher activity, so whatever the providers set up at app start already
        // exists when that activity is created.
        startProviders(app);
        // pictures on the phone: the app's picture picker lists its sandbox folder
        for (String image : System.getProperty("images", "").split(",")) {
            // Splitting the empty default gives one empty string, which this line skips.
            if (image.isEmpty()) continue;
            java.nio.file.Files.copy(new File(image).toPath(), new File(com.fentevia.tattoogo.util.PictureSelectionUtil.getSandboxPath(),
                    new File(image).getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println("REST server stand-in at " + com.fentevia.server.RestServer.start());
        // Without the property the printer is P84. The value "off" leaves standIn null, so no
        // printer jobs are reported.
        String printer = System.getProperty("printer", "P84");
        StandInPrinter standIn = "off".equals(printer) ? null : StandInPrinter.switchOn(printer, "DC:0D:30:1F:6A:20");
        System.out.println(standIn == null ? "stand-in printer: off" : "stand-in printer on: " + standIn.name + " DC:0D:30:1F:6A:20");
        // Index of the first entry of standIn.printed() that has not been reported yet.
        int printedShown = 0;
        JsHost js = new JsHost(app);
        front = launch(launcher);
        // Steps are separated by semicolons, and an empty or blank step is skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            int space = call.indexOf(' ');
            // Example: "Settings.set 1, true" gives name "Settings.set" and args "1, true". A step
            // without a space has empty args.
            String name = space < 0 ? call : call.substring(0, space);
            // $SAVED_DATA becomes the data string in the first argument of the last entry of
            // js.savedDrafts, or [] when nothing has been saved yet.
            String args = (space < 0 ? "" : call.substring(space + 1))
                    .replace("$BASE_URL", System.getProperty("tattoogo.baseUrl", ""))
                    .replace("$SAVED_DATA", js.savedDrafts.isEmpty() ? "[]" : js.savedDrafts.get(js.savedDrafts.size() - 1).getMap(0).getString("data"));
            // Snapshot of the settings before the step, compared with the one taken after it.
            Map<String, Object> before = settings(app);
            RecordingPromise promise = null;
            if (name.equals("click") || name.equals("type") || name.equals("tap")) {
                userDoes(name, args);
            } else if (name.equals("pick")) {
                pick(Integer.parseInt(args));
            } else if (name.equals("drag")) {
                drag(args.split(" "));
            } else if (name.equals("wait")) {
                // time passes while background work (a download) goes on; the main thread handles what it posts meanwhile
                for (long ms = Long.parseLong(args); ms > 0; ms -= 100) {
                    // Example: wait 250 runs three 100 ms rounds, so 300 ms pass. The real sleep
                    // lets background threads work while the looper's clock advances by the same
                    // amount.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                }
            } else if (name.equals("printer")) {
                String[] words = args.split(" ");
                int bits = 0;
                // Every word but the last is a status name, and the last is the battery level.
                // Example: "printer cover-open 40" reports the cover-open bit and a level of 40.
                // An unknown name makes STATUS.get return null, and unboxing that null throws.
                for (int i = 0; i < words.length - 1; i++) bits |= STATUS.get(words[i]);
                System.out.println("stand-in printer now reports " + args);
                standIn.show(bits, Integer.parseInt(words[words.length - 1]));
            } else if (name.equals("open")) {
                open(app, new File(args));
            } else if (name.equals("grant")) {
                // the user turns a permission on in the system settings and comes back to the app
                System.out.println("user grants " + args + " in the system settings");
                shadowOf(app).grantPermissions(args);
                front = shown.peek().pause().stop().restart().resume().get();
            } else {
                System.out.println("JS calls " + name + "(" + args + ")");
                // The arguments are wrapped in brackets, so the JS host receives them as one JSON
                // array.
                promise = js.call(name, "[" + args + "]");
            }
            // Runs before any report, so the reports see the step's effects, including activities
            // it started or finished.
            settle();
            // Reports only the jobs added since the last step, advancing printedShown past each
            // one.
            for (; standIn != null && printedShown < standIn.printed().size(); printedShown++) {
                StandInPrinter.Job job = standIn.printed().get(printedShown);
                System.out.println("  stand-in printer printed " + job.type + " " + job.width + "x" + job.height + " dots, density " + job.quality);
            }
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsShown) {
                toastsShown = org.robolectric.shadows.ShadowToast.shownToastCount();
                System.out.println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                // Error and assert entries count. add returns false for an entry that was already
                // printed.
                if (log.type >= Log.ERROR && errorsShown.add(log)) {
                    System.out.println("  error log " + log.tag + ": " + log.msg + (log.throwable == null ? "" : ": " + log.throwable));
                }
            }
            Map<String, Object> after = settings(app);
            // Only keys present after the step are compared, so a key that the step removed is not
            // reported.
            for (String key : after.keySet()) {
                if (!Objects.equals(before.get(key), after.get(key))) {
                    System.out.println("  changed " + key + ": " + before.get(key) + " -> " + after.get(key));
                }
            }
            if (promise != null) {
                System.out.println("promise " + (promise.isResolved() ? "resolved: " + promise.getValue()
                        : promise.isRejected() ? "rejected: " + promise.getRejectMessage() : "pending"));
            }
            // a promise that an earlier call left pending and the user's later steps settled
            for (java.util.Iterator<Map.Entry<RecordingPromise, String>> it = pending.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<RecordingPromise, String> p = it.next();
                if (!p.getKey().isResolved() && !p.getKey().isRejected()) continue;
                System.out.println("promise of " + p.getValue() + (p.getKey().isResolved() ? " resolved: " + p.getKey().getValue()
                        : " rejected: " + p.getKey().getRejectMessage()));
                // Removed once reported, so each settled promise prints one line.
                it.remove();
            }
            // Added after the pending loop, so a promise left open here is reported as settled
            // only in a later step.
            if (promise != null && !promise.isResolved() && !promise.isRejected()) pending.put(promise, name);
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
            // Each provider is attached with its manifest entry and created, in the order the
            // package lists them.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
        // the app's REST server is the stand-in, up before anything asks for network/apiService
        com.fentevia.server.RestServer.start();
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity under the new one is paused and stopped first, as Android does when another
        // activity covers it.
        if (!shown.isEmpty()) shown.peek().pause().stop();
        // setup() takes the new activity through create, start and resume and makes it visible.
        shown.push(Robolectric.buildActivity(cls, intent).setup());
        // Runs what the activity's creation posted before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return shown.peek().get();
    }

    /**
     * Runs what is queued on the main thread (waiting for what the app's background threads post
     * back), brings up each activity the app started and accepts the system dialogs it opened.
     */
    private void settle() throws Exception {
        idleWithBackground();
        // getNextStartedActivity consumes each started intent, so every start is handled once.
        // Each pass ends by idling again, which may start further activities.
        for (Intent next; (next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; idleWithBackground()) {
            // An intent without a component is implicit: either a system dialog that the user
            // accepts, or something outside the app, which is only printed.
            if (next.getComponent() == null) {
                if (!accept(next)) System.out.println("started outside the app: " + next);
                continue;
            }
            // one that finished before this one started is gone by then
            comeBack();
            front = launch(next);
        }
        comeBack();
        // what the one that came back started on that result comes up too
        if (shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity() != null) settle();
    }

    /** An activity that finished goes away and the one under it comes back. */
    private void comeBack() throws Exception {
        // The bottom activity is never popped, even if it is finishing. Example: with C over B
        // over A, and both C and B finishing, C and then B are destroyed and A resumes.
        while (shown.size() > 1 && shown.peek().get().isFinishing()) {
            Activity done = shown.pop().pause().stop().destroy().get();
            front = shown.peek().restart().get();
            // its result goes back to the one that started it for a result
            try {
                shadowOf(front).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                android.os.Bundle result = shadowOf(done).getResultIntent() == null ? null : shadowOf(done).getResultIntent().getExtras();
                if (result != null) result.keySet(); // unparcels it for printing
                if (result != null) System.out.println("  result to " + front.getClass().getSimpleName() + ": " + result);
            } catch (NullPointerException notStartedForResult) {
                // started with startActivity
            }
            // Resumed only after the result has been delivered, matching Android, where
            // onActivityResult runs before onResume.
            front = shown.peek().resume().get();
            // Runs what the resumed activity posted before the loop checks whether it is finishing
            // too.
            idleWithBackground();
        }
    }

    private static void idleWithBackground() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        // Returns only after five checks in a row, 100 ms apart, have found the main queue empty,
        // so at least 500 ms pass. Any work that a background thread posts in between is run, and
        // the count starts again.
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
            // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission asked
            // for is reported as granted.
            result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction())) {
            // Only the adapter's state changes; the result below carries an empty intent.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        } else {
            // Any other implicit intent is left to the caller to print.
            return false;
        }
        System.out.println("user accepts " + request.getAction());
        // The request intent lets the shadow find the request code that front used when it asked.
        shadowOf(front).receiveResult(request, Activity.RESULT_OK, result);
        return true;
    }

    /**
     * "open FILE": another app opens FILE with this app (a VIEW intent for a content uri of its own
     * provider); MainActivity, launched singleTask, comes to the front and gets the intent.
     */
    private void open(Application app, File file) {
        android.net.Uri uri = android.net.Uri.parse("content://com.other.app/files/" + file.getName());
        // Opening an input stream on the uri through the app's content resolver reads the given
        // file. A missing file yields null.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                return null;
            }
        });
        System.out.println("another app opens " + uri + " (" + file + ", " + file.length() + " bytes) with the app");
        while (shown.size() > 1) shown.pop().pause().stop().destroy();
        // front becomes the bottom activity, which the loop above left alone after destroying the
        // others. It receives the VIEW intent through onNewIntent.
        front = shown.peek().newIntent(new Intent(Intent.ACTION_VIEW, uri)).get();
    }

    /** "pick N": in the picture picker the user ticks the first N pictures and confirms. */
    private void pick(int n) throws Exception {
        java.util.List<View> ticks = new java.util.ArrayList<>();
        // Only check boxes that are shown are collected, in layout order.
        collect(front.getWindow().getDecorView(), com.luck.picture.lib.R.id.btnCheck, ticks);
        System.out.println("user picks " + n + " of the " + ticks.size() + " pictures shown");
        // subList throws when n is larger than the number of check boxes found.
        for (View tick : ticks.subList(0, n)) tapAfterAMoment(tick);
        tapAfterAMoment(front.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
    }

    /** "drag X x0,y0 x1,y1": a finger drags across view X between two points given as fractions of its size. */
    private void drag(String[] args) {
        // Takes the first view matching the id name, searched from the top of the drawing order.
        // If none is found, the lines below throw.
        View view = find(front.getWindow().getDecorView(), v -> args[0].equals(idName(v)));
        String[] from = args[1].split(","), to = args[2].split(",");
        // Example: on a 200 x 100 view, "0,0.5 1,0.5" drags from (0, 50) to (200, 50).
        float x0 = Float.parseFloat(from[0]) * view.getWidth(), y0 = Float.parseFloat(from[1]) * view.getHeight();
        float x1 = Float.parseFloat(to[0]) * view.getWidth(), y1 = Float.parseFloat(to[1]) * view.getHeight();
        System.out.println("user drags across " + args[0] + " from " + args[1] + " to " + args[2]);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves, 10 ms apart, split the way into equal steps, and the up comes 110 ms after
        // the down.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void tapAfterAMoment(View view) {
        // the picker drops a tap that comes within 600 ms of the one before
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
    }

    private static void collect(View view, int id, java.util.List<View> found) {
        // Depth-first in child order. A view counts only when it and all its ancestors are
        // visible.
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * "click X": clicks the view with id or text X (a popup's first); "type X": types X into the text field in front;
     * "tap X": a finger's tap on X, for views that act on touch rather than on click.
     */
    private void userDoes(String what, String arg) {
        boolean type = what.equals("type"), tap = what.equals("tap");
        // type takes any EditText. Otherwise a match is a TextView with exactly that text or a
        // view with that id name, and for click it must also be clickable or sit inside a
        // clickable view.
        Predicate<View> match = v -> type ? v instanceof EditText
                : (v instanceof TextView && arg.contentEquals(((TextView) v).getText()) || arg.equals(idName(v))) && (tap || clickable(v) != null);
        // a dialog in front (it has a window of its own) before the screen under it
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), match) : null;
        if (view == null) view = find(front.getWindow().getDecorView(), match);
        // Fails the run, naming the step and the screen, rather than acting on nothing.
        if (view == null) throw new IllegalStateException("nothing to " + what + " " + arg + " on " + front.getClass().getSimpleName());
        System.out.println("user " + (type ? "types " : tap ? "taps " : "clicks ") + arg);
        if (type) {
            ((EditText) view).setText(arg);
        } else if (tap) {
            long t = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        } else {
            // Clicks the nearest clickable view from the match upward, for example the row that
            // holds a matched label.
            clickable(view).performClick();
        }
    }

    /**
     * Returns null when neither the view nor any of its ancestors is clickable.
     */
    private static View clickable(View view) {
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    static String idName(View view) {
        try {
            // Ids that are not resource entries, such as ones set in code, make
            // getResourceEntryName throw and give null here.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The last view drawn (so a popup's before the screen's under it) that matches. */
    static View find(View view, Predicate<View> match) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first because later children draw on top. A matching
            // child wins over its matching parent.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return match.test(view) ? view : null;
    }

    /** The app's saved settings (every SharedPreferences file) and the locale of its resources. */
    private static Map<String, Object> settings(Application app) {
        // Sorted by key, so changes print in key order.
        Map<String, Object> all = new TreeMap<>();
        String[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").list();
        // A missing shared_prefs folder, before anything was saved, gives null and is read as no
        // files.
        for (String f : files == null ? new String[0] : files) {
            String name = f.replaceAll("\\.xml$", "");
            for (Map.Entry<String, ?> e : app.getSharedPreferences(name, 0).getAll().entrySet()) {
                // Each key is the file name without .xml, a slash, then the preference key.
                all.put(name + "/" + e.getKey(), e.getValue());
            }
        }
        all.put("locale", app.getResources().getConfiguration().getLocales().get(0));
        return all;
    }

    private static void printTexts(View view) {
        // Gone or invisible views and everything under them are skipped. Texts print depth-first
        // in child order.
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
        // Bitmap.createBitmap rejects a zero size, so a root that has not been laid out still
        // gives a 1 x 1 picture.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }
}
