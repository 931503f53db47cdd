/*
 * Drives the knock-off record screens under the special tasks menu against the test server held by
 * the base class. One test fills in the add form, is first refused for lacking the start and end
 * piles, then saves and sees the new row in the list. The other seeds a record on the server
 * before the list opens. Both reach the list the same way, logging in with menu 1065 and tapping
 * the special task entry, and read rows back through the base class's row helpers.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 公路养护收工记录表 from the special tasks entry: add a record, see it in the list. */
public class KnockOffFormTest extends EventTestBase {

    @Test
    public void recordAddedShowsInList() {
        MainActivity main = loginWithMenu(1065);
        Activity list = show(clickSpecialTask(main, 106506));
        rows(list, R.id.rv_list, 0);
        click(list.findViewById(R.id.btn_add));
        Intent addIntent = nextScreen(list);
        Activity add = show(addIntent);

        ((FormEditextView) add.findViewById(R.id.fev_work)).setValue("路面修补");
        // Pressing OK with only the work item filled is refused with a toast asking for the pile
        // numbers.
        click(add.findViewById(R.id.btn_ok));
        assertEquals("请输入起讫点桩号", ShadowToast.getTextOfLatestToast());

        // From 1 km 200 m to 1 km 500 m gives the 300 read from the length field below, so the
        // form works the length out from the four pile fields.
        View pile = add.findViewById(R.id.fpv_pile);
        ((EditText) pile.findViewById(R.id.et_pile_km)).setText("1");
        ((EditText) pile.findViewById(R.id.et_pile_m)).setText("200");
        ((EditText) pile.findViewById(R.id.et_e_pile_km)).setText("1");
        ((EditText) pile.findViewById(R.id.et_e_pile_m)).setText("500");
        // the length follows the piles
        assertEquals("300", ((FormEditextView) add.findViewById(R.id.fev_length)).getValue());
        click(add.findViewById(R.id.btn_ok));
        // Waiting for the add screen to finish ties the check of the server's first Worked record
        // to a completed save.
        waitFor(add::isFinishing);
        assertEquals("路面修补", server.records("tech/status/worked/Worked").get(0).get("workProject").getAsString());

        // The add screen's result is handed back to the list, after which the list must hold
        // exactly the one new row.
        returnResult(list, addIntent, add);
        String row = texts(row(rows(list, R.id.rv_list, 1), 0));
        assertTrue(row, row.contains("路面修补"));
    }

    /** The records the server holds show as soon as the screen opens, without pulling the list down. */
    @Test
    public void heldRecordsShowWhenTheScreenOpens() {
        JsonObject held = new JsonObject();
        held.addProperty("workProject", "路面修补");
        // The record is seeded before login, and the list is read with no refresh gesture, so it
        // must load on opening.
        server.seedPage("tech/status/worked/Worked", held);
        MainActivity main = loginWithMenu(1065);
        Activity list = show(clickSpecialTask(main, 106506));
        String row = texts(row(rows(list, R.id.rv_list, 1), 0));
        assertTrue(row, row.contains("路面修补"));
    }
}
