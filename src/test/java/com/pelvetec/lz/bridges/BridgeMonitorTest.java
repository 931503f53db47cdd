/*
 * Drives the bridge monitoring screens against the test server. Each test seeds records, logs in
 * with a menu and opens the list. It then walks through the edit or detail screens by clicking
 * views, and checks what the server stored or what the screens show. The three tests cover a save
 * that carries a nested construction record, a refused save kept as a local draft, and a detail
 * screen rebuilt after recreation.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.WelcomeActivity;
import com.pelvetec.lz.main.activity.bridgeMonitor.BridgeMonitorEditActivity;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.BuildRecordFragment;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.NearStatusFragment;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.widget.form.FormFilePhotoView;
import com.pelvetec.lz.widget.form.FormLatlngSingleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class BridgeMonitorTest extends BridgesTestBase {

    /**
     * One bridge as JSON, seeded through the add path. The third test reuses it by cutting off its
     * closing brace and appending more fields.
     */
    private static final String BRIDGE = "{\"name\":\"沙河大桥\",\"code\":\"X001Q01\",\"rdPathName\":\"沙河线\",\"rdPathCode\":\"X001\","
            + "\"mapAxis\":\"112.9,28.2\",\"location\":\"沙河村\",\"status\":2}";

    @Test
    public void collectedDataAndBuildRecordAreSaved() {
        seed("road/bridge/monitor/addMonitor", BRIDGE);
        MainActivity main = loginWithMenu(3, 1037);
        Activity list = show(clickFunction(main, 1037));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("未采集"));

        Activity edit = open(list, rows.getChildAt(0).findViewById(R.id.tv_edit));
        // 修建工程记录: one reinforcement
        View records = fragment(edit, BuildRecordFragment.class).getView();
        Activity record = open(edit, records.findViewById(R.id.tv_add));
        type(record, R.id.fev_xjlb, "加固");
        type(record, R.id.fev_sgdw, "示范县路桥公司");
        click(record, R.id.btn_submit);
        dialogButton(R.id.btn_ok);
        finishInto(edit, record);
        assertTrue(texts(rows(records, R.id.rv_list, 1)).contains("加固"));

        type(edit, R.id.fev_gydw, "示范县公路局");
        click(edit, R.id.btn_submit);
        dialogButton(R.id.btn_ok);
        // Both conditions are needed here, because the update request alone does not show that the
        // edit screen has closed after the save.
        waitFor(() -> server.requests().contains("road/bridge/monitor/updateMonitor") && edit.isFinishing());
        JsonObject saved = server.records("road/bridge/monitor/Monitor").get(0);
        assertEquals("示范县公路局", saved.get("managName").getAsString());
        // The construction record typed on the nested screen reaches the server under projects, in
        // the same stored record as the main form's fields.
        assertEquals("加固", saved.getAsJsonArray("projects").get(0).getAsJsonObject().get("constructType").getAsString());
        finishInto(list, edit);
        // Returning to the list makes it ask for its page again. Exactly two page requests are
        // expected: the first load and this reload.
        waitFor(() -> server.requests().stream().filter("road/bridge/monitor/getMonitorPage"::equals).count() == 2);
    }

    @Test
    public void failedSaveIsKeptAsDraft() {
        seed("road/bridge/monitor/addMonitor", BRIDGE);
        MainActivity main = loginWithMenu(3, 1037);
        Activity list = show(clickFunction(main, 1037));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        Activity edit = open(list, rows.getChildAt(0).findViewById(R.id.tv_edit));

        // meanwhile the bridge is taken off the server, so the save is refused
        seed("road/bridge/monitor/deleteMonitor", "{\"id\":" + server.records("road/bridge/monitor/Monitor").get(0).get("id") + "}");
        type(edit, R.id.fev_gydw, "示范县公路局");
        click(edit, R.id.btn_submit);
        dialogButton(R.id.btn_ok);
        dialogButton(R.id.btn_ok); // 提交失败…是否保存本地？ -> 保存
        finishInto(list, edit);
        // The list is resumed by hand so that its resume code runs and the badge counts the one
        // draft just saved.
        shadowResume(list);
        assertEquals("1", ((TextView) list.findViewById(R.id.toolbar_badge)).getText().toString());

        Activity drafts = open(list, R.id.toolbar_more);
        RecyclerView saved = rows(drafts, R.id.rv_list, 1);
        assertTrue(texts(saved.getChildAt(0)).contains("沙河大桥"));
    }

    @Test
    public void aMonitoredBridgesDetailStaysShownWhenItTurns() {
        // BRIDGE.length() - 1 drops the final brace. The inspection, construction, design file and
        // VR image lists are then appended before the object is closed again.
        seed("road/bridge/monitor/addMonitor", BRIDGE.substring(0, BRIDGE.length() - 1) + ",\"techincals\":[{\"examineTime\":\"2023-06\"}],"
                + "\"projects\":[{\"constructType\":\"加固\"}],\"designFileList\":[{\"fileName\":\"设计说明.pdf\",\"fileUrl\":\"files/sj.pdf\"}],"
                + "\"roadBridgeImageVrEntity\":[{\"imageVr\":\"files/vr1.jpg\"}]}");
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        Activity list = show(clickFunction(loginWithMenu(3, 1037), 1037));
        click(rows(list, R.id.rv_list, 1).getChildAt(0).findViewById(R.id.item_content));
        ActivityController<BridgeMonitorEditActivity> detail = Robolectric.buildActivity(BridgeMonitorEditActivity.class, nextScreen(list)).setup();
        try {
            // recreate() destroys and rebuilds the activity as a rotation would. Each assertion
            // below checks one part of the screen that must be shown again after the rebuild.
            BridgeMonitorEditActivity turned = detail.recreate().get();
            assertEquals("沙河村", ((FormLatlngSingleView) turned.findViewById(R.id.flv_qljwd)).getAddress());
            assertTrue(texts(rows(fragment(turned, NearStatusFragment.class).getView(), R.id.rv_list, 1)).contains("2023-06"));
            assertTrue(texts(rows(fragment(turned, BuildRecordFragment.class).getView(), R.id.rv_list, 1)).contains("加固"));
            assertEquals(1, ((FormFilePhotoView) turned.findViewById(R.id.ffv_sjwj)).getAllFileAnnexs().size());
            rows(turned, R.id.rv_vr, 1);
        } finally {
            // The controller is torn down and the flag is reset even when an assertion fails. This
            // keeps the state reached through the welcome screen out of other tests.
            detail.pause().stop().destroy();
            CrashActivityHelp.setIsNormalStarted(false);
        }
    }

    /**
     * Returns the first fragment of the given class among the activity's support fragments, and
     * fails the test if none is attached. The activity must be a FragmentActivity, or the cast
     * throws.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void shadowResume(Activity activity) {
        // Calls onResume through instrumentation directly, without moving the activity through a
        // lifecycle controller.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
