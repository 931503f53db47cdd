/*
 * Builds intents for system and vendor settings screens and starts them with
 * FLAG_ACTIVITY_NEW_TASK, so a Context that is not an activity can launch them. The starting
 * methods throw ActivityNotFoundException when nothing handles the intent, while
 * getAppDetailSettingIntent only returns its intent for the caller to start. The
 * battery-optimization pair needs API 23; the check lets a caller skip the request when the app is
 * already exempt.
 */
package com.lz.permissionmanager.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

/**
 * Opens system and vendor settings pages. Each start throws when the page does not exist on the
 * device, so callers can try the next one.
 */
public class SettingStartManager {

    /**
     * Starts the launch entry of the given package.
     */
    public static void showActivity(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // Throwing instead of returning makes a missing package fail the same way as a missing
            // activity in the other overload.
            throw new ActivityNotFoundException("No launch entry for " + packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the named activity of the given package.
     */
    public static void showActivity(Context context, String packageName, String activityDir) {
        Intent intent = new Intent();
        // activityDir is the fully qualified class name of an activity inside packageName.
        intent.setComponent(new ComponentName(packageName, activityDir));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The system page with this app's details.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's own name selects its details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not ignoring, so the app is treated as still optimized.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the user to put this app on the battery-optimization whitelist.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimizations(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app, so the system dialog asks about it alone.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
