/*
 * Base for Robolectric tests that run the real screens against a local stub server. Before each
 * test it starts a fresh server with one account and a menu, saves the server's URL as the app's
 * host, clears holder data and moves the emulated clock past where the last test left it. After
 * each test it closes the screens showKept opened, stops the server and notes the clock.
 * typeAndLogin, nextScreen and showKept drive a login from screen to screen, with waitFor running
 * the main looper until a condition holds.
 */
package com.pelvetec.lz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.pelvetec.lz.login.LoginActivity;
import com.pelvetec.lz.main.MainActivity;

import com.pelvetec.lz.utils.assistant.AssistantApp;
import com.pelvetec.lz.utils.assistant.BaseHostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * Starts the stub server on localhost and points the app at it through its saved host setting,
 * the way the debug panel's host kit does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String ACCOUNT = "zhangsan";
    protected static final String PASSWORD = "road123";

    /**
     * A new server for every test, built in startServer and stopped in stopServer.
     */
    protected StubServer server;
    /** Where the last test left the emulated clock. */
    private static long clockReached;

    @Before
    public void startServer() throws Exception {
        server = new StubServer()
                .addAccount(new StubServer.Account(ACCOUNT, PASSWORD, 1, "Zhang San"))
                .setMenu(Arrays.asList(1001, 1006, 1009))
                .start(0);
        BaseHostConfig.setBaseHost(server.url());
        AssistantApp.get().initConfig(RuntimeEnvironment.getApplication());
        // a new process holds nothing one screen left for the next (an earlier test's road line for a locate screen it never opened)
        com.pelvetec.lz.model.DataHolder.setData(null, null);
        com.pelvetec.lz.model.DataHolder.cleanDataMap();
    }

    @After
    public void stopServer() {
        // Screens are closed before the server stops, so they shut down while their server is
        // still up.
        leaveScreens();
        server.stop();
        // clockReached is static, so it outlives this test instance and the next test's
        // clockRunsOn can read it.
        clockReached = SystemClock.elapsedRealtime();
    }

    /**
     * Robolectric sets the clock back with every test, while the statics of the app and its libraries stay
     * from earlier tests (the picture picker ignores an open within 600 ms of its last one). A phone's clock
     * only runs on, so each test's clock starts after the last one's.
     */
    @Before
    public void clockRunsOn() {
        // For example, if the last test ended at 5000 ms and this one starts at 100 ms, behind is
        // 5900 and the clock moves on to 6000, one second past the last test.
        long behind = clockReached + 1000 - SystemClock.elapsedRealtime();
        // A clock that is already past that point is left alone.
        if (behind > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
        }
    }

    /** Types the account and password into the login screen and presses login. */
    protected static LoginActivity typeAndLogin(String account, String password) {
        // setup() takes the screen through create, start, resume and visible.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.textinputedittext_login_account)).setText(account);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ((EditText) login.findViewById(R.id.textinputedittext_login_password)).setText(password);
        // a finger's tap does nothing on a disabled button (performClick would call its listener anyway)
        View button = login.findViewById(R.id.btn_login);
        if (button.isEnabled()) {
            button.performClick();
        }
        return login;
    }

    /** Logs in through the login screen and opens the home screen it leads to. */
    protected static MainActivity login() {
        // The login screen is not added to SHOWN; only the home screen it opens is kept for
        // closing.
        return showKept(nextScreen(typeAndLogin(ACCOUNT, PASSWORD)));
    }

    /** The next screen the activity opened, skipping the system's permission requests. */
    protected static Intent nextScreen(Activity activity) {
        return waitFor(() -> {
            Intent next;
            // Each call takes one started intent off the queue. Intents without a component, such
            // as permission requests, are dropped and the next one is taken, and an empty queue
            // gives null so that waitFor tries again.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
            }
            return null;
        });
    }

    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();

    /** Builds and shows the screen an intent names, for leaveScreens() to close after the test. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T showKept(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name and built with the
            // intent as its starting intent.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent);
            SHOWN.add(screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user leaves the screens showKept() opened: stopping a screen cancels its requests, so no reply still on its
     * way reaches the next test (a screen's reply after the test ended was run while Robolectric set up the next one).
     */
    protected static void leaveScreens() {
        // Screens are closed newest first, the reverse of the order they were opened.
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            try {
                SHOWN.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself may refuse a second stop
            }
        }
        // Cleared so the next test starts with no screens to close.
        SHOWN.clear();
    }

    /** Runs the main looper until the condition gives a value (requests run on Rx io threads). */
    protected static <T> T waitFor(Supplier<T> condition) {
        // A wall-clock limit of 30 seconds, because the requests run on real threads outside the
        // emulated clock.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // Both null and Boolean.FALSE mean "not yet", so a condition may return either an
            // object or a boolean.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                // A short real pause gives the io threads time to progress before the looper is
                // idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
