/*
 * Drives the bridge inspection record function. A seeded template supplies the bridge parts and
 * their numbered damage types, and a seeded browse record supplies the bridge the picker lists.
 * The first test picks the bridge, ticks a damage type and enters a scope, then checks the stored
 * record and its list row. The second checks that a part holding two damage types keeps both ticks
 * through an edit. The third opens a seeded record in detail and reads its unit and people lists.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;

public class BridgeRecordTest extends BridgesTestBase {

    @Test
    public void inspectionWithDamageIsRecordedAndListed() {
        // Two parts, so the add form shows two part rows; each damage type is numbered, and the
        // number is what gets stored.
        seed("bridgeTemplate/addTemplate", "[{\"structureId\":1,\"partName\":\"桥面铺装\",\"damageTypes\":[\"1.裂缝\",\"2.坑槽\"]},"
                + "{\"structureId\":2,\"partName\":\"栏杆\",\"damageTypes\":[\"1.破损\"]}]");
        // The one bridge the bridge picker will list.
        seed("road/bridgeExamine/input", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001Q01\",\"rdPathName\":\"沙河线\","
                + "\"rdPathCode\":\"X001\",\"bridgePile\":\"1.200\",\"townName\":\"示范县\"}");
        MainActivity main = loginWithMenu(3, 1098);
        Activity list = show(clickFunction(main, 1098));
        // Waits for the list's first page request before the add screen is opened.
        waitFor(() -> server.requests().contains("roadBridgeExamineRecord/getBridgeExaminePage"));

        Activity add = open(list, R.id.btn_add);
        // The part rows sit in the form view, so the search starts there and not at the screen
        // root.
        RecyclerView parts = rows(add.findViewById(R.id.vForm), R.id.rv_list, 2);
        // The row's texts are passed as the assertion message so a failure shows what the row
        // held.
        assertTrue(texts(parts.getChildAt(0)), texts(parts.getChildAt(0)).contains("桥面铺装"));

        // the bridge, from the bridges the browse list keeps
        click(add, R.id.fsv_bridge_name);
        Intent pick = nextScreen(add);
        Activity bridges = show(pick);
        // Clicking the single bridge row picks it and finishes the picker, and finishInto hands
        // its result to the form.
        click(rows(bridges, R.id.rv_list, 1).getChildAt(0));
        finishInto(add, bridges);

        // the deck's damage: 坑槽
        click(parts.getChildAt(0).findViewById(R.id.tv2));
        Intent damage = nextScreen(add);
        Activity types = show(damage);
        ((CheckBox) rows(types, R.id.rv_list, 2).getChildAt(1).findViewById(R.id.check)).setChecked(true);
        click(types, R.id.btn_ok);
        finishInto(add, types);
        // The part list is fetched and laid out again because returning from the picker refreshes
        // it, and the old row views may no longer show the current values.
        parts = rows(add.findViewById(R.id.vForm), R.id.rv_list, 2);
        // tv2 shows the numbers of the ticked types, here just "2".
        assertEquals("2", ((TextView) parts.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
        ((EditText) parts.getChildAt(0).findViewById(R.id.tv3)).setText("2平方米");

        click(add, R.id.btn_submit);
        waitFor(() -> server.records("roadBridgeExamineRecord/").size() == 1);
        JsonObject sent = server.records("roadBridgeExamineRecord/").get(0);
        assertEquals("沙河大桥", sent.get("bridgeName").getAsString());
        // recordPerson is filled from the logged-in account's display name given in loginWithMenu,
        // not typed on the form.
        assertEquals("Wang Wu", sent.get("recordPerson").getAsString());
        JsonObject deck = sent.getAsJsonArray("diseasePart").get(0).getAsJsonObject();
        // damageType holds only the number of the ticked type, not its label.
        assertEquals("2", deck.get("damageType").getAsString());
        assertEquals("2平方米", deck.get("damageScope").getAsString());
        finishInto(list, add);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        // The row joins bridge name and code with a space, and shows the recorder after a
        // full-width colon.
        assertTrue(texts(rows.getChildAt(0)).contains("沙河大桥 X001Q01"));
        assertTrue(texts(rows.getChildAt(0)).contains("记录人：Wang Wu"));
    }

    @Test
    public void partWithTwoDamageTypesKeepsBothThroughAnEdit() {
        // damageType "1;2" is the stored form of two ticked types, their numbers joined by a
        // semicolon.
        seed("roadBridgeExamineRecord/insert", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001Q01\",\"rdPathName\":\"沙河线\","
                + "\"rdPathCode\":\"X001\",\"bridgePile\":\"1.200\",\"townName\":\"示范县\",\"examineTime\":\"2026-12-01\","
                + "\"recordPerson\":\"Wang Wu\",\"recordPersonId\":1,\"diseasePart\":[{\"structureId\":1,\"partName\":\"桥面铺装\",\"damageType\":\"1;2\","
                + "\"damageTypes\":[\"1.裂缝\",\"2.坑槽\"]}]}");
        MainActivity main = loginWithMenu(3, 1098);
        Activity list = show(clickFunction(main, 1098));
        click(rows(list, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(list));

        // the deck's two damage types are both ticked, and stay so when confirmed
        RecyclerView parts = rows(edit.findViewById(R.id.vForm), R.id.rv_list, 1);
        click(parts.getChildAt(0).findViewById(R.id.tv2));
        Activity types = show(nextScreen(edit));
        RecyclerView ticks = rows(types, R.id.rv_list, 2);
        assertTrue(((CheckBox) ticks.getChildAt(0).findViewById(R.id.check)).isChecked());
        assertTrue(((CheckBox) ticks.getChildAt(1).findViewById(R.id.check)).isChecked());
        click(types, R.id.btn_ok);
        finishInto(edit, types);

        click(edit, R.id.btn_submit);
        waitFor(() -> server.requests().contains("roadBridgeExamineRecord/updateExamineIdDetail"));
        JsonObject deck = server.records("roadBridgeExamineRecord/").get(0).getAsJsonArray("diseasePart").get(0).getAsJsonObject();
        // Confirming without changes must store the same "1;2".
        assertEquals("1;2", deck.get("damageType").getAsString());
    }

    /** A saved inspection opens in detail with what was recorded (its examine fields, read under recordEntity). */
    @Test
    public void savedInspectionOpensInDetail() {
        // Unit and duty person are stored on the record, and the detail screen reads them back to
        // fill two separate lists.
        seed("roadBridgeExamineRecord/insert", "{\"bridgeName\":\"沙河大桥\",\"bridgeCode\":\"X001Q01\",\"examineTime\":\"2024-06-01\","
                + "\"manageUnit\":\"示范县公路局\",\"dutyPerson\":\"赵六\",\"recordPerson\":\"Wang Wu\",\"recordPersonId\":2,\"diseasePart\":"
                + "[{\"structureId\":1,\"partName\":\"桥面铺装\",\"damageTypes\":[\"1.裂缝\"],\"damageType\":\"1\",\"damageScope\":\"2平方米\"}]}");
        MainActivity main = loginWithMenu(3, 1098);
        Activity list = show(clickFunction(main, 1098));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        // Both lists are laid out by hand because a RecyclerView creates its rows only during
        // layout, and texts would see nothing before that.
        for (int id : new int[]{R.id.rv_list, R.id.rv_people}) {
            RecyclerView items = info.findViewById(id);
            items.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
            items.layout(0, 0, 1080, items.getMeasuredHeight());
        }
        assertTrue(texts(info.findViewById(R.id.rv_list)).contains("示范县公路局"));
        assertTrue(texts(info.findViewById(R.id.rv_people)).contains("赵六"));
    }
}
