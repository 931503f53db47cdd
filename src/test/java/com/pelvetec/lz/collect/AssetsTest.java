package com.pelvetec.lz.collect;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.assets.record.AssetsRecordActivity;

import org.junit.Test;

/** Asset records (资产记录): the assets the RFID readers checked, listed and shown with their details. */
public class AssetsTest extends CollectTestBase {

    @Test
    public void checkedAssetsAreListedAndShown() {
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"chargeName\":\"王五\",\"epc\":\"E2000017\",\"scanCount\":2,"
                + "\"latestReadTime\":20240501083000,\"maintainUnit\":\"城关养护站\",\"mapAxis\":\"119.30,26.08\"}");
        seed("rfid/read/add", "{\"name\":\"监控立杆\",\"chargeName\":\"赵六\",\"epc\":\"E2000018\",\"scanCount\":0}");
        AssetsRecordActivity list = openFunction(1061);

        RecyclerView rows = rows(list, R.id.rv_list, 2);
        assertTrue(texts(rows).contains("路灯配电箱"));
        assertTrue(texts(rows).contains(list.getString(R.string.not_checked)));
        View newest = rows.getChildAt(0);
        assertTrue(texts(newest).contains("监控立杆"));
        newest.performClick();
        Activity info = show(nextScreen(list));
        RecyclerView details = details(info, R.id.rv_list);
        assertTrue(texts(info).contains("监控立杆"));
        assertTrue(texts(details).contains("赵六"));
        assertTrue(texts(details).contains("E2000018"));
    }

    @Test
    public void recordsNarrowToTheSearchedAsset() {
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"epc\":\"E2000017\"}");
        seed("rfid/read/add", "{\"name\":\"监控立杆\",\"epc\":\"E2000018\"}");
        AssetsRecordActivity list = openFunction(1061);
        rows(list, R.id.rv_list, 2);

        search(list, "E2000017");
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("路灯配电箱"));
    }

    @Test
    public void recordsNarrowToTheFilteredDays() {
        seed("rfid/read/add", "{\"name\":\"路灯配电箱\",\"epc\":\"E2000017\",\"createTime\":1714523400000}"); // kept 2024-05-01
        seed("rfid/read/add", "{\"name\":\"监控立杆\",\"epc\":\"E2000018\"}"); // kept today
        AssetsRecordActivity list = openFunction(1061);
        rows(list, R.id.rv_list, 2);

        // from today to today, as the filter's pickers stand when opened
        list.findViewById(R.id.tv_screen).performClick();
        list.findViewById(R.id.tv_starttime).performClick();
        list.findViewById(R.id.tv_time_ok).performClick();
        list.findViewById(R.id.tv_endtime).performClick();
        tapAgain(list, R.id.tv_time_ok);
        list.findViewById(R.id.tv_ok).performClick();
        assertTrue(texts(rows(list, R.id.rv_list, 1)).contains("监控立杆"));
    }
}
