/*
 * Opens vendor security-app screens for the app's background settings and builds menu-path hints
 * from string resources. startBackstage and startPower try the SmartBGActivity target, then the
 * com.meizu.safe package alone, then app detail settings; the other three start methods skip the
 * first step. Any exception moves to the next target, except that an exception from the final app
 * detail launch reaches the caller.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

/**
 * @describe 魅族权限管理
 */

public class MeiZuPermissionManager implements PermissionManager {
    /**
     * Set by the constructor; used for launches and getString calls.
     */
    private Context context;

    public MeiZuPermissionManager(Context context) {
        this.context = context;
    }

    @Override
    public void startBackstage() {
        try {
            // Smart background activity first; if showActivity throws, the package alone is tried,
            // and if that throws too, app detail settings open.
            SettingStartManager.showActivity(context, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.meizu.safe");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getBackstageHint() {
        return context.getString(R.string.phone_guardian) + " -> "
                + context.getString(R.string.authority_management) + " -> "
                + context.getString(R.string.backstage_management) + " -> "
                + context.getString(R.string.click_apply) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_background_operation);
    }

    @Override
    public void startPower() {
        try {
            // Same three-step chain as startBackstage, so both open the same screen.
            SettingStartManager.showActivity(context, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.meizu.safe");
            } catch (Exception e1) {
                context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
        }
    }

    @Override
    public String getPowerHint() {
        // Identical to getBackstageHint, matching the shared launch target: six labels joined into
        // five arrow-separated steps.
        return context.getString(R.string.phone_guardian) + " -> "
                + context.getString(R.string.authority_management) + " -> "
                + context.getString(R.string.backstage_management) + " -> "
                + context.getString(R.string.click_apply) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_background_operation);
    }

    @Override
    public void startBackstageNet() {
        try {
            SettingStartManager.showActivity(context, "com.meizu.safe");
        } catch (Exception e) {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
        }
    }

    @Override
    public String getBackstageNetHint() {
        // A different path from the other hints: it starts at phone_management and ends at
        // allow_background_net.
        return context.getString(R.string.phone_management) + " -> "
                + context.getString(R.string.traffic_management) + " -> "
                + context.getString(R.string.app_net_management) + " -> "
                + context.getString(R.string.background_net) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_background_net);
    }

    @Override
    public void startBackstageWindows() {
        try {
            // Only the package alone is tried before app detail settings.
            SettingStartManager.showActivity(context, "com.meizu.safe");
        } catch (Exception e) {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
        }
    }

    @Override
    public String getBackstageWindowsHint() {
        // Empty, so callers get no text path for this setting.
        return "";
    }

    @Override
    public void startOverlayLock() {
        try {
            // Same two-step chain as startBackstageWindows and startBackstageNet.
            SettingStartManager.showActivity(context, "com.meizu.safe");
        } catch (Exception e) {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
        }
    }

    @Override
    public String getOverlayLockHint() {
        // Empty like getBackstageWindowsHint.
        return "";
    }
}
