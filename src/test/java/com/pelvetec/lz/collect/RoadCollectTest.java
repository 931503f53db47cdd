/*
 * Drives road collection end to end against the stub server. The first test adds a section from
 * the collect map and drives it while the phone keeps the growing axis. It then checks that the
 * upload carries exactly what was kept. The second test collects a section reached from the road
 * archive, and the third checks that an administrator account gets no start button. Each step
 * waits for the server's recorded requests or the app's state before the next tap, because the app
 * does its loading on later turns of the main loop.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.map.CollectAllMapData;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllCacheData;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Road collection on the map (采集, opened from the debug panel's new-function kit): a road section is
 * added, its line is drawn by driving it, kept on the phone while collecting, and uploaded.
 */
public class RoadCollectTest extends CollectTestBase {

    @Test
    public void roadSectionIsAddedItsLineDrivenKeptOfflineAndUploaded() {
        // The fix sits close to the seeded section's start, whose mapAxis is written longitude
        // first: "119.30,26.079;".
        atGpsFix(26.08, 119.30);
        seed("road-collect/collect/type/add", "{\"collectTypeName\":\"县道\",\"category\":1,\"grade\":\"X\",\"level\":1}");
        seed("road-collect/collect/index/choosePath/add", "{\"code\":\"X001430101\",\"name\":\"示范县道\",\"rdPathName\":\"示范县道\","
                + "\"rdPathCode\":\"X001430101\",\"areaid\":4301,\"childSection\":[{\"id\":21,\"areaid\":4301,\"areaName\":\"示范县\","
                + "\"code\":\"X001430101001\",\"rdPathName\":\"示范县道\",\"rdPathCode\":\"X001430101\",\"startPile\":\"0.000\","
                + "\"endPile\":\"1.100\",\"startPosition\":\"城关\",\"endPosition\":\"北岭\",\"mapAxis\":\"119.30,26.079;\"}]}");
        home = loginWithMenu(1001);

        Activity map = openCollect(home);
        // The map screen asks for the collection index once it opens; forms opened before that
        // reply would miss its data.
        waitFor(() -> server.requests().contains("road-collect/collect/index/queryIndex"));

        Activity form = openCollectForm(map); // 开始采集
        TextView lineName = form.findViewById(R.id.fsrv_line).findViewById(R.id.tv_value);
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting with no line chosen must only toast, and it must not upload; the line check
        // comes first.
        assertEquals("请选择路线名称", ShadowToast.getTextOfLatestToast());
        lineName.performClick();
        Activity picker = show(nextScreen(form));
        rows(picker, R.id.rv_line_select, 1).getChildAt(0).performClick(); // the line opens its sections
        // The click on the line redraws its row to show the sections, so the row is fetched again
        // before its inner section list is used.
        View line = rows(picker, R.id.rv_line_select, 1).getChildAt(0);
        rows(line, R.id.rv_road, 1).getChildAt(0).performClick();
        finishInto(form, picker);
        firstCheck(form.findViewById(R.id.cbmv_cjfx)).performClick(); // 上行
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        // The uploaded section copies code, area id and mapAxis from the picked child section, and
        // direction 1 from the ticked 上行 box.
        waitFor(() -> server.records("road-collect/record/section/").size() == 1);
        JsonObject section = server.records("road-collect/record/section/").get(0);
        assertEquals("X001430101001", section.get("code").getAsString());
        assertEquals(4301, section.get("areaid").getAsInt());
        assertEquals("119.30,26.079;", section.get("mapAxis").getAsString()); // the picked section's start
        assertEquals(1, section.get("direction").getAsInt()); // 上行

        Activity collect = show(nextScreen(form)); // the new section's collection map
        // it reads the collection kept on the phone on an io thread, then asks for the types, behind loading dialogs
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        collect.findViewById(R.id.btn_patrol_start_or_stop).performClick();
        // the collection service takes the start on a later turn of the main loop and marks the collection running
        waitFor(() -> CollectAllSPHelper.getInstance().isRun());
        driveNorth(26.08, 6);
        // the section's start and the six fixes are kept on the phone while collecting
        String kept = waitFor(() -> {
            // Axes are stored as "lng,lat;" pairs with a trailing semicolon, so split drops the
            // last empty piece. The section's start plus six driven fixes gives 7 pieces.
            // Returning null keeps the wait going until the seventh point is stored.
            CollectAllMapData local = CollectAllCacheData.getPatrolLineMapData(DemoCache.getUserid() + "collectAll");
            return local != null && local.getMapAxis().split(";").length == 7 ? local.getMapAxis() : null;
        });

        collect.findViewById(R.id.btn_submit).performClick();
        pressDialog(R.id.btn_ok); // 结束采集
        waitFor(() -> server.records("road-collect/collect/index/startCollect").size() == 1);
        JsonObject track = server.records("road-collect/collect/index/startCollect").get(0);
        // The upload must send the kept axis unchanged, point for point.
        assertEquals(kept, track.get("mapAxis").getAsString());
        assertEquals(1, track.get("category").getAsInt()); // a road (line or section) track
        pressDialog(R.id.btn_center); // 提交成功 -> back
        waitFor(collect::isFinishing);
    }

    @Test
    public void sectionOfTheRoadArchiveIsCollectedByDrivingItAndUploaded() {
        // One road path with one child section, id 11, whose axis starts at latitude 26.300.
        server.seedPage("road/path/fileRoad", com.google.gson.JsonParser.parseString("{\"code\":\"X001\",\"name\":\"福田线\","
                + "\"childSection\":[{\"id\":11,\"code\":\"X001001\",\"rdPathCode\":\"X001\",\"rdPathName\":\"福田线\","
                + "\"startPosition\":\"福田村\",\"endPosition\":\"南山村\",\"mapAxis\":\"119.30,26.300;119.30,26.302;\"}]}").getAsJsonObject());
        // The fix is just south of the section's start, so the drive north begins at its first
        // point.
        atGpsFix(26.2990, 119.30);
        Activity roads = openFunction(1004); // 道路档案
        // The archive list must hold two rows; the second one's box opens the section.
        rows(roads, R.id.task_item_recyclerview, 2).getChildAt(1).findViewById(R.id.pll_box).performClick();
        Activity section = show(nextScreen(roads));

        Activity collect = open(section, R.id.btn_collect);
        collect.findViewById(R.id.btn_patrol_end).performClick(); // 开始采集
        pressDialog(R.id.btn_ok); // here is the start
        driveNorth(26.30, 6);
        tapAgain(collect, R.id.btn_patrol_end); // 结束采集
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_ok); // 上报
        waitFor(() -> server.records("road/section/collect/").size() == 1);
        JsonObject track = server.records("road/section/collect/").get(0);
        assertEquals(11, track.get("rdSectionId").getAsInt());
        // Only two points come back, the first and last fix, not all six. They are written without
        // trailing zeros, so 119.30 is sent as 119.3.
        assertEquals("119.3,26.3;119.3,26.3015", track.get("mapAxis").getAsString()); // the straight drive, first to last fix
        pressDialog(R.id.btn_center); // 提交成功 -> back (the reply also ends the collection the phone keeps as running)
        waitFor(collect::isFinishing);
    }

    @Test
    public void administratorMaySeeCollectionsButNotStartOne() {
        // Auth type 1, unlike the road administrator accounts of the other tests.
        server.addAccount(new StubServer.Account("admin", PASSWORD, 1, "Admin").inArea(4301, "示范县", 2));
        MainActivity home = showKept(nextScreen(typeAndLogin("admin", PASSWORD)));
        Activity map = openCollect(home);
        // The map still opens for this account, but its start button is hidden.
        assertEquals(View.GONE, map.findViewById(R.id.btn_ok).getVisibility());
    }
}
