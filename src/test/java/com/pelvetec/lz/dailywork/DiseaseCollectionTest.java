/*
 * Drives the disease-collection screens end to end against a seeded server. The first test seeds a
 * road section, its pile scope and a GPS fix, then adds a survey through the upload form, is
 * refused once for a bad pile range, submits, and checks that the new survey is listed and opens.
 * The second seeds an area tree and checks that picking a town in the area picker sends that
 * town's areaid with the next page request. The picker's rows are reached by laying out the popup
 * at a fixed 1080×1920 size so that its RecyclerView has rows, and area builds the tree's JSON
 * nodes.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.form.FormSelectView;

import org.junit.Test;

/** Disease collection (病害采集): a disease-free survey of the road where the phone is, listed and opened. */
public class DiseaseCollectionTest extends DailyWorkTestBase {

    @Test
    public void diseaseFreeSurveyIsUploadedListedAndOpened() {
        // The same section object answers both the nearest-section value and the by-path-code
        // list, so the line the form finds by location is also the one its line list offers; its
        // piles run from 0 to 5000.
        JsonObject section = new JsonObject();
        section.addProperty("rdPathCode", "X101");
        section.addProperty("rdPathName", "东环线");
        section.addProperty("startPile", 0);
        section.addProperty("endPile", 5000);
        server.seedValue("road/section/NearestSection", section);
        server.seedList("road/section/RoadSectionByPathCode", section);
        // The scope's piles are K-notation strings; the hint waited on below shows the end pile,
        // K5+000, once this scope has arrived.
        JsonObject scope = new JsonObject();
        scope.addProperty("startPile", "K0+000");
        scope.addProperty("endPile", "K5+000");
        server.seedList("perf/pci/RoadPathCodeScope", scope);
        // This fix is in place before the list opens; the second, slightly moved fix below is
        // given after the form is showing.
        gpsFixAt(31.95, 118.84);

        Activity list = openFunction(1025);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity upload = show(started);
        gpsFixAt(31.951, 118.841);
        waitFor(() -> ((FormSelectView) upload.findViewById(R.id.fsv_line)).getValue().equals("东环线"));
        // the line's pile range comes after the line and fills in the piles: type them once it is there
        waitFor(() -> text(upload, R.id.tv_pile_score_hint).contains("K5+000"));
        // Start K1+000 against end K0+500 puts the start past the end, so the first submit is
        // expected to be refused with the start-no-more-than-end toast.
        type(upload.findViewById(R.id.fpv_start_end_pile), R.id.et_pile_km, "1");
        type(upload.findViewById(R.id.fpv_start_end_pile), R.id.et_pile_m, "0");
        type(upload.findViewById(R.id.fpv_start_end_pile), R.id.et_e_pile_km, "0");
        type(upload.findViewById(R.id.fpv_start_end_pile), R.id.et_e_pile_m, "500");
        press(upload, R.id.btn_submit);
        waitToast(upload.getString(R.string.start_no_more_than_the_end));
        // Raising the end kilometre to 2 makes the range K1+000 to K2+500, which passes, so this
        // submit goes on to the confirmation.
        type(upload.findViewById(R.id.fpv_start_end_pile), R.id.et_e_pile_km, "2");
        press(upload, R.id.btn_submit);
        confirm();
        pressDialog(R.id.btn_center);
        upload.onBackPressed();
        // Robolectric does not hand a finished activity's result back to the one that started it,
        // so it is passed back here for the list to act on.
        returnResult(upload, list, started);

        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_line_name).startsWith("东环线"));
        Activity info = openRow(list, R.id.rv_list, 0, 0);
        assertEquals("东环线", text(info, R.id.tv_name));
    }

    /** Another area picked in the area picker (a town of the user's district) reloads the list for that area. */
    @Test
    public void anotherAreaPickedReloadsTheListForIt() {
        // A five-level tree: province, city, district and two towns; pAreaid links each child to
        // its parent, and level rises from 0 at the province.
        server.seedList("district/P2V", area(320000, 0, 0, "江苏省"), area(320100, 320000, 1, "南京市"),
                area(320115, 320100, 2, "江宁区"), area(32011501, 320115, 3, "秣陵街道"), area(32011502, 320115, 3, "禄口街道"));
        Activity list = openFunction(1025);
        String page = "road/pathDiseaseCollection/getCollectionPage";
        // The area view is pressed only after the first page request has gone out and the view is
        // clickable, so the request checked at the end is a later one.
        waitFor(() -> server.requests().contains(page) && list.findViewById(R.id.tv_area).isClickable());
        press(list, R.id.tv_area);
        areaRow("江宁区").performClick();
        // The pause spaces the two row clicks and lets the picker show the district's towns before
        // the town row is looked up.
        pause(600);
        areaRow("禄口街道").performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        assertTrue(text(list, R.id.tv_area).contains("禄口街道"));
        // Only the most recent page body counts: it must carry the picked town's areaid, 32011502,
        // not the district's.
        waitFor(() -> server.lastBody(page).getAsJsonObject().has("areaid")
                && server.lastBody(page).getAsJsonObject().get("areaid").getAsInt() == 32011502);
    }

    /** The row of the area picker's list that shows the area's name. */
    static View areaRow(String name) {
        // Each attempt lays out the popup's content at 1080×1920 so that its RecyclerView binds
        // rows, then scans those rows' tv_name; the lambda yields null while no row shows the
        // name.
        return waitFor(() -> {
            View content = popup();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            RecyclerView areas = content.findViewById(R.id.rv_list);
            for (int i = 0; i < areas.getChildCount(); i++) {
                if (name.equals(((TextView) areas.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                    return areas.getChildAt(i);
                }
            }
            return null;
        });
    }

    /**
     * Builds one node of the area tree under the field names the picker reads; the province in the
     * seed is given parent 0.
     */
    static JsonObject area(int areaid, int parent, int level, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("areaid", areaid);
        a.addProperty("pAreaid", parent);
        a.addProperty("level", level);
        a.addProperty("name", name);
        return a;
    }
}
