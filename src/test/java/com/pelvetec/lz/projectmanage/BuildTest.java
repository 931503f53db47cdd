/*
 * Robolectric tests for the construction-project lists under 建设项目. Each seeds records made by
 * build(), logs in, opens a list, and then edits, reports, reviews or recreates a row's screens.
 * Afterwards it checks the records the test server keeps. Edits follow one order: the row's edit
 * button, show the edit screen, set a form field, submit, press the report-labelled button, and
 * wait until the screen finishes. The recreate tests start at WelcomeActivity and hold their
 * screen through an ActivityController. They call recreate(), and in finally they destroy the
 * controller and set the normal-start flag back to false.
 */
package com.pelvetec.lz.projectmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.projectManage.curing.proBuild.ProBuildEditActivity;
import com.pelvetec.lz.main.activity.projectManage.curing.twoThree.TwoThreeRoadEditActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Construction projects (建设项目): the five-year plan library's county, village ... builds. */
public class BuildTest extends ProjectTestBase {

    /** A build record as the web side keeps it: its fields and one uploaded file of each kind. */
    private static String build(String fields) {
        // Each of the three kinds adds three keys: the kind itself with a timestamp, kind plus
        // "File" with kind plus ".pdf", and kind plus "Urls" with a files address. For workTime
        // those keys are workTime, workTimeFile set to workTime.pdf, and workTimeUrls.
        StringBuilder files = new StringBuilder();
        for (String kind : new String[]{"workTime", "buildMapTime", "preliminaryTime"}) {
            // Every group begins with a comma, so fields must hold at least one key-value pair;
            // otherwise the result would open with "{," and not parse as JSON.
            files.append(",\"").append(kind).append("\":\"2021-03-01 10:00:00\",\"").append(kind).append("File\":\"")
                    .append(kind).append(".pdf\",\"").append(kind).append("Urls\":\"http://127.0.0.1/files/\"");
        }
        // The caller's fields come first, then the nine file keys, all inside one pair of braces.
        return "{" + fields + files + "}";
    }

    @Test
    public void countyBuildEditedThenReported() {
        seed("app/project/build/addCountyBuild", build("\"projectName\":\"城关至河口公路改建\",\"rdPathCode\":\"X012\","
                + "\"projectNumber\":\"XM-2021-001\",\"addPerson\":2"));
        MainActivity main = loginAs(15, 1057);
        Activity list = openProject(main, "建设项目", "十四五计划库", "县道新改扩建");
        View row = row(rows(list, R.id.rv_list, 1), 0);
        assertTrue(texts(row), texts(row).contains("城关至河口公路改建"));

        click(row.findViewById(R.id.tv_edit));
        Intent editIntent = nextScreen(list);
        Activity edit = show(editIntent);
        ((FormEditextView) edit.findViewById(R.id.fev_xmmc)).setValue("城关至河口公路改扩建");
        click(edit.findViewById(R.id.btn_submit));
        // Build edits are confirmed with the report-labelled button rather than ok.
        pressDialog(edit.getString(R.string.report));
        waitFor(edit::isFinishing);
        assertEquals("城关至河口公路改扩建", server.records("app/project/build/CountyBuild").get(0).get("projectName").getAsString());

        // After returnResult the list is polled until its first row shows the new name, so the
        // reload is done before that row is tapped.
        returnResult(list, editIntent, edit);
        waitFor(() -> texts(row(rows(list, R.id.rv_list, 1), 0)).contains("城关至河口公路改扩建"));

        tap(row(rows(list, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(list));
        assertTrue(texts(detail).contains("城关至河口公路改扩建"));
        // Reporting from the detail is a second save: it must end with the success toast and a
        // stored status of 1.
        click(detail.findViewById(R.id.btn_submit));
        pressDialog(detail.getString(R.string.report));
        waitFor(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("app/project/build/CountyBuild").get(0).get("status").getAsInt());
    }

    @Test
    public void otherBuildsListedOpenedAndSaved() {
        // Each entry gives the menu title, endpoint prefix, record kind and name key. Seeding
        // posts to prefix plus "add" plus kind, such as app/project/villageBuild/addVillageBuild.
        // Records are read back from prefix plus kind, such as
        // app/project/villageBuild/VillageBuild.
        String[][] kinds = {
                {"乡村道新改扩建", "app/project/villageBuild/", "VillageBuild", "projectName"},
                {"乡镇通三级公路", "app/project/villageTown/", "VillageTown", "projectName"},
                {"旅游资源路", "app/hn/projectTravel/", "ProjectTravel", "projectName"},
                {"漫水路漫水桥", "hn/HnProjectBridge/", "ProjectBridge", "bridgeName"},
                {"客运服务中心", "app/project/countyStation/", "CountyStation", "projectName"}};
        // All five kinds are seeded before the single login, so each list already holds its one
        // record when opened.
        for (String[] kind : kinds) {
            seed(kind[1] + "add" + kind[2], build("\"" + kind[3] + "\":\"" + kind[0] + "一期\",\"projectNumber\":\"XM-9\""));
        }
        MainActivity main = loginAs(15, 1057);
        for (String[] kind : kinds) {
            Activity list = openProject(main, "建设项目", "十四五计划库", kind[0]);
            View row = row(rows(list, R.id.rv_list, 1), 0);
            assertTrue(kind[0] + ": " + texts(row), texts(row).contains(kind[0] + "一期"));

            tap(row);
            Activity detail = show(nextScreen(list));
            assertTrue(kind[0], texts(detail).contains(kind[0] + "一期"));

            click(row.findViewById(R.id.tv_edit));
            Intent editIntent = nextScreen(list);
            Activity edit = show(editIntent);
            // The ford-bridge kind keeps its name under bridgeName and edits it in fev_qlmc. Every
            // other kind uses fev_xmmc for projectName.
            int field = kind[3].equals("bridgeName") ? R.id.fev_qlmc : R.id.fev_xmmc;
            ((FormEditextView) edit.findViewById(field)).setValue(kind[0] + "二期");
            click(edit.findViewById(R.id.btn_submit));
            pressDialog(edit.getString(R.string.report));
            waitFor(edit::isFinishing);
            assertEquals(kind[0] + "二期", server.records(kind[1] + kind[2]).get(0).get(kind[3]).getAsString());
            returnResult(list, editIntent, edit);
            // Waiting for the first row to show the second-phase name ends each pass on a reloaded
            // list before the next kind is opened.
            waitFor(() -> texts(row(rows(list, R.id.rv_list, 1), 0)).contains(kind[0] + "二期"));
        }
    }

    @Test
    public void aBridgeSavedWithItsPathNameUntouchedKeepsThatName() {
        // Only the bridge name is changed, so the seeded bridgePathName must come back unchanged
        // in the saved record.
        seed("hn/HnProjectBridge/addProjectBridge", build("\"bridgeName\":\"沙河漫水桥\",\"bridgePathName\":\"沙河线\",\"townName\":\"城关镇\""));
        Activity list = openProject(loginAs(15, 1057), "建设项目", "十四五计划库", "漫水路漫水桥");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(list));
        ((FormEditextView) edit.findViewById(R.id.fev_qlmc)).setValue("沙河二号漫水桥");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.report));
        waitFor(edit::isFinishing);
        assertEquals("沙河线", server.records("hn/HnProjectBridge/ProjectBridge").get(0).get("bridgePathName").getAsString());
    }

    @Test
    public void aFordBridgeSentBackInReviewIsSentAsSentBack() {
        seed("hn/HnProjectBridge/addProjectBridge", build("\"bridgeName\":\"沙河漫水桥\",\"addPerson\":1"));
        Activity list = openProject(loginAs(15, 1057), "建设项目", "十四五计划库", "漫水路漫水桥");
        // Here tv_submit opens a review dialog rather than a screen. waitFor keeps asking
        // ShadowDialog for the latest dialog until there is one.
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_submit));
        Dialog review = waitFor(ShadowDialog::getLatestDialog);
        click(review.findViewById(R.id.check_th)); // 退回
        click(review.findViewById(R.id.btn_ok));
        String path = "app/hn/HnProjectBridge/appearProvinceProjectBridgeApp";
        // Choosing the sent-back option must post a body with status 2 to the province review
        // path. waitFor returns that body once the path has been posted.
        assertEquals(2, waitFor(() -> server.lastBody(path)).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aTourismRoadSentBackInReviewIsSentAsSentBack() {
        seed("app/hn/projectTravel/addProjectTravel", build("\"projectName\":\"山门旅游路\",\"addPerson\":1"));
        Activity list = openProject(loginAs(15, 1057), "建设项目", "十四五计划库", "旅游资源路");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_submit));
        Dialog review = waitFor(ShadowDialog::getLatestDialog);
        click(review.findViewById(R.id.check_th)); // 退回
        click(review.findViewById(R.id.btn_ok));
        String path = "app/hn/projectTravel/appearProvinceProjectTravelApp";
        assertEquals(2, waitFor(() -> server.lastBody(path)).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aPassengerStationsBuildContentIsSavedAsItsBuildScale() {
        // The build-content field fev_jsnr is stored under buildScale, so the typed value replaces
        // the seeded one there.
        seed("app/project/countyStation/addCountyStation", build("\"projectName\":\"城关客运站\",\"buildScale\":\"候车厅200平方米\""));
        Activity list = openProject(loginAs(15, 1057), "建设项目", "十四五计划库", "客运服务中心");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(list));
        ((FormEditextView) edit.findViewById(R.id.fev_jsnr)).setValue("候车厅300平方米");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.report));
        waitFor(edit::isFinishing);
        assertEquals("候车厅300平方米", server.records("app/project/countyStation/CountyStation").get(0).get("buildScale").getAsString());
    }

    @Test
    public void releasedCountyBuildsListed() {
        // One record is seeded through addCountyBuild and one through addProjectCounty. The
        // release library's first row must show the second.
        seed("app/project/build/addCountyBuild", build("\"projectName\":\"城关至河口公路改建\",\"projectNumber\":\"XM-1\""));
        seed("app/project/build/addProjectCounty", build("\"projectName\":\"河口至新桥公路改建\",\"projectNumber\":\"XM-2\""));
        Activity list = openProject(loginAs(15, 1057), "建设项目", "项目下达库", "县道新改扩建");
        String shown = texts(row(rows(list, R.id.rv_list, 1), 0));
        assertTrue(shown, shown.contains("河口至新桥公路改建"));
    }

    @Test
    public void provinceReviewsEachBuildUnderItsOwnKind() {
        // The two kinds run the same review flow and differ only in menu title and endpoint.
        String[][] kinds = {{"县道新改扩建", "app/project/build/", "CountyBuild"}, {"乡村道新改扩建", "app/project/villageBuild/", "VillageBuild"}};
        for (String[] kind : kinds) {
            seed(kind[1] + "add" + kind[2], build("\"projectName\":\"" + kind[0] + "一期\",\"addPerson\":1,\"canWork\":2"));
        }
        // With this login, tv_submit opens a review screen through nextScreen rather than a
        // dialog.
        MainActivity main = loginAs(20, 1057);
        for (String[] kind : kinds) {
            Activity list = openProject(main, "建设项目", "十四五计划库", kind[0]);
            click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_submit));
            Activity review = show(nextScreen(list));
            click(review.findViewById(R.id.fcv_shzt).findViewById(R.id.check_left)); // 审核状态: passed
            click(review.findViewById(R.id.btn_submit));
            pressDialog(review.getString(R.string.ok));
            waitFor(review::isFinishing);
            // String.valueOf on the stored Gson element gives 1 for a numeric status. A string
            // status would print with quotes and fail the check.
            assertEquals(kind[0], "1", String.valueOf(server.records(kind[1] + kind[2]).get(0).get("status")));
        }
    }

    /** A provincial road build's detail, opened from the launcher through login, so a screen made again goes on where it was. */
    private ActivityController<ProBuildEditActivity> openProvincialBuild() {
        seed("app/project/build/gd/addGdCountyBuild", build("\"projectName\":\"S203线改建\",\"rdPathCode\":\"S203\",\"projectNumber\":\"GD-1\""));
        // Advancing the main looper by 1500 ms lets delayed work posted by the welcome screen run,
        // so nextScreen finds the screen it started.
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        // The route is taken step by step instead of through openProject, so tab 1 can be selected
        // between opening 建设项目 and opening the entry.
        Activity pm = openChildOf(open(loginAs(15, 1057), 1057), "建设项目");
        ((TabLayout) pm.findViewById(R.id.tabLayout)).getTabAt(1).select(); // 干线公路
        Activity list = openEntry(pm, "十四五计划库", "省道新改扩建");
        tap(row(rows(list, R.id.rv_list, 1), 0));
        // The detail is built from the list's pending intent, so the caller holds its controller.
        // The caller must recreate it and then pause, stop and destroy it.
        return Robolectric.buildActivity(ProBuildEditActivity.class, nextScreen(list)).setup();
    }

    @Test
    public void aProvincialBuildsNameStaysShownWhenItsDetailTurns() {
        ActivityController<ProBuildEditActivity> detail = openProvincialBuild();
        try {
            // recreate() turns the screen through a configuration change; the name on the first
            // page must survive it.
            ProBuildEditActivity turned = detail.recreate().get();
            settle();
            // This is the tag FragmentPagerAdapter gives its page fragments, made from the pager
            // id and page index 0.
            View info = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView(); // 基础信息
            assertEquals("S203线改建", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            detail.pause().stop().destroy();
            // Runs whether or not the assertion passed, so later tests do not begin with the
            // normal-start flag set.
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void aTownRoadBuildsNameStaysShownWhenItsDetailTurns() {
        seed("app/project/villageTown/addVillageTown", build("\"projectName\":\"城关镇通三级公路\",\"projectNumber\":\"XM-3\""));
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity list = openProject(loginAs(15, 1057), "建设项目", "十四五计划库", "乡镇通三级公路");
        tap(row(rows(list, R.id.rv_list, 1), 0));
        // Same launcher-first setup as openProvincialBuild, here for the town-road detail screen.
        ActivityController<TwoThreeRoadEditActivity> detail = Robolectric.buildActivity(TwoThreeRoadEditActivity.class, nextScreen(list)).setup();
        try {
            TwoThreeRoadEditActivity turned = detail.recreate().get();
            settle();
            View info = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView(); // 基础信息
            assertEquals("城关镇通三级公路", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            detail.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void aProvincialBuildIsSavedFromItsEditScreenAfterItTurns() {
        seed("app/project/build/gd/addGdCountyBuild", build("\"projectName\":\"S203线改建\",\"rdPathCode\":\"S203\",\"projectNumber\":\"GD-1\""));
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity pm = openChildOf(open(loginAs(15, 1057), 1057), "建设项目");
        ((TabLayout) pm.findViewById(R.id.tabLayout)).getTabAt(1).select(); // 干线公路
        Activity list = openEntry(pm, "十四五计划库", "省道新改扩建");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        // Here the edit screen, not the detail, is built and recreated. Saving after the turn must
        // still send the seeded project number.
        ActivityController<ProBuildEditActivity> edit = Robolectric.buildActivity(ProBuildEditActivity.class, nextScreen(list)).setup();
        try {
            ProBuildEditActivity turned = edit.recreate().get();
            settle();
            click(turned.findViewById(R.id.btn_submit));
            pressDialog(turned.getString(R.string.report));
            waitFor(turned::isFinishing);
            assertEquals("GD-1", server.records("app/project/build/gd/GdCountyBuild").get(0).get("projectNumber").getAsString());
        } finally {
            edit.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void aTownRoadBuildIsSavedFromItsEditScreenAfterItTurns() {
        seed("app/project/villageTown/addVillageTown", build("\"projectName\":\"城关镇通三级公路\",\"projectNumber\":\"XM-3\""));
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity list = openProject(loginAs(15, 1057), "建设项目", "十四五计划库", "乡镇通三级公路");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        ActivityController<TwoThreeRoadEditActivity> edit = Robolectric.buildActivity(TwoThreeRoadEditActivity.class, nextScreen(list)).setup();
        try {
            TwoThreeRoadEditActivity turned = edit.recreate().get();
            settle();
            click(turned.findViewById(R.id.btn_submit));
            pressDialog(turned.getString(R.string.report));
            waitFor(turned::isFinishing);
            // projectNumber is never typed, so XM-3 in the saved record shows the seeded data
            // outlived the recreate.
            assertEquals("XM-3", server.records("app/project/villageTown/VillageTown").get(0).get("projectNumber").getAsString());
        } finally {
            edit.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }
}
