/*
 * Checks the red and black ranking screens: the list and detail of a seeded entry, the order of
 * the add form's validation, and how the list's filter panel builds the page request. Each step
 * clicks the views a user would and reads the toast, the screen text or the last request body
 * stored by the test server.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RedBlackTest extends BridgesTestBase {

    @Test
    public void rankingsAreListedShownAndANewOneIsCheckedStepByStep() {
        seedRoadLine("沙河线", "X001");
        // An entry of type 2, which the list below labels "黑榜".
        seed("road/path/redBlackRanking/add", "{\"type\":2,\"name\":\"青山线\",\"code\":\"X002\",\"pile\":\"1200\","
                + "\"yearmonth\":\"2024-05\",\"displayName\":\"Wang Wu\",\"position\":\"青山村\",\"remark\":\"路面坑槽未处理\"}");
        MainActivity main = loginWithMenu(3, 1040);
        Activity list = show(clickFunction(main, 1040));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("青山线 X002"));
        assertTrue(texts(rows.getChildAt(0)).contains("黑榜"));
        Activity info = open(list, rows.getChildAt(0).findViewById(R.id.item_content));
        assertEquals("青山线", ((TextView) info.findViewById(R.id.tv_line_name)).getText().toString());

        Activity add = open(list, R.id.btn_add);
        click(add, R.id.btn_submit);
        // Submitting an empty form stops first at the location check. The picker below is then
        // driven in place by moving the map camera and clicking the pin's confirm view.
        assertEquals("请选择当前位置", ShadowToast.getTextOfLatestToast());
        // the place: the user drags the map under the pin and confirms
        pickOn(add, add.findViewById(R.id.fsv_locate), map -> {
            ((TextureMapView) map.findViewById(R.id.mapview)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(28.2, 112.9)));
            waitFor(() -> Boolean.TRUE);
            click(map, R.id.select_locate_info);
        });
        pickOn(add, add.findViewById(R.id.fsv_line), lines -> click(rows(lines, R.id.rv_list, 1).getChildAt(0)));
        assertEquals("沙河线", ((TextView) add.findViewById(R.id.fsv_line).findViewById(R.id.tv_value)).getText().toString());
        click(add, R.id.btn_submit);
        // an entry needs a photo of the road, taken with the gallery or camera
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClearedMonthTagLeavesOnlyTheBlackListTickedOnTheFilter() {
        Activity list = show(clickFunction(loginWithMenu(3, 1040), 1040));
        String page = "road/path/redBlackRanking/getPage";
        waitFor(() -> server.requests().contains(page));
        View filter = list.findViewById(R.id.filtrateView);
        click(list, R.id.tv_screen);
        // The black list is ticked and a month confirmed, then applied with OK, so the request
        // carries both type and yearmonth.
        click(filter.findViewById(R.id.check_black));
        click(filter.findViewById(R.id.tv_month));
        click(filter.findViewById(R.id.tv_time_ok));
        click(filter.findViewById(R.id.tv_ok));
        // red is tapped on the panel, which is then left without OK
        click(list, R.id.tv_screen);
        click(filter.findViewById(R.id.check_red));
        click(filter.findViewById(R.id.ll_outside));
        // the month's tag is cleared, so the filter is the black list alone
        click(((ViewGroup) list.findViewById(R.id.flowlayout)).getChildAt(1));
        // The clicked tag is child 1 of the tag row. The wait confirms it removed the month,
        // because the page request no longer has yearmonth.
        waitFor(() -> !server.lastBody(page).getAsJsonObject().has("yearmonth"));
        // Counting the requests before reopening the panel lets the next wait tell the new request
        // apart from earlier ones.
        long asked = server.requests().stream().filter(page::equals).count();
        click(list, R.id.tv_screen);
        click(filter.findViewById(R.id.tv_ok));
        waitFor(() -> server.requests().stream().filter(page::equals).count() > asked);
        // Type 2 is the black list, as the first test shows. So the red tap, left without OK, was
        // not kept.
        assertEquals(2, server.lastBody(page).getAsJsonObject().get("type").getAsInt());
    }
}
