/*
 * Robolectric tests that drive the 1094 function's screens against the stub server from
 * PatrolTestBase: the list, the add form, the line picker and a day's record. Each test seeds the
 * server first, because the list loads on opening. It then opens the list with openFunction and
 * moves between activities through nextScreen, receiveResult and returnResult. It checks what the
 * user would see (toasts, row texts, view visibility) and, for the submit, the request body the
 * server recorded. One test passes through the launcher screen before recreating the list. That
 * test resets CrashActivityHelp's flag in a finally block so the state does not reach other tests.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.event.SelectLineMorePageActivity;
import com.pelvetec.lz.main.activity.patrolStatusForm.PatrolStatusFormActivity;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.FormDepictView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** 巡查情况记录表 (1094): add a day's patrol status form, see it in the list, open the day's record. */
public class PatrolStatusFormTest extends PatrolTestBase {

    @Test
    public void addedFormShowsInListAndItsDayRecord() {
        Activity forms = show(openFunction(1094));
        // Gives the list screen 300 ms of main-looper time before the add button is pressed.
        idle(300);
        forms.findViewById(R.id.btn_add).performClick();
        // The intent is kept so returnResult can later hand the add screen's result back to the
        // list for exactly this request.
        Intent addIntent = nextScreen(forms);
        Activity add = show(addIntent);

        add.findViewById(R.id.btn_ok).performClick(); // nothing chosen yet
        assertEquals("请选择线路", ShadowToast.getTextOfLatestToast());
        // The refused submit must leave no request behind at the inspect path.
        assertTrue(server.records("tech/status/inspect/Inspect").isEmpty());

        add.findViewById(R.id.fsv_line).performClick();
        Intent pick = nextScreen(add);
        assertEquals(SelectLineMorePageActivity.class.getName(), pick.getComponent().getClassName());
        // The picker screen is not shown here; a line parsed from the roadLine JSON is delivered
        // as if the picker had returned it, as a one-element ArrayList under LINES with
        // roadResultCode.
        PatrolRoadLine line = new Gson().fromJson(roadLine("X001", "福田线", 11), PatrolRoadLine.class);
        shadowOf(add).receiveResult(pick, SelectLineMorePageActivity.roadResultCode,
                new Intent().putExtra(SelectLineMorePageActivity.LINES, new ArrayList<>(Collections.singletonList(line))));
        // The test expects this choice to come out as state 2 in the request and as 未处理 on the
        // list row.
        add.findViewById(R.id.check_left).performClick(); // 未处理
        ((FormDepictView) add.findViewById(R.id.fdv_patrol)).setValue("路面有落石，已设置警示");
        idle(600); // a second press within half a second is ignored
        add.findViewById(R.id.btn_ok).performClick();
        // The request body is read only after the add screen is finishing.
        waitFor(add::isFinishing);
        JsonObject sent = server.records("tech/status/inspect/Inspect").get(0);
        // The chosen line's name travels in the first entry of techInspectDetailVOS; recorderName
        // is the default account's display name.
        assertEquals("福田线", sent.getAsJsonArray("techInspectDetailVOS").get(0).getAsJsonObject().get("rdPathName").getAsString());
        assertEquals("Zhang San", sent.get("recorderName").getAsString());
        assertEquals(2, sent.get("state").getAsInt());

        // Handing the result back is what lets the list show the new day before its first row is
        // read.
        returnResult(forms, addIntent, add);
        View row = firstRow(forms, R.id.rv_list);
        assertEquals("福田线", text(row, R.id.tv_name));
        assertEquals("未处理", text(row, R.id.tv_status));
        row.findViewById(R.id.item_content).performClick();
        Activity day = show(nextScreen(forms));
        View patrol = firstRow(day, R.id.rv_patrol_record);
        assertEquals("路面有落石，已设置警示", text(patrol, R.id.tv_patrol_record));
    }

    /** A line searched for, refreshed and then tapped is the one chosen. */
    @Test
    public void aLineTappedAfterRefreshingASearchIsTheOneChosen() {
        // Three lines are seeded so that searching for Y003 leaves one of them.
        server.seedList("road/path/RoadPath", roadLine("X001", "福田线", 11), roadLine("X002", "罗湖线", 12), roadLine("Y003", "南山线", 13));
        Activity forms = show(openFunction(1094));
        idle(300);
        forms.findViewById(R.id.btn_add).performClick();
        Activity add = show(nextScreen(forms));
        add.findViewById(R.id.fsv_line).performClick();
        Activity pick = show(nextScreen(add));
        // The row is not used; the call only makes sure the unfiltered list has loaded before the
        // search text is typed.
        firstRow(pick, R.id.rv_line_select);
        ((EditText) pick.findViewById(R.id.et_search_value)).setText("Y003");
        idle(600);
        View pull = pick.findViewById(R.id.refreshLayout);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event is at x 10: the drag goes down at y 300 and moves and lifts at y 900, a
            // 600-pixel pull that starts the refresh layout's reload.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 300 : 900, 0));
        }
        // Leaves time for the searched list to load before its first row is tapped.
        idle(1500);
        firstRow(pick, R.id.rv_line_select).performClick();
        idle(600);
        pick.findViewById(R.id.btn_ok).performClick();
        waitFor(pick::isFinishing);
        List<PatrolRoadLine> chosen = (List<PatrolRoadLine>) shadowOf(pick).getResultIntent().getSerializableExtra(SelectLineMorePageActivity.LINES);
        // One chosen line, Y003, shows the tap hit a row of the refreshed search rather than one
        // of the rows shown before it.
        assertEquals(1, chosen.size());
        assertEquals("Y003", chosen.get(0).getCode());
    }
    /** A road administrator (专管员) who taps a day that holds no form is told there is none. */
    @Test
    public void aDayWithNoFormTappedByAnAdministratorSaysThereIsNone() {
        dayWithNoForm().findViewById(R.id.item_content).performClick();
        idle(300);
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
    }

    /** Editing a day that holds no form tells there is none. */
    @Test
    public void editingADayWithNoFormSaysThereIsNone() {
        dayWithNoForm().findViewById(R.id.tv_edit).performClick();
        idle(300);
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
    }

    /** The row of a day that holds no form, as a road administrator sees it after pulling the list down. */
    private View dayWithNoForm() {
        // A second account is added so this screen is seen with lisi's role rather than the
        // default account's.
        server.addAccount(new StubServer.Account("lisi", PASSWORD, 3, "Li Si"));
        JsonObject day = new JsonObject();
        day.addProperty("dayTime", System.currentTimeMillis());
        // An empty techInspectOneVOS array makes this a day that holds no form.
        day.add("techInspectOneVOS", new JsonArray());
        server.seedPage("tech/status/inspect/Inspect", day);
        Activity forms = show(openFunction(1094, "lisi", PASSWORD));
        idle(300);
        View pull = forms.findViewById(R.id.refreshLayout);
        // The same 600-pixel downward pull reloads the list as lisi sees it.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 300 : 900, 0));
        }
        return firstRow(forms, R.id.rv_list);
    }

    /** The days the server holds show as soon as the screen opens, without pulling the list down. */
    @Test
    public void theListShowsItsDaysWhenTheScreenOpens() {
        JsonObject day = new JsonObject();
        // Midnight of the day in the system zone, so the row reads 2026-12-15 whatever zone the
        // test runs in.
        day.addProperty("dayTime", LocalDate.of(2026, 12, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        day.add("techInspectOneVOS", new JsonArray());
        server.seedPage("tech/status/inspect/Inspect", day);
        Activity forms = show(openFunction(1094));
        // No pull is made here: the row must come from the load done when the screen opens.
        assertEquals("2026-12-15", text(firstRow(forms, R.id.rv_list), R.id.tv_time));
    }

    /** The 一周内 page, made again as a turn of the device does, still hides its date filter. */
    @Test
    public void theWeekTabStillHidesItsDateFilterWhenItTurns() {
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Lets the launcher screen run for 1.5 s before the screen it starts is taken off the
        // queue.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        // setup() takes the list activity through create, start and resume; the controller is kept
        // so it can be recreated and torn down.
        ActivityController<PatrolStatusFormActivity> forms = Robolectric.buildActivity(PatrolStatusFormActivity.class, openFunction(1094)).setup();
        try {
            // recreate() destroys the activity and makes it again as a configuration change would,
            // and returns the new instance.
            PatrolStatusFormActivity turned = forms.recreate().get();
            ((TabLayout) turned.findViewById(R.id.tablayout)).getTabAt(1).select(); // 一周内: always the last seven days
            idle(500);
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // position 1 finds the week page's fragment.
            View week = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
            assertEquals(View.GONE, week.findViewById(R.id.group_time).getVisibility());
        } finally {
            // Teardown and the flag reset run even when the assertion fails.
            forms.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }
}
