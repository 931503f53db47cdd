/*
 * Walks the road technical condition assessment form against seeded road data. The test seeds one
 * line (road/path/RoadPath) and one asphalt section on it (road/section/RoadSectionByPathCode) so
 * that the form's line picker has a line and a section to offer. It then checks the validation
 * order, fills the form, submits and confirms, finishes the form, returns its result to the list,
 * and finally reopens the new list row.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;

import org.junit.Test;

/**
 * Road technical condition assessment (公路技术状况评定, the asphalt, cement and sandstone daily
 * inspections): an assessment record is started for a section of a line, listed and reopened.
 */
public class RoadConditionTest extends DailyWorkTestBase {

    @Test
    public void assessmentIsStartedListedAndReopened() {
        JsonObject line = new JsonObject();
        line.addProperty("code", "X101");
        line.addProperty("name", "东环线");
        server.seedList("road/path/RoadPath", line);
        JsonObject section = new JsonObject();
        section.addProperty("id", 31);
        section.addProperty("rdPathCode", "X101");
        section.addProperty("rdPathName", "东环线");
        // The section spans piles 0 to 5000; the start and end entered below, K1+0 and K2+0, lie
        // inside it.
        section.addProperty("startPile", 0);
        section.addProperty("endPile", 5000);
        section.addProperty("surfaceType", "沥青");
        server.seedList("road/section/RoadSectionByPathCode", section);

        Activity list = openFunction(1051);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity add = show(started);
        // The empty submit stops first on the missing surface type, before any other field.
        press(add, R.id.btn_ok);
        waitToast("请选择路面类型");
        add.findViewById(R.id.tsv_road_type).performClick();
        // The popup's ok accepts the choice it opens with, without a row being picked.
        popup().findViewById(R.id.tv_ok).performClick();
        type(add, R.id.tev_area, "江宁区");
        type(add, R.id.tev_curing_unit, "城东养护站");
        add.findViewById(R.id.tsv_line).performClick();
        // The line popup is two-level: the first line row is picked, then the first section row
        // under it, then ok.
        popupRow(R.id.rv_list, 0);
        popupRow(R.id.rv_road, 0);
        popup().findViewById(R.id.tv_ok).performClick();
        type(add.findViewById(R.id.tpv_start), R.id.et_pile_km, "1");
        type(add.findViewById(R.id.tpv_start), R.id.et_pile_m, "0");
        type(add.findViewById(R.id.tpv_end), R.id.et_pile_km, "2");
        type(add.findViewById(R.id.tpv_end), R.id.et_pile_m, "0");
        type(add, R.id.tev_width, "7");
        press(add, R.id.btn_ok);
        // The submit asks for confirmation, and the success toast follows only after it is
        // accepted.
        confirm();
        waitToast(add.getString(R.string.submitted_successfully));
        // Backing out finishes the add screen; only then is its result handed to the list.
        add.onBackPressed();
        returnResult(add, list, started);

        // The surface type comes from the picked section's 沥青, and the list shows it as the app's
        // asphalt label.
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_type).equals(list.getString(R.string.asphalt)));
        // The expected pile text, spaces included, is compared exactly, so any change to how the
        // row formats piles fails here.
        assertEquals("K1    + 1000", rowText(list, R.id.rv_list, 0, R.id.tv_pile));
        Activity reopened = openRow(list, R.id.rv_list, 0, R.id.item_content);
        // The reopened record is read through the form widget's getValue, showing that the typed
        // curing unit was stored and reloaded.
        assertEquals("城东养护站", ((com.pelvetec.lz.widget.form.TableEditextView) reopened.findViewById(R.id.tev_curing_unit)).getValue());
    }
}
