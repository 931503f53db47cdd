/*
 * Static notification helper. init stores the application context and NotificationManager, and on
 * Android O and later it creates the single high-importance channel. buildIntent makes the tap
 * action, buildSimple returns a Builder wrapping NotificationCompat.Builder, and show posts the
 * result under its id. init must run before buildIntent or buildSimple, because both read the
 * static context.
 */
package com.pelvetec.lz.common.notifyutil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 简单通知：init 后用 buildSimple(...).show() 发出，cancelAll 清除本工具发出的全部通知
 */
public class NotifyUtil {

    /**
     * Every notification here uses this channel; once created, the system keeps its importance
     * even if it is created again with this id.
     */
    private static final String CHANNEL_ID = "notify_util";
    private static final String CHANNEL_NAME = "消息提醒";

    private static Context context;
    private static NotificationManager notificationManager;

    public static void init(Context appContext) {
        // Keeping the application context means the static field never holds an activity.
        context = appContext.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 点击通知时打开 clazz，requestCode 取通知 id
     */
    public static PendingIntent buildIntent(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The requestCode keeps PendingIntents apart: with the same class and code,
        // FLAG_UPDATE_CURRENT reuses and updates one intent, while different codes give separate
        // ones. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Builder buildSimple(int id, int smallIcon, CharSequence title, CharSequence content, PendingIntent contentIntent) {
        return new Builder(id, smallIcon, title, content, contentIntent);
    }

    public static class Builder {

        /**
         * Posting with an id that is already showing replaces that notification.
         */
        private final int id;
        private final NotificationCompat.Builder builder;

        private Builder(int id, int smallIcon, CharSequence title, CharSequence content, PendingIntent contentIntent) {
            this.id = id;
            // The timestamp is taken when the Builder is created, not when show is called;
            // auto-cancel removes the notification on tap.
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setWhen(System.currentTimeMillis());
        }

        /**
         * 是否响铃、振动、亮灯
         */
        public Builder setAction(boolean sound, boolean vibrate, boolean lights) {
            // Flags are ORed together, e.g. sound and lights give DEFAULT_SOUND | DEFAULT_LIGHTS,
            // and all false gives 0; from O onward the channel's settings apply instead.
            int defaults = 0;
            if (sound) {
                defaults |= NotificationCompat.DEFAULT_SOUND;
            }
            if (vibrate) {
                defaults |= NotificationCompat.DEFAULT_VIBRATE;
            }
            if (lights) {
                defaults |= NotificationCompat.DEFAULT_LIGHTS;
            }
            builder.setDefaults(defaults);
            return this;
        }

        /**
         * Takes a NotificationCompat visibility constant such as VISIBILITY_PUBLIC or
         * VISIBILITY_SECRET.
         */
        public Builder setLockScreenVisiablity(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public void show() {
            // Posts nothing when init never obtained a NotificationManager.
            if (notificationManager != null) {
                notificationManager.notify(id, builder.build());
            }
        }
    }
}
