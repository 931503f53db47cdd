/*
 * Checks the three province fund lists, whose entries stay on the device. Each test opens a list,
 * fills its add form, goes back through submitAndReturn, then reads the list row. Required fields
 * are checked on submit. The summary form keeps a running total of its fund fields as they are
 * typed.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The province fund lists keep what is entered on this device (PFData); nothing goes to the server. */
public class ProvinceFundTest extends BridgesTestBase {

    @Test
    public void fundEntriesAreListedAndShown() {
        MainActivity main = loginWithMenu(1, 1067, 1068, 1069);

        Activity bridges = show(clickFunction(main, 1067));
        Activity add = open(bridges, R.id.btn_add);
        type(add, R.id.fev_area_name, "示范县");
        type(add, R.id.fev_line_code, "X001");
        click(add, R.id.btn_submit);
        // Area and line code are typed but the line name is not. The refusal names the line name
        // ahead of later empty fields such as the bridge name.
        assertEquals("请输入路线名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.fev_line_name, "沙河线");
        type(add, R.id.fev_bridge_name, "沙河大桥");
        type(add, R.id.fev_bridge_code, "X001Q01");
        type(add, R.id.fev_lenght, "40");
        type(add, R.id.fev_width, "8");
        type(add, R.id.fev_area, "320");
        submitAndReturn(bridges, add);
        RecyclerView rows = rows(bridges, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙河大桥"));
        Activity info = open(bridges, rows.getChildAt(0));
        // The detail shows the bridge name in tv_year, so the assertion reads that id.
        assertEquals("沙河大桥", ((TextView) info.findViewById(R.id.tv_year)).getText().toString());

        Activity security = show(clickFunction(main, 1069));
        add = open(security, R.id.btn_add);
        type(add, R.id.fev_project_name, "沙河线护栏");
        type(add, R.id.fev_area_name, "示范县");
        type(add, R.id.fev_line_code, "X001");
        submitAndReturn(security, add);
        assertTrue(texts(rows(security, R.id.rv_list, 1).getChildAt(0)).contains("沙河线护栏"));

        Activity summary = show(clickFunction(main, 1068));
        add = open(summary, R.id.btn_add);
        type(add, R.id.fev_area_name, "示范县");
        type(add, R.id.fev_fund1, "30");
        type(add, R.id.fev_fund2, "20");
        submitAndReturn(summary, add);
        String row = texts(rows(summary, R.id.rv_list, 1).getChildAt(0));
        // The summary row must show the sum of the two funds, 30 + 20 = 50. The row text is passed
        // as the failure message.
        assertTrue(row, row.contains("示范县") && row.contains("50"));
    }

    @Test
    public void aSummaryFundTypedFromItsDecimalPointAddsIntoTheTotal() {
        MainActivity main = loginWithMenu(1, 1068);
        Activity add = open(show(clickFunction(main, 1068)), R.id.btn_add);
        type(add, R.id.fev_fund2, "20");
        // A lone decimal point is typed first, then ".5". With fund2 at 20 the total must read
        // 20.5, so ".5" counts as 0.5 and the lone point does not spoil the sum.
        type(add, R.id.fev_fund1, ".");
        type(add, R.id.fev_fund1, ".5");
        assertTrue(texts(add.findViewById(R.id.fev_total)).contains("20.5"));
    }

    /**
     * Submits, answers two dialogs in turn, btn_ok then btn_center, and then finishInto returns to
     * the list. The dialogs are pressed in the order they appear.
     */
    private static void submitAndReturn(Activity list, Activity add) {
        click(add, R.id.btn_submit);
        dialogButton(R.id.btn_ok);
        dialogButton(R.id.btn_center);
        finishInto(list, add);
    }
}
