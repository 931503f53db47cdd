/*
 * Shows a one-time prompt that sends the user to PermissionMotionActivity, gated by a per-user
 * flag in SharedPreferences. showPmSettingDialog reads the flag through isFistToLocate, shows the
 * dialog, then clears the flag with saveLoggedIn, so later calls for the same user id return at
 * once.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.setting.PermissionMotionActivity;

public class PermissionHintUtil {

    private static String isAutoStartHimt = "isAutoStartHimt";

    public static void showPmSettingDialog(final Context context) {
        if (!isFistToLocate(context)) return;
        new AlertDialog.Builder(context).setMessage(R.string.permission_mainactivity_dialog_hint)
                .setCancelable(false).setPositiveButton(
                CommonUtils.getResString(R.string.go_to_set),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, PermissionMotionActivity.class));
                    }
                })
                .setNegativeButton(CommonUtils.getResString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
        // The flag is cleared as soon as the dialog is shown, not on a button press, so choosing
        // cancel also suppresses later prompts.
        saveLoggedIn(context, false);
    }

    //判断是否需要提示
    public static Boolean isFistToLocate(Context context) {
        // The preferences file name carries the current user id, so each user has their own flag;
        // a missing key reads as true, so a user who has never seen the prompt gets it.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("openAutoStart" + DemoCache.getUserid(),
                Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean(isAutoStartHimt, true);
    }

    /**
     * 保存是否提示的标记到 sharedPreference
     *
     * @param context
     * @param isHint
     */
    public static void saveLoggedIn(Context context, Boolean isHint) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("openAutoStart" + DemoCache.getUserid(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(isAutoStartHimt, isHint);
        // commit writes synchronously, so the flag is on disk before the method returns.
        editor.commit();
    }
}
