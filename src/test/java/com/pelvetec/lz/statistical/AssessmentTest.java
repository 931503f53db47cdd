package com.pelvetec.lz.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.assessment.AssessmentActivity;
import com.pelvetec.lz.main.activity.assessment.AssessmentInfoActivity;
import com.pelvetec.lz.main.activity.assessment.AssessmentRankingActivity;
import com.pelvetec.lz.main.activity.assessment.AssessmentResultInfoActivity;
import com.pelvetec.lz.main.activity.assessment.AssessmentScoreActivity;
import com.pelvetec.lz.main.fragment.assessment.AssessmentResultInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Assessments (1028 scoring, 10322 results): plans split by their scoring state, scoring an
 * organisation's indexes, rankings and a result's scores.
 */
public class AssessmentTest extends StatisticalTestBase {
    private static final long DAY = 24 * 3600 * 1000L;

    /** A plan the back office set up: scoring runs from yesterday for five days. */
    static String plan(int planId, String name, int scored, int total) {
        long now = System.currentTimeMillis();
        return "{\"id\":" + planId + ",\"planId\":" + planId + ",\"planName\":\"" + name + "\",\"planType\":1,\"planTypeName\":\"县道\","
                + "\"planPeriod\":\"季度\",\"planDesc\":\"路面与边沟\",\"scoreCount\":" + scored + ",\"totalScoreCount\":" + total
                + ",\"startDate\":" + (now - 30 * DAY) + ",\"endDate\":" + (now + 30 * DAY)
                + ",\"evaStartDate\":" + (now - DAY) + ",\"evaEndDate\":" + (now + 5 * DAY) + "}";
    }

    @Test
    public void scoringAPlanSavesTheScoresAndTotalsTheOrganisation() {
        seedList("eva/data/EvaByPlanApp", plan(1, "一季度养护考核", 0, 2), plan(2, "上月考核", 1, 1));
        seedList("eva/data/EvaOrg", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇养护站\",\"totalScoreCount\":2,\"scoreCount\":0,\"noScoreCount\":2}");
        seedList("eva/data/EvaDataSelf", "{\"id\":101,\"planId\":1,\"indexId\":1,\"evaObject\":11,\"indexName\":\"路面清洁\",\"indexScore\":10}",
                "{\"id\":102,\"planId\":1,\"indexId\":2,\"evaObject\":11,\"indexName\":\"边沟畅通\",\"indexScore\":20}");
        AssessmentActivity plans = openFunction(loginAs(7, 1028), 1028);
        assertEquals(plans.getString(R.string.function_assess), text(plans, R.id.toolbar_title));
        rows(plans, R.id.rv_list, 2);

        // the "not rated" tab keeps the plan with indexes left to score
        TabLayout tabs = plans.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        RecyclerView notRated = rows(plans, R.id.rv_list, 1);
        View first = row(notRated, 0);
        assertTrue(texts(first).contains("一季度养护考核"));
        click(first);
        AssessmentInfoActivity info = show(nextScreen(plans));
        assertEquals("一季度养护考核", text(info, R.id.tv_title));
        assertEquals(info.getString(R.string.start_rating), text(info, R.id.btn_status));
        rows(info, R.id.rv_score, 1);

        // start rating opens the first organisation still to score, at its first index
        click(info.findViewById(R.id.btn_status));
        Intent scoring = nextScreen(info);
        AssessmentScoreActivity score = show(scoring);
        assertEquals("路面清洁", text(score, R.id.tv_title));
        EditText value = score.findViewById(R.id.et_score);
        value.setText("30");
        assertEquals("", value.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
        value.setText("8");
        click(score.findViewById(R.id.tv_next));
        assertEquals("边沟畅通", text(score, R.id.tv_title));
        value.setText("18");
        click(score.findViewById(R.id.tv_save));
        pressDialog(score.getString(R.string.save));
        requested("eva/data/updateBatchEvaData");
        JsonObject saved = waitFor(() -> server.records("eva/data/BatchEvaData").isEmpty() ? null : server.records("eva/data/BatchEvaData").get(0));
        JsonObject param = saved.getAsJsonArray("evaDataParams").get(0).getAsJsonObject();
        assertEquals(101, param.get("id").getAsInt());
        assertEquals(8f, param.get("scoringValue").getAsFloat(), 0.01f);
        assertEquals(18f, saved.getAsJsonArray("evaDataParams").get(1).getAsJsonObject().get("scoringValue").getAsFloat(), 0.01f);
        waitFor(() -> "2/2".equals(text(score, R.id.tv_progress)) ? true : null);

        // back on the plan, the organisation shows its new total
        score.onBackPressed();
        shadowOf(info).receiveResult(scoring, shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());
        View org = row(rows(info, R.id.rv_score, 1), 0);
        assertTrue(texts(org), texts(org).contains("沙河镇养护站|26.0" + info.getString(R.string.fen)));
    }

    @Test
    public void resultsRankTheOrganisationsAndShowTheirScores() {
        seedList("eva/plan/EvaPlan", plan(3, "年度考核", 2, 2));
        seedList("eva/index/EvaIndexLeader", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇养护站\",\"realScoreTotal\":26.5,\"indexScoreTotal\":30}",
                "{\"evaObject\":12,\"evaObjectName\":\"柳湾镇养护站\",\"realScoreTotal\":20,\"indexScoreTotal\":30}");
        seedList("eva/index/EvaIndexResult", "{\"indexName\":\"路面清洁\",\"realScore\":8.5,\"indexScore\":10}",
                "{\"indexName\":\"边沟畅通\",\"realScore\":18,\"indexScore\":20}");
        Activity results = openFunction(loginAs(7, 10322), 10322);
        assertEquals(results.getString(R.string.assessment_result), text(results, R.id.toolbar_title));
        click(row(rows(results, R.id.rv_list, 1), 0));

        AssessmentRankingActivity ranking = show(nextScreen(results));
        RecyclerView rankingList = rows(ranking, R.id.rv_list, 2);
        String top = texts(row(rankingList, 0));
        assertTrue(top, top.contains("26.5|/30") && top.contains("沙河镇养护站"));
        click(row(rankingList, 1));

        AssessmentResultInfoActivity detail = show(nextScreen(ranking));
        View scores = fragment(detail, AssessmentResultInfoFragment.class).getView();
        assertEquals("柳湾镇养护站", ((android.widget.TextView) scores.findViewById(R.id.tv_object)).getText().toString());
        assertEquals("2", ((android.widget.TextView) scores.findViewById(R.id.tv_ranking)).getText().toString());
        List<String> rowsShown = List.of(texts(row(rows(scores, R.id.rv_score, 2), 0)), texts(row(rows(scores, R.id.rv_score, 2), 1)));
        assertTrue(rowsShown.toString(), rowsShown.get(0).contains("1|路面清洁|8.5|/10.0"));
    }

    @Test
    public void aPenaltyIsAddedOnARoadSectionThenListedAndOpened() {
        seedList("district/P2V", "{\"areaid\":360000,\"pAreaid\":0,\"level\":0,\"name\":\"江西省\"}",
                "{\"areaid\":360100,\"pAreaid\":360000,\"level\":1,\"name\":\"南昌市\"}",
                "{\"areaid\":360102,\"pAreaid\":360100,\"level\":2,\"name\":\"东湖区\"}");
        seedList("eva/deduct/type/Types", "{\"id\":1,\"deductCode\":3,\"deductTypeName\":\"巡查不到位\"}");
        post("road/section/addNearestSection", "{\"code\":\"X001001\",\"rdPathCode\":\"X001\",\"rdPathName\":\"沙河线\","
                + "\"startPosition\":\"沙河\",\"endPosition\":\"柳湾\",\"startPile\":\"0.000\",\"endPile\":\"10.000\",\"townCode\":\"36010201\",\"mapAxis\":\"115.89,28.68;115.91,28.68\"}");
        seedList("eva/deduct/SectionUser", "{\"userId\":5,\"displayName\":\"李四\",\"userTypeName\":\"专管员\"}");
        Activity penalties = openFunction(loginAs(7, 10324), 10324);
        assertEquals(penalties.getString(R.string.assessment_penalties), text(penalties, R.id.toolbar_title));
        requested("eva/deduct/getDeductPage");

        click(penalties.findViewById(R.id.btn_add));
        Intent adding = nextScreen(penalties);
        Activity form = show(adding);
        // nothing chosen yet: the form asks for the type and sends nothing
        click(form.findViewById(R.id.btn_submit));
        assertEquals(form.getString(R.string.please_choose_the_type), ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.prl_type));
        click(latestPopup().getContentView().findViewById(R.id.tv_ok));
        assertEquals("巡查不到位", text(form, R.id.tv_type));
        click(form.findViewById(R.id.prl_area));
        click(latestPopup().getContentView().findViewById(R.id.tv_ok));
        assertTrue(text(form, R.id.tv_area).contains("东湖区"));

        // the place picked on the map; the nearest section and its people come from the server
        click(form.findViewById(R.id.prl_locate));
        Intent locating = nextScreen(form);
        Intent place = new Intent().putExtra("latlng", "115.9,28.68").putExtra("name", "沙河大桥")
                .putExtra("adress", "东湖区沙河路").putExtra("areaCode", "360102");
        shadowOf(form).receiveResult(locating, 1006, place);
        waitFor(() -> text(form, R.id.tv_line).equals("沙河—柳湾"));
        View person = row(rows(form, R.id.rv_user, 1), 0);
        assertTrue(texts(person).contains("李四"));
        ((android.widget.CheckBox) person.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_zhuanghao_km)).setText("3");
        ((EditText) form.findViewById(R.id.et_zhuanghao_m)).setText("200");
        ((EditText) form.findViewById(R.id.et_event_reason)).setText("路面坑槽未及时上报");
        click(form.findViewById(R.id.btn_submit));
        pressDialog(form.getString(R.string.submit));
        requested("eva/deduct/addDeductRecord");
        JsonObject kept = server.records("eva/deduct/DeductRecord").get(0);
        assertEquals("K3+200", kept.get("mileage").getAsString());
        assertEquals(3, kept.get("deductType").getAsInt());
        assertEquals(5, kept.getAsJsonArray("toUserIds").get(0).getAsInt());
        assertEquals("沙河大桥", kept.get("position").getAsString());
        pressDialog(form.getString(R.string.string_back));

        // back on the list, which reloads and shows the new penalty; its detail repeats what was sent
        shadowOf(penalties).receiveResult(adding, shadowOf(form).getResultCode(), null);
        click(row(rows(penalties, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(penalties));
        assertEquals("路面坑槽未及时上报", text(detail, R.id.tv_remark));
        assertEquals("K3+200", text(detail, R.id.tv_pile));
        assertEquals("沙河大桥", text(detail, R.id.tv_locate));
    }

    @Test
    public void evaluationResultsOfARoutePlanRankTheRoutesToo() {
        seedList("eva/plan/EvaPlan", plan(4, "农村公路评定", 2, 2).replace("\"planType\":1", "\"planType\":3"));
        seedList("eva/index/EvaIndexLeader", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇\",\"realScoreTotal\":90,\"indexScoreTotal\":100}");
        seedList("eva/index/EvaIndexResult", "{\"indexName\":\"路况\",\"realScore\":45,\"indexScore\":50}");
        Activity results = openFunction(loginAs(7, 1029), 1029);
        assertEquals(results.getString(R.string.function_evaluation_result), text(results, R.id.toolbar_title));
        click(row(rows(results, R.id.rv_list, 1), 0));

        Activity ranking = show(nextScreen(results));
        assertEquals(com.pelvetec.lz.main.activity.evaluation.AssessmentRankingActivity.class, ranking.getClass());
        click(row(rows(ranking, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(ranking));
        // a route plan adds the route evaluation tab beside the curing evaluation
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        View scores = fragment(detail, com.pelvetec.lz.main.fragment.eva.AssessmentResultInfoFragment.class).getView();
        assertTrue(texts(row(rows(scores, R.id.rv_score, 1), 0)).contains("路况|45.0|/50.0"));
        tabs.getTabAt(1).select();
        View routes = fragment(detail, com.pelvetec.lz.main.fragment.eva.AssessmentRrsultLineRankingFragment.class).getView();
        assertTrue(texts(row(rows(routes, R.id.rv_list, 1), 0)).contains("沙河镇"));
    }

    private static android.widget.PopupWindow latestPopup() {
        return waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
