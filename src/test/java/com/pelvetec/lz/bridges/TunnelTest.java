/*
 * Covers the tunnel register and its daily inspection records. The tests add a tunnel, record an
 * inspection built from a seeded template of parts, contents and criteria, edit a saved inspection
 * and open one in detail. Each test seeds the test server, drives the form's pickers and list rows
 * by clicks, and checks the stored JSON body or the text shown.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TunnelTest extends BridgesTestBase {

    @Test
    public void addedTunnelIsListedAndShown() {
        seedRoadLine("沙河线", "X001");
        MainActivity main = loginWithMenu(3, 1099);
        Activity list = show(clickFunction(main, 1099));
        waitFor(() -> server.requests().contains("road/tunnelExamine/getTunnelExaminePage"));

        Activity add = open(list, R.id.btn_add);
        type(add, R.id.fev_tunnel_name, "青山隧道");
        click(add, R.id.btn_submit);
        // A name was typed but no code, so submitting stops at the code check.
        assertEquals("请输入隧道编码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.fev_tunnel_code, "X001S01");
        pickRoute(add, R.id.fsv_line);
        type(add, R.id.fpv_pile, "2");
        click(add, R.id.btn_submit);
        // Records are counted under the path prefix, and one submission gives one record.
        waitFor(() -> server.records("road/tunnelExamine/").size() == 1);
        finishInto(list, add);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("青山隧道"));
        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        assertEquals("青山隧道", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void dailyInspectionWithContentAndConclusionIsRecorded() {
        // The template has one part, 洞口, with one content whose criteria are A and B. The form's
        // parts table is expected to show one row for it.
        seed("tunnelTemplate/addTunnelTemplate", "[{\"projectNameId\":1,\"projectName\":\"洞口\",\"examineContents\":["
                + "{\"examineContentId\":11,\"examineContent\":\"边仰坡落石\",\"examine\":[{\"criterion\":\"A\",\"criterionContent\":\"正常\"},{\"criterion\":\"B\",\"criterionContent\":\"有落石\"}]}]}]");
        seed("road/tunnelExamine/input", "{\"tunnelName\":\"青山隧道\",\"tunnelCode\":\"X001S01\",\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\"}");
        MainActivity main = loginWithMenu(3, 1100);
        Activity list = show(clickFunction(main, 1100));
        waitFor(() -> server.requests().contains("roadTunnelExamineRecord/getTunnelExaminePage"));

        Activity add = open(list, R.id.btn_add);
        RecyclerView parts = rows(add.findViewById(R.id.vForm), R.id.rv_list, 1);
        // The inspection is tied to a tunnel by picking the seeded tunnel from the tunnel list.
        pickOn(add, add.findViewById(R.id.fsv_tunnel_name), tunnels -> click(rows(tunnels, R.id.rv_list, 1).getChildAt(0)));
        // a conclusion needs its content first
        click(parts.getChildAt(0).findViewById(R.id.tv4));
        assertEquals("请先选择检查内容", ShadowToast.getTextOfLatestToast());
        pickOn(add, parts.getChildAt(0).findViewById(R.id.tv2), contents -> {
            ((CheckBox) rows(contents, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.check)).setChecked(true);
            click(contents, R.id.btn_ok);
        });
        // The table is read again after each pick, so the later steps use its current rows.
        parts = rows(add.findViewById(R.id.vForm), R.id.rv_list, 1);
        // In the result list the second row is ticked, and the form then shows it as criterion B.
        pickOn(add, parts.getChildAt(0).findViewById(R.id.tv4), results -> {
            ((CheckBox) rows(results, R.id.rv_list, 3).getChildAt(1).findViewById(R.id.check)).setChecked(true);
            click(results, R.id.btn_ok);
        });
        parts = rows(add.findViewById(R.id.vForm), R.id.rv_list, 1);
        assertEquals("边仰坡落石", ((TextView) parts.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
        // The conclusion cell shows the criterion letter, not its content text.
        assertEquals("B", ((TextView) parts.getChildAt(0).findViewById(R.id.tv4)).getText().toString());
        ((EditText) parts.getChildAt(0).findViewById(R.id.tv3)).setText("右侧落石两处");
        pickFirst(add, R.id.fsv_weather);

        click(add, R.id.btn_submit);
        waitFor(() -> server.records("roadTunnelExamineRecord/").size() == 1);
        JsonObject sent = server.records("roadTunnelExamineRecord/").get(0);
        // The record's examineId equals the stored tunnel's id, which links the inspection to the
        // tunnel picked above.
        assertEquals(server.records("road/tunnelExamine/").get(0).get("id"), sent.get("examineId"));
        // The record person was never typed in the form, yet it must be in the stored record.
        assertEquals("Wang Wu", sent.get("recordPerson").getAsString());
        JsonObject part = sent.getAsJsonArray("diseasePart").get(0).getAsJsonObject();
        assertEquals("B", part.get("appraisalConclusion").getAsString());
        // The state description, typed straight into the row's edit field, is sent with the part
        // next to its conclusion.
        assertEquals("右侧落石两处", part.get("stateDescription").getAsString());
        finishInto(list, add);
        rows(list, R.id.rv_list, 1);
    }

    @Test
    public void typedConclusionOfAContentWithoutResultsStaysWhenEdited() {
        // The seeded part's content has no criteria, and its conclusion is free text.
        seed("roadTunnelExamineRecord/insert", "{\"tunnelName\":\"青山隧道\",\"tunnelCode\":\"X001S01\",\"examineTime\":\"2024-06-01\","
                + "\"weather\":\"晴\",\"recordPerson\":\"Wang Wu\",\"diseasePart\":[{\"projectNameId\":1,\"projectName\":\"洞口\","
                + "\"examineContent\":\"边仰坡落石\",\"structureId\":\"11\",\"appraisalConclusion\":\"右侧两处渗水\","
                + "\"examineContents\":[{\"examineContentId\":11,\"examineContent\":\"边仰坡落石\"}]}]}");
        MainActivity main = loginWithMenu(3, 1100);
        Activity list = show(clickFunction(main, 1100));
        Activity edit = open(list, rows(list, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.tv_edit));
        RecyclerView parts = rows(edit.findViewById(R.id.vForm), R.id.rv_list, 1);
        // the typed conclusion is the content's one result, chosen; confirming it keeps it
        pickOn(edit, parts.getChildAt(0).findViewById(R.id.tv4), results -> {
            // The free text comes back as the content's single result, in an editable field.
            assertEquals("右侧两处渗水", ((EditText) rows(results, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.et_value)).getText().toString());
            click(results, R.id.btn_ok);
        });
        parts = rows(edit.findViewById(R.id.vForm), R.id.rv_list, 1);
        // Confirming without a change keeps the typed text as the part's conclusion.
        assertEquals("右侧两处渗水", ((TextView) parts.getChildAt(0).findViewById(R.id.tv4)).getText().toString());
    }

    /** A saved inspection opens in detail with what was recorded (its examine fields, read under recordEntity). */
    @Test
    public void savedInspectionOpensInDetail() {
        seed("roadTunnelExamineRecord/insert", "{\"tunnelName\":\"青山隧道\",\"tunnelCode\":\"X001S01\",\"examineTime\":\"2024-06-01\","
                + "\"weather\":\"晴\",\"recordPerson\":\"Wang Wu\",\"diseasePart\":[]}");
        MainActivity main = loginWithMenu(3, 1100);
        Activity list = show(clickFunction(main, 1100));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        assertEquals("青山隧道", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView items = info.findViewById(R.id.rv_list);
        // The list is measured at 1080 wide and up to 1920 high and then laid out by hand, so its
        // rows exist before their text is read.
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        // The message argument prints every text found, so a failure shows what the detail held
        // instead of the date.
        assertTrue(texts(items), texts(items).contains("2024-06-01"));
    }
}
