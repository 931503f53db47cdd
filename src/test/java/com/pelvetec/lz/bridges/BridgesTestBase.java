/*
 * Shared steps for the bridge, tunnel, culvert and disaster tests, built on AppTestBase's server
 * and login. A test seeds records with plain HTTP posts, logs in with a menu of chosen function
 * ids and opens a function as the home grid does. It then drives screens with show, open and
 * click, and returns results with finishInto or pickOn. All clicks share one static timestamp, so
 * the app's double-click guard never drops a click. rows waits for a list to reach an exact row
 * count and lays it out so its rows exist. type and the dialog helpers find their targets inside
 * form views and the latest dialog.
 */
package com.pelvetec.lz.bridges;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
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
 * Bridges, tunnels, culverts and disaster sites: logs in with a menu holding the functions under
 * test, opens them the way the home grid does, and drives their screens.
 */
public abstract class BridgesTestBase extends AppTestBase {

    /** On a failure, prints the requests the server saw and the latest toast. */
    @Rule
    public TestWatcher dump = new TestWatcher() {
        // Runs only when a test fails, so passing runs print nothing.
        @Override
        protected void failed(Throwable e, Description description) {
            System.out.println("REQUESTS " + server.requests() + "\nTOAST " + ShadowToast.getTextOfLatestToast());
        }
    };

    /** Logs in through the login screen as an account of the given auth type and opens home. */
    protected MainActivity loginWithMenu(int authType, Integer... functionIds) {
        // Adds the account to the shared server each time and replaces the menu, so the home grid
        // holds exactly the given function ids.
        server.addAccount(new StubServer.Account("wangwu", PASSWORD, authType, "Wang Wu").inArea(4301, "示范县", 2))
                .setMenu(Arrays.asList(functionIds));
        return showKept(nextScreen(typeAndLogin("wangwu", PASSWORD)));
    }

    /** Clicks a function as the home grid does and returns the screen it opens. */
    protected static Intent clickFunction(Activity activity, int functionId) {
        // Calls the home grid's click handler directly with no view and position 0; only the
        // function id decides which screen is started.
        UserStateManage.init().getFunctionUtil().functionOnClick(activity, null, 0, new Function(functionId));
        return nextScreen(activity);
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        return showKept(intent);
    }

    /** Clicks a view of the screen and returns the screen that click opened. */
    protected static <T extends Activity> T open(Activity activity, int viewId) {
        // Clicks and then waits for the screen that click started, so the view must start a screen
        // or nextScreen will not return it.
        click(activity, viewId);
        return show(nextScreen(activity));
    }

    /** Clicks a view and returns the screen that click opened. */
    protected static <T extends Activity> T open(Activity activity, View view) {
        click(view);
        return show(nextScreen(activity));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        // Reads the result code and data the finished screen set and delivers them to the caller
        // as a result for the started intent.
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits until the screen has finished and hands its result to the caller. */
    protected static void finishInto(Activity caller, Activity finished) {
        // Waits for finishing first, since the result is only final once the screen has called
        // finish.
        waitFor(finished::isFinishing);
        returnResult(caller, finished.getIntent(), finished);
    }

    /** Types into the first text field inside a form view (or into the field itself). */
    protected static void type(Activity activity, int formId, String text) {
        // firstEdit returns null when the form holds no visible field, which ends here in a
        // NullPointerException. Focus comes before the text so any focus-dependent listener sees
        // the change.
        EditText field = firstEdit(activity.findViewById(formId));
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Searches depth first in child order. A nested field counts only when VISIBLE, but a view
     * that is itself an EditText is returned whatever its visibility.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null && found.getVisibility() == View.VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows the given number of rows and lays them out. */
    protected static RecyclerView rows(Activity activity, int listId, int count) {
        return rows(activity.getWindow().getDecorView(), listId, count);
    }

    /** The same, for the list inside one part of a screen. */
    protected static RecyclerView rows(View root, int listId, int count) {
        // The check yields the list only once the adapter reports exactly count items, so a list
        // with more or fewer rows never matches.
        RecyclerView list = waitFor(() -> {
            RecyclerView rv = root.findViewById(listId);
            // a status layout takes the list out of the screen while it loads
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        });
        // Width 1080 exactly, height at most 1920, then laid out at its measured height, so rows
        // that fit are created as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Clicks a view the way a user does: click guards drop a second click within half a second. */
    protected static void click(View view) {
        // Keeps at least 600 ms between any two clicks. For example, a click 100 ms after the
        // previous one first sleeps 500 ms, so the app's half-second guard does not drop it.
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        lastClick = System.currentTimeMillis();
    }

    /**
     * Shared by every test and screen in the run; it starts at 0, so the first click never waits.
     */
    private static long lastClick;

    protected static void click(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
    }

    /** Texts of all TextViews under a view. */
    protected static String texts(View view) {
        // Concatenates each TextView's text followed by "|", depth first, including hidden views.
        // Callers therefore use contains, so a needle can match across a field boundary.
        if (view instanceof TextView) {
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

    /** Opens a pick field's wheel (FormSelectView) and confirms the entry it starts on. */
    protected static void pickFirst(Activity activity, int formId) {
        // Confirms whatever entry the wheel shows when it opens, which is the first one.
        click(activity.findViewById(formId).findViewById(com.pelvetec.lz.R.id.tv_value));
        // Takes the newest popup window the application has shown, assuming it is the wheel this
        // click opened.
        PopupWindow wheel = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(wheel.getContentView().findViewById(com.pelvetec.lz.R.id.tv_ok));
    }

    /** Opens the screen a click starts for its result, lets the test act on it, and hands the result back. */
    protected static void pickOn(Activity caller, View trigger, java.util.function.Consumer<Activity> act) {
        // Like pickRoute, but the test decides what to do on the picker before waiting for it to
        // finish.
        click(trigger);
        Intent started = nextScreen(caller);
        Activity picker = show(started);
        act.accept(picker);
        waitFor(picker::isFinishing);
        returnResult(caller, started, picker);
    }

    /** Clicks a button (btn_ok, btn_center, btn_cancel) of the dialog the screen shows now. */
    protected static void dialogButton(int buttonId) {
        // Only a dialog still showing counts, so a dialog dismissed earlier can't satisfy the
        // check. The button must also be VISIBLE, since a dialog may hide buttons it does not use.
        View button = waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            View b = latest != null && latest.isShowing() ? latest.findViewById(buttonId) : null;
            return b != null && b.getVisibility() == View.VISIBLE ? b : null;
        });
        click(button);
    }

    /** Stores a record on the server the way another client of it would (e.g. a road line). */
    protected void seed(String path, String json) {
        // Posts the JSON as UTF-8 and reads the whole reply, so the record is stored before the
        // test goes on. A reply status of 400 or higher makes getInputStream throw, which fails
        // the test like any other IO error.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A record written the way the server answers it. */
    protected static JsonObject json(String text) {
        // Parses text that must be a JSON object; any other JSON value throws.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A road line with one section from K0 to K10 (running north along 112.9°E), as the route pickers list it. */
    protected void seedRoadLine(String name, String code) {
        // The line and its single section share the name and code; the section has id 1 and runs
        // from pile 0.000 to 10.000.
        seed("road/path/addRoadPath", "{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"rdPathName\":\"" + name
                + "\",\"rdPathCode\":\"" + code + "\",\"childSection\":[{\"id\":1,\"code\":\"" + code
                + "\",\"rdPathCode\":\"" + code + "\",\"rdPathName\":\"" + name
                + "\",\"startPile\":\"0.000\",\"endPile\":\"10.000\",\"mapAxis\":\"112.90,28.15;112.90,28.25\"}]}");
    }

    /** Picks the first route in the route picker the form opened. */
    protected static void pickRoute(Activity form, int fieldId) {
        // Clicking the field must start the route picker, and the picker must list exactly one
        // route, as seedRoadLine leaves it.
        click(form, fieldId);
        Intent started = nextScreen(form);
        Activity picker = show(started);
        RecyclerView routes = rows(picker, com.pelvetec.lz.R.id.rv_line_select, 1);
        click(routes.getChildAt(0));
        waitFor(picker::isFinishing);
        returnResult(form, started, picker);
    }
}
