/*
 * Robolectric tests of the 1016 patrol function against the stub server: starting a track patrol
 * on a chosen line or a no-track patrol, feeding locations with driveNorth, ending it through its
 * dialogs and checking the body recorded under road/inspect/. Each test seeds the lines, the
 * user's patrol mode and the variable records it needs before opening the list, and calls
 * allowLocation before any map screen. It then waits for the buttons that mode shows. After a
 * patrol ends, results are handed back with returnResult in reverse order of opening, map to line
 * selection and then selection to list, so the list can reload. The record detail, section cards,
 * the pause and refusal paths, cross-mode ending and the completion tab icons follow the same
 * route. Tests that recreate a screen pass through the launcher first and reset
 * CrashActivityHelp's flag in a finally block.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolMapActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolNoTrackMapActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolRecordActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolRecordInfoActivity;
import com.pelvetec.lz.main.activity.patrol.PatrolRecordRoadInfoActivity;
import com.pelvetec.lz.main.activity.patrol.SelectRoadLineActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.viewpage.CardPagerAdapter;
import stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** 巡查 (1016): patrols on a chosen road line with and without a track, their records and detail. */
public class PatrolTrackTest extends PatrolTestBase {

    @Test
    public void patrolOnChosenLineRecordsTrackUploadsItAndShowsItsRecord() {
        // One line is seeded, so the first row of the selection list is that line.
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        server.seedList("statistics/event/newInspectVariableRecord"); // no events were reported on the way
        // Location access is granted before the map screen opens and starts taking fixes.
        allowLocation();
        PatrolRecordActivity records = show(openFunction(1016));
        // The track button is shown only once the screen has settled on this user's mode, so
        // nothing is pressed before then.
        waitFor(() -> records.findViewById(R.id.btn_track).isShown() ? true : null);

        records.findViewById(R.id.btn_track).performClick();
        Intent selectIntent = nextScreen(records);
        SelectRoadLineActivity select = show(selectIntent);
        firstRow(select, R.id.rv_road).performClick();
        idle(300);
        select.findViewById(R.id.btn_navi).performClick();
        Intent mapIntent = nextScreen(select);
        PatrolMapActivity map = show(mapIntent);
        countingDown(map);
        // Pressing the end button during the countdown starts the patrol at once.
        map.findViewById(R.id.btn_patrol_end).performClick(); // start now instead of after the countdown
        idle(500);
        // Six fixes going north from latitude 26.3; the assertions below expect these to give six
        // track points and 166 m.
        driveNorth(26.3000, 6, 1_000_000L);

        map.findViewById(R.id.btn_patrol_end).performClick();
        pressDialog(R.id.btn_ok); // 结束巡查
        pressDialog(R.id.btn_center); // 提交成功 -> back
        JsonObject saved = server.records("road/inspect/").get(0);
        assertEquals("福田线", saved.get("rdPathNameStr").getAsString());
        // A track patrol is saved as inspectMode 1; the no-track tests expect 2.
        assertEquals(1, saved.get("inspectMode").getAsInt());
        // mapAxis holds one semicolon-separated entry per fix, so six fixes give six parts.
        assertEquals(6, saved.get("mapAxis").getAsString().split(";").length);
        assertEquals(166, saved.get("distance").getAsInt());
        // The map screen's result code is checked before returnResult hands it back down.
        assertEquals(211, shadowOf(map).getResultCode());

        // Results go back in reverse order of opening: the map's to the selection screen, then the
        // selection screen's to the list.
        returnResult(select, mapIntent, map);
        returnResult(records, selectIntent, select);
        android.view.View row = firstRow(records, R.id.rv_recordlist);
        assertTrue(text(row, R.id.tv_title).contains("福田线"));
        row.performClick();
        PatrolRecordInfoActivity info = show(nextScreen(records));
        idle(500);
        assertEquals("Zhang San", text(info, R.id.tv_displayname));
        // The 166 m are shown in kilometres, so the text begins 0.166.
        assertTrue(text(info, R.id.tv_lenght_value).startsWith("0.166"));

        // 路段信息: the patrol's card for the section of its line, once the record's per-section records are in
        waitFor(() -> server.requests().contains("road/inspect/getChildInspectRecord") ? true : null);
        // The per-section request only starts the load; the idle lets its answer reach the screen
        // before the button is checked.
        idle(300);
        assertTrue(info.findViewById(R.id.tv_road_info).isShown());
        assertEquals("路段信息", text(info, R.id.tv_road_info));
        info.findViewById(R.id.tv_road_info).performClick();
        PatrolRecordRoadInfoActivity roads = show(nextScreen(info));
        // The lambda yields null until the pager has an adapter with at least one card, and its
        // non-null result, the first card, is what waitFor returns here.
        ViewGroup card = waitFor(() -> {
            ViewPager pager = roads.findViewById(R.id.view_page);
            return pager.getAdapter() == null || pager.getAdapter().getCount() == 0 ? null
                    : ((CardPagerAdapter) pager.getAdapter()).getCardViewAt(0);
        });
        ViewGroup lines = (ViewGroup) card.getChildAt(0);
        // The card's first text line joins the line code and the section code with two spaces.
        assertEquals("X001  X001001", ((TextView) lines.getChildAt(0)).getText().toString());
        assertTrue(((TextView) lines.getChildAt(1)).getText().toString().contains("0.166"));
    }

    @Test
    public void aPatrolsSectionCardStaysShownWhenItsRoadInfoTurns() {
        // Seeding and the patrol itself match the previous test, so the road-info screen is
        // reached with the same one-section record.
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        server.seedList("statistics/event/newInspectVariableRecord"); // no events were reported on the way
        allowLocation();
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        android.app.Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        PatrolRecordActivity records = show(openFunction(1016));
        waitFor(() -> records.findViewById(R.id.btn_track).isShown() ? true : null);

        records.findViewById(R.id.btn_track).performClick();
        Intent selectIntent = nextScreen(records);
        SelectRoadLineActivity select = show(selectIntent);
        firstRow(select, R.id.rv_road).performClick();
        idle(300);
        select.findViewById(R.id.btn_navi).performClick();
        Intent mapIntent = nextScreen(select);
        PatrolMapActivity map = show(mapIntent);
        countingDown(map);
        map.findViewById(R.id.btn_patrol_end).performClick(); // start now instead of after the countdown
        idle(500);
        // Six fixes again, giving the one valid record whose detail is opened below.
        driveNorth(26.3000, 6, 1_000_000L);

        map.findViewById(R.id.btn_patrol_end).performClick();
        pressDialog(R.id.btn_ok); // 结束巡查
        pressDialog(R.id.btn_center); // 提交成功 -> back

        returnResult(select, mapIntent, map);
        returnResult(records, selectIntent, select);
        android.view.View row = firstRow(records, R.id.rv_recordlist);
        row.performClick();
        PatrolRecordInfoActivity info = show(nextScreen(records));

        // 路段信息, once the record's per-section records are in
        waitFor(() -> server.requests().contains("road/inspect/getChildInspectRecord") ? true : null);
        idle(300);
        assertTrue(info.findViewById(R.id.tv_road_info).isShown());
        info.findViewById(R.id.tv_road_info).performClick();
        // The road-info screen is built from the intent the detail screen started, through a
        // controller so it can be recreated.
        ActivityController<PatrolRecordRoadInfoActivity> roads = Robolectric.buildActivity(PatrolRecordRoadInfoActivity.class, nextScreen(info)).setup();
        try {
            // The card must come back on the recreated screen, not only on the first one.
            PatrolRecordRoadInfoActivity turned = roads.recreate().get();
            ViewGroup card = waitFor(() -> {
                ViewPager pager = turned.findViewById(R.id.view_page);
                return pager.getAdapter() == null || pager.getAdapter().getCount() == 0 ? null
                        : ((CardPagerAdapter) pager.getAdapter()).getCardViewAt(0);
            });
            // Only the first text line is checked here: the card is the same one-line, one-section
            // card as in the previous test.
            assertEquals("X001  X001001", ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText().toString());
        } finally {
            // Teardown and the flag reset run even if waiting or the assertion fails.
            roads.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void confirmingWithoutChoosingALineIsRefused() {
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        PatrolRecordActivity records = show(openFunction(1016));
        waitFor(() -> records.findViewById(R.id.btn_track).isShown() ? true : null);
        records.findViewById(R.id.btn_track).performClick();
        SelectRoadLineActivity select = show(nextScreen(records));
        // The list is waited for, but no row is tapped, so no line is chosen.
        firstRow(select, R.id.rv_road);

        select.findViewById(R.id.btn_navi).performClick();
        idle(200);
        // The refusal is a toast; the loop below checks that no patrol screen was started.
        assertEquals("请选择路线", ShadowToast.getTextOfLatestToast());
        Intent next;
        // getNextStartedActivity pops one started intent per call, so the loop drains all of them
        // until it returns null.
        while ((next = shadowOf(select).getNextStartedActivity()) != null) {
            assertNull(next.getComponent()); // only the system's permission request, no patrol screen
        }
    }

    @Test
    public void patrolWithoutTrackIsUploadedAsNoTrackRecord() {
        server.addAccount(new StubServer.Account("zhaoliu", PASSWORD, 3, "Zhao Liu")); // 专管员: no 完成情况 tab without a track
        server.seedValue("road/inspect/UserInspectMode", new JsonPrimitive(2)); // this user patrols without a track
        allowLocation();
        PatrolRecordActivity records = show(openFunction(1016, "zhaoliu", PASSWORD));
        // the mode comes from the server: wait until the screen has switched to the no-track button
        waitFor(() -> records.findViewById(R.id.btn_no_track).isShown()
                && !records.findViewById(R.id.btn_track).isShown() ? true : null);

        records.findViewById(R.id.btn_no_track).performClick();
        Intent mapIntent = nextScreen(records);
        // In no-track mode the button leads straight to the map, with no line selection screen.
        PatrolNoTrackMapActivity map = show(mapIntent);
        countingDown(map);
        map.findViewById(R.id.btn_patrol_end).performClick();
        idle(500);
        // Six fixes again, so the patrol is long enough to be kept.
        driveNorth(26.3000, 6, 2_000_000L);
        map.findViewById(R.id.btn_patrol_end).performClick();
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);

        JsonObject saved = server.records("road/inspect/").get(0);
        assertEquals(2, saved.get("inspectMode").getAsInt());
        // 20 m is the length below which a patrol is not uploaded; the short-patrol test checks
        // that side.
        assertTrue(saved.get("distance").getAsInt() > 20);
        returnResult(records, mapIntent, map); // the list reloads when the patrol screen closes
        android.view.View row = firstRow(records, R.id.rv_recordlist);
        // The reloaded row names the user who patrolled.
        assertTrue(text(row, R.id.tv_value).contains("Zhao Liu"));
    }

    @Test
    public void patrolShorterThanTwentyMetresIsInvalidAndNotUploaded() {
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        allowLocation();
        PatrolRecordActivity records = show(openFunction(1016));
        waitFor(() -> records.findViewById(R.id.btn_track).isShown() ? true : null);
        records.findViewById(R.id.btn_track).performClick();
        SelectRoadLineActivity select = show(nextScreen(records));
        firstRow(select, R.id.rv_road).performClick();
        idle(300);
        select.findViewById(R.id.btn_navi).performClick();
        PatrolMapActivity map = show(nextScreen(select));
        countingDown(map);
        map.findViewById(R.id.btn_patrol_end).performClick();
        idle(500);
        // A single fix, so the patrol stays under 20 m and the end brings up the short-patrol
        // warning.
        driveNorth(26.3000, 1, 3_000_000L);

        map.findViewById(R.id.btn_patrol_end).performClick();
        pressDialog(R.id.btn_ok); // 结束巡查 on the "less than 20 m" warning
        pressDialog(R.id.btn_center); // 无效巡查 -> back
        // The invalid patrol closes its screen without saving: nothing is recorded and no save
        // request is made.
        assertTrue(map.isFinishing());
        assertTrue(server.records("road/inspect/").isEmpty());
        assertTrue(!server.requests().contains("road/inspect/save"));
    }

    /** A paused patrol is ended by the end button, not started again. */
    @Test
    public void pausedPatrolIsEndedAndUploaded() {
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        server.seedList("statistics/event/newInspectVariableRecord");
        allowLocation();
        PatrolRecordActivity records = show(openFunction(1016));
        waitFor(() -> records.findViewById(R.id.btn_track).isShown() ? true : null);
        records.findViewById(R.id.btn_track).performClick();
        SelectRoadLineActivity select = show(nextScreen(records));
        firstRow(select, R.id.rv_road).performClick();
        idle(300);
        select.findViewById(R.id.btn_navi).performClick();
        PatrolMapActivity map = show(nextScreen(select));
        countingDown(map);
        map.findViewById(R.id.btn_patrol_end).performClick();
        idle(500);
        driveNorth(26.3000, 6, 1_000_000L);
        // The pause is confirmed first, so the end button below is pressed on a paused patrol.
        map.findViewById(R.id.tv_patrol_stop).performClick();
        pressDialog(R.id.btn_ok); // 暂停

        map.findViewById(R.id.btn_patrol_end).performClick();
        pressDialog(R.id.btn_ok); // 结束巡查
        pressDialog(R.id.btn_center);
        // Exactly one record shows the pause did not add a second upload and the end did not
        // restart the patrol.
        assertEquals(1, server.records("road/inspect/").size());
    }

    /** A track patrol left running is ended from the no-track button: it is uploaded with its own line only. */
    @Test
    public void runningTrackPatrolEndedFromNoTrackButtonIsUploaded() {
        server.seedValue("road/inspect/UserInspectMode", new JsonPrimitive(3)); // patrols with and without a track
        // Two lines are seeded but only the first row is tapped, so the saved record should name a
        // single line.
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11), roadLine("X002", "莲花线", 12));
        server.seedList("statistics/event/newInspectVariableRecord");
        allowLocation();
        PatrolRecordActivity records = show(openFunction(1016));
        waitFor(() -> records.findViewById(R.id.btn_no_track).isShown() ? true : null);
        records.findViewById(R.id.btn_track).performClick();
        SelectRoadLineActivity select = show(nextScreen(records));
        firstRow(select, R.id.rv_road).performClick();
        idle(300);
        select.findViewById(R.id.btn_navi).performClick();
        PatrolMapActivity map = show(nextScreen(select));
        countingDown(map);
        map.findViewById(R.id.btn_patrol_end).performClick();
        idle(500);
        // The track patrol is left running with six fixes before the user goes back.
        driveNorth(26.3000, 6, 1_000_000L);
        shadowOf(map).clickMenuItem(android.R.id.home); // back to the list, the patrol runs on
        // The selection screen is closed by hand so the list screen is the one whose button is
        // pressed next.
        select.finish();

        records.findViewById(R.id.btn_no_track).performClick();
        pressDialog(R.id.btn_left); // 有未完成巡检的路线,是否结束？ 结束
        pressDialog(R.id.btn_ok); // 结束巡查
        pressDialog(R.id.btn_center);
        JsonObject saved = server.records("road/inspect/").get(0);
        // rdPathNameStr is split on semicolons; one part means only the chosen line was sent.
        assertEquals(1, saved.get("rdPathNameStr").getAsString().split(";").length);
        // The same six fixes give the same 166 m as the first track patrol.
        assertEquals(166, saved.get("distance").getAsInt());
    }

    /** A no-track patrol left running is ended from the track button: its 166 m make it valid, so it is uploaded. */
    @Test
    public void runningNoTrackPatrolEndedFromTrackButtonIsUploaded() {
        server.seedValue("road/inspect/UserInspectMode", new JsonPrimitive(3)); // patrols with and without a track
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        allowLocation();
        PatrolRecordActivity records = show(openFunction(1016));
        waitFor(() -> records.findViewById(R.id.btn_no_track).isShown() ? true : null);
        records.findViewById(R.id.btn_no_track).performClick();
        PatrolNoTrackMapActivity map = show(nextScreen(records));
        countingDown(map);
        map.findViewById(R.id.btn_patrol_end).performClick();
        idle(500);
        // Six fixes again, 166 m in all, enough to pass the 20 m check when it is ended from the
        // other button.
        driveNorth(26.3000, 6, 2_000_000L);
        shadowOf(map).clickMenuItem(android.R.id.home); // back to the list, the patrol runs on

        // Pressing the track button while the no-track patrol runs asks first whether to end that
        // patrol.
        records.findViewById(R.id.btn_track).performClick();
        pressDialog(R.id.btn_left); // 有未完成的无轨迹巡检,是否结束？ 结束
        pressDialog(R.id.btn_ok); // 结束巡查
        pressDialog(R.id.btn_center);
        JsonObject saved = server.records("road/inspect/").get(0);
        // The record keeps the no-track mode even though it was ended from the track button.
        assertEquals(2, saved.get("inspectMode").getAsInt());
        assertTrue(saved.get("distance").getAsInt() > 20);
    }

    /** 完成情况: a county road shown as speeding, patrolled to the end and refreshed, shows the done icon, not the speeding one. */
    @Test
    public void roadPatrolledToTheEndShowsTheDoneIconAfterARefresh() {
        server.addAccount(new StubServer.Account("zhaoliu", PASSWORD, 3, "Zhao Liu")); // 专管员: the 完成情况 tab
        server.seedValue("road/inspect/UserInspectMode", new JsonPrimitive(1)); // patrols with a track
        // The county group X holds one line whose doc has statu 3 with 1 of 2 inspections done;
        // the tab shows this with the speeding icon.
        server.seedValue("road/inspect/times/AppInspectDoc", JsonParser.parseString("{\"X\":[{\"rdPathName\":\"福田线\","
                + "\"rdPathCode\":\"X001\",\"docVoList\":[{\"statu\":3,\"inspectCount\":2,\"inspectedCount\":1}]}]}"));
        PatrolRecordActivity records = show(openFunction(1016, "zhaoliu", PASSWORD));
        TabLayout tabs = records.findViewById(R.id.tablayout);
        // The completion tab appears only for this account, so three tabs mean it is there.
        waitFor(() -> tabs.getTabCount() == 3 ? true : null); // 完成情况 first, then the week's and all records
        ImageView icon = countyRoad(records).findViewById(R.id.iv_have_patrol);
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.mipmap.icon_completion_speed, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The server is reseeded to statu 1 with 2 of 2 inspections done before the pull.
        server.seedValue("road/inspect/times/AppInspectDoc", JsonParser.parseString("{\"X\":[{\"rdPathName\":\"福田线\","
                + "\"rdPathCode\":\"X001\",\"docVoList\":[{\"statu\":1,\"inspectCount\":2,\"inspectedCount\":2}]}]}"));
        // The refresh layout is looked up from the root of the window that holds the county list.
        View pull = records.findViewById(R.id.typeXView).getRootView().findViewById(R.id.refreshLayout);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 300 : 900, 0));
        }
        // Two requests mean the pull reloaded the doc after the one made on opening; counting them
        // makes the test wait for the refreshed data.
        waitFor(() -> server.requests().stream().filter("road/inspect/times/getAppInspectDoc"::equals).count() == 2 ? true : null);
        idle(500);
        View row = countyRoad(records);
        assertTrue(row.findViewById(R.id.iv_have_patrol).isShown());
        assertEquals(R.mipmap.havepatrol, shadowOf(((ImageView) row.findViewById(R.id.iv_have_patrol)).getDrawable()).getCreatedFromResId());
    }

    /** The first row of 完成情况's county roads (县道), once listed. */
    private static View countyRoad(PatrolRecordActivity records) {
        // The lambda gives null until the county view exists and is shown and its list has at
        // least one item, so the row read is from loaded data.
        RecyclerView list = waitFor(() -> {
            View county = records.findViewById(R.id.typeXView);
            RecyclerView rv = county == null ? null : county.findViewById(R.id.rv_x_status);
            return county != null && county.isShown() && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        return row(list, 0);
    }

    /** Waits for the patrol screen's countdown, which starts once the screen's check of the phone's time is answered. */
    private static void countingDown(android.app.Activity map) {
        // The end button's text contains the countdown string only once the countdown has started,
        // so waiting on the text waits for that start.
        waitFor(() -> text(map, R.id.btn_patrol_end).contains(map.getString(R.string.start_inspection_countdown)) ? true : null);
    }
}
