/*
 * Checks the flood alarm path for submersible bridges. A SUBMERSIBLE_PUSH message is handed to
 * PushMessage, which posts a notification. The notification's content intent is then opened to
 * reach the watch screen. The tests check the warning list and its detail, that a later alarm's
 * notification carries its own bridge, and that leaving the watch removes its GPS listener.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.bridgeMonitor.flood.BridgeFloodInfoActivity;
import com.pelvetec.lz.main.activity.bridgeMonitor.flood.BridgeFloodWarnFragment;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.push.OnePushMsg;
import com.pelvetec.lz.push.message.PushMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class FloodWatchTest extends BridgesTestBase {

    @Test
    public void alarmPushOpensTheWatchWithItsWarnings() {
        // The alarm list is seeded up front so the watch screen's warning fragment has one row to
        // show.
        server.seedList("rca/submersible/Alarm", json("{\"subId\":7,\"bridgeName\":\"漫水一号桥\",\"bridgeCode\":\"X001Q02\","
                + "\"deviceName\":\"水位计1\",\"liquid\":\"1.2\",\"alarmTime\":\"2024-06-01 10:00\"}"));
        loginWithMenu(3, 1037);

        // the overflow alarm arrives as a push and is shown as a notification
        new PushMessage().handleMsg(new OnePushMsg("SUBMERSIBLE_PUSH",
                "{\"id\":7,\"bridgeName\":\"漫水一号桥\",\"bridgeCode\":\"X001Q02\",\"mapAxis\":\"112.9,28.2\"}"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's notification manager shadow keeps every posted notification, so the first
        // one is the alarm just handled.
        Notification alarm = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("漫水桥风险警报！", shadowOf(alarm).getContentTitle().toString());

        // getSavedIntent returns the intent wrapped in the PendingIntent, which is then started as
        // the app would start it.
        Intent open = shadowOf(alarm.contentIntent).getSavedIntent();
        Activity watch = show(open);
        // The last BridgeFloodWarnFragment attached is kept, and its view holds the warning list.
        Fragment warnings = null;
        for (Fragment f : ((FragmentActivity) watch).getSupportFragmentManager().getFragments()) {
            if (f instanceof BridgeFloodWarnFragment) {
                warnings = f;
            }
        }
        RecyclerView rows = rows(warnings.getView(), R.id.rv_warn, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("漫水一号桥"));
        click(rows.getChildAt(0));
        // A tap on the warning row launches the bridge's info screen, which is checked by class
        // name and then shown.
        Intent info = nextScreen(watch);
        assertEquals(BridgeFloodInfoActivity.class.getName(), info.getComponent().getClassName());
        show(info);
    }

    @Test
    public void secondAlarmNotificationOpensItsOwnBridge() {
        loginWithMenu(3, 1037);
        new PushMessage().handleMsg(new OnePushMsg("SUBMERSIBLE_PUSH",
                "{\"id\":7,\"bridgeName\":\"漫水一号桥\",\"bridgeCode\":\"X001Q02\",\"mapAxis\":\"112.9,28.2\"}"));
        new PushMessage().handleMsg(new OnePushMsg("SUBMERSIBLE_PUSH",
                "{\"id\":8,\"bridgeName\":\"漫水二号桥\",\"bridgeCode\":\"X001Q03\",\"mapAxis\":\"112.8,28.1\"}"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The last posted notification is the second alarm. Its intent must carry that bridge
        // under "warn_push", not the first bridge.
        Intent open = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        BridgeFloodEasyBean warn = open.getParcelableExtra("warn_push");
        assertEquals("漫水二号桥", warn.getBridgeName());
    }

    @Test
    public void leftWatchStopsFollowingTheGps() {
        // Location permissions are granted before the screen opens, so it can register for GPS
        // updates, as the count of one below checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        loginWithMenu(3, 1037);
        new PushMessage().handleMsg(new OnePushMsg("SUBMERSIBLE_PUSH",
                "{\"id\":7,\"bridgeName\":\"漫水一号桥\",\"bridgeCode\":\"X001Q02\",\"mapAxis\":\"112.9,28.2\"}"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        show(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size()); // the map follows the GPS

        // Leaving the screens must unregister that listener, so the GPS provider ends up with
        // none.
        leaveScreens();
        assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
