/*
 * Drives the event report flow end to end under Robolectric: it logs in with function 1017, opens
 * the upload list, starts a new report and first checks the two guards that fire before a road
 * section is chosen. fill then answers each picker screen with a ready-made result and types in
 * the pile, detail and photo. The report is then submitted, the stub server's recorded request is
 * checked, and the upload screen's result is handed back so the list shows the new row. photo is
 * shared with other tests as the path of a real JPEG file.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** 事件上报 (1017): report an event with type, road, location, photo and report object; it shows in the upload list. */
public class EventReportTest extends EventTestBase {

    @Test
    public void reportedEventShowsInUploadList() throws Exception {
        MainActivity main = loginWithMenu(1017);
        EventUploadListActivity list = show(clickFunction(main, 1017));
        // Waiting for zero rows makes sure the list has bound its empty adapter before the add
        // button is pressed, so the later count of 1 can only come from the new report.
        rows(list, R.id.rv_recordlist, 0);
        click(list.findViewById(R.id.fab_add_event));
        // The intent is kept because returnResult needs the exact intent that started the upload
        // screen to deliver its result to the list.
        Intent uploadIntent = nextScreen(list);
        EventUploadActivity upload = show(uploadIntent);

        // no road yet: the report object can't be chosen and nothing is reported
        click(upload.findViewById(R.id.prl_object));
        assertEquals(upload.getString(R.string.please_select_road_section), ShadowToast.getTextOfLatestToast());
        click(upload.findViewById(R.id.btn_submit));
        assertEquals(upload.getString(R.string.road_selectroad_info), ShadowToast.getTextOfLatestToast());

        fill(upload);

        click(upload.findViewById(R.id.btn_submit));
        // ok confirms the submit; the back button belongs to the dialog shown afterwards, and the
        // test waits for the screen to finish only after pressing it.
        pressDialog(upload.getString(R.string.ok));
        pressDialog(upload.getString(R.string.string_back));
        waitFor(upload::isFinishing);
        // The first record under event/ is this report: eventCode is the code of the type handed
        // back by the type picker, and faultFile is the pile built from the km and m fields, so 2
        // and 300 give K2+300.
        JsonObject sent = server.records("event/").get(0);
        assertEquals("0101", sent.get("eventCode").getAsString());
        assertEquals("K2+300", sent.get("faultFile").getAsString());

        returnResult(list, uploadIntent, upload);
        String row = texts(row(rows(list, R.id.rv_recordlist, 1), 0));
        // Either the typed detail or the type name is accepted, and the row must carry today's
        // date in LocalDate's yyyy-MM-dd form.
        assertTrue(row, (row.contains("路面出现坑槽") || row.contains("路面坑槽")) && row.contains(java.time.LocalDate.now().toString()));
    }

    /** Fills the report form through its pickers' answers: type, road section, location, report object, pile, photo. */
    static void fill(EventUploadActivity upload) throws Exception {
        // the pickers' answers: type, road section, location, report object
        click(upload.findViewById(R.id.prl_type));
        // Each picker is opened by a real click and answered with receiveResult, which pairs the
        // intent just started with its request code and passes the given number and extras to the
        // screen's onActivityResult; the extra keys must match the ones the screen reads.
        EventTypeTree type = new EventTypeTree();
        type.setCode("0101");
        type.setName("路面坑槽");
        shadowOf(upload).receiveResult(nextScreen(upload), 1002, new Intent().putExtra("type", type).putExtra("typeStr", "路面-路面坑槽"));
        click(upload.findViewById(R.id.prl_road_select));
        PatrolRoad road = new PatrolRoad("X001-1", "城关", "南岭");
        road.setTownName("城关镇");
        shadowOf(upload).receiveResult(nextScreen(upload), 1004, new Intent().putExtra("road", road));
        click(upload.findViewById(R.id.prl_paifa));
        shadowOf(upload).receiveResult(nextScreen(upload), 1006, new Intent()
                .putExtra("latlng", "26.08,119.30").putExtra("adress", "福州市鼓楼区").putExtra("name", "五四路"));
        // The object is picked after the road because, as the first check showed, the object
        // picker refuses to open without a road section.
        click(upload.findViewById(R.id.prl_object));
        NextNodeList node = new NextNodeList();
        node.setNodeName("乡道办");
        node.setFlowKey("event_flow");
        node.setGroupId(3);
        NextAdminUserList user = new NextAdminUserList();
        user.setId(9);
        user.setDisplayName("王五");
        // The users go in as an ArrayList, so putExtra stores them as one Serializable list next
        // to the chosen node.
        shadowOf(upload).receiveResult(nextScreen(upload), 1008, new Intent()
                .putExtra("object", node).putExtra("objectNode", new ArrayList<>(Collections.singletonList(user))));
        ((EditText) upload.findViewById(R.id.et_zhuanghao_km)).setText("2");
        ((EditText) upload.findViewById(R.id.et_zhuanghao_m)).setText("300");
        ((EditText) upload.findViewById(R.id.et_detail)).setText("路面出现坑槽");
        ((PhotoUploadView) upload.findViewById(R.id.puv_img)).setData(new ArrayList<>(Collections.singletonList(photo())));

    }

    /** A small picture file, as the camera leaves one. */
    static String photo() throws Exception {
        // try-with-resources closes the stream before the path is returned, so the file holds a
        // whole 40 by 30 JPEG at quality 80 by the time a screen reads it.
        File file = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }
}
