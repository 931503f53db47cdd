/*
 * Robolectric tests that seed records, log in and walk the menus to the basic-information tables
 * and the project reserve library. Each test then checks both what the screens show and what the
 * test server holds. Every test keeps the same order: seed first, then loginAs, then openProject
 * by menu path. After that it taps a row or its edit or delete button, fills FormEditextView
 * fields, submits, confirms the dialog and waits for the form to finish. Only then does it read
 * server records or the latest toast. selectTab is shared by the detail checks to switch a tab by
 * its title and read what that tab shows.
 */
package com.pelvetec.lz.projectmanage;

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
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Basic information (基础信息表) and the reserve library (项目储备库). */
public class BasisAndReserveTest extends ProjectTestBase {

    /**
     * Selects every tab whose text equals title, comparing with contentEquals so any CharSequence
     * tab text can match. If no tab matches, the current tab stays and its texts come back, so the
     * callers' contains checks fail on that text.
     */
    private static String selectTab(Activity screen, String title) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Settling after select() lets the chosen page lay out before texts reads the screen.
        settle();
        return texts(screen);
    }

    @Test
    public void bridgeFromBasicInformationMovedToReserve() {
        // Both records are seeded before loginAs, ahead of any screen that lists them. The
        // technical-status record carries the road name that the first check looks for.
        seed("traffic/basicInformation/addBridge", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001L0010\",\"rdPathName\":\"沙河线\"}");
        seed("traffic/basicInformation/addTechStatus", "{\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\",\"pqi\":\"88.5\"}");
        MainActivity main = loginAs(15, 1057);

        Activity status = openProject(main, "养护项目", "基础信息表", "综合技术状况评定");
        // rows(..., 1) is asked for one row before row(..., 0) takes the first. The screen opened
        // by tapping it must show the seeded road name.
        tap(row(rows(status, R.id.rv_list, 1), 0));
        assertTrue(texts(show(nextScreen(status))).contains("沙河线"));

        Activity list = openProject(main, "养护项目", "基础信息表", "桥梁基础信息");
        View row = row(rows(list, R.id.rv_list, 1), 0);
        assertTrue(texts(row).contains("沙河大桥"));
        tap(row);
        Activity detail = show(nextScreen(list));
        assertTrue(texts(detail).contains("沙河大桥"));

        // btn_ok on the bridge detail opens the move form, which is shown so its unit field can be
        // filled.
        click(detail.findViewById(R.id.btn_ok));
        Activity move = show(nextScreen(detail));
        ((FormEditextView) move.findViewById(R.id.fev_sgsjdw)).setValue("省交通规划设计院");
        click(move.findViewById(R.id.btn_submit));
        // Submitting asks for confirmation; after the ok-labelled button, the form finishing marks
        // the end of the move. Only then are the toast and the recorded request path checked.
        pressDialog(move.getString(R.string.ok));
        waitFor(move::isFinishing);
        assertEquals("已成功移至储备库", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().contains("traffic/basicInformation/toReserve"));

        // the bridge now stands in the reserve library, with what the move's form added
        Activity reserve = openProject(main, "养护项目", "项目储备库", "桥梁项目");
        View moved = row(rows(reserve, R.id.rv_list, 1), 0);
        assertTrue(texts(moved).contains("沙河大桥"));
        tap(moved);
        // The unit typed in the move form must appear on the reserve detail's reserve-situation
        // tab. This shows that the value reached the moved record.
        String shown = selectTab(show(nextScreen(reserve)), main.getString(R.string.project_reserve_situation));
        assertTrue(shown, shown.contains("省交通规划设计院"));
    }

    @Test
    public void aBridgesDiseaseShowsInItsDetail() {
        seed("traffic/basicInformation/addBridge", "{\"bridgeName\":\"沙河大桥\",\"superstructureType\":\"梁式桥\",\"disease\":\"桥面铺装开裂\"}");
        Activity list = openProject(loginAs(15, 1057), "养护项目", "基础信息表", "桥梁基础信息");
        tap(row(rows(list, R.id.rv_list, 1), 0));
        RecyclerView other = show(nextScreen(list)).findViewById(R.id.rv_other);
        // Position 4 of the rv_other list is the bridge-status section, checked by its title
        // before that title is clicked.
        View status = row(other, 4);
        assertEquals("桥梁现状", ((TextView) status.findViewById(R.id.tv_title)).getText().toString());
        click(status.findViewById(R.id.tv_title));
        // the section's rows, laid out in the screen's list (their own list has no layout manager here)
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ((RecyclerView) status.findViewById(R.id.rv_info)).getAdapter();
        // The holder is created with view type 0 and bound to position 1, the section's second
        // row. Its texts must start with the disease label, then the seeded disease text, each
        // followed by the separator.
        RecyclerView.ViewHolder disease = rows.createViewHolder(other, 0);
        rows.bindViewHolder(disease, 1);
        String shown = texts(disease.itemView);
        assertTrue(shown, shown.startsWith("病害内容|桥面铺装开裂|"));
    }

    @Test
    public void bridgeReserveEditedThenDeleted() {
        seed("traffic/reserve/addReserveBridge", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001L0010\",\"buildDesignUnit\":\"市设计院\"}");
        MainActivity main = loginAs(15, 1057);
        Activity list = openProject(main, "养护项目", "项目储备库", "桥梁项目");
        View row = row(rows(list, R.id.rv_list, 1), 0);
        assertTrue(texts(row).contains("沙河大桥"));

        click(row.findViewById(R.id.tv_edit));
        Intent editIntent = nextScreen(list);
        Activity edit = show(editIntent);
        // The first '|' piece of texts is the screen title, which must read as the bridge edit
        // screen.
        assertEquals("编辑桥梁项目", texts(edit).split("\\|")[0]);
        ((FormEditextView) edit.findViewById(R.id.fev_sgsjdw)).setValue("省交通规划设计院");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.ok));
        waitFor(edit::isFinishing);
        // The form's fev_sgsjdw value is stored under buildDesignUnit, replacing the seeded unit.
        assertEquals("省交通规划设计院", server.records("traffic/reserve/ReserveBridge").get(0).get("buildDesignUnit").getAsString());
        // After the result is returned and the list reloaded, rows are looked up again rather than
        // reusing the row view taken before the edit.
        returnAndReload(list, editIntent, edit);

        tap(row(rows(list, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(list));
        String shown = selectTab(detail, detail.getString(R.string.project_reserve_situation));
        assertTrue(shown, shown.contains("省交通规划设计院"));

        // Delete is confirmed with the delete-labelled button. rows(..., 0) then expects the list
        // to empty, and the server must keep no bridge reserve record.
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_delete));
        pressDialog(list.getString(R.string.delete));
        rows(list, R.id.rv_list, 0);
        assertTrue(server.records("traffic/reserve/ReserveBridge").isEmpty());
    }

    @Test
    public void aBridgeReserveWithATotalCostLeftAtALoneDotIsStillSaved() {
        seed("traffic/reserve/addReserveBridge", "{\"bridgeName\":\"沙河大桥\",\"totalCost\":\"120000\",\"buildDesignUnit\":\"市设计院\"}");
        Activity list = openProject(loginAs(15, 1057), "养护项目", "项目储备库", "桥梁项目");
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(list));
        ((FormEditextView) edit.findViewById(R.id.fev_zzj)).setValue(".");
        ((FormEditextView) edit.findViewById(R.id.fev_sgsjdw)).setValue("省交通规划设计院");
        // The total-cost field holds only a dot, yet saving must still finish and send the changed
        // unit to the server.
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.ok));
        waitFor(edit::isFinishing);
        assertEquals("省交通规划设计院", server.records("traffic/reserve/ReserveBridge").get(0).get("buildDesignUnit").getAsString());
    }

    @Test
    public void maintenanceReserveEditedShowsInItsDetail() {
        seed("traffic/reserve/addReserveMain", "{\"rdPathName\":\"城东线\",\"rdPathCode\":\"Y003\",\"buildUnit\":\"县公路站\"}");
        MainActivity main = loginAs(15, 1057);
        Activity list = openProject(main, "养护项目", "项目储备库", "养护工程");
        assertTrue(texts(row(rows(list, R.id.rv_list, 1), 0)).contains("城东线"));

        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.tv_edit));
        Intent editIntent = nextScreen(list);
        Activity edit = show(editIntent);
        assertEquals("编辑养护工程", texts(edit).split("\\|")[0]);
        ((FormEditextView) edit.findViewById(R.id.fev_sgsjdw)).setValue("市路桥设计所");
        click(edit.findViewById(R.id.btn_submit));
        pressDialog(edit.getString(R.string.ok));
        waitFor(edit::isFinishing);
        // On the maintenance reserve the same fev_sgsjdw field is stored under buildUnit rather
        // than buildDesignUnit.
        assertEquals("市路桥设计所", server.records("traffic/reserve/ReserveMain").get(0).get("buildUnit").getAsString());
        returnAndReload(list, editIntent, edit);

        tap(row(rows(list, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(list));
        String shown = selectTab(detail, detail.getString(R.string.project_reserve_situation));
        assertTrue(shown, shown.contains("市路桥设计所"));
    }
}
