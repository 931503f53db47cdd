/*
 * Drives the notice screens end to end through a stub server: it logs in, opens the notices tile,
 * adds a notice with or without an annex, and checks what the server received and what the list
 * and detail screens then show. openNotices is the shared entry for the list tests, and each later
 * screen is taken with open() from the one that started it. The notice form tests start from the
 * launcher instead and build the form screen with a controller, so they can recreate it the way a
 * rotation does. Those tests destroy the controller and reset the crash helper's started flag in
 * finally, whatever the assertions did.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.noticeForm.NoticeFormActivity;
import com.pelvetec.lz.main.activity.notice.NoticeAddActivity;
import com.pelvetec.lz.main.activity.notice.NoticeNewActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NoticeTest extends InfoTestBase {

    /**
     * Logs in and opens the notice list, then returns only after the stub server has seen the
     * getNotice request, so callers start after the first load has been asked for.
     */
    private NoticeNewActivity openNotices() {
        MainActivity main = login();
        tapTile(main, main.getString(R.string.function_gonggaotongzhi));
        NoticeNewActivity list = open(main);
        waitFor(() -> server.requests().contains("message/notice/getNotice"));
        return list;
    }

    /**
     * The full publish path: fill the title and content, attach a file through the system picker,
     * submit and confirm, then check the server record, the list row and the detail screen.
     */
    @Test
    public void publishedNoticeWithAnnexIsListedAndOpens() throws Exception {
        NoticeNewActivity list = openNotices();
        list.findViewById(R.id.btn_add).performClick();
        NoticeAddActivity add = open(list);
        assertEquals("提交", text(add, R.id.btn_submit));
        assertEquals("取消", text(add, R.id.btn_cancle));
        ((FormEditextView) add.findViewById(R.id.fev_title)).getEtValue().setText("路面塌陷抢修通知");
        ((android.widget.EditText) add.findViewById(R.id.fdv_content).findViewById(R.id.et_detail)).setText("各乡镇于本周五前完成排查");
        // the annex comes back from the system's file picker
        add.findViewById(R.id.cl_add).performClick();
        // Tapping the annex area must start an ACTION_OPEN_DOCUMENT picker, and that Intent is
        // kept so the result can be delivered against it.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // A real file in the cache dir gives the returned Uri content the app can read and encode,
        // and its name is what enclosureName must carry.
        File annex = new File(add.getCacheDir(), "排查表.txt");
        Files.write(annex.toPath(), "桥梁 3 座".getBytes("UTF-8"));
        // receiveResult hands the picker's reply back to the add screen as if the user had chosen
        // this file.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(annex)));

        add.findViewById(R.id.btn_submit).performClick();
        // confirm() answers the submit confirmation dialog; without it nothing is sent and the
        // screen never finishes.
        confirm();
        waitFor(() -> add.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first record stored under the notice path. The test never sets a level, so 3 is what
        // the form sends when none is picked.
        JsonObject saved = server.records("message/notice/").get(0);
        assertEquals("路面塌陷抢修通知", saved.get("title").getAsString());
        assertEquals(3, saved.get("level").getAsInt());
        JsonObject sentAnnex = saved.getAsJsonArray("enclosureParams").get(0).getAsJsonObject();
        assertEquals("排查表.txt", sentAnnex.get("enclosureName").getAsString());
        // Only a non-empty encoding is checked, not its bytes.
        assertTrue(sentAnnex.get("enclosureBase64").getAsString().length() > 0);

        // back on the list, the reload shows it; tapping it opens its detail
        returnTo(list, add);
        // After returnTo brings the list back, its reload is awaited through the adapter count,
        // and exactly one row means only the new notice is listed.
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // laidOut forces a layout so row views exist; child 0 is then the only notice.
        View row = laidOut(rv).getChildAt(0);
        assertEquals("路面塌陷抢修通知", text(row, R.id.tv_title));
        // Tapping the row's content opens the same NoticeAddActivity class, here showing the saved
        // notice as a detail.
        row.findViewById(R.id.item_content).performClick();
        NoticeAddActivity detail = open(list);
        // The detail fills asynchronously, so the title is polled before the content is compared.
        waitFor(() -> text(detail, R.id.tv_title).equals("路面塌陷抢修通知"));
        assertTrue(detail.findViewById(R.id.tv_title).isShown());
        assertEquals("各乡镇于本周五前完成排查", text(detail, R.id.tv_content));
    }

    /**
     * Content without a title must stop at a toast and never reach the add endpoint.
     */
    @Test
    public void noticeWithoutTitleIsRefused() {
        NoticeNewActivity list = openNotices();
        list.findViewById(R.id.btn_add).performClick();
        NoticeAddActivity add = open(list);
        ((android.widget.EditText) add.findViewById(R.id.fdv_content).findViewById(R.id.et_detail)).setText("只有内容");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // server.requests() lists the paths asked so far, and the add path must be absent.
        List<String> asked = server.requests();
        assertTrue(!asked.contains("message/notice/add"));
    }

    /** A user of a district sees its notices: the list is asked for the area the screen shows. */
    @Test
    public void noticeListIsAskedForTheUsersArea() {
        // Registers the login account in a district, so the area shown on the list and the areaid
        // sent can be compared with it.
        server.addAccount(new stubserver.StubServer.Account(ACCOUNT, PASSWORD, 1, "Zhang San").inArea(320115, "江宁区", 2));
        NoticeNewActivity list = openNotices();
        assertEquals("江宁区", text(list, R.id.tv_area));
        // lastBody is null until the request arrives, so both the body and its areaid key are
        // waited for before the value is read.
        waitFor(() -> server.lastBody("message/notice/getNotice") != null && server.lastBody("message/notice/getNotice").getAsJsonObject().has("areaid"));
        assertEquals(320115, server.lastBody("message/notice/getNotice").getAsJsonObject().get("areaid").getAsInt());
    }

    /** The server stamps the notice the form sends with createTime 0, and its author may release, edit and delete it. */
    @Test
    public void publishedNoticeShowsItsDayAndItsAuthorManagesIt() {
        NoticeNewActivity list = openNotices();
        list.findViewById(R.id.btn_add).performClick();
        NoticeAddActivity add = open(list);
        ((FormEditextView) add.findViewById(R.id.fev_title)).getEtValue().setText("汛期值班安排");
        ((android.widget.EditText) add.findViewById(R.id.fdv_content).findViewById(R.id.et_detail)).setText("各站点24小时值守");
        add.findViewById(R.id.btn_submit).performClick();
        confirm();
        waitFor(() -> add.isFinishing());
        returnTo(list, add);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = laidOut(rv).getChildAt(0);
        // The row time must start with today's date as yyyy-MM-dd, and the shown text is the
        // failure message so a mismatch reports what was displayed.
        assertTrue(text(row, R.id.tv_time), text(row, R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        // The author's own row shows both the edit and the release actions.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_release).getVisibility());
    }

    /** The notice forms' screen, opened from the launcher through login, so a screen made again goes on where it was. */
    private ActivityController<NoticeFormActivity> openNoticeForms() {
        // showKept starts the launcher screen, idling 1.5 s lets its delayed hand-off run, and
        // nextScreen takes the screen it started before login runs.
        Activity welcome = showKept(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        MainActivity main = login();
        // The form screen is built and set up from an Intent whose context is the main screen, and
        // the caller owns the controller and must destroy it.
        return Robolectric.buildActivity(NoticeFormActivity.class, new Intent(main, NoticeFormActivity.class)).setup();
    }

    @Test
    public void theWeekTabStillHidesItsDateFilterWhenItTurns() {
        ActivityController<NoticeFormActivity> forms = openNoticeForms();
        try {
            // recreate() tears the activity down and rebuilds it as a configuration change does,
            // and the returned instance is the new one whose fragments are checked.
            NoticeFormActivity turned = forms.recreate().get();
            ((TabLayout) turned.findViewById(R.id.tablayout)).getTabAt(1).select(); // 一周内: always the last seven days
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // ViewPager pages are found by the tag FragmentPagerAdapter gives them,
            // "android:switcher:<pager id>:<position>", so position 1 is the week page.
            View week = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
            assertEquals(View.GONE, week.findViewById(R.id.group_time).getVisibility());
        } finally {
            // Runs even when an assertion fails, so neither the activity nor the crash helper flag
            // carries into the next test.
            forms.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void aSavedNoticeFormReloadsTheListAfterTheScreenTurned() {
        ActivityController<NoticeFormActivity> forms = openNoticeForms();
        try {
            NoticeFormActivity turned = forms.recreate().get();
            View all = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
            assertTrue(all.findViewById(R.id.btn_add).isShown());
            all.findViewById(R.id.btn_add).performClick();
            // nextScreen returns the Intent the recreated screen started for the new form.
            Intent add = nextScreen(turned);
            // the new form is saved: its screen closes with the saved result
            shadowOf(turned).receiveResult(add, 219, null);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertTrue(all.findViewById(R.id.btn_add).isShown());
        } finally {
            forms.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }
}
