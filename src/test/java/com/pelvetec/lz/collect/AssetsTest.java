/*
 * Exercises the asset record list (function 1061) and the asset manager list (function 1105)
 * against the stub server. Records are seeded through rfid/read/add before a list opens. The tests
 * then read its rows, open a row's detail screen, search, narrow the list by days or by check
 * state through the filter panel, and load a second page with a pull up. pageRequests counts
 * rfid/read/getPage calls, so a test can wait for a given number of fetches, and the last request
 * body shows which filter fields were sent.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.assets.manager.AssetsManagerActivity;
import com.pelvetec.lz.main.activity.assets.record.AssetsRecordActivity;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/** Assets (资产管理, 资产记录): the assets kept with their RFID tags, and those the readers checked, listed and shown with their details. */
public class AssetsTest extends CollectTestBase {

    @Test
    public void checkedAssetsAreListedAndShown() {
        // Only the second record has scanCount 0 and no read time, so it is the one expected to
        // carry the not-checked text asserted below.
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"chargeName\":\"王五\",\"epc\":\"E2000017\",\"scanCount\":2,"
                + "\"latestReadTime\":20240501083000,\"maintainUnit\":\"城关养护站\",\"mapAxis\":\"119.30,26.08\"}");
        seed("rfid/read/add", "{\"name\":\"监控立杆\",\"chargeName\":\"赵六\",\"epc\":\"E2000018\",\"scanCount\":0}");
        AssetsRecordActivity list = openFunction(1061);

        RecyclerView rows = rows(list, R.id.rv_list, 2);
        assertTrue(texts(rows).contains("路灯配电箱"));
        assertTrue(texts(rows).contains(list.getString(R.string.not_checked)));
        // Child 0 holds the record seeded last, so the list puts the newest first.
        View newest = rows.getChildAt(0);
        assertTrue(texts(newest).contains("监控立杆"));
        newest.performClick();
        Activity info = show(nextScreen(list));
        // The detail's own RecyclerView holds the fields. The person in charge and the EPC are
        // looked for there, not in the screen's header.
        RecyclerView details = details(info, R.id.rv_list);
        assertTrue(texts(info).contains("监控立杆"));
        assertTrue(texts(details).contains("赵六"));
        assertTrue(texts(details).contains("E2000018"));
    }

    @Test
    public void checkTimeAtNoonIsShownAtNoon() {
        // The read time is a run of digits for year through second. Here the hour is 12, and it
        // must be shown as 12:30:00 on a 24-hour clock.
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"epc\":\"E2000017\",\"scanCount\":1,\"latestReadTime\":20240501123000}");
        AssetsRecordActivity list = openFunction(1061);
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("2024-05-01 12:30:00"));
    }

    @Test
    public void recordsNarrowToTheSearchedAsset() {
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"epc\":\"E2000017\"}");
        seed("rfid/read/add", "{\"name\":\"监控立杆\",\"epc\":\"E2000018\"}");
        AssetsRecordActivity list = openFunction(1061);
        rows(list, R.id.rv_list, 2);

        // Searching the first record's EPC leaves only that record in the list.
        search(list, "E2000017");
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("路灯配电箱"));
    }

    @Test
    public void recordsNarrowToTheFilteredDays() {
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"epc\":\"E2000017\",\"createTime\":1714523400000}"); // kept 2024-05-01
        seed("rfid/read/add", "{\"name\":\"监控立杆\",\"epc\":\"E2000018\"}"); // kept today
        AssetsRecordActivity list = openFunction(1061);
        rows(list, R.id.rv_list, 2);

        // from today to today, as the filter's pickers stand when opened
        list.findViewById(R.id.tv_screen).performClick();
        list.findViewById(R.id.tv_starttime).performClick();
        list.findViewById(R.id.tv_time_ok).performClick();
        list.findViewById(R.id.tv_endtime).performClick();
        tapAgain(list, R.id.tv_time_ok);
        // OK on the filter panel applies the range of the current day, so only the record seeded
        // without a createTime remains.
        list.findViewById(R.id.tv_ok).performClick();
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("监控立杆"));
    }

    @Test
    public void assetIsAddedAtTheFixListedAndShown() {
        // The fix is set before the manager opens, so the new form's location field has a place to
        // fill in.
        atGpsFix(26.08, 119.30);
        AssetsManagerActivity list = openFunction(1105);
        // a new user's list shows its empty layout (its tv_empty answers a click), not an error
        waitFor(() -> list.findViewById(R.id.tv_empty) != null && list.findViewById(R.id.tv_empty).hasOnClickListeners());

        Activity form = open(list, R.id.btn_add);
        waitFor(() -> !((FormSelectView) form.findViewById(R.id.fsv_locate)).getValue().isEmpty()); // the fix's place
        type(form, R.id.fev_device_code, "E3000021");
        type(form, R.id.fev_assets_name, "路灯配电箱");
        type(form, R.id.fev_install_name, "孙安装");
        type(form, R.id.fev_install_phone, "13800000001");
        type(form, R.id.fev_resp, "王五");
        type(form, R.id.fev_resp_phone, "13800000002");
        type(form, R.id.fev_main_unit, "城关养护站");
        ((PhotoUploadNewView) form.findViewById(R.id.puv_img)).setData(new ArrayList<>(Collections.singletonList(EpsTest.photo())));
        form.findViewById(R.id.btn_submit).performClick();
        finishInto(list, form);
        assertEquals(1, server.records("rfid/assets/").get(0).get("enabled").getAsInt()); // 存在, as the form starts

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("路灯配电箱"));
        // A row in the manager list is opened through its item_content child.
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("路灯配电箱"));
        assertTrue(texts(details(info, R.id.rv_list)).contains("E3000021"));
    }

    @Test
    public void aSearchTypedQuicklyStillLoadsItsSecondPage() {
        // 25 records with numbered names and EPCs E2000011 to E2000035 (10 + i for i = 1..25) fill
        // more than two pages of ten.
        for (int i = 1; i <= 25; i++) {
            seed("rfid/read/add", "{\"name\":\"路灯配电箱" + i + "\",\"epc\":\"E20000" + (10 + i) + "\"}");
        }
        AssetsRecordActivity list = openFunction(1061);
        rows(list, R.id.rv_list, 10);

        // the second letter goes in before the first letter's search has come back
        long asked = pageRequests();
        search(list, "路");
        search(list, "路灯");
        waitFor(() -> pageRequests() == asked + 2);
        // Half a second of wall time passes, so both search replies have arrived before the rows
        // are read.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);

        // a pull up at the end of the list loads the next page: the records after the first ten
        RecyclerView rows = rows(list, R.id.rv_list, 10);
        // Scrolling far past the end leaves the list at its bottom, so the drag below acts as a
        // pull up.
        rows.scrollBy(0, 100000);
        View pull = list.findViewById(R.id.refreshLayout);
        // Press at y 400, move to y 100 at 50 ms, release at 100 ms: a 300-pixel upward drag on
        // the refresh layout.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> rows.getAdapter().getItemCount() > 10);
        // Exactly 20 rows: one page of ten was added to the ten already shown.
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void aClearedDateTagLeavesOnlyNotCheckedTickedOnTheFilter() {
        AssetsRecordActivity list = openFunction(1061);
        // The first page fetch must be done before the filter is touched.
        waitFor(() -> pageRequests() > 0);
        list.findViewById(R.id.tv_screen).performClick();
        list.findViewById(R.id.tv_starttime).performClick();
        // Confirming the start picker puts a date on the filter. Not-checked is then ticked and
        // the panel confirmed, which shows both a date tag and a state tag.
        list.findViewById(R.id.tv_time_ok).performClick();
        tapAgain(list, R.id.check_not);
        tapAgain(list, R.id.tv_ok);
        // checked is tapped on the filter, which is then left without OK
        tapAgain(list, R.id.tv_screen);
        tapAgain(list, R.id.check_checked);
        tapAgain(list, R.id.ll_outside);
        // the date's tag is cleared, so the filter is not-checked alone
        ((ViewGroup) list.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        // A request body without startTimeSeq shows the cleared date has left the query.
        waitFor(() -> !server.lastBody("rfid/read/getPage").getAsJsonObject().has("startTimeSeq"));
        long asked = pageRequests();
        tapAgain(list, R.id.tv_screen);
        tapAgain(list, R.id.tv_ok);
        waitFor(() -> pageRequests() > asked);
        // The state sent must be 2, the value this test expects for not-checked alone. The checked
        // tick left without OK must not carry over.
        assertEquals(2, server.lastBody("rfid/read/getPage").getAsJsonObject().get("state").getAsInt());
    }

    /**
     * Counts every rfid/read/getPage entry in the stub's request log, repeats included, so callers
     * take a baseline and wait for it to grow.
     */
    private long pageRequests() {
        return server.requests().stream().filter("rfid/read/getPage"::equals).count();
    }
}
