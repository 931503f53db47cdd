/*
 * Covers the login screen against the stub server: a good login reaching a home grid built from
 * the server's menu, a refused password, a login cancelled while it is on its way, an empty
 * account, and a saved login that skips the screen. typeAndLogin fills the fields and presses
 * login. The started-activity queue read through nextScreen or the shadow then shows where the app
 * went.
 */
package com.pelvetec.lz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginTest extends AppTestBase {

    @Test
    public void knownAccountReachesHomeGridFromServerMenu() {
        // nextScreen gives the Intent the login started, and it must target MainActivity.
        LoginActivity login = typeAndLogin(ACCOUNT, PASSWORD);
        Intent next = nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = showKept(next);
        // Polls until the function grid exists and its adapter has items, and returns the
        // RecyclerView.
        RecyclerView grid = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_function);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        // Measuring and laying out at a fixed 1080 by 1920 creates the child views, so the names
        // read are those of the laid-out tiles.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // the server's menu 1001, 1006, 1009, then the "more/edit" tile
        assertEquals(main.getString(R.string.function_dongtaiditu), names.get(0));
        assertEquals(main.getString(R.string.function_gonggaotongzhi), names.get(1));
        assertEquals(main.getString(R.string.function_tongjibaobiao), names.get(2));
        // Three menu tiles plus the trailing tile make four.
        assertEquals(4, names.size());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        LoginActivity login = typeAndLogin(ACCOUNT, "wrong");
        // Waits for both the login request and a toast, so the toast checked is the one that
        // follows the reply.
        waitFor(() -> server.requests().contains("admin/login") && ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Drains the started-activity queue. An Intent with a component would be a screen opened,
        // so only component-less Intents may appear.
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    /** Backing out of 登录中 while the login is on its way: its reply opens nothing. */
    @Test
    public void loginCancelledOnItsWayOpensNothing() throws Exception {
        LoginActivity login = typeAndLogin(ACCOUNT, PASSWORD);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Backing out of the progress dialog cancels the login while it is still pending.
        progress.onBackPressed();
        // Each pass runs queued main-thread work and lets real time pass for the background reply
        // to arrive.
        for (int i = 0; i < 100; i++) { // two seconds, in which a login's reply comes
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Intent next;
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        LoginActivity login = typeAndLogin("", PASSWORD);
        // Idling a second lets delayed work run, yet the login button stays disabled and the
        // server sees no request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void savedLoginSkipsLoginScreen() {
        // The first login stores the session, so a fresh launcher screen goes straight to
        // MainActivity.
        nextScreen(typeAndLogin(ACCOUNT, PASSWORD));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = nextScreen(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
