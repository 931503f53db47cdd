/*
 * Shared harness for the collection, ledger, asset and supplies tests. It seeds the stub server
 * over plain HTTP, logs in with a chosen menu and opens functions as the home grid does. It also
 * helps tests click, type, pick from wheels and popups, wait for lists and dialogs, and carry a
 * finished screen's result back to its caller. Most helpers poll with waitFor until the view,
 * dialog or request they need appears, so calls must follow the order in which the app shows its
 * screens. home is set by each login and read by openFromHome, and clearCollection stops any
 * collection left running after each test.
 */
package com.pelvetec.lz.collect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.utils.assistant.NewFunctionClickKit;
import com.pelvetec.lz.utils.state.UserStateManage;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Collection, ledgers, assets and emergency supplies: logs in as a road administrator (专管员,
 * auth type 3) of a county whose menu holds the functions under test, opens them the way the home
 * grid does, and drives their screens.
 */
public abstract class CollectTestBase extends AppTestBase {
    /**
     * The account name every test logs in with, paired with the password AppTestBase provides.
     */
    protected static final String ZGY = "wangwu";

    /** Logs in through the login screen with the given menu and opens the home screen. */
    protected MainActivity loginWithMenu(Integer... functionIds) {
        // The account has auth type 3 and sits in area 4301 at level 2. Its menu holds exactly the
        // given function ids.
        server.addAccount(new StubServer.Account(ZGY, PASSWORD, 3, "Wang Wu").inArea(4301, "示范县", 2))
                .setMenu(Arrays.asList(functionIds));
        // typeAndLogin fills in and submits the login screen, nextScreen takes the intent that
        // starts the home screen, and showKept brings that screen up.
        return showKept(nextScreen(typeAndLogin(ZGY, PASSWORD)));
    }

    /** The home screen the user logged in to. */
    protected MainActivity home;

    /**
     * A collection a test left running or paused is cleared the way the app clears it (its kept track, the
     * running flag and the keep-alive service with its location client): the next test starts its own
     * collection, listening to its own GPS, instead of finding this one running.
     */
    @After
    public void clearCollection() {
        CollectAllDataUtil.get().cleanData();
    }

    /** Logs in with the functions in the menu and opens the first as the home grid does. */
    protected <T extends Activity> T openFunction(Integer functionId, Integer... moreInMenu) {
        // The opened function goes first in the menu and the extras follow, so openFunction(1066,
        // 1063) gives the menu [1066, 1063].
        Integer[] menu = new Integer[moreInMenu.length + 1];
        menu[0] = functionId;
        System.arraycopy(moreInMenu, 0, menu, 1, moreInMenu.length);
        home = loginWithMenu(menu);
        return openFromHome(functionId);
    }

    /** Opens another function of the menu from the home screen. */
    protected <T extends Activity> T openFromHome(int functionId) {
        // Goes through the app's own function click handler with the home activity and a Function
        // holding only the id, as a grid tap would.
        UserStateManage.init().getFunctionUtil().functionOnClick(home, null, 0, new Function(functionId));
        return show(nextScreen(home));
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        return showKept(intent);
    }

    /** Clicks a view of the screen and returns the screen that click opened. */
    protected static <T extends Activity> T open(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return show(nextScreen(activity));
    }

    /** Waits until the screen has finished and hands its result to the screen that started it. */
    protected static void finishInto(Activity caller, Activity finished) {
        try {
            // isFinishing turns true once the screen calls finish. If it never does, a validation
            // toast usually kept it open, so the error carries that toast.
            waitFor(finished::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("screen still open; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        ShadowActivity shadow = shadowOf(finished);
        // Robolectric does not deliver activity results by itself. receiveResult passes the
        // finished screen's starting intent, result code and data back to the caller.
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Presses a button again, after the half second the app's buttons ignore repeated taps for. */
    protected static void tapAgain(Activity activity, int viewId) {
        // 600 ms is just longer than the half-second guard.
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
        activity.findViewById(viewId).performClick();
    }

    /** Types into the first text field inside a form view (or into the field itself). */
    protected static void type(View form, String text) {
        EditText field = firstEdit(form);
        // Focus is given before the text is set, as when a user types into the field.
        field.requestFocus();
        field.setText(text);
    }

    protected static void type(Activity activity, int formId, String text) {
        type(activity.findViewById(formId), text);
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            // A hidden field returns null, so the search moves on to the next visible field.
            return view.getVisibility() == View.VISIBLE ? (EditText) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows the given number of rows and lays them out. */
    protected static RecyclerView rows(View parent, int listId, int count) {
        // Polls until the list exists and its adapter holds exactly count items. More or fewer
        // items keep it waiting until waitFor gives up.
        RecyclerView list = waitFor(() -> {
            RecyclerView rv = parent.findViewById(listId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        });
        // Robolectric does not lay out views by itself. Measuring at 1080 wide and up to 1920 high
        // and then laying out makes the adapter bind rows, so getChildAt and texts can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected static RecyclerView rows(Activity activity, int listId, int count) {
        return rows(activity.getWindow().getDecorView(), listId, count);
    }

    /** Waits until a details list shows its rows and lays them all out. */
    protected static RecyclerView details(Activity activity, int listId) {
        // The length of a details list is not known in advance, so it waits for any rows and then
        // lays out however many there are.
        RecyclerView list = waitFor(() -> {
            RecyclerView rv = activity.findViewById(listId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        return rows(activity, listId, list.getAdapter().getItemCount());
    }

    /** Texts of all TextViews under a view, joined with "|". */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            // Any TextView, and so also an EditText, contributes its text followed by a bar.
            // Joined texts can therefore be searched with contains.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Presses a button (R.id.btn_ok, btn_center, btn_cancel) of the app's dialog that is showing. */
    protected static void pressDialog(int buttonId) {
        Dialog dialog;
        try {
            // Waits until the newest dialog is showing and holds the button, visible. An older
            // dialog or a hidden button does not count.
            dialog = waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(buttonId) != null
                        && d.findViewById(buttonId).getVisibility() == View.VISIBLE ? d : null;
            });
        } catch (AssertionError e) {
            // On timeout the message lists every dialog shown, marked + if still showing and - if
            // dismissed, together with its texts and the latest toast.
            StringBuilder shown = new StringBuilder();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                shown.append(d.getClass().getSimpleName()).append(d.isShowing() ? "+" : "-")
                        .append(texts(d.getWindow().getDecorView())).append("; ");
            }
            throw new AssertionError("no such dialog button; dialogs: " + shown + " toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        dialog.findViewById(buttonId).performClick();
    }

    /** Confirms the date picker that is showing (it keeps today's date). */
    protected static void pickToday() {
        // Waits for the newest popup that is showing and holds a tv_time_ok button, which is how
        // the date picker is recognised.
        PopupWindow pop = waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_time_ok) != null ? p : null;
        });
        pop.getContentView().findViewById(R.id.tv_time_ok).performClick();
    }

    /** Types a keyword into the screen's search field. */
    protected static void search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_value)).setText(keyword);
    }

    /** Opens a pick field's wheel, turns it down to the given entry and confirms it. */
    protected static void pickEntry(Activity form, int fieldId, int entry) {
        form.findViewById(fieldId).findViewById(R.id.tv_value).performClick();
        View wheel = waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p.getContentView() : null;
        });
        View rows = wheel.findViewById(R.id.pick_scroll_view);
        // One wheel row is taken as 40 dp, converted to pixels with the screen density.
        float row = 40 * rows.getResources().getDisplayMetrics().density;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The touch goes down at 5 rows and then moves and lifts at 5 - entry rows, dragging
            // the wheel up by entry rows. For entry 2 at density 1, that is down at y 200 and move
            // and up at y 120.
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, (action == MotionEvent.ACTION_DOWN ? 5 : 5 - entry) * row, 0));
        }
        wheel.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Opens the collection form (开始采集) from the collection map and waits for both of its nearby-line lookups: its
     * location field reports the fix when it is built and again when the type is set, and each reply (nothing near: no
     * data, which the request's error() logs) clears the picked line, so a line is picked after both.
     */
    protected Activity openCollectForm(Activity map) {
        // The no-data replies already logged are counted first, so the wait counts only those of
        // this form.
        long before = noDataReplies();
        Activity form = open(map, R.id.btn_ok);
        // Both conditions are needed: two getNearest requests sent and two further no-data log
        // entries since the form opened.
        waitFor(() -> server.requests().stream().filter("road-collect/collect/index/getNearest"::equals).count() == 2
                && noDataReplies() >= before + 2);
        return form;
    }

    private static long noDataReplies() {
        // Counts the log entries under the tag "tag" whose message contains the request error
        // text.
        return ShadowLog.getLogsForTag("tag").stream().filter(log -> log.msg.contains("请求数据异常")).count();
    }

    /** Grants location and puts the device's GPS at the given place. */
    protected static void atGpsFix(double lat, double lng) {
        // The location permissions are granted through the shadow application, so location checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        // The position is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** The phone's GPS moves north along longitude 119.30, one fix every 5 s about 33 m apart. */
    protected static void driveNorth(double fromLatitude, int fixes) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // 0.0003 degrees of latitude is about 33 m. Over the 5 s between positions that is
            // about 6.6 m/s, in line with the speed of 7 set on each one.
            fix.setLatitude(fromLatitude + i * 0.0003);
            fix.setLongitude(119.30);
            // Position times start at a fixed 1,000,000 ms and step by 5 s, apart from the wall
            // clock.
            fix.setTime(1_000_000L + i * 5000L);
            fix.setSpeed(7f);
            fix.setAccuracy(5f);
            shadowOf(lm).simulateLocation(fix);
            // 200 ms of real time between positions gives listeners time to handle each one before
            // the next arrives.
            long end = System.currentTimeMillis() + 200;
            waitFor(() -> System.currentTimeMillis() > end);
        }
    }

    /** A road section near the GPS fix of the tests, as the road archive keeps it. */
    protected void seedSection() {
        // mapAxis holds lng,lat pairs separated by semicolons. The first pair is the position
        // atGpsFix(26.08, 119.30) sets.
        seed("road/section/add", "{\"code\":\"X001350101\",\"rdPathCode\":\"X001\",\"rdPathName\":\"示范线\","
                + "\"startPosition\":\"城关\",\"endPosition\":\"北岭\",\"startPile\":\"0.000\",\"endPile\":\"2.000\","
                + "\"mapAxis\":\"119.30,26.08;119.31,26.09\",\"townCode\":\"350101\",\"townName\":\"城关镇\"}");
    }

    /** A road line (示范线 X001) with the section of seedSection, as the route picker lists it. */
    protected void seedRoadLine() {
        // The child section, with id 7, has the same code and axis as the record seedSection
        // posts.
        seed("road/path/addRoadPath", "{\"name\":\"示范线\",\"code\":\"X001\",\"rdPathName\":\"示范线\",\"rdPathCode\":\"X001\","
                + "\"childSection\":[{\"id\":7,\"code\":\"X001350101\",\"rdPathCode\":\"X001\",\"rdPathName\":\"示范线\","
                + "\"startPile\":\"0.000\",\"endPile\":\"2.000\",\"mapAxis\":\"119.30,26.08;119.31,26.09\"}]}");
    }

    /** Picks the road line and then its section in the route picker a form field opens. */
    protected static void pickRoad(Activity form, int fieldId) {
        form.findViewById(fieldId).performClick();
        Activity lines = show(nextScreen(form));
        // The line picker shows one line, and clicking it opens the section picker, which shows
        // one section.
        rows(lines, R.id.rv_line_select, 1).getChildAt(0).performClick();
        Activity sections = show(nextScreen(lines));
        rows(sections, R.id.rv_road_select, 1).getChildAt(0).performClick();
        // The section picker must finish into the line picker first, and only then does the line
        // picker finish into the form with the picked road.
        finishInto(lines, sections);
        finishInto(form, lines);
    }

    /** Stores a record on the server the way another client of it would (e.g. the RFID reader). */
    protected void seed(String path, String json) {
        try {
            // Posts straight to the stub server's url plus path, outside the app's own network
            // code.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The reply is read to its end so the record is stored before the test goes on. An
                // HTTP error surfaces as an IOException and fails the test.
                in.readAllBytes();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first check box inside a view (a check group's first choice). */
    protected static CheckBox firstCheck(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = firstCheck(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens 采集 (the collection map) from the debug panel's new-functions list, its only entry. */
    protected static Activity openCollect(Activity home) {
        // Opens the debug panel's list dialog, and the item click below picks the collection
        // entry.
        new NewFunctionClickKit().onClick(home);
        ((AlertDialog) waitFor(ShadowDialog::getLatestDialog)).getListView().performItemClick(null, 2, 2); // 采集
        // This is the intent that the item click started.
        return show(nextScreen(home));
    }
}
