/*
 * Exercises the special task menu (1065) against the test server: its six children, receiving a
 * task given to the user, and the bridge flood path from task list to patrol list to report,
 * records and detail. Each test posts the tasks and bridges it needs before logging in, then walks
 * the screens by clicking a row and opening the intent the last screen started. The three turn
 * tests start from the welcome screen and build the screen they turn with a Robolectric controller
 * so it can be recreated. In a finally block they tear it down and clear CrashActivityHelp's
 * started flag. firstCheck finds the first checkbox inside a choice view so a report can pick an
 * option.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.BridgeFloodTaskActivity;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.BridgeFloodTaskPatrolActivity;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.ReportActivity;
import com.pelvetec.lz.main.activity.specialTask.taskReceive.TaskReceiveInfoActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.utils.state.UserStateManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** 专项任务 (1065): its children, receiving a task, and a bridge flood task's patrol list. */
public class SpecialTaskTest extends EventTestBase {

    @Test
    public void childrenOpenSpecialTaskScreens() {
        // The children come straight from the user state's function util, with no login, and the
        // count and the first and last names pin their order: 任务接收 first and 收工记录表 sixth.
        List<Function> children = UserStateManage.init().getFunctionUtil().getSpecialTaskChild();
        assertEquals(6, children.size());
        assertEquals("任务接收", children.get(0).getMenuName());
        assertEquals("收工记录表", children.get(5).getMenuName());
    }

    @Test
    public void givenTaskIsReceived() throws Exception {
        // This task is posted with status 0, unlike the status 1 tasks the bridge flood tests
        // post, and it is expected in the list opened with child 106501.
        post("rca/submersible/special/addTake", "{\"taskName\":\"汛期漫水桥巡查\",\"taskDescribe\":\"雨后巡查漫水桥\","
                + "\"giveTime\":\"2024-06-01\",\"status\":0,\"taskStatus\":1}");
        MainActivity main = loginWithMenu(1065);
        Activity receive = show(clickSpecialTask(main, 106501));
        View row = row(rows(receive, R.id.rv_list, 1), 0);
        assertTrue(texts(row), texts(row).contains("汛期漫水桥巡查"));

        row.performClick();
        Intent infoIntent = nextScreen(receive);
        assertEquals(TaskReceiveInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        Activity info = show(infoIntent);
        // The description is shown with eight leading spaces, so the comparison includes them.
        assertEquals("        雨后巡查漫水桥", ((TextView) info.findViewById(R.id.tv_task_content)).getText().toString());
        click(info.findViewById(R.id.btn_submit));
        // Submitting opens a confirm dialog; its right button accepts, after which the info screen
        // finishes and the toast reports success.
        click(waitFor(org.robolectric.shadows.ShadowDialog::getLatestDialog).findViewById(R.id.btn_right));
        waitFor(info::isFinishing);
        assertEquals("任务接收成功", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the check that the receive reached the server is that getTakeTask is
        // among its requests.
        assertTrue(server.requests().contains("rca/submersible/special/getTakeTask"));
    }

    @Test
    public void bridgeFloodTaskOpensPatrolReport() throws Exception {
        // Each bridge flood test posts one task and one or more bridges, except the past tasks
        // test, which posts two tasks and no bridge. The list opened with child 106502 shows the
        // task, and its patrol list shows the bridges.
        post("rca/submersible/special/addTask", "{\"taskName\":\"漫水桥专项巡查\",\"giveTime\":\"2024-06-01\",\"status\":1,\"taskStatus\":1}");
        post("rca/submersible/special/addSpecial", "{\"bridgeName\":\"溪口漫水桥\"}");
        MainActivity main = loginWithMenu(1065);
        Activity tasks = show(clickSpecialTask(main, 106502));
        View row = row(rows(tasks, R.id.rv_list, 1), 0);
        assertTrue(texts(row), texts(row).contains("漫水桥专项巡查"));
        row.performClick();
        Intent patrolIntent = nextScreen(tasks);
        assertEquals(BridgeFloodTaskPatrolActivity.class.getName(), patrolIntent.getComponent().getClassName());
        Activity patrol = show(patrolIntent);
        // Clicking the first bridge row must open ReportActivity; showing it checks only that it
        // starts.
        row(rows(patrol, R.id.rv_list, 1), 0).performClick();
        Intent report = nextScreen(patrol);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        show(report);
    }

    @Test
    public void bridgeFloodReportIsListed() throws Exception {
        post("rca/submersible/special/addTask", "{\"taskName\":\"漫水桥专项巡查\",\"giveTime\":\"2024-06-01\",\"status\":1,\"taskStatus\":1}");
        post("rca/submersible/special/addSpecial", "{\"bridgeName\":\"溪口漫水桥\"}");
        MainActivity main = loginWithMenu(1065);
        Activity tasks = show(clickSpecialTask(main, 106502));
        row(rows(tasks, R.id.rv_list, 1), 0).performClick();
        Intent patrolIntent = nextScreen(tasks);
        Activity patrol = show(patrolIntent);
        row(rows(patrol, R.id.rv_list, 1), 0).performClick();
        Intent reportIntent = nextScreen(patrol);
        Activity report = show(reportIntent);
        // The report is saved with one flood status chosen, and the records list must later show
        // that choice as text.
        click(firstCheck(report.findViewById(R.id.cbmv_flood_status))); // 安全水位
        click(report.findViewById(R.id.btn_submit));
        waitFor(report::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The patrol screen's toolbar more button opens the list of filled reports.
        click(patrol.findViewById(R.id.toolbar_more)); // 填报记录
        Activity records = show(nextScreen(patrol));
        View saved = row(rows(records, R.id.rv_list, 1), 0);
        assertTrue(texts(saved), texts(saved).contains("安全水位"));
        // The row's item_content view takes the click that opens the detail, not the row itself.
        saved.findViewById(R.id.item_content).performClick();
        Activity detail = show(nextScreen(records));
        assertEquals("填报详情", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void bridgeFloodReportKeepsTheChosenTaskLevel() throws Exception {
        post("rca/submersible/special/addTask", "{\"taskName\":\"漫水桥专项巡查\",\"giveTime\":\"2024-06-01\",\"status\":1,\"taskStatus\":1}");
        post("rca/submersible/special/addSpecial", "{\"bridgeName\":\"溪口漫水桥\"}");
        Activity tasks = show(clickSpecialTask(loginWithMenu(1065), 106502));
        row(rows(tasks, R.id.rv_list, 1), 0).performClick();
        Activity patrol = show(nextScreen(tasks));
        row(rows(patrol, R.id.rv_list, 1), 0).performClick();
        Activity report = show(nextScreen(patrol));
        // The first task level option is chosen before the flood status, and the saved
        // SpecialDetail record must carry taskStatus 1.
        click(firstCheck(report.findViewById(R.id.cbmv_task_lv))); // 前期防护
        click(firstCheck(report.findViewById(R.id.cbmv_flood_status))); // 安全水位
        click(report.findViewById(R.id.btn_submit));
        waitFor(report::isFinishing);
        assertEquals(1, server.records("rca/submersible/special/SpecialDetail").get(0).get("taskStatus").getAsInt());
    }

    @Test
    public void bridgeFloodPatrolListStillListsTheTasksBridgesWhenItTurns() throws Exception {
        post("rca/submersible/special/addTask", "{\"taskName\":\"漫水桥专项巡查\",\"giveTime\":\"2024-06-01\",\"status\":1,\"taskStatus\":1}");
        post("rca/submersible/special/addSpecial", "{\"bridgeName\":\"溪口漫水桥\"}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // The main looper runs 1.5 seconds so the welcome screen starts its next screen, which is
        // taken from the queue and not shown.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity tasks = show(clickSpecialTask(loginWithMenu(1065), 106502));
        row(rows(tasks, R.id.rv_list, 1), 0).performClick();
        // The patrol screen is built through a controller instead of show so that it can be
        // recreated below, as a device turn does.
        ActivityController<BridgeFloodTaskPatrolActivity> patrol = Robolectric.buildActivity(BridgeFloodTaskPatrolActivity.class, nextScreen(tasks)).setup();
        try {
            // Waiting for the single bridge row before the turn makes the recreate happen after
            // the list has loaded once.
            rows(patrol.get(), R.id.rv_list, 1);
            BridgeFloodTaskPatrolActivity turned = patrol.recreate().get();
            // The tag android:switcher:<pager id>:0 is the one FragmentPagerAdapter gives its
            // first page's fragment, so this finds that page in the recreated screen.
            View all = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
            // The recreated page may have no list or adapter yet, so the lambda returns null until
            // the list exists and holds exactly one row.
            RecyclerView list = waitFor(() -> {
                RecyclerView rv = all.findViewById(R.id.rv_list);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 ? rv : null;
            });
            assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("溪口漫水桥"));
        } finally {
            // Teardown and the flag reset run even when an assertion above fails.
            patrol.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void bridgeFloodPatrolSearchStillFiltersWhenItTurns() throws Exception {
        post("rca/submersible/special/addTask", "{\"taskName\":\"漫水桥专项巡查\",\"giveTime\":\"2024-06-01\",\"status\":1,\"taskStatus\":1}");
        post("rca/submersible/special/addSpecial", "{\"bridgeName\":\"溪口漫水桥\"}");
        post("rca/submersible/special/addSpecial", "{\"bridgeName\":\"石门漫水桥\"}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity tasks = show(clickSpecialTask(loginWithMenu(1065), 106502));
        row(rows(tasks, R.id.rv_list, 1), 0).performClick();
        ActivityController<BridgeFloodTaskPatrolActivity> patrol = Robolectric.buildActivity(BridgeFloodTaskPatrolActivity.class, nextScreen(tasks)).setup();
        try {
            // Two bridges are posted, so two rows are awaited before the turn; typing 石门 into the
            // recreated screen's search must then narrow the first page to the one matching
            // bridge.
            rows(patrol.get(), R.id.rv_list, 2);
            BridgeFloodTaskPatrolActivity turned = patrol.recreate().get();
            View all = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
            ((android.widget.EditText) turned.findViewById(R.id.et_search_value)).setText("石门");
            RecyclerView list = waitFor(() -> {
                RecyclerView rv = all.findViewById(R.id.rv_list);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 ? rv : null;
            });
            assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("石门漫水桥"));
        } finally {
            patrol.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void bridgeFloodPastTasksStayPastWhenTheScreenTurns() throws Exception {
        post("rca/submersible/special/addTask", "{\"taskName\":\"漫水桥专项巡查\",\"giveTime\":\"2024-06-01\",\"status\":1,\"taskStatus\":1}");
        // The second task has taskStatus 2 and an earlier give time, and it is expected on the
        // past tasks tab. Only one row is awaited on the first tab before the turn.
        post("rca/submersible/special/addTask", "{\"taskName\":\"去年汛期巡查\",\"giveTime\":\"2023-06-01\",\"status\":1,\"taskStatus\":2}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        ActivityController<BridgeFloodTaskActivity> tasks = Robolectric.buildActivity(BridgeFloodTaskActivity.class,
                clickSpecialTask(loginWithMenu(1065), 106502)).setup();
        try {
            rows(tasks.get(), R.id.rv_list, 1);
            BridgeFloodTaskActivity turned = tasks.recreate().get();
            ((TabLayout) turned.findViewById(R.id.tablayout)).getTabAt(1).select(); // 往期任务
            View past = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
            RecyclerView list = waitFor(() -> {
                RecyclerView rv = past.findViewById(R.id.rv_list);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
            });
            // The main looper runs half a second more after rows appear, and the first row must
            // still be the past task.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("去年汛期巡查"));
        } finally {
            tasks.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    /**
     * Depth-first search: returns the view itself if it is a CheckBox, else the first CheckBox
     * among its children in order, else null. The loop condition ends at once for a view that is
     * not a ViewGroup.
     */
    private static android.widget.CheckBox firstCheck(View view) {
        if (view instanceof android.widget.CheckBox) {
            return (android.widget.CheckBox) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.CheckBox found = firstCheck(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
