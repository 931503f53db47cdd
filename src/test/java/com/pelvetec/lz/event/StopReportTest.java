/*
 * Adds a bus stop report from the special task entry (106503) and checks the list before and
 * after. It first submits without a plate number and expects no post. Then it fills the form,
 * expects the posted record to carry the plate, and hands the add screen's result back to the
 * list, which then shows one row.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.stopReport.bus.StopReportBusActivity;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Stop reports (公交车/镇村客运/两客一危停运报备) from the special tasks entry. */
public class StopReportTest extends EventTestBase {

    @Test
    public void busReportAddedShowsInList() {
        MainActivity main = loginWithMenu(1065);
        StopReportBusActivity list = show(clickSpecialTask(main, 106503));
        // The list starts empty, so the row found later is the one just added.
        rows(list, R.id.rv_list, 0);
        click(list.findViewById(R.id.btn_add));
        Intent addIntent = nextScreen(list);
        Activity add = show(addIntent);
        // The title is read from the list screen, which names the bus variant of the stop report.
        assertEquals("公交车", ((android.widget.TextView) list.findViewById(R.id.toolbar_title)).getText().toString());

        // the plate number is required: nothing is sent without it
        ((FormEditextView) add.findViewById(R.id.fev_tbry)).setValue("李四");
        click(add.findViewById(R.id.btn_submit));
        assertTrue(server.records("road/reporting/Bus").isEmpty());

        ((FormSelectView) add.findViewById(R.id.fsv_date)).setValue("2024-06-01");
        ((FormEditextView) add.findViewById(R.id.fev_car_num)).setValue("闽A12345");
        ((FormEditextView) add.findViewById(R.id.fev_cause)).setValue("道路塌方");
        click(add.findViewById(R.id.btn_submit));
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // carNum is the field the plate number is posted under.
        assertEquals("闽A12345", server.records("road/reporting/Bus").get(0).get("carNum").getAsString());

        // The add screen's result is handed back to the list before its rows are counted, as
        // happens when a finished screen returns.
        returnResult(list, addIntent, add);
        String row = texts(row(rows(list, R.id.rv_list, 1), 0));
        assertTrue(row, row.contains("闽A12345"));
    }
}
