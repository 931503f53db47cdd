/*
 * Robolectric tests for the plan library under 养护项目 and 计划管理库. Each seeds plan records, logs in,
 * opens a list, and renames, recreates or re-enters a plan. renamePlan drives the edit screen and
 * checks the stored projectName; detailTab opens the row's detail on a named tab. The rename tests
 * chain the two, so the new name must reach both the server and the detail. The recreate test
 * starts at WelcomeActivity and owns its ActivityController, destroying it and clearing the
 * normal-start flag in finally.
 */
package com.pelvetec.lz.projectmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.projectManage.plan.bridge.BridgePlanInfoActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The plan library (计划管理库): bridge, maintenance, safety and disaster plans, listed, edited and viewed. */
public class PlanTest extends ProjectTestBase {

    /** Edits a plan's project name from its row, saves, and shows the reloaded list; returns the list's row. */
    private View renamePlan(Activity list, String kind, String name) {
        // Works on the list's first row and expects exactly one. kind is the record path read
        // back, such as traffic/plan/PlanBridge. The typed name must reach its projectName before
        // the list is reloaded.
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Intent editIntent = nextScreen(list);
        Activity edit = show(editIntent);
        ((FormEditextView) edit.findViewById(R.id.fev_project_name)).setValue(name);
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.ok));
        waitFor(edit::isFinishing);
        assertEquals(name, server.records(kind).get(0).get("projectName").getAsString());
        // After the reload the row is fetched again, so the caller taps the view now on screen.
        returnAndReload(list, editIntent, edit);
        return row(rows(list, R.id.rv_list, 1), 0);
    }

    /** Opens a row's detail and the tab with this title; the texts it shows. */
    private static String detailTab(Activity list, View row, String tab) {
        // Every tab whose text equals the title is selected. With no match, the texts come from
        // whichever tab the detail opened on.
        tap(row);
        Activity detail = show(nextScreen(list));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        settle();
        return texts(detail);
    }

    @Test
    public void bridgePlanRenamedShowsInItsDetail() {
        // The row check uses the seeded bridgeName, while renamePlan changes projectName.
        seed("traffic/plan/addPlanBridge", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001L0010\",\"projectName\":\"沙河大桥加固\","
                + "\"projectNumber\":\"QL-2022-01\",\"yearPlan\":\"2022\"}");
        MainActivity main = loginAs(15, 1057);
        Activity list = openProject(main, "养护项目", "计划管理库", "桥梁项目");
        assertTrue(texts(row(rows(list, R.id.rv_list, 1), 0)).contains("沙河大桥"));

        View row = renamePlan(list, "traffic/plan/PlanBridge", "沙河大桥维修加固");
        String detail = detailTab(list, row, "项目计划情况");
        assertTrue(detail, detail.contains("沙河大桥维修加固"));
    }

    @Test
    public void maintenanceSafetyAndDisasterPlansRenamed() {
        // a highway branch (公路分局) keeps its plans on the trunk-road side (Gsplan) and also has disaster plans
        String[][] kinds = {{"养护工程", "Maintain"}, {"安全防护", "Safety"}, {"灾害防治", "Disaster"}};
        for (String[] kind : kinds) {
            // Seeding posts to traffic/Gsplan/add plus the kind, such as
            // traffic/Gsplan/addMaintain, and renamePlan reads traffic/Gsplan/Maintain back. The
            // road name is the menu title plus 线, which the row check expects.
            seed("traffic/Gsplan/add" + kind[1], "{\"rdPathName\":\"" + kind[0] + "线\",\"rdPathCode\":\"S101\",\"projectName\":\""
                    + kind[0] + "项目\",\"yearPlan\":\"2023\"}");
        }
        MainActivity main = loginAs(22, 1057);
        for (String[] kind : kinds) {
            Activity list = openProject(main, "养护项目", "计划管理库", kind[0]);
            assertTrue(kind[0], texts(row(rows(list, R.id.rv_list, 1), 0)).contains(kind[0] + "线"));
            View row = renamePlan(list, "traffic/Gsplan/" + kind[1], kind[0] + "项目（调整）");
            String detail = detailTab(list, row, "项目计划情况");
            assertTrue(kind[0] + ": " + detail, detail.contains(kind[0] + "项目（调整）"));
        }
    }

    @Test
    public void aBridgePlansUnitsStayShownWhenItsDetailTurns() {
        seed("traffic/plan/addPlanBridge", "{\"bridgeName\":\"沙河大桥\",\"projectName\":\"沙河大桥加固\",\"projectSuperisorUnit\":\"市质监站\","
                + "\"hnBridgePlanUnitEntitys\":[{\"unitType\":1,\"untiName\":\"市路桥公司\"}]}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity list = openProject(loginAs(15, 1057), "养护项目", "计划管理库", "桥梁项目");
        tap(row(rows(list, R.id.rv_list, 1), 0));
        ActivityController<BridgePlanInfoActivity> detail = Robolectric.buildActivity(BridgePlanInfoActivity.class, nextScreen(list)).setup();
        try {
            ((TabLayout) detail.get().findViewById(R.id.tabLayout)).getTabAt(5).select(); // 参建单位基本情况
            settle();
            // rows(..., 1) waits for rv_sg to hold the one seeded unit before the recreate, and
            // again after it. This way the field is read only once the page has filled in again.
            rows(detail.get(), R.id.rv_sg, 1);
            BridgePlanInfoActivity turned = detail.recreate().get();
            settle();
            rows(turned, R.id.rv_sg, 1);
            // The seeded projectSuperisorUnit must still show in fev_gczljddw on the recreated
            // screen.
            assertEquals("市质监站", ((FormEditextView) turned.findViewById(R.id.fev_gczljddw)).getValue());
        } finally {
            detail.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void aPlanInvestTypedAsALoneDecimalPointIsAskedAgainThenSaved() {
        seed("traffic/plan/addPlanBridge", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001L0010\",\"projectName\":\"沙河大桥加固\"}");
        MainActivity main = loginAs(15, 1057);
        Activity list = openProject(main, "养护项目", "计划管理库", "桥梁项目");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(list));
        FormEditextView invest = edit.findViewById(R.id.fev_ysztz);
        // A lone decimal point is typed. After confirming, the screen must stay open, meaning the
        // save did not go through.
        invest.setValue(".");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.ok));
        settle();
        assertFalse(edit.isFinishing());
        // 1.5 is then saved as 15000 in projectInvest, the typed figure times 10000.
        invest.setValue("1.5");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.ok));
        waitFor(edit::isFinishing);
        assertEquals(15000, server.records("traffic/plan/PlanBridge").get(0).get("projectInvest").getAsDouble(), 1e-6);
    }
}
