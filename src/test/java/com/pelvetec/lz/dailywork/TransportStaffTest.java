/*
 * Adds and reads back transport company records: non-professional staff, charter cars and the two
 * kinds of staff month report. addThrough is the shared path. It presses the list's add button,
 * checks that an empty submit names the missing field, types the value into that field, submits,
 * and returns the form's result to the list. The tests then check the list rows and open a row as
 * detail. The delete test seeds one more car than a page holds, so it can check that the list
 * still reaches the oldest car after a delete.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.nonPro.staff.NonProStaffAddActivity;
import com.pelvetec.lz.main.activity.packCar.PackCarAddActivity;
import com.pelvetec.lz.main.activity.staffMonth.StaffMonthAddActivity;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Transport company records: non-professional staff, charter cars and the staff month reports,
 * each added through its form, then seen in its list and opened as detail.
 */
public class TransportStaffTest extends DailyWorkTestBase {

    /** Adds through the list's add button, typing where the user sees the field, and returns to the list with the form's result. */
    private Activity addThrough(Activity list, int requiredField, String value, String missing) {
        // The add button is clicked directly, and the screen it started is read with nextScreen,
        // so the intent can be handed back to returnResult later.
        list.findViewById(R.id.btn_add).performClick();
        Intent started = nextScreen(list);
        Activity add = show(started);
        press(add, R.id.btn_submit);
        // The empty submit must name the missing field before the field is typed.
        waitToast(missing);
        FormEditextView field = add.findViewById(requiredField);
        // The field must be visible and its inner edit text enabled, so the value is typed where a
        // user could type it.
        assertTrue("the field is on screen and takes input", field.isShown() && field.getEtValue().isEnabled());
        // The value is typed only after the field has passed the visibility check.
        type(add, requiredField, value);
        press(add, R.id.btn_submit);
        // Returns the form's result under the intent that started it.
        returnResult(add, list, started);
        return add;
    }

    @Test
    public void nonProStaffIsAddedListedAndShown() {
        Activity list = openFunction(7005);
        addThrough(list, R.id.fev_staff_name, "王小明", "请输入企业人员姓名");
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_firm_staff_name).equals("王小明"));
        // A row opens NonProStaffAddActivity, so the add activity's class also shows the record as
        // detail.
        NonProStaffAddActivity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        assertEquals("王小明", text(detail, R.id.tv_staff_name));
    }

    @Test
    public void charterCarIsAddedListedAndShown() {
        Activity children = openFunction(7003);
        // The charter-car list is child 700303 under menu 7003; its title is asserted before
        // adding.
        Activity list = show(clickFunction(children, 700303));
        assertEquals("县际包车", text(list, R.id.toolbar_title));
        addThrough(list, R.id.fev_car_num, "苏A12345", "请输入车牌号码");
        // A second car is added through the same list, so two rows are expected.
        addThrough(list, R.id.fev_car_num, "苏A67890", "请输入车牌号码");
        rows(list, R.id.rv_list, 2);
        String first = rowText(list, R.id.rv_list, 0, R.id.tv_car_number);
        // The two car numbers are compared as sets because the test does not rely on the list's
        // order.
        assertEquals(new HashSet<>(Arrays.asList("苏A12345", "苏A67890")), new HashSet<>(Arrays.asList(first, rowText(list, R.id.rv_list, 1, R.id.tv_car_number))));
        PackCarAddActivity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        assertEquals(first, text(detail, R.id.tv_car_number));
    }

    @Test
    public void deletingACharterCarLeavesNoOtherCarUnlisted() {
        for (int i = 1; i <= 11; i++) { // one more than the list's page of 10
            // Seeded one record per call, i from 1 to 11, so the plates run from 苏A10001 to
            // 苏A10011, all with statusType 3.
            server.seedPage("road/subscribe/Car", JsonParser.parseString("{\"carNum\":\"苏A" + (10000 + i) + "\",\"statusType\":3}").getAsJsonObject());
        }
        Activity children = openFunction(7003);
        Activity list = show(clickFunction(children, 700303));
        rows(list, R.id.rv_list, 10).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        // The delete is complete once the server holds 10 of the 11 cars.
        waitFor(() -> server.records("road/subscribe/Car").size() == 10);
        pause(500);
        // Nine rows are left on screen after the delete: the first page of 10, minus the deleted
        // one.
        RecyclerView rv = rows(list, R.id.rv_list, 9);
        rv.scrollBy(0, 100000); // the user scrolls to the list's end
        View refresh = list.findViewById(R.id.refreshLayout); // and pulls it up for the next page
        long t = android.os.SystemClock.uptimeMillis();
        // A 400 px upward drag, from y 900 down at time t to y 500 at t+50 ms, lifted at t+100 ms,
        // on the refresh layout at the list's end.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 500, 0));
        pause(500);
        rv = rows(list, R.id.rv_list, 9);
        // Ten items after the pull: the nine that were left plus one brought in from the next
        // page.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolls to the end so that the last children hold the newest loaded rows.
        rv.scrollBy(0, 100000);
        String shown = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Collects the car number of every child in view, each followed by ";", so the
            // assertion message shows what was on screen.
            shown += ((TextView) rv.getChildAt(i).findViewById(R.id.tv_car_number)).getText() + ";";
        }
        // With i = 1 the plate is 10000 + 1, i.e. 苏A10001.
        assertTrue(shown, shown.endsWith("苏A10001;")); // the oldest car, last on the second page before the delete
    }

    @Test
    public void staffMonthReportIsAddedListedAndShown() {
        Activity children = openFunction(7004);
        Activity list = show(clickFunction(children, 700402));
        // The title shows this is the list for child 700402 of menu 7004.
        assertEquals("辞退情况", text(list, R.id.toolbar_title));
        // The month report form needs the staff name first; an empty submit shows its toast.
        addThrough(list, R.id.fev_staff_name, "李四", "请输入从业人员名称");
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_firm_staff_name).equals("李四"));
        StaffMonthAddActivity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        assertEquals("李四", text(detail, R.id.tv_staff_name));
    }

    @Test
    public void staffMonthReportsAreListedUnderTheirOwnKind() {
        Activity children = openFunction(7004);
        Activity dismissed = show(clickFunction(children, 700402));
        addThrough(dismissed, R.id.fev_staff_name, "李四", "请输入从业人员名称");
        waitFor(() -> rowText(dismissed, R.id.rv_list, 0, R.id.tv_firm_staff_name).equals("李四"));
        // A second kind, child 700401 under the same menu, is opened after the first kind's record
        // is listed.
        Activity other = show(clickFunction(children, 700401));
        addThrough(other, R.id.fev_staff_name, "王五", "请输入从业人员名称");
        waitFor(() -> rowText(other, R.id.rv_list, 0, R.id.tv_firm_staff_name).equals("王五"));
        // The second kind's list holds only its own record, so the report added under 700402 does
        // not show up here.
        assertEquals(1, rows(other, R.id.rv_list, 1).getAdapter().getItemCount());
    }
}
