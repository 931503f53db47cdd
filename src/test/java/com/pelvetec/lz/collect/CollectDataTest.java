/*
 * Checks the collected-data screen behind the collect map's data button. It starts empty for a new
 * user, then lists a section collected through the collect form under its type's tab. Tunnel
 * records are checked to survive a failed save and a recreated activity. Each test seeds collect
 * types and records through the stub, logs in with function 1001, opens the map and waits for the
 * type tree request before using the data button. Two tests start from WelcomeActivity and build
 * CollectDataActivity with an ActivityController so it can be recreated. They tear it down and
 * reset CrashActivityHelp's started flag in finally, so neither reaches later tests.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.collect.CollectDataActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The collected data (专题数据, the 采集 screen's data button): empty for a new user; a section collected on the
 * map is listed under its type's tab, and its detail shows it.
 */
public class CollectDataTest extends CollectTestBase {

    @Test
    public void collectedSectionIsListedUnderItsTypeAndItsDetailOpens() {
        atGpsFix(26.08, 119.30);
        // One top-level type of category 1, whose name becomes the first tab's title.
        seed("road-collect/collect/type/add", "{\"collectTypeName\":\"乡道\",\"category\":1,\"grade\":\"Y\",\"level\":1}");
        // A path with one child section, whose code, piles and map axis the form's line picker
        // will offer.
        seed("road-collect/collect/index/choosePath/add", "{\"code\":\"Y002430101\",\"name\":\"北岭乡道\",\"rdPathName\":\"北岭乡道\","
                + "\"rdPathCode\":\"Y002430101\",\"areaid\":4301,\"childSection\":[{\"id\":31,\"areaid\":4301,\"areaName\":\"示范县\","
                + "\"code\":\"Y002430101002\",\"rdPathName\":\"北岭乡道\",\"rdPathCode\":\"Y002430101\",\"startPile\":\"0.000\","
                + "\"endPile\":\"2.400\",\"startPosition\":\"北岭\",\"endPosition\":\"下洋\",\"mapAxis\":\"119.30,26.079;\"}]}");
        home = loginWithMenu(1001);
        Activity map = openCollect(home);
        // The map's type tree fetch must have gone out before the data screen is opened.
        waitFor(() -> server.requests().contains("road-collect/collect/type/listWithTree"));
        Activity none = open(map, R.id.tv_data); // a new user's list is empty
        // The time of the first data tap, against which the second tap is later spaced by more
        // than two seconds.
        long firstTap = System.currentTimeMillis();
        // (the empty layout's retry text answers a tap, the error layout's is not there)
        waitFor(() -> none.findViewById(R.id.tv_empty) != null && none.findViewById(R.id.tv_empty).hasOnClickListeners());
        assertFalse(none.findViewById(R.id.tv_error).hasOnClickListeners());

        Activity form = openCollectForm(map); // 开始采集
        TextView line = form.findViewById(R.id.fsrv_line).findViewById(R.id.tv_value);
        // Tapping the line field's value opens the road picker as a separate screen.
        line.performClick();
        Activity picker = show(nextScreen(form));
        // The first tap picks the path. The section list nested in that row then has one row, and
        // tapping it picks the section.
        rows(picker, R.id.rv_line_select, 1).getChildAt(0).performClick();
        rows(rows(picker, R.id.rv_line_select, 1).getChildAt(0), R.id.rv_road, 1).getChildAt(0).performClick();
        finishInto(form, picker);
        firstCheck(form.findViewById(R.id.cbmv_cjfx)).performClick(); // 上行
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting asks for confirmation. OK sends the section, which the stub keeps under
        // road-collect/record/section/.
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("road-collect/record/section/").size() == 1);
        nextScreen(form); // the new section's collection map, which the user leaves

        waitFor(() -> System.currentTimeMillis() > firstTap + 2000); // the data button ignores taps within 2 s of the last
        Activity data = open(map, R.id.tv_data);
        TabLayout tabs = data.findViewById(R.id.tablayout);
        // The first tab carries the seeded type's name.
        assertEquals("乡道", tabs.getTabAt(0).getText().toString());
        View row = rows(data, R.id.rv_list, 1).getChildAt(0);
        // texts(row) is also the failure message, so a mismatch prints what the row showed. The
        // row must hold the section code and the word 路段.
        assertTrue(texts(row), texts(row).contains("Y002430101002") && texts(row).contains("路段"));
        row.findViewById(R.id.item_content).performClick();
        Activity detail = show(nextScreen(data));
        TextView title = detail.findViewById(R.id.toolbar_title);
        waitFor(() -> title.getText().toString().equals("详情")); // the record's reply came
        // The detail's type field must show the seeded type name, read from the record's reply.
        assertEquals("乡道", ((TextView) detail.findViewById(R.id.tv_type_value)).getText().toString());
        assertTrue(texts(detail), ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().contains("北岭乡道"));
    }

    /** A tunnel's edit that could not be saved (no network) and is then cancelled shows the kept tunnel again. */
    @Test
    public void tunnelEditThatFailedToSaveIsNotShownAsSaved() {
        // the type tree as the backend numbers it: a record of type 3 is a tunnel
        for (String type : new String[]{"\"乡道\",\"category\":1", "\"桥梁\",\"category\":2", "\"隧道\",\"category\":3"}) {
            // Three types with categories 1, 2 and 3 give three tabs. The third, index 2, is the
            // tunnel tab.
            seed("road-collect/collect/type/add", "{\"collectTypeName\":" + type + ",\"level\":1}");
        }
        // One tunnel record of type 3 with length 120, the value the edit later changes.
        seed("road-collect/record/tunnel/add", "{\"type\":3,\"name\":\"北岭隧道\",\"code\":\"Y002430101L0010\",\"position\":\"北岭\","
                + "\"mapAxis\":\"119.30,26.08\",\"rdPathName\":\"北岭乡道\",\"rdPathCode\":\"Y002430101\",\"rdSectionCode\":\"Y002430101002\","
                + "\"areaid\":4301,\"areaName\":\"示范县\",\"direction\":1,\"length\":\"120\"}");
        home = loginWithMenu(1001);
        Activity map = openCollect(home);
        waitFor(() -> server.requests().contains("road-collect/collect/type/listWithTree"));
        Activity data = open(map, R.id.tv_data);
        TabLayout tabs = data.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 3); // the map's tree, or the screen's own fetch when the map's has not come yet
        tabs.getTabAt(2).select();
        // The third fragment holds the tunnel list, and its view is searched for the one row.
        View tunnels = ((androidx.fragment.app.FragmentActivity) data).getSupportFragmentManager().getFragments().get(2).getView();
        rows(tunnels, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity detail = show(nextScreen(data));
        TextView title = detail.findViewById(R.id.toolbar_title);
        waitFor(() -> title.getText().toString().equals("详情"));
        detail.findViewById(R.id.btn_submit).performClick(); // 编辑
        // The length field is changed from 120 to 250 while editing.
        type(detail, R.id.fev_sdcd, "250");
        // The stub stops after the edit and before the save, so the save request cannot reach it.
        server.stop();
        // Toasts are cleared so the wait below sees only the one shown by the failed save.
        ShadowToast.reset();
        tapAgain(detail, R.id.btn_submit); // 保存
        pressDialog(R.id.btn_ok);
        // Waits until any toast has been shown, which is the save's failure notice.
        waitFor(ShadowToast::getLatestToast);
        tapAgain(detail, R.id.btn_cancle); // 取消
        // Confirming the cancel leaves edit mode. The title is back to 详情 and the field shows the
        // kept 120, not the unsaved 250.
        pressDialog(R.id.btn_ok);
        assertEquals("详情", title.getText().toString());
        assertTrue(texts(detail.findViewById(R.id.fev_sdcd)), texts(detail.findViewById(R.id.fev_sdcd)).contains("120"));
    }

    @Test
    public void tunnelTabStillListsItsTunnelsWhenTheScreenTurns() {
        for (String type : new String[]{"\"乡道\",\"category\":1", "\"桥梁\",\"category\":2", "\"隧道\",\"category\":3"}) {
            seed("road-collect/collect/type/add", "{\"collectTypeName\":" + type + ",\"level\":1}");
        }
        seed("road-collect/record/tunnel/add", "{\"type\":3,\"name\":\"北岭隧道\",\"code\":\"Y002430101L0010\",\"position\":\"北岭\","
                + "\"mapAxis\":\"119.30,26.08\",\"rdPathName\":\"北岭乡道\",\"rdPathCode\":\"Y002430101\",\"rdSectionCode\":\"Y002430101002\","
                + "\"areaid\":4301,\"areaName\":\"示范县\",\"direction\":1,\"length\":\"120\"}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Runs 1.5 s of the main looper, so anything the launcher screen posts in that time runs
        // before its next screen is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        home = loginWithMenu(1001);
        Activity map = openCollect(home);
        waitFor(() -> server.requests().contains("road-collect/collect/type/listWithTree"));
        map.findViewById(R.id.tv_data).performClick();
        // The started Intent is built into a controller, so the test itself can recreate and
        // destroy the activity.
        ActivityController<CollectDataActivity> data = Robolectric.buildActivity(CollectDataActivity.class, nextScreen(map)).setup();
        try {
            TabLayout tabs = data.get().findViewById(R.id.tablayout);
            waitFor(() -> tabs.getTabCount() == 3);
            tabs.getTabAt(2).select();
            // Fragments of a FragmentPagerAdapter are tagged android:switcher:<pager
            // id>:<position>. Position 2 is the tunnel tab, and its list must show the one record
            // before the turn.
            rows(data.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView(), R.id.rv_list, 1);
            // recreate destroys and rebuilds the activity as a configuration change does. The
            // restored tunnel fragment must still list its record.
            CollectDataActivity turned = data.recreate().get();
            View tunnels = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
            assertTrue(texts(rows(tunnels, R.id.rv_list, 1).getChildAt(0)).contains("北岭隧道"));
        } finally {
            // In finally, so a failed assertion still ends the activity. The flag reset keeps the
            // normal-start state from reaching the next test.
            data.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void tunnelSavedAfterTheScreenTurnsIsListedAgain() {
        for (String type : new String[]{"\"乡道\",\"category\":1", "\"桥梁\",\"category\":2", "\"隧道\",\"category\":3"}) {
            seed("road-collect/collect/type/add", "{\"collectTypeName\":" + type + ",\"level\":1}");
        }
        seed("road-collect/record/tunnel/add", "{\"type\":3,\"name\":\"北岭隧道\",\"code\":\"Y002430101L0010\",\"position\":\"北岭\","
                + "\"mapAxis\":\"119.30,26.08\",\"rdPathName\":\"北岭乡道\",\"rdPathCode\":\"Y002430101\",\"rdSectionCode\":\"Y002430101002\","
                + "\"areaid\":4301,\"areaName\":\"示范县\",\"direction\":1,\"length\":\"120\"}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        home = loginWithMenu(1001);
        Activity map = openCollect(home);
        waitFor(() -> server.requests().contains("road-collect/collect/type/listWithTree"));
        map.findViewById(R.id.tv_data).performClick();
        ActivityController<CollectDataActivity> data = Robolectric.buildActivity(CollectDataActivity.class, nextScreen(map)).setup();
        try {
            TabLayout tabs = data.get().findViewById(R.id.tablayout);
            waitFor(() -> tabs.getTabCount() == 3);
            // Here the activity is recreated before the tunnel tab is chosen, so the fragment that
            // opens the detail is a restored one.
            CollectDataActivity turned = data.recreate().get();
            ((TabLayout) turned.findViewById(R.id.tablayout)).getTabAt(2).select();
            View tunnels = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
            rows(tunnels, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.item_content).performClick();
            Activity detail = show(nextScreen(turned));
            TextView title = detail.findViewById(R.id.toolbar_title);
            waitFor(() -> title.getText().toString().equals("详情"));
            detail.findViewById(R.id.btn_submit).performClick(); // 编辑
            type(detail, R.id.fev_sdcd, "250");
            tapAgain(detail, R.id.btn_submit); // 保存
            pressDialog(R.id.btn_ok);
            // With the stub running, the save must succeed this time.
            waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            detail.onBackPressed();
            finishInto(turned, detail);
            // The tunnel fragment view found after the turn must still list the tunnel once the
            // detail has closed.
            assertTrue(texts(rows(tunnels, R.id.rv_list, 1).getChildAt(0)).contains("北岭隧道"));
        } finally {
            data.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }
}
