/*
 * Checks four map functions, opened by function id, against the stub server and the simulated
 * location manager. They cover patrollers counted and listed on the area map, an area with no
 * events, a line found by name on the road net map, bus track replay and GPS following, and a bus
 * route query kept in history. Each test opens its screen with openFunction and show, acts on
 * views, and then waits for server requests, toasts or marker positions.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.history.LocationHistory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 动态地图 (1001), 路网地图 (1093), 公交定位 (1039) and 公交查询 (1095). */
public class MapTest extends PatrolTestBase {

    @Test
    public void areaMapCountsPatrollersOnTheRoadAndListsThem() {
        JsonObject patroller = new JsonObject(); // a patroller's position, as the patrol screen uploads it
        patroller.addProperty("account", "wangwu");
        patroller.addProperty("displayName", "王五");
        patroller.addProperty("mobile", "13800000000");
        // axis carries the position as two comma-separated coordinates in one string.
        patroller.addProperty("axis", "119.3,26.301");
        patroller.addProperty("rdPathName", "福田线");
        // Seeded under the axis path, so the area map's poll returns this one patroller.
        server.seedList("inspector/axis/Axis", patroller);

        Activity map = show(openFunction(1001));
        waitFor(() -> "1".equals(text(map, R.id.tv_people_number)) ? true : null); // polled a second after opening
        // The running-patrol panel opens a list screen whose first row shows the seeded name and
        // phone.
        map.findViewById(R.id.cl_runPatrol).performClick();
        Activity running = show(nextScreen(map));
        View row = firstRow(running, R.id.rv_runpatrol);
        assertEquals("王五", text(row, R.id.tv_nickname));
        assertEquals("13800000000", text(row, R.id.tv_phone));
    }

    @Test
    public void aNewUsersAreaMapShowsNoEventsWithoutAFailure() {
        // A fresh account in another district. Passing means no toast appeared after the event
        // totals request and half a second of idle.
        server.addAccount(new stubserver.StubServer.Account("wangwu", PASSWORD, 7, "王五").inArea(360102, "东湖区", 2));
        show(openFunction(1001, "wangwu", PASSWORD));
        // the area's events are a list, none yet
        waitFor(() -> server.requests().contains("statistics/event/totalAllEvent"));
        idle(500);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void roadNetMapFindsALineByNameAndShowsItsMileage() {
        JsonObject line = roadLine("Y002", "南山线", 21);
        // The line's first section becomes the area's section list, giving the search one line to
        // find.
        server.seedList("road-supervise-detection/section/", line.getAsJsonArray("childSection").get(0).getAsJsonObject());

        Activity map = show(openFunction(1093));
        // the search looks in the area's lines, which come with the reply that closes the screen's loading dialog
        waitFor(() -> server.requests().contains("road-supervise-detection/section/getList") && !ShadowDialog.getLatestDialog().isShowing());
        idle(500); // (then draws them on an io thread, which nothing on the screen shows the end of; a line is picked from the drawing)
        ((EditText) map.findViewById(R.id.searchView).findViewById(R.id.et_search_value)).setText("南山");
        View found = firstRow(map, R.id.rv_search_result);
        found.performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_info).getVisibility());
        assertEquals("路线名称：南山线", text(map, R.id.tv_line_name));
        assertEquals("路线编码：Y002", text(map, R.id.tv_line_code));
        // Only the start of the mileage text is checked, which leaves any further digits or unit
        // free.
        assertTrue(text(map, R.id.tv_line_dis).startsWith("养护里程：0.222"));
    }

    @Test
    public void busTrackIsReplayedOnTheMap() {
        allowLocation();
        Activity buses = show(openFunction(1039));
        // The track button shows the track list, and picking a row hides it and starts the replay.
        buses.findViewById(R.id.btn_track).performClick();
        View track = firstRow(buses, R.id.rv_track);
        assertEquals("福田线", text(track, R.id.tv_track));
        track.performClick();
        assertEquals(View.GONE, buses.findViewById(R.id.rv_track).getVisibility());
    }

    @Test
    public void leftBusMapStopsFollowingTheGps() {
        allowLocation();
        show(openFunction(1039));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Exactly one GPS listener exists while the screen is open, and after leaveScreens none
        // remains.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size()); // the map follows the GPS
        leaveScreens();
        assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void aTrackPickedAgainIsReplayedOnlyFromItsStart() {
        allowLocation();
        Activity buses = show(openFunction(1039));
        buses.findViewById(R.id.btn_track).performClick();
        firstRow(buses, R.id.rv_track).performClick();
        idle(500); // the bus is some points along the track, which runs south at first
        // Picking the same track a second time must restart the replay rather than run a second
        // one beside it.
        buses.findViewById(R.id.btn_track).performClick();
        firstRow(buses, R.id.rv_track).performClick();
        idle(300);
        // The first on-screen marker is taken as the bus.
        Marker bus = ((TextureMapView) buses.findViewById(R.id.mapview)).getMap().getMapScreenMarkers().get(0);
        double last = bus.getPosition().latitude;
        // Sampled fifty times at 20 ms steps, the marker's latitude may only stay the same or
        // decrease.
        for (int i = 0; i < 50; i++) {
            idle(20);
            assertTrue(bus.getPosition().latitude <= last); // the first replay, further south, would pull it back and forth
            last = bus.getPosition().latitude;
        }
    }

    @Test
    public void busRouteFromHereToAPickedPlaceIsKeptInHistory() {
        allowLocation();
        driveNorth(26.3000, 1, 8_000_000L); // the phone knows where it is
        Activity query = show(openFunction(1095));
        // The start field shows the my-location text once a fix is known.
        waitFor(() -> query.getString(R.string.my_locate).equals(((EditText) query.findViewById(R.id.et_start)).getText().toString()) ? true : null);

        // Focus on the end field decides which field the picked place fills.
        query.findViewById(R.id.et_end).requestFocus();
        query.findViewById(R.id.tv_map_locate).performClick();
        Intent pick = nextScreen(query);
        // The picker's reply is delivered with request code 1006 and a LocationHistory extra,
        // after which the end field shows that place's name.
        shadowOf(query).receiveResult(pick, 1006, new Intent().putExtra("locateInfo",
                new LocationHistory("福州火车站", "华林路502号", "119.3156,26.1077", "350102", "福州市")));
        assertEquals("福州火车站", ((EditText) query.findViewById(R.id.et_end)).getText().toString());
        // The route just formed appears as the first row of the search history.
        View searched = firstRow(query, R.id.rv_search_history);
        assertTrue(text(searched, R.id.tv_history).endsWith(" → 福州火车站")); // from here (a GPS fix has no place name)
    }
}
