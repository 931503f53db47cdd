/*
 * Opens vendor system-manager screens for the app's startup, battery, network and lock-screen
 * settings, and builds matching text paths from string resources. Each start method tries fixed
 * package and activity targets through SettingStartManager in order, moving on only when a call
 * throws, and ends with the app detail settings intent. Hints join resource strings with " -> ",
 * and two of them return an empty string.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

/**
 * @describe 华为权限管理
 */

public class HuaWeiPermissionManager implements PermissionManager {
    /**
     * Set by the constructor and used for every launch and every string lookup.
     */
    private Context context;

    public HuaWeiPermissionManager(Context context) {
        this.context = context;
    }

    @Override
    public void startBackstage() {
        // Three startup activities are tried, then the package alone, then app detail settings;
        // that last step is not wrapped, so its exception reaches the caller.
        try {
            SettingStartManager.showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            } catch (Exception e1) {
                try {
                    SettingStartManager.showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                } catch (Exception e2) {
                    try {
                        SettingStartManager.showActivity(context, "com.huawei.systemmanager");
                    } catch (Exception e3) {
                        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
                    }
                }
            }
        }
    }

    @Override
    public String getBackstageHint() {
        // Four resolved labels joined by three arrows: phone_guardian, self_start_management,
        // app_name, app_switch.
        return context.getString(R.string.phone_guardian) + " -> " + context.getString(R.string.self_start_management) + " -> " + context.getString(R.string.app_name) + " -> " + context.getString(R.string.app_switch);
    }

    @Override
    public void startPower() {
        try {
            // Battery-optimization list in the stock settings package; on any exception the app
            // detail screen opens instead.
            SettingStartManager.showActivity(context, "com.android.settings", "com.android.settings.Settings$HighPowerApplicationsActivity");
        } catch (Exception e) {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
        }
    }

    @Override
    public String getPowerHint() {
        return context.getString(R.string.setting) + " -> " + context.getString(R.string.app) + " -> " + context.getString(R.string.authority_management) + " -> " + context.getString(R.string.special_access) + " -> " + context.getString(R.string.battery_optimization) + " -> " + context.getString(R.string.app_name);
    }

    @Override
    public void startBackstageNet() {
        try {
            // Per-app traffic detail activity first; any exception falls back to app detail
            // settings.
            SettingStartManager.showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.netassistant.traffic.appdetail.AppDetailActivity");
        } catch (Exception e) {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
        }
    }

    @Override
    public String getBackstageNetHint() {
        return context.getString(R.string.setting) + " -> " + context.getString(R.string.app_management) + " -> " + context.getString(R.string.app_name) + " -> " + context.getString(R.string.data_usage);
    }

    @Override
    public void startBackstageWindows() {
        // No vendor screen is tried here; app detail settings open directly, paired with the empty
        // hint below.
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
    }

    @Override
    public String getBackstageWindowsHint() {
        return "";
    }

    @Override
    public void startOverlayLock() {
        // Same direct app detail launch as startBackstageWindows, also paired with an empty hint.
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
    }

    @Override
    public String getOverlayLockHint() {
        return "";
    }
}
