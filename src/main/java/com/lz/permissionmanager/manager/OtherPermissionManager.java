/*
 * Fallback chosen for devices that match none of the vendor checks; every start method opens the
 * app detail settings intent directly, so the hints carry all the menu guidance. Hints are built
 * from string resources joined with arrows, and none of them is empty.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

/**
 * @describe 其他权限管理
 */

public class OtherPermissionManager implements PermissionManager {
    /**
     * Set by the constructor and used for every launch and string lookup.
     */
    private Context context;

    public OtherPermissionManager(Context context) {
        this.context = context;
    }

    @Override
    public void startBackstage() {
        // No vendor target and no try/catch: an exception from startActivity reaches the caller,
        // as in every start method here.
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
    }

    @Override
    public String getBackstageHint() {
        // Six labels in five steps, from setting through security_center to the allow label.
        return context.getString(R.string.setting) + " -> " + context.getString(R.string.security_center) + " -> "
                + context.getString(R.string.app_permission_management) + " -> "
                + context.getString(R.string.self_starting_authority_management) + " -> "
                + context.getString(R.string.app_name) + "-> " + context.getString(R.string.allow);
    }

    @Override
    public void startPower() {
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
    }

    @Override
    public String getPowerHint() {
        // Three steps: security_center, smart_power_saving, then the app name and the unlimited
        // label.
        return context.getString(R.string.security_center) + " -> "
                + context.getString(R.string.smart_power_saving) + " -> "
                +    context.getString(R.string.app_name)  +context.getString(R.string.unlimited);
    }

    @Override
    public void startBackstageNet() {
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
    }

    @Override
    public String getBackstageNetHint() {
        // Four labels from phone_management to app_name.
        return context.getString(R.string.phone_management) + " -> "
                + context.getString(R.string.power_saving_optimization) + " -> "
                + context.getString(R.string.app_power_consumption_optimization) + " -> "
                + context.getString(R.string.app_name);

    }

    @Override
    public void startBackstageWindows() {
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
    }

    @Override
    public String getBackstageWindowsHint() {
        // Three-step path through background_pop_up_interface.
        return context.getString(R.string.authority_management) + " -> "
                + context.getString(R.string.background_pop_up_interface) + " -> "
                + context.getString(R.string.app_name);
    }

    @Override
    public void startOverlayLock() {
        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));

    }

    @Override
    public String getOverlayLockHint() {
        // Three-step path through override_the_lock_screen_display.
        return context.getString(R.string.authority_management) + " -> "
                + context.getString(R.string.override_the_lock_screen_display) + " -> "
                + context.getString(R.string.app_name);
    }
}
