/*
 * Covers the screens behind functions 1012 and 1035, and the bus search behind 1095, each run
 * against the seeded server. Passenger lines are listed and one is opened; registrations are
 * listed and opened, and a new one is refused until a card has been read. Two tests switch off
 * Bluetooth support in Robolectric's adapter and grant the scan, connect and advertise
 * permissions, so the read and choose-reader buttons meet the missing adapter. The last tests
 * check a new user's empty line list, and that quickly typed search text leads to one station
 * lookup, counted from the log.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.pelvetec.lz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** Rural passenger lines (农村客运) and the ID-card registrations at the gateways (读卡登记). */
public class TransportRecordsTest extends DailyWorkTestBase {

    @Test
    public void passengerLineIsListedAndShown() {
        JsonObject line = new JsonObject();
        line.addProperty("busLineName", "淳化—禄口");
        line.addProperty("busLineType", "城乡公交");
        line.addProperty("fare", "3");
        line.addProperty("startEnd", "淳化—禄口");
        // startEndTime holds the first and last bus as one range, and the detail shows it split at
        // the dash into two views.
        line.addProperty("startEndTime", "06:30-18:00");
        line.addProperty("businessName", "江宁公交");
        line.addProperty("vias", "上行：淳化、禄口。下行：禄口、淳化。");
        server.seedList("busLine/BusLine", line);
        Activity lines = openFunction(1012);
        waitFor(() -> rowText(lines, R.id.rv_list, 0, R.id.tv_line_name).equals("淳化—禄口"));
        Activity info = openRow(lines, R.id.rv_list, 0, 0);
        assertEquals("江宁公交", text(info, R.id.tv_firm_name));
        assertEquals("06:30", text(info, R.id.tv_start_time)); // first bus
        assertEquals("18:00", text(info, R.id.tv_end_time)); // last bus
    }

    @Test
    public void registrationNeedsTheCardReadAndEarlierOnesAreListedAndShown() {
        JsonObject registration = new JsonObject();
        registration.addProperty("gatewayName", "禄口收费站");
        registration.addProperty("registrant", "钱七");
        registration.addProperty("idName", "王五");
        registration.addProperty("idNumber", "320121199001011234");
        registration.addProperty("createTime", System.currentTimeMillis());
        server.seedList("prevent/Register", registration);
        Activity list = openFunction(1035);
        // The list's first row shows the gateway name as its title.
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_name).equals("禄口收费站"));
        Activity info = openRow(list, R.id.rv_list, 0, 0);
        assertEquals("320121199001011234", text(info, R.id.tv_id_number));

        Intent started = pressAndNext(list, R.id.btn_add);
        Activity upload = show(started);
        // Gateway, recorder and area are filled in, leaving only the card unread, so the refusal
        // can only be about the card.
        type(upload, R.id.et_gateway, "禄口收费站");
        type(upload, R.id.et_recorder, "钱七");
        upload.findViewById(R.id.rl_record_area).performClick();
        // The area popup is accepted with whatever it offers first.
        popup().findViewById(R.id.tv_ok).performClick();
        press(upload, R.id.btn_ok);
        waitToast(upload.getString(R.string.please_read_the_card));
    }

    @Test
    public void readingACardOnAPhoneWithoutBluetoothShowsWhy() {
        // Robolectric's adapter now reports no Bluetooth; the permissions are granted so the
        // screen gets past asking for them.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE);
        Activity upload = show(pressAndNext(openFunction(1035), R.id.btn_add));
        press(upload, R.id.btn_read_car);
        assertEquals(upload.getString(R.string.bluetooth_is_not_available_the_device_may_not_support_Bluetooth), text(upload, R.id.tv_error));
    }

    @Test
    public void choosingAReaderOnAPhoneWithoutBluetoothShowsWhy() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE);
        Activity upload = show(pressAndNext(openFunction(1035), R.id.btn_add));
        press(upload, R.id.tv_select_device);
        assertEquals(upload.getString(R.string.bluetooth_is_not_available_the_device_may_not_support_Bluetooth), text(upload, R.id.tv_error));
    }

    @Test
    public void aNewUsersPassengerLinesListNothingWithoutAnError() {
        // Nothing is seeded for the lines, so the list has no rows to show.
        Activity lines = openFunction(1012);
        // (the empty layout is the status layout whose tv_empty answers a click)
        waitFor(() -> lines.findViewById(R.id.tv_empty) != null && lines.findViewById(R.id.tv_empty).hasOnClickListeners());
    }

    /** 公交查询's station and line search: a name typed quickly, a character at a time, is looked up once, for the whole name. */
    @Test
    public void aNameTypedQuicklyInTheBusSearchIsLookedUpOnce() {
        // A fix is in place first so that the search screen can leave its locating title.
        gpsFixAt(26.08, 119.30);
        Activity query = show(clickFunction(loginWithMenu(1095), 1095));
        waitFor(() -> query.findViewById(R.id.toolbar_iv_more).isShown());
        Activity search = show(pressAndNext(query, R.id.toolbar_iv_more));
        waitFor(() -> !text(search, R.id.toolbar_title).equals("定位中")); // located
        android.widget.EditText box = search.findViewById(R.id.et_search_value);
        assertEquals(true, box.isShown());
        // Three setText calls with no looper time between them mimic fast typing; only the last
        // text, 火车站, is expected to be looked up.
        box.setText("火");
        box.setText("火车");
        box.setText("火车站");
        waitFor(() -> stationLookups() > 0);
        // A further second after the first lookup lets any late lookup for an earlier text be
        // counted too.
        pause(1000);
        assertEquals(1, stationLookups());
    }

    /** How many station lookups the bus search has started (it logs each one). */
    private static long stationLookups() {
        // Counts ShadowLog entries under the tag bus whose message is 请求站点.
        return org.robolectric.shadows.ShadowLog.getLogsForTag("bus").stream().filter(l -> "请求站点".equals(l.msg)).count();
    }
}
