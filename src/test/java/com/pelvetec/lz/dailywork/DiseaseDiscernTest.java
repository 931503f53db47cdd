/*
 * Covers the disease recognition screens behind functions 1054, 1056, 1058 and 1055, and each test
 * logs in with only the menu entries it opens. Devices are registered through a form that refuses
 * an empty submit, then listed by serial number and shown on both the device and the version
 * screens. Reported records seeded on the test server are listed and opened. A record marked as
 * misjudged from its detail must then head the misjudged list.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;

import org.junit.Test;

/**
 * Disease recognition (病害识别): the recognition devices a manager registers (with their software
 * versions), and the records the devices report.
 */
public class DiseaseDiscernTest extends DailyWorkTestBase {

    @Test
    public void deviceIsRegisteredListedAndShownWithItsVersion() {
        JsonObject patroller = new JsonObject();
        patroller.addProperty("id", 7);
        patroller.addProperty("displayName", "郑十一");
        // Seeds the patrol user list that the user selector's popup offers.
        server.seedList("disease/gatherDeal/PatrolUser", patroller);
        Activity devices = show(clickFunction(loginWithMenu(1054, 1056), 1054));
        Intent started = pressAndNext(devices, R.id.btn_add);
        Activity add = show(started);
        // Submitting before anything is chosen must stop at the region check.
        press(add, R.id.btn_submit);
        waitToast(add.getString(R.string.please_select_a_region));
        add.findViewById(R.id.fsv_area).performClick();
        // Accepting the popup as it opens takes whatever area it starts on.
        popup().findViewById(R.id.tv_ok).performClick();
        pickFirst(add, R.id.fsv_device_status);
        // The user selector is opened only once its value is the click-to-select prompt, the state
        // it is in after the area has been chosen.
        waitFor(() -> ((com.pelvetec.lz.widget.form.FormSelectView) add.findViewById(R.id.fsv_user_name)).getValue().equals(add.getString(R.string.click_select)));
        add.findViewById(R.id.fsv_user_name).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        type(add, R.id.fev_device_num, "SN-2024-001");
        type(add, R.id.fev_car_num, "苏A7788");
        press(add, R.id.btn_submit);
        confirm();
        pressDialog(R.id.btn_center);
        returnResult(add, devices, started);
        waitFor(() -> rowText(devices, R.id.rv_list, 0, R.id.tv_device).equals("SN-2024-001"));
        Activity device = openRow(devices, R.id.rv_list, 0, 0);
        assertEquals("SN-2024-001", text(device, R.id.tv_device_num));

        Activity versions = show(clickFunction(main, 1056));
        waitFor(() -> rowText(versions, R.id.rv_list, 0, R.id.tv_device).equals("SN-2024-001"));
        Activity version = openRow(versions, R.id.rv_list, 0, 0);
        // On the version screen the serial line is the serial followed by the device_nm text in
        // brackets.
        assertEquals("SN-2024-001(" + version.getString(R.string.device_nm) + ")", text(version, R.id.tv_device_num));
    }

    @Test
    public void reportedRecognitionIsListedAndShownAsRecordAndMisjudgedPicture() {
        JsonObject found = new JsonObject();
        found.addProperty("deviceSN", "SN-2024-002");
        found.addProperty("scrutineerName", "郑十一");
        found.addProperty("areaName", "江宁区");
        found.addProperty("address", "东环线K1+200");
        found.addProperty("createTime", System.currentTimeMillis());
        found.addProperty("status", 1);
        server.seedList("disease/gatherDeal/GatherDeal", found);
        Activity records = show(clickFunction(loginWithMenu(1058, 1055), 1058));
        waitFor(() -> rowText(records, R.id.rv_list, 0, R.id.tv_device).equals("SN-2024-002"));
        Activity record = openRow(records, R.id.rv_list, 0, 0);
        assertEquals("SN-2024-002", text(record, R.id.tv_device_num));

        // The misjudged list of function 1055 is expected to show the same seeded record, matched
        // by its address.
        Activity errors = show(clickFunction(main, 1055));
        waitFor(() -> rowText(errors, R.id.rv_list, 0, R.id.tv_adress).equals("东环线K1+200"));
        openRow(errors, R.id.rv_list, 0, 0);
    }

    @Test
    public void pictureMarkedMisjudgedIsTheOneListedAsMisjudged() {
        JsonObject other = new JsonObject();
        other.addProperty("gatherId", 78);
        other.addProperty("address", "北环线K0+500");
        other.addProperty("status", -1);
        JsonObject found = new JsonObject();
        found.addProperty("gatherId", 77);
        found.addProperty("address", "西环线K3+100");
        found.addProperty("status", -1);
        // Both records have status -1; 77 is seeded second, shows first on the records list and is
        // the one marked below, so the misjudged list must put it first.
        server.seedList("disease/gatherDeal/GatherDeal", other, found);
        Activity records = show(clickFunction(loginWithMenu(1058, 1055), 1058));
        rows(records, R.id.rv_list, 2).getChildAt(0).performClick(); // the newest, 西环线K3+100
        Activity record = show(nextScreen(records));
        press(record, R.id.btn_error);
        confirm();
        pressDialog(R.id.btn_center);
        // Confirming the misjudgement closes the record screen; waiting for that ensures the
        // marking is done before the misjudged list is opened.
        waitFor(record::isFinishing);

        Activity errors = show(clickFunction(main, 1055));
        waitFor(() -> rowText(errors, R.id.rv_list, 0, R.id.tv_adress).equals("西环线K3+100"));
    }
}
