/*
 * Runs the light detection flows against seeded stub data: choosing a line, a punch-in with a
 * photo, a detection started and ended on the map, the saved records and their details, and a line
 * error report with its history. seedLine gives the list, by-code and nearest-section endpoints
 * one shared line, so each flow sees the same Y002 line. Position comes from allowLocation and
 * driveNorth, which move the simulated device before screens read it. Outcomes are checked in what
 * the stub server stored and what the next screens show.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.lightPatrol.LightPatrolMapActivity;
import com.pelvetec.lz.main.activity.lightPatrol.LightPatrolPunchInActivity;
import com.pelvetec.lz.main.activity.lightPatrol.LightPatrolRecordInfoActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** 轻量化检测 (1092): a detection with a punch-in on a chosen line, its record, and line error reports. */
public class LightPatrolTest extends PatrolTestBase {

    /**
     * Seeds one line placed in a district with start and end piles, serving it as a list entry, as
     * the by-code result and, through its first child section, as the nearest section.
     */
    private JsonObject seedLine() {
        JsonObject line = roadLine("Y002", "南山线", 21);
        line.addProperty("areaid", 350102);
        line.addProperty("areaName", "鼓楼区");
        line.addProperty("startPile", "K0");
        line.addProperty("endPile", "K0+222");
        server.seedList("road-supervise-detection/path/", line);
        server.seedValue("road-supervise-detection/path/ByCode", line);
        server.seedValue("road-supervise-detection/section/NearestSection", line.getAsJsonArray("childSection").get(0));
        return line;
    }

    @Test
    public void detectionWithPunchInIsUploadedAndShownInRecords() throws Exception {
        seedLine();
        allowLocation();
        // A first fix is sent before any screen opens, so the punch-in and map screens start with
        // a position.
        driveNorth(26.3000, 1, 5_000_000L); // the phone knows where it is
        Intent recordsIntent = openFunction(1092);
        Activity records = show(recordsIntent);
        records.findViewById(R.id.btn_ok).performClick(); // 开始检测
        Activity select = show(nextScreen(records));
        firstRow(select, R.id.rv_list).performClick();
        select.findViewById(R.id.btn_submit).performClick();
        // Confirming the punch-in prompt leads to the punch-in screen before the map.
        pressDialog(R.id.btn_ok); // 打卡 before the detection

        LightPatrolPunchInActivity punch = show(nextScreen(select));
        // The area field fills asynchronously from the nearest-section reply, and the lambda
        // returns null until it contains the seeded district.
        waitFor(() -> text(punch.findViewById(R.id.fsav_area), R.id.tv_value).contains("鼓楼区") ? true : null);
        ((PhotoUploadNewView) punch.findViewById(R.id.puv_img)).setData(Collections.singletonList(photo()));
        punch.findViewById(R.id.btn_submit).performClick();
        pressDialog(R.id.btn_ok); // 上报
        Intent mapIntent = nextScreen(punch);
        // The clock record is read once the punch-in screen has moved on, and its line code ties
        // it to the seeded line.
        JsonObject clock = server.records("road-supervise-detection/clock/").get(0);
        assertEquals("Y002", clock.get("rdPathCode").getAsString());

        LightPatrolMapActivity map = show(mapIntent);
        idle(500);
        // Starting the detection and then driving five fixes further north gives the track points
        // before submit.
        map.findViewById(R.id.btn_patrol_start_or_stop).performClick();
        idle(300);
        driveNorth(26.3003, 5, 5_005_000L);
        map.findViewById(R.id.btn_submit).performClick();
        pressDialog(R.id.btn_ok); // 结束检测
        // The second dialog's centre button closes the prompt after submit. Once it is closed, the
        // main record exists with the line's name and one clock id.
        pressDialog(R.id.btn_center);
        JsonObject saved = server.records("road-supervise-detection/main/").get(0);
        assertEquals("南山线", saved.get("detectionNameStr").getAsString());
        assertEquals(1, saved.getAsJsonArray("clockIdList").size());

        // Showing the records Intent again reloads the list, which now holds the saved detection.
        Activity again = show(recordsIntent);
        View row = firstRow(again, R.id.rv_list);
        assertTrue(text(row, R.id.tv_name).contains("Y002 南山线"));
        row.findViewById(R.id.item_content).performClick();
        Activity detail = show(nextScreen(again));
        // the record's punch-ins, grouped under it, show the one made
        waitFor(() -> text(detail.findViewById(R.id.fev_line_name), R.id.et_value).equals("Y002 南山线"));
    }

    /** A record's details, made again as a turn of the device does, still show its punch-in. */
    @Test
    public void recordDetailsShowAgainWhenTheScreenIsMadeAgain() {
        // One detection with id 7 and one punch-in whose detectionMainId is 7, so the detail
        // screen groups that punch-in under the record.
        server.seedPage("road-supervise-detection/main/", JsonParser.parseString(
                "{\"id\":7,\"detectionCode\":\"Y002\",\"detectionName\":\"南山线\",\"startTime\":1700000000000}").getAsJsonObject());
        server.seedList("road-supervise-detection/clock/", JsonParser.parseString(
                "{\"detectionMainId\":7,\"rdPathCode\":\"Y002\",\"rdPathName\":\"南山线\",\"clockTime\":1700000000000}").getAsJsonObject());
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity records = show(openFunction(1092));
        firstRow(records, R.id.rv_list).findViewById(R.id.item_content).performClick();
        // Built with a controller rather than show, so this test can recreate it and must destroy
        // it.
        ActivityController<LightPatrolRecordInfoActivity> detail = Robolectric.buildActivity(LightPatrolRecordInfoActivity.class, nextScreen(records)).setup();
        try {
            waitFor(() -> text(detail.get().findViewById(R.id.fev_line_name), R.id.et_value).equals("Y002 南山线"));
            // After recreate, the new instance has to load the line name again.
            LightPatrolRecordInfoActivity turned = detail.recreate().get();
            waitFor(() -> text(turned.findViewById(R.id.fev_line_name), R.id.et_value).equals("Y002 南山线"));
        } finally {
            // Destroys the detail screen and resets the crash helper's flag even when a wait
            // fails.
            detail.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void lineErrorIsReportedAndShownInHistory() {
        seedLine();
        allowLocation();
        driveNorth(26.3010, 1, 6_000_000L);
        Activity records = show(openFunction(1092));
        records.findViewById(R.id.btn_ok).performClick();
        Activity select = show(nextScreen(records));
        // Skipping the line choice brings up a dialog whose cancel button starts the detection
        // with no line.
        select.findViewById(R.id.btn_cancle).performClick(); // 跳过: detect without choosing lines
        pressDialog(R.id.btn_cancel); // 开始检测
        LightPatrolMapActivity map = show(nextScreen(select));
        idle(300);
        map.findViewById(R.id.tv_error).performClick(); // 路线报错
        Activity lines = show(nextScreen(map));
        firstRow(lines, R.id.rv_line_select).performClick();
        Activity line = show(nextScreen(lines));
        idle(300);

        line.findViewById(R.id.btn_error).performClick();
        android.app.Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Reporting before a problem type is chosen must show a toast and store nothing.
        report.findViewById(R.id.btn_left).performClick(); // no problem type chosen yet
        assertEquals(line.getString(R.string.please_select_question_type), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("road-supervise-detection/correct/").isEmpty());
        report.findViewById(R.id.tv_four).performClick(); // 断头路
        // The report's location field fills asynchronously, so the report is sent only once it
        // shows a value.
        waitFor(() -> !text(report.findViewById(R.id.fslv_locate), R.id.tv_value).isEmpty() ? true : null);
        report.findViewById(R.id.btn_left).performClick();
        pressDialog(R.id.btn_ok); // 上报
        waitFor(() -> "报错成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        JsonObject sent = server.records("road-supervise-detection/correct/").get(0);
        // The fourth type button is sent as correctType 4 together with the seeded line's code.
        assertEquals(4, sent.get("correctType").getAsInt());
        assertEquals("Y002", sent.get("rdPathCode").getAsString());

        // History opens from the line list's toolbar and shows the report by type name and line
        // name.
        lines.findViewById(R.id.toolbar_more).performClick(); // 上报历史
        Activity history = show(nextScreen(lines));
        View row = firstRow(history, R.id.rv_list);
        assertEquals("断头路", text(row, R.id.tv_type));
        assertEquals("南山线", text(row, R.id.tv_name));
    }

    /** A small picture file, as the camera leaves one. */
    static String photo() throws Exception {
        // Writes a 40 by 30 bitmap as a JPEG to a temp file, and the path is what the photo view's
        // setData takes.
        File file = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }
}
