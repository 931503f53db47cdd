package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;

import org.junit.Test;

/** The month's minor maintenance plan (小修作业计划): its projects and a project's detail. */
public class MinorRepairsTest extends DailyWorkTestBase {

    @Test
    public void monthsPlanShowsItsProjectsAndAProjectsDetail() {
        JsonObject detail = new JsonObject();
        detail.addProperty("projectDetailId", 11);
        detail.addProperty("projectDetailName", "坑槽修补");
        detail.addProperty("unit", "m²");
        detail.addProperty("timeInnerDisTotal", "12");
        detail.addProperty("timeInnerDayTotal", 2.0);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject project = new JsonObject();
        project.addProperty("projectId", 1);
        project.addProperty("projectName", "路面");
        project.add("detailStatisVOS", details);
        JsonArray projects = new JsonArray();
        projects.add(project);
        JsonObject sheet = new JsonObject();
        sheet.add("statisVOS", projects);
        sheet.add("statisInfo", new JsonObject());
        server.seedValue("tech/status/maint/daily/statis/", sheet);

        Activity plan = openFunction(7001);
        waitFor(() -> rowText(plan, R.id.rv_table, 0, R.id.tv_name).equals("路面"));
        RecyclerView detailRows = rows(plan, R.id.rv_table, 1).getChildAt(0).findViewById(R.id.rv_project);
        detailRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        detailRows.layout(0, 0, 1080, 1920);
        detailRows.getChildAt(0).findViewById(R.id.tv_total_dis).performClick();
        Activity info = show(nextScreen(plan));
        assertEquals("路面—坑槽修补", text(info, R.id.tv_project));
    }
}
