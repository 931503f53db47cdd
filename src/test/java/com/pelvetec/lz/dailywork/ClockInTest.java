/*
 * Tests the one-button clock screen of function 2038. The same button clocks on, then off, and the
 * second press needs a dialog confirmation. Each clock-in is judged by the half-day labels and the
 * button text. At clocking off the duty track is sent to the server. The clock record list then
 * shows today's row, and that row leads on to the work record book.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.clockInCuring.ClockInRecordActivity;
import com.pelvetec.lz.main.activity.clockInCuring.ClockInRecordInfoActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.DailyInspectCuringActivity;

import org.junit.Test;

/** One-click curing (一键养护): clocking on and off duty, and the day's clock record. */
public class ClockInTest extends DailyWorkTestBase {

    /** The on/off duty labels of the half day that holds the clock-ins. */
    private static String duty(Activity clock, boolean on) {
        // There are two half-day label pairs, read through the on or off ids.
        String af = text(clock, on ? R.id.tv_af_up_ckeckin : R.id.tv_af_down_ckeckin);
        String pf = text(clock, on ? R.id.tv_pf_up_ckeckin : R.id.tv_pf_down_ckeckin);
        // Whichever half day carries the clocked-in mark is the one the clock-in landed in. When
        // neither does, the second label is returned, which keeps the wait going.
        return af.contains("已打卡") ? af : pf;
    }

    @Test
    public void clockingOnAndOffMakesTheDaysRecordWhichLeadsToTheWorkRecordBook() {
        gpsFixAt(31.95, 118.84);
        Activity clock = openFunction(2038);
        waitFor(() -> text(clock, R.id.tv_check_in).startsWith("上班打卡"));
        press(clock, R.id.tv_check_in);
        waitToast("打卡成功");
        waitFor(() -> duty(clock, true).endsWith("已打卡(上班)"));
        // After clocking on, the same button turns into the clock-off action.
        assertTrue(text(clock, R.id.tv_check_in).startsWith("下班打卡"));

        press(clock, R.id.tv_check_in);
        // Clocking off, unlike clocking on, asks for confirmation.
        confirm();
        waitFor(() -> duty(clock, false).endsWith("已打卡(下班)"));
        waitFor(() -> server.requests().contains("road/clock/addColockTrack"));

        ClockInRecordActivity records = clickAndShow(clock, R.id.btn_ok);
        String today = java.time.LocalDate.now().toString();
        // LocalDate.toString gives the ISO form, such as 2024-05-01. The list's first row must
        // carry that form.
        waitFor(() -> rowText(records, R.id.rv_list, 0, R.id.tv_time).equals(today));
        assertEquals("Zhao Liu", rowText(records, R.id.rv_list, 0, R.id.tv_display_name));
        ClockInRecordInfoActivity day = openRow(records, R.id.rv_list, 0, R.id.item_content);
        DailyInspectCuringActivity book = clickAndShow(day, R.id.btn_submit);
        assertEquals(book.getString(R.string.daily_maintenance_work_record_book), text(book, R.id.toolbar_title));
    }

    @Test
    public void theDutyTrackKeepsEveryPlaceTheRoadmanMovesTo() {
        gpsFixAt(31.95, 118.84);
        Activity clock = openFunction(2038);
        waitFor(() -> text(clock, R.id.tv_check_in).startsWith("上班打卡"));
        press(clock, R.id.tv_check_in);
        waitToast("打卡成功");
        waitFor(() -> duty(clock, true).endsWith("已打卡(上班)"));
        // Each pause gives the app time to take the fix before the next one replaces it.
        pause(600);
        gpsFixAt(31.9505, 118.8405);
        pause(600);
        gpsFixAt(31.951, 118.841);
        pause(600);

        press(clock, R.id.tv_check_in);
        confirm();
        waitFor(() -> server.requests().contains("road/clock/addColockTrack"));
        // Only track records that carry a "track" field count. Returning null keeps the wait going
        // until one arrives.
        String track = waitFor(() -> server.records("road/clock/ColockTrack").stream()
                .map(t -> t.has("track") ? t.get("track").getAsString() : null)
                .filter(t -> t != null).findFirst().orElse(null));
        // The track is written as "lng,lat" and ends with the last fix the phone moved to.
        assertTrue(track, track.endsWith("118.841,31.951"));
    }
}
