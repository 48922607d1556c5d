// Stand-in for AppUpdate (com.azhon.appupdate) written for this JVM build, not the real library.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a background thread into the app's external cache dir (or cache dir),
 * shows the progress in a notification and then opens the package installer for it. Failures
 * are logged.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;

    private static volatile boolean downloading;

    private final Context context;
    private final String apkUrl;
    private final String apkName;
    private final int smallIcon;

    private DownloadManager(Builder builder) {
        this.context = builder.activity.getApplicationContext();
        this.apkUrl = builder.apkUrl;
        this.apkName = builder.apkName;
        this.smallIcon = builder.smallIcon;
    }

    /**
     * This stub fetches the file on a plain thread inside the app process and only logs a failure.
     * AppUpdate itself first checks its parameters and then hands the download to its own service.
     */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            Log.e(TAG, "apkUrl is empty, nothing to download");
            return;
        }
        if (downloading) {
            Log.w(TAG, "a download is already running");
            return;
        }
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = fetch();
                    showProgress(100, true);
                    installOnMainThread(apk);
                } catch (Exception e) {
                    cancelNotification();
                    Log.e(TAG, "download of " + apkUrl + " failed", e);
                } finally {
                    downloading = false;
                }
            }
        }, "AppUpdate-download").start();
    }

    private File fetch() throws IOException {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An empty apkName falls back to update.apk in this stub. AppUpdate refuses to start
        // without an apkName that ends in .apk.
        String name = apkName == null || apkName.isEmpty() ? "update.apk" : apkName;
        File apk = new File(dir, name);

        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        connection.setConnectTimeout(30_000);
        connection.setReadTimeout(30_000);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + apkUrl);
            }
            long total = connection.getContentLengthLong();
            showProgress(0, false);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            boolean complete = false;
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showProgress(percent, false);
                        }
                    }
                }
                out.flush();
                if (total > 0 && done != total) {
                    throw new IOException("incomplete download: " + done + " of " + total + " bytes");
                }
                complete = true;
            } finally {
                in.close();
                out.close();
                if (!complete) {
                    apk.delete();
                }
            }
        } finally {
            connection.disconnect();
        }
        return apk;
    }

    private void installOnMainThread(final File apk) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Same authority as the app's own FileProvider.
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                    } else {
                        uri = Uri.fromFile(apk);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, APK_MIME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "cannot start the installer for " + apk, e);
                }
            }
        });
    }

    private void showProgress(int percent, boolean finished) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App update",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon)
                .setOnlyAlertOnce(true)
                .setOngoing(!finished)
                .setAutoCancel(finished)
                .setContentTitle(apkName)
                .setContentText(finished ? "Download complete" : "Downloading " + percent + "%")
                .setProgress(100, percent, false);
        try {
            manager.notify(NOTIFY_ID, builder.build());
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot show download progress: " + e.getMessage());
        }
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }

    public static class Builder {

        private final Activity activity;
        private String apkUrl = "";
        private String apkName = "";
        /**
         * This stub defaults smallIcon to a system icon. AppUpdate has no default and refuses to
         * start while smallIcon is unset.
         */
        private int smallIcon = android.R.drawable.stat_sys_download;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
