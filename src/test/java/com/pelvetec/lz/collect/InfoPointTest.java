/*
 * Drives the information-point and bridge collection screens under Robolectric against the server
 * held by CollectTestBase. Each test seeds records, sets the device's GPS fix, opens a function
 * screen and fills and submits its form. It then checks what the server recorded or what the list
 * and details screens show. Every save follows the same order: submit, btn_ok of the confirm
 * dialog, a wait for the record on the server, then btn_center to close the success dialog before
 * the form is finished back into its list.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonParser;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.infocollect.InfoCollectionActivity;
import com.pelvetec.lz.main.activity.infocollect.birdge.BirdgeActivity;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Information points (信息点采集) and bridges (桥梁采集): added at the user's GPS fix, listed, and shown. */
public class InfoPointTest extends CollectTestBase {

    /**
     * Follows a gas station point from end to end: the form refuses a submit without a type, takes
     * the single seeded type 1103, and is sent with that typeCode. The saved point then shows up
     * both in the list and on its details screen.
     */
    @Test
    public void gasStationIsAddedAtGpsFixListedAndShown() {
        // The fix 26.08, 119.30 is where the form looks for nearby sections, so the road field can
        // fill itself.
        atGpsFix(26.08, 119.30);
        seedSection();
        seed("point/type/add", "{\"name\":\"加油站\",\"code\":\"1103\"}");
        InfoCollectionActivity screen = openFunction(1023);
        // Waiting for the road/point request keeps btn_add from being used before the screen has
        // loaded its list.
        waitFor(() -> server.requests().contains("road/point"));

        Activity form = open(screen, R.id.btn_add);
        waitFor(() -> ((FormSelectView) form.findViewById(R.id.fsv_road)).getValue().startsWith("示范线")); // the nearby-section lookup was answered
        form.findViewById(R.id.btn_submit).performClick();
        // With a road but no type, the submit stops at the type toast and nothing is sent.
        assertEquals(form.getString(R.string.please_choose_the_type), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.fsv_type).performClick();
        Intent typeStart = nextScreen(form);
        Activity types = show(typeStart);
        // The type list holds only the seeded 加油站 entry, so its first row is the type with code
        // 1103.
        rows(types, R.id.rv_show, 1).getChildAt(0).performClick();
        finishInto(form, types);
        type(form, R.id.fev_name, "城关加油站");
        // The second submit, now with a type and a name, goes on to the confirm dialog.
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("road/point/").size() == 1);
        // The record keeps the code of the picked type, 1103, not its name.
        assertEquals("1103", server.records("road/point/").get(0).get("typeCode").getAsString());
        // btn_center closes the success dialog; the form must then be finished into the list
        // screen before that list is read again.
        pressDialog(R.id.btn_center);
        finishInto(screen, form);

        RecyclerView rows = rows(screen, R.id.rv_show, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("城关加油站"));
        // Clicking the listed point opens its details screen, which must also carry the name.
        rows.getChildAt(0).performClick();
        Activity info = show(nextScreen(screen));
        assertTrue(texts(info), texts(info).contains("城关加油站"));
    }

    /** The 桥隧漫水 point keeps its type as the list's 修建/漫水 filter sends it. */
    @Test
    public void bridgeFloodPointIsSavedWithTheFloodingTypeTheListFiltersBy() {
        atGpsFix(26.08, 119.30);
        seedSection();
        seed("point/type/add", "{\"name\":\"桥隧漫水\",\"code\":\"1111\"}");
        InfoCollectionActivity screen = openFunction(1023);
        waitFor(() -> server.requests().contains("road/point"));

        Activity form = open(screen, R.id.btn_add);
        waitFor(() -> ((FormSelectView) form.findViewById(R.id.fsv_road)).getValue().startsWith("示范线")); // the nearby-section lookup was answered
        form.findViewById(R.id.fsv_type).performClick();
        Activity types = show(nextScreen(form));
        rows(types, R.id.rv_show, 1).getChildAt(0).performClick();
        finishInto(form, types);
        type(form, R.id.fev_bt_name, "城关漫水桥");
        type(form, R.id.fdv_detail, "汛期桥面漫水");
        ((PhotoUploadView) form.findViewById(R.id.photoUploadView)).setData(new ArrayList<>(Collections.singletonList(EpsTest.photo())));
        // Name, detail and one photo are filled before this submit; the type was picked from the
        // single 桥隧漫水 entry, whose code is 1111.
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        waitFor(() -> server.records("road/point/").size() == 1);
        // Although the type was picked by code 1111, the record's type field carries the text 漫水,
        // which is what the list's filter matches.
        assertEquals("漫水", server.records("road/point/").get(0).get("type").getAsString());
    }

    /** 井盖采集 (1045): a manhole cover is kept with the direction picked from the form's list, sent without its note. */
    @Test
    public void manholeCoverIsKeptWithThePickedDirection() {
        atGpsFix(26.085, 119.305);
        // One path X001 with a single section whose axis runs from 119.30,26.08 to 119.31,26.09.
        // The fix 26.085,119.305 is the midpoint of that axis, so this section is the nearest one
        // and the road field fills with its start, 城关.
        server.seedList("road/path/PathsAndSections", JsonParser.parseString("{\"id\":70,\"code\":\"X001\",\"name\":\"示范线\","
                + "\"childSection\":[{\"id\":7,\"code\":\"X001350101\",\"rdPathCode\":\"X001\",\"rdPathName\":\"示范线\",\"startPosition\":\"城关\","
                + "\"endPosition\":\"北岭\",\"startPile\":\"0.000\",\"endPile\":\"2.000\",\"mapAxis\":\"119.30,26.08;119.31,26.09\"}]}").getAsJsonObject());
        Activity list = openFunction(1045);
        Activity form = open(list, R.id.btn_add);
        waitFor(() -> ((FormSelectView) form.findViewById(R.id.roadView)).getValue().startsWith("城关")); // the nearest section of the fix
        ((EditText) form.findViewById(R.id.et_pile_km)).setText("0"); // the pile, typed as K0+500
        ((EditText) form.findViewById(R.id.et_pile_m)).setText("500");
        // Entry 0 of the direction list is 东, as the assert on the sent record checks.
        pickEntry(form, R.id.directionView, 0);
        // Each of these selects gets its first entry, so every choice is made before the submit.
        for (int field : new int[]{R.id.adminLvView, R.id.natureOfUseView, R.id.custodyUnitView, R.id.propertyUnitView, R.id.statusView}) {
            pickEntry(form, field, 0);
        }
        type(form, R.id.detailView, "井盖松动");
        ((PhotoUploadView) form.findViewById(R.id.photoUploadView)).setData(new ArrayList<>(Collections.singletonList(EpsTest.photo())));
        tapAgain(form, R.id.btn_submit);
        pressDialog(R.id.btn_ok);
        // The manhole record goes to its own endpoint, not to road/point/.
        waitFor(() -> server.records("RoadPointWellLidController/RoadPointWellLid").size() == 1);
        assertEquals("东", server.records("RoadPointWellLidController/RoadPointWellLid").get(0).get("direction").getAsString());
        pressDialog(R.id.btn_center); // 提交成功
    }

    /**
     * A bridge is found by name and its details screen is checked field by field against the
     * seeded archive; the add form then refuses a submit without a type.
     */
    @Test
    public void bridgeOfTheArchiveIsFoundByNameAndShownAndTheFormAsksForItsType() {
        atGpsFix(26.08, 119.30);
        // The first bridge carries full archive fields and a mapAxis of 119.305,26.085 in
        // longitude, latitude order. The second has only name, code, length and path, so the
        // search must tell the two apart by name.
        seed("road/bridge/add", "{\"name\":\"沙溪大桥\",\"code\":\"X001L0010\",\"length\":\"86\",\"rdPathCode\":\"X001\","
                + "\"rdPathName\":\"沙溪线\",\"location\":\"城关镇沙溪村\",\"centerPile\":\"1.200\",\"mapAxis\":\"119.305,26.085\"}");
        seed("road/bridge/add", "{\"name\":\"北岭中桥\",\"code\":\"X001L0020\",\"length\":\"40\",\"rdPathCode\":\"X001\"}");
        BirdgeActivity screen = openFunction(1024);
        // Both seeded bridges are listed before the search narrows them to one.
        rows(screen, R.id.rv_show, 2);

        search(screen, "沙溪");
        RecyclerView rows = rows(screen, R.id.rv_show, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙溪大桥"));
        rows.getChildAt(0).performClick();
        Activity info = show(nextScreen(screen));
        // the bridge's details screen shows what the archive holds of it and marks it on the map
        assertEquals("沙溪大桥", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("城关镇沙溪村", ((TextView) info.findViewById(R.id.tv_adress)).getText().toString());
        assertEquals("86", ((TextView) info.findViewById(R.id.tv_leight)).getText().toString());
        assertEquals("1.200", ((TextView) info.findViewById(R.id.tv_centerPile)).getText().toString());
        assertEquals("沙溪线", ((TextView) info.findViewById(R.id.tv_road)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_latlng)).getText().toString().contains("26.085"));
        List<Marker> marks = ((TextureMapView) info.findViewById(R.id.mapview)).getMap().getMapScreenMarkers();
        // The marker's latitude is the second number of the mapAxis, 26.085, to within 1e-6.
        assertEquals(26.085, marks.get(0).getPosition().latitude, 1e-6);

        // The add form is opened from the list screen, which still sits behind the details screen.
        Activity form = open(screen, R.id.btn_add);
        // Waiting until tv_paifa_value holds text lets the form finish loading before the submit
        // that must fail for want of a type.
        waitFor(() -> !((TextView) form.findViewById(R.id.tv_paifa_value)).getText().toString().isEmpty());
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.please_choose_the_type), ShadowToast.getTextOfLatestToast());
    }

    /** Before any search, a bridge's row names it with its code and length. */
    @Test
    public void bridgeRowShowsCodeAndLengthBeforeAnySearch() {
        seed("road/bridge/add", "{\"name\":\"北岭中桥\",\"code\":\"X001L0020\",\"length\":\"40\",\"rdPathCode\":\"X001\"}");
        BirdgeActivity screen = openFunction(1024);
        RecyclerView rows = rows(screen, R.id.rv_show, 1);
        // The title joins name, code and length with two spaces between each, then the meter
        // string. Here 北岭中桥, X001L0020 and 40 give 北岭中桥  X001L0020  40 followed by R.string.meter.
        assertEquals("北岭中桥  X001L0020  40" + screen.getString(R.string.meter),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Of the two seeded points only 城关加油站 has 加油 in its name, so the search leaves a single row.
     */
    @Test
    public void pointsNarrowToTheSearchedName() {
        seed("road/point/add", "{\"name\":\"城关加油站\",\"typeCode\":\"1103\"}");
        seed("road/point/add", "{\"name\":\"北岭服务区\",\"typeCode\":\"1104\"}");
        InfoCollectionActivity screen = openFunction(1023);
        // Waiting for both rows makes sure the unfiltered list has loaded before the search.
        rows(screen, R.id.rv_show, 2);

        search(screen, "加油");
        assertTrue(texts(rows(screen, R.id.rv_show, 1)).contains("城关加油站"));
        // the road property tab is still in development and says so
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The notice is looked for in the whole window, since the tab's content is not one of the
        // list rows.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("功能开发中"));
    }
}
