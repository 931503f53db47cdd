package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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

        info.findViewById(R.id.btn_navi).performClick();
        Intent approveIntent = nextScreen(info);
        Activity approve = show(approveIntent);
        approve.findViewById(R.id.btn_ok).performClick(); // no result chosen
        assertEquals(approve.getString(R.string.please_select_the_review_result), ShadowToast.getTextOfLatestToast());
        approve.findViewById(R.id.check_ok).performClick();
        ((EditText) approve.findViewById(R.id.et_detail)).setText("手续齐全，同意施工");
        idle(600);
        approve.findViewById(R.id.btn_ok).performClick();
        pressDialog(R.id.btn_ok); // 确定
        pressDialog(R.id.btn_center); // 提交成功 -> back
        JsonObject approved = server.records("road/property/").get(0);
        assertEquals(2, approved.get("status").getAsInt());
        assertEquals("手续齐全，同意施工", approved.get("postscript").getAsString());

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
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals(report.getString(R.string.please_fill_in_the_name_of_the_construction_unit), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("road/property/").isEmpty());
    }
}
