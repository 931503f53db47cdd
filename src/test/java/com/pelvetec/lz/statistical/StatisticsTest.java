/*
 * Exercises the statistics screens for functions 1009, 1043 and 1044 under Robolectric. Each test
 * first seeds server replies with post or seedList, then logs in with a role, area and function
 * ids, and opens the function. It then walks tabs, lists, charts and popups, comparing the shown
 * text and pie entries with numbers traced from the seeded data. Lists and charts fill after a
 * reply, so reads go through waitFor with a condition that yields null or false until the view
 * holds what is expected. Row texts are compared as joined strings separated by "|", as the
 * expected strings show.
 */
package com.pelvetec.lz.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.statistical.StatisticalEventApproveActivity;
import com.pelvetec.lz.main.activity.statistical.StatisticalFromLZBActivity;
import com.pelvetec.lz.main.activity.statistical.StatisticsDetialNewActivity;
import com.pelvetec.lz.main.activity.statistical.StatisticsNewActivity;
import com.pelvetec.lz.main.fragment.statistical.StatisticsZGYEventFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalBridgeTunnelSigninFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalCuringMoneyFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalEventFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalFarmRoadEventFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalManHoleCoverFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalNetInFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalPatrolYHTFragment;
import com.pelvetec.lz.main.fragment.statistical.StatisticalUsageReportFragment;
import com.pelvetec.lz.main.fragment.statistical.bridgeTunnelSignin.BTStatisticalBridgeOrTunnelFragment;
import com.pelvetec.lz.main.fragment.statistical.event.StatisticalEventXZFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolOherFragment;
import com.pelvetec.lz.main.fragment.statistical.patrol.StatisticalPatrolXZFragment;
import com.pelvetec.lz.widget.chart.PercentPieChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics report (1009) of a county road chief: its tabs, the road net overview and the
 * events tab with its charts and township list.
 */
public class StatisticsTest extends StatisticalTestBase {

    /**
     * Follows a county road chief (role 7, function 1009) through the road net, patrol and events
     * tabs of StatisticalFromLZBActivity. Every seeded mileage is expected back divided by 1000.
     */
    @Test
    public void countyRoadChiefSeesRoadNetAndEventCharts() {
        // The three county mileages sum to 1200 + 3400 + 5400 = 10000, which the total label shows
        // as "10.0". The two childStatisVO entries become the two township rows.
        post("home/addAccess", "{\"countyDistance\":1200,\"countryDistance\":3400,\"villageDistance\":5400,\"patrolCount\":12,"
                + "\"childStatisVO\":[{\"areaName\":\"沙河镇\",\"countyDistance\":1200},{\"areaName\":\"柳湾镇\",\"villageDistance\":5400}]}");
        // Of four typed events, 3 are property and 1 facilities, giving type shares of 75 and 25.
        // cCount 3 and sCount 1 give the same split on the status chart, and the township row's 3
        // of fiCount 4 gives 75.00%.
        post("city/event/add", "{\"cityEventProportion\":{\"eventProperty\":3,\"eventFacilities\":1,\"eventInsurance\":0,\"eventEpi\":0,"
                + "\"eventOthers\":0,\"cCount\":3,\"sCount\":1,\"cProportion\":\"75\",\"sProportion\":\"25\"},"
                + "\"eventTotals\":[{\"townid\":36010201,\"townName\":\"沙河镇\",\"fiCount\":4,\"cCount\":3}]}");
        // These give 1.5, 2.5 and 3.5 in the township's patrol row below.
        post("statis/town/inspect/addXYCDistance", "{\"xDistance\":1500,\"yDistance\":2500,\"cDistance\":3500}");
        seedList("statis/town/inspect/TownInspect", "{\"areaName\":\"沙河镇\",\"xDistance\":1500,\"yDistance\":2500,\"cDistance\":3500,\"tDuration\":3600}");
        StatisticalFromLZBActivity report = openFunction(loginAs(7, 1009), 1009);

        // The tab order asserted here is the one the other tests rely on when they select by
        // index: 1 patrols, 2 events, 3 farm roads, 4 manhole covers, 5 bridge and tunnel
        // sign-ins.
        TabLayout tabs = report.findViewById(R.id.tablayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of(report.getString(R.string.statistic_road), report.getString(R.string.statistic_patrol),
                report.getString(R.string.statistic_event), report.getString(R.string.farm_road_incident),
                report.getString(R.string.manhole_cover_collection_statistics), report.getString(R.string.bridge_tunnel_signin_statistical),
                report.getString(R.string.usage_report), report.getString(R.string.funds_statistical)), names);

        // road net: four cards from the county's mileage, the total, one row per township
        View road = fragment(report, StatisticalNetInFragment.class).getView();
        // The lookup repeats, returning null, until the first card shows countyDistance 1200 as
        // "1.200".
        RecyclerView cards = waitFor(() -> {
            RecyclerView rv = road.findViewById(R.id.rv_data);
            return texts(row(rv, 0)).contains("1.200") ? rv : null;
        });
        // The third card carries villageDistance 5400 and the fourth the patrol count of 12.
        assertTrue(texts(row(cards, 2)).contains("5.400"));
        assertTrue(texts(row(cards, 3)).contains("12"));
        assertEquals("10.0", ((android.widget.TextView) road.findViewById(R.id.tv_dis_all_value)).getText().toString());
        // Two township rows are asked for; the second is the childStatisVO entry 柳湾镇.
        assertTrue(texts(row(rows(road, R.id.rv_xian_list, 2), 1)).contains("柳湾镇"));

        // patrols: the townships' patrolled mileage by road class
        tabs.getTabAt(1).select();
        View patrols = fragment(report, StatisticalPatrolXZFragment.class).getView();
        String township = texts(row(rows(patrols, R.id.rv_list, 1), 0));
        // The township name comes first, followed somewhere by the x, y and c mileages in
        // kilometres.
        assertTrue(township, township.contains("沙河镇|1.5") && township.contains("|2.5") && township.contains("|3.5"));

        // events: type shares 75/25 of four events, zero shares marked not to show, status shares, the township list
        tabs.getTabAt(2).select();
        View events = fragment(report, StatisticalEventFragment.class).getView();
        PercentPieChart chart = events.findViewById(R.id.chart);
        // The wait needs all five type entries, one per count field in cityEventProportion, though
        // only property and facilities are nonzero.
        PieDataSet types = waitFor(() -> chart.getData() != null && chart.getData().getDataSet().getEntryCount() == 5
                ? chart.getData().getDataSet() : null);
        assertEquals(75f, types.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(report.getString(R.string.statistical_event_type_road_admin), types.getEntryForIndex(0).getLabel());
        assertEquals(25f, types.getEntryForIndex(1).getY(), 0.01f);
        // eventOthers is 0, so the fifth entry's label carries the 不显示 prefix that marks a share
        // not to show.
        assertEquals("不显示" + report.getString(R.string.statistical_event_type_other), types.getEntryForIndex(4).getLabel());
        // The first slice takes the first colour of Constant.statisticalColors.
        assertEquals(Constant.statisticalColors[0], types.getColor(0));
        RecyclerView legend = events.findViewById(R.id.rv_chart_label);
        // The legend's first row shows the property count, 3.
        assertTrue(texts(row(legend, 0)).contains("3"));
        // The status chart is read without its own wait, after the type chart's wait above; both
        // come from the same seeded city/event/add reply.
        PieDataSet status = ((PercentPieChart) events.findViewById(R.id.chart_status)).getData().getDataSet();
        assertEquals(75f, status.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(25f, status.getEntryForIndex(1).getY(), 0.01f);

        View towns = fragment(report, StatisticalEventXZFragment.class).getView();
        RecyclerView list = rows(towns, R.id.rv_list, 1);
        View town = row(list, 0);
        // The expected text is fiCount 4, cCount 3, and 3 / 4 shown to two decimals as 75.00%.
        assertTrue(texts(town), texts(town).contains("沙河镇|4|3|75.00%|"));
        // Clicking the township row opens the approvals screen, checked through the next started
        // activity.
        click(town);
        Activity approvals = show(nextScreen(report));
        assertEquals(StatisticalEventApproveActivity.class, approvals.getClass());
    }

    /**
     * A district login (area 320114, level 2) with an x mileage far above the others. The patrol
     * tab then uses StatisticalPatrolYHTFragment, whose label textView54 must come to read 140.
     */
    @Test
    public void districtPatrolChartAxisReachesItsLongestMileage() {
        post("statis/town/inspect/addXYCDistance", "{\"xDistance\":75000,\"yDistance\":2500,\"cDistance\":3500}");
        StatisticalFromLZBActivity report = openFunction(loginAs(7, 320114, "雨花台区", 2, 1009), 1009);
        ((TabLayout) report.findViewById(R.id.tablayout)).getTabAt(1).select();
        View patrols = fragment(report, StatisticalPatrolYHTFragment.class).getView();
        // The wait is itself the check; it holds only once textView54 reads "140".
        waitFor(() -> ((TextView) patrols.findViewById(R.id.textView54)).getText().toString().equals("140"));
    }

    /**
     * A road administrator (role 3) opening function 1009 gets StatisticsNewActivity rather than
     * the chief's tabbed report.
     */
    @Test
    public void roadAdministratorSeesInspectionTotalsAndEventShares() {
        // 7200 seconds is expected as "2 时", eventSize as "5 次" and weekDistanceCount 12345 as
        // "12.345".
        post("road/inspect/addStatistics", "{\"monthInspectDuration\":7200,\"eventSize\":5,\"weekDistanceCount\":12345,\"monthDistanceCount\":54321}");
        // (a page lists the newest first)
        seedList("statistics/event/count", "{\"eventName\":\"其他\",\"eventCount\":0}", "{\"eventName\":\"设施\",\"eventCount\":1}",
                "{\"eventName\":\"路产\",\"eventCount\":3}");
        StatisticsNewActivity mine = openFunction(loginAs(3, 1009), 1009);

        RecyclerView totals = waitFor(() -> {
            RecyclerView rv = mine.findViewById(R.id.rv_data);
            return texts(row(rv, 0)).contains("2 时") ? rv : null;
        });
        assertTrue(texts(row(totals, 1)).contains("5 次"));
        assertTrue(texts(row(totals, 2)), texts(row(totals, 2)).contains("12.345"));

        // the event statistics: shares of the month's events, to one decimal, zero counts not shown
        click(mine.findViewById(R.id.iv_statistics_one));
        StatisticsDetialNewActivity detail = show(nextScreen(mine));
        View events = fragment(detail, StatisticsZGYEventFragment.class).getView();
        PercentPieChart chart = events.findViewById(R.id.piechart1);
        // Besides three entries, the wait requires the first share to be above zero. A chart that
        // already holds three entries but a zero first value is not taken.
        PieDataSet shares = waitFor(() -> chart.getData() != null && chart.getData().getDataSet().getEntryCount() == 3
                && chart.getData().getDataSet().getEntryForIndex(0).getY() > 0 ? chart.getData().getDataSet() : null);
        // 路产 3 and 设施 1 out of 4 give 75 and 25. 其他 with 0 comes last, with the 不显示 prefix.
        assertEquals(75f, shares.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(25f, shares.getEntryForIndex(1).getY(), 0.01f);
        assertEquals("不显示其他", shares.getEntryForIndex(2).getLabel());
        // The list's first row is 路产, the last one seeded, matching the newest-first order noted
        // above.
        assertTrue(texts(row(rows(events, R.id.recyclerView, 3), 0)).contains("路产"));
    }

    /**
     * Disease statistics (function 1044) go from an area row, to that area's type list, to a
     * type's detail rows, to a popup of the detail's roads.
     */
    @Test
    public void diseaseStatisticsOpenAnAreaAndATypesRoads() {
        seedList("eventstats/EventFacilitiesStats", "{\"areaName\":\"沙河镇\",\"detail\":[{\"title\":\"路面病害\",\"detailMsgs\":"
                + "[{\"detailTitle\":\"坑槽\",\"count\":\"2处\",\"detailList\":[{\"eventId\":7,\"eventState\":1,\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\"}]}]}]}");
        Activity diseases = openFunction(loginAs(7, 1044), 1044);
        assertEquals(diseases.getString(R.string.function_disease_statistics), text(diseases, R.id.toolbar_title));

        View area = row(rows(diseases, R.id.rv_area, 1), 0);
        // The area row begins with its index, 1, and then the area name.
        assertTrue(texts(area).contains("1|沙河镇|"));
        click(area);
        // Kept so that its visibility can be checked again after the back press.
        View types = diseases.findViewById(R.id.rv_info);
        assertEquals(View.VISIBLE, types.getVisibility());
        View type = row(rows(diseases, R.id.rv_info, 1), 0);
        assertTrue(texts(type).contains("路面病害"));
        // Each type row holds its own nested rv_info listing detail titles; 坑槽 is the only one
        // seeded.
        View pothole = row((RecyclerView) type.findViewById(R.id.rv_info), 0);
        assertTrue(texts(pothole), texts(pothole).contains("坑槽"));
        click(pothole);
        // The roads show in a popup, found as the application's latest PopupWindow rather than
        // among the activity's views.
        android.widget.PopupWindow roads = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(roads.isShowing());
        assertTrue(texts(row(rows(roads.getContentView(), R.id.rv_list, 1), 0)).contains("沙河线"));

        // back first closes the type list, then the screen
        diseases.onBackPressed();
        // One back press only hides the type list; the test does not check whether the activity
        // finishes.
        assertEquals(View.GONE, types.getVisibility());
    }

    /**
     * County access state (function 1043) for a city login at level 1, area 360100.
     */
    @Test
    public void countyAccessStateTotalsAndOpensACounty() {
        seedList("statistics/tpjoin", "{\"areaid\":360102,\"level\":2,\"areaName\":\"东湖区\",\"joinCount\":3,\"userCount\":40,\"thirdPartyName\":\"路通科技\"}",
                "{\"areaid\":360103,\"level\":2,\"areaName\":\"西湖区\",\"joinCount\":2,\"userCount\":25,\"thirdPartyName\":\"道安公司\"}");
        Activity access = openFunction(loginAs(15, 360100, "南昌市", 1, 1043), 1043);

        RecyclerView counties = rows(access, R.id.rv_list, 2);
        // 40 + 25 = 65 users. The county total is the sum of joinCount, 3 + 2 = 5.
        assertEquals("65", text(access, R.id.tv_user_total));
        assertEquals("5", text(access, R.id.tv_county_total));
        View first = row(counties, 0);
        // Either order of the index and area name columns is accepted.
        assertTrue(texts(first), texts(first).contains("东湖区|1|3|40|") || texts(first).contains("1|东湖区|3|40|"));

        // a county's row opens its developers: the path gets the county, rows name the developer
        click(first);
        // The adapter is polled until isChildArea reports true after the click.
        waitFor(() -> ((com.pelvetec.lz.adapter.statistical.countyAccessState.CountyAccessStateAdapter) counties.getAdapter()).isChildArea());
        // The rows now carry developer names; the second row holds the second seeded entry's 道安公司.
        assertTrue(texts(row(counties, 1)).contains("道安公司"));
        // The path list holds two entries after stepping into one county.
        assertEquals(2, ((RecyclerView) access.findViewById(R.id.rv_area)).getAdapter().getItemCount());
        assertEquals(access.getString(R.string.developer), text(access, R.id.tv_county_or_developer));
    }

    /**
     * Manhole cover and bridge/tunnel sign-in tabs, plus the month filter of the cover tab.
     */
    @Test
    public void manholeCoverAndBridgeTunnelSignInChartsFollowTheChosenMonth() {
        // 3 audited and 1 unreviewed out of 4 give 75 and 25; the seeded list row gives
        // 沙河镇|4|3|1|.
        post("RoadPointWellLidController/addRoadPointWellLidHomePie", "{\"auditedCount\":3,\"unreviewedCount\":1,\"pointWellLidCount\":4}");
        seedList("RoadPointWellLidController/WellLidStat", "{\"areaName\":\"沙河镇\",\"pointWellLidCount\":4,\"auditedCount\":3,\"unreviewedCount\":1}");
        // Bridges 3 of 4 give 75. Tunnels 0 of 2 give a zero first entry with the 不显示 prefix and
        // 100 for the second.
        post("RoadBridgeTunnelInspectController/addBridgeTunnelInspectHomePie", "{\"bridgeInspectCount\":3,\"bridgeNotInspectCount\":1,"
                + "\"bridgeCount\":4,\"tunnelInspectCount\":0,\"tunnelNotInspectCount\":2,\"tunnelCount\":2}");
        seedList("RoadBridgeTunnelInspectController/InspectCompleteCount", "{\"name\":\"沙河大桥\",\"code\":\"L0001\",\"count\":3}");
        StatisticalFromLZBActivity report = openFunction(loginAs(7, 1009), 1009);
        TabLayout tabs = report.findViewById(R.id.tablayout);

        tabs.getTabAt(4).select();
        View covers = fragment(report, StatisticalManHoleCoverFragment.class).getView();
        PieDataSet audit = pie(covers, R.id.chart, 2);
        assertEquals(75f, audit.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(report.getString(R.string.reviewed), audit.getEntryForIndex(0).getLabel());
        assertEquals(25f, audit.getEntryForIndex(1).getY(), 0.01f);
        assertTrue(texts(row(rows(covers, R.id.rv_list, 1), 0)).contains("沙河镇|4|3|1|"));

        // the month filter: choosing May 2023 relabels the filter and asks again
        long asked = server.requests().stream().filter("RoadPointWellLidController/getRoadPointWellLidHomePie"::equals).count();
        // The request count taken just before this click lets the wait below notice one more pie
        // request after the month is picked.
        click(covers.findViewById(R.id.tv_date));
        android.widget.PopupWindow picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.DatePicker) picker.getContentView().findViewById(R.id.datePicker_start)).updateDate(2023, 4, 1);
        // DatePicker months start at zero, so month 4 set above is May, shown as 2023年05月.
        click(picker.getContentView().findViewById(R.id.tv_time_ok));
        assertEquals("2023年05月", ((android.widget.TextView) covers.findViewById(R.id.tv_date)).getText().toString());
        // The count must rise above the value taken before the pick, so the new month must have
        // been asked for again.
        waitFor(() -> server.requests().stream().filter("RoadPointWellLidController/getRoadPointWellLidHomePie"::equals).count() > asked);

        tabs.getTabAt(5).select();
        View signIns = fragment(report, StatisticalBridgeTunnelSigninFragment.class).getView();
        PieDataSet bridges = pie(signIns, R.id.chart_bridge, 2);
        assertEquals(75f, bridges.getEntryForIndex(0).getY(), 0.01f);
        PieDataSet tunnels = pie(signIns, R.id.chart_tunnel, 2);
        assertEquals("不显示" + report.getString(R.string.already_checked_in), tunnels.getEntryForIndex(0).getLabel());
        assertEquals(100f, tunnels.getEntryForIndex(1).getY(), 0.01f);
        // below the charts, the bridges' page lists each bridge with its sign-ins
        View bridgeList = fragment(report, BTStatisticalBridgeOrTunnelFragment.class, f -> f.getArguments().getBoolean("isBridge")).getView();
        // Several BTStatisticalBridgeOrTunnelFragment pages exist; the filter takes the one whose
        // isBridge argument is true.
        assertTrue(texts(row(rows(bridgeList, R.id.rv_list, 1), 0)).contains("沙河大桥|3|"));
    }

    @Test
    public void aNewUsersStatisticsShowTheirEmptyStatesNotAnError() {
        // nothing kept on the server yet: each tab of the report, the counties' access and the diseases list nothing
        Activity home = loginAs(7, 1009, 1043, 1044);
        StatisticalFromLZBActivity report = openFunction(home, 1009);
        TabLayout tabs = report.findViewById(R.id.tablayout);
        // The list follows tab order, so the sixth tab is checked through its
        // BTStatisticalBridgeOrTunnelFragment list page rather than the chart fragment used above.
        List<Class<? extends androidx.fragment.app.Fragment>> pages = List.of(StatisticalNetInFragment.class, StatisticalPatrolXZFragment.class,
                StatisticalEventXZFragment.class, StatisticalFarmRoadEventFragment.class, StatisticalManHoleCoverFragment.class,
                BTStatisticalBridgeOrTunnelFragment.class, StatisticalUsageReportFragment.class, StatisticalCuringMoneyFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            tabs.getTabAt(i).select();
            showsEmpty(fragment(report, pages.get(i)).getView());
        }
        for (int function : new int[]{1043, 1044}) {
            // For these two functions the whole window is checked for empty states, not one
            // fragment.
            showsEmpty(openFunction(home, function).getWindow().getDecorView());
        }
        // (a reply of another form than the screen reads is toasted so)
        assertFalse(ShadowToast.showedToast("解析错误"));
    }

    @Test
    public void patrolPeopleAndTheMonthsFarmRoadEventsShowInTheirTabs() {
        // 3 of 4 patrols and 2500 of 5000 metres give "3/4" and "50%"; managePath 2 follows the
        // name.
        seedList("road/section/user/statis/InspectDoc", "{\"userAuthType\":4,\"displayName\":\"李四\",\"managePath\":2,\"manageDistance\":5000,"
                + "\"inspectCount\":4,\"inspectedCount\":3,\"inspectedDistance\":2500,\"roadInspectDocMap\":{\"X\":[{\"rdPathName\":\"沙河线\","
                + "\"rdPathCode\":\"X001\",\"manageDistance\":5000,\"inspectCount\":4,\"inspectedCount\":3,\"inspectedDistance\":2500}]}}");
        // The current month in the yyyy-MM form of yearmonth, so the second record counts as this
        // month's.
        String month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date());
        // One row is expected below, so the 2020-01 record with 9 events must be left out.
        seedList("city/event/CityPathEvents", "{\"roadPathName\":\"旧线\",\"eventCount\":9,\"yearmonth\":\"2020-01\"}",
                "{\"roadPathName\":\"沙河线\",\"roadPathCode\":\"X001\",\"eventCount\":3,\"cCount\":2,\"sCount\":1,"
                        + "\"eventFacilities\":1,\"eventProperty\":2,\"yearmonth\":\"" + month + "\"}");
        StatisticalFromLZBActivity report = openFunction(loginAs(7, 1009), 1009);
        TabLayout tabs = report.findViewById(R.id.tablayout);

        // the township staff's patrols: lines, mileage, patrols done of planned, mileage patrolled of managed
        tabs.getTabAt(1).select();
        // The patrol tab holds several StatisticalPatrolOherFragment pages; the one whose
        // userAuthType argument is 4 is taken.
        View township = fragment(report, StatisticalPatrolOherFragment.class, f -> f.getArguments().getInt("userAuthType") == 4).getView();
        View staffRow = row(rows(township, R.id.rv_list, 1), 0);
        String staff = texts(staffRow);
        assertTrue(staff, staff.startsWith("李四|2|") && staff.contains("|3/4|50%|"));
        // the staff member's roads, each with the same shares
        click(staffRow);
        android.widget.PopupWindow roads = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's road rows sit under statusViewX, matching the X key of roadInspectDocMap.
        String line = texts(row(rows(roads.getContentView().findViewById(R.id.statusViewX), R.id.rv_list, 1), 0));
        assertTrue(line, line.startsWith("沙河线|X001|") && line.contains("|3/4|50%|"));

        // the farm roads' events of this month (the month the tab asks for)
        tabs.getTabAt(3).select();
        View farmRoads = fragment(report, StatisticalFarmRoadEventFragment.class).getView();
        String road = texts(row(rows(farmRoads, R.id.rv_list, 1), 0));
        // The whole row is compared. Its numbers all come from the current-month record (counts 1,
        // 2, 3, 2, 1 seeded, 0 for a count it lacks), none from the 2020-01 one.
        assertEquals("沙河线|1|0|2|3|2|1|", road);
    }

    @Test
    public void aStaffMembersRoadWithNoManagedMileageShowsInTheirRoads() {
        // Both managed and patrolled mileage are 0, with 1 of 2 patrols done.
        seedList("road/section/user/statis/InspectDoc", "{\"userAuthType\":4,\"displayName\":\"李四\",\"managePath\":1,\"manageDistance\":0,"
                + "\"inspectCount\":2,\"inspectedCount\":1,\"inspectedDistance\":0,\"roadInspectDocMap\":{\"X\":[{\"rdPathName\":\"沙河线\","
                + "\"rdPathCode\":\"X001\",\"manageDistance\":0,\"inspectCount\":2,\"inspectedCount\":1,\"inspectedDistance\":0}]}}");
        StatisticalFromLZBActivity report = openFunction(loginAs(7, 1009), 1009);
        ((TabLayout) report.findViewById(R.id.tablayout)).getTabAt(1).select();
        View township = fragment(report, StatisticalPatrolOherFragment.class, f -> f.getArguments().getInt("userAuthType") == 4).getView();
        View staffRow = row(rows(township, R.id.rv_list, 1), 0);
        // With no managed mileage, the mileage share is expected to read 100%.
        assertTrue(texts(staffRow), texts(staffRow).contains("|1/2|100%|"));
        // the road's share reads as the staff member's does
        click(staffRow);
        android.widget.PopupWindow roads = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String line = texts(row(rows(roads.getContentView().findViewById(R.id.statusViewX), R.id.rv_list, 1), 0));
        assertTrue(line, line.startsWith("沙河线|X001|") && line.contains("|1/2|100%|"));
    }

    /**
     * Waits until the chart has data with exactly `slices` entries, then returns that data set. A
     * chart holding another entry count is never returned.
     */
    private static PieDataSet pie(View parent, int chartId, int slices) {
        PercentPieChart chart = parent.findViewById(chartId);
        return waitFor(() -> chart.getData() != null && chart.getData().getDataSet().getEntryCount() == slices
                ? chart.getData().getDataSet() : null);
    }
}
