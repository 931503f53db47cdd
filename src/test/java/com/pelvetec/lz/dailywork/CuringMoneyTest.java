/*
 * Exercises the curing fund screens: the fund manager list (function 1059) and the capital flow
 * (1060), both granted at login. Fund types are seeded first, with type 1 used as income and 2 as
 * expense. Tests then add and open a record, or drive the filter and area popups and read the body
 * of the last record-page request to see which filter values were sent.
 */
package com.pelvetec.lz.dailywork;

import static com.pelvetec.lz.dailywork.DiseaseCollectionTest.area;
import static com.pelvetec.lz.dailywork.DiseaseCollectionTest.areaRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.filtrate.FiltrateCuringMoneyView;

import org.junit.Test;

/** Curing funds: the manager books an income, sees it in the fund list and opens it; the capital flow shows it too. */
public class CuringMoneyTest extends DailyWorkTestBase {

    /**
     * Builds a fund type record; inOrOut goes into type, and the code is "T" followed by the id.
     */
    private static JsonObject type(int id, String name, int inOrOut) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("code", "T" + id);
        t.addProperty("type", inOrOut);
        return t;
    }

    @Test
    public void managerBooksIncomeSeesItListedAndOpensIt() {
        server.seedList("road/fund/Type", type(1, "上级拨款", 1), type(2, "材料采购", 2));
        Activity list = show(clickFunction(loginWithMenu(1059, 1060), 1059));
        assertEquals(list.getString(R.string.function_curing_mony_manager_manager), text(list, R.id.toolbar_title));
        Intent started = pressAndNext(list, R.id.tv_add_enter);
        Activity add = show(started);
        type(add, R.id.dealerView, "孙八");
        press(add, R.id.btn_ok);
        // With a dealer typed but no type chosen, the OK press stops at the choose-income-type
        // toast.
        waitToast(add.getString(R.string.please_choose) + add.getString(R.string.income_type));
        waitFor(() -> add.findViewById(R.id.typeView).isClickable()); // the income types have come
        pickFirst(add, R.id.typeView);
        type(add, R.id.unitView, "县交通局");
        type(add, R.id.fundView, "5000");
        pickDate(add, R.id.timeView);
        press(add, R.id.btn_ok);
        confirm();
        pressDialog(R.id.btn_center);
        returnResult(add, list, started);
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_type).equals("上级拨款"));
        // Income is shown with a full-width plus sign and the amount as a double, so 5000 becomes
        // ＋5000.0.
        assertEquals("＋5000.0", rowText(list, R.id.rv_list, 0, R.id.tv_money));
        Activity info = openRow(list, R.id.rv_list, 0, 0);
        assertEquals("＋5000.0", text(info, R.id.tv_fund));

        // The capital flow lists the same record but hides the add entry.
        Activity flow = show(clickFunction(main, 1060));
        assertEquals(flow.getString(R.string.function_curing_mony_capital_flow), text(flow, R.id.toolbar_title));
        waitFor(() -> rowText(flow, R.id.rv_list, 0, R.id.tv_type).equals("上级拨款"));
        assertEquals(android.view.View.GONE, flow.findViewById(R.id.tv_add_enter).getVisibility());
    }

    /**
     * Ticks expense, then sets income type 1 through setFiltrate; the page request must carry type
     * 1, so the later setting replaces the tick.
     */
    @Test
    public void anIncomeTypeSetOnTheFilterClearsTheExpenseTickedBefore() {
        server.seedList("road/fund/Type", type(1, "上级拨款", 1), type(2, "材料采购", 2));
        Activity flow = show(clickFunction(loginWithMenu(1059, 1060), 1060));
        waitFor(() -> server.lastBody("road/fund/getRecordPage") != null);
        FiltrateCuringMoneyView filter = flow.findViewById(R.id.filtrateView);
        press(flow, R.id.tv_screen);
        pause(600);
        filter.findViewById(R.id.check_out).performClick();
        filter.setFiltrate(null, null, 1);
        pause(600);
        filter.findViewById(R.id.tv_ok).performClick();
        // Waits until a page request carries a type, which is the one the filter's OK sent.
        waitFor(() -> server.lastBody("road/fund/getRecordPage").getAsJsonObject().has("type"));
        assertEquals(1, server.lastBody("road/fund/getRecordPage").getAsJsonObject().get("type").getAsInt());
    }

    /**
     * Drills into 江宁区 and taps 禄口街道, then closes the area popup with the back key; reopening it
     * and pressing OK must send 320115, not the street 32011502 tapped before back.
     */
    @Test
    public void anAreaPickedThenLeftWithTheBackKeyIsNotTakenByTheNextOk() {
        server.seedList("district/P2V", area(320000, 0, 0, "江苏省"), area(320100, 320000, 1, "南京市"),
                area(320115, 320100, 2, "江宁区"), area(32011501, 320115, 3, "秣陵街道"), area(32011502, 320115, 3, "禄口街道"));
        Activity flow = show(clickFunction(loginWithMenu(1059, 1060), 1060));
        String page = "road/fund/getRecordPage";
        waitFor(() -> server.requests().contains(page));
        press(flow, R.id.tv_area);
        areaRow("江宁区").performClick();
        pause(600);
        areaRow("禄口街道").performClick();
        // Back is sent as a down and up pair to the popup's root view.
        View decor = popup().getRootView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Counts the page requests so far, so the wait below sees the new one the OK sends.
        long asked = server.requests().stream().filter(page::equals).count();
        press(flow, R.id.tv_area);
        popup().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> server.requests().stream().filter(page::equals).count() > asked);
        assertEquals(320115, server.lastBody(page).getAsJsonObject().get("areaid").getAsInt());
    }
}
