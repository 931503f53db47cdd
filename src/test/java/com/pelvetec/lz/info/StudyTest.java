/*
 * Covers the study screen opened from its home tile. A training course posted to the server is
 * listed and read. An exam built from posted questions is answered, scored and submitted. An exam
 * with no questions offers no submit dialog. press clicks the positive button of the showing
 * AlertDialog that has the given text, polling until it appears.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.StudyLawsRegActivity;
import com.pelvetec.lz.main.activity.study.StudyActivity;
import com.pelvetec.lz.main.activity.study.examine.ExamineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StudyTest extends InfoTestBase {

    private StudyActivity openStudy() {
        MainActivity main = login();
        tapTile(main, main.getString(R.string.function_xuexipeixun));
        return open(main);
    }

    @Test
    public void courseFromServerIsListedAndReads() {
        // The course is posted before the screen opens, so the first list load already includes
        // it.
        post("message/train/add", "{\"title\":\"桥梁养护规范\",\"content\":\"第一章 总则\",\"createTime\":1700020000000}");
        StudyActivity study = openStudy();
        RecyclerView rv = study.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        laidOut(rv).getChildAt(0).performClick();
        StudyLawsRegActivity course = open(study);
        assertEquals("桥梁养护规范", text(course, R.id.tv_title));
        assertEquals("第一章 总则", text(course, R.id.tv_detial));
        // tv_time shows createTime, given in milliseconds, formatted as yyyy-MM-dd.
        assertEquals("2023-11-15", text(course, R.id.tv_time));
    }

    @Test
    public void examAnswersAreScoredAndSubmitted() {
        // Two questions in lib 3 are worth 5 points each and are ordered by indexNo. The answer
        // with result 1 is the right one.
        post("exam/add", "{\"id\":7,\"examLibId\":3,\"score\":5,\"indexNo\":1,\"title\":\"路面坑槽应在几日内修复？\",\"type\":1,"
                + "\"examAnswers\":[{\"content\":\"3日\",\"result\":1},{\"content\":\"30日\",\"result\":0}]}");
        post("exam/add", "{\"id\":8,\"examLibId\":3,\"score\":5,\"indexNo\":2,\"title\":\"桥梁需要定期检查\",\"type\":3,"
                + "\"examAnswers\":[{\"content\":\"正确\",\"result\":1},{\"content\":\"错误\",\"result\":0}]}");
        StudyActivity study = openStudy();
        study.findViewById(R.id.btn_examine).performClick();
        ExamineActivity exam = open(study);
        waitFor(() -> text(exam, R.id.tv_question).equals("路面坑槽应在几日内修复？"));
        RecyclerView answers = exam.findViewById(R.id.recyclerView);
        laidOut(answers).getChildAt(0).performClick();           // A.3日, right
        exam.findViewById(R.id.pll_next).performClick();
        // pll_next moves to the second question on the same screen, and the same answers list is
        // rebound to it.
        assertEquals("桥梁需要定期检查", text(exam, R.id.tv_question));
        laidOut(answers).getChildAt(1).performClick();           // B.错误, wrong
        exam.findViewById(R.id.pll_submit).performClick();
        // Submitting opens a confirmation alert whose positive button carries the submit text.
        press(exam.getString(R.string.submit));
        waitFor(() -> !server.records("exam/record/").isEmpty());
        // The record is read before the success alert is dismissed.
        JsonObject sent = server.records("exam/record/").get(0);
        press(exam.getString(R.string.ok));                      // 提交成功 -> 确定 leaves the exam
        waitFor(exam::isFinishing);
        assertEquals(3, sent.get("examLibId").getAsInt());
        // totalScore is 2 × 5 = 10. rightCount is 5, the score of the one correct answer. rightIds
        // and faultIds match the questions' indexNo values, 1 and 2, rather than their ids, 7 and
        // 8.
        assertEquals(10, sent.get("totalScore").getAsInt());
        assertEquals(5, sent.get("rightCount").getAsInt());
        assertEquals("1", sent.get("rightIds").getAsString());
        assertEquals("2", sent.get("faultIds").getAsString());
    }

    @Test
    public void examWithNoQuestionsOffersNoSubmit() {
        StudyActivity study = openStudy();
        study.findViewById(R.id.btn_examine).performClick();
        ExamineActivity exam = open(study);
        // ll_box is gone once the empty layout has replaced the questions.
        waitFor(() -> exam.findViewById(R.id.ll_box) == null); // the empty layout took the questions' place
        exam.findViewById(R.id.pll_submit).performClick();
        Object d = ShadowDialog.getLatestDialog();
        // The test passes when no AlertDialog is showing, including when an earlier dialog exists
        // but is closed.
        assertFalse(d instanceof androidx.appcompat.app.AlertDialog && ((androidx.appcompat.app.AlertDialog) d).isShowing());
    }

    /** Presses the positive button with this text of the alert that is showing. */
    private static void press(String button) {
        // The lambda yields null while no alert is showing or while the positive button's text
        // differs. The poll then repeats until the matching button has been clicked.
        waitFor(() -> {
            Object d = ShadowDialog.getLatestDialog();
            if (d instanceof androidx.appcompat.app.AlertDialog && ((androidx.appcompat.app.AlertDialog) d).isShowing()) {
                android.widget.Button b = ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
                if (button.contentEquals(b.getText())) {
                    return b.performClick();
                }
            }
            return null;
        });
    }
}
