/*
 * Shared helpers for the statistics, assessment and credit screen tests, built on AppTestBase's
 * stub server and screen launching. A test stores records first with seedList or post. It then
 * logs in with loginAs, which registers the account and menu on the server before typing the
 * credentials, and opens functions with openFunction. Screens are read through polling helpers
 * (rows, fragment, dialog, showsEmpty, requested) that wait until asynchronous loads have filled
 * the views. click sleeps past the app's double-click guard and drains the main looper, so each
 * step sees the effects of the one before.
 */
package com.pelvetec.lz.statistical;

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
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Statistics, assessment, evaluation, app activity and credit evaluation: logs in through the
 * login screen as a user of the given role and area, with the menu under test, opens functions the
 * way the home grid does, and keeps on the server what its back office would hold.
 */
public abstract class StatisticalTestBase extends AppTestBase {
    /**
     * One user name for every account; the password comes from AppTestBase.
     */
    protected static final String USER = "wangwu";
    /** The role names the server answers with a login (userAuthTypeName). */
    private static final java.util.Map<Integer, String> ROLES = java.util.Map.of(1, "管理员", 3, "乡村道专管员", 7, "总路长办公室",
            15, "市交通局管理员");

    /** Logs in as a user of this role (userAuthType) in a county (level 2) with the given menu. */
    protected MainActivity loginAs(int authType, Integer... functionIds) {
        // The short overload always uses the same county, at level 2.
        return loginAs(authType, 360102, "东湖区", 2, functionIds);
    }

    /** Logs in as a user of this role in this area (level 0 province ... 3 town) with the given menu. */
    protected MainActivity loginAs(int authType, int areaid, String areaName, int level, Integer... functionIds) {
        // The account and its menu must be on the server before the login is typed, so the login
        // reply and the home menu carry them; an authType missing from ROLES passes null as the
        // role.
        server.addAccount(new StubServer.Account(USER, PASSWORD, authType, "王五").inArea(areaid, areaName, level)
                        .withRole(ROLES.get(authType)))
                .setMenu(Arrays.asList(functionIds));
        return showKept(nextScreen(typeAndLogin(USER, PASSWORD)));
    }

    /** Clicks a function as the home grid does and opens the screen it starts. */
    protected static <T extends Activity> T openFunction(Activity home, int functionId) {
        // Goes through the same function click handler as the grid, with a null view and position
        // 0, so the intent started is the one the real menu would start.
        UserStateManage.init().getFunctionUtil().functionOnClick(home, null, 0, new Function(functionId));
        return show(nextScreen(home));
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        return showKept(intent);
    }

    /** Records the back office keeps as a list under a kind, e.g. "eva/plan/EvaPlan". */
    protected void seedList(String kind, String... json) {
        // Each string must be a JSON object; an array or malformed text throws before anything
        // reaches the server.
        JsonObject[] records = new JsonObject[json.length];
        for (int i = 0; i < json.length; i++) {
            records[i] = JsonParser.parseString(json[i]).getAsJsonObject();
        }
        server.seedList(kind, records);
    }

    /** Puts a record on the server the way its back office would (POST with a JSON body). */
    protected void post(String path, String json) {
        try {
            // Sent over real HTTP to the stub server, so records go through the same request
            // handling as the app's own calls.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            // Reading the whole reply makes the test wait until the server has handled the post;
            // an error status makes getInputStream throw, which becomes a test failure.
            c.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the first fragment of this type the screen holds (also inside other fragments). */
    protected static <F extends androidx.fragment.app.Fragment> F fragment(Activity screen, Class<F> type) {
        return fragment(screen, type, f -> true);
    }

    /** The first fragment of this type that the test picks (e.g. by its arguments). */
    protected static <F extends androidx.fragment.app.Fragment> F fragment(Activity screen, Class<F> type, java.util.function.Predicate<F> which) {
        // Polls until a matching fragment exists with its view created.
        return waitFor(() -> find(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager(), type, which));
    }

    @SuppressWarnings("unchecked")
    private static <F extends androidx.fragment.app.Fragment> F find(androidx.fragment.app.FragmentManager manager, Class<F> type,
            java.util.function.Predicate<F> which) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && which.test((F) f)) {
                return (F) f;
            }
            // Child fragments are searched only for added fragments, since a fragment not attached
            // has no child manager to ask.
            F inner = f.isAdded() ? find(f.getChildFragmentManager(), type, which) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the view shows an empty layout (its tv_empty answers a click) and no error layout beside it. */
    protected static void showsEmpty(View parent) {
        waitFor(() -> answering(parent, com.pelvetec.lz.R.id.tv_empty));
        // The empty layout must be shown and clickable, and no clickable error layout may be shown
        // at the same time.
        org.junit.Assert.assertNull(answering(parent, com.pelvetec.lz.R.id.tv_error));
    }

    /** A shown view with this id that answers a click (a status layout's retry view), under a view. */
    private static View answering(View view, int id) {
        // A hidden view hides its whole subtree, so the search skips it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view with the right id but no click listener does not count.
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = answering(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the list holds the given number of rows. */
    protected static RecyclerView rows(View parent, int listId, int count) {
        return waitFor(() -> {
            RecyclerView list = parent.findViewById(listId);
            // Only the exact count matches, so a list that grows past it is never returned and the
            // wait goes on.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count ? list : null;
        });
    }

    protected static RecyclerView rows(Activity activity, int listId, int count) {
        return rows(activity.getWindow().getDecorView(), listId, count);
    }

    /** One row as the list's own adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder is created and bound on each call, so the row exists even when that
        // position is not laid out; the view returned is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts a view shows, "|" after each. */
    protected static String texts(View view) {
        // Any TextView subclass, such as a button, adds its text; two labels in a group give
        // "a|b|".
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

    protected static String text(Activity activity, int id) {
        // Fails with a cast error if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view after the app's double-click guard (wall-clock) has passed. */
    protected static void click(View view) {
        try {
            // A real sleep of just over a second is needed because the guard measures wall-clock
            // time; idling the looper afterwards runs what the click posted.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once it shows. */
    protected static Dialog dialog() {
        // Null until a dialog is showing, which keeps waitFor polling.
        return waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    /** Presses the button with this text in the dialog shown last. */
    protected static void pressDialog(String text) {
        // (a loading dialog may still be the latest one while the request runs)
        click(waitFor(() -> find(dialog().getWindow().getDecorView(), text)));
    }

    /** The view showing this text, under a view. */
    protected static View find(View view, String text) {
        // contentEquals compares the whole shown text, so a label that only contains the text is
        // not matched.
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

    /** Drags a picker wheel up by this many rows, as a finger would. */
    protected static void spin(View wheel, int rows) {
        // One row is taken as 40dp in pixels; the drag starts at y 400 and moves up by rows times
        // that height, so spin with 1 moves one row.
        float row = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 40,
                wheel.getResources().getDisplayMetrics());
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 400 - rows * row, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 400 - rows * row, 0));
    }

    /** Waits until the server has been asked for a path. */
    protected void requested(String path) {
        // Only an exact path in the request log matches; idling afterwards runs main-thread work
        // queued by the reply.
        waitFor(() -> server.requests().contains(path));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
