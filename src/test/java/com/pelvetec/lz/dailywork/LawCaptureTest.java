/*
 * Covers the law-enforcement screens reached from the child menu opened with function 1015:
 * real-time captures, capture statistics, and the black and white lists, each fed from a seeded
 * gb28181 list. The first test follows one captured car from the capture list, through being
 * blacklisted on the statistics screen, to the lists screen. The other two start the app from its
 * welcome screen, build a list screen through an ActivityController, and recreate it as a
 * configuration change would. They then check that the white-list tab holds one of the two seeded
 * cars. Their finally blocks tear the controller down and set CrashActivityHelp's normal-start
 * flag back to false.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.holdLawCapture.blackWhite.BlackWhiteActivity;
import com.pelvetec.lz.main.activity.holdLawCapture.statistic.CaptureStatisticActivity;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Traffic law enforcement (交通执法): the cameras' real-time captures, the capture statistics where a
 * car is put on the blacklist, and the black and white lists that then hold it.
 */
public class LawCaptureTest extends DailyWorkTestBase {

    @Test
    public void capturedCarIsSeenBlacklistedAndListed() {
        // The car below carries the same videoChannelId as this camera, and every test uses that
        // one id.
        JsonObject camera = new JsonObject();
        camera.addProperty("videoChannelId", "34020000001320000001");
        camera.addProperty("monitorName", "东环线卡口");
        server.seedList("gb28181/VideoChannel", camera);
        JsonObject car = new JsonObject();
        car.addProperty("carNumber", "苏A11111");
        car.addProperty("carColour", "蓝");
        car.addProperty("carTime", "2024-05-01 08:00:00");
        car.addProperty("carStatus", "0");
        car.addProperty("carTotal", 3);
        car.addProperty("status", 1);
        car.addProperty("videoChannelId", "34020000001320000001");
        server.seedList("gb28181/Capture", car);

        // 1015 opens a screen of child functions, and the three screens below are opened from it
        // by their own ids.
        Activity children = openFunction(1015);
        Activity realTime = show(clickFunction(children, 1050));
        waitFor(() -> rowText(realTime, R.id.rv_car, 0, R.id.tv_car_number).equals("苏A11111"));

        Activity statistic = show(clickFunction(children, 101501));
        waitFor(() -> rowText(statistic, R.id.rv_list, 0, R.id.tv_car_number).equals("苏A11111"));
        // The first row's tv_delete is what blacklists the car here: pressing it and confirming
        // leads to the success toast.
        rows(statistic, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitToast("加入黑名单成功");
        // The detail opens from the row's item_content view and must show the same plate.
        Activity detail = openRow(statistic, R.id.rv_list, 0, R.id.item_content);
        assertEquals("苏A11111", text(detail, R.id.tv_car_number));

        Activity lists = show(clickFunction(children, 101502));
        waitFor(() -> rowText(lists, R.id.rv_list, 0, R.id.tv_car_number).equals("苏A11111"));
        // The status column names the car with the blacklist string, matching the add made on the
        // statistics screen.
        assertEquals(lists.getString(R.string.blacklist), rowText(lists, R.id.rv_list, 0, R.id.tv_status));
    }

    @Test
    public void theWhiteListStillListsOnlyWhiteCarsWhenItTurns() {
        JsonObject camera = new JsonObject();
        camera.addProperty("videoChannelId", "34020000001320000001");
        camera.addProperty("monitorName", "东环线卡口");
        server.seedList("gb28181/VideoChannel", camera);
        // Two cars on the same camera, with carStatus 2 and 1; the assertion at the end expects
        // exactly one of them on the white tab.
        for (String[] car : new String[][]{{"苏A11111", "2"}, {"苏B22222", "1"}}) {
            JsonObject listed = new JsonObject();
            listed.addProperty("carNumber", car[0]);
            listed.addProperty("carStatus", car[1]);
            listed.addProperty("videoChannelId", "34020000001320000001");
            server.seedList("gb28181/BlackWhite", listed);
        }
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Gives the welcome screen 1.5 s of main-looper time before its next screen is taken.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity children = openFunction(1015);
        // clickFunction supplies only the intent; the activity is built by hand so that the test
        // holds a controller it can recreate and destroy.
        ActivityController<BlackWhiteActivity> lists = Robolectric.buildActivity(BlackWhiteActivity.class, clickFunction(children, 101502)).setup();
        try {
            // The first tab's list is loaded before recreating, so the recreate happens on a
            // populated screen.
            waitFor(() -> rowText(lists.get(), R.id.rv_list, 0, R.id.tv_car_number).startsWith("苏"));
            // recreate destroys the activity and builds a new one from its saved state, as a
            // rotation does, so the pager's fragments come back restored.
            BlackWhiteActivity turned = lists.recreate().get();
            ((TabLayout) turned.findViewById(R.id.tablayout)).getTabAt(2).select(); // 白名单
            // The fragment is found by the tag a FragmentPagerAdapter gives it,
            // android:switcher:<pager id>:<position>, here position 2.
            View white = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
            // The wait ends as soon as the adapter has at least one item, which cannot yet tell
            // one row from two.
            RecyclerView rv = waitFor(() -> {
                RecyclerView list = white.findViewById(R.id.rv_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
            });
            // Another half second of looper time lets any further load land before counting, so a
            // second car would show in the count.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(1, rv.getAdapter().getItemCount());
        } finally {
            // The controller goes through pause, stop and destroy even when an assertion above
            // fails.
            lists.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    @Test
    public void theStatisticsWhiteTabStillListsOnlyWhiteCarsWhenItTurns() {
        JsonObject camera = new JsonObject();
        camera.addProperty("videoChannelId", "34020000001320000001");
        camera.addProperty("monitorName", "东环线卡口");
        server.seedList("gb28181/VideoChannel", camera);
        for (String[] car : new String[][]{{"苏A11111", "2"}, {"苏B22222", "1"}}) {
            JsonObject captured = new JsonObject();
            captured.addProperty("carNumber", car[0]);
            captured.addProperty("carStatus", car[1]);
            captured.addProperty("videoChannelId", "34020000001320000001");
            server.seedList("gb28181/Capture", captured);
        }
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity children = openFunction(1015);
        ActivityController<CaptureStatisticActivity> statistic = Robolectric.buildActivity(CaptureStatisticActivity.class, clickFunction(children, 101501)).setup();
        try {
            waitFor(() -> rowText(statistic.get(), R.id.rv_list, 0, R.id.tv_car_number).startsWith("苏"));
            CaptureStatisticActivity turned = statistic.recreate().get();
            ((TabLayout) turned.findViewById(R.id.tablayout)).getTabAt(3).select(); // 白名单
            // Position 3 matches the tab selected above, one further on than on the lists screen.
            View white = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
            RecyclerView rv = waitFor(() -> {
                RecyclerView list = white.findViewById(R.id.rv_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
            });
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(1, rv.getAdapter().getItemCount());
        } finally {
            statistic.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }
}
