/*
 * Checks the safety project list. A page seeded on the server, or a project seeded at the form's
 * add endpoint, must show as a row with its pile range. A new project cannot be submitted without
 * the user's position.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SafetyTest extends BridgesTestBase {

    @Test
    public void safetyProjectsAreListedShownAndNeedAPosition() {
        // seedPage fills the paged list directly; the piles are already text such as K1+000.
        server.seedPage("hnSafeDetail/HnSafe", json("{\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\",\"startPile\":\"K1+000\","
                + "\"endPile\":\"K2+000\",\"fillingName\":\"Wang Wu\",\"examineStatus\":0,\"createTime\":1700000000000}"));
        MainActivity main = loginWithMenu(3, 1104);
        Activity list = show(clickFunction(main, 1104));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        // The row joins start and end pile with 至 and puts the filler's name after its label.
        assertTrue(texts(rows.getChildAt(0)).contains("K1+000至K2+000"));
        assertTrue(texts(rows.getChildAt(0)).contains("填报人：Wang Wu"));

        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        assertEquals("沙河线", ((TextView) info.findViewById(R.id.tv_line_name)).getText().toString());

        // a new project starts from where the user stands, which this host can't tell
        Activity add = open(list, R.id.btn_add);
        click(add, R.id.btn_submit);
        assertEquals("请选择当前位置", ShadowToast.getTextOfLatestToast());
    }

    /** The list is the page of what the form's add (hnSafeDetail/add) kept. */
    @Test
    public void addedSafetyProjectIsListed() {
        seed("hnSafeDetail/add", "{\"rdPathName\":\"石门线\",\"rdPathCode\":\"X002\",\"startPile\":\"K3+000\","
                + "\"endPile\":\"K4+500\",\"fillingName\":\"Wang Wu\",\"examineStatus\":0}");
        MainActivity main = loginWithMenu(3, 1104);
        Activity list = show(clickFunction(main, 1104));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        // The row text doubles as the failure message, showing what the row held if the range is
        // missing.
        assertTrue(texts(rows.getChildAt(0)), texts(rows.getChildAt(0)).contains("K3+000至K4+500"));
    }
}
