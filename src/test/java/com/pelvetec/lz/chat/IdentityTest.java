/*
 * Drives three identity checks through patrol screens: the ID-card reader on the upload screen of
 * function 1035, the plate scan on the returning screen of function 1064, and the face check
 * before a track patrol of function 1016. Each test first sets up the Robolectric environment
 * (granted permissions, a bonded device, seeded server values). It then taps through to the point
 * where the missing hardware or recogniser makes the app report an error.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hjq.permissions.Permission;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.patrol.SelectRoadLineActivity;
import com.pelvetec.lz.patrol.PatrolTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Identity checks with outside devices: the Bluetooth ID-card reader, the OCR scan of a plate, the face liveness check. */
public class IdentityTest extends PatrolTestBase {

    /**
     * Grants the runtime permissions to the whole application, so every screen opened afterwards
     * sees them.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void idCardReaderIsChosenFromPairedDevicesAndReportsNotConnected() {
        grant(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The reader is the only bonded device, so the picker lists exactly one row with this
        // name.
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(reader).setName("SR-IDR01");
        shadowOf(adapter).setBondedDevices(Collections.singleton(reader));

        Activity list = show(openFunction(1035));
        list.findViewById(R.id.btn_add).performClick();
        Activity upload = show(nextScreen(list));
        // Tapping read before a device is chosen puts the connect tip into tv_error.
        upload.findViewById(R.id.btn_read_car).performClick(); // no reader chosen yet
        assertEquals(upload.getString(R.string.bt_connect_tip), text(upload, R.id.tv_error));

        upload.findViewById(R.id.tv_select_device).performClick();
        Dialog devices = ShadowDialog.getLatestDialog();
        RecyclerView paired = devices.findViewById(R.id.paired_devices);
        waitFor(() -> paired.getAdapter().getItemCount() == 1);
        // Choosing the single row copies the device name onto the upload screen.
        row(paired, 0).performClick();
        assertEquals("SR-IDR01", text(upload, R.id.tv_device_name));
        idle(600);
        upload.findViewById(R.id.btn_read_car).performClick();
        // the chosen reader can't be reached: the app says so
        waitFor(() -> upload.getString(R.string.bt_connect_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(upload.getString(R.string.bt_connect_tip), text(upload, R.id.tv_error));
    }

    @Test
    public void plateOcrScanReportsTheRecogniserUnavailable() {
        grant(Permission.CAMERA);
        Activity staffing = show(openFunction(1064));
        ((TabLayout) staffing.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The second tab is selected first; its return button then opens the returning screen.
        staffing.findViewById(R.id.btn_return).performClick();
        Activity returning = show(nextScreen(staffing));
        returning.findViewById(R.id.iv_car_scan).performClick();
        // The recogniser fails to start, so the scan tap ends with this toast.
        assertEquals("识别初始化失败", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Every started intent is drained, and none may name a component, which proves the camera
        // screen never opened.
        while ((next = shadowOf(returning).getNextStartedActivity()) != null) {
            assertNull(next.getComponent()); // no camera screen
        }
    }

    @Test
    public void patrolStartAsksForFaceLivenessWhichIsUnavailable() {
        server.seedList("road/path/PathsAndSections", roadLine("X001", "福田线", 11));
        // These flags, with the track mode below, send the patrol start through the face check.
        server.seedValue("user/user/IsEnableFace", JsonParser.parseString("{\"isOpenFace\":1,\"isEnableFace\":1,\"isLogined\":1}"));
        server.seedValue("road/inspect/UserInspectMode", new JsonPrimitive(1)); // this user patrols with a track
        allowLocation();
        Activity records = show(openFunction(1016));
        // both buttons show until the mode arrives: wait until the screen has switched to the track button only
        waitFor(() -> records.findViewById(R.id.btn_track).isShown()
                && !records.findViewById(R.id.btn_no_track).isShown() ? true : null);
        records.findViewById(R.id.btn_track).performClick();
        SelectRoadLineActivity select = show(nextScreen(records));
        firstRow(select, R.id.rv_road).performClick();
        idle(300);
        select.findViewById(R.id.btn_navi).performClick();
        pressDialog(R.id.btn_ok); // 未录入人脸，请先录入人脸！
        Intent check = nextScreen(select);
        Activity liveness = show(check);
        // The liveness screen's result is handed back to the selection screen, which then reports
        // the missing model as a toast.
        returnResult(select, check, liveness);
        assertEquals(select.getString(R.string.txt_error_model_not_found), ShadowToast.getTextOfLatestToast());
    }
}
