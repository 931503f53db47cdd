package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveInfoActivity;

import org.junit.Test;

/** Insurance claims (保险): the records of claims reported, and a new claim's required location. */
public class InsuranceTest extends DailyWorkTestBase {

    @Test
    public void reportedClaimIsListedAndOpenedAndANewOneNeedsTheLocation() {
        JsonObject claim = new JsonObject();
        claim.addProperty("eventName", "车辆损坏路产");
        claim.addProperty("rdPathName", "东环线");
        claim.addProperty("rdSectionTown", "禄口街道");
        claim.addProperty("perstion", "K1+200");
        claim.addProperty("eventState", 1);
        claim.addProperty("eventLevel", 2);
        claim.addProperty("createTime", System.currentTimeMillis());
        server.seedList("event/", claim);
        Activity records = openFunction(1008);
        waitFor(() -> rowText(records, R.id.rv_recordlist, 0, R.id.tv_type).equals("车辆损坏路产"));
        assertEquals("K1+200", rowText(records, R.id.rv_recordlist, 0, R.id.tv_adress));
        InsuranceApproveInfoActivity info = openRow(records, R.id.rv_recordlist, 0, 0);
        waitFor(() -> text(info, R.id.tv_type_value).equals("车辆损坏路产"));
        info.finish();

        Intent started = pressAndNext(records, R.id.btn_add);
        Activity upload = show(started);
        press(upload, R.id.btn_submit);
        waitToast(upload.getString(R.string.please_select_current_location));
    }
}
