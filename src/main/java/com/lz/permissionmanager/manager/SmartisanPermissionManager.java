/*
 * Implements PermissionManager for one device family. Each setting topic (auto-start, battery
 * optimization, background network, background pop-up windows, lock-screen display) gets a pair of
 * methods: a start method that opens a settings screen and a hint method that builds a readable
 * menu path. Every start method walks nested try/catch blocks: it asks
 * SettingStartManager.showActivity for the most specific component, and if that throws it tries a
 * broader screen, then the package alone, and finally the app's detail-settings intent. Hints join
 * string resources with " -> ", so their wording follows the device's current resource
 * configuration.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

public class SmartisanPermissionManager implements PermissionManager {
   /**
    * Held for every call, both to launch screens and to resolve hint strings; it is assigned only
    * in the constructor.
    */
   private Context context;

   public SmartisanPermissionManager(Context context) {
      this.context = context;
   }

   //启动后台
   public void startBackstage() {
      try {
         // Same first target as startBackstageWindows and startOverlayLock, so when this screen
         // exists all three settings open the same permissions page.
         SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.security.PermissionsActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.smartisanos.security");
         } catch (Exception e1) {
            // Last resort of the chain; it sits in no catch of its own, so if the detail-settings
            // intent cannot be started the exception reaches the caller.
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
         }
      }
   }

   public String getBackstageHint() {
      // Joins five resource strings with " -> ", putting R.string.app_name in the fourth step so
      // the path names this app as the user will find it in the list, followed by the toggle to
      // turn on.
      return context.getString(R.string.phone_management) + " -> " + context.getString(R.string.authority_management) + " -> " + context.getString(R.string.self_starting_authority_management) + " -> "
              + context.getString(R.string.app_name) + " -> " + context.getString(R.string.allow_to_be_started_by_the_system);
   }


   //电池优化
   public void startPower() {
      try {
         // Four attempts in order: the battery-optimization screen, the power usage summary in
         // system settings, the bare security package, then the detail-settings intent.
         SettingStartManager.showActivity(context, "com.android.settings", "com.android.settings.fuelgauge.appBatteryUseOptimization.AppBatteryUseOptimizationActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.android.settings", "com.android.settings.fuelgauge.PowerUsageSummaryActivity");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.smartisanos.security");
            } catch (Exception e2) {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
         }
      }
   }

   public String getPowerHint() {
      // The last step is the app's own name, so the hint stops at the app entry rather than naming
      // a toggle.
      return context.getString(R.string.phone_management) + " -> " + context.getString(R.string.power_saving_optimization) + " -> " + context.getString(R.string.app_power_consumption_optimization)
              + " -> " + context.getString(R.string.app_name);
   }


   public void startBackstageNet() {
      // The longest chain in this class, with five attempts. The second and third targets are
      // power-usage screens, so a device without the network optimization screen lands in power
      // usage rather than in network settings.
      try {
         SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.securitycenter.NetworkOptimizationSetting");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.security.powerusage.PowerUsageActivity");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.android.settings", "com.android.settings.fuelgauge.PowerUsageSummaryActivity");
            } catch (Exception e2) {
               try {
                  SettingStartManager.showActivity(context, "com.smartisanos.security");
               } catch (Exception e3) {
                  context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
               }
            }
         }
      }

   }

   public String getBackstageNetHint() {
      // Walks from phone management through power-saving optimization and network control, ending
      // at the background network entry for this app.
      return context.getString(R.string.phone_management) + " -> " + context.getString(R.string.power_saving_optimization) + " -> " + context.getString(R.string.network_control) +
              " -> " + context.getString(R.string.setting) + " -> " + context.getString(R.string.background_net_permissions) + context.getString(R.string.app_name);
   }


   public void startBackstageWindows() {
      try {
         // The second target differs from the backstage chain, which goes straight to the bare
         // package; here a native permissions screen is tried first.
         SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.security.PermissionsActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.security.permission.NativePermissionsActivity");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.smartisanos.security");
            } catch (Exception e2) {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
         }
      }
   }

   public String getBackstageWindowsHint() {
      // Unlike the other hints, this path starts at authority management, so it has only three
      // steps.
      return context.getString(R.string.authority_management) + " -> " + context.getString(R.string.background_pop_up_interface) + " -> " + context.getString(R.string.app_name);
   }


   public void startOverlayLock() {
      try {
         // Uses exactly the same four-step chain as startBackstageWindows; only the hint text
         // differs.
         SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.security.PermissionsActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.smartisanos.security", "com.smartisanos.security.permission.NativePermissionsActivity");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.smartisanos.security");
            } catch (Exception e2) {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
         }
      }
   }

   public String getOverlayLockHint() {
      return context.getString(R.string.authority_management) + " -> " + context.getString(R.string.override_the_lock_screen_display) + " -> " + context.getString(R.string.app_name);
   }
}
