/*
 * Logs in on a phone with a preset manufacturer and opens the permission row of the my tab. It
 * checks that the background-start button opens the maker's autostart manager and that the
 * accessibility button opens the system accessibility settings.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lz.permissionmanager.manager.PhonePermissionManager;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.setting.PermissionMotionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The "my" tab's permission screen opens the phone maker's own settings page. */
public class PermissionSettingsTest extends ChatTestBase {

    /** The maker's manager is chosen once per process: each test starts as a fresh phone. */
    @Before
    @After
    public void newPhone() {
        // Clearing the cached manager through reflection makes the next lookup read the
        // manufacturer this test sets; running after the test as well keeps the next test from
        // inheriting it.
        ReflectionHelpers.setStaticField(PhonePermissionManager.class, "manager", null);
    }

    @Test
    public void xiaomiBackgroundStartOpensMiuiAutostartManager() {
        // Set before anything in this test reads the manufacturer.
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity main = login();
        main.findViewById(R.id.btn_wd).performClick();
        RecyclerView rows = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_list);
            return rv != null && rv.isShown() && rv.getAdapter() != null ? rv : null;
        });
        // Zero measure specs are unspecified, so the rows measure at their natural size before the
        // layout creates the child views.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            // The row whose name matches the permission label is clicked, and the loop stops at
            // the first match.
            if (main.getString(R.string.fragment_profile_perimission).equals(name.getText().toString())) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        PermissionMotionActivity screen = show(nextScreen(main));
        assertTrue(((TextView) screen.findViewById(R.id.tv_backstage_hint)).getText().toString()
                .contains(screen.getString(R.string.security_center)));

        screen.findViewById(R.id.btn_permission_backstage).performClick();
        // The background-start button's intent is read from the application's queue, the
        // accessibility one from the screen's.
        Intent opened = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals("com.miui.securitycenter", opened.getComponent().getPackageName());
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", opened.getComponent().getClassName());

        screen.findViewById(R.id.btn_accessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
