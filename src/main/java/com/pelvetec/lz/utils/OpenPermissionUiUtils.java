/*
 * Sends the user to the system screens for location and wireless settings. It also places a phone
 * call after asking for the CALL_PHONE permission through RxPermissions and confirming in a
 * PatrolDialog. Each method needs a Context that is an Activity, and dialPhone needs an
 * AppCompatActivity.
 */
package com.pelvetec.lz.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 功能 打开权限界面
 */

public class OpenPermissionUiUtils {
    /**
     * Passed back to the calling activity's onActivityResult when the user returns from the
     * location settings screen.
     */
    private final static int GPS_REQUEST_CODE = 10;

    public static void openGPSPermission(Context context) {
        // A context that is not an Activity, or a missing settings screen, is caught and only
        // printed.
        try {
            //открыть разрешение gps
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ((Activity) context).startActivityForResult(intent, GPS_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openNetwordSetting(Context context) {
        try {
            ((Activity) context).startActivity(
                    new Intent(Settings
                            .ACTION_WIRELESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取拨打电话的权限
    public static void dialPhone(Context context, String name, String phone) {

        // This cast is outside any try, so a context that is not an AppCompatActivity throws
        // ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((AppCompatActivity) context);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(
                granted -> {
                    // The confirmation dialog appears only when the permission is granted; a
                    // denial shows a toast instead.
                    if (granted) {
                        PhoneDialog(context, name, phone);
                    } else {
                        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.call_phone));
                    }
                });
    }

    private static void PhoneDialog(Context context, String name, String phone) {
        new PatrolDialog.Builder(context)
                .setImageView(R.mipmap.bodadianhua)
                .setMessage(name + "：" + phone)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.call_phone), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        // The permission is checked again at the moment of the call, because it
                        // may have been revoked while the dialog was open; starting ACTION_CALL
                        // without it throws SecurityException.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.showInfo(context, CommonUtils.getResString(R.string.call_phone));
                            return;
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }
}
