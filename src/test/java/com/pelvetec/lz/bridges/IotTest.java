/*
 * Checks the IoT screens, which read device data the test seeds on the server: alcohol tests,
 * roadside disease findings, and law enforcement devices with their live video link and GPS track.
 * Each test logs in with the menus it needs and opens a list through the main screen's function
 * entry. It then checks row text, the detail screen or the intent a row starts. The track test
 * moves the map by picking a start date and reads where the camera ends up.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The IoT lists show what the devices sent to the server; the screens only read it. */
public class IotTest extends BridgesTestBase {

    @Test
    public void alcoholTestsAndDiseaseFindingsAreListedAndShown() {
        seed("WATFR02/FaceLog/addFaceLog", "{\"sn\":\"AT-0007\",\"adminUserName\":\"Wang Wu\",\"recogTime\":1700000000000,"
                + "\"confidence\":0.98,\"alcohol\":\"0\",\"areaName\":\"示范县\"}");
        // the roadside cameras' findings, kept by the server a page at a time
        server.seedPage("road/disease/gather/DiseaseGather", json("{\"address\":\"沙河线K1+200\",\"areaName\":\"示范县\","
                + "\"createTime\":1700000000000,\"latitude\":28.2,\"longitude\":112.9}"));
        // One login grants both menus, so both lists below are reached from the same main screen.
        MainActivity main = loginWithMenu(1, 1073, 1072);

        Activity tests = show(clickFunction(main, 1073));
        RecyclerView rows = rows(tests, R.id.rv_list, 1);
        // The row text joins the label and the value, so the device number follows "检测仪编号：".
        assertTrue(texts(rows.getChildAt(0)).contains("检测仪编号：AT-0007"));
        Activity test = open(tests, rows.getChildAt(0));
        assertTrue(texts(test.findViewById(R.id.rv_info)).contains("AT-0007"));

        Activity findings = show(clickFunction(main, 1072));
        rows = rows(findings, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙河线K1+200"));
        Activity finding = open(findings, rows.getChildAt(0));
        assertEquals("沙河线K1+200", ((TextView) finding.findViewById(R.id.tv_adress)).getText().toString());
    }

    @Test
    public void lawEnforcementDevicesAreListedWithTheirLiveVideo() {
        seed("ser/api/addUserDevices", "{\"total_quantity\":2,\"devices\":["
                + "{\"device_id\":3125,\"device_name\":\"执法一号\",\"device_catalog\":\"2\",\"status\":1},"
                + "{\"device_id\":4410,\"device_name\":\"执法二号\",\"device_catalog\":\"1\",\"status\":0}]}");
        MainActivity main = loginWithMenu(1, 1070);
        Activity devices = show(clickFunction(main, 1070));
        // Both seeded devices are listed, in the order they were sent.
        RecyclerView rows = rows(devices, R.id.rv_list, 2);
        assertTrue(texts(rows.getChildAt(0)).contains("执法一号"));

        Activity device = open(devices, rows.getChildAt(1));
        assertEquals("执法二号", ((TextView) device.findViewById(R.id.tv_name)).getText().toString());

        click(rows.getChildAt(0).findViewById(R.id.tv_vedio));
        Intent video = nextScreen(devices);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The video intent's url ends with the device id of the first row, 3125.
        assertTrue(video.getStringExtra("url").endsWith("/3125"));
    }

    /** A device with a 64 GB card, its storage counted in bytes, is listed like any other. */
    @Test
    public void aDeviceWithALargeCardIsListed() {
        // 64000000000 is above the int maximum of 2147483647, so the value only fits in a long.
        // The test checks that the device is still listed.
        seed("ser/api/addUserDevices", "{\"total_quantity\":1,\"devices\":[{\"device_id\":3125,\"device_name\":\"执法一号\","
                + "\"status\":1,\"stg_total\":64000000000,\"stg_used\":12000000000}]}");
        Activity devices = show(clickFunction(loginWithMenu(1, 1070), 1070));
        assertTrue(texts(rows(devices, R.id.rv_list, 1).getChildAt(0)).contains("执法一号"));
    }

    @Test
    public void aNewUsersDiseaseFindingsListNothingWithoutAnError() {
        // A user with no findings must get the empty layout rather than an error screen.
        Activity findings = show(clickFunction(loginWithMenu(1, 1072), 1072));
        // (the empty layout is the status layout whose tv_empty answers a click)
        waitFor(() -> findings.findViewById(R.id.tv_empty) != null && findings.findViewById(R.id.tv_empty).hasOnClickListeners());
    }

    /** A device's track is the one of the days shown: today's on opening, and from an earlier start once one is picked. */
    @Test
    public void lawEnforcementTrackFollowsThePickedDays() {
        seed("ser/api/addUserDevices", "{\"total_quantity\":1,\"devices\":[{\"device_id\":3125,\"device_name\":\"执法一号\",\"status\":1}]}");
        // The two GPS points lie three days apart, at latitudes 28.10 and 28.30. The map's centre
        // therefore tells which of them the track covers.
        LocalDate earlier = LocalDate.now().minusDays(3);
        seed("ser/api/addGps", "{\"did\":3125,\"lng\":112.90,\"lat\":28.10,\"createTime\":\"" + earlier + " 09:00:00\"}");
        seed("ser/api/addGps", "{\"did\":3125,\"lng\":112.90,\"lat\":28.30,\"createTime\":\"" + LocalDate.now() + " 09:00:00\"}");
        MainActivity main = loginWithMenu(1, 1070);
        Activity devices = show(clickFunction(main, 1070));
        Activity device = open(devices, rows(devices, R.id.rv_list, 1).getChildAt(0));
        // The waits read the map's camera target. With only today's point, at 28.30, the camera
        // must centre there within 0.001.
        TextureMapView map = device.findViewById(R.id.mapview);
        // today's track is the one point sent today, which the map centres on
        waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 28.30) < 0.001);

        click(device, R.id.tv_start_time);
        // The picker appears as a popup window. Its start date is set below with the month minus
        // one, since LocalDate months run from 1 to 12 and DatePicker months from 0.
        PopupWindow picker = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ((DatePicker) picker.getContentView().findViewById(R.id.datePicker_start))
                .updateDate(earlier.getYear(), earlier.getMonthValue() - 1, earlier.getDayOfMonth());
        click(picker.getContentView().findViewById(R.id.tv_time_ok));
        // The wait after this check expects the centre between the two points, (28.10 + 28.30) / 2
        // = 28.20, within 0.01.
        assertEquals(earlier.format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                ((TextView) device.findViewById(R.id.tv_start_time)).getText().toString());
        // from the earlier start the track runs through both points, centred between them
        waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 28.20) < 0.01);
    }
}
