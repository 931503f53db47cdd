/*
 * Tests the daily maintenance record book, reached through a seeded clock track of today. It goes
 * from the clock record list, to the day, to the book. A record's add form rejects a submit that
 * has no worker count. Safety items (tab 1) and patrol items (tab 2) are each added through a
 * child form, which fills its road line from the seeded nearest section. That form takes its
 * project from a picker screen and hands its result back to the record form. The saved record is
 * then listed under today's date and opened.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.dailyInspect.curing.DailyInspectCuringActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.DailyInspectCuringInfoActivity;

import org.junit.Test;

/**
 * The daily maintenance work record book (日常养护工作记录簿), reached from a day's clock record of
 * one-click curing: a day's record is written, listed and opened.
 */
public class DailyInspectTest extends DailyWorkTestBase {

    /** Opens the record book from today's clock record (the day's track kept at clocking off). */
    private DailyInspectCuringActivity recordBook() {
        // Seeds the one clock track the clock record list will show as today, so its first row is
        // the day opened below.
        JsonObject track = new JsonObject();
        track.addProperty("beginTime", java.time.LocalDate.now() + " 08:00:00");
        track.addProperty("finishTime", java.time.LocalDate.now() + " 12:00:00");
        track.addProperty("createUserId", 2);
        track.addProperty("displayName", "Zhao Liu");
        server.seedList("road/clock/ColockTrack", track);
        Activity clock = openFunction(2038);
        Activity records = clickAndShow(clock, R.id.btn_ok);
        Activity day = openRow(records, R.id.rv_list, 0, R.id.item_content);
        return clickAndShow(day, R.id.btn_submit);
    }

    @Test
    public void daysRecordIsWrittenListedAndOpened() {
        DailyInspectCuringActivity book = recordBook();
        Intent started = pressAndNext(book, R.id.btn_add);
        Activity add = show(started);
        press(add, R.id.btn_submit);
        // The worker count is the first field the form checks.
        waitToast("请输入工作人数");
        type(add, R.id.fev_people, "6");
        type(add, R.id.fev_leader, "周九");
        type(add, R.id.fev_passerby, "吴十");
        addItem(add, 2, R.id.check1_1);
        // The patrol list holds exactly the one item that addItem returned.
        assertEquals(1, rows(add, R.id.rv_patrol, 1).getAdapter().getItemCount());
        press(add, R.id.btn_submit);
        confirm();
        pressDialog(R.id.btn_center);
        returnResult(add, book, started);

        String today = java.time.LocalDate.now().toString();
        waitFor(() -> rowText(book, R.id.rv_list, 0, R.id.tv_time).equals(today));
        DailyInspectCuringInfoActivity info = openRow(book, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(info, R.id.tv_work_num_value).equals("6"));
        assertEquals(today, text(info, R.id.tv_date));
        ((com.google.android.material.tabs.TabLayout) info.findViewById(R.id.tab_type)).getTabAt(2).select();
        Activity item = openRow(info, R.id.rv_patrol, 0, R.id.item_content);
        // The project text is the one behind the check1_1 box ticked in the picker.
        assertEquals("侵占公路-占路堆物", text(item, R.id.tv_project));
    }

    @Test
    public void safetyItemIsSavedWithItsResultAsItOpens() {
        DailyInspectCuringActivity book = recordBook();
        Activity add = show(pressAndNext(book, R.id.btn_add));
        addItem(add, 1, R.id.check2);
        // Tab 1 items land in rv_safaty, and the project text comes from the check2 box.
        assertEquals("班站内是否防火，防盗", rowText(add, R.id.rv_safaty, 0, R.id.tv_project));
    }

    /** The device has a GPS fix on a road section the server knows as the nearest. */
    private void nearestSection() {
        // One section object is seeded both as the nearest section and as the path's section list,
        // so the item form finds the same line whichever it asks for.
        gpsFixAt(31.95, 118.84);
        JsonObject section = new JsonObject();
        section.addProperty("rdPathCode", "X101");
        section.addProperty("rdPathName", "东环线");
        section.addProperty("startPile", 0);
        section.addProperty("endPile", 5000);
        server.seedValue("road/section/NearestSection", section);
        server.seedList("road/section/RoadSectionByPathCode", section);
    }

    /** Adds an item of a tab (1 safety, 2 road patrol) on the day's record: located by GPS on the nearest road section. */
    private void addItem(Activity add, int tab, int check) {
        // The nearest section must be seeded before the item form opens, since the form fills its
        // line from it.
        nearestSection();
        ((com.google.android.material.tabs.TabLayout) add.findViewById(R.id.tab_type)).getTabAt(tab).select();
        Intent started = pressAndNext(add, R.id.tv_add);
        Activity item = show(started);
        // The form is ready only once its line shows the seeded path code.
        waitFor(() -> ((com.pelvetec.lz.widget.form.FormSelectView) item.findViewById(R.id.fsv_line)).getValue().startsWith("X101"));
        Intent chosen = pressAndNext(item, R.id.fsv_project);
        Activity project = show(chosen);
        project.findViewById(check).performClick();
        press(project, R.id.btn_submit);
        returnResult(project, item, chosen);
        // The start pile is typed as 1 km and 200 m, both inside the seeded 0–5000 range.
        type(item.findViewById(R.id.fpv_start_pile), R.id.et_pile_km, "1");
        type(item.findViewById(R.id.fpv_start_pile), R.id.et_pile_m, "200");
        if (tab == 1) { // tapping the ticked 合格 leaves it ticked
            android.widget.CheckBox passed = item.findViewById(R.id.fcv_inspect_result).findViewById(R.id.check_left);
            assertTrue(passed.isShown());
            passed.performClick();
            assertTrue(passed.isChecked());
        }
        press(item, R.id.btn_submit);
        returnResult(item, add, started);
    }
}
