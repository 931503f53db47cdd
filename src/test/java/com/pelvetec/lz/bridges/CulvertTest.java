/*
 * Covers the culvert register and its monthly inspection record screens. Each test seeds the test
 * server, logs in with a menu and adds or filters entries through the form views. It then checks
 * both the JSON body the server stored and the text the list and detail screens render. Form
 * validation is checked by submitting an incomplete form first and reading the latest toast.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CulvertTest extends BridgesTestBase {

    @Test
    public void addedCulvertIsListedAndShown() {
        seedRoadLine("沙河线", "X001");
        MainActivity main = loginWithMenu(3, 1101);
        Activity list = show(clickFunction(main, 1101));
        waitFor(() -> server.requests().contains("road/culvertExamine/getCulvertExaminePage"));

        Activity add = open(list, R.id.btn_add);
        pickRoute(add, R.id.fsv_line_code);
        click(add, R.id.btn_submit);
        // A route was picked but no pile was typed, so submitting stops at the pile check and
        // nothing reaches the server.
        assertEquals("请输入中心桩号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.fpv_pile, "3");
        type(add, R.id.fev_type, "圆管涵");
        click(add, R.id.btn_submit);
        // Records are counted under the path prefix, and one submission gives exactly one record.
        waitFor(() -> server.records("road/culvertExamine/").size() == 1);
        assertEquals("圆管涵", server.records("road/culvertExamine/").get(0).get("type").getAsString());
        finishInto(list, add);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙河线"));
        assertTrue(texts(rows.getChildAt(0)).contains("圆管涵"));
        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        assertEquals("沙河线", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void monthlyInspectionIsRecordedAndShown() {
        MainActivity main = loginWithMenu(3, 1102);
        Activity list = show(clickFunction(main, 1102));
        waitFor(() -> server.requests().contains("road/culvertExamineRecord/getCulvertExamineRecordPage"));

        Activity add = open(list, R.id.btn_add);
        // The area value is filled asynchronously. The test waits for it before submitting, so the
        // town name asserted below is present.
        waitFor(() -> ((TextView) add.findViewById(R.id.fsv_area).findViewById(R.id.tv_value)).getText().length() > 0);
        click(add, R.id.btn_submit);
        assertEquals("请输入养护单位", ShadowToast.getTextOfLatestToast());
        type(add, R.id.fev_main_unit, "示范县养护站");
        type(add, R.id.fev_jchdsl, "12");
        click(add, R.id.btn_submit);
        waitFor(() -> server.records("road/culvertExamineRecord/").size() == 1);
        JsonObject sent = server.records("road/culvertExamineRecord/").get(0);
        // The town name was never typed, and the test expects it in the stored record.
        assertEquals("示范县", sent.get("townName").getAsString());
        // The count typed as the text "12" reaches the server as the number 12.
        assertEquals(12, sent.get("examineNumber").getAsInt());
        finishInto(list, add);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        // A row's text joins the label and the value, giving "检查涵洞数量(道)12".
        assertTrue(texts(rows.getChildAt(0)).contains("检查涵洞数量(道)12"));
        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        assertEquals("示范县养护站", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The inspection's table lists the area's culverts the culvert browse keeps, and its detail the ones it was saved with. */
    @Test
    public void inspectionTableListsTheAreasCulverts() {
        // The seeded culvert carries an area id, and the test expects it in the table that a new
        // inspection shows.
        seed("road/culvertExamine/input", "{\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\",\"pile\":\"3.200\",\"type\":\"圆管涵\",\"areaid\":4301}");
        MainActivity main = loginWithMenu(3, 1102);
        Activity list = show(clickFunction(main, 1102));
        Activity add = open(list, R.id.btn_add);
        RecyclerView table = rows(add.findViewById(R.id.vForm), R.id.rv_list, 1);
        assertEquals("X001", ((TextView) table.getChildAt(0).findViewById(R.id.tv_line_code)).getText().toString());
        type(add, R.id.fev_main_unit, "示范县养护站");
        type(add, R.id.fev_jchdsl, "1");
        click(add, R.id.btn_submit);
        finishInto(list, add);

        Activity info = open(list, rows(list, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.item_content));
        table = rows(info.findViewById(R.id.vForm), R.id.rv_list, 1);
        // The detail's table shows the same culvert, this time for the saved inspection.
        assertEquals("X001", ((TextView) table.getChildAt(0).findViewById(R.id.tv_line_code)).getText().toString());
    }

    /** The filter's dates go with the request: only the inspections recorded in the picked days are listed. */
    @Test
    public void filteredDatesNarrowTheInspections() {
        seed("road/culvertExamineRecord/input", "{\"mainUnit\":\"示范县养护站\",\"examineNumber\":3,\"createTime\":\"2020-03-05 10:00:00\"}");
        seed("road/culvertExamineRecord/input", "{\"mainUnit\":\"示范县养护站\",\"examineNumber\":12}");
        MainActivity main = loginWithMenu(3, 1102);
        Activity list = show(clickFunction(main, 1102));
        rows(list, R.id.rv_list, 2);

        View filter = list.findViewById(R.id.filtrateView);
        assertTrue(filter.isShown());
        // The start field opens its date picker. DatePicker months run from zero, so (2020, 2, 1)
        // below is 1 March 2020 and the end date is 31 March 2020.
        click(filter.findViewById(R.id.tv_starttime));
        ((DatePicker) filter.findViewById(R.id.datePicker_start)).updateDate(2020, 2, 1);
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_endtime));
        ((DatePicker) filter.findViewById(R.id.datePicker_end)).updateDate(2020, 2, 31);
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_ok));

        // Only the record created on 5 March 2020 falls between the picked dates; the other seed
        // has no creation time of its own. So one row is left, the one with count 3.
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("检查涵洞数量(道)3"));
    }
}
