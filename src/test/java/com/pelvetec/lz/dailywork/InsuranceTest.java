/*
 * Exercises the insurance claim screens behind function 1008 against the test server. One test
 * lists and opens a seeded claim and shows that a new claim can't be submitted without a location.
 * Another pages through fifteen claims, with the server down for the second page, and checks that
 * the next pull-up brings the rest. A third answers every picker of the upload form directly,
 * submits, and checks the stored record and the list's reload. pullUpAtTheEnd and pickMedia drive
 * the refresh layout and the media picker for them.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveInfoActivity;
import com.pelvetec.lz.main.activity.insurance.payee.PayeeSelectActivity;
import com.pelvetec.lz.main.activity.insurance.village.VillageSelectActivity;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.insurance.payee.PayeeInfo;
import com.pelvetec.lz.model.insurance.village.VillageInfo;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Insurance claims (保险): the records of claims reported, and a new claim's required location. */
public class InsuranceTest extends DailyWorkTestBase {

    @Test
    public void reportedClaimIsListedAndOpenedAndANewOneNeedsTheLocation() {
        JsonObject claim = new JsonObject();
        claim.addProperty("eventName", "车辆损坏路产");
        claim.addProperty("rdPathName", "东环线");
        claim.addProperty("rdSectionTown", "禄口街道");
        // The claim's pile goes in perstion and is what the list shows in its address column.
        claim.addProperty("perstion", "K1+200");
        claim.addProperty("eventState", 1);
        claim.addProperty("eventLevel", 2);
        claim.addProperty("createTime", System.currentTimeMillis());
        server.seedList("event/", claim);
        Activity records = openFunction(1008);
        waitFor(() -> rowText(records, R.id.rv_recordlist, 0, R.id.tv_type).equals("车辆损坏路产"));
        assertEquals("K1+200", rowText(records, R.id.rv_recordlist, 0, R.id.tv_adress));
        InsuranceApproveInfoActivity info = openRow(records, R.id.rv_recordlist, 0, 0);
        waitFor(() -> text(info, R.id.tv_type_value).equals("车辆损坏路产"));
        info.finish();

        Intent started = pressAndNext(records, R.id.btn_add);
        Activity upload = show(started);
        // With nothing chosen, the submit stops at the location check.
        press(upload, R.id.btn_submit);
        waitToast(upload.getString(R.string.please_select_current_location));
    }

    @Test
    public void aPageOfClaimsThatFailedToLoadComesWithTheNextPull() throws Exception {
        // Fifteen claims make a full first page of ten and a second page of five, so a lost second
        // page shows as the count staying at 10.
        for (int i = 0; i < 15; i++) {
            JsonObject claim = new JsonObject();
            claim.addProperty("eventName", "车辆损坏路产");
            claim.addProperty("perstion", "K" + i);
            claim.addProperty("createTime", System.currentTimeMillis());
            server.seedList("event/", claim);
        }
        Activity records = openFunction(1008);
        rows(records, R.id.rv_recordlist, 10);
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = URI.create(server.url()).getPort();
        server.stop(); // the network drops while the next page is asked for
        // This pull-up's request fails; the helper still returns, because the layout goes back to
        // idle either way.
        pullUpAtTheEnd(records);
        server.start(port);
        pullUpAtTheEnd(records);
        // The retry loads the five claims that failed before, bringing the list to 15 rows.
        rows(records, R.id.rv_recordlist, 15);
    }

    /** Scrolls the claims to their end and pulls up for more, then waits for the answer. */
    private static void pullUpAtTheEnd(Activity records) {
        // The large scroll puts the list at its last row, so the drag below pulls up for more
        // instead of scrolling.
        rows(records, R.id.rv_recordlist, 10).scrollBy(0, 100000);
        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at y 1500, then MOVE and UP at y 500: a 1000-pixel upward drag at x 500, all
            // stamped with time 0.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500, action == MotionEvent.ACTION_DOWN ? 1500 : 500, 0));
        }
        // None is the layout's idle state, reached when the load ends, whether it succeeded or
        // failed.
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void anUploadIsKeptAndTheListReloadsOnReturn() throws Exception {
        JsonObject section = new JsonObject();
        section.addProperty("code", "X101");
        section.addProperty("rdPathCode", "X101");
        section.addProperty("startPosition", "东山");
        section.addProperty("endPosition", "禄口");
        section.addProperty("townName", "禄口街道");
        section.addProperty("mapAxis", "118.90,31.95;118.90,31.96"); // some kilometres off: no pile from the location
        server.seedValue("road/section/NearestSection", section);
        Activity records = showKept(clickFunction(loginWithMenu(1008), 1008));
        // The empty view appears once the first load comes back with no claims, so the list has
        // settled before the add.
        waitFor(() -> records.findViewById(R.id.tv_empty) != null);
        Intent started = pressAndNext(records, R.id.btn_add);
        Activity upload = show(started);

        // the pickers' answers: location, event type, handler, village, payee, pictures and video
        shadowOf(upload).receiveResult(pressAndNext(upload, R.id.prl_paifa), 1006, new Intent()
                .putExtra("latlng", "31.95,118.84").putExtra("adress", "江宁区禄口街道").putExtra("name", "禄口路口"));
        // The location answer came back under request code 1006 with latlng, adress and name
        // extras; the road name showing 禄口 means the form took it.
        waitFor(() -> text(upload, R.id.tv_road_name).contains("禄口"));
        EventTypeTree type = new EventTypeTree();
        type.setCode("0901");
        type.setName("车辆损坏路产");
        // The event type answer carries an EventTypeTree plus its display path.
        shadowOf(upload).receiveResult(pressAndNext(upload, R.id.prl_type), 1002, new Intent().putExtra("type", type).putExtra("typeStr", "路产-车辆损坏路产"));
        NextNodeList node = new NextNodeList();
        node.setNodeName("乡道办");
        node.setFlowKey("insurance_flow");
        node.setGroupId(3);
        NextAdminUserList user = new NextAdminUserList();
        user.setId(9);
        user.setDisplayName("王五");
        shadowOf(upload).receiveResult(pressAndNext(upload, R.id.prl_object), 1008, new Intent()
                .putExtra("object", node).putExtra("objectNode", new ArrayList<>(Collections.singletonList(user))));
        shadowOf(upload).receiveResult(pressAndNext(upload, R.id.cl_village_add), VillageSelectActivity.villageAddResultCode, new Intent()
                .putExtra("village", new VillageInfo("禄口村", "禄口社区", "孙八", "13900000000")));
        shadowOf(upload).receiveResult(pressAndNext(upload, R.id.cl_payee_add), PayeeSelectActivity.payeeAddResultCode, new Intent()
                .putExtra("payeeInfo", new PayeeInfo("1", "周九", "13700000000", "320121199001011234", "6222000000000000", "江宁支行")));
        // A real 40×30 JPEG is written so the photo list is handed a decodable image file.
        File photo = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        pickMedia(upload, R.id.rv_sitephotos, photo.getPath(), "image/jpeg");
        File video = File.createTempFile("site", ".mp4");
        // The video answer below passes only the path and type, so a tiny file is enough here.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        pickMedia(upload, R.id.rv_video, video.getPath(), "video/mp4");
        // With no pile from the location, the pile K1+200 is typed by hand.
        type(upload, R.id.et_zhuanghao_km, "1");
        type(upload, R.id.et_zhuanghao_m, "200");
        type(upload, R.id.et_event_reason, "货车撞坏护栏");
        type(upload, R.id.et_organizationCode, "91320115MA1XXXXX0X");

        press(upload, R.id.btn_submit);
        confirm();
        pressDialog(R.id.btn_center);
        // Counts the event requests so far, so the wait below can tell a fresh list request from
        // the earlier ones.
        int asked = Collections.frequency(server.requests(), "event");
        returnResult(upload, records, started);
        // The test server kept the upload, and its first stored record carries the chosen event
        // type's name.
        assertEquals("车辆损坏路产", server.records("event/").get(0).get("eventName").getAsString());
        // back on the list, it asks the server for its records again and shows the new claim
        waitFor(() -> Collections.frequency(server.requests(), "event") > asked);
        waitFor(() -> rowText(records, R.id.rv_recordlist, 0, R.id.tv_type).equals("车辆损坏路产"));
        leaveScreens();
    }

    /** Taps a media list's add cell and takes what the picker answers: one file of the type. */
    private static void pickMedia(Activity upload, int listId, String path, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setMimeType(mimeType);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the picker opens at most once in 600 ms
        // The media list holds only its add cell, so child 0 is the cell that opens the picker.
        rows(upload, listId, 1).getChildAt(0).performClick();
        // RESULT_OK with a one-item extra_result_media list is the answer the upload screen reads
        // as the picked file.
        shadowOf(upload).receiveResult(nextScreen(upload), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
    }
}
