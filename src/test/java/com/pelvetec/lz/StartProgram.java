/*
 * Runs the app by hand against a local stub server, outside any test suite. main builds the stub
 * server with one account and an eight-function menu, then passes its address to the Robolectric
 * body through a system property. The body points the app's saved host at that address and starts
 * the launcher screen. It follows each started intent to the login screen, types the credentials,
 * clicks login and follows on to the home screen. At each screen it lays out the view tree in a
 * phone-sized frame and prints every visible text or hint, indented by depth. Failures go to
 * stderr, and the exit code is 0 only for a successful run.
 */
package com.pelvetec.lz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetec.lz.login.LoginActivity;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.utils.assistant.BaseHostConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Starts the program as a new user would: the stub server on localhost, the saved host setting
 * pointing at it, then RoadManageApp and the launcher screen in Robolectric; logs in and prints what
 * each screen shows. JUnit is only the launcher.
 */
public class StartProgram {
    /**
     * Kept static so main can stop the server after the run; the Robolectric body never reads this
     * field and finds the server only through the system property.
     */
    static StubServer server;

    public static void main(String[] args) throws Exception {
        // The account and the menu ids here must agree with what the body types and expects, since
        // the login screen is checked against this server.
        server = new StubServer()
                .addAccount(new StubServer.Account("zhangsan", "road123", 1, "Zhang San"))
                .setMenu(Arrays.asList(1001, 1002, 1004, 1005, 1006, 1007, 1008, 1009))
                .nameMenu(1001, "动态地图").nameMenu(1002, "任务").nameMenu(1004, "道路档案").nameMenu(1005, "学习培训")
                .nameMenu(1006, "公告通知").nameMenu(1007, "待办").nameMenu(1008, "保险").nameMenu(1009, "统计报表")
                .start(0);
        System.out.println("stub server: " + server.url());
        // Robolectric loads the body in its own class loader: the address goes by system property
        System.setProperty("stubserver.url", server.url());
        // Request.method limits the run to the single run method of Run, and JUnitCore returns
        // only after it has finished, so the server is still up for the whole body.
        Result result = new JUnitCore().run(Request.method(Run.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        // Maps the JUnit outcome onto the process exit status: 0 when every step passed, 1 on any
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix the emulated screen at 411 by 891 dp, which decides which resources the
     * screens load.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp")
    public static class Run {
        @Test
        public void run() {
            // Must come before any screen is built, or the first requests would go to whatever
            // host was stored before; initConfig then reads its setup from the Robolectric
            // application.
            BaseHostConfig.setBaseHost(System.getProperty("stubserver.url"));
            com.pelvetec.lz.utils.assistant.AssistantApp.get().initConfig(org.robolectric.RuntimeEnvironment.getApplication());

            // setup() drives create, start and resume, so the launcher screen's posted work is
            // queued on the main looper and next() can idle it until a screen is started.
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent next = next(welcome);
            // The login screen is built from the very intent the launcher fired, so it receives
            // the same extras as on a device.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            print("Login screen", login);

            ((EditText) login.findViewById(R.id.textinputedittext_login_account)).setText("zhangsan");
            // Lets the main looper run whatever the account field's text change posted before the
            // password is typed.
            idle(400);
            ((EditText) login.findViewById(R.id.textinputedittext_login_password)).setText("road123");
            login.findViewById(R.id.btn_login).performClick();
            System.out.println("\n> logged in as zhangsan");
            // The intent that login started is used as is to build MainActivity; its component is
            // not compared with MainActivity, so a different next screen would still be shown as
            // this one.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next(login)).setup().get();
            // Gives the home screen about two seconds of looper time and server replies so its
            // menu is filled in before it is printed.
            idle(2000);
            print("Home screen", main);
        }

        /**
         * Polls for up to 15 seconds of wall time, idling the main looper 100 ms per round and
         * draining every queued started intent. Intents with no component are skipped, and the
         * first explicit one is returned. On timeout it throws an AssertionError, which JUnit
         * reports as a failure.
         */
        private static Intent next(Activity activity) {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                idle(100);
                Intent intent;
                while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null) {
                        return intent;
                    }
                }
            }
            throw new AssertionError("no next screen");
        }

        /**
         * Each round advances Robolectric's main looper clock by 50 ms, then sleeps 20 ms of real
         * time so replies from network threads can post back. The do-while makes even idle(0) do
         * one round, and idle(400) does about twenty rounds. An interrupt ends the wait early
         * without any error.
         */
        private static void idle(long millis) {
            long end = System.currentTimeMillis() + millis;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            } while (System.currentTimeMillis() < end);
        }

        /**
         * Measuring and laying out at exactly 1080 by 2340 pixels is needed because a RecyclerView
         * creates its row views only during layout; without it, lists would print empty.
         */
        private static void print(String title, Activity activity) {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
            System.out.println("\n== " + title + " (" + activity.getClass().getSimpleName() + ")");
            print(root, "");
        }

        /**
         * Prunes any view that is not VISIBLE along with its whole subtree. A TextView prints its
         * text, or its hint in parentheses when the text is empty; because EditText is a TextView,
         * empty fields show their hint. Indentation grows by two spaces per level.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                String shown = text.getText().length() > 0 ? text.getText().toString()
                        : text.getHint() != null ? "(" + text.getHint() + ")" : "";
                if (!shown.isEmpty()) {
                    System.out.println(indent + "[" + view.getClass().getSimpleName() + "] " + shown);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
