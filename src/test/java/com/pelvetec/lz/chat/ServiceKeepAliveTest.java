/*
 * Follows the keep-alive chain after login: the accessibility service and KeepService are built
 * from the intents the app queued, and KeepService's running flag and notification are checked.
 * Logging out from settings then stops the accessibility service, and once it is destroyed
 * KeepService is no longer running and its notification is gone.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.setting.SettingActivity;
import com.pelvetec.lz.serverkeep.KeepAccessibilityService;
import com.pelvetec.lz.serverkeep.daemon.locationserver.KeepService;
import com.pelvetec.lz.utils.notification.NotificationManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Keep-alive: a screen resumed while logged in starts the accessibility service, which keeps KeepService running. */
public class ServiceKeepAliveTest extends ChatTestBase {

    /** The next start of this service the app asked the system for. */
    private static Intent started(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        // Polls the application's started-service queue; intents for other services are taken off
        // and dropped, so a later call cannot find a start that an earlier call skipped past.
        return waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (service.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
    }

    @Test
    public void loggedInAppKeepsItsServiceRunningUntilLogout() {
        MainActivity main = login();
        ServiceController<KeepAccessibilityService> accessibility =
                Robolectric.buildService(KeepAccessibilityService.class, started(KeepAccessibilityService.class)).create();
        // onStartCommand is delivered with flags 0 and start id 1, after which the static isRun
        // flag is set.
        Robolectric.buildService(KeepService.class, started(KeepService.class)).create().startCommand(0, 1);
        assertTrue(KeepService.isRun);
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(main.getString(R.string.running),
                shadowOf(shadowOf(notices).getNotification(NotificationManage.ID_APP_SERVICE)).getContentText());

        SettingActivity.start(main);
        SettingActivity settings = show(nextScreen(main));
        settings.findViewById(R.id.rl_logout).performClick();
        // Robolectric only records the stop, so the controller destroys the accessibility service
        // by hand below.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(KeepAccessibilityService.class.getName(), stopped.getComponent().getClassName());
        accessibility.destroy();
        // Destroying the accessibility service is what the test expects to clear isRun and cancel
        // the notification.
        assertFalse(KeepService.isRun);
        assertNull(shadowOf(notices).getNotification(NotificationManage.ID_APP_SERVICE));
    }
}
