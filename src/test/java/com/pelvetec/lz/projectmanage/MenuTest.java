/*
 * Checks which menu entries each login sees under 项目管理: its two children, the grouped grid of
 * 养护项目, and the 建设项目 grid with a rural tab and a trunk-road tab. groups flattens the nested
 * RecyclerViews of a grid into one string per group, so a single assertEquals covers group titles,
 * their order and their entries. The last test goes through every project function id and requires
 * each to have a name and to open a screen.
 */
package com.pelvetec.lz.projectmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageTwoActivity;
import com.pelvetec.lz.main.activity.projectManage.curing.proBuild.ProBuildActivity;
import com.pelvetec.lz.utils.state.FunctionUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Project management's menus: 项目管理 (1057), its two children and their grouped entries by role. */
public class MenuTest extends ProjectTestBase {

    /** Titles of the groups a grouped grid shows, each with its entries' names. */
    private static List<String> groups(Activity pm) {
        // The outer rv_function has one row per group, with a tv_title. Inside each row another
        // rv_function holds sub-rows, and each sub-row has its own rv_function of cells named by
        // tv_name. Because every level reuses the same id, findViewById is always called on the
        // row of the level above.
        List<String> shown = new ArrayList<>();
        RecyclerView types = pm.findViewById(R.id.rv_function);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            View type = row(types, i);
            StringBuilder entries = new StringBuilder(((TextView) type.findViewById(R.id.tv_title)).getText() + ":");
            RecyclerView groups = type.findViewById(R.id.rv_function);
            for (int j = 0; j < groups.getAdapter().getItemCount(); j++) {
                RecyclerView cells = row(groups, j).findViewById(R.id.rv_function);
                for (int k = 0; k < cells.getAdapter().getItemCount(); k++) {
                    // A comma follows every name, so a group string always ends in a comma. For
                    // example, 日常养护资金管理 with one entry gives "日常养护资金管理:日常养护资金,".
                    entries.append(((TextView) row(cells, k).findViewById(R.id.tv_name)).getText()).append(",");
                }
            }
            shown.add(entries.toString());
        }
        return shown;
    }

    @Test
    public void maintenanceProjectsShowTheGroupsOfTheRole() {
        MainActivity main = loginAs(15, 1057);
        ProjectManageTwoActivity two = open(main, 1057);
        assertEquals("项目管理", ((TextView) two.findViewById(R.id.toolbar_title)).getText().toString());
        // The children are read by position: 建设项目 first, then 养护项目.
        RecyclerView children = rows(two, R.id.rv_function, 2);
        assertEquals("建设项目", ((TextView) row(children, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("养护项目", ((TextView) row(children, 1).findViewById(R.id.tv_name)).getText().toString());

        Activity pm = openChildOf(two, "养护项目");
        // a city transport bureau (市交通局) works on rural roads: no disaster-prevention entries
        assertEquals("[基础信息表:桥梁基础信息,综合技术状况评定,, 项目储备库:桥梁项目,养护工程,安全防护,, "
                + "计划管理库:桥梁项目,养护工程,安全防护,, 进度管理:桥梁项目,养护工程,安全防护,, 日常养护资金管理:日常养护资金,]", groups(pm).toString());
        // The tab bar stays hidden for 养护项目; only 建设项目 shows it, as the trunk-road test checks.
        assertEquals(View.GONE, pm.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void highwayBranchAlsoSeesDisasterPrevention() {
        MainActivity main = loginAs(22, 1057);
        // a highway branch (公路分局) also handles disaster prevention
        Activity pm = openChildOf(open(main, 1057), "养护项目");
        // contains must match a whole group string, trailing comma included, and the full list is
        // the failure message. 计划管理库 names the entry 灾害防治, while 进度管理 names it 灾毁防治.
        assertTrue(groups(pm).toString(), groups(pm).contains("计划管理库:桥梁项目,养护工程,安全防护,灾害防治,"));
        assertTrue(groups(pm).toString(), groups(pm).contains("进度管理:桥梁项目,养护工程,安全防护,灾毁防治,"));
        // entry looks up a cell by group title and entry name; here the disaster entry must also
        // be present under 项目储备库.
        assertNotNull(entry(pm, "项目储备库", "灾害防治"));
    }

    @Test
    public void countyFinanceBureauOnlyAuditsFunds() {
        Activity finance = openChildOf(open(loginAs(24, 1057), 1057), "养护项目");
        assertEquals("[计划管理库:桥梁项目,养护工程,安全防护,]", groups(finance).toString());
        // entry must give null for a cell that this login's grid does not have.
        assertNull(entry(finance, "基础信息表", "桥梁基础信息"));
    }

    @Test
    public void constructionProjectsSwitchToTrunkRoadsOnTheSecondTab() {
        // The seeded project, with rdPathCode S203 and empty work-time fields, must appear in the
        // released list of the trunk-road tab.
        seed("app/project/build/gd/addGdCountyBuild", "{\"projectName\":\"S203线改建\",\"rdPathCode\":\"S203\",\"projectNumber\":\"GD-1\","
                + "\"workTime\":\"\",\"workTimeFile\":\"\",\"workTimeUrls\":\"\"}");
        MainActivity main = loginAs(15, 1057);
        Activity pm = openChildOf(open(main, 1057), "建设项目");
        TabLayout tabs = pm.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("农村公路", tabs.getTabAt(0).getText().toString());
        assertEquals("[十四五计划库:县道新改扩建,乡村道新改扩建,乡镇通三级公路,乡镇通二级公路,旅游资源路,漫水路漫水桥,客运服务中心,, "
                + "项目下达库:县道新改扩建,乡村道新改扩建,乡镇通三级公路,乡镇通二级公路,旅游资源路,漫水路漫水桥,客运服务中心,]", groups(pm).toString());

        tabs.getTabAt(1).select();
        // groups is read again from the same screen after the tab switch, and only the 省道 entries
        // remain.
        assertEquals("[十四五计划库:省道新改扩建,, 项目下达库:省道新改扩建,]", groups(pm).toString());
        ProBuildActivity released = openEntry(pm, "项目下达库", "省道新改扩建");
        assertTrue(texts(row(rows(released, R.id.rv_list, 1), 0)).contains("S203线改建"));
        // the trunk-road tab names road type 1 a provincial road
        assertEquals("省道", com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil.isRoadType(1));
    }

    @Test
    public void everyProjectFunctionHasANameAndAScreen() {
        MainActivity main = loginAs(15, 1057);
        int[] ids = {1057, 10571, 10572, 105711, 105712, 105713, 105714, 105715, 105716, 105717, 105718, 105719, 1057110,
                1057111, 1057112, 1057113, 1057114, 1057115, 1057116, 1057117, 1057118, 1057119, 105721, 105722, 105723,
                105724, 105725, 105726, 105727, 105728, 105729, 1057210, 1057211, 1057212, 1057213, 1057214, 1057215, 1057216,
                1010, 10101, 10102, 10103, 1036};
        for (int id : ids) {
            // Both checks put the id in the failure message, so a failure names the function that
            // lacks a name or a screen.
            assertTrue(id + " has no name", FunctionUtil.getFunctionName(id).length() > 0);
            assertTrue(id + " opens nothing", openChild(main, id) != null);
        }
    }
}
