/*
 * Gives the event tests their shared steps: logging in as a road administrator with a chosen menu,
 * seeding the stub server over HTTP, opening functions through the app's own click handler, and
 * driving screens through clicks, dialogs, list rows and results. Most helpers end by draining the
 * main looper or by waiting, so the screen a test checks next already shows the effect of the
 * step. Results between screens are not passed back by Robolectric on its own, so a test calls
 * returnResult once the started screen has finished.
 */
package com.pelvetec.lz.event;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;

import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Events, tasks and approvals: logs in as a road administrator (专管员, auth type 3) whose menu
 * holds the functions under test, and opens them the way the home grid does.
 */
public abstract class EventTestBase extends AppTestBase {
    /**
     * Account name used for every login here; the password is the inherited PASSWORD.
     */
    protected static final String ZGY = "lisi";

    /** Logs in through the login screen with the given menu and opens the home screen. */
    protected MainActivity loginWithMenu(Integer... functionIds) {
        // A fresh account is added for each call, and its menu is set from the varargs ids in the
        // given order.
        server.addAccount(new StubServer.Account(ZGY, PASSWORD, 3, "Li Si")).setMenu(Arrays.asList(functionIds));
        // typeAndLogin goes through the login screen, and the intent it leads to is the home
        // screen, which is started and kept.
        Intent main = nextScreen(typeAndLogin(ZGY, PASSWORD));
        return showKept(main);
    }

    /** Sends a record to the server as the app's own request would (JSON body). */
    protected void post(String path, String json) throws java.io.IOException {
        // The path is appended to server.url(), so data is seeded through the stub server's own
        // HTTP endpoint and the app later reads it like any other record.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the response is what sends the request and waits for the reply; an HTTP error
        // status makes getInputStream throw, which fails the calling test.
        c.getInputStream().close();
    }

    /** Clicks a function as the home grid does and returns the screen it opens. */
    protected static Intent clickFunction(Activity activity, int functionId) {
        // The handler is called directly with a null view and position 0, since only the
        // Function's id is needed; the intent it started is then read back with nextScreen.
        UserStateManage.init().getFunctionUtil().functionOnClick(activity, null, 0, new Function(functionId));
        return nextScreen(activity);
    }

    /** Opens a child of the special tasks entry (1065) the way its child grid does. */
    protected static Intent clickSpecialTask(Activity activity, int childId) {
        // Function 1065 opens the child grid, and that grid's own handler then opens the child id,
        // so one call walks through both screens.
        Activity children = show(clickFunction(activity, 1065));
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(children, null, 0, new Function(childId));
        return nextScreen(children);
    }

    /** Hands the finished screen's result back to the screen that started it for result. */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // The finished screen's result code and intent, as set with setResult, are delivered to
        // the caller against the intent that started it; call this only after the screen has
        // finished.
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits until the list holds the given number of rows. */
    protected static RecyclerView rows(Activity activity, int listId, int count) {
        return waitFor(() -> {
            RecyclerView rv = activity.findViewById(listId);
            // Only an exact count ends the wait, and a missing view or adapter counts as not yet
            // loaded; with count 0 it waits for an empty but bound list.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        });
    }

    /** What one row of the list shows: its view, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        // The cast lets a holder of any type be created and bound, because the adapter's real
        // generic type is not known here.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder is created and bound instead of taking one from the laid-out list, so a
        // row can be read even if the list has not laid it out; the returned view is not attached
        // to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Texts of all TextViews under a view, to find what a row shows. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            // Each TextView, EditText included, adds its text followed by a bar, so a row with
            // texts A and B gives A|B|; leaf views that are not text add nothing.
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

    /** Clicks a view; waits out the app's double-click guard (wall-clock time) first. */
    protected static void click(View view) {
        try {
            // Every click costs 1.1 seconds of real time, and this pause is what lets consecutive
            // clicks in one test get past the guard.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling the main looper runs what the click posted, so a toast, dialog or started screen
        // is already there when the next line checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses the button with this text in the dialog shown last. */
    protected static void pressDialog(String text) {
        View button = waitFor(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // A null answer, given while no dialog is showing or while it has no view with exactly
            // this text, keeps the wait going.
            return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
        });
        click(button);
    }

    private static View find(View view, String text) {
        // contentEquals compares the whole text, so a view whose label only contains the given
        // text is not matched; the search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        // A shorter name for showKept, which every screen started here goes through.
        return showKept(intent);
    }
}
