/*
 * Shared steps for the patrol and map tests. openFunction sets the server's menu, logs in, finds
 * the function's tile on the home grid by its display name, taps it and returns the intent the tap
 * starts; show then builds that screen. GPS movement, permission grants, dialog presses and
 * list-row lookups are simulated on Robolectric shadows, and idle pumps the main looper while
 * background threads post back. After each test closeScreens leaves every screen and stops
 * KeepManager, so no background work spills into the next test.
 */
package com.pelvetec.lz.patrol;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.utils.state.FunctionUtil;

import com.pelvetec.lz.serverkeep.KeepManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Shared steps for the patrol and map part: the server's menu holds the function, the user logs
 * in and taps its tile on the home grid; the phone's GPS moves along a road.
 */
public abstract class PatrolTestBase extends AppTestBase {

    /**
     * The home screen opened by the latest openFunction call; it stays null until one is made.
     */
    protected MainActivity main;

    /** Logs in with a menu of the given function and taps its tile. */
    protected Intent openFunction(int functionId) {
        return openFunction(functionId, ACCOUNT, PASSWORD);
    }

    /** Logs in as the given account with a menu of the given function and taps its tile. */
    protected Intent openFunction(int functionId, String account, String password) {
        // The menu holds just this function, so its tile is on the grid alongside the grid's other
        // fixed tiles.
        server.setMenu(Arrays.asList(functionId));
        main = showKept(nextScreen(typeAndLogin(account, password)));
        // Tiles are matched by their label, so this name must equal what the grid shows.
        String name = FunctionUtil.getFunctionName(functionId);
        View tile = waitFor(() -> {
            RecyclerView grid = main.findViewById(R.id.rv_function);
            // Returning null makes waitFor poll again until the grid's adapter has items.
            if (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0) {
                return null;
            }
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                // row lays out the grid on every poll; a tile placed beyond the 1920 px height has
                // no child view and is not found.
                View cell = row(grid, i);
                TextView tv = cell == null ? null : cell.findViewById(R.id.tv_name);
                if (tv != null && name.equals(tv.getText().toString())) {
                    return cell;
                }
            }
            return null;
        });
        tile.performClick();
        // The tap's started intent is returned unshown, so a caller can show it more than once.
        return nextScreen(main);
    }

    /** Builds and shows the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        // Fails with a clear assertion when nothing was started, instead of a later null failure.
        assertNotNull(intent);
        return showKept(intent);
    }

    /** The user leaves the screens the test opened, and the app's background work stops with them. */
    @After
    public void closeScreens() {
        // Screens are left before KeepManager is stopped, and the looper then runs 100 ms so the
        // work that shutdown posts has run before the next test.
        leaveScreens();
        KeepManager.stop();
        idle(100);
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    protected static void returnResult(Activity opener, Intent opened, Activity finished) {
        // Delivers the finished screen's result code and intent to the opener's result handler, as
        // the system would on return.
        shadowOf(opener).receiveResult(opened, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Row i of a list, laid out on a phone-sized screen. */
    protected static View row(RecyclerView list, int i) {
        // Exact 1080 by 1920 specs give a phone-sized layout; only rows that fit become children,
        // and child i equals adapter position i only while the list is scrolled to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /** Waits until the list has rows and answers row 0 (a loading layout takes the list off the screen until the reply). */
    protected static View firstRow(Activity screen, int listId) {
        RecyclerView list = waitFor(() -> {
            RecyclerView shown = screen.findViewById(listId);
            // The list may be off the screen or empty until the reply arrives, so null keeps
            // polling.
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0 ? shown : null;
        });
        return row(list, 0);
    }

    /** The text of a view in a row. */
    protected static String text(View parent, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if the id is missing.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a view on a screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses a button (btn_ok, btn_cancel, btn_center) of the newest patrol dialog. */
    protected static void pressDialog(int buttonId) {
        Dialog dialog = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must be showing and the button visible with its parents, so a button
            // hidden in a dialog's layout is never pressed.
            return d != null && d.isShowing() && d.findViewById(buttonId) != null && d.findViewById(buttonId).isShown() ? d : null;
        });
        dialog.findViewById(buttonId).performClick();
        // Lets the click's posted work run before the caller goes on.
        idle(100);
    }

    /** Runs the main looper (and Rx io threads) for a while. */
    protected static void idle(long millis) {
        // A wall-clock loop: each pass runs every due main-looper task, then sleeps 20 ms so
        // background threads can post results; idle(300) makes about 15 passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The user lets the app use the phone's location. */
    protected static void allowLocation() {
        // Background location is granted too, so every location path the app takes has its
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** The phone's GPS moves north along longitude 119.3 at 7 m/s, one fix every 5 s (about 33 m apart). */
    protected static void driveNorth(double fromLatitude, int fixes, long startTime) {
        // Fix i is at fromLatitude plus 0.0003 times i (about 33 m) with time startTime plus 5000
        // times i; from 26.3000 with three fixes that gives 26.3000, 26.3003 and 26.3006.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(fromLatitude + i * 0.0003);
            fix.setLongitude(119.3);
            fix.setTime(startTime + i * 5000L);
            fix.setSpeed(7f);
            fix.setAccuracy(5f);
            // The fixes go through the location manager's shadow, so the app's GPS listeners
            // receive them.
            shadowOf(lm).simulateLocation(fix);
            // Each fix gets 200 ms of looper time to be handled before the next arrives.
            idle(200);
        }
    }

    /** A road line with one section running north from 26.300 to 26.302 along longitude 119.3. */
    protected static JsonObject roadLine(String code, String name, int sectionId) {
        // The section's code is the line code plus 001, so Y002 gives Y002001.
        JsonObject section = new JsonObject();
        section.addProperty("id", sectionId);
        section.addProperty("code", code + "001");
        section.addProperty("rdPathCode", code);
        section.addProperty("rdPathName", name);
        // Points are longitude then latitude, each pair ending in a semicolon; 26.3000 to 26.3020
        // spans 0.002°, about 222 m, which matches the distance and the end pile K0+222.
        section.addProperty("mapAxis", "119.3000,26.3000;119.3000,26.3010;119.3000,26.3020;");
        section.addProperty("distance", 222);
        section.addProperty("startPile", "K0");
        section.addProperty("endPile", "K0+222");
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject line = new JsonObject();
        line.addProperty("id", sectionId * 10);
        line.addProperty("code", code);
        line.addProperty("name", name);
        line.addProperty("distance", 222);
        line.add("childSection", sections);
        return line;
    }
}
