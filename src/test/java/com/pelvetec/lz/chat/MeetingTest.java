/*
 * Exercises the meeting flows up to the meeting service's login, which refuses in these tests. The
 * flows are a video meeting started from the contacts tab's menu, a running meeting joined from
 * the home screen's hint, and a meeting number copied to the clipboard before login. Shared
 * helpers lay out lists so rows exist, poll for a list with an exact item count, and check that
 * the refusal toast showed and no screen opened. Call permissions are granted before every test.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hjq.permissions.Permission;
import com.pelvetec.lz.R;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.trtc.TrtcContactActivity;
import com.pelvetec.lz.main.activity.trtc.meet.TrtcMeetListActivity;
import com.pelvetec.lz.main.fragment.ContactFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Multi-person meetings: started from the contacts tab, joined from the home screen's hint; the copied video-meeting invitation. */
public class MeetingTest extends ChatTestBase {

    /**
     * Toast text that the refused meeting login leaves as the latest toast.
     */
    private static final String NOT_CONNECTED = "not connected: meeting service not available";

    @Before
    public void allowCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE, Permission.READ_PHONE_STATE, Permission.CAMERA, Permission.RECORD_AUDIO);
    }

    /**
     * Measures and lays the list out at 1080 by 1920 so its child views exist, then returns the
     * i-th laid-out child, or null past the last one.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Polls until the list's adapter holds exactly count items and returns the list; any other
     * count keeps waitFor polling.
     */
    private static RecyclerView rows(Activity screen, int listId, int count) {
        return waitFor(() -> {
            RecyclerView list = screen.findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count ? list : null;
        });
    }

    /** The meeting service refuses the login: the app says so and opens no room. */
    private static void loginReportsNotConnected(Activity screen) {
        waitFor(() -> NOT_CONNECTED.equals(ShadowToast.getTextOfLatestToast()));
        Intent next;
        // Each started intent is taken off the queue; one with a component would be an opened
        // screen, so all must have none.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void contactsMenuVideoMeetingInvitesNoOneWhenLoginFails() {
        // One contact and no groups, so the picker below shows a single row.
        server.seedValue("user/user/Mail", JsonParser.parseString("{\"adminUserVOS\":[{\"id\":7,\"account\":\"lisi\",\"displayName\":\"李四\","
                + "\"mobile\":\"13800000000\"}],\"mailGroupBackParams\":[]}"));
        MainActivity main = login();
        main.findViewById(R.id.btn_txl).performClick();
        // Polls the fragment manager until the contacts fragment has a view, then uses that view
        // to reach its toolbar.
        View contacts = waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ContactFragment && f.getView() != null) {
                    return f.getView();
                }
            }
            return null;
        });
        contacts.findViewById(R.id.toolbar_scan).performClick();
        // The more button shows a popup; its content view is used only once the popup is showing.
        View menu = waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() ? pop.getContentView() : null;
        });
        row(menu.findViewById(R.id.rv_more), 1).performClick(); // 视频会议
        Intent picking = nextScreen(main);
        assertEquals(TrtcContactActivity.class.getName(), picking.getComponent().getClassName());
        TrtcContactActivity pick = show(picking);

        // Tapping OK with nobody chosen only shows the please-select toast.
        pick.findViewById(R.id.tv_ok).performClick();
        assertEquals(pick.getString(R.string.please_select_contact), ShadowToast.getTextOfLatestToast());
        row(rows(pick, R.id.rv_usertype, 1), 0).performClick(); // 李四
        assertEquals(1, ((RecyclerView) pick.findViewById(R.id.rv_select)).getAdapter().getItemCount());
        pause(600); // the OK button ignores a second tap within half a second
        pick.findViewById(R.id.tv_ok).performClick();

        loginReportsNotConnected(pick);
        // The refused login stops before any web call push is sent to the server.
        assertFalse(server.requests().contains("RTCommunication/pushTRTCWEBCall"));
    }

    @Test
    public void homeHintListsRunningMeetingsAndRefusesJoinWhenLoginFails() {
        // Two running meetings are seeded, so the hint should read 2 and the list should hold two
        // rows.
        server.seedList("RTCommunication/IsKeepUp",
                JsonParser.parseString("{\"roomNumber\":\"5566\",\"account\":\"lisi\",\"userName\":\"李四\",\"roleName\":\"养护员\","
                        + "\"type\":\"1\",\"date\":\"1700000000000\",\"userId\":\"7\",\"invitedAccounts\":[\"zhangsan\"]}").getAsJsonObject(),
                JsonParser.parseString("{\"roomNumber\":\"7788\",\"account\":\"wangwu\",\"userName\":\"王五\",\"roleName\":\"站长\","
                        + "\"type\":\"2\",\"date\":\"1700000100000\",\"userId\":\"8\",\"invitedAccounts\":[\"zhangsan\"]}").getAsJsonObject());
        server.seedValue("RTCommunication/IsHangUp", new JsonPrimitive(false)); // still running
        MainActivity main = login();
        TextView hint = waitFor(() -> {
            TextView bar = main.findViewById(R.id.multipleLayout);
            return bar != null && bar.isShown() && bar.getText().length() > 0 ? bar : null;
        });
        // The hint is the meeting count followed by the meet_number string.
        assertEquals("2" + main.getString(R.string.meet_number), hint.getText().toString());
        hint.performClick();
        TrtcMeetListActivity list = show(nextScreen(main));
        RecyclerView meetings = rows(list, R.id.rv_list, 2);
        // Each row joins the inviter's role name and user name with a full-width colon.
        assertEquals("养护员：李四", ((TextView) row(meetings, 0).findViewById(R.id.tv_invite_user)).getText().toString());

        row(meetings, 1).findViewById(R.id.tv_join).performClick(); // 王五's audio meeting
        loginReportsNotConnected(list);
        // The join reached the server's hang-up query.
        assertTrue(server.requests().contains("RTCommunication/getIsHangUp"));
    }

    @Test
    public void copiedVideoMeetingInvitationIsRefusedByTheMeetingService() {
        // The invitation is placed on the clipboard before login, so it is already there when the
        // home screen starts.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "会议号：9001234567 密码：1234"));
        MainActivity main = login();
        pause(1500);
        // the home screen signs in to the video-meeting service before joining the copied meeting; the stand-in
        // refuses, so the invitation is kept, no join popup shows and no meeting screen opens
        assertNull(JalroVikManager.get().getUserData());
        assertEquals("会议号：9001234567 密码：1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No popup at all has been shown since the app started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    /**
     * Waits by polling the wall clock through waitFor instead of sleeping; pause(600) returns on
     * the first poll after the start time plus 600 ms.
     */
    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
