/*
 * Covers the highway quick photo and overview screens. The list test seeds a record through the
 * stub server, opens its detail from the row, then checks that a new upload is refused without a
 * type. A second test picks a type and a title but no place and expects the location guard. The
 * last test seeds the three road network lengths and waits for their total to show.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.handy.highway.HighwayHandyInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 公路随手拍 (1042) list, detail and upload check; 公路概况 (1041) road network figures. */
public class HighwayTest extends EventTestBase {

    @Test
    public void highwayHandyListOpensDetail() throws Exception {
        // The record is seeded before login so the list loads it when it opens.
        post("constrRecord/add", "{\"title\":\"边坡落石\",\"reason\":\"K3处边坡落石\",\"type\":1,\"position\":\"G205\"}");
        MainActivity main = loginWithMenu(1042);
        Activity list = show(clickFunction(main, 1042));
        View row = row(rows(list, R.id.rv_list, 1), 0);
        assertTrue(texts(row), texts(row).contains("边坡落石"));
        // The row is a freshly bound view, so its click listener comes from the adapter's binding.
        row.performClick();
        Intent info = nextScreen(list);
        assertEquals(HighwayHandyInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity detail = show(info);
        assertEquals("边坡落石", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // a new upload needs its type first
        click(list.findViewById(R.id.btn_add));
        // The list screen is still there after the detail opens, so its add button starts the
        // upload screen.
        Activity upload = show(nextScreen(list));
        click(upload.findViewById(R.id.btn_submit));
        assertEquals(upload.getString(R.string.please_choose_the_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShotIsNotSentWhileThePlaceIsStillBeingFound() throws Exception {
        MainActivity main = loginWithMenu(1042);
        Activity list = show(clickFunction(main, 1042));
        click(list.findViewById(R.id.btn_add));
        Activity upload = show(nextScreen(list));
        click(upload.findViewById(R.id.prl_type));
        PopupWindow types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The type popup's ok accepts whatever choice it currently holds, which is enough to get
        // past the type check.
        click(types.getContentView().findViewById(R.id.tv_ok));
        ((EditText) upload.findViewById(R.id.et_title)).setText("边坡落石");
        click(upload.findViewById(R.id.btn_submit));
        // Type and title are set but no location, so the place check is what stops the submit.
        assertEquals(upload.getString(R.string.please_select_current_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overviewShowsRoadNetTotal() throws Exception {
        // The three lengths add up to 12000 + 8000 + 5000 = 25000.
        post("road/section/addGeneralSituation", "{\"xDistance\":12000,\"yDistance\":8000,\"cDistance\":5000}");
        MainActivity main = loginWithMenu(1041);
        Activity overview = show(clickFunction(main, 1041));
        assertEquals(overview.getString(R.string.function_highway_overview), ((TextView) overview.findViewById(R.id.toolbar_title)).getText().toString());
        TextView total = overview.findViewById(R.id.tv_distant_all);
        // Only the leading 25 is checked, so the test holds whatever unit or decimals the total is
        // shown with.
        waitFor(() -> total.getText().toString().startsWith("25"));
    }
}
