/*
 * Supplies the steps that the notices, study, settings and menu tests share, on top of the
 * app-wide base class's server and login. Before each test it publishes four function codes as the
 * server menu and closes the FunctionSPHelper singleton so that it reopens on the test's fresh
 * preferences. Screen helpers follow a fixed order: a tap starts an intent, open builds the
 * activity that was started, and returnTo hands a finished activity's result back to its caller.
 * post writes records to the server directly, and text and laidOut read rows from lists and
 * screens.
 */
package com.pelvetec.lz.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Shared steps for the notices, study, settings and menu tests: the home grid's tiles, the next
 * screen, the app's confirm dialog, and records an administrator puts on the server.
 */
public abstract class InfoTestBase extends AppTestBase {

    /** The menu of this part's functions: study, notices, teaching videos, mall. */
    @Before
    public void partMenu() {
        // JUnit runs this before the test body, so a test that calls server.setMenu itself
        // overrides these codes.
        server.setMenu(Arrays.asList(1005, 1006, 1032, 1033));
        // the per-user menu store is a singleton: reopen it on this test's fresh preferences
        FunctionSPHelper.getInstance().close();
    }

    /** Taps the home grid's tile with this name, as a user does. */
    protected static void tapTile(MainActivity main, String name) {
        // The lambda yields null until the grid exists and has items, so waitFor keeps polling and
        // then returns the grid.
        RecyclerView grid = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_function);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        // Without measure and layout into a 1080x1920 box the RecyclerView has no child tiles to
        // search.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.tv_name)).getText().toString())) {
                tile.performClick();
                return;
            }
        }
        // Fails with the missing tile's name instead of tapping nothing.
        throw new AssertionError("no tile " + name);
    }

    /** Builds the screen the activity opened next. */
    protected static <T extends Activity> T open(Activity from) {
        // nextScreen takes the intent that the activity started, and showKept builds that screen.
        // T is inferred from the caller's variable, so a screen of the wrong type fails there with
        // a ClassCastException.
        return showKept(nextScreen(from));
    }

    /** The finished screen's result reaches the screen that opened it. */
    protected static void returnTo(Activity caller, Activity finished) {
        // The finished activity's own intent is passed as the request, together with its result
        // code and result intent, as if the caller's onActivityResult fired.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Presses the confirm button of the app's dialog (PatrolDialog) that is showing. */
    protected static void confirm() {
        // Only the latest dialog is checked. Its btn_ok is clicked once it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** Puts a record on the server the way its web back office would, e.g. a training course. */
    protected String post(String path, String json) {
        try {
            // Sends the JSON as a UTF-8 POST body and returns the response body. Any failure,
            // including an HTTP error status that makes getInputStream throw, becomes an
            // AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Casts to TextView. A missing id throws a NullPointerException.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays the list out on a phone-sized screen and gives its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Returns the same list so that calls such as laidOut(rv).getChildAt(0) can be chained.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
