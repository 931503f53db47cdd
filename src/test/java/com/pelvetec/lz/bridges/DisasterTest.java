/*
 * Checks the landslide branch of the natural-disaster function: a seeded site must reach the
 * kind's list and detail, and a blank new entry must be refused.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DisasterTest extends BridgesTestBase {

    @Test
    public void landslideSitesAreListedShownAndCheckedOnEntry() {
        // type 2 is the kind that getTypeName names 滑坡, so this site belongs under that child
        // function.
        seed("collection/natural/disaster/add", "{\"type\":2,\"name\":\"K1+200滑坡\",\"code\":\"X001HP01\",\"rdPathName\":\"沙河线\","
                + "\"rdPathCode\":\"X001\",\"startPile\":1200,\"endPile\":1300,\"fillingDate\":1700000000000}");
        MainActivity main = loginWithMenu(3, 1103);
        // 自然灾害 -> its kinds -> 滑坡
        Activity kinds = show(clickFunction(main, 1103));
        // The kinds screen must show six child functions. Child 1, the second, is landslides,
        // matching type 2 in the seeded record.
        RecyclerView children = rows(kinds, R.id.rv_function, 6);
        assertTrue(texts(children).contains("滑坡"));
        click(children.getChildAt(1));
        // Clicking a child only starts an intent; nextScreen takes that intent and show launches
        // the list titled with the kind's name.
        Activity list = show(nextScreen(kinds));
        assertEquals("滑坡", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("K1+200滑坡"));
        Activity site = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        // the site is named by its centre pile and kind: K1+200..K1+300 gives K1+250滑坡
        assertEquals("K1+250滑坡", ((TextView) site.findViewById(R.id.fsv_zhmc).findViewById(R.id.tv_value)).getText().toString());

        Activity add = open(list, R.id.btn_add);
        // With nothing entered, the first check to fail is the route name.
        click(add, R.id.btn_submit);
        assertEquals("请选择路线名称", ShadowToast.getTextOfLatestToast());
    }
}
