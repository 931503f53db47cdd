/*
 * Shared helpers for Robolectric tests that log in with a chosen menu, open functions through the
 * same click handlers the home grid uses, and then drive the screens those functions open.
 * Navigation starts with loginAs and continues through open, openChild, openChildOf or openEntry.
 * Each of these clicks, takes the intent the clicked screen fired through nextScreen, and starts
 * it through show. Records the screens will load are put on the stub server with seed before the
 * screen asks for them. List rows are read by binding them through the list's own adapter in row,
 * and each click sleeps past the double-click guard and then drains the main looper.
 */
package com.pelvetec.lz.projectmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Project management and construction: logs in with a menu holding the functions under test and
 * opens them the way the home grid does; records the web side keeps are put on the stub server first.
 */
public abstract class ProjectTestBase extends AppTestBase {
    /**
     * Login name shared by every account loginAs registers; the password is AppTestBase's
     * PASSWORD.
     */
    protected static final String USER = "wangwu";

    /** Logs in through the login screen as a user of this auth type and menu, and opens the home screen. */
    protected MainActivity loginAs(int authType, Integer... functionIds) {
        // The account must exist on the stub server before the login screen submits, so it is
        // added first with the given auth type and a menu of exactly the given ids, always in the
        // same area at level 2.
        server.addAccount(new StubServer.Account(USER, PASSWORD, authType, "王五").inArea(4301, "示范县", 2)).setMenu(Arrays.asList(functionIds));
        // typeAndLogin leaves the login screen, nextScreen takes the intent it started, and
        // showKept starts that intent as the home screen.
        return showKept(nextScreen(typeAndLogin(USER, PASSWORD)));
    }

    /** Clicks a function as the home grid does and shows the screen it opens. */
    protected static <T extends Activity> T open(Activity from, int functionId) {
        // The handler is called directly with a null view, position 0 and a Function holding only
        // the id, so it decides what to start from the id alone; the screen it starts from the
        // given activity is then shown.
        UserStateManage.init().getFunctionUtil().functionOnClick(from, null, 0, new Function(functionId));
        return show(nextScreen(from));
    }

    /** Clicks a child function in a child grid (project management's two levels) and shows its screen. */
    protected static <T extends Activity> T openChild(Activity from, int functionId) {
        // Same as open but through the child-grid handler used on project management's second
        // level.
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(from, null, 0, new Function(functionId));
        return show(nextScreen(from));
    }

    /** Opens project management (1057), then its child (建设项目 or 养护项目), then the entry of this group. */
    protected static <T extends Activity> T openProject(Activity main, String child, String group, String entry) {
        // 1057 opens project management; its grid's cell named by child leads to the grouped grid
        // that holds group and entry.
        Activity pm = openChildOf(open(main, 1057), child);
        return openEntry(pm, group, entry);
    }

    /** Clicks the cell showing this name in a function grid (R.id.rv_function) and shows the screen it opens. */
    protected static <T extends Activity> T openChildOf(Activity grid, String name) {
        // The grid fills only after its data arrives, so the lambda returns the list once it has
        // an adapter with at least one cell, and null before that.
        RecyclerView cells = waitFor(() -> {
            RecyclerView rv = grid.findViewById(R.id.rv_function);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        // Cells are bound one at a time with row and compared on tv_name; the first exact match is
        // clicked and no later cell is looked at.
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
            View cell = row(cells, i);
            // contentEquals compares characters with whatever CharSequence the TextView holds, so
            // spanned text still matches a plain name.
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_name)).getText())) {
                click(cell);
                return show(nextScreen(grid));
            }
        }
        // The failure lists every text the grid's screen shows, each followed by '|', so the names
        // actually present can be read from the message.
        throw new AssertionError(name + " not in " + texts(grid));
    }

    /** In project management's grouped grid: the group titled so, then its entry showing this name. */
    protected static <T extends Activity> T openEntry(Activity pm, String group, String entry) {
        // entry does not wait, so the grouped grid must already hold its groups when this is
        // called.
        View cell = entry(pm, group, entry);
        if (cell == null) {
            throw new AssertionError(group + "/" + entry + " not shown");
        }
        click(cell);
        return show(nextScreen(pm));
    }

    /** The cell of an entry in a group of project management's grouped grid, or null. */
    protected static View entry(Activity pm, String group, String entry) {
        // Three nested lists share the id rv_function: outer rows are groups titled by tv_title,
        // each holds a list of rows, and each of those rows holds a list of cells named by
        // tv_name. Each inner list is looked up inside the freshly bound row, not the activity.
        RecyclerView types = pm.findViewById(R.id.rv_function);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            View type = row(types, i);
            // Every group with a matching title is searched, not only the first one.
            if (!group.contentEquals(((TextView) type.findViewById(R.id.tv_title)).getText())) {
                continue;
            }
            RecyclerView groups = type.findViewById(R.id.rv_function);
            for (int j = 0; j < groups.getAdapter().getItemCount(); j++) {
                RecyclerView cells = row(groups, j).findViewById(R.id.rv_function);
                for (int k = 0; k < cells.getAdapter().getItemCount(); k++) {
                    View cell = row(cells, k);
                    if (entry.contentEquals(((TextView) cell.findViewById(R.id.tv_name)).getText())) {
                        return cell;
                    }
                }
            }
        }
        // Null covers both a missing group and a group without that entry.
        return null;
    }

    /** A record the web side keeps, stored through the server's own add path. */
    protected JsonObject seed(String addPath, String json) {
        try {
            // POSTs the JSON body to the stub server's base URL plus addPath, for example
            // "…/eva/path/addPathPlan", and parses the reply as a single JSON object.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + addPath).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Closing the output stream before reading the reply ends the request body.
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection's getInputStream throws an IOException when the reply has an error
            // status, so a rejected record fails the test here.
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(reply).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Any I/O failure, including an error status, becomes an AssertionError that fails the
            // test.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        // Only forwards to showKept.
        return showKept(intent);
    }

    /** Hands the finished screen's result back to the screen that started it for result. */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        // Reads the code and intent the finished activity set as its result and delivers them to
        // the caller. started must be the intent the caller fired for result, because it
        // identifies which request the result answers.
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Hands a finished screen's result back and waits for the list it reloads (a ...Page request) to come back. */
    protected void returnAndReload(Activity list, Intent started, Activity finished) {
        // Requests are counted before the result is handed back, so only requests made afterwards
        // are searched. For example, with 5 recorded before and a path containing Page as the
        // sixth, the wait ends.
        int before = server.requests().size();
        returnResult(list, started, finished);
        waitFor(() -> server.requests().subList(before, server.requests().size()).stream().anyMatch(p -> p.contains("Page") || p.contains("Order")));
        // The reload request being sent does not mean its reply has been handled, so settle
        // follows to let the reply reach the list.
        settle();
    }

    /** Lets replies already on their way reach the main thread. */
    protected static void settle() {
        // Runs for a fixed 600 ms of wall time, idling the main looper every 20 ms, which is about
        // 30 passes whether or not anything arrives.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the list holds the given number of rows. */
    protected static RecyclerView rows(Activity activity, int listId, int count) {
        // The count must match exactly; a list that is already past count is never returned.
        return waitFor(() -> {
            RecyclerView rv = activity.findViewById(listId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        });
    }

    /** One row of the list, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        // The raw cast lets any adapter be driven. A new holder of the position's view type is
        // created and bound, so every call returns a fresh view rather than one the list laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps a list row where it takes taps (its content, in rows that swipe open to actions). */
    protected static void tap(View row) {
        // Rows without an item_content view are clicked as a whole.
        View content = row.findViewById(R.id.item_content);
        click(content != null ? content : row);
    }

    /** Texts of all TextViews under a view. */
    protected static String texts(View view) {
        // Each TextView, buttons and edit texts included, adds its text and a '|' in depth-first
        // order. For example, a row with a name "A" above a score "9.0" gives "A|9.0|".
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

    /** Texts a screen shows. */
    protected static String texts(Activity activity) {
        // The decor view covers everything in the activity's own window, toolbar included.
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks a view; waits out the app's double-click guard (wall-clock time) first. */
    protected static void click(View view) {
        try {
            // Sleeps 1.1 s of real time before every click, so any two clicks from these helpers
            // are over a second apart.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button with this text in the dialog shown last. */
    protected static void pressDialog(String text) {
        View button = waitFor(() -> {
            // No dialog, or a dismissed one, yields null so the wait continues; otherwise the
            // first view whose text is exactly the given text is returned.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
        });
        click(button);
    }

    /** Clicks the view with this id in the popup shown last (pickers, the area popup). */
    protected static void pressPopup(int id) {
        View button = waitFor(() -> {
            // The latest popup window comes from the application's shadow; only a showing popup is
            // searched for the id.
            android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(id);
        });
        click(button);
    }

    /** The JSON of a record. */
    protected static JsonObject json(String text) {
        // getAsJsonObject throws if the text parses to anything other than an object.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The view showing this text under a view, or null. */
    protected static View find(View view, String text) {
        // Depth-first search with an exact text match; the first match found is returned.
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
}
