/*
 * Runs the debug panel's kits on the home screen after login and checks what each switches on or
 * saves. These are the new menu and auto patrol flags in Constant, the chosen server host, and the
 * news and notice management screens reached from the new functions kit. choose picks a labelled
 * entry in the AlertDialog a kit shows. The @After method turns both static Constant flags off and
 * clears the started flag so none of it carries into the next test. The last test recreates the
 * notice details screen to check it still shows the notice.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvetec.lz.main.activity.news.NewsActivity;
import com.pelvetec.lz.main.activity.notice.manage.NoticeManageActivity;
import com.pelvetec.lz.main.activity.notice.manage.NoticeManageInfoActivity;
import com.pelvetec.lz.main.activity.news.NewsAddActivity;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.utils.assistant.AutoPatrolKit;
import com.pelvetec.lz.utils.assistant.BaseHostConfig;
import com.pelvetec.lz.utils.assistant.NewFunctionClickKit;
import com.pelvetec.lz.utils.assistant.ServerHostKit;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The debug panel's kits, each tapped on the home screen as the panel does. */
public class DebugKitTest extends InfoTestBase {

    /** Picks the entry with this label in the kit's choice dialog. */
    private static void choose(String label) {
        // waitFor keeps polling while the lambda gives null, so this returns only once the latest
        // dialog is an AlertDialog that is showing.
        AlertDialog dialog = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i).toString())) {
                // The click goes through the ListView so the dialog's item listener receives
                // position i; only the first matching label is clicked.
                items.performItemClick(null, i, i);
                return;
            }
        }
        // A label missing from the list fails the test instead of leaving the setting unchanged.
        throw new AssertionError("no entry " + label);
    }

    @After
    public void switchesOff() {
        // These switches are static fields, so without this reset a kit turned on in one test
        // would stay on for the later ones.
        Constant.AutoPatrol = false;
        Constant.OpenNewMenu = false;
        // the next test's process is not one started from the launcher
        CrashActivityHelp.setIsNormalStarted(false);
    }

    /** With the new menu on, the home tiles are the server's menu under the names the back office gave them. */
    @Test
    public void newMenuKitShowsTheServersMenuByName() {
        // Menu 1006 is named before login, so once the new menu is on the tile can be found by
        // that name.
        server.nameMenu(1006, "通知公告");
        MainActivity main = login();
        new com.pelvetec.lz.utils.assistant.OpenNewMenuKit().onClick(main);
        choose("是");
        assertTrue(Constant.OpenNewMenu);
        // Logging in again after the kit lets the home screen build its tiles with the flag set.
        MainActivity again = login();
        tapTile(again, "通知公告");
        assertTrue(open(again) instanceof com.pelvetec.lz.main.activity.notice.NoticeNewActivity);
    }

    @Test
    public void serverHostKitSavesAndUsesTheChosenHost() {
        MainActivity main = login();
        new ServerHostKit().onClick(main);
        choose("内网测试服");
        // The host is checked both in BaseHostConfig and in HttpConfig.SERVER, so the kit must
        // update the running config as well as save the choice.
        assertEquals("http://203.0.113.1:1880/", BaseHostConfig.getBaseHost());
        assertEquals("http://203.0.113.1:1880/", HttpConfig.SERVER);
    }

    @Test
    public void autoPatrolKitSwitchesAutoPatrolOn() {
        MainActivity main = login();
        new AutoPatrolKit().onClick(main);
        choose("是");
        assertTrue(Constant.AutoPatrol);
    }

    @Test
    public void newsManagementFromNewFunctionsKitListsAndOpensNews() {
        // One news item is posted before login so the list has exactly one row to wait for.
        post("message/news/add", "{\"title\":\"县道养护完成验收\",\"content\":\"全长12公里\",\"level\":3,\"status\":1}");
        MainActivity main = login();
        new NewFunctionClickKit().onClick(main);
        choose("新闻管理");
        NewsActivity news = open(main);
        RecyclerView rv = news.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("县道养护完成验收", text(laidOut(rv).getChildAt(0), R.id.tv_title));
        // item_content takes the row's click, and the screen it opens is NewsAddActivity, checked
        // here as the detail by its content and title.
        laidOut(rv).getChildAt(0).findViewById(R.id.item_content).performClick();
        NewsAddActivity detail = open(news);
        assertEquals("全长12公里", text(detail, R.id.tv_content));
        assertEquals("县道养护完成验收", text(detail, R.id.tv_title));
    }

    /** A user of a district manages its news: the list is asked for the area the screen shows. */
    @Test
    public void newsListIsAskedForTheUsersArea() {
        // The account is placed in area 320115 before login. The news screen must show that area's
        // name, and its page request must carry the id as areaid.
        server.addAccount(new stubserver.StubServer.Account(ACCOUNT, PASSWORD, 1, "Zhang San").inArea(320115, "江宁区", 2));
        MainActivity main = login();
        new NewFunctionClickKit().onClick(main);
        choose("新闻管理");
        NewsActivity news = open(main);
        assertEquals("江宁区", text(news, R.id.tv_area));
        // The last page request's body is polled until it holds areaid, so the id is read from a
        // request that has one.
        waitFor(() -> server.lastBody("message/news/getNewsPage") != null && server.lastBody("message/news/getNewsPage").getAsJsonObject().has("areaid"));
        assertEquals(320115, server.lastBody("message/news/getNewsPage").getAsJsonObject().get("areaid").getAsInt());
    }

    @Test
    public void newsAddedInNewsManagementIsListed() {
        MainActivity main = login();
        new NewFunctionClickKit().onClick(main);
        choose("新闻管理");
        NewsActivity news = open(main);
        news.findViewById(R.id.btn_add).performClick();
        NewsAddActivity add = open(news);
        assertEquals("提交", text(add, R.id.btn_submit));
        assertEquals("取消", text(add, R.id.btn_cancle));
        ((EditText) add.findViewById(R.id.fev_title).findViewById(R.id.et_value)).setText("国道桥梁加固开工");
        ((EditText) add.findViewById(R.id.fdv_content).findViewById(R.id.et_detail)).setText("预计工期三个月");
        add.findViewById(R.id.btn_submit).performClick();
        // Submitting asks for confirmation, which confirm accepts before the add screen can
        // finish.
        confirm();
        waitFor(add::isFinishing);
        // The add screen's finish is handed back to the news list, which must then hold the new
        // item as its one row.
        returnTo(news, add);
        RecyclerView rv = news.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("国道桥梁加固开工", text(laidOut(rv).getChildAt(0), R.id.tv_title));
        laidOut(rv).getChildAt(0).findViewById(R.id.item_content).performClick();
        NewsAddActivity detail = open(news);
        // The detail's title is polled until it matches before it is checked to be shown.
        waitFor(() -> text(detail, R.id.tv_title).equals("国道桥梁加固开工"));
        assertTrue(detail.findViewById(R.id.tv_title).isShown());
    }

    @Test
    public void noticeManagementFromNewFunctionsKitShowsTheServersTabs() {
        JsonObject released = new JsonObject();
        released.addProperty("text", "我发布的");
        released.addProperty("value", 1);
        released.addProperty("publishAuth", true);
        JsonObject received = new JsonObject();
        received.addProperty("text", "我收到的");
        received.addProperty("value", 2);
        // The tabs come from the app_tab list the server returns, with dic_all seeded empty. The
        // manage screen must end with exactly these two tabs in the server's order.
        server.seedList("road-pool/notice/app_tab", released, received);
        server.seedValue("road-pool/notice/dic_all", new JsonObject());
        MainActivity main = login();
        new NewFunctionClickKit().onClick(main);
        choose("通知管理");
        NoticeManageActivity manage = open(main);
        TabLayout tabs = manage.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("我发布的", tabs.getTabAt(0).getText().toString());
        assertEquals("我收到的", tabs.getTabAt(1).getText().toString());
    }

    /** A notice's details, made again as a turn of the device does, still show the notice. */
    @Test
    public void noticeDetailsStillShowTheNoticeAfterTheScreenIsMadeAgain() {
        JsonObject released = new JsonObject();
        released.addProperty("text", "我发布的");
        released.addProperty("type", 1);
        released.addProperty("publishAuth", true);
        server.seedList("road-pool/notice/app_tab", released);
        server.seedValue("road-pool/notice/dic_all", new JsonObject());
        // The notice carries a mobileBtn entry and is seeded both as the single list row and as
        // the detail reply.
        JsonObject notice = com.google.gson.JsonParser.parseString(
                "{\"id\":7,\"title\":\"汛期桥梁巡查\",\"content\":\"各乡镇自查\",\"mobileBtn\":[{\"index\":2,\"text\":\"详情\"}]}").getAsJsonObject();
        server.seedList("road-pool/notice/info_list", notice);
        server.seedValue("road-pool/notice/notice_detail", notice);
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        WelcomeActivity welcome = showKept(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // The main looper runs 1.5 seconds so the welcome screen starts its next screen, which is
        // taken from the queue.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        MainActivity main = login();
        new NewFunctionClickKit().onClick(main);
        choose("通知管理");
        NoticeManageActivity manage = open(main);
        RecyclerView rv = waitFor(() -> {
            RecyclerView list = manage.findViewById(R.id.rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1 ? list : null;
        });
        laidOut(rv).getChildAt(0).findViewById(R.id.item_content).performClick();
        // The details screen is built through a controller so it can be recreated below.
        ActivityController<NoticeManageInfoActivity> details = Robolectric.buildActivity(NoticeManageInfoActivity.class, nextScreen(manage)).setup();
        // the details page is made when the notice's reply comes
        waitFor(() -> details.get().findViewById(R.id.tv_title) != null && text(details.get(), R.id.tv_title).startsWith("汛期桥梁巡查"));

        // recreate stands for a device turn. The recreated screen must again get a pager adapter
        // and a title, and the trimmed title must be the notice's.
        NoticeManageInfoActivity turned = details.recreate().get();
        try {
            waitFor(() -> ((ViewPager) turned.findViewById(R.id.viewpager)).getAdapter() != null && turned.findViewById(R.id.tv_title) != null);
            assertEquals("汛期桥梁巡查", text(turned, R.id.tv_title).trim());
        } finally {
            // Only the controller is torn down here; the started flag is cleared by the @After
            // method.
            details.pause().stop().destroy();
        }
    }
}
