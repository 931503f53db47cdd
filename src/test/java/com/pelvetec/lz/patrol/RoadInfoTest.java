/*
 * Covers the road archive (1004) and my routes (1022) lists. Stub pages carry one line whose first
 * section has start and end places, and the section is listed after the line's own row. The
 * archive test follows that section into its record and its navigation dialog. It then checks the
 * route intent's URI, with the installed package deciding which map app is offered. The empty-list
 * test searches the whole window for the empty text.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItemActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 道路档案 (1004) and 我的路线 (1022): road lines and their sections, a section's record, navigation to it. */
public class RoadInfoTest extends PatrolTestBase {

    /**
     * Builds on roadLine by giving its first childSection start and end places. These show in the
     * row as "X001001 福田村 - 南山村" and in the route as dname=福田村-南山村.
     */
    private static JsonObject archivedLine() {
        JsonObject line = roadLine("X001", "福田线", 11);
        JsonObject section = line.getAsJsonArray("childSection").get(0).getAsJsonObject();
        section.addProperty("startPosition", "福田村");
        section.addProperty("endPosition", "南山村");
        return line;
    }

    @Test
    public void archivedSectionOpensWithItsRecordAndNavigatesWithChosenMapApp() {
        server.seedPage("road/path/fileRoad", archivedLine());
        allowLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE); // asked for by navigation
        // One fix just south of the line's latitude of 26.3, so the phone has a position to route
        // from.
        driveNorth(26.2990, 1, 7_000_000L); // the phone is a little south of the road
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing this package makes the dialog offer ll_gaode. No other map package is
        // installed, so ll_baidu stays hidden.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);

        Activity roads = show(openFunction(1004));
        View header = firstRow(roads, R.id.task_item_recyclerview);
        // firstRow waits for the list to fill. Row 0 is the line's own row, and the section
        // follows at position 1.
        View section = row(roads.findViewById(R.id.task_item_recyclerview), 1);
        assertEquals("X001001 福田村 - 南山村", text(section, R.id.tv_sub_name));
        section.findViewById(R.id.pll_box).performClick();
        RoadInfoItemActivity item = show(nextScreen(roads));
        assertEquals("福田线", text(item, R.id.tv_road_name));
        assertEquals("X001", text(item, R.id.tv_road_code));

        item.findViewById(R.id.toolbar_more).performClick(); // 导航
        // Takes the latest dialog only once it holds ll_gaode, so any earlier dialog without that
        // view is passed over.
        Dialog choose = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_gaode) != null
                ? ShadowDialog.getLatestDialog() : null);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_gaode).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.ll_baidu).getVisibility()); // not installed
        choose.findViewById(R.id.ll_gaode).performClick();
        Intent route = shadowOf(item).getNextStartedActivity();
        // Intents without data, such as permission requests, are skipped until the one carrying
        // the route URI turns up.
        while (route != null && route.getData() == null) {
            route = shadowOf(item).getNextStartedActivity();
        }
        String uri = route.getData().toString();
        assertTrue(uri, uri.startsWith("androidamap://route"));
        // dlat comes from the section's point, and dname joins its start and end places with a
        // hyphen.
        assertTrue(uri, uri.contains("dlat=26.3") && uri.contains("dname=福田村-南山村"));
    }

    @Test
    public void myRoutesListTheUsersLines() {
        server.seedPage("road/path/PathsWithSections", archivedLine());
        Activity mine = show(openFunction(1022));
        View header = firstRow(mine, R.id.task_item_recyclerview);
        View section = row(mine.findViewById(R.id.task_item_recyclerview), 1);
        assertEquals("X001001 福田村 - 南山村", text(section, R.id.tv_sub_name));
    }

    /** A new user's routes, none kept yet, come as an empty page: the empty layout, not an error. */
    @Test
    public void myRoutesOfANewUserShowTheEmptyLayout() {
        // Nothing is seeded here, so the stub answers with an empty page.
        Activity mine = show(openFunction(1022));
        String empty = mine.getString(R.string.no_information_temporarily);
        waitFor(() -> shows(mine.getWindow().getDecorView(), empty));
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given text exactly. An
     * invisible view cuts off its whole subtree, so text inside a hidden layout never counts.
     * Views that are neither TextView nor ViewGroup skip the loop and return false.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
