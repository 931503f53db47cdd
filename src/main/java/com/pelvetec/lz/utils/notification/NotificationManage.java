/*
 * Builds and posts the app's system notifications on a lazily created singleton. init registers
 * five notification channels on Android 8.0+, and the other methods each build a
 * NotificationCompat notification on one of those channels, most with a tap action that opens a
 * specific activity. Every send... method posts its notification itself under a fixed or computed
 * id, while every startForeground... method only builds and returns it. Data the opened screen
 * needs is either stored in DataHolder just before the PendingIntent is created or attached as
 * intent extras, and cancle removes a posted notification by id.
 */
package com.pelvetec.lz.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.jmrtc.VedioPhoneActivity;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.bridgeMonitor.flood.BridgeFloodActivity;
import com.pelvetec.lz.main.activity.infocollect.road.RoadCollectActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolMapActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolNoTrackMapActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class NotificationManage {

    /**
     * Holds the single instance. Declaring it volatile lets the double-checked locking in
     * getInstance publish a fully constructed object to other threads.
     */
    private static volatile NotificationManage notificationManage;

    /**
     * Channel ids used both when init creates the channels and when each builder picks its
     * channel, so the two uses must stay identical.
     */
    public static String channelIdPatrol = "patrol";
    public static String channelIdDefault = "default";
    public static String channelIdMedia = "media";
    public static String channelIdWarn = "warn";
    public static String channelIdService = "service";

    /**
     * Notification ids passed to notify and cancle. Posting again with an id already shown
     * replaces that notification, so sendPatrolMsg and sendNoTrackPatrolMsg overwrite each other
     * under ID_PATROL.
     */
    public static int ID_PATROL = 20001;
    public static int ID_APPLICATION = 20000;
    public static int ID_COLLECT = 20003;
    public static int ID_DEFAULT = 20002;
    public static int ID_MEDIA = 20004;
    public static int ID_APP_SERVICE = 20005;
    public static int ID_WARN = 20006;

    /**
     * Channel names users see in system settings. The patrol name is resolved from resources once,
     * when the singleton is constructed; the others are fixed literals.
     */
    private String channelNamePatrol = CommonUtils.getResString(R.string.inspection);
    private String channelNameDefault = "通知";
    private String channelNameMedia = "音视频聊天";
    private String channelNameWarn = "警报";
    private String channelNameService = "服务";

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * class lock, ensures that two threads racing on first use create only one instance.
     */
    public static NotificationManage getInstance() {
        if (notificationManage == null) {
            synchronized (NotificationManage.class) {
                if (notificationManage == null) {
                    notificationManage = new NotificationManage();
                }
            }
        }
        return notificationManage;
    }

    /**
     * Must run before anything is posted on Android 8.0 and later, because the system does not
     * display a notification whose channel id was never created. Below 8.0 channels don't exist,
     * and NotificationCompat ignores the channel id. Patrol uses IMPORTANCE_LOW so it shows
     * silently; the other four are IMPORTANCE_HIGH.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //巡检
            createNotificationChannel(ApplicationManage.getApplicationContext(), channelIdPatrol, channelNamePatrol, NotificationManager.IMPORTANCE_LOW, false);
            //通知
            createNotificationChannel(ApplicationManage.getApplicationContext(), channelIdDefault, channelNameDefault, NotificationManager.IMPORTANCE_HIGH, true);
            //音视频聊天 呼入提醒
            createNotificationChannel(ApplicationManage.getApplicationContext(), channelIdMedia, channelNameMedia, NotificationManager.IMPORTANCE_HIGH, true);
            //警报提醒
            createNotificationChannel(ApplicationManage.getApplicationContext(), channelIdWarn, channelNameWarn, NotificationManager.IMPORTANCE_HIGH, true);

            //服务
            createNotificationChannel(ApplicationManage.getApplicationContext(), channelIdService, channelNameService, NotificationManager.IMPORTANCE_HIGH, false);
        }
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel(Context context, String channelId, String channelName, int importance, boolean showBadge) {
        // Once a channel exists, the system keeps most of its settings on later creation calls.
        // Changing importance or badge values here may therefore not affect devices where init
        // already ran.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(showBadge);
        // VISIBILITY_PRIVATE makes the channel show a redacted form of its notifications on a
        // secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 发送巡检状态通知
     */
    public Notification sendPatrolMsg(Context context, int resIcon, String title, String message, List<PatrolRoad> patrolRoadList, List<PatrolRoadLine> patrolRoadLineList) {
        Intent intent = new Intent(context, PatrolMapActivity.class);
        // The route and line lists go to DataHolder rather than onto the intent, which carries no
        // extras; PatrolMapActivity has to obtain them from there.
        DataHolder.setPatrolDataMap(patrolRoadList, patrolRoadLineList);
        // Request code 20001 is shared with the no-track and collect methods. PendingIntents only
        // coincide when the request code and the target component both match, so these stay
        // distinct because each targets a different activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // BitmapFactory.decodeResource returns null for a resource it cannot decode as a bitmap,
        // such as a vector drawable, and the notification then simply has no large icon.
        Notification notification = new NotificationCompat.Builder(context, channelIdPatrol)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // Assigning rather than OR-ing replaces every flag the builder set, including the
        // auto-cancel flag from setAutoCancel(true). The notification therefore stays after a tap
        // and survives clear-all until cancle(ID_PATROL) removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Posts under ID_PATROL and also returns the notification, so the caller can reuse the
        // same object.
        notificationManager.notify(ID_PATROL, notification);
        return notification;
    }

    /**
     * 显示巡检状态
     */
    public Notification startForegroundPatrolNotification(Context context, int resIcon, String title, String message, List<PatrolRoad> patrolRoadList, List<PatrolRoadLine> patrolRoadLineList) {
        // Builds the same notification as sendPatrolMsg, including the DataHolder hand-off, but
        // never posts it; showing it is left to the caller.
        Intent intent = new Intent(context, PatrolMapActivity.class);
        DataHolder.setPatrolDataMap(patrolRoadList, patrolRoadLineList);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, channelIdPatrol)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * 发送巡检状态通知
     */
    public Notification sendNoTrackPatrolMsg(Context context, int resIcon, String title, String message) {
        // Same pattern as sendPatrolMsg but opens PatrolNoTrackMapActivity and stores nothing in
        // DataHolder, so it needs no route data.
        Intent intent = new Intent(context, PatrolNoTrackMapActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, channelIdPatrol)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Shares ID_PATROL with sendPatrolMsg, so only one of the two patrol notifications can be
        // visible at a time.
        notificationManager.notify(ID_PATROL, notification);
        return notification;
    }

    /**
     * 显示巡检状态
     */
    public Notification startForegroundNoTrackPatrolNotification(Context context, int resIcon, String title, String message) {
        // Build-only counterpart of sendNoTrackPatrolMsg, with the same ongoing, non-clearable
        // flags.
        Intent intent = new Intent(context, PatrolNoTrackMapActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, channelIdPatrol)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }


    /**
     * 显示守护程序
     */
    public Notification startForegroundWatchDogNotification(Context context, int resIcon, String title, String message) {
        // No content intent is set, so tapping this service-channel notification opens nothing.
        // The flag assignment below still keeps it ongoing and non-clearable.
        Notification notification = new NotificationCompat.Builder(context, channelIdService)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * 发送采集状态通知
     */
    public Notification sendCollectMsg(Context context, int resIcon, String title, String message, PatrolRoad patrolRoad) {
        Intent intent = new Intent(context, RoadCollectActivity.class);
        // The road to collect is handed over through DataHolder before the PendingIntent is
        // created, mirroring the patrol methods.
        DataHolder.setCollectData(patrolRoad);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, channelIdPatrol)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // ID_COLLECT differs from ID_PATROL, so a collect notification and a patrol notification
        // can be shown together.
        notificationManager.notify(ID_COLLECT, notification);
        return notification;
    }


    /**
     * 显示采集状态通知
     */
    public Notification startForegroundCollectNotification(Context context, int resIcon, String title, String message, PatrolRoad patrolRoad) {
        Intent intent = new Intent(context, RoadCollectActivity.class);
        PendingIntent pendingIntent = null;
        // With a null patrolRoad, DataHolder is left untouched and the content intent stays null,
        // so the notification shows status only and tapping it opens nothing.
        if (patrolRoad != null) {
            DataHolder.setCollectData(patrolRoad);
            pendingIntent = PendingIntent.getActivity(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification notification = new NotificationCompat.Builder(context, channelIdPatrol)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }


    /**
     * 默认跳转动作
     */
    public void sendDefaultMsg(Context context, Class targetClass, int resIcon, String title, String message) {
        // Opens whatever activity class the caller passes; the intent carries no extras.
        Intent intent = new Intent(context, targetClass);
        // All default messages share request code 20002. Calls with the same targetClass therefore
        // resolve to one PendingIntent, while different classes get separate ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20002, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, channelIdDefault)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(resIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // The id is the long from DateTimeUtil.currentDateParserLong() narrowed to int, which
        // keeps only its low 32 bits. When that value differs between calls, each message gets its
        // own entry; an equal value replaces the earlier one.
        notificationManager.notify(DateTimeUtil.currentDateParserLong().intValue(), notification);
    }

    /**
     * 报警信息推送
     */
    public void sendWarnMsg(Context context, BridgeFloodEasyBean info) {
        // A null bean posts nothing and returns silently.
        if (info == null) {
            return;
        }
        Intent intent = new Intent(context, BridgeFloodActivity.class);
        // The whole bean travels as the "warn_push" extra, so BridgeFloodActivity reads it from
        // the intent rather than from DataHolder.
        intent.putExtra("warn_push", info);
        // Every warning uses request code ID_WARN and the same activity, so they all share one
        // PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras on each call. For example,
        // after warnings for bridge A and then bridge B, tapping either notification delivers
        // bridge B's bean.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ID_WARN, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted on the default channel. The body is the bridge name and status text joined by two
        // spaces, and the bean's status icon serves as both the small and the large icon.
        Notification notification = new NotificationCompat.Builder(context, channelIdDefault)
                .setContentTitle("漫水桥风险警报！")
                .setContentText(info.getBridgeName() + "  " + info.getStatusStr())
                .setTicker(info.getBridgeName() + "  " + info.getStatusStr())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(info.getStatusIcon())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), info.getStatusIcon()))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // Uses the same computed id scheme as sendDefaultMsg, so successive warnings normally
        // stack rather than replace one another.
        notificationManager.notify(DateTimeUtil.currentDateParserLong().intValue(), notification);
    }

    /**
     * 音视频来电通知
     *
     * @param mediaType     1 视频，其他为语音
     * @param inviteUserVOS 邀请人信息
     */
    public void sendJmrtcNotification(Context context, int mediaType, AdminUserVOS inviteUserVOS) {
        // All three intents carry the media type and inviter, and the receive and hang-up intents
        // add a "control" extra of "receive" or "hangup".
        Intent intent = new Intent(context, VedioPhoneActivity.class);
        Intent intentReceive = new Intent(context, VedioPhoneActivity.class);
        Intent intentHangup = new Intent(context, VedioPhoneActivity.class);
        intent.putExtra("VedioPhoneType", mediaType);
        intent.putExtra("userInfo", inviteUserVOS);

        intentReceive.putExtra("VedioPhoneType", mediaType);
        intentReceive.putExtra("userInfo", inviteUserVOS);
        intentReceive.putExtra("control", "receive");

        intentHangup.putExtra("VedioPhoneType", mediaType);
        intentHangup.putExtra("userInfo", inviteUserVOS);
        intentHangup.putExtra("control", "hangup");

        // FLAG_ACTIVITY_NEW_TASK is set only on Android 9 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentReceive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentHangup.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only pi becomes the content intent, so tapping the notification body opens
        // VedioPhoneActivity without a "control" extra. On Android 12+ FLAG_UPDATE_CURRENT is
        // combined with FLAG_MUTABLE so the latest caller's extras replace earlier ones.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent.getActivity(context, 0, intentReceive, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent.getActivity(context, 0, intentHangup, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);


        // The caller's name and call type appear in this custom expanded view and in the title and
        // text set on the builder.
        RemoteViews headsUpView = new RemoteViews(context.getPackageName(), R.layout.jmrtc_notification_top_layout);
        // inviteUserVOS is dereferenced directly here and in the builder, so a null inviter throws
        // NullPointerException before anything is posted.
        headsUpView.setTextViewText(R.id.tv_name, inviteUserVOS.getDisplayName());
        // Any mediaType other than 1, for example 2, produces the voice-call text.
        headsUpView.setTextViewText(R.id.tv_event, mediaType == 1 ? "邀请您视频通话" : "邀请您语音通话");
        headsUpView.setImageViewResource(R.id.iv_logo, R.mipmap.road_logo_foreground);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // VISIBILITY_PUBLIC asks for full content on the lock screen. The custom view is used only
        // as the expanded layout; the collapsed form falls back to the title and text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelIdDefault)
                .setSmallIcon(R.mipmap.road_logo_foreground) //设置通知小ICON
                .setContentTitle(inviteUserVOS.getDisplayName())
                .setContentText(mediaType == 1 ? "邀请您视频通话" : "邀请您语音通话")
                .setAutoCancel(true)
                .setShowWhen(true)
                .setPriority(4)
                .setContentIntent(pi)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCustomBigContentView(headsUpView);

        // The fixed ID_MEDIA means a new incoming call replaces the previous call's notification
        // instead of adding another.
        notificationManager.notify(ID_MEDIA, notificationBuilder.build());
    }

    /**
     * 发送应用启动通知
     */
    public Notification sendApplicationNotice(Context context) {

        //跳转
        Intent intent = new Intent(context, MainActivity.class);
        // Opens MainActivity and uses ID_APP_SERVICE as the request code, keeping this
        // PendingIntent apart from the others even if a target class were shared.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ID_APP_SERVICE, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted on the service channel, which was created with high importance and no badge.
        Notification notification = new NotificationCompat.Builder(context, channelIdService)
                .setContentTitle(CommonUtils.getResString(R.string.app_name))
                .setContentText(CommonUtils.getResString(R.string.running))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.road_logo_foreground)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.road_logo_foreground))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // As with the patrol methods, this overwrites the builder's flags, dropping auto-cancel
        // and making the notification ongoing and non-clearable.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Posts under ID_APP_SERVICE and returns the notification, so the same object can also be
        // reused by the caller.
        notificationManager.notify(ID_APP_SERVICE, notification);
        return notification;
    }


    /**
     * 取消某一个通知
     */
    public void cancle(int id) {
        // Uses the application context so callers need no Context. For notifications posted under
        // a computed id, the caller must have kept that int to cancel them.
        NotificationManager mManager = (NotificationManager) ApplicationManage.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.cancel(id);
    }
}
