/*
 * Implements PermissionManager for one device family. Each setting topic pairs a start method,
 * which opens the closest matching settings screen, with a hint method that spells out the menu
 * path from string resources. Start methods try components through
 * SettingStartManager.showActivity in nested try/catch blocks and move to the next target on any
 * exception. In several chains the app's detail-settings intent comes before the bare security
 * package, so the unguarded final step is a package launch, and its exception reaches the caller.
 * The Context from the constructor serves every call.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

public class VivoPermissionManager implements PermissionManager {
   /**
    * Only the constructor assigns this; it supplies both activity launches and string lookups.
    */
   private Context context;

   public VivoPermissionManager(Context context) {
      this.context = context;
   }

   //启动后台
   public void startBackstage() {
      try {
         // The first attempt is the background start-up manager. The permission tab screen is the
         // fallback, shared with startBackstageWindows and startOverlayLock.
         SettingStartManager.showActivity(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStarUpManagerActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
         } catch (Exception e1) {
            try {
               // In this chain the detail-settings intent is tried before the bare package, so the
               // package launch below is the final step and has no catch.
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            } catch (Exception e2) {
               SettingStartManager.showActivity(context, "com.iqoo.secure");
            }
         }
      }
   }

   public String getBackstageHint() {
      // Returns two lines split by "\n": the first line is the self-start path ending at the app,
      // and the second is the association-start entry for the same app.
      return context.getString(R.string.i_butler) + " -> " + context.getString(R.string.app_management) + " -> "
              + context.getString(R.string.authority_management) + " -> " + context.getString(R.string.permission) + " -> " + context.getString(R.string.self_starting)
              + " -> " + context.getString(R.string.app_name) + "\n" + context.getString(R.string.association_start) + " -> " + context.getString(R.string.app_name);
   }

   //电池优化
   public void startPower() {
      try {
         // Both launches share one try block. If the first throws, the second is skipped and the
         // fallback begins. If the first succeeds and the second throws, the fallback still runs
         // after the first screen has opened.
         SettingStartManager.showActivity(context, "com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
         SettingStartManager.showActivity(context, "com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.iqoo.secure");
         } catch (Exception e1) {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
         }
      }
   }

   public String getPowerHint() {
      // Uses " - " between the menu levels and " -> " only before the app name.
      return context.getString(R.string.i_butler) + " - " + context.getString(R.string.battery_management) + " - " + context.getString(R.string.background_hight_power)
              + " -> " + context.getString(R.string.app_name);
   }


   public void startBackstageNet() {
      try {
         // Tries the data saver screen in system settings first, then the data usage screen in the
         // security package, then that package alone, and finally the detail-settings intent.
         SettingStartManager.showActivity(context, "com.android.settings", "com.andorid.settings.Settings$DataSaverSummaryActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.iqoo.secure", "com.iqoo.secure.datausage.DataUsageMain");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.iqoo.secure");
            } catch (Exception e2) {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
         }
      }
   }

   public String getBackstageNetHint() {
      // Leads to the data-saving whitelist, where adding the app allows background data while the
      // saver is on.
      return context.getString(R.string.i_butler) + " -> " + context.getString(R.string.data_monitoring) + " -> " + context.getString(R.string.when_the_data_saving_mode_is_on) +
              " -> " + context.getString(R.string.whitelist) + " -> " + context.getString(R.string.app_name);
   }

   public void startBackstageWindows() {
      try {
         // The first attempt is the background activity start control screen; the remaining order
         // matches startBackstage.
         SettingStartManager.showActivity(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.StartBgActivityControlActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
         } catch (Exception e1) {
            try {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            } catch (Exception e2) {
               SettingStartManager.showActivity(context, "com.iqoo.secure");
            }
         }
      }
   }

   public String getBackstageWindowsHint() {
      // Separator style matches getPowerHint: " - " between menu levels and " -> " before the app
      // name.
      return context.getString(R.string.i_butler) + " - " + context.getString(R.string.app_management) + " - " + context.getString(R.string.authority_management) + " - "
              + context.getString(R.string.permission) + " - " + context.getString(R.string.background_pop_up_interface) + " -> " + context.getString(R.string.app_name);
   }

   //锁屏显示
   public void startOverlayLock() {
      try {
         // Opens the locked-screen action control screen first, falling back the same way as
         // startBackstage and startBackstageWindows.
         SettingStartManager.showActivity(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.ScreenLockedActionControlActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
         } catch (Exception e1) {
            try {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            } catch (Exception e2) {
               SettingStartManager.showActivity(context, "com.iqoo.secure");
            }
         }
      }

   }

   public String getOverlayLockHint() {
      return context.getString(R.string.i_butler) + " -> " + context.getString(R.string.app_management) + " -> " + context.getString(R.string.authority_management) +
              " -> " + context.getString(R.string.permission) + " -> " + context.getString(R.string.lock_screen_display) + " -> " + context.getString(R.string.app_name);
   }
}
