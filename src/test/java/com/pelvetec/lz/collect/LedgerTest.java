/*
 * Drives each ledger screen end to end: a test opens a screen by its function id, fills and
 * submits the add form, answers the confirm and success dialogs, and then checks both the record
 * the server stored and the rows the list shows once the form finishes back into it. Several tests
 * seed records through the server's add paths before opening a screen, so the first list request
 * already returns them. Two tests switch the default locale to German and restore it in finally,
 * so no other test runs with a comma decimal separator.
 */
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

import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ledger.bridge.LedgerBridgeActivity;
import com.pelvetec.lz.main.activity.ledger.curingProject.LedgerCPActivity;
import com.pelvetec.lz.main.activity.ledger.dailyCuring.LedgerDailyCountActivity;
import com.pelvetec.lz.main.activity.ledger.project.LedgerProjectActivity;
import com.pelvetec.lz.main.activity.ledger.roadCuring.LedgerRCActivity;
import com.pelvetec.lz.main.activity.ledger.security.LedgerSecurityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Ledgers (台账管理): records added through their forms, listed with their filters, and their details. */
public class LedgerTest extends CollectTestBase {

    /**
     * Adds a security project: submitting before a year is picked must stop at the year toast, and
     * once year, name, line code and fund are filled the record is stored, listed and opened.
     */
    @Test
    public void securityProjectIsAddedListedAndShown() {
        LedgerSecurityActivity list = openFunction(1081);
        // Waits for the first list request so the screen has loaded before its add button is
        // pressed.
        waitFor(() -> server.requests().contains("project/hn/security/getList"));

        Activity form = open(list, R.id.btn_add);
        // the county is taken from the account; the year is still empty
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.please_select_year), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.fsv_year).performClick();
        pickToday();
        type(form, R.id.fev_project_name, "县道护栏改造");
        type(form, R.id.fev_line_code, "X001");
        // The fund is typed in 10,000 yuan, so the stored fund is 1.5 × 10000 = 15000.0.
        type(form, R.id.fev_funds, "1.5");
        tapAgain(form, R.id.btn_submit);
        // The confirm dialog's OK sends the record, and the success dialog's center button is
        // pressed only after the server holds it.
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("project/hn/security/").size() == 1);
        assertEquals(15000.0, server.records("project/hn/security/").get(0).get("fund").getAsDouble(), 0.001);
        pressDialog(R.id.btn_center);
        // The form's result goes back to the list, which then reads its rows again.
        finishInto(list, form);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)), texts(rows.getChildAt(0)).contains("县道护栏改造"));
        // Tapping the row content opens the detail screen, where the line code X001 must appear.
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("X001"));
    }

    /**
     * Adds a project by name through a dialog, then a bid under it: the contract amount is
     * required, and the stored amount 320.5 shows as typed in the bid's details.
     */
    @Test
    public void projectIsAddedAndItsBidIsAddedListedAndShown() {
        LedgerProjectActivity projects = openFunction(1083);
        waitFor(() -> server.requests().contains("project/accounts/getProjectHnAccountsList"));

        projects.findViewById(R.id.btn_add).performClick();
        // Yields null until the latest dialog is showing and holds the remark field, so waitFor
        // keeps polling until the name dialog is up rather than taking an earlier dialog.
        Dialog name = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_remark) != null ? ShadowDialog.getLatestDialog() : null);
        ((EditText) name.findViewById(R.id.tv_remark)).setText("城关至北岭改建工程");
        // btn_left confirms the name dialog.
        name.findViewById(R.id.btn_left).performClick();
        pressDialog(R.id.btn_center); // 添加成功
        RecyclerView rows = rows(projects, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("城关至北岭改建工程"));

        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity bids = show(nextScreen(projects));
        // The bid list loads for the tapped project before its add button is used.
        waitFor(() -> server.requests().contains("project/accountsSec/getProjectHnAccountsSecList"));
        Activity form = open(bids, R.id.btn_add);
        type(form, R.id.fev_big_name, "一标段");
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting with only a bid name stops at the contract-amount toast, so nothing is sent
        // yet.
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

    /**
     * Three seeded 示范县 projects: 2023 has 3000 + 2000 yuan and 2022 has 5000.
     */
    @Test
    public void securityLedgerSumsEachYearAndTheWhole() {
        seed("project/hn/security/add", "{\"name\":\"护栏\",\"year\":2023,\"fund\":3000,\"areaName\":\"示范县\"}");
        seed("project/hn/security/add", "{\"name\":\"标志\",\"year\":2023,\"fund\":2000,\"areaName\":\"示范县\"}");
        seed("project/hn/security/add", "{\"name\":\"标线\",\"year\":2022,\"fund\":5000,\"areaName\":\"示范县\"}");
        LedgerSecurityActivity list = openFunction(1081);

        RecyclerView rows = rows(list, R.id.rv_list, 3);
        // The whole is 3000 + 2000 + 5000 = 10000 yuan, shown as 1.0000 in 10,000 yuan with four
        // decimals.
        waitFor(() -> ((TextView) list.findViewById(R.id.tv_total)).getText().toString().equals("1.0000"));
        // the first row of each year carries that year's subtotal (in 10,000 yuan)
        assertEquals("0.5000", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_subtotal)).getText().toString());
        // Rows run from the later year down: rows 0 and 1 are 2023 (3000 + 2000 = 5000 yuan =
        // 0.5000) and row 2 is 2022.
        assertEquals("2023", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_year)).getText().toString());
        assertEquals("2022", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_year)).getText().toString());
        // Row 1 repeats row 0's year, so its year header group is hidden.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.group_year).getVisibility());

        // filtered by a year, the ledger lists that year's projects only
        list.findViewById(R.id.tv_screen).performClick();
        View filter = list.findViewById(R.id.filtrateView);
        filter.findViewById(R.id.tv_year).performClick();
        ((DatePicker) filter.findViewById(R.id.datePicker_start)).updateDate(2022, 0, 1);
        filter.findViewById(R.id.tv_time_ok).performClick();
        filter.findViewById(R.id.tv_ok).performClick();
        // Only 标线 is from 2022, so exactly one row must remain.
        assertTrue(texts(rows(list, R.id.rv_list, 1).getChildAt(0)).contains("标线"));
    }

    /**
     * Adds bridge maintenance from the first tab but with the second type picked, and expects the
     * list to move to that type's tab.
     */
    @Test
    public void bridgeMaintenanceOfThePickedTypeIsListedUnderItsTabAndShown() {
        LedgerBridgeActivity list = openFunction(1079);
        waitFor(() -> server.requests().contains("project/hn/maintain/bridge/getList"));

        Activity form = open(list, R.id.btn_add); // from the first tab, 预防养护
        form.findViewById(R.id.fsv_year).performClick();
        pickToday();
        // Entry index 1 is stored as type 2, one more than the index.
        pickEntry(form, R.id.fsv_type, 1); // 修复养护
        type(form, R.id.fev_project_name, "沙溪大桥伸缩缝修复");
        type(form, R.id.fev_line_code, "X001");
        form.findViewById(R.id.btn_submit).performClick();
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(list, form);
        // The stored type is checked only after the form has finished into the list.
        assertEquals(2, server.records("project/hn/maintain/bridge/").get(0).get("type").getAsInt());

        // the ledger turns to the record's tab and lists it there
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        // Tab index 1 holds type 2, so the new record lands there instead of on the tab the form
        // was opened from.
        assertEquals(1, ((TabLayout) list.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(texts(rows.getChildAt(0)).contains("沙溪大桥伸缩缝修复"));
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(details(info, R.id.rv_info)).contains("X001"));
    }

    @Test
    public void roadCuringLedgerListsItsTabsRecordsAndTheSearchedName() {
        // Seeds two type-1 records and one type-2 record, all for 2024.
        seed("project/hn/maintain/pavement/add", "{\"name\":\"县道罩面\",\"type\":1,\"year\":2024,\"fund\":10000}");
        seed("project/hn/maintain/pavement/add", "{\"name\":\"乡道修补\",\"type\":1,\"year\":2024,\"fund\":20000}");
        seed("project/hn/maintain/pavement/add", "{\"name\":\"桥头路面修复\",\"type\":2,\"year\":2024,\"fund\":30000}");
        LedgerRCActivity list = openFunction(1080);
        // The first tab lists type 1 only, so two rows.
        rows(list, R.id.rv_list, 2);

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab lists the single type-2 record.
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("桥头路面修复"));

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(0).select();
        rows(list, R.id.rv_list, 2);
        // On the first tab the search 罩面 matches 县道罩面 but not 乡道修补.
        search(list, "罩面");
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("县道罩面"));
    }

    /** Where decimals are written with a comma, a road curing record opened for editing is saved again unchanged. */
    @Test
    public void roadCuringRecordIsSavedUnchangedWhereDecimalsTakeAComma() {
        // The previous default locale is kept so finally can put it back even when an assertion
        // fails.
        Locale before = Locale.getDefault();
        // German writes decimals with a comma.
        Locale.setDefault(Locale.GERMANY);
        try {
            // A province, city and county chain 43 → 430 → 4301 that the seeded record's areaid
            // points into.
            seed("district/add", "{\"areaid\":43,\"pAreaid\":0,\"level\":0,\"name\":\"示范省\"}");
            seed("district/add", "{\"areaid\":430,\"pAreaid\":43,\"level\":1,\"name\":\"示范市\"}");
            seed("district/add", "{\"areaid\":4301,\"pAreaid\":430,\"level\":2,\"name\":\"示范县\"}");
            seed("project/hn/maintain/pavement/add", "{\"name\":\"县道罩面\",\"type\":1,\"year\":2024,\"fund\":12500,\"rdPathCode\":\"X001\",\"areaid\":4301}");
            LedgerRCActivity list = openFunction(1080);
            // tv_edit opens the record in the edit form filled with its stored values.
            rows(list, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.tv_edit).performClick();
            Activity form = show(nextScreen(list));
            form.findViewById(R.id.btn_submit).performClick();
            pressDialog(R.id.btn_ok);
            pressDialog(R.id.btn_center);
            // Submitting the form untouched must send back the same fund, 12500, so writing the
            // fund into the form and reading it back must agree under a comma locale.
            assertEquals(12500.0, server.records("project/hn/maintain/pavement/").get(0).get("fund").getAsDouble(), 0.001);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Where decimals are written with a comma, the daily ledger still lists its distance in km. */
    @Test
    public void dailyLedgerListsItsDistanceWhereDecimalsTakeAComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Distance 12345 is listed as 12345 / 1000 = 12.345 km.
            seed("project/hn/maintain/daily/add", "{\"type\":2,\"title1\":\"县道\",\"title2\":\"示范县\",\"distance\":12345,\"outTotalAmount\":10000}");
            LedgerDailyCountActivity list = openFunction(1078);
            RecyclerView rows = rows(list, R.id.rv_list, 1);
            // Expects a dot even though the locale writes decimals with a comma.
            assertEquals("12.345", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dis)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Deleting the only daily row asks to confirm, reports success, leaves an empty list and
     * removes the record from the server.
     */
    @Test
    public void dailyLedgerRowIsDeleted() {
        seed("project/hn/maintain/daily/add", "{\"type\":2,\"title1\":\"县道\",\"title2\":\"示范县\",\"distance\":12000,\"outTotalAmount\":10000}");
        LedgerDailyCountActivity list = openFunction(1078);
        rows(list, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        rows(list, R.id.rv_list, 0);
        assertTrue(server.records("project/hn/maintain/daily/").isEmpty());
    }

    @Test
    public void curingProjectIsAddedListedFoundAndShown() {
        // One project is seeded so the list starts with a row; the added one makes two.
        seed("project/hn/maintain/add", "{\"name\":\"乡道安保工程\",\"areaName\":\"示范县\"}");
        LedgerCPActivity list = openFunction(1082);
        rows(list, R.id.rv_list, 1);

        Activity form = open(list, R.id.btn_add);
        type(form, R.id.fev_project_name, "县道大中修工程");
        form.findViewById(R.id.btn_submit).performClick();
        // Without a credit evaluation the submit stops at its toast.
        assertEquals(form.getString(R.string.please_select_credit_evaluation), ShadowToast.getTextOfLatestToast());
        // Picks the first credit evaluation entry.
        pickEntry(form, R.id.fsv_xypjqk, 0);
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(list, form);
        rows(list, R.id.rv_list, 2);

        // Only the new project's name holds 大中修, so the search narrows two rows to one.
        search(list, "大中修");
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("县道大中修工程"));
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("县道大中修工程"));
    }

    @Test
    public void dailyLedgerIsGeneratedAtOneClickListedAndShown() {
        LedgerDailyCountActivity list = openFunction(1078);
        // The ledger loads empty; the row is seeded after this first load and before the generate
        // button, so the read after generating returns it.
        waitFor(() -> server.requests().contains("project/hn/maintain/daily/getList"));
        // the row the backend makes of the county's accounts at the click, every amount filled in
        StringBuilder row = new StringBuilder("{\"type\":2,\"title1\":\"县道\",\"title2\":\"示范县\",\"distance\":12000,\"pops\":6");
        // Each of these 22 amount keys is appended with the value 10000, leaving the object open
        // for the closing brace added at seed.
        for (String amount : ("inProvincialSubsidyAmount inMunicipalFunds inCountyFunds inProvincialAwards inMunicipalAwards inTotalAmount cost "
                + "dailyTariff bridgeMaintCost repairCost greeningCost dailyOtherCost dailyTotalAmount outEquipmentCost outTechEvaluateCost "
                + "outInfoMaintCost outWaterDamageCost outRoadEnvCost outRignsCost outOtherCost outOtherTotalAmount outTotalAmount").split(" ")) {
            row.append(",\"").append(amount).append("\":10000");
        }
        seed("project/hn/maintain/daily/add", row + "}");

        list.findViewById(R.id.btn_ok).performClick();
        pressDialog(R.id.btn_center); // 生成成功 -> the ledger is read again
        // The one generated row is for 示范县 (title2), and its details must show that county in
        // tv_area.
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertEquals("示范县", ((TextView) info.findViewById(R.id.tv_area)).getText().toString());
    }
}
