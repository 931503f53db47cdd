/*
 * Tests the task list (1027) end to end against the stub server. The first test submits an add
 * form with no location and expects a toast. It then answers the location picker by hand, fills
 * the fields, confirms and checks the posted problem text, then returns to the list and opens the
 * row's detail. The second test logs in a role 7 account, seeds a task through post and closes it
 * from the detail screen. It waits until the server holds no task records.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.taskList.TaskListActivity;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** 任务清单 (1027): add a task, see it in the list, open its detail; a chief (role 7) closes one (销号). */
public class TaskListTest extends EventTestBase {

    @Test
    public void taskAddedShowsInListAndDetail() {
        MainActivity main = loginWithMenu(1027);
        TaskListActivity list = show(clickFunction(main, 1027));
        // The list starts empty, so the row counted later is the one added here.
        rows(list, R.id.rv_list, 0);
        click(list.findViewById(R.id.btn_add));
        Intent addIntent = nextScreen(list);
        Activity add = show(addIntent);

        // without a location nothing is sent
        click(add.findViewById(R.id.btn_submit));
        assertEquals(add.getString(R.string.please_select_current_location), ShadowToast.getTextOfLatestToast());

        // the location picker's answer
        click(add.findViewById(R.id.fsv_locate));
        Intent picker = nextScreen(add);
        // The picker's reply is fed in directly under request code 1006 with latlng, adress and
        // name extras, spelled as the add screen reads them.
        shadowOf(add).receiveResult(picker, 1006, new Intent()
                .putExtra("latlng", "26.08,119.30").putExtra("adress", "福州市鼓楼区").putExtra("name", "五四路"));
        ((FormEditextView) add.findViewById(R.id.fev_index)).setValue("12");
        ((FormEditextView) add.findViewById(R.id.fev_pqglq)).setValue("鼓楼片区");
        ((FormEditextView) add.findViewById(R.id.fev_gyqk)).setValue("管养良好");
        ((FormEditextView) add.findViewById(R.id.fev_czwt)).setValue("路面坑槽");
        ((FormCheckboxView) add.findViewById(R.id.fcv_zgjg)).setCheck(true);
        ((FormCheckboxView) add.findViewById(R.id.fcv_type)).setCheck(true);
        click(add.findViewById(R.id.btn_submit));
        // Submit opens a confirmation dialog whose submit button sends the form.
        pressDialog(add.getString(R.string.submit));
        waitFor(add::isFinishing);
        // The text typed into fev_czwt is posted as problem.
        assertEquals("路面坑槽", server.records("message/task/").get(0).get("problem").getAsString());

        returnResult(list, addIntent, add);
        android.view.View row = row(rows(list, R.id.rv_list, 1), 0);
        // The row is matched by the area value typed into fev_pqglq.
        assertTrue(texts(row), texts(row).contains("鼓楼片区"));

        // the row opens the detail
        click(row.findViewById(R.id.item_content));
        Activity detail = show(nextScreen(list));
        assertEquals("鼓楼片区", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The detail shows the area as its name and the picker's address text, so both values made
        // the round trip.
        assertEquals("福州市鼓楼区", ((TextView) detail.findViewById(R.id.tv_adress)).getText().toString());
    }

    @Test
    public void taskClosedByChief() throws Exception {
        // A separate account with role 7 and only menu 1027 is added, since closing is done by
        // that role.
        server.addAccount(new StubServer.Account("wangwu", PASSWORD, 7, "Wang Wu")).setMenu(Arrays.asList(1027));
        MainActivity main = showKept(nextScreen(typeAndLogin("wangwu", PASSWORD)));
        // The task is seeded after login and before the list opens, so the list's first load
        // includes it.
        post("message/task/add", "{\"indexNo\":\"3\",\"area\":\"仓山片区\",\"position\":\"福州市仓山区\",\"mapAxis\":\"26.03,119.30\",\"problem\":\"护栏损坏\",\"result\":2,\"type\":1}");
        TaskListActivity list = show(clickFunction(main, 1027));
        click(row(rows(list, R.id.rv_list, 1), 0).findViewById(R.id.item_content));
        Activity detail = show(nextScreen(list));
        // The toolbar's more button starts the close; the ok answer confirms it.
        click(detail.findViewById(R.id.toolbar_more));
        pressDialog(detail.getString(R.string.ok));
        // waitFor polls until the lambda gives a non-null value, so null keeps it waiting until
        // the server holds no task records.
        waitFor(() -> server.records("message/task/").isEmpty() ? true : null);
        // A second dialog follows the close, and its back answer finishes the detail screen.
        pressDialog(detail.getString(R.string.string_back));
        waitFor(detail::isFinishing);
    }
}
