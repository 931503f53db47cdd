/*
 * Ties KeepService to the lifetime of an accessibility service that the user switches on: the
 * system-run service starts the keep-alive when created and stops it when destroyed. The static
 * helpers start or stop it from the application context, read the secure settings to see whether
 * the user has enabled it, and open the settings screen where the user can.
 */
package com.pelvetec.lz.serverkeep;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.pelvetec.lz.serverkeep.daemon.locationserver.KeepService;
import com.pelvetec.lz.utils.ApplicationManage;

/**
 * 无障碍保活服务：while it lives, KeepService (foreground keep-alive running KeepManager) is kept
 * started; destroying it stops KeepService. It handles no accessibility events itself.
 */
public class KeepAccessibilityService extends AccessibilityService {

    @Override
    public void onCreate() {
        super.onCreate();
        // KeepService gets this service as its context before startKeep runs.
        KeepService.initKeep(this);
        KeepService.startKeep();
    }

    @Override
    public void onDestroy() {
        KeepService.stopKeep();
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Background start limits (Android 8+) make startService throw; the service is then started
     * on a later call from the foreground.
     */
    public static void start() {
        Context context = ApplicationManage.getApplicationContext();
        try {
            context.startService(new Intent(context, KeepAccessibilityService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        Context context = ApplicationManage.getApplicationContext();
        context.stopService(new Intent(context, KeepAccessibilityService.class));
    }

    /**
     * @return whether the user has turned this service on in the accessibility settings
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        // The global accessibility switch must read 1; a missing setting reads as the default 0,
        // so the service list is then never consulted.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        // Holds a colon-separated list of flattened component names, each in package/class form;
        // an empty or missing value means no service is on.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName self = new ComponentName(context, KeepAccessibilityService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String service : splitter) {
            // unflattenFromString expands the short .Class form against the package, and it
            // returns null for an entry without a slash, which never equals self.
            if (self.equals(ComponentName.unflattenFromString(service))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开无障碍设置，由用户开启本服务
     */
    public static void startAccessibiliyService(Activity activity) {
        // The user's choice is not reported back; call isAccessibilityServiceEnabled again once
        // the user returns.
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
