/*
 * Base for the daily-work tests. It registers a road administrator with the wanted menu and logs
 * in, keeping that home screen in main. Functions are opened through FunctionUtil's click handler,
 * the same path the home grid uses. The other helpers drive screens under Robolectric: they show
 * started intents, lay lists out so their rows exist as views, type into form widgets and press
 * buttons after a real pause. They also tap dialog and popup buttons, return a finished screen's
 * result to its parent by hand and feed the app a GPS fix. Most helpers idle the main looper after
 * a click, so posted work has run before the next step.
 */
package com.pelvetec.lz.dailywork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;

import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Daily inspection and maintenance work: logs in as a road administrator (专管员, auth type 3)
 * whose menu holds the functions under test, and opens them the way the home grid does.
 */
public abstract class DailyWorkTestBase extends AppTestBase {
    /**
     * Login name of the account that every loginWithMenu call registers.
     */
    protected static final String ZGY = "zhaoliu";

    /** The home screen of the last login. */
    protected MainActivity main;

    /** Logs in through the login screen with the given menu and opens the home screen. */
    protected MainActivity loginWithMenu(Integer... functionIds) {
        // Auth type 3 with the given function ids as the menu. Every call registers the account
        // again with the new menu.
        server.addAccount(new StubServer.Account(ZGY, PASSWORD, 3, "Zhao Liu").inArea(320115, "江宁区", 2)).setMenu(Arrays.asList(functionIds));
        this.main = showKept(nextScreen(typeAndLogin(ZGY, PASSWORD)));
        return this.main;
    }

    /** Clicks a function as the home grid does and returns the screen it opens. */
    protected static Intent clickFunction(Activity activity, int functionId) {
        // The handler gets the same arguments for every id. Only the Function object carries the
        // id that picks the screen.
        UserStateManage.init().getFunctionUtil().functionOnClick(activity, null, 0, new Function(functionId));
        return nextScreen(activity);
    }

    /** Logs in with the function in the menu and shows the screen its tile opens. */
    protected <T extends Activity> T openFunction(int functionId) {
        return show(clickFunction(loginWithMenu(functionId), functionId));
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        return showKept(intent);
    }

    /** Clicks a view and shows the screen that opens. */
    protected static <T extends Activity> T clickAndShow(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return show(nextScreen(activity));
    }

    /** Waits for a list to hold rows and lays it out so its rows exist as views. */
    protected static RecyclerView rows(Activity activity, int listId, int count) {
        return waitFor(() -> {
            // Laying out the whole window first gives the list a size, so a list nested inside
            // other views also gets laid out.
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView rv = activity.findViewById(listId);
            // Returning null keeps the wait going until the adapter holds at least count items.
            // For example, count 1 waits for the first row.
            if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() < count) {
                return null;
            }
            // A RecyclerView creates row views only during layout, so without this getChildAt
            // would return null even with items in the adapter.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv;
        });
    }

    /** Types into a form field or an edit box. */
    protected static void type(Activity activity, int viewId, String text) {
        type(activity.findViewById(android.R.id.content), viewId, text);
    }

    /** Types into a form field or an edit box inside a view. */
    protected static void type(View parent, int viewId, String text) {
        // The field's widget kind decides which edit box inside it takes the text.
        View view = parent.findViewById(viewId);
        if (view instanceof FormEditextView) {
            ((FormEditextView) view).getEtValue().setText(text);
        } else if (view instanceof FormDepictView) {
            ((EditText) view.findViewById(com.pelvetec.lz.R.id.et_detail)).setText(text);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            ((EditText) view.findViewById(com.pelvetec.lz.R.id.et_value)).setText(text);
        }
    }

    /** Presses a button the way a user does: after the screen's guard against double taps has passed. */
    protected static void press(Activity activity, int viewId) {
        // The 600 ms pass in real time, so a guard that compares click times sees enough time
        // between two taps.
        pause(600);
        activity.findViewById(viewId).performClick();
    }

    protected static void pause(long millis) {
        try {
            // A real sleep, not a looper step, because the guards and network replies run on the
            // wall clock.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test at once instead of going on with a short pause.
            throw new AssertionError(e);
        }
        // Runs whatever was posted to the main thread during the sleep, such as replies and
        // toasts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with the text. */
    protected static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view inside a row of a list and shows the screen that opens. */
    protected static <T extends Activity> T openRow(Activity activity, int listId, int row, int viewId) {
        RecyclerView rv = rows(activity, listId, row + 1);
        // rows has waited for row + 1 items, so row indexes a laid-out child; for example, row 0
        // needs one item.
        View item = rv.getChildAt(row);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        return show(nextScreen(activity));
    }

    /** The text of a view inside a row of a list. */
    protected static String rowText(Activity activity, int listId, int row, int viewId) {
        return ((TextView) rows(activity, listId, row + 1).getChildAt(row).findViewById(viewId)).getText().toString();
    }

    /** Waits for the screen to finish and hands its result to the screen that started it. */
    protected static void returnResult(Activity child, Activity parent, Intent started) {
        waitFor(child::isFinishing);
        // The result code and intent set by the child are handed to the parent for the intent the
        // parent started it with, so the parent reacts as it would on a device.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Presses a button that opens a screen for its result and returns the intent it started. */
    protected static Intent pressAndNext(Activity activity, int viewId) {
        press(activity, viewId);
        return nextScreen(activity);
    }

    /** Types into an edit box inside a row of a list. */
    protected static void typeInRow(Activity activity, int listId, int row, int viewId, String text) {
        ((EditText) rows(activity, listId, row + 1).getChildAt(row).findViewById(viewId)).setText(text);
    }

    /** Presses the OK button of the dialog the screen shows. */
    protected static void confirm() {
        pressDialog(com.pelvetec.lz.R.id.btn_ok);
    }

    /** Presses a button of the dialog the screen shows once that button is on screen. */
    protected static void pressDialog(int buttonId) {
        View button = waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Only the latest dialog is looked at, and only while it is showing. A button that is
            // hidden keeps the wait going.
            View b = d != null && d.isShowing() ? d.findViewById(buttonId) : null;
            return b != null && b.getVisibility() == View.VISIBLE ? b : null;
        });
        button.performClick();
        // Lets the click's follow-up work run, such as closing the dialog or starting the next
        // request.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The content of the popup window the screen shows. */
    protected static View popup() {
        return waitFor(() -> {
            // Only the latest popup window counts, and only while it shows.
            android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p.getContentView() : null;
        });
    }

    /** Opens a form's picker and takes its first choice. */
    protected static void pickFirst(Activity activity, int selectViewId) {
        // The picker opens from the field's value text, not from the field itself.
        activity.findViewById(selectViewId).findViewById(com.pelvetec.lz.R.id.tv_value).performClick();
        // The popup's OK takes the choice it opens on, which is its first.
        popup().findViewById(com.pelvetec.lz.R.id.tv_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens a form's date picker and takes the date it shows. */
    protected static void pickDate(Activity activity, int selectViewId) {
        activity.findViewById(selectViewId).performClick();
        // OK takes the date the picker opens with.
        popup().findViewById(com.pelvetec.lz.R.id.tv_time_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the app locate: location permission granted and a GPS fix on the device. */
    protected static void gpsFixAt(double latitude, double longitude) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The permissions are granted before any fix is made, so a screen that checks them before
        // locating finds them granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A 5-metre accuracy and the current time make the fix look fresh and precise.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The provider is switched on, so the fix comes from an enabled GPS provider.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Taps a row of a list inside the popup window the screen shows. */
    protected static void popupRow(int listId, int row) {
        RecyclerView rv = waitFor(() -> {
            View content = popup();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            RecyclerView list = content.findViewById(listId);
            // An adapter with no more than row items has no such row yet; for row 0 it needs at
            // least one.
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= row) {
                return null;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Items can exist before their views do; null keeps the wait going until layout has
            // made the row's view.
            return list.getChildAt(row) == null ? null : list;
        });
        rv.getChildAt(row).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
