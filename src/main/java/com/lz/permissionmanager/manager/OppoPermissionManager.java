/*
 * Opens vendor security-app screens for startup, power, background network, background windows and
 * lock-screen settings, and builds menu-path hints from string resources. Each start method walks
 * a nested chain of targets through SettingStartManager, trying the next only when the previous
 * call throws. App detail settings are the last step in startBackstage, but sit in the middle of
 * the other four chains, after which three more packages are tried. Those four chains end in an
 * empty catch, so when every target fails nothing reaches the caller.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

/**
 * @describe OPPO权限管理
 */

public class OppoPermissionManager implements PermissionManager {
    /**
     * Set by the constructor; every launch and string lookup goes through it.
     */
    private Context context;

    public OppoPermissionManager(Context context) {
        this.context = context;
    }

    @Override
    public void startBackstage() {
        // Order: the permission top activity, then packages com.coloros.phonemanager,
        // com.oppo.safe, com.coloros.oppoguardelf and com.coloros.safecenter alone; app detail
        // settings come last and are not wrapped, so their exception reaches the caller.
        try {
            SettingStartManager.showActivity(context, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.coloros.phonemanager");
            } catch (Exception e1) {
                try {
                    SettingStartManager.showActivity(context, "com.oppo.safe");
                } catch (Exception e2) {
                    try {
                        SettingStartManager.showActivity(context, "com.coloros.oppoguardelf");
                    } catch (Exception e3) {
                        try {
                            SettingStartManager.showActivity(context, "com.coloros.safecenter");
                        } catch (Exception e4) {
                            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getBackstageHint() {
        // Returns two paths separated by a newline: the first ends at
        // allow_apps_to_start_automatically, the second runs through association_start to
        // app_name.
        return context.getString(R.string.phone_guardian) + " -> "
                + context.getString(R.string.permission_privacy) + " -> "
                + context.getString(R.string.self_start_management) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_apps_to_start_automatically) + "\n"
                + context.getString(R.string.phone_guardian) + " -> "
                + context.getString(R.string.permission_privacy) + " -> "
                + context.getString(R.string.association_start) + " -> "
                + context.getString(R.string.app_name);
    }

    @Override
    public void startPower() {
        // Eight steps: two power-manager activities, the SubSettings activity, the safecenter
        // package, app detail settings, then three packages; the final empty catch keeps a failure
        // of all eight silent.
        try {
            // PowerAppsBgSetting is tried before PowerConsumptionActivity in the same package.
            SettingStartManager.showActivity(context, "com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
            } catch (Exception e1) {
                try {
                    // Falls back to the stock settings SubSettings activity, outside the vendor
                    // packages.
                    SettingStartManager.showActivity(context, "com.android.settings", "com.android.settings.SubSettings");
                } catch (Exception e2) {
                    try {
                        SettingStartManager.showActivity(context, "com.coloros.safecenter");
                    } catch (Exception e3) {
                        try {
                            // Unlike in startBackstage, this launch is wrapped, so a failure here
                            // falls through to the remaining packages.
                            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
                        } catch (Exception e4) {
                            try {
                                SettingStartManager.showActivity(context, "com.coloros.phonemanager");
                            } catch (Exception e5) {
                                try {
                                    SettingStartManager.showActivity(context, "com.oppo.safe");
                                } catch (Exception e6) {
                                    try {
                                        // Last candidate; its exception is swallowed by the empty
                                        // catch below, so the method returns normally.
                                        SettingStartManager.showActivity(context, "com.coloros.oppoguardelf");
                                    } catch (Exception e7) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getPowerHint() {
        // Six labels joined into five steps, ending at allow_background_operation;
        // getBackstageNetHint and getBackstageWindowsHint return this same text.
        return context.getString(R.string.setting) + " -> "
                + context.getString(R.string.power) + " -> "
                + context.getString(R.string.turn_off_smart_power_consumption_protection) + " -> "
                + context.getString(R.string.custom_power_consumption_protection) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_background_operation);
    }

    @Override
    public void startBackstageNet() {
        try {
            // Starts with the app-frozen settings activity; after it, the chain matches startPower
            // from its second step onward.
            SettingStartManager.showActivity(context, "com.coloros.safecenter", "com.coloros.safecenter.appfrozen.activity.AppFrozenSettingsActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
            } catch (Exception e1) {
                try {
                    SettingStartManager.showActivity(context, "com.android.settings", "com.android.settings.SubSettings");
                } catch (Exception e2) {
                    try {
                        SettingStartManager.showActivity(context, "com.coloros.safecenter");
                    } catch (Exception e3) {
                        try {
                            // As in startPower, the wrapped app detail launch lets the chain go on
                            // to the three packages below.
                            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
                        } catch (Exception e4) {
                            try {
                                SettingStartManager.showActivity(context, "com.coloros.phonemanager");
                            } catch (Exception e5) {
                                try {
                                    SettingStartManager.showActivity(context, "com.oppo.safe");
                                } catch (Exception e6) {
                                    try {
                                        SettingStartManager.showActivity(context, "com.coloros.oppoguardelf");
                                    } catch (Exception e7) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getBackstageNetHint() {
        // Same resource sequence as getPowerHint, not a network-specific path.
        return context.getString(R.string.setting) + " -> "
                + context.getString(R.string.power) + " -> "
                + context.getString(R.string.turn_off_smart_power_consumption_protection) + " -> "
                + context.getString(R.string.custom_power_consumption_protection) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_background_operation);
    }

    @Override
    public void startBackstageWindows() {
        try {
            // Associate-start activity first, then the permission top activity, then the
            // safecenter package, then app detail settings and three more packages, ending
            // silently if all fail.
            SettingStartManager.showActivity(context, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.AssociateStartActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
            } catch (Exception e1) {
                try {
                    SettingStartManager.showActivity(context, "com.coloros.safecenter");
                } catch (Exception e2) {
                    try {
                        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
                    } catch (Exception e3) {
                        try {
                            SettingStartManager.showActivity(context, "com.coloros.phonemanager");
                        } catch (Exception e4) {
                            try {
                                SettingStartManager.showActivity(context, "com.oppo.safe");
                            } catch (Exception e5) {
                                try {
                                    SettingStartManager.showActivity(context, "com.coloros.oppoguardelf");
                                } catch (Exception e6) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getBackstageWindowsHint() {
        // Same text as getPowerHint and getBackstageNetHint.
        return context.getString(R.string.setting) + " -> "
                + context.getString(R.string.power) + " -> "
                + context.getString(R.string.turn_off_smart_power_consumption_protection) + " -> "
                + context.getString(R.string.custom_power_consumption_protection) + " -> "
                + context.getString(R.string.app_name) + " -> "
                + context.getString(R.string.allow_background_operation);
    }

    @Override
    public void startOverlayLock() {
        try {
            // Identical chain to startBackstageWindows, so both open the same first screen
            // whenever its call does not throw.
            SettingStartManager.showActivity(context, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.AssociateStartActivity");
        } catch (Exception e) {
            try {
                SettingStartManager.showActivity(context, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
            } catch (Exception e1) {
                try {
                    SettingStartManager.showActivity(context, "com.coloros.safecenter");
                } catch (Exception e2) {
                    try {
                        context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
                    } catch (Exception e3) {
                        try {
                            SettingStartManager.showActivity(context, "com.coloros.phonemanager");
                        } catch (Exception e4) {
                            try {
                                SettingStartManager.showActivity(context, "com.oppo.safe");
                            } catch (Exception e5) {
                                try {
                                    SettingStartManager.showActivity(context, "com.coloros.oppoguardelf");
                                } catch (Exception e6) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getOverlayLockHint() {
        // Five labels from app_management to app_name; the only hint here that names
        // lock_screen_display.
        return context.getString(R.string.app_management) + " -> "
                + context.getString(R.string.authority_management) + " -> "
                + context.getString(R.string.permission) + " -> "
                + context.getString(R.string.lock_screen_display) + " -> "
                + context.getString(R.string.app_name);
    }
}
