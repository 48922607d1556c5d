package com.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.core.R;

/**
 * <p>Descibe: Notification Utils</p>
 */
public class NotificationUtils {

    /**
     * Instantiates a new notification utils
     */
    private NotificationUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static String getDefaultChannelId(Context context) {
        String channelId = "default";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        return channelId;
    }

    /**
     * Create push notification
     *
     * @param context Context
     * @param id      ID notify
     * @param intent  Intent
     * @param icon    Icon
     * @param title   Title
     * @param content Content
     */
    public static void create(Context context, int id, Intent intent, int icon, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is used as request code, so each id keeps its own PendingIntent extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Built with a default channel id, which Android 8.0 and later require.
        Notification notification = new NotificationCompat.Builder(context, getDefaultChannelId(context))
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .build();

        notificationManager.notify(id, notification);
    }

    /**
     * Create push notification stack
     */
    public static void createStackNotification(Context context, int id, String groupName, Intent intent, int icon, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A null intent leaves the notification with no tap action.
        PendingIntent pendingIntent = null;
        if (intent != null) {
            pendingIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        Notification notification = new NotificationCompat.Builder(context, getDefaultChannelId(context))
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setGroup(groupName)
                .setAutoCancel(true)
                .build();

        notificationManager.notify(id, notification);
    }

    /**
     * Show notification
     *
     * @param icon  Icon
     * @param title Title
     * @param descibe  Descibe
     */
    public static void create(int icon, String title, String descibe) {
        NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(Utils.getApp(), getDefaultChannelId(Utils.getApp()))
                .setContentTitle(title)
                .setContentText(descibe)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .build();

        // Id 0 means each call replaces the previous notification shown with id 0.
        notificationManager.notify(0, notification);
    }

    /**
     * Posts or updates a download progress notification.
     */
    public static void createDownloadProgress(int percent, int icon) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(Utils.getApp());
        String channelId = "download";
        // NotificationChannel exists only from API 26, so this method needs API 26 or later;
        // creating an existing channel again is a no-op.
        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(Utils.getApp() ,channelId)
                .setSmallIcon(icon)
                .setContentTitle(StringUtils.getString(R.string.download_app))
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        // Also uses id 0, so progress updates replace each other and also replace the notification
        // from the three-argument create.
        notificationManager.notify(0, notification);
    }

    /**
     * Hides the notification with the specified tag and id
     *
     * @param tag Tag was supplied to notify
     * @param id  ID was supplied to notify
     */
    public static void cancel(String tag, int id) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(tag, id);
    }

    /**
     * Hides notification with the specified id
     *
     * @param id Id was supplied to notify
     */
    public static void cancel(int id) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(id);
    }

    /**
     * Hides all the notification that your application currently has shown.
     */
    public static void cancelAll() {
        NotificationManagerCompat.from(Utils.getApp()).cancelAll();
    }

    /**
     * User has not disabled notifications from apps
     *
     * @return true - app allows the display of notifications.
     */
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

}
