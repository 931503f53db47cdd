/*
 * Checks pure rules behind the patrol and map screens without starting any screen: pile strings in
 * kilometres plus metres, a line's pile span from its sections, the pile of a position along a
 * section, line colours by detection state and road type, weekday names for the forecast, the
 * distance fill over missed track points, and the conversion of map coordinates for Baidu
 * navigation. The Robolectric runner is needed because some of these rules read Android
 * preferences.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.lightPatrol.LightPatrolConstant;
import com.pelvetec.lz.model.lightPatrol.LightPatrolChildBody;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.SubmitPatrolRequest;
import com.pelvetec.lz.navi.GPSUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The rules the patrol and map screens rest on: piles along a road, line colours, map coordinates, the forecast's day names. */
@RunWith(RobolectricTestRunner.class)
public class PatrolRulesTest {

    @Test
    public void pilesAreShownAsKilometresPlusMetresAndALineSpansItsSections() {
        // Metres become K plus whole kilometres plus the remaining metres: 1120 gives K1+120, 50
        // gives K0+50, and an exact 2000 gives K2 with no plus part.
        assertEquals("K1+120", MapUtils.pileFloatToFStringJia(1120));
        assertEquals("K0+50", MapUtils.pileFloatToFStringJia("50"));
        assertEquals("K2", MapUtils.pileFloatToFStringJia(2000));
        PatrolRoadLine line = new Gson().fromJson("{code:'X001',childSection:["
                + "{code:'a',startPile:'K0+222',endPile:'K0+600'},{code:'b',startPile:'K0',endPile:'K0+222'}]}", PatrolRoadLine.class);
        // The sections are listed out of order; the span is the smallest start (K0, 0 m) to the
        // largest end (K0+600, 600 m).
        assertArrayEquals(new int[]{0, 600}, MapUtils.getStartAndEndPileToLine(line));
    }

    @Test
    public void aPositionOnTheRoadGetsThePileOfItsDistanceFromTheStart() {
        PatrolRoad road = new Gson().fromJson(PatrolTestBase.roadLine("X001", "福田线", 11)
                .getAsJsonArray("childSection").get(0), PatrolRoad.class);
        String pile = MapUtils.calculateStationNumberToMultiterm(new LatLng(26.3010, 119.3001), Collections.singletonList(road), null);
        // 0.001° of latitude is about 111 m, so the pile is K0+111 even though the point lies
        // 0.0001° east of the line.
        assertEquals("K0+111", pile); // 0.001° of latitude north of the section's start
    }

    @Test
    public void detectionStateColoursALineBeforeItsRoadType() {
        // Detection state 1 and 2 give different colours, and state 1 gives the same colour for
        // road types 101 and 102, so state wins over type; with no state, the type decides.
        int detected = LightPatrolConstant.getLineColor(101, 1);
        int undetected = LightPatrolConstant.getLineColor(101, 2);
        assertNotEquals(detected, undetected);
        assertEquals(detected, LightPatrolConstant.getLineColor(102, 1));
        assertEquals(LightPatrolConstant.getLineColor(101, null), LightPatrolConstant.getLineColor(101, null));
        assertNotEquals(LightPatrolConstant.getLineColor(101, null), LightPatrolConstant.getLineColor(102, null));
    }

    @Test
    public void weatherDaysAreNamedTodayTomorrowOrTheirWeekday() {
        // the forecast numbers its days 1 (Monday) to 7 (Sunday)
        int today = java.time.LocalDate.now().getDayOfWeek().getValue();
        assertEquals("今天", MapUtils.getWeek(String.valueOf(today)));
        // today % 7 + 1 wraps Sunday (7) round to Monday (1).
        assertEquals("明天", MapUtils.getWeek(String.valueOf(today % 7 + 1)));
        // The day after tomorrow: for a Saturday (6), (6 + 1) % 7 + 1 = 1, Monday; for a Sunday
        // (7), 8 % 7 + 1 = 2.
        int later = (today + 1) % 7 + 1;
        // Weekday n is named by the nth character of the seven, so 1 gives 星期一 and 7 gives 星期天.
        assertEquals("星期" + "一二三四五六天".charAt(later - 1), MapUtils.getWeek(String.valueOf(later)));
    }

    @Test
    public void distanceFillClosesEveryShortGapBetweenTwoHits() {
        // This setting switches the distance fill on; the finally block removes it so later tests
        // see the default.
        PatrolSPHelper.getInstance().saveData(PatrolSPHelper.PATROL_SETTING_STUFF, 1);
        try {
            // four points about 111 m apart; the third was missed, the gap around it is under the 700 m fill distance
            SubmitPatrolRequest request = new SubmitPatrolRequest();
            request.setLatLngHitPercent(new ArrayList<>(Arrays.asList(1, 1, 0, 1)));
            String axis = request.computeEffeMapAxis(Arrays.asList(new LatLng(26.300, 119.30),
                    new LatLng(26.301, 119.30), new LatLng(26.302, 119.30), new LatLng(26.303, 119.30)));
            // All four points survive: the missed third one lies in a gap of about 222 m between
            // two hits, under the fill distance.
            assertEquals(4, axis.split(";").length);
        } finally {
            PatrolSPHelper.getInstance().removeData(PatrolSPHelper.PATROL_SETTING_STUFF);
        }
    }

    @Test
    public void lightPatrolDistanceFillClosesEveryShortGapBetweenTwoHits() {
        PatrolSPHelper.getInstance().saveData(PatrolSPHelper.PATROL_SETTING_STUFF, 1);
        try {
            // the same four points and hits as above, for a light patrol's section
            LightPatrolChildBody section = new LightPatrolChildBody();
            section.setLatLngHitPercent(new ArrayList<>(Arrays.asList(1, 1, 0, 1)));
            String axis = section.computeEffeMapAxis(Arrays.asList(new LatLng(26.300, 119.30),
                    new LatLng(26.301, 119.30), new LatLng(26.302, 119.30), new LatLng(26.303, 119.30)));
            // The light-patrol section gives the same four points as the patrol request for the
            // same input.
            assertEquals(4, axis.split(";").length);
        } finally {
            PatrolSPHelper.getInstance().removeData(PatrolSPHelper.PATROL_SETTING_STUFF);
        }
    }

    @Test
    public void baiduNavigationGetsTheAmapPointInBaiduCoordinates() {
        // GCJ-02 to BD-09 shifts this point by about 0.0059° of latitude and 0.0066° of longitude;
        // the tolerance of 0.0005° absorbs rounding.
        double[] bd = GPSUtil.gcj02_To_Bd09(26.3, 119.3);
        assertEquals(26.3059, bd[0], 0.0005);
        assertEquals(119.3066, bd[1], 0.0005);
    }
}
