/*
 * Robolectric tests for the progress and funds screens of maintenance projects. Records are
 * seeded, a login opens the lists, and editRow edits the only row's field and returns the stored
 * record. Each test then checks how the typed number was converted. Progress ratios are typed as
 * percentages and stored as fractions; fund amounts are stored ten thousand times the typed
 * figure. The recreate test follows the launcher-first pattern and tears down its controller and
 * the normal-start flag in finally.
 */
package com.pelvetec.lz.projectmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.projectManage.progress.bridge.BridgePgInfoActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Progress (进度管理) and funds (资金审核, 日常养护资金) of maintenance projects. */
public class ProgressAndFundsTest extends ProjectTestBase {

    /** From a list's only row: edit, type into one field, save (the dialog's button) and reload; the saved record. */
    private com.google.gson.JsonObject editRow(Activity list, int field, String value, String button, String kind) {
        // Expects a single row. button is the confirm dialog's label: ok for progress, report for
        // funds. After the reload the first record of kind is returned; editRow asserts nothing
        // itself.
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Intent editIntent = nextScreen(list);
        Activity edit = show(editIntent);
        ((FormEditextView) edit.findViewById(field)).setValue(value);
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(button);
        waitFor(edit::isFinishing);
        returnAndReload(list, editIntent, edit);
        return server.records(kind).get(0);
    }

    @Test
    public void progressOfEachKindEditedShowsInItsDetail() {
        // a highway branch (公路分局): trunk-road progress (GsScheduling), disaster prevention included
        String[][] kinds = {{"桥梁项目", "BridgeScheduling", "bridgeName", "yearInvestRatio"},
                {"养护工程", "MaintainScheduling", "rdPathName", "yearMoneyRatio"},
                {"安全防护", "SafetyScheduling", "rdPathName", "yearMoneyRatio"},
                {"灾毁防治", "DisasterScheduling", "rdPathName", "yearMoneyRatio"}};
        // Each entry gives the menu title, the record kind under maintain/GsScheduling/, the key
        // holding the road or bridge name, and the ratio key that fev_ndtzwcbl fills.
        for (String[] kind : kinds) {
            seed("maintain/GsScheduling/add" + kind[1], "{\"projectName\":\"" + kind[0] + "2023\",\"" + kind[2] + "\":\"S101线\","
                    + "\"projectNumber\":\"JD-1\",\"" + kind[3] + "\":\"0.2\"}");
        }
        MainActivity main = loginAs(22, 1057);
        for (String[] kind : kinds) {
            Activity list = openProject(main, "养护项目", "进度管理", kind[0]);
            assertTrue(kind[0], texts(row(rows(list, R.id.rv_list, 1), 0)).contains(kind[0] + "2023"));
            // Typing 60 stores 0.6 in the ratio key, replacing the seeded 0.2: percent in the
            // form, fraction in the record.
            com.google.gson.JsonObject saved = editRow(list, R.id.fev_ndtzwcbl, "60", list.getString(R.string.ok), "maintain/GsScheduling/" + kind[1]);
            assertEquals(kind[0], 0.6, saved.get(kind[3]).getAsDouble(), 1e-9);

            tap(row(rows(list, R.id.rv_list, 1), 0));
            Activity detail = show(nextScreen(list));
            ((com.google.android.material.tabs.TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
            settle();
            assertTrue(kind[0] + ": " + texts(detail), texts(detail).contains("60"));
        }

        // daily maintenance funds: the screen lists what the server keeps for it
        seed("traffic/plan/addPlanBridge", "{\"projectName\":\"日常养护\"}");
        // The daily-funds screen's title opens its texts, and its list must hold one row after the
        // record seeded just before.
        Activity daily = openProject(main, "养护项目", "日常养护资金管理", "日常养护资金");
        assertTrue(texts(daily).startsWith("日常养护资金|"));
        rows(daily, R.id.rv_list, 1);
    }

    @Test
    public void aBridgeProgressKeepsItsProjectWhenItsDetailTurns() {
        seed("maintain/GsScheduling/addBridgeScheduling", "{\"projectName\":\"沙河大桥加固\",\"bridgeName\":\"沙河大桥\",\"projectNumber\":\"JD-1\"}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity list = openProject(loginAs(22, 1057), "养护项目", "进度管理", "桥梁项目");
        tap(row(rows(list, R.id.rv_list, 1), 0));
        ActivityController<BridgePgInfoActivity> detail = Robolectric.buildActivity(BridgePgInfoActivity.class, nextScreen(list)).setup();
        try {
            ((TabLayout) detail.get().findViewById(R.id.tabLayout)).getTabAt(1).select(); // 进展情况
            settle();
            assertEquals("沙河大桥加固", ((TextView) detail.get().findViewById(R.id.tv_project_name)).getText().toString());
            // The project name read before the recreate must read the same afterwards.
            BridgePgInfoActivity turned = detail.recreate().get();
            settle();
            assertEquals("沙河大桥加固", ((TextView) turned.findViewById(R.id.tv_project_name)).getText().toString());
        } finally {
            detail.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void bridgeAndMaintenanceFundsEdited() {
        seed("capital/manage/addBridgeCapital", "{\"projectName\":\"沙河大桥加固\",\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001L0010\"}");
        MainActivity main = loginAs(24, 1057);
        Activity bridges = openProject(main, "养护项目", "计划管理库", "桥梁项目");
        assertTrue(texts(row(rows(bridges, R.id.rv_list, 1), 0)).contains("沙河大桥加固"));
        // 50 typed in fev_in_prove is stored as 500000 in sourceProvince, that is 50 × 10000.
        com.google.gson.JsonObject saved = editRow(bridges, R.id.fev_in_prove, "50", bridges.getString(R.string.report), "capital/manage/BridgeCapital");
        assertEquals(500000, saved.get("sourceProvince").getAsDouble(), 1e-6);
        tap(row(rows(bridges, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(bridges));
        // The detail must carry its title and the digits 50.
        assertTrue(texts(detail), texts(detail).contains("桥梁项目详情") && texts(detail).contains("50"));
    }

    @Test
    public void aFundTypedFromItsDecimalPointIsSaved() {
        seed("capital/manage/addBridgeCapital", "{\"projectName\":\"沙河大桥加固\",\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001L0010\"}");
        MainActivity main = loginAs(24, 1057);
        Activity bridges = openProject(main, "养护项目", "计划管理库", "桥梁项目");
        click(row(rows(bridges, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(bridges));
        ((FormEditextView) edit.findViewById(R.id.fev_in_prove)).setValue(".");
        ((FormEditextView) edit.findViewById(R.id.fev_in_prove)).setValue(".5");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(bridges.getString(R.string.report));
        waitFor(edit::isFinishing);
        assertEquals(5000, server.records("capital/manage/BridgeCapital").get(0).get("sourceProvince").getAsDouble(), 1e-6);
    }

    @Test
    public void maintenanceFundsEdited() {
        seed("capital/manage/addMaintainBuild", "{\"projectName\":\"城东线大修\",\"rdPathName\":\"城东线\",\"rdPathCode\":\"Y003\"}");
        MainActivity main = loginAs(24, 1057);
        Activity list = openProject(main, "养护项目", "计划管理库", "养护工程");
        assertTrue(texts(row(rows(list, R.id.rv_list, 1), 0)).contains("城东线大修"));
        com.google.gson.JsonObject saved = editRow(list, R.id.fev_in_prove, "12", list.getString(R.string.report), "capital/manage/MaintainBuild");
        // 12 becomes 120000, the same 10000 factor as the bridge funds.
        assertEquals(120000, saved.get("sourceProvince").getAsDouble(), 1e-6);
    }
}
