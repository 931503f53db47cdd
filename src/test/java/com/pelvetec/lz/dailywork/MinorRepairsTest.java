/*
 * Exercises the monthly plan screen opened with function 7001, which is fed from one seeded value:
 * a sheet whose statisVOS projects each hold detailStatisVOS items, plus a statisInfo with the
 * month's planExplain. Tests toggle edit mode with the toolbar's more button: the first press
 * enters it, and the second saves and leaves, as the success toast says. They then check what the
 * month shows once it has been read again. Other cases cover null saved forms, a comma-decimal
 * default locale, a sheet with no projects, and the back-press prompt in edit mode.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.LintenerEdiText;
import com.pelvetec.lz.widget.form.FormDepictView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The month's minor maintenance plan (小修作业计划): its projects, saving the plan, and a project's detail. */
public class MinorRepairsTest extends DailyWorkTestBase {

    /** The month's saved form of a project or one of its items. */
    private static JsonObject form(String idName, int id) {
        // workStatisId is 5 at both levels; only the id's field name differs, detailId for items
        // and projectId for projects.
        JsonObject form = new JsonObject();
        form.addProperty("workStatisId", 5);
        form.addProperty(idName, id);
        return form;
    }

    /** The first item row of the first project, laid out. */
    private static View itemRow(Activity plan) {
        // The item rows are a RecyclerView nested in the first project row, measured and laid out
        // at 1080×1920 by hand so that it has a child to return.
        RecyclerView detailRows = rows(plan, R.id.rv_table, 1).getChildAt(0).findViewById(R.id.rv_project);
        detailRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        detailRows.layout(0, 0, 1080, 1920);
        return detailRows.getChildAt(0);
    }

    @Test
    public void monthsPlanSavedThenShownWithAProjectsDetail() {
        // One item under one project, each with its saved form, so the table has a single project
        // row holding a single item row.
        JsonObject detail = new JsonObject();
        detail.addProperty("projectDetailId", 11);
        detail.addProperty("projectDetailName", "坑槽修补");
        detail.addProperty("unit", "m²");
        detail.addProperty("timeInnerDisTotal", "12");
        detail.addProperty("timeInnerDayTotal", 2.0);
        detail.add("statisProjectDetail", form("detailId", 11));
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject project = new JsonObject();
        project.addProperty("projectId", 1);
        project.addProperty("projectName", "路面");
        project.add("detailStatisVOS", details);
        project.add("statisProject", form("projectId", 1));
        JsonArray projects = new JsonArray();
        projects.add(project);
        JsonObject sheet = new JsonObject();
        sheet.add("statisVOS", projects);
        JsonObject month = new JsonObject();
        month.addProperty("planExplain", "");
        sheet.add("statisInfo", month);
        // This one value answers the month request both when the screen opens and when the month
        // is read again after saving.
        server.seedValue("tech/status/maint/daily/statis/", sheet);

        Activity plan = openFunction(7001);
        waitFor(() -> rowText(plan, R.id.rv_table, 0, R.id.tv_name).equals("路面"));

        // in edit mode the item's plan days and the month's plan are entered, then saved
        press(plan, R.id.toolbar_more);
        ((CustomEditext) itemRow(plan).findViewById(R.id.et_plan_day)).setText("3");
        ((FormDepictView) plan.findViewById(R.id.fdv_plan)).setValue("本月修补坑槽");
        // The second press of the same toolbar button is the save.
        press(plan, R.id.toolbar_more);
        // The save's reply arrives later, so the latest toast text is polled rather than read at
        // once.
        waitFor(() -> "保存成功，已退出编辑模式".equals(ShadowToast.getTextOfLatestToast()));
        // the month read again shows what was saved
        waitFor(() -> ((CustomEditext) itemRow(plan).findViewById(R.id.et_plan_day)).getText().toString().equals("3.0"));
        assertEquals("本月修补坑槽", ((FormDepictView) plan.findViewById(R.id.fdv_plan)).getValue());

        // Clicking the item's total-distance cell opens the item's detail, titled with the project
        // and item names joined by a dash.
        itemRow(plan).findViewById(R.id.tv_total_dis).performClick();
        Activity info = show(nextScreen(plan));
        assertEquals("路面—坑槽修补", text(info, R.id.tv_project));
    }

    /** A month with no saved forms yet (its forms null): the first save keeps the plan days entered. */
    @Test
    public void firstSaveOfAMonthKeepsItsValues() {
        JsonObject detail = new JsonObject();
        detail.addProperty("projectDetailId", 11);
        detail.addProperty("projectDetailName", "坑槽修补");
        // Both the item's and the project's saved forms are JSON null, as for a month never saved;
        // the entered 4 must still come back, as 4.0.
        detail.add("statisProjectDetail", com.google.gson.JsonNull.INSTANCE);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject project = new JsonObject();
        project.addProperty("projectId", 1);
        project.addProperty("projectName", "路面");
        project.add("detailStatisVOS", details);
        project.add("statisProject", com.google.gson.JsonNull.INSTANCE);
        JsonArray projects = new JsonArray();
        projects.add(project);
        JsonObject sheet = new JsonObject();
        sheet.add("statisVOS", projects);
        // statisInfo is an empty object, so there is no planExplain either.
        sheet.add("statisInfo", new JsonObject());
        server.seedValue("tech/status/maint/daily/statis/", sheet);

        Activity plan = openFunction(7001);
        waitFor(() -> rowText(plan, R.id.rv_table, 0, R.id.tv_name).equals("路面"));
        press(plan, R.id.toolbar_more);
        ((CustomEditext) itemRow(plan).findViewById(R.id.et_plan_day)).setText("4");
        press(plan, R.id.toolbar_more);
        waitFor(() -> "保存成功，已退出编辑模式".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> ((CustomEditext) itemRow(plan).findViewById(R.id.et_plan_day)).getText().toString().equals("4.0"));
    }

    /** Where decimals are written with a comma, the plan still opens and rates the work days entered. */
    @Test
    public void planOpensAndRatesWorkDaysWhereDecimalsTakeAComma() {
        // The default locale is process-wide, so the old one is kept and restored in finally even
        // if an assertion fails.
        Locale before = Locale.getDefault();
        // GERMANY writes 37.5 as 37,5, so the dotted percentages asserted below show the screen's
        // own formatting does not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            JsonObject days = new JsonObject();
            // One time entry of 8.0 workdays: before any days are entered the rate shows 100.0%,
            // and entering 3 days gives 3 / 8 = 37.5%.
            days.addProperty("workdays", 8.0);
            JsonArray times = new JsonArray();
            times.add(days);
            JsonObject detail = new JsonObject();
            detail.addProperty("projectDetailId", 11);
            detail.addProperty("projectDetailName", "坑槽修补");
            detail.add("simpleStatisVOS", times);
            detail.add("statisProjectDetail", form("detailId", 11));
            JsonArray details = new JsonArray();
            details.add(detail);
            JsonObject project = new JsonObject();
            project.addProperty("projectId", 1);
            project.addProperty("projectName", "路面");
            project.add("detailStatisVOS", details);
            project.add("statisProject", form("projectId", 1));
            JsonArray projects = new JsonArray();
            projects.add(project);
            JsonObject sheet = new JsonObject();
            sheet.add("statisVOS", projects);
            sheet.add("statisInfo", new JsonObject());
            server.seedValue("tech/status/maint/daily/statis/", sheet);

            Activity plan = openFunction(7001);
            waitFor(() -> rowText(plan, R.id.rv_completion, 0, R.id.et_work_day).equals("100.0%"));
            press(plan, R.id.toolbar_more);
            ((LintenerEdiText) rows(plan, R.id.rv_completion, 1).getChildAt(0).findViewById(R.id.et_day)).setText("3");
            // Read straight after setText with no wait, so the rate has to be recomputed as the
            // text changes.
            assertEquals("37.5%", rowText(plan, R.id.rv_completion, 0, R.id.et_work_day));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A month the server sends without its projects still opens, with its plan's explanation. */
    @Test
    public void aMonthWithoutProjectsStillShowsItsPlan() {
        // No statisVOS at all, only statisInfo: the explanation is expected to show without a
        // project list.
        JsonObject month = new JsonObject();
        month.addProperty("planExplain", "本月修补坑槽");
        JsonObject sheet = new JsonObject();
        sheet.add("statisInfo", month);
        server.seedValue("tech/status/maint/daily/statis/", sheet);

        Activity plan = openFunction(7001);
        waitFor(() -> "本月修补坑槽".equals(((FormDepictView) plan.findViewById(R.id.fdv_plan)).getValue()));
        // With no items there is nothing to sum, so the plan total reads 0.0.
        assertEquals("0.0", text(plan, R.id.tv_plan_total));
    }

    /** The month's plan explanation typed in edit mode isn't lost to a back press without a word. */
    @Test
    public void backAfterTypingThePlansExplanationAsksFirst() {
        // An empty project list and an empty month, so the typed explanation is the only change
        // made.
        JsonObject sheet = new JsonObject();
        sheet.add("statisVOS", new JsonArray());
        sheet.add("statisInfo", new JsonObject());
        server.seedValue("tech/status/maint/daily/statis/", sheet);

        Activity plan = openFunction(7001);
        press(plan, R.id.toolbar_more);
        type(plan.findViewById(R.id.fdv_plan), R.id.et_detail, "本月修补坑槽");
        // In edit mode with typed text, back brings up a dialog; its cancel button keeps the
        // screen open and the text as typed.
        plan.onBackPressed();
        pressDialog(R.id.btn_cancel);
        assertFalse(plan.isFinishing());
        assertEquals("本月修补坑槽", ((FormDepictView) plan.findViewById(R.id.fdv_plan)).getValue());
    }
}
