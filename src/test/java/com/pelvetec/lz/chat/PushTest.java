/*
 * Delivers push messages by calling the app's receiver directly and checks the outcome. An
 * announcement posts one notification whose tap opens the notice screen, and a web meeting call
 * starts the receive screen with the room and invited accounts parsed from the extra.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelvetec.lz.main.activity.notice.NoticeActivity;
import com.pelvetec.lz.main.activity.trtc.meet.TrtcMeetReceiveActivity;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.push.receiver.MyReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages: a custom message through the push receiver and the screen its notification or call opens. */
public class PushTest extends ChatTestBase {

    /**
     * Builds the push library's message-received intent with the message and its JSON extra and
     * hands it to a new receiver on the test thread, so onReceive has returned before any
     * assertion runs.
     */
    private static void push(String msg, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.MESSAGE", msg);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void announcementPushPostsNotificationOpeningNotices() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        push("AnnouncementNotice", "{\"title\":\"春运道路保畅通知\"}");
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // Only the end of the text is checked: it must end with a colon and the title from the
        // extra.
        assertTrue(shadowOf(posted.get(0)).getContentText().toString().endsWith(":春运道路保畅通知"));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NoticeActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void webMeetingCallOpensReceiveScreenWithInvitedAccounts() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // invitedAccounts is itself a JSON array inside a string, escaped once for Java and once
        // for JSON; it arrives in the VideoMeetInfo as a two-item list.
        push("TRTC_WEB_call", "{\"userId\":\"7\",\"account\":\"lisi\",\"userAuthType\":\"2\",\"userName\":\"李四\",\"roomNumber\":\"5566\","
                + "\"invitedAccounts\":\"[\\\"zhangsan\\\",\\\"wangwu\\\"]\",\"msg\":\"TRTC_WEB_call\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TrtcMeetReceiveActivity.class.getName(), next.getComponent().getClassName());
        VideoMeetInfo info = next.getParcelableExtra("webVideoInfo");
        assertEquals("5566", info.getRoomNumber());
        assertEquals(java.util.Arrays.asList("zhangsan", "wangwu"), info.getInvitedAccounts());
        // Starting the receive screen with this intent must not throw.
        show(next);
    }
}
