/*
 * Covers road property work reports (10411) as three users. A road chief approves a seeded work, a
 * worker is stopped by an empty form, and a worker files a full report. The locate screen and the
 * file and picture pickers are never run. The test answers each of them with receiveResult on the
 * intent the report screen started, and uses temporary files so the answers point at real content.
 * Each test checks the stub server's records under road/property/. Where a screen returns, the
 * list or detail reloads and shows the change.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvetec.lz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.StubServer;

/** 路政执法 (10411): a road property work report in the list, its detail, and its approval by the county road chief. */
public class RoadPETest extends PatrolTestBase {

    @Test
    public void countyRoadChiefApprovesAReportedWork() {
        server.addAccount(new StubServer.Account("lizong", "road456", 7, "Li Zong")); // 总路长
        JsonObject work = new JsonObject();
        work.addProperty("organizationName", "福田建设公司");
        work.addProperty("jobLocation", "福田村口");
        work.addProperty("mapAxis", "119.3,26.3");
        work.addProperty("townName", "鼓楼区");
        work.addProperty("villName", "福田村");
        work.addProperty("workload", "开挖50米");
        // approvalStatus 1 with 待审批 marks the work as pending. Because of that, the detail's
        // bottom button reads approval_processing instead of navigation.
        work.addProperty("approvalStatus", 1);
        work.addProperty("approvalStatusStr", "待审批");
        work.add("pictureList", new JsonArray());
        work.add("accessoryList", new JsonArray());
        server.seedList("road/property/", work); // reported by a road worker

        Activity works = show(openFunction(10411, "lizong", "road456"));
        View row = firstRow(works, R.id.rv_list);
        assertEquals("福田建设公司", text(row, R.id.tv_unit_name));
        row.performClick();
        Activity info = show(nextScreen(works));
        assertEquals("开挖50米", text(info, R.id.tv_workload));
        assertEquals(info.getString(R.string.approval_processing), text(info, R.id.btn_navi));

        // While the work is pending, the bottom button opens the approval screen.
        info.findViewById(R.id.btn_navi).performClick();
        Intent approveIntent = nextScreen(info);
        Activity approve = show(approveIntent);
        // Pressing ok before a result is chosen only toasts. check_ok then picks the result.
        approve.findViewById(R.id.btn_ok).performClick(); // no result chosen
        assertEquals(approve.getString(R.string.please_select_the_review_result), ShadowToast.getTextOfLatestToast());
        approve.findViewById(R.id.check_ok).performClick();
        ((EditText) approve.findViewById(R.id.et_detail)).setText("手续齐全，同意施工");
        idle(600);
        approve.findViewById(R.id.btn_ok).performClick();
        pressDialog(R.id.btn_ok); // 确定
        pressDialog(R.id.btn_center); // 提交成功 -> back
        JsonObject approved = server.records("road/property/").get(0);
        // The approval is stored as status 2, with the detail text saved as postscript.
        assertEquals(2, approved.get("status").getAsInt());
        assertEquals("手续齐全，同意施工", approved.get("postscript").getAsString());

        // Returning the approval result reloads the detail. It then shows 已审批, and the same button
        // switches to navigation.
        returnResult(info, approveIntent, approve);
        assertEquals("已审批", text(info, R.id.tv_approve));
        assertEquals(info.getString(R.string.navigation), text(info, R.id.btn_navi));
    }

    @Test
    public void roadWorkerMustNameTheConstructionUnit() {
        allowLocation();
        Activity works = show(openFunction(10411));
        works.findViewById(R.id.btn_add).performClick();
        Activity report = show(nextScreen(works));
        // Submitting an empty form stops at the construction unit and stores nothing.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals(report.getString(R.string.please_fill_in_the_name_of_the_construction_unit), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("road/property/").isEmpty());
    }

    @Test
    public void roadWorkerReportsAWorkAndSeesItListed() throws IOException {
        // The account is scoped to area 4301 at level 2. The seeded county carries the same id
        // with pAreaid 0, and pressing ok in the area popup turns it into townCode 4301.
        server.addAccount(new StubServer.Account("wangqiang", "road789", 1, "王强").inArea(4301, "示范县", 2));
        JsonObject county = new JsonObject();
        county.addProperty("areaid", 4301);
        county.addProperty("pAreaid", 0);
        county.addProperty("level", 2);
        county.addProperty("name", "示范县");
        server.seedList("district/P2V", county);
        Activity works = show(openFunction(10411, "wangqiang", "road789"));
        works.findViewById(R.id.btn_add).performClick();
        Intent reportIntent = nextScreen(works);
        Activity report = show(reportIntent);

        ((EditText) report.findViewById(R.id.et_unit)).setText("城南路桥公司");
        report.findViewById(R.id.prl_locate).performClick(); // the map's locate screen answers with the point picked
        // Answers the locate screen with request code 1006 and the extras latlng, name and adress,
        // spelled as the screen reads them.
        shadowOf(report).receiveResult(nextScreen(report), 1006, new Intent().putExtra("latlng", "119.3,26.3")
                .putExtra("name", "城南村口").putExtra("adress", "示范县城南村"));
        idle(600);
        report.findViewById(R.id.prl_area).performClick();
        // The area popup opens later, so the lambda returns it only once it is showing.
        PopupWindow areas = waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        areas.getContentView().findViewById(R.id.tv_ok).performClick();
        ((EditText) report.findViewById(R.id.et_workload)).setText("埋设管线120米");
        report.findViewById(R.id.tv_file_add).performClick(); // the phone's file picker answers with the permit
        Intent pick = shadowOf(report).getNextStartedActivity();
        // The attachment button starts the system document picker. Its answer is a file URI to a
        // temporary PDF written just below.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File permit = File.createTempFile("permit", ".pdf");
        try (FileOutputStream out = new FileOutputStream(permit)) {
            out.write("施工许可".getBytes("UTF-8"));
        }
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(permit)));
        // Clicking the first photo cell starts the picture picker. Its answer is a LocalMedia list
        // under extra_result_media, pointing to a small JPEG on disk.
        row((RecyclerView) report.findViewById(R.id.rv_sitephotos), 0).performClick(); // the picture picker answers
        File site = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(site)) {
            // A 40×30 bitmap compressed at quality 80 is enough to give the picker answer a real
            // image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia photo = new LocalMedia();
        photo.setPath(site.getPath());
        photo.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(report).receiveResult(nextScreen(report), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));

        report.findViewById(R.id.btn_submit).performClick();
        pressDialog(R.id.btn_ok); // 提交
        pressDialog(R.id.btn_center); // 提交成功 -> back
        JsonObject saved = server.records("road/property/").get(0);
        assertEquals("埋设管线120米", saved.get("workload").getAsString());
        assertEquals(4301, saved.get("townCode").getAsInt());
        // One photo and one attachment were supplied, so each list must hold exactly one entry.
        assertEquals(1, saved.getAsJsonArray("pictureList").size());
        assertEquals(1, saved.getAsJsonArray("accessoryList").size());

        // Returning the report result reloads the list, and the new unit shows in the first row.
        returnResult(works, reportIntent, report);
        assertEquals("城南路桥公司", text(firstRow(works, R.id.rv_list), R.id.tv_unit_name));
    }
}
