/*
 * Runs the epidemic prevention functions end to end against the stub server. It covers supply
 * batches, prevention points collected on a road, incoming-driver and returning-car registrations,
 * blocking-point statistics and their events, purchasing staff, unit figures and the town count
 * rows. Each test opens a function by id and checks the toast for a missing field. It then fills
 * the form, confirms the dialogs and reads what the stub stored, before finding the new row in the
 * list and opening its detail. The helpers seed a district chain down to one town, pick that town
 * in a registration's area popup, wait out the pickers' repeat-tap guard and write a small JPEG
 * for photo fields; AssetsTest uses that JPEG too.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.pelvetec.lz.R;
import com.google.gson.JsonObject;
import com.pelvetec.lz.main.activity.eps.collect.EPSQueryActivity;
import com.pelvetec.lz.main.activity.eps.staffing.StaffingActivity;
import com.pelvetec.lz.main.activity.eps.statistic.EpsStatisticActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.main.activity.eps.supplies.EpsSuppliesActivity;
import com.pelvetec.lz.main.activity.eps.people.EpsPeopleActivity;
import com.pelvetec.lz.main.activity.eps.unit.EpsUnitPeopleActivity;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Emergency supplies and epidemic prevention (防疫物资, 防疫点采集, 外来登记, 防疫统计). */
public class EpsTest extends CollectTestBase {

    @Test
    public void suppliesBatchIsAddedListedAndShown() {
        EpsSuppliesActivity list = openFunction(1062);
        // The list's first page fetch must be done before the form is opened.
        waitFor(() -> server.requests().contains("road/prevention/matter/getPage"));

        Activity form = open(list, R.id.btn_add);
        // Submitting the empty form stops at the batch, the first field checked.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入批次", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fev_batch, "第3批口罩");
        type(form, R.id.fev_kill_name, "李消杀");
        tapAgain(form, R.id.btn_submit);
        finishInto(list, form);
        // The batch goes to road/prevention/matter/Update, with the disinfection person taken from
        // fev_kill_name.
        assertEquals("李消杀", server.records("road/prevention/matter/Update").get(0).get("disinfectionPerson").getAsString());

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("第3批口罩"));
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("第3批口罩"));
        assertTrue(texts(details(info, R.id.rv_list)).contains("李消杀"));
    }

    @Test
    public void suppliesOriginPickerClosedWithOkBeforeAnyRegionIsListedKeepsTheOrigin() {
        EpsSuppliesActivity list = openFunction(1062);
        Activity form = open(list, R.id.btn_add);
        form.findViewById(R.id.fsv_area).performClick();
        // The latest popup known to the application shadow is the area picker just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // OK is pressed at once, before any region has been listed in the popup.
        pop.getContentView().findViewById(R.id.tv_ok).performClick();
        assertTrue(!pop.isShowing());
        // The origin keeps the value the form started with, and the popup is closed.
        assertEquals("江苏省 宿迁市", ((FormSelectView) form.findViewById(R.id.fsv_area)).getValue());
    }

    @Test
    public void preventionPointIsCollectedOnAChosenRoadAndCountedInTheStatistics() {
        atGpsFix(26.08, 119.30);
        seedRoadLine();
        // Both 1066 and 1063 are given, because the same test later opens 1063 from the home
        // screen.
        EPSQueryActivity collect = openFunction(1066, 1063);
        waitFor(() -> server.requests().contains("road/point"));

        Activity form = open(collect, R.id.btn_add);
        // Waits for the coordinates from the fix to be filled in before the first submit.
        waitFor(() -> !((TextView) form.findViewById(R.id.tv_latlng)).getText().toString().isEmpty());
        form.findViewById(R.id.btn_submit).performClick();
        // With no road picked, the submit stops with the select-road message.
        assertEquals(form.getString(R.string.road_selectroadline_info), ShadowToast.getTextOfLatestToast());
        pickRoad(form, R.id.prl_road);
        ((EditText) form.findViewById(R.id.et_poiname)).setText("城关卡口");
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("road/point/").size() == 1); // the backend keeps it as a road point
        JsonObject point = server.records("road/point/").get(0);
        // typeCode 1107 is the value the collection list is later shown to keep, and rdPathCode
        // X001 comes from the picked road.
        assertEquals("1107", point.get("typeCode").getAsString());
        assertEquals("X001", point.get("rdPathCode").getAsString());
        // A second dialog follows the save. Its centre button closes the form back to the
        // collection list.
        pressDialog(R.id.btn_center);
        finishInto(collect, form);
        RecyclerView rows = rows(collect, R.id.rv_show, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("城关卡口"));
        rows.getChildAt(0).performClick();
        assertTrue(texts(show(nextScreen(collect))).contains("城关卡口"));

        EpsStatisticActivity screen = openFromHome(1063);
        TextView count = screen.findViewById(R.id.tv_x_count);
        // The statistics count starts with 1 once the new point is counted.
        waitFor(() -> count.getText().toString().startsWith("1"));
    }

    @Test
    public void preventionPointWithNoLocationAsksForOneInsteadOfBeingSent() {
        // No GPS fix is set here, so the form has no location when it is submitted.
        seedRoadLine();
        EPSQueryActivity collect = openFunction(1066);
        waitFor(() -> server.requests().contains("road/point"));

        Activity form = open(collect, R.id.btn_add);
        pickRoad(form, R.id.prl_road);
        ((EditText) form.findViewById(R.id.et_poiname)).setText("城关卡口");
        tapAgain(form, R.id.btn_submit);
        // With the road and name given but no location, submit stops on the location message.
        assertEquals(form.getString(R.string.please_set_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomingDriverIsRegisteredInTheChosenTownListedAndShown() {
        seedTowns();
        StaffingActivity list = openFunction(1064);
        // The registration list's first fetch is awaited before the form opens.
        waitFor(() -> server.requests().contains("Prevention/Epidemic/getPassPersonsMesPage"));

        Activity form = open(list, R.id.btn_add);
        pickTown(form);
        assertTrue(((TextView) form.findViewById(R.id.tv_record_area)).getText().toString().contains("城关镇"));
        form.findViewById(R.id.btn_submit).performClick();
        // With only the town set, submit stops on the name.
        assertEquals(form.getString(R.string.please_fill_full_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_gateway)).setText("北岭卡口");
        ((EditText) form.findViewById(R.id.et_name)).setText("陈司机");
        ((EditText) form.findViewById(R.id.et_id_number)).setText("430101199001011234");
        ((EditText) form.findViewById(R.id.et_adress)).setText("示范县城关镇1号");
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("Prevention/Epidemic/PassPersons").size() == 1);
        // townCode 430101 is the areaid of the seeded town, so the pick is sent by its id.
        assertEquals(430101, server.records("Prevention/Epidemic/PassPersons").get(0).get("townCode").getAsInt());
        pressDialog(R.id.btn_center);
        finishInto(list, form);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("北岭卡口"));
        rows.getChildAt(0).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("北岭卡口"));
        assertTrue(texts(info).contains("城关镇"));
    }

    @Test
    public void blockingPointsAreCountedPerTownAndATownsListShowsAReportedBlock() {
        // Totals plus one town row. resolvedBlocAll 1 is the figure the solved count is expected
        // to start with.
        seed("event/picture/addEventBlock", "{\"eventBlockAll\":3,\"resolvedBlocAll\":1,\"evenRegionParamS\":[{\"areaid\":430101,"
                + "\"areaidName\":\"城关镇\",\"level\":3,\"eventBlockCount\":3,\"resolvedBlockCount\":33,\"evenPersionParams\":[]}]}");
        EpsStatisticActivity statistics = openFunction(1063);
        ((TabLayout) statistics.findViewById(R.id.tablayout)).getTabAt(1).select(); // 卡口（封堵点）

        waitFor(() -> ((TextView) statistics.findViewById(R.id.tv_solve_num)).getText().toString().startsWith("1"));
        // The page holding tv_solve_num is the blocking tab. The lambda returns null until that
        // page exists, then the page's list with one town row.
        RecyclerView rows = waitFor(() -> {
            for (int i = 0; i < ((ViewPager) statistics.findViewById(R.id.viewpager)).getChildCount(); i++) {
                View page = ((ViewPager) statistics.findViewById(R.id.viewpager)).getChildAt(i);
                if (page.findViewById(R.id.tv_solve_num) != null) {
                    return rows(page, R.id.rv_list, 1);
                }
            }
            return null;
        });
        assertTrue(texts(rows.getChildAt(0)).contains("城关镇"));
        rows.getChildAt(0).performClick();
        Activity blocks = show(nextScreen(statistics));
        assertEquals(blocks.getString(R.string.blocking_point), ((TextView) blocks.findViewById(R.id.toolbar_title)).getText().toString());
        // The blocking list's event fetch must be done before adding one.
        waitFor(() -> server.requests().contains("city/event/getCityEvents"));

        // a blocking point is reported as an event of its own type, then listed and opened
        EventUploadActivity upload = open(blocks, R.id.iv_add);
        tap(upload.findViewById(R.id.prl_road_select));
        PatrolRoad road = new PatrolRoad("X001-1", "城关", "北岭");
        // receiveResult hands the screen that was started a result under the given request code,
        // here the road, as if it had been picked.
        shadowOf(upload).receiveResult(nextScreen(upload), 1004, new Intent().putExtra("road", road));
        tap(upload.findViewById(R.id.prl_paifa));
        // The location picker's result: coordinates, an address and a place name.
        shadowOf(upload).receiveResult(nextScreen(upload), 1006, new Intent()
                .putExtra("latlng", "26.08,119.30").putExtra("adress", "城关镇").putExtra("name", "北岭路口"));
        tap(upload.findViewById(R.id.prl_object));
        // A next node in group 3, with one empty admin user, is the object picker's result.
        NextNodeList node = new NextNodeList();
        node.setNodeName("乡道办");
        node.setGroupId(3);
        shadowOf(upload).receiveResult(nextScreen(upload), 1008, new Intent().putExtra("object", node)
                .putExtra("objectNode", new ArrayList<>(Collections.singletonList(new NextAdminUserList()))));
        ((EditText) upload.findViewById(R.id.et_zhuanghao_km)).setText("1");
        ((EditText) upload.findViewById(R.id.et_zhuanghao_m)).setText("200");
        ((EditText) upload.findViewById(R.id.et_detail)).setText("北岭路口设卡封堵");
        ((PhotoUploadView) upload.findViewById(R.id.puv_img)).setData(new ArrayList<>(Collections.singletonList(photo())));
        tap(upload.findViewById(R.id.btn_submit));
        // The first dialog confirms the upload and the second closes the form.
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(blocks, upload);
        // The stored event's code must be event_epi_block, the type a blocking point is reported
        // as.
        assertEquals("event_epi_block", server.records("event/").get(0).get("eventCode").getAsString());

        RecyclerView listed = rows(blocks, R.id.rv_recordlist, 1);
        // The kilometre 1 and metre 200 entered above are shown as the pile K1+200.
        assertTrue(texts(listed.getChildAt(0)).contains("K1+200"));
        listed.getChildAt(0).performClick();
        Activity info = show(nextScreen(blocks));
        assertTrue(texts(info).contains("北岭路口设卡封堵"));
    }

    @Test
    public void returningCarIsAdvisedInTheChosenTownListedAndShown() {
        seedTowns();
        StaffingActivity list = openFunction(1064);
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select(); // 劝返
        // Selecting the tab makes a second page fetch, so two fetches are awaited.
        waitFor(() -> server.requests().stream().filter("Prevention/Epidemic/getPassPersonsMesPage"::equals).count() == 2);

        Activity form = open(list, R.id.btn_return);
        ((EditText) form.findViewById(R.id.et_recorder)).setText("");
        // The recorder was emptied just above, so submit stops on it.
        tapAgain(form, R.id.btn_submit);
        assertEquals(form.getString(R.string.please_fill_in_the_recorder), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_recorder)).setText("王五");
        pickTown(form);
        ((EditText) form.findViewById(R.id.et_car_number)).setText("闽A12345");
        ((EditText) form.findViewById(R.id.et_total)).setText("3");
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(list, form);
        // isReturn 1 marks the sent registration as a return.
        assertEquals(1, server.records("Prevention/Epidemic/PassPersons").get(0).get("isReturn").getAsInt());

        // The pager's second child holds the return list.
        View page = ((ViewPager) list.findViewById(R.id.viewpager)).getChildAt(1);
        RecyclerView rows = rows(page, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("闽A12345"));
        rows.getChildAt(0).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("闽A12345"));
        assertTrue(texts(info).contains("城关镇"));
    }

    @Test
    public void returningCarWithNoHeadCountAsksForIt() {
        seedTowns();
        StaffingActivity list = openFunction(1064);
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select(); // 劝返
        waitFor(() -> server.requests().stream().filter("Prevention/Epidemic/getPassPersonsMesPage"::equals).count() == 2);

        Activity form = open(list, R.id.btn_return);
        pickTown(form);
        ((EditText) form.findViewById(R.id.et_car_number)).setText("闽A12345");
        tapAgain(form, R.id.btn_submit);
        // With the town and car set but no total, the check asks for the head count.
        assertEquals("请填写人数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionListsOnlyPreventionPointsAndSearchesThem() {
        seed("road/point/add", "{\"name\":\"城关卡口\",\"typeCode\":\"1107\"}");
        seed("road/point/add", "{\"name\":\"北岭卡口\",\"typeCode\":\"1107\"}");
        seed("road/point/add", "{\"name\":\"城关大桥\",\"typeCode\":\"1101\"}"); // a bridge, collected elsewhere
        EPSQueryActivity collect = openFunction(1066);
        // Only the two 1107 points are listed, out of the three seeded.
        rows(collect, R.id.rv_show, 2);
        ((EditText) collect.findViewById(R.id.et_search_value)).setText("城关");
        // The search text typed above narrows the list to the one point whose name contains it.
        RecyclerView found = rows(collect, R.id.rv_show, 1);
        assertTrue(texts(found.getChildAt(0)).contains("城关卡口"));
    }

    @Test
    public void purchasingStaffMemberIsAddedListedAndShown() {
        EpsPeopleActivity list = openFunction(1106);
        // a new user's list shows its empty layout (its tv_empty answers a click), not an error
        waitFor(() -> list.findViewById(R.id.tv_empty) != null && list.findViewById(R.id.tv_empty).hasOnClickListeners());

        Activity form = open(list, R.id.btn_add);
        form.findViewById(R.id.btn_submit).performClick();
        // The empty form stops at the name, the first field checked.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fev_name, "刘采购");
        type(form, R.id.fev_temp, "36.5");
        ((PhotoUploadNewView) form.findViewById(R.id.puv_health)).setData(new ArrayList<>(Collections.singletonList(photo())));
        ((PhotoUploadNewView) form.findViewById(R.id.puv_strock)).setData(new ArrayList<>(Collections.singletonList(photo())));
        tapAgain(form, R.id.btn_submit);
        finishInto(list, form);
        // healthCode is sent as 绿码 although the test never set it, so this is the form's starting
        // choice.
        assertEquals("绿码", server.records("road/prevention/user/").get(0).get("healthCode").getAsString());

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("刘采购"));
        rows.getChildAt(0).findViewById(R.id.item_content).performClick();
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("刘采购"));
        // The entered temperature 36.5 must be found among the detail's field rows.
        assertTrue(texts(details(info, R.id.rv_list)).contains("36.5"));
    }

    @Test
    public void unitsFiguresOfTheMonthAreShown() {
        // the back office totals the units' people per month; the stub answers the totals it is given
        server.seedValue("road/prevention/unitPerson/Calculate", JsonParser.parseString("{\"totalPerson\":12,\"num1\":1,"
                + "\"num2\":2,\"num3\":0,\"details\":[{\"unitName\":\"城关养护站\",\"detail1\":7,\"detail2\":1,\"detail3\":6,"
                + "\"detail4\":2},{\"unitName\":\"北岭养护站\",\"detail1\":4,\"detail5\":4}]}"));
        EpsUnitPeopleActivity screen = openFunction(1107);

        TextView total = screen.findViewById(R.id.tv_total);
        // The total comes from totalPerson 12.
        waitFor(() -> total.getText().toString().equals("总人数12人"));
        // The seeded num2 of 2 is shown in tv_stroke_error as 2次.
        assertEquals("2次", ((TextView) screen.findViewById(R.id.tv_stroke_error)).getText().toString());
        BarChart temperatures = screen.findViewById(R.id.chart_tem);
        // Two entries in the first data set, one for each unit in details. The first entry's y of
        // 7 is detail1 of the first unit.
        assertEquals(2, temperatures.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(7f, temperatures.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    }

    /** 防疫统计: one town's row is open at a time; opening another town's row closes the first. */
    @Test
    public void openingAnotherTownsCountRowClosesTheOpenOne() {
        // A county with two towns, each with one village and a point count.
        server.seedValue("Prevention/Epidemic/EpidemicPointCountTown", JsonParser.parseString("{\"areaid\":4301,\"areaNameStr\":\"示范县\","
                + "\"Level\":2,\"pointCount\":3,\"child\":[{\"areaid\":430101,\"areaNameStr\":\"城关镇\",\"Level\":3,\"pointCount\":2,"
                + "\"child\":[{\"areaid\":43010101,\"areaNameStr\":\"城关村\",\"Level\":4,\"pointCount\":2}]},{\"areaid\":430102,"
                + "\"areaNameStr\":\"北岭镇\",\"Level\":3,\"pointCount\":1,\"child\":[{\"areaid\":43010201,\"areaNameStr\":\"北岭村\","
                + "\"Level\":4,\"pointCount\":1}]}]}"));
        EpsStatisticActivity statistics = openFunction(1063);
        // The pager page that holds tv_x_count is the town count page. The lambda returns null
        // until it has been made.
        View page = waitFor(() -> {
            ViewPager pager = statistics.findViewById(R.id.viewpager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).findViewById(R.id.tv_x_count) != null) {
                    return pager.getChildAt(i);
                }
            }
            return null;
        });
        RecyclerView towns = rows(page, R.id.rv_list, 2);
        assertTrue(texts(towns.getChildAt(0)).contains("城关镇"));
        tap(towns.getChildAt(0));
        // Tapping the first town opens its cl_info section.
        assertEquals(View.VISIBLE, towns.getChildAt(0).findViewById(R.id.cl_info).getVisibility());

        // Tapping the second town is expected to close the first.
        tap(rows(page, R.id.rv_list, 2).getChildAt(1));
        long end = System.currentTimeMillis() + 500; // (the rows' redraw)
        waitFor(() -> System.currentTimeMillis() > end);
        towns = rows(page, R.id.rv_list, 2);
        // Rows are read by adapter position, since the child order need not match after the
        // redraw.
        View first = towns.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.cl_info).getVisibility());
        // The closed row's arrow is drawn from arrow_r again.
        assertEquals(R.mipmap.arrow_r, shadowOf(((ImageView) first.findViewById(R.id.iv_arrow)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, towns.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_info).getVisibility());
    }

    /** The county's districts down to its town 城关镇, as the district tree keeps them. */
    /** A registration's companion is shown in its detail, and the 劝返 tab lists the returns, not the registrations. */
    @Test
    public void registeredCompanionIsShownAndReturnsAloneAreAdvised() {
        seedTowns();
        StaffingActivity list = openFunction(1064);
        waitFor(() -> server.requests().contains("Prevention/Epidemic/getPassPersonsMesPage"));
        Activity form = open(list, R.id.btn_add);
        pickTown(form);
        ((EditText) form.findViewById(R.id.et_gateway)).setText("北岭卡口");
        ((EditText) form.findViewById(R.id.et_name)).setText("陈司机");
        ((EditText) form.findViewById(R.id.et_id_number)).setText("430101199001011234");
        ((EditText) form.findViewById(R.id.et_adress)).setText("示范县城关镇1号");
        ((android.widget.CheckBox) form.findViewById(R.id.check_other_true)).setChecked(true);
        // With the other-person box ticked, tv_add_other opens the companion screen.
        tapAgain(form, R.id.tv_add_other);
        Activity companion = show(nextScreen(form));
        ((EditText) companion.findViewById(R.id.et_name)).setText("林乘客");
        ((EditText) companion.findViewById(R.id.et_id_number)).setText("430101199202022345");
        ((EditText) companion.findViewById(R.id.et_adress)).setText("示范县城关镇2号");
        tapAgain(companion, R.id.btn_save);
        pressDialog(R.id.btn_ok);
        // Saving the companion and confirming returns to the registration form, which is then
        // submitted.
        finishInto(form, companion);
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(list, form);
        rows(list, R.id.rv_list, 1).getChildAt(0).performClick();
        Activity info = show(nextScreen(list));
        // The companion's name appears in the registration's detail rows.
        assertTrue(texts(details(info, R.id.rv_list)).contains("林乘客"));

        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select(); // 劝返
        // The return form is opened from the 劝返 tab, after the registration above.
        Activity advice = open(list, R.id.btn_return);
        ((EditText) advice.findViewById(R.id.et_recorder)).setText("王五");
        pickTown(advice);
        ((EditText) advice.findViewById(R.id.et_car_number)).setText("闽A12345");
        ((EditText) advice.findViewById(R.id.et_total)).setText("3");
        tapAgain(advice, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        pressDialog(R.id.btn_center);
        finishInto(list, advice);
        View page = ((ViewPager) list.findViewById(R.id.viewpager)).getChildAt(1);
        waitFor(() -> texts(rows(page, R.id.rv_list, 1).getChildAt(0)).contains("闽A12345")); // (once the tab has reloaded)
    }

    /**
     * Adds four districts. Each pAreaid is its parent's areaid and the levels run 0 to 3, so the
     * pickers can walk down to town 430101.
     */
    private void seedTowns() {
        seed("district/add", "{\"areaid\":43,\"pAreaid\":0,\"level\":0,\"name\":\"示范省\"}");
        seed("district/add", "{\"areaid\":430,\"pAreaid\":43,\"level\":1,\"name\":\"示范市\"}");
        seed("district/add", "{\"areaid\":4301,\"pAreaid\":430,\"level\":2,\"name\":\"示范县\"}");
        seed("district/add", "{\"areaid\":430101,\"pAreaid\":4301,\"level\":3,\"name\":\"城关镇\"}");
    }

    /** Picks 城关镇 in the area picker of a registration form. */
    private static void pickTown(Activity form) {
        // The area row opens a popup window rather than a new screen.
        form.findViewById(R.id.rl_record_area).performClick();
        // The lambda yields null while no popup is showing, and the popup's content view once one
        // is.
        View areas = waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() ? pop.getContentView() : null;
        });
        rows(areas, R.id.rv_list, 1).getChildAt(0).performClick(); // 示范县
        rows(areas, R.id.rv_list, 1).getChildAt(0).performClick(); // 城关镇
        // OK keeps the picked town on the form.
        areas.findViewById(R.id.tv_ok).performClick();
    }

    /** Presses a view after the second the app's pickers ignore repeated taps for. */
    private static void tap(View view) {
        // Busy-waits 1100 ms of wall time, 100 ms beyond the second, before the click.
        long end = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > end);
        view.performClick();
    }

    /** A small picture file, as the camera leaves one. */
    static String photo() {
        try {
            // A temporary file with prefix block and suffix .jpg, holding the encoded image.
            File file = File.createTempFile("block", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40 by 30 ARGB_8888 bitmap compressed as JPEG at quality 80 gives a real,
                // decodable image file.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getPath();
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so callers need no throws clause and the
            // test fails at this point.
            throw new AssertionError(e);
        }
    }
}
