/*
 * Checks the settings and utility calls JS makes: paper, unit, language, permissions, app update,
 * init and analytics, status bar, cache and the help picture. Each call goes through JsHost
 * against a MainActivity built by Robolectric, and the test then inspects screens, files, logs and
 * window state. next() checks the class of the screen the app started before building it, and
 * waitFor idles the main looper until background work ends. The update tests serve the file from a
 * local HttpServer, which teardown stops.
 */
package com.fentevia.tattoogo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.core.util.AuthorizeUtil;
import com.facebook.react.bridge.RecordingPromise;
import com.fentevia.tattoogo.manager.DrawingBoardManager;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.ui.activity.FrequentlyAskedActivity;
import com.fentevia.tattoogo.ui.activity.PermissionManagementActivity;
import com.fentevia.tattoogo.ui.activity.FrequentlyAskedActivityKtKt;
import com.fentevia.tattoogo.widget.SwitchBtnView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Settings and app utilities JS calls: J31–J36, J07. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;
    private JsHost js;
    private MainActivity main;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // activities left on the app's static stack by earlier tests
        for (Activity a; (a = KtxActivityManger.INSTANCE.currentShowActivity()) != null; ) {
            KtxActivityManger.INSTANCE.popActivity(a);
        }
        // Providers start only after the stack is empty, then JsHost and the main activity.
        AppStart.startProviders(app);
        js = new JsHost(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Keeps the activity itself, because tests read its permission requests and call its
        // permission callback.
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @After
    public void stop() {
        js.close();
        if (server != null) server.stop(0);
    }

    private <T extends Activity> ActivityController<T> next(Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A wrong screen fails here with its class name instead of a later cast error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows 15 s, and sleeps before each idle.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void paperAndUnitReachTheEditorAndSurviveARestartAndTheLanguageSwitchesNativeStrings() throws Exception {
        js.call("RouteModule.startInit", "[]");
        // Paper 4 and unit 1 are stored before the managers are reset below.
        js.call("ConstantModule.setPaper", "[4]");
        js.call("ConstantModule.setUnit", "[1]");
        // a new process starts with the managers' defaults
        PaperManager.INSTANCE.switchPaperType(0);
        UnitManager.INSTANCE.setUnit(0);
        ((MainApplication) app).onCreate();
        assertEquals(95f, DrawingBoardManager.INSTANCE.initCanvasBg().getWidthMM(), 0f);
        assertEquals(1, UnitManager.INSTANCE.getUnit());

        // Language 3 gives German strings on a screen opened afterwards, and language 2 switches
        // the app's strings to English.
        js.call("ConstantModule.setLng", "[3]");
        js.call("RouteModule.startPermissionManagement", "[]");
        Activity screen = next(PermissionManagementActivity.class).get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Berechtigungsverwaltung"));
        js.call("ConstantModule.setLng", "[2]");
        assertEquals("Permission management", app.getString(R.string.permission_management));
    }

    private static String texts(android.view.View v) {
        // Collects the text of every TextView, one per line, depth-first.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void permissionScreenShowsEachGroupsStateAndRechecksItOnResume() throws Exception {
        js.call("RouteModule.startPermissionManagement", "[]");
        ActivityController<PermissionManagementActivity> screen = next(PermissionManagementActivity.class);
        ViewGroup rows = screen.get().findViewById(R.id.rv);
        // Five permission groups; the third row is Camera, which starts off because it was never
        // granted.
        assertEquals(5, rows.getChildCount());
        ViewGroup camera = (ViewGroup) rows.getChildAt(2);
        assertEquals("Camera", ((TextView) camera.getChildAt(0)).getText().toString());
        assertFalse(((SwitchBtnView) camera.findViewById(R.id.switch_btn)).isSwitch());

        // the user grants it on the settings page the row opens
        camera.performClick();
        // The row opens the app's details settings page instead of asking for the permission in
        // place.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Resuming re-checks the permissions, so the camera row turns on while the first row stays
        // off.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        camera = (ViewGroup) rows.getChildAt(2);
        assertTrue(((SwitchBtnView) camera.findViewById(R.id.switch_btn)).isSwitch());
        assertFalse(((SwitchBtnView) rows.getChildAt(0).findViewById(R.id.switch_btn)).isSwitch());
    }

    private String serve(byte[] apk) throws Exception {
        // Port 0 lets the system pick a free port. Only /tattoo_go.apk is served, so any other
        // path fails.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tattoo_go.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstallerEvenWhenNotificationsAreDenied() throws Exception {
        // 200,000 bytes cycling through 0–255, so a cut-short or reordered download fails the byte
        // comparison.
        byte[] apk = new byte[200_000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        js.call("RouteModule.startUpdate", "[\"" + serve(apk) + "tattoo_go.apk\"]");
        shadowOf(Looper.getMainLooper()).idle();
        // Notification permission is asked first. Denying it must not stop the download.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        Intent[] installer = new Intent[1];
        // The permission screen's intent was taken above, so the next started activity is the
        // installer.
        waitFor(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        File file = new File(app.getExternalCacheDir(), "tattoo_go.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The last segment of the installer's URI names the downloaded file in the external cache.
        assertEquals(file, new File(app.getExternalCacheDir(), installer[0].getData().getLastPathSegment()));
    }

    @Test
    public void updateFromABadUrlReportsTheFailureAndStartsNoInstaller() throws Exception {
        // Granted, so no permission prompt starts an activity. missing.apk is not served, and the
        // failure shows up as an ERROR log under tag AppUpdate.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        js.call("RouteModule.startUpdate", "[\"" + serve(new byte[1]) + "missing.apk\"]");
        waitFor(() -> ShadowLog.getLogsForTag("AppUpdate").stream().anyMatch(l -> l.type == Log.ERROR));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any late start be recorded before no activity is confirmed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstRunInitSavesTheAuthorisationAndTurnsAnalyticsOn() throws Exception {
        // Fresh preferences hold no authorisation. Init saves it, and eventTrack passes its event
        // name on to analytics.
        assertFalse(AuthorizeUtil.isAuthorize());
        js.call("RouteModule.startInit", "[]");
        assertTrue(AuthorizeUtil.isAuthorize());
        js.call("RouteModule.eventTrack", "[\"Home_Banner\", {}]");
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().contains("Home_Banner"));
    }

    @Test
    public void statusBarIconsFollowJsAndStayAfterTheDelayedReapply() throws Exception {
        js.call("RouteModule.updateStatueBar", "[false]");
        // 300 ms covers the delayed reapply, so the check sees the final state. false sets the
        // light-status-bar flag and true clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WindowInsetsController bars = main.getWindow().getInsetsController();
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                bars.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        js.call("RouteModule.updateStatueBar", "[true]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, bars.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Test
    public void clearingTheCacheDropsItsSizeToZero() throws Exception {
        File nested = new File(app.getExternalCacheDir(), "crop");
        // 3000 bytes in a subfolder of the external cache plus 1000 in the internal cache. At
        // least 4000 shows both folders and their subfolders are counted, and after clearing the
        // size is 0.
        assertTrue(nested.mkdirs() || nested.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.png"))) {
            out.write(new byte[3000]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "b.tmp"))) {
            out.write(new byte[1000]);
        }
        RecordingPromise size = js.call("ClearCacheModule.getCacheSize", "[]");
        assertTrue((Double) size.getValue() >= 4000);
        assertTrue(js.call("ClearCacheModule.clearCache", "[]").isResolved());
        assertEquals(0.0, (Double) js.call("ClearCacheModule.getCacheSize", "[]").getValue(), 0);
    }

    @Test
    public void helpShowsTheChinesePictureOnlyForSimplifiedChinese() throws Exception {
        // Language 0 gives the zh picture and language 1 the en one. A new help screen is opened
        // after each change.
        js.call("ConstantModule.setLng", "[0]");
        FrequentlyAskedActivityKtKt.openFrequentlyAsked();
        ImageView picture = next(FrequentlyAskedActivity.class).get().findViewById(R.id.iv_desc);
        assertEquals(R.drawable.icon_setting_description_zh, shadowOf(picture.getDrawable()).getCreatedFromResId());

        js.call("ConstantModule.setLng", "[1]");
        FrequentlyAskedActivityKtKt.openFrequentlyAsked();
        picture = next(FrequentlyAskedActivity.class).get().findViewById(R.id.iv_desc);
        assertEquals(R.drawable.icon_setting_description_en, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
