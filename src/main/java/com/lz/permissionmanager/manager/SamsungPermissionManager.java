/*
 * Opens a vendor package for every app setting and returns hint text only for background startup.
 * Each start method tries package com.samsung.android.sm_cn, then com.samsung.android.sm, each by
 * package alone, and finally app detail settings; an exception from that last launch reaches the
 * caller. The other four hints are empty strings.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

/**
 * @describe 三星权限管理
 */

public class SamsungPermissionManager implements PermissionManager {
    /**
     * Set by the constructor; used for launches and the one hint that builds text.
     */
    private Context context;

    public SamsungPermissionManager(Context context) {
        this.context = context;
    }

    @Override
    public void startBackstage() {
        try {
            // sm_cn is tried before sm; only a thrown exception moves on to the next step.
            SettingStartManager.showActivity(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.samsung.android.sm");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getBackstageHint() {
        // Five labels covering both the auto-run switch and adding the app to unmonitored apps
        // under battery management.
        return context.getString(R.string.auto_run_app) + " -> "
                + context.getString(R.string.open_the_app_switch) + " -> "
                + context.getString(R.string.battery_management) + " -> "
                + context.getString(R.string.unmonitored_app) + " -> "
                + context.getString(R.string.add_app);
    }

    @Override
    public void startPower() {
        // Same chain as startBackstage; getPowerHint offers no text for it.
        try {
            SettingStartManager.showActivity(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.samsung.android.sm");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getPowerHint() {
        // Empty string, so a caller showing it has no path to display.
        return "";
    }

    @Override
    public void startBackstageNet() {
        try {
            // Same three-step chain again.
            SettingStartManager.showActivity(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.samsung.android.sm");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getBackstageNetHint() {
        return "";
    }

    @Override
    public void startBackstageWindows() {
        try {
            // Same three-step chain.
            SettingStartManager.showActivity(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.samsung.android.sm");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getBackstageWindowsHint() {
        return "";
    }

    @Override
    public void startOverlayLock() {
        try {
            // Same chain; all five start methods in this class are identical.
            SettingStartManager.showActivity(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.samsung.android.sm");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getOverlayLockHint() {
        return "";
    }
}
