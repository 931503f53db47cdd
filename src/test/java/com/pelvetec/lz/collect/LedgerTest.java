package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ledger.project.LedgerProjectActivity;
import com.pelvetec.lz.main.activity.ledger.security.LedgerSecurityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ledgers (台账管理): records added through their forms, listed with their filters, and their details. */
public class LedgerTest extends CollectTestBase {

    @Test
    public void securityProjectIsAddedListedAndShown() {
        LedgerSecurityActivity list = openFunction(1081);
        waitFor(() -> server.requests().contains("project/hn/security/getList"));

        Activity form = open(list, R.id.btn_add);
        // the county is taken from the account; the year is still empty
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.please_select_year), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.fsv_year).performClick();
        pickToday();
        type(form, R.id.fev_project_name, "县道护栏改造");
        type(form, R.id.fev_line_code, "X001");
        type(form, R.id.fev_funds, "1.5");
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("project/hn/security/").size() == 1);
        assertEquals(15000.0, server.records("project/hn/security/").get(0).get("fund").getAsDouble(), 0.001);
        pressDialog(R.id.btn_center);
        finishInto(list, form);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)), texts(rows.getChildAt(0)).contains("县道护栏改造"));
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("X001"));
    }

    @Test
    public void projectIsAddedAndItsBidIsAddedListedAndShown() {
        LedgerProjectActivity projects = openFunction(1083);
        waitFor(() -> server.requests().contains("project/accounts/getProjectHnAccountsList"));

        projects.findViewById(R.id.btn_add).performClick();
        Dialog name = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_remark) != null ? ShadowDialog.getLatestDialog() : null);
        ((EditText) name.findViewById(R.id.tv_remark)).setText("城关至北岭改建工程");
        name.findViewById(R.id.btn_left).performClick();
        pressDialog(R.id.btn_center); // 添加成功
        RecyclerView rows = rows(projects, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("城关至北岭改建工程"));

        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity bids = show(nextScreen(projects));
        waitFor(() -> server.requests().contains("project/accountsSec/getProjectHnAccountsSecList"));
        Activity form = open(bids, R.id.btn_add);
        type(form, R.id.fev_big_name, "一标段");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.please_enter_contract_amount_ten_thousand_yuan), ShadowToast.getTextOfLatestToast());
        type(form, R.id.fev_contract_money, "320.5");
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(bids, form);

        RecyclerView bidRows = rows(bids, R.id.rv_list, 1);
        assertTrue(texts(bidRows.getChildAt(0)).contains("一标段"));
        bidRows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(bids));
        assertTrue(texts(details(info, R.id.rv_info)).contains("320.5"));
    }

    @Test
    public void securityLedgerSumsEachYearAndTheWhole() {
        seed("project/hn/security/add", "{\"name\":\"护栏\",\"year\":2023,\"fund\":3000,\"areaName\":\"示范县\"}");
        seed("project/hn/security/add", "{\"name\":\"标志\",\"year\":2023,\"fund\":2000,\"areaName\":\"示范县\"}");
        seed("project/hn/security/add", "{\"name\":\"标线\",\"year\":2022,\"fund\":5000,\"areaName\":\"示范县\"}");
        LedgerSecurityActivity list = openFunction(1081);

        RecyclerView rows = rows(list, R.id.rv_list, 3);
        waitFor(() -> ((TextView) list.findViewById(R.id.tv_total)).getText().toString().equals("1.0000"));
        // the first row of each year carries that year's subtotal (in 10,000 yuan)
        assertEquals("0.5000", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_subtotal)).getText().toString());
        assertEquals("2023", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_year)).getText().toString());
        assertEquals("2022", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_year)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.group_year).getVisibility());

        // filtered by a year, the ledger lists that year's projects only
        list.findViewById(R.id.tv_screen).performClick();
        View filter = list.findViewById(R.id.filtrateView);
        filter.findViewById(R.id.tv_year).performClick();
        ((DatePicker) filter.findViewById(R.id.datePicker_start)).updateDate(2022, 0, 1);
        filter.findViewById(R.id.tv_time_ok).performClick();
        filter.findViewById(R.id.tv_ok).performClick();
        assertTrue(texts(rows(list, R.id.rv_list, 1).getChildAt(0)).contains("标线"));
    }
}
