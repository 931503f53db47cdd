/*
 * Exercises the work news screens. One test writes a news item through the form, checks its list
 * row and opens it. The other seeds an item whose content carries HTML font tags, opens it, starts
 * an edit and saves it unchanged. It then checks that the stored content still has the tags.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.pelvetec.lz.R;

import org.junit.Test;

/** Work news (工作动态): written, listed and read. */
public class WorkMovingTest extends DailyWorkTestBase {

    @Test
    public void workNewsIsAddedListedAndRead() {
        Activity list = openFunction(1034);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity add = show(started);
        // Only the title is filled, so the submit stops on the missing content.
        type(add, R.id.fev_title, "春季路面修补");
        press(add, R.id.btn_submit);
        waitToast("请输入关于工作动态的内容");
        type(add, R.id.fdv_content, "完成县道坑槽修补两处");
        type(add, R.id.fdv_easy, "坑槽修补");
        press(add, R.id.btn_submit);
        // The submit asks for confirmation, and the record is sent only after it is accepted.
        confirm();
        returnResult(add, list, started);
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_title).equals("春季路面修补"));
        // The row's second line shows the summary typed into fdv_easy.
        assertEquals("坑槽修补", rowText(list, R.id.rv_list, 0, R.id.tv_value));
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(detail, R.id.tv_title).equals("春季路面修补"));
    }

    @Test
    public void editedWorkNewsKeepsItsFontTags() {
        // The HTML content, with a font tag, that must survive an edit.
        String content = "<div><font color='#ff0000'>县道</font>坑槽修补两处</div>";
        server.seedPage("message/work/", JsonParser.parseString("{\"title\":\"春季路面修补\",\"content\":\"" + content
                + "\",\"summary\":\"坑槽修补\",\"createUserId\":2,\"permission\":true,\"urlList\":[]}").getAsJsonObject());
        Activity list = openFunction(1034);
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(detail, R.id.tv_title).equals("春季路面修补"));
        // The first press switches the detail into edit mode; the second saves it without any
        // change.
        press(detail, R.id.btn_submit);
        press(detail, R.id.btn_submit);
        confirm();
        // The update call must reach the server before the stored record is read.
        waitFor(() -> server.requests().contains("message/work/update"));
        // The stored content is the exact original string, so the edit-and-save round trip keeps
        // the font tags.
        assertEquals(content, server.records("message/work/").get(0).get("content").getAsString());
    }
}
