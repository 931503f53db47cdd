/*
 * Drives the credit evaluation screens end to end under Robolectric against the stub backend. Each
 * test seeds records on the server, logs in with the function ids it needs and opens one function.
 * It then fills forms through their widgets and popups, and checks both what the screen shows and
 * what the server kept. Results from child screens are handed back by hand with receiveResult, and
 * popups are found through the latest popup window shadow.
 */
package com.pelvetec.lz.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Credit evaluation: company records (1074) added, listed and opened; a dynamic evaluation (1075);
 * the ranking (1076) and its score details; rating a company against the standard (1077).
 */
public class CreditTest extends StatisticalTestBase {

    @Test
    public void aCompanyRecordIsAddedThenListedAndOpened() {
        Activity firms = openFunction(loginAs(7, 1074), 1074);
        assertEquals(firms.getString(R.string.function_xypj_child_qyda), text(firms, R.id.toolbar_title));
        // The list loads its page from the server as soon as it opens, before anything is added.
        requested("creditEva/enterprise/getPage");

        click(firms.findViewById(R.id.btn_add));
        // The intent is kept so the form's result can be delivered to this list later.
        Intent adding = nextScreen(firms);
        Activity form = show(adding);
        // An empty submit is stopped at the first required field, the company name, with a toast.
        click(form.findViewById(R.id.btn_submit));
        assertEquals(form.getString(R.string.please_enter_firm_name), ShadowToast.getTextOfLatestToast());

        type(form, R.id.fev_firm_name, "赣通路桥工程有限公司");
        type(form, R.id.fev_firm_code, "91360100MA35XXXX1");
        type(form, R.id.fev_corporate_name, "赵六");
        click(form.findViewById(R.id.fsv_type).findViewById(R.id.tv_value));
        // Confirming without scrolling takes the first choice, which the server later receives as
        // businessType 1.
        click(popup().getContentView().findViewById(R.id.tv_ok));
        click(form.findViewById(R.id.fsv_q_type).findViewById(R.id.tv_value));
        // Scrolling one step picks the second qualification type, which is sent as 2.
        spin(popup().getContentView().findViewById(R.id.pick_scroll_view), 1);
        click(popup().getContentView().findViewById(R.id.tv_ok));
        type(form, R.id.fev_q_code, "ZZ-2024-001");
        // The term date is set through DatePicker, whose month argument is zero-based.
        click(form.findViewById(R.id.fsv_limit_time));
        ((DatePicker) popup().getContentView().findViewById(R.id.datePicker_start)).updateDate(2026, 11, 31);
        click(popup().getContentView().findViewById(R.id.tv_time_ok));
        type(form, R.id.fev_city, "南昌市");
        click(form.findViewById(R.id.btn_submit));
        // Submitting asks for confirmation first, and only then does the add request go out.
        pressDialog(form.getString(R.string.submit));
        requested("creditEva/enterprise/add");
        // The path creditEva/enterprise/add splits into the folder creditEva/enterprise/ and the
        // action add with an empty noun, so the stub keeps the record under that folder as its
        // kind.
        JsonObject kept = server.records("creditEva/enterprise/").get(0);
        assertEquals("赣通路桥工程有限公司", kept.get("name").getAsString());
        assertEquals(1, kept.get("businessType").getAsInt());
        assertEquals(2, kept.get("qualificationsType").getAsInt());
        // The success dialog's back button finishes the form with the result the list then
        // receives.
        pressDialog(form.getString(R.string.string_back));

        // Robolectric does not pass results between activities by itself, so the form's result
        // code and intent are handed to the list by hand. After that the list is expected to show
        // the new company.
        shadowOf(firms).receiveResult(adding, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        View firm = row(rows(firms, R.id.rv_list, 1), 0);
        assertTrue(texts(firm), texts(firm).contains("赣通路桥工程有限公司") && texts(firm).contains("91360100MA35XXXX1"));
        click(firm);
        Activity detail = show(nextScreen(firms));
        assertEquals("赣通路桥工程有限公司", text(detail, R.id.tv_firm_name));
        // The detail lists seven info rows: row 0 shows businessType 1 as construction, row 2
        // shows qualificationsType 2 as engineering supervision, and row 5 shows the city.
        RecyclerView items = rows(detail, R.id.rv_info, 7);
        assertTrue(texts(row(items, 0)).contains(detail.getString(R.string.construction)));
        assertTrue(texts(row(items, 2)).contains(detail.getString(R.string.engineering_supervision)));
        assertTrue(texts(row(items, 5)).contains("南昌市"));
    }

    @Test
    public void aDynamicEvaluationIsFilledInForACompany() {
        // The company is put straight into the stub through its add path, so the dynamic
        // evaluation list has one company to show.
        post("creditEva/enterprise/add", "{\"name\":\"赣通路桥工程有限公司\",\"creditCode\":\"91360100MA35XXXX1\",\"businessType\":1}");
        Activity dynamics = openFunction(loginAs(7, 1075), 1075);
        assertTrue(texts(row(rows(dynamics, R.id.rv_list, 1), 0)).contains("赣通路桥工程有限公司"));

        click(dynamics.findViewById(R.id.btn_add));
        Activity form = show(nextScreen(dynamics));
        type(form, R.id.fev_firm_name, "赣通路桥工程有限公司");
        click(form.findViewById(R.id.btn_submit));
        // With the name typed, the next required field, the credit rating, stops the submit.
        assertEquals(form.getString(R.string.please_select_credit_rating), ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.fsv_lv).findViewById(R.id.tv_value));
        spin(popup().getContentView().findViewById(R.id.pick_scroll_view), 1);
        click(popup().getContentView().findViewById(R.id.tv_ok));
        ((android.widget.EditText) form.findViewById(R.id.fdv_remark).findViewById(R.id.et_detail)).setText("按期完工，质量良好");
        click(form.findViewById(R.id.btn_submit));
        pressDialog(form.getString(R.string.submit));
        // (the screen reports success without sending: its submit builds no request)
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(form.getString(R.string.submitted_successfully)));
        assertTrue(server.requests().stream().noneMatch(p -> p.startsWith("project/construct")));
        pressDialog(form.getString(R.string.string_back));
        // Going back returns the screen's own resultCode constant to the list.
        assertEquals(com.pelvetec.lz.main.activity.credit.dynamic.DynamicAddActivity.resultCode, shadowOf(form).getResultCode());

        // The list still holds the one seeded company, whose detail opens from its row.
        click(row(rows(dynamics, R.id.rv_list, 1), 0));
        Activity detail = show(nextScreen(dynamics));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("赣通路桥工程有限公司"));
    }

    /** The filter's dates go with the request: only the companies recorded in the picked days are listed. */
    @Test
    public void theCompanyRecordsKeepOnlyTheFilteredDays() {
        // Only the first company has a fixed createTime. The second is stamped with the stub's
        // current time when kept, since a missing or zero createTime is filled in on save.
        post("creditEva/enterprise/add", "{\"name\":\"赣通路桥工程有限公司\",\"creditCode\":\"9136A\",\"createTime\":1583373600000}");
        post("creditEva/enterprise/add", "{\"name\":\"洪都养护有限公司\",\"creditCode\":\"9136B\"}");
        Activity firms = openFunction(loginAs(7, 1074), 1074);
        // Both companies are listed before the filter is applied.
        rows(firms, R.id.rv_list, 2);

        View filter = firms.findViewById(R.id.filtrateView);
        // On this screen the filter panel is already showing, while the dynamic list needs its
        // screen button tapped first.
        assertTrue(filter.isShown());
        // The stub keeps records whose createTime falls between a request's start and end times,
        // counting the end day whole, so only the first company stays.
        click(filter.findViewById(R.id.tv_starttime));
        ((DatePicker) filter.findViewById(R.id.datePicker_start)).updateDate(2020, 2, 1);
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_endtime));
        ((DatePicker) filter.findViewById(R.id.datePicker_end)).updateDate(2020, 2, 31);
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_ok));

        View kept = row(rows(firms, R.id.rv_list, 1), 0);
        assertTrue(texts(kept), texts(kept).contains("赣通路桥工程有限公司"));
    }

    /** The filter's dates go with the request: only the evaluations made in the picked days are listed. */
    @Test
    public void aDynamicEvaluationListKeepsOnlyTheFilteredDays() {
        // As above, only the first record has a fixed createTime inside the month picked below.
        post("creditEva/enterprise/add", "{\"name\":\"赣通路桥工程有限公司\",\"businessType\":1,\"createTime\":1583373600000}");
        post("creditEva/enterprise/add", "{\"name\":\"洪都养护有限公司\",\"businessType\":1}");
        Activity dynamics = openFunction(loginAs(7, 1075), 1075);
        rows(dynamics, R.id.rv_list, 2);

        click(dynamics.findViewById(R.id.tv_screen));
        View filter = dynamics.findViewById(R.id.filtrateView);
        assertTrue(filter.isShown());
        click(filter.findViewById(R.id.tv_starttime));
        ((DatePicker) filter.findViewById(R.id.datePicker_start)).updateDate(2020, 2, 1);
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_endtime));
        ((DatePicker) filter.findViewById(R.id.datePicker_end)).updateDate(2020, 2, 31);
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_ok));

        View kept = row(rows(dynamics, R.id.rv_list, 1), 0);
        assertTrue(texts(kept), texts(kept).contains("赣通路桥工程有限公司"));
    }

    @Test
    public void theRankingOpensACompanysScoresAndAStandardRatingIsSent() {
        // The ranking row is read from the seeded list kind creditEva/grade/Ranking.
        seedList("creditEva/grade/Ranking", "{\"enterpriseId\":31,\"mainId\":7,\"enterpriseName\":\"赣通路桥\",\"creditCode\":\"9136A\",\"totalScore\":86.5}");
        // The stub maps getRankingDetail to getRankingStandardDetail, a Detail get of kind
        // creditEva/grade/RankingStandard. Opening the row is therefore answered with this newest
        // record and its two score items.
        post("creditEva/grade/addRankingStandard", "{\"creditEvaEnterprise\":{\"id\":31,\"name\":\"赣通路桥\",\"businessType\":1},"
                + "\"creditEvaStandardMain\":{\"id\":7,\"name\":\"施工企业评定\",\"businessType\":1},"
                + "\"vos\":[{\"id\":71,\"item\":\"安全生产\",\"score\":10,\"standardScore\":9},{\"id\":72,\"item\":\"工程质量\",\"score\":20,\"standardScore\":17.5}]}");
        // The rating screen's firm and standard choices come from this record.
        post("creditEva/grade/addEnterPriseAndStandardMain", "{\"standardMains\":[{\"id\":7,\"name\":\"施工企业评定\",\"businessType\":1}],"
                + "\"enterprises\":[{\"id\":31,\"name\":\"赣通路桥\",\"businessType\":1}]}");
        // Seeded as a list, the standard kind answers a plain get with all its items; these two
        // are the rows the rating screen scores.
        seedList("creditEva/standard/", "{\"id\":71,\"item\":\"安全生产\",\"actionCode\":\"A1\",\"standard\":\"无事故\",\"score\":10}",
                "{\"id\":72,\"item\":\"工程质量\",\"actionCode\":\"A2\",\"standard\":\"验收合格\",\"score\":20}");
        // One login carries both functions, so the ranking and rating screens are opened from the
        // same home.
        Activity home = loginAs(7, 1076, 1077);

        Activity ranking = openFunction(home, 1076);
        View top = row(rows(ranking, R.id.rv_list, 1), 0);
        assertTrue(texts(top), texts(top).contains("赣通路桥") && texts(top).contains("86.5"));
        click(top);
        Activity scores = show(nextScreen(ranking));
        // The score shows at once, while the firm name arrives later and is polled.
        assertEquals("86.5", text(scores, R.id.tv_score));
        waitFor(() -> text(scores, R.id.tv_firm_name).equals("赣通路桥"));
        RecyclerView items0 = rows(scores, R.id.rv_list, 2);
        click(row(items0, 1));
        Activity item = show(nextScreen(scores));
        assertEquals("工程质量", text(item, R.id.tv_title));

        Activity rating = openFunction(home, 1077);
        click(rating.findViewById(R.id.btn_submit));
        assertEquals(rating.getString(R.string.please_select_firm), ShadowToast.getTextOfLatestToast());
        // The firm field is polled until it is clickable, and only then tapped.
        waitFor(() -> rating.findViewById(R.id.fsv_firm_name).isClickable());
        click(rating.findViewById(R.id.fsv_firm_name).findViewById(R.id.tv_value));
        click(popup().getContentView().findViewById(R.id.tv_ok));
        assertEquals("施工企业评定", text(rating, R.id.tv_standard_type));
        RecyclerView items = rows(rating, R.id.rv_list, 2);
        click(row(items, 1));
        // The scoring intent is kept so its result can be handed back below.
        Intent scoring = nextScreen(rating);
        Activity score = show(scoring);
        assertEquals("工程质量", text(score, R.id.tv_title));
        ((android.widget.EditText) score.findViewById(R.id.et_score)).setText("18");
        // Back ends the score screen with the typed score as its result, which is passed to the
        // rating screen by hand.
        score.onBackPressed();
        shadowOf(rating).receiveResult(scoring, shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());
        click(rating.findViewById(R.id.btn_submit));
        pressDialog(rating.getString(R.string.submit));
        // The path creditEva/grade has no action word and the body is a JSON array, so the stub
        // replaces kind creditEva/grade with the posted items, giving each a fresh id. Two
        // standards give two items, the second being standard 72 scored 18 for enterprise 31.
        requested("creditEva/grade");
        JsonArray sent = new JsonArray();
        server.records("creditEva/grade").forEach(sent::add);
        assertEquals(2, sent.size());
        assertEquals(72, sent.get(1).getAsJsonObject().get("standardId").getAsInt());
        assertEquals(18.0, sent.get(1).getAsJsonObject().get("score").getAsDouble(), 0.01);
        assertEquals(31, sent.get(1).getAsJsonObject().get("enterpriseId").getAsInt());
    }

    /**
     * Sets the text of a form row's inner edit field, as typing would.
     */
    private static void type(Activity form, int fieldId, String text) {
        ((FormEditextView) form.findViewById(fieldId)).getEtValue().setText(text);
    }

    /**
     * Returns the popup once it is on screen. waitFor keeps getting null until the latest popup
     * window exists and is showing, so a closed popup left over from an earlier step is not
     * returned.
     */
    private static PopupWindow popup() {
        return waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
    }
}
