/*
 * Drives the assessment and evaluation screens end to end under Robolectric against a fake back
 * end. Each test seeds JSON records under a server path, logs in with a function code and opens
 * that function. It then walks the screens by clicking rows and buttons, and checks both the text
 * shown and the JSON the app sent. Screens are reached through nextScreen and show, and a screen's
 * result is handed back explicitly with shadowOf(...).receiveResult. The plan helper builds the
 * plan record most tests share, and saved data is read back through server.records, keyed by the
 * record type the app posted.
 */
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
 * Assessments (1028 scoring, 10322 results, 10323 personal, 10324 penalties) and evaluations (10502,
 * 1029 results): plans split by their scoring state, scoring an organisation's indexes with its
 * penalties, a route plan's routes, rankings and a result's scores.
 */
public class AssessmentTest extends StatisticalTestBase {
    /**
     * Milliseconds in a day. The 1000L makes the product a long, so multiples such as 30 * DAY in
     * plan cannot overflow int: 30 * 86,400,000 is 2,592,000,000, past the int maximum of about
     * 2.147 billion.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** A plan the back office set up: scoring runs from yesterday for five days. */
    static String plan(int planId, String name, int scored, int total) {
        // Dates are taken from the clock at each call, so the plan period (30 days either side)
        // and the scoring window (from one day back to five days ahead) both contain the moment
        // the test runs.
        long now = System.currentTimeMillis();
        // scoreCount against totalScoreCount sets how far the plan has been scored: plan(1, ...,
        // 0, 2) has two indexes with none done, and plan(2, ..., 1, 1) is complete. The route-plan
        // tests swap planType 1 for 3 with a string replace, so the substring "planType":1 must
        // stay exactly as written here.
        return "{\"id\":" + planId + ",\"planId\":" + planId + ",\"planName\":\"" + name + "\",\"planType\":1,\"planTypeName\":\"县道\","
                + "\"planPeriod\":\"季度\",\"planDesc\":\"路面与边沟\",\"scoreCount\":" + scored + ",\"totalScoreCount\":" + total
                + ",\"startDate\":" + (now - 30 * DAY) + ",\"endDate\":" + (now + 30 * DAY)
                + ",\"evaStartDate\":" + (now - DAY) + ",\"evaEndDate\":" + (now + 5 * DAY) + "}";
    }

    /**
     * Walks a plan from the list through rating both indexes, the batch save and the organisation
     * total shown on return.
     */
    @Test
    public void scoringAPlanSavesTheScoresAndTotalsTheOrganisation() {
        // Two plans: the first has both indexes unscored and the second is complete, so the full
        // list holds two rows and the not-rated tab one.
        seedList("eva/data/EvaByPlanApp", plan(1, "一季度养护考核", 0, 2), plan(2, "上月考核", 1, 1));
        // One organisation, evaObject 11, with two indexes still to score. The index records below
        // carry the same evaObject and planId 1, so they belong to it.
        seedList("eva/data/EvaOrg", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇养护站\",\"totalScoreCount\":2,\"scoreCount\":0,\"noScoreCount\":2}");
        // Each indexScore is that index's maximum, 10 and 20. The ids 101 and 102 are what the
        // batch save must carry back.
        seedList("eva/data/EvaDataSelf", "{\"id\":101,\"planId\":1,\"indexId\":1,\"evaObject\":11,\"indexName\":\"路面清洁\",\"indexScore\":10}",
                "{\"id\":102,\"planId\":1,\"indexId\":2,\"evaObject\":11,\"indexName\":\"边沟畅通\",\"indexScore\":20}");
        // loginAs(7, 1028) gives user 7 the scoring function and openFunction opens it. The title
        // check confirms the assessment screen, not another function's.
        AssessmentActivity plans = openFunction(loginAs(7, 1028), 1028);
        assertEquals(plans.getString(R.string.function_assess), text(plans, R.id.toolbar_title));
        rows(plans, R.id.rv_list, 2);

        // the "not rated" tab keeps the plan with indexes left to score
        TabLayout tabs = plans.findViewById(R.id.tablayout);
        // Tab index 1 is the not-rated tab. Selecting it cuts the list to the plan whose
        // scoreCount is below its totalScoreCount.
        tabs.getTabAt(1).select();
        RecyclerView notRated = rows(plans, R.id.rv_list, 1);
        View first = row(notRated, 0);
        assertTrue(texts(first).contains("一季度养护考核"));
        click(first);
        // Clicking the row opens the plan's info screen, which lists one organisation row.
        AssessmentInfoActivity info = show(nextScreen(plans));
        assertEquals("一季度养护考核", text(info, R.id.tv_title));
        // A plan with nothing scored yet offers start rating on its status button.
        assertEquals(info.getString(R.string.start_rating), text(info, R.id.btn_status));
        rows(info, R.id.rv_score, 1);

        // start rating opens the first organisation still to score, at its first index
        click(info.findViewById(R.id.btn_status));
        // The Intent is kept so the score screen's result can be fed back to the info screen at
        // the end.
        Intent scoring = nextScreen(info);
        AssessmentScoreActivity score = show(scoring);
        assertEquals("路面清洁", text(score, R.id.tv_title));
        EditText value = score.findViewById(R.id.et_score);
        // 30 exceeds the first index's maximum of 10, so the field is cleared and the toast names
        // the limit. This is checked before any valid value is entered.
        value.setText("30");
        assertEquals("", value.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
        // 8 lies within 0 to 10. Moving next keeps it unsent and shows the second index.
        value.setText("8");
        click(score.findViewById(R.id.tv_next));
        assertEquals("边沟畅通", text(score, R.id.tv_title));
        value.setText("18");
        // Save asks for confirmation in a dialog before the batch request goes out.
        click(score.findViewById(R.id.tv_save));
        pressDialog(score.getString(R.string.save));
        requested("eva/data/updateBatchEvaData");
        // The save runs asynchronously, so waitFor polls, getting null until the server has stored
        // a batch record. The batch holds one param per index, in the order scored.
        JsonObject saved = waitFor(() -> server.records("eva/data/BatchEvaData").isEmpty() ? null : server.records("eva/data/BatchEvaData").get(0));
        JsonObject param = saved.getAsJsonArray("evaDataParams").get(0).getAsJsonObject();
        // Each param carries the index record's id (101), not its indexId, together with the
        // entered value.
        assertEquals(101, param.get("id").getAsInt());
        assertEquals(8f, param.get("scoringValue").getAsFloat(), 0.01f);
        assertEquals(18f, saved.getAsJsonArray("evaDataParams").get(1).getAsJsonObject().get("scoringValue").getAsFloat(), 0.01f);
        pressDialog(score.getString(R.string.ok)); // the save's reply shows 提交成功 (unsent edits count in the progress too)
        // Progress counts both indexes as scored: 2 of 2.
        assertEquals("2/2", text(score, R.id.tv_progress));

        // back on the plan, the organisation shows its new total
        score.onBackPressed();
        // The score screen's result code and intent are handed to the info screen through the kept
        // Intent, and the info screen then refreshes the organisation row.
        shadowOf(info).receiveResult(scoring, shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());
        View org = row(rows(info, R.id.rv_score, 1), 0);
        // The total is the sum of the entered scores, 8 + 18 = 26.0, printed with one decimal and
        // followed by the points unit string. The row's fields are matched joined by |.
        assertTrue(texts(org), texts(org).contains("沙河镇养护站|26.0" + info.getString(R.string.fen)));
    }

    /**
     * A score of zero must be sent and counted like any other value.
     */
    @Test
    public void aZeroScoreIsSavedLikeAnyOther() {
        // Only the unscored plan is seeded, so the default list holds one row and no tab switch is
        // needed.
        seedList("eva/data/EvaByPlanApp", plan(1, "一季度养护考核", 0, 2));
        seedList("eva/data/EvaOrg", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇养护站\",\"totalScoreCount\":2,\"scoreCount\":0,\"noScoreCount\":2}");
        seedList("eva/data/EvaDataSelf", "{\"id\":101,\"planId\":1,\"indexId\":1,\"evaObject\":11,\"indexName\":\"路面清洁\",\"indexScore\":10}",
                "{\"id\":102,\"planId\":1,\"indexId\":2,\"evaObject\":11,\"indexName\":\"边沟畅通\",\"indexScore\":20}");
        AssessmentActivity plans = openFunction(loginAs(7, 1028), 1028);
        click(row(rows(plans, R.id.rv_list, 1), 0));
        AssessmentInfoActivity info = show(nextScreen(plans));
        click(info.findViewById(R.id.btn_status));
        AssessmentScoreActivity score = show(nextScreen(info));

        // the first index earns nothing, the second 18
        EditText value = score.findViewById(R.id.et_score);
        // 0 is the lower edge of the allowed range, and it must be kept as a real score rather
        // than treated as blank.
        value.setText("0");
        click(score.findViewById(R.id.tv_next));
        assertEquals("边沟畅通", text(score, R.id.tv_title));
        value.setText("18");
        click(score.findViewById(R.id.tv_save));
        pressDialog(score.getString(R.string.save));
        JsonObject saved = waitFor(() -> server.records("eva/data/BatchEvaData").isEmpty() ? null : server.records("eva/data/BatchEvaData").get(0));
        // Both indexes are in the batch, so the zero entry was not dropped.
        assertEquals(2, saved.getAsJsonArray("evaDataParams").size());
        JsonObject zero = saved.getAsJsonArray("evaDataParams").get(0).getAsJsonObject();
        assertEquals(101, zero.get("id").getAsInt());
        assertEquals(0f, zero.get("scoringValue").getAsFloat(), 0.01f);
        pressDialog(score.getString(R.string.ok));
        // The zero-scored index still counts toward progress.
        assertEquals("2/2", text(score, R.id.tv_progress));
    }

    /**
     * Follows results from a plan to the ranking of its organisations and then to one
     * organisation's index scores.
     */
    @Test
    public void resultsRankTheOrganisationsAndShowTheirScores() {
        // Results (10322) read plans from eva/plan/EvaPlan rather than from the scoring list, and
        // this plan is fully scored.
        seedList("eva/plan/EvaPlan", plan(3, "年度考核", 2, 2));
        // Leader records hold each organisation's realScoreTotal against its indexScoreTotal. They
        // are seeded highest first, and the ranking lists them in that order.
        seedList("eva/index/EvaIndexLeader", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇养护站\",\"realScoreTotal\":26.5,\"indexScoreTotal\":30}",
                "{\"evaObject\":12,\"evaObjectName\":\"柳湾镇养护站\",\"realScoreTotal\":20,\"indexScoreTotal\":30}");
        // Index results: 8.5 of 10 and 18 of 20.
        seedList("eva/index/EvaIndexResult", "{\"indexName\":\"路面清洁\",\"realScore\":8.5,\"indexScore\":10}",
                "{\"indexName\":\"边沟畅通\",\"realScore\":18,\"indexScore\":20}");
        Activity results = openFunction(loginAs(7, 10322), 10322);
        assertEquals(results.getString(R.string.assessment_result), text(results, R.id.toolbar_title));
        click(row(rows(results, R.id.rv_list, 1), 0));

        AssessmentRankingActivity ranking = show(nextScreen(results));
        RecyclerView rankingList = rows(ranking, R.id.rv_list, 2);
        String top = texts(row(rankingList, 0));
        // The top row shows 26.5 against /30 and the leading organisation's name.
        assertTrue(top, top.contains("26.5|/30") && top.contains("沙河镇养护站"));
        // The second row opens the other organisation, so its rank on the detail must be 2.
        click(row(rankingList, 1));

        AssessmentResultInfoActivity detail = show(nextScreen(ranking));
        // The scores live in a fragment inside the detail activity, so its view is searched rather
        // than the activity's.
        View scores = fragment(detail, AssessmentResultInfoFragment.class).getView();
        assertEquals("柳湾镇养护站", ((android.widget.TextView) scores.findViewById(R.id.tv_object)).getText().toString());
        assertEquals("2", ((android.widget.TextView) scores.findViewById(R.id.tv_ranking)).getText().toString());
        List<String> rowsShown = List.of(texts(row(rows(scores, R.id.rv_score, 2), 0)), texts(row(rows(scores, R.id.rv_score, 2), 1)));
        // A score row reads as its position, index name, real score and maximum. The maximum
        // prints as 10.0 though it was seeded as 10. Only the first row is checked.
        assertTrue(rowsShown.toString(), rowsShown.get(0).contains("1|路面清洁|8.5|/10.0"));
    }

    /**
     * A personal result skips the ranking and opens the logged-in user's own scores.
     */
    @Test
    public void aPersonalAssessmentShowsTheUsersOwnScores() {
        // Personal results (10323) read their plans from eva/index/IndexSelfByPlan.
        seedList("eva/index/IndexSelfByPlan", plan(8, "个人月度考核", 1, 1));
        seedList("eva/index/EvaIndexResult", "{\"indexName\":\"巡查到位\",\"realScore\":9,\"indexScore\":10}");
        Activity results = openFunction(loginAs(3, 10323), 10323);
        assertEquals(results.getString(R.string.assessment_personal), text(results, R.id.toolbar_title));
        click(row(rows(results, R.id.rv_list, 1), 0));
        // straight to the user's own result, without a ranking
        AssessmentResultInfoActivity detail = show(nextScreen(results));
        View scores = fragment(detail, AssessmentResultInfoFragment.class).getView();
        assertEquals("王五", ((android.widget.TextView) scores.findViewById(R.id.tv_object)).getText().toString());
        // Integer scores are shown with one decimal: 9 becomes 9.0, and 10 becomes /10.0.
        assertTrue(texts(row(rows(scores, R.id.rv_score, 1), 0)).contains("巡查到位|9.0|/10.0"));
    }

    /**
     * Adds a penalty through the full form, checks the record sent, then opens it from the
     * reloaded list.
     */
    @Test
    public void aPenaltyIsAddedOnARoadSectionThenListedAndOpened() {
        // Three district levels, province, city and district, are chained by pAreaid. The area
        // popup's confirmation must land on the district, whose name appears in the area field.
        seedList("district/P2V", "{\"areaid\":360000,\"pAreaid\":0,\"level\":0,\"name\":\"江西省\"}",
                "{\"areaid\":360100,\"pAreaid\":360000,\"level\":1,\"name\":\"南昌市\"}",
                "{\"areaid\":360102,\"pAreaid\":360100,\"level\":2,\"name\":\"东湖区\"}");
        // The type has id 1 but deductCode 3, and the saved record must carry the code.
        seedList("eva/deduct/type/Types", "{\"id\":1,\"deductCode\":3,\"deductTypeName\":\"巡查不到位\"}");
        // The section is posted directly as an existing record. The picked point 115.9, 28.68 lies
        // on the segment between its two mapAxis points, and its start and end positions make the
        // line text checked later.
        post("road/section/addNearestSection", "{\"code\":\"X001001\",\"rdPathCode\":\"X001\",\"rdPathName\":\"沙河线\","
                + "\"startPosition\":\"沙河\",\"endPosition\":\"柳湾\",\"startPile\":\"0.000\",\"endPile\":\"10.000\",\"townCode\":\"36010201\",\"mapAxis\":\"115.89,28.68;115.91,28.68\"}");
        // The people attached to the section who may receive the penalty: one user, id 5.
        seedList("eva/deduct/SectionUser", "{\"userId\":5,\"displayName\":\"李四\",\"userTypeName\":\"专管员\"}");
        Activity penalties = openFunction(loginAs(7, 10324), 10324);
        assertEquals(penalties.getString(R.string.assessment_penalties), text(penalties, R.id.toolbar_title));
        // The list request confirms the page has loaded before add is pressed.
        requested("eva/deduct/getDeductPage");

        click(penalties.findViewById(R.id.btn_add));
        Intent adding = nextScreen(penalties);
        Activity form = show(adding);
        // nothing chosen yet: the form asks for the type and sends nothing
        click(form.findViewById(R.id.btn_submit));
        assertEquals(form.getString(R.string.please_choose_the_type), ShadowToast.getTextOfLatestToast());

        // The type row becomes clickable only after the types arrive, so waitFor polls for it
        // before the popup is opened.
        waitFor(() -> form.findViewById(R.id.prl_type).isClickable()); // (with no types from the list the form asks for them)
        click(form.findViewById(R.id.prl_type));
        // Confirming the wheel without scrolling picks its first entry, the only seeded type.
        click(latestPopup().getContentView().findViewById(R.id.tv_ok));
        assertEquals("巡查不到位", text(form, R.id.tv_type));
        click(form.findViewById(R.id.prl_area));
        click(latestPopup().getContentView().findViewById(R.id.tv_ok));
        // contains is used because the area text may hold more than the district name.
        assertTrue(text(form, R.id.tv_area).contains("东湖区"));

        // the place picked on the map; the nearest section and its people come from the server
        click(form.findViewById(R.id.prl_locate));
        Intent locating = nextScreen(form);
        // The location picker's reply is built directly. latlng is longitude then latitude, the
        // same order as mapAxis.
        Intent place = new Intent().putExtra("latlng", "115.9,28.68").putExtra("name", "沙河大桥")
                .putExtra("adress", "东湖区沙河路").putExtra("areaCode", "360102");
        shadowOf(form).receiveResult(locating, 1006, place);
        // After the location arrives, the form asks the server for the nearest section. waitFor
        // polls until the line text, start—end, appears.
        waitFor(() -> text(form, R.id.tv_line).equals("沙河—柳湾"));
        // The section's people load into a checkable list of one row.
        View person = row(rows(form, R.id.rv_user, 1), 0);
        assertTrue(texts(person).contains("李四"));
        ((android.widget.CheckBox) person.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_zhuanghao_km)).setText("3");
        ((EditText) form.findViewById(R.id.et_zhuanghao_m)).setText("200");
        ((EditText) form.findViewById(R.id.et_event_reason)).setText("路面坑槽未及时上报");
        // The pile is entered as km 3 and m 200 and must be sent as the mileage K3+200.
        click(form.findViewById(R.id.btn_submit));
        pressDialog(form.getString(R.string.submit));
        requested("eva/deduct/addDeductRecord");
        // No penalty was seeded, so the first stored record is the one just sent.
        JsonObject kept = server.records("eva/deduct/DeductRecord").get(0);
        assertEquals("K3+200", kept.get("mileage").getAsString());
        // deductType carries the type's deductCode 3, not its id 1.
        assertEquals(3, kept.get("deductType").getAsInt());
        // toUserIds holds the userId of the checked person, 5.
        assertEquals(5, kept.getAsJsonArray("toUserIds").get(0).getAsInt());
        // position is the picked place's name, not its address.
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

    /**
     * The filter's type wheel, confirmed without scrolling, narrows the penalty list to the first
     * type.
     */
    @Test
    public void theFirstPenaltyTypeConfirmedUnscrolledFiltersTheList() {
        seedList("eva/deduct/type/Types", "{\"id\":1,\"deductCode\":3,\"deductTypeName\":\"巡查不到位\"}",
                "{\"id\":2,\"deductCode\":4,\"deductTypeName\":\"养护不及时\"}");
        // Two penalties with type codes 3 and 4, so a filter on either leaves one row.
        post("eva/deduct/addDeductRecord", "{\"deductType\":3,\"position\":\"沙河大桥\"}");
        post("eva/deduct/addDeductRecord", "{\"deductType\":4,\"position\":\"柳湾桥\"}");
        Activity penalties = openFunction(loginAs(7, 10324), 10324);
        rows(penalties, R.id.rv_list, 2);
        View filter = penalties.findViewById(R.id.filtrateView);
        // tv_screen opens the filter panel. Its type field becomes clickable only once the types
        // load, hence the wait.
        click(penalties.findViewById(R.id.tv_screen));
        waitFor(() -> filter.findViewById(R.id.tv_type).isClickable());
        // the wheel shows the first type; it is confirmed as shown
        click(filter.findViewById(R.id.tv_type));
        // Confirming unscrolled takes the first type, whose code is 3.
        click(filter.findViewById(R.id.tv_type_ok));
        assertEquals("巡查不到位", ((android.widget.TextView) filter.findViewById(R.id.tv_type)).getText().toString());
        // Applying the filter reloads the list for that code only.
        click(filter.findViewById(R.id.tv_ok));
        // the list is asked again for that type alone
        rows(penalties, R.id.rv_list, 1);
    }

    /**
     * A section with no people assigned leaves the form nothing to pick, even when an earlier
     * penalty names that section.
     */
    @Test
    public void aSectionWithNoPeopleYetHasNoneToPickBesideAnEarlierPenalty() {
        post("road/section/addNearestSection", "{\"code\":\"X001001\",\"rdPathCode\":\"X001\",\"rdPathName\":\"沙河线\","
                + "\"startPosition\":\"沙河\",\"endPosition\":\"柳湾\",\"startPile\":\"0.000\",\"endPile\":\"10.000\",\"townCode\":\"36010201\",\"mapAxis\":\"115.89,28.68;115.91,28.68\"}");
        // The earlier penalty references the same section code but adds no one to pick.
        post("eva/deduct/addDeductRecord", "{\"deductType\":3,\"position\":\"沙河大桥\",\"rdSectionCode\":\"X001001\"}");
        Activity penalties = openFunction(loginAs(7, 10324), 10324);
        requested("eva/deduct/getDeductPage");
        click(penalties.findViewById(R.id.btn_add));
        Activity form = show(nextScreen(penalties));
        click(form.findViewById(R.id.prl_locate));
        // The picked point is the same as in the full penalty test, on the posted section's line.
        shadowOf(form).receiveResult(nextScreen(form), 1006, new Intent().putExtra("latlng", "115.9,28.68").putExtra("name", "沙河大桥")
                .putExtra("adress", "东湖区沙河路").putExtra("areaCode", "360102"));
        // The line text first confirms that the nearest section was found. Then, with no people
        // seeded for it, the form's toast says no one can be selected.
        waitFor(() -> text(form, R.id.tv_line).equals("沙河—柳湾"));
        // the back office assigns a section's people: none yet (the earlier penalty is not one of them)
        waitFor(() -> form.getString(R.string.no_route_leader_can_be_selected).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * For a route plan, the result detail gains a route tab whose rows lead to a route's scores
     * and then to an index's details.
     */
    @Test
    public void evaluationResultsOfARoutePlanRankTheRoutesToo() {
        // planType is switched from 1 to 3 by string replace. A route plan is what adds the route
        // tab on the detail screen.
        seedList("eva/plan/EvaPlan", plan(4, "农村公路评定", 2, 2).replace("\"planType\":1", "\"planType\":3"));
        seedList("eva/index/EvaIndexLeader", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇\",\"realScoreTotal\":90,\"indexScoreTotal\":100}");
        seedList("eva/index/EvaIndexResult", "{\"indexName\":\"路况\",\"realScore\":45,\"indexScore\":50}");
        // The route record held by the plan, with its pile range K0+000 to K10+000.
        seedList("eva/path/PathPlan", "{\"id\":11,\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\",\"pile\":\"K0+000,K10+000\"}");
        Activity results = openFunction(loginAs(7, 1029), 1029);
        assertEquals(results.getString(R.string.function_evaluation_result), text(results, R.id.toolbar_title));
        click(row(rows(results, R.id.rv_list, 1), 0));

        Activity ranking = show(nextScreen(results));
        // Evaluation results (1029) open the evaluation package's ranking class, not the
        // assessment class of the same simple name.
        assertEquals(com.pelvetec.lz.main.activity.evaluation.AssessmentRankingActivity.class, ranking.getClass());
        click(row(rows(ranking, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(ranking));
        // a route plan adds the route evaluation tab beside the curing evaluation
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        // Two tabs: the curing evaluation and, for this route plan, the route evaluation.
        assertEquals(2, tabs.getTabCount());
        View scores = fragment(detail, com.pelvetec.lz.main.fragment.eva.AssessmentResultInfoFragment.class).getView();
        // The first tab's fragment shows the index score, 45 of 50.
        assertTrue(texts(row(rows(scores, R.id.rv_score, 1), 0)).contains("路况|45.0|/50.0"));
        tabs.getTabAt(1).select();
        View routes = fragment(detail, com.pelvetec.lz.main.fragment.eva.AssessmentRrsultLineRankingFragment.class).getView();
        // The route tab lists a row for the organisation.
        assertTrue(texts(row(rows(routes, R.id.rv_list, 1), 0)).contains("沙河镇"));
        // a route's result: the route the plan holds and its scores, each opening the index's details
        click(row(rows(routes, R.id.rv_list, 1), 0));
        Activity route = show(nextScreen(detail));
        // The route screen loads its data asynchronously, so the route name is polled for.
        waitFor(() -> text(route, R.id.tv_line_name).equals("沙河线"));
        click(row(rows(route, R.id.rv_score, 1), 0));
        Activity item = show(nextScreen(route));
        // The index detail screen names the index it was opened from.
        assertEquals("路况", text(item, R.id.tv_index_value));
    }

    /** A route added to a route plan's organisation is listed by its code and name, and deleted again. */
    @Test
    public void aRouteAddedToARoutePlanIsListedAndDeleted() {
        // A route plan (planType 3) with one organisation and nothing scored.
        seedList("eva/data/EvaByPlanApp", plan(5, "路线评定", 0, 1).replace("\"planType\":1", "\"planType\":3"));
        seedList("eva/data/EvaOrg", "{\"evaObject\":12,\"evaObjectName\":\"柳湾镇养护站\",\"totalScoreCount\":1,\"scoreCount\":0,\"noScoreCount\":1}");
        AssessmentActivity plans = openFunction(loginAs(7, 1028), 1028);
        click(row(rows(plans, R.id.rv_list, 1), 0));
        AssessmentInfoActivity info = show(nextScreen(plans));
        // tv_road_assement on the organisation row opens that organisation's routes instead of
        // scoring.
        click(row(rows(info, R.id.rv_score, 1), 0).findViewById(R.id.tv_road_assement));
        // The Intent is kept so the route list can be shown again after the add.
        Intent routesIntent = nextScreen(info);
        Activity routes = show(routesIntent);
        click(routes.findViewById(R.id.btn_add));
        Activity add = show(nextScreen(routes));
        click(add.findViewById(R.id.prl_line));
        // The picked line is built here and returned as the picker's result under code 2016 with
        // the extra selectLine. No child sections are set.
        com.pelvetec.lz.model.patrol.PatrolRoadLine line = new com.pelvetec.lz.model.patrol.PatrolRoadLine();
        line.setName("石门线");
        line.setCode("X002");
        shadowOf(add).receiveResult(nextScreen(add), 2016, new Intent().putExtra("selectLine", line));
        click(add.findViewById(R.id.btn_submit));
        // Confirming the success dialog's back button leaves the form.
        pressDialog(add.getString(R.string.string_back));

        Activity again = show(routesIntent); // the list as it reloads on coming back
        View route = row(rows(again, R.id.rv_list, 1), 0);
        // A listed route reads as its code, two spaces, then its name.
        assertTrue(texts(route), texts(route).contains("X002  石门线"));
        // item_slide is the row's delete action. Confirming it removes the PathPlan record, and
        // waitFor polls until the server holds none.
        click(route.findViewById(R.id.item_slide));
        pressDialog(again.getString(R.string.ok));
        waitFor(() -> server.records("eva/path/PathPlan").isEmpty());
        // The reloaded list then shows no rows.
        rows(again, R.id.rv_list, 0);
    }

    /**
     * Scoring through the evaluation function (10502) saves a fractional score and totals the
     * organisation with it.
     */
    @Test
    public void anEvaluationIsScoredAndItsOrganisationTotalled() {
        seedList("eva/data/EvaByPlanApp", plan(7, "半年评定", 0, 1));
        seedList("eva/data/EvaOrg", "{\"evaObject\":12,\"evaObjectName\":\"柳湾镇养护站\",\"totalScoreCount\":1,\"scoreCount\":0,\"noScoreCount\":1}");
        seedList("eva/data/EvaDataSelf", "{\"id\":401,\"planId\":7,\"indexId\":1,\"evaObject\":12,\"indexName\":\"桥涵完好\",\"indexScore\":15}");
        // 10502 follows the same flow as assessment scoring, but its screens come from the
        // evaluation package, as the class check below confirms.
        Activity plans = openFunction(loginAs(7, 10502), 10502);
        assertEquals(plans.getString(R.string.eva), text(plans, R.id.toolbar_title));
        click(row(rows(plans, R.id.rv_list, 1), 0));
        Activity info = show(nextScreen(plans));
        assertEquals(com.pelvetec.lz.main.activity.evaluation.AssessmentInfoActivity.class, info.getClass());
        rows(info, R.id.rv_score, 1);
        click(info.findViewById(R.id.btn_status));
        Intent scoring = nextScreen(info);
        Activity score = show(scoring);
        assertEquals("桥涵完好", text(score, R.id.tv_title));
        ((EditText) score.findViewById(R.id.et_score)).setText("12.5");
        click(score.findViewById(R.id.tv_save));
        pressDialog(score.getString(R.string.save));
        requested("eva/data/updateBatchEvaData");
        JsonObject param = server.records("eva/data/BatchEvaData").get(0).getAsJsonArray("evaDataParams").get(0).getAsJsonObject();
        assertEquals(401, param.get("id").getAsInt());
        // The param carries the index record id 401 and the value 12.5.
        assertEquals(12.5f, param.get("scoringValue").getAsFloat(), 0.01f);
        pressDialog(score.getString(R.string.ok)); // the save's reply marks the index sent and shows 提交成功

        score.onBackPressed();
        // The result is fed back the same way as in the assessment test, and the organisation row
        // then shows the new total.
        shadowOf(info).receiveResult(scoring, shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());
        View org = row(rows(info, R.id.rv_score, 1), 0);
        // With one index, the total equals its score: 12.5 followed by the points unit.
        assertTrue(texts(org), texts(org).contains("柳湾镇养护站|12.5" + info.getString(R.string.fen)));
    }

    /**
     * Opening scoring for a person fetches that person's penalties over the plan's period and
     * shows them on request.
     */
    @Test
    public void scoringShowsTheOrganisationsPenaltiesOfThePeriod() {
        seedList("eva/data/EvaByPlanApp", plan(6, "月度考核", 0, 1));
        // The object being scored here is user 5, so the penalties are looked up for that user.
        seedList("eva/data/EvaOrg", "{\"evaObject\":5,\"evaObjectName\":\"李四\",\"totalScoreCount\":1,\"scoreCount\":0,\"noScoreCount\":1}");
        seedList("eva/data/EvaDataSelf", "{\"id\":301,\"planId\":6,\"indexId\":1,\"evaObject\":5,\"indexName\":\"巡查到位\",\"indexScore\":10}");
        // what the back office totals for the person over the plan's period
        server.seedValue("eva/deduct/DeductByToUser", com.google.gson.JsonParser.parseString("{\"inspectRate\":80,\"eventFinishRate\":90,"
                + "\"deductList\":[{\"deductTypeName\":\"巡查不到位\",\"reason\":\"路面坑槽未及时上报\",\"mileage\":\"K3+200\",\"position\":\"沙河大桥\"}]}"));
        Activity plans = openFunction(loginAs(7, 1028), 1028);
        click(row(rows(plans, R.id.rv_list, 1), 0));
        Activity info = show(nextScreen(plans));
        rows(info, R.id.rv_score, 1);
        click(info.findViewById(R.id.btn_status));
        Activity score = show(nextScreen(info));
        // Opening scoring requests the person's penalties. The badge then shows their count, one,
        // and is polled because the reply arrives asynchronously.
        requested("eva/deduct/getDeductByToUser");
        waitFor(() -> text(score, R.id.tv_points_badge).equals("1"));
        click(score.findViewById(R.id.btn_check_points));
        // The penalties appear in a dialog, so its window's decor view is searched for the rate
        // and the list.
        View shown = dialog().getWindow().getDecorView();
        // inspectRate 80 is shown with one decimal and a percent sign.
        assertEquals("80.0%", ((android.widget.TextView) shown.findViewById(R.id.tv_patrol_rate)).getText().toString());
        String penalty = texts(row(rows(shown, R.id.rv_list, 1), 0));
        // The penalty row shows its type name, its mileage and its position.
        assertTrue(penalty, penalty.contains("巡查不到位") && penalty.contains("K3+200") && penalty.contains("沙河大桥"));
    }

    /** Sections picked with a gap before the last one are sent as two pile ranges, not one across the gap. */
    @Test
    public void aRouteWithAGapBeforeItsLastSectionIsSentAsTwoRanges() {
        // Same route plan as in the add-and-delete test, but with sections attached to the picked
        // line.
        seedList("eva/data/EvaByPlanApp", plan(5, "路线评定", 0, 1).replace("\"planType\":1", "\"planType\":3"));
        seedList("eva/data/EvaOrg", "{\"evaObject\":12,\"evaObjectName\":\"柳湾镇养护站\",\"totalScoreCount\":1,\"scoreCount\":0,\"noScoreCount\":1}");
        AssessmentActivity plans = openFunction(loginAs(7, 1028), 1028);
        click(row(rows(plans, R.id.rv_list, 1), 0));
        AssessmentInfoActivity info = show(nextScreen(plans));
        click(row(rows(info, R.id.rv_score, 1), 0).findViewById(R.id.tv_road_assement));
        Activity routes = show(nextScreen(info));
        click(routes.findViewById(R.id.btn_add));
        Activity add = show(nextScreen(routes));
        click(add.findViewById(R.id.prl_line));
        // of four sections in a row the third is left out
        com.pelvetec.lz.model.patrol.PatrolRoadLine line = new com.pelvetec.lz.model.patrol.PatrolRoadLine();
        line.setName("石门线");
        line.setCode("X002");
        List<com.pelvetec.lz.model.patrol.PatrolRoad> sections = new java.util.ArrayList<>();
        // Four 10 km sections: 0-10, 10-20, 20-30 and 30-40. Only the one starting at km 20 is
        // left unchecked.
        for (int km = 0; km < 40; km += 10) {
            com.pelvetec.lz.model.patrol.PatrolRoad section = new com.pelvetec.lz.model.patrol.PatrolRoad();
            section.setStartPile(km + ".000");
            section.setEndPile((km + 10) + ".000");
            section.setCheckbox(km != 20);
            sections.add(section);
        }
        line.setChildSection(sections);
        shadowOf(add).receiveResult(nextScreen(add), 2016, new Intent().putExtra("selectLine", line));
        click(add.findViewById(R.id.btn_submit));
        requested("eva/path/addPathPlan");
        String pile = server.records("eva/path/PathPlan").get(0).get("pile").getAsString();
        // The checked 0-10 and 10-20 join into K0,K20. The unchecked 20-30 breaks the run, so
        // 30-40 stands alone as K30,K40. Ranges are joined by ; and piles keep their whole
        // kilometres.
        assertEquals("K0,K20;K30,K40", pile);
        pressDialog(add.getString(R.string.string_back));
    }

    /** In an evaluation plan a second route picked without sections takes the place of the first, piles too. */
    @Test
    public void aSecondRoutePickedWithoutSectionsTakesNoPilesOfTheFirst() {
        // Here 10502 is used, so the evaluation package's add form is opened, as the class check
        // confirms.
        seedList("eva/data/EvaByPlanApp", plan(5, "路线评定", 0, 1).replace("\"planType\":1", "\"planType\":3"));
        seedList("eva/data/EvaOrg", "{\"evaObject\":12,\"evaObjectName\":\"柳湾镇养护站\",\"totalScoreCount\":1,\"scoreCount\":0,\"noScoreCount\":1}");
        Activity plans = openFunction(loginAs(7, 10502), 10502);
        click(row(rows(plans, R.id.rv_list, 1), 0));
        Activity info = show(nextScreen(plans));
        click(row(rows(info, R.id.rv_score, 1), 0).findViewById(R.id.tv_road_assement));
        Activity routes = show(nextScreen(info));
        click(routes.findViewById(R.id.btn_add));
        Activity add = show(nextScreen(routes));
        assertEquals(com.pelvetec.lz.main.activity.evaluation.road.AssessmentRoadAddActivity.class, add.getClass());
        com.pelvetec.lz.model.patrol.PatrolRoadLine first = new com.pelvetec.lz.model.patrol.PatrolRoadLine();
        first.setName("石门线");
        first.setCode("X002");
        com.pelvetec.lz.model.patrol.PatrolRoad section = new com.pelvetec.lz.model.patrol.PatrolRoad();
        section.setStartPile("0.000");
        section.setEndPile("10.000");
        // The first route has a single section, 0 to 10.
        first.setChildSection(new java.util.ArrayList<>(java.util.Arrays.asList(section)));
        click(add.findViewById(R.id.prl_line));
        shadowOf(add).receiveResult(nextScreen(add), 2016, new Intent().putExtra("selectLine", first));
        com.pelvetec.lz.model.patrol.PatrolRoadLine second = new com.pelvetec.lz.model.patrol.PatrolRoadLine();
        second.setName("柳湾线");
        second.setCode("X003");
        click(add.findViewById(R.id.prl_line));
        // The second line carries no sections and replaces the first as the form's line.
        shadowOf(add).receiveResult(nextScreen(add), 2016, new Intent().putExtra("selectLine", second));
        assertEquals("柳湾线", text(add, R.id.tv_line));
        click(add.findViewById(R.id.btn_submit));
        requested("eva/path/addPathPlan");
        JsonObject kept = server.records("eva/path/PathPlan").get(0);
        assertEquals("X003", kept.get("rdPathCode").getAsString());
        // The pile is empty: none of the first route's 0-10 range carries over.
        assertEquals("", kept.get("pile").getAsString());
        pressDialog(add.getString(R.string.string_back));
    }

    /**
     * Adds a route to a route plan through the real line picker, then reopens the plan's routes
     * and scores the new route.
     */
    @Test
    public void aRouteIsAddedToARoutePlanThenListedAndScored() {
        seedList("eva/data/EvaByPlanApp", plan(5, "路线考核", 0, 1).replace("\"planType\":1", "\"planType\":3"));
        seedList("eva/data/EvaOrg", "{\"evaObject\":11,\"evaObjectName\":\"沙河镇\",\"totalScoreCount\":1,\"scoreCount\":0,\"noScoreCount\":1}");
        // This index record names no evaObject, and it is the one scored for the route at the end.
        seedList("eva/data/EvaDataSelf", "{\"id\":201,\"planId\":5,\"indexId\":1,\"indexName\":\"路面平整\",\"indexScore\":10}");
        // The road path and its section feed the line picker's two lists.
        seedList("road/path/RoadPath", "{\"code\":\"X001\",\"name\":\"沙河线\",\"areaid\":360102}");
        seedList("road/section/RoadSectionByPathCode", "{\"code\":\"X001001\",\"rdPathCode\":\"X001\",\"startPosition\":\"沙河\","
                + "\"endPosition\":\"柳湾\",\"startPile\":\"0.000\",\"endPile\":\"10.000\"}");
        Activity plans = openFunction(loginAs(7, 1028), 1028);
        click(row(rows(plans, R.id.rv_list, 1), 0));
        Activity info = show(nextScreen(plans));
        click(row(rows(info, R.id.rv_score, 1), 0).findViewById(R.id.tv_road_assement));
        Activity routes = show(nextScreen(info));
        // no route in the plan yet: the empty layout, no error
        waitFor(() -> routes.findViewById(R.id.tv_empty) != null && routes.findViewById(R.id.tv_empty).isShown());
        assertEquals(null, ShadowToast.getLatestToast());

        click(routes.findViewById(R.id.btn_add));
        Activity form = show(nextScreen(routes));
        click(form.findViewById(R.id.btn_submit));
        // Submitting without a line stops at a toast asking for one first.
        assertEquals("请先选择路线", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.prl_line));
        Intent picking = nextScreen(form);
        Activity picker = show(picking);
        click(row(rows(picker, R.id.rv_line, 1), 0));
        rows(picker, R.id.rv_road, 1); // (a line's sections come checked)
        click(picker.findViewById(R.id.btn_ok));
        // The picker's own result code and intent are passed back to the form.
        shadowOf(form).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("沙河线", text(form, R.id.tv_line));
        ((EditText) form.findViewById(R.id.et_area)).setText("沙河镇全域");
        click(form.findViewById(R.id.btn_submit));
        // The add request carries the line's code and the organisation being scored.
        requested("eva/path/addPathPlan");
        JsonObject kept = server.records("eva/path/PathPlan").get(0);
        assertEquals("X001", kept.get("rdPathCode").getAsString());
        // evaObjectId is the organisation row's id, 11.
        assertEquals(11, kept.get("evaObjectId").getAsInt());
        pressDialog(form.getString(R.string.string_back));

        // the plan's routes now list it; opening it scores the route's indexes
        click(row(rows(info, R.id.rv_score, 1), 0).findViewById(R.id.tv_road_assement));
        // Reopening the routes from the info screen lists the new route.
        Activity listed = show(nextScreen(info));
        View route = row(rows(listed, R.id.rv_list, 1), 0);
        // The row shows the pile the app sent, whatever form it took.
        assertTrue(texts(route), texts(route).contains(kept.get("pile").getAsString()));
        // item_content opens scoring for the route, which shows the plan's index.
        click(route.findViewById(R.id.item_content));
        Activity score = show(nextScreen(listed));
        assertEquals("路面平整", text(score, R.id.tv_title));
    }

    /** The popup showing now (the area popup opens once the form's areas have come; the type popup before it is closed). */
    private static android.widget.PopupWindow latestPopup() {
        // waitFor polls until the application's latest popup is showing. A popup that was just
        // closed returns null and keeps the wait going, so the earlier type popup is never handed
        // back for the area step.
        return waitFor(() -> {
            android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
    }
}
