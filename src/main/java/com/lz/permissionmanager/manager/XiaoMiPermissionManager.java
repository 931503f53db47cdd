/*
 * Implements PermissionManager for one device family, pairing each setting topic with a launch
 * method and a hint method. Each launch method passes through SettingStartManager.showActivity
 * candidates in nested try/catch blocks and goes to the next candidate whenever one throws. The
 * candidates narrow from a specific screen to the security package or the app's detail-settings
 * intent, and the order of those two last steps varies by method. Hints join string resources with
 * " -> " into a menu path that ends at this app's name. The Context from the constructor serves
 * every call.
 */
package com.lz.permissionmanager.manager;

import android.content.Context;

import com.lz.permissionmanager.R;
import com.lz.permissionmanager.util.SettingStartManager;

public class XiaoMiPermissionManager implements PermissionManager {
   /**
    * Assigned once by the constructor and used for launches and resource lookups alike.
    */
   private Context context;

   public XiaoMiPermissionManager(Context context) {
      this.context = context;
   }

   //启动后台
   public void startBackstage() {
      try {
         // Four-step chain: the auto-start management screen, the permission center main screen,
         // the bare security package, then the detail-settings intent as the unguarded last step.
         SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.MainActivity");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.miui.securitycenter");
            } catch (Exception e2) {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
         }
      }
   }

   public String getBackstageHint() {
      // The only hint here whose final step comes after the app name: it ends on the toggle that
      // allows automatic start.
      return context.getString(R.string.security_center) + " -> " + context.getString(R.string.app_management) + " -> " + context.getString(R.string.authority_management) + " -> " + context.getString(R.string.self_start_management) + " -> " + context.getString(R.string.app_name)
              + " -> " + context.getString(R.string.allow_apps_to_start_automatically);
   }

   //电池优化
   public void startPower() {
      try {
         // The first target lives in a different package from the fallbacks, which all use the
         // security package; if that package lacks the component, the power center screen is tried
         // next.
         SettingStartManager.showActivity(context, "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.powercenter.PowerCenter");
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.miui.securitycenter");
            } catch (Exception e2) {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            }
         }
      }
   }

   public String getPowerHint() {
      // Five steps, from the security center through the power-saving settings to the app's
      // power-saving strategy.
      return context.getString(R.string.security_center) + " -> " + context.getString(R.string.power_saving_mode) + " -> " + context.getString(R.string.app_smart_power_saving) + " -> " + context.getString(R.string.power_saving_strategy)
              + " -> " + context.getString(R.string.app_name);
   }

   //后台联网
   public void startBackstageNet() {
      try {
         // Tried first; any exception here moves on to the network assistant screen.
         SettingStartManager.showActivity(context, "com.miui.securitycenter", "miui.app.ProgressDialog");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.networkassistant.ui.NetworkAssistantActivity");
         } catch (Exception e1) {
            try {
               // The detail-settings intent comes before the bare package in this chain, so the
               // package launch is the final step and has no catch.
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            } catch (Exception e2) {
               SettingStartManager.showActivity(context, "com.miui.securitycenter");
            }
         }
      }
   }

   public String getBackstageNetHint() {
      // This path goes one level deeper than most hints: it passes through a "more" menu before
      // the background network entry.
      return context.getString(R.string.security_center) + " -> " + context.getString(R.string.network_assistant) + " -> " + context.getString(R.string.network_control) + " -> " + context.getString(R.string.more)
              + " -> " + context.getString(R.string.background_net_permissions) + " -> " + context.getString(R.string.app_name);
   }

   public void startBackstageWindows() {
      try {
         // Five attempts: two permission screens, the detail-settings intent, the permission
         // center main screen, and finally the bare package with no catch of its own.
         SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionAppsEditorActivity");
      } catch (Exception e) {
         try {
            SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsTabActivity");
         } catch (Exception e1) {
            try {
               context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
            } catch (Exception e2) {
               try {
                  SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.MainActivity");
               } catch (Exception e3) {
                  SettingStartManager.showActivity(context, "com.miui.securitycenter");
               }
            }
         }
      }
   }

   public String getBackstageWindowsHint() {
      // This hint has a double space before the fourth arrow, which the overlay-lock hint also
      // has, so the two strings look the same when displayed.
      return context.getString(R.string.security_center) + " -> " + context.getString(R.string.app_management) + " -> " + context.getString(R.string.authority_management) + "  -> " + context.getString(R.string.background_pop_up_interface) + " -> " + context.getString(R.string.app_name);
   }

   public void startOverlayLock() {
      try {
         // Begins at the permissions tab screen, the second target of startBackstageWindows, and
         // then uses the same three fallbacks.
         SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsTabActivity");
      } catch (Exception e) {
         try {
            context.startActivity(SettingStartManager.getAppDetailSettingIntent(context));
         } catch (Exception e1) {
            try {
               SettingStartManager.showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.MainActivity");
            } catch (Exception e2) {
               SettingStartManager.showActivity(context, "com.miui.securitycenter");
            }
         }
      }
   }

   public String getOverlayLockHint() {
      // Same path as getBackstageWindowsHint except for the fourth step, which names the
      // cover-lock-screen permission.
      return context.getString(R.string.security_center) + " -> " + context.getString(R.string.app_management) + " -> " + context.getString(R.string.authority_management) + "  -> " + context.getString(R.string.cover_lock_screen) + " -> " + context.getString(R.string.app_name);
   }
}
