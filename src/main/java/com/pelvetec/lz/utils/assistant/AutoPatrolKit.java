/*
 * A DoraemonKit panel entry that shows a yes/no single-choice dialog and writes the pick to the
 * global flag Constant.AutoPatrol. The preselected row shows the flag's current value, and the
 * change is made only in memory.
 */
package com.pelvetec.lz.utils.assistant;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.ToastUtil;

/**
 * @description 点击自动巡河按钮弹出 是否开启 对话框
 */

public class AutoPatrolKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.mipmap.icon_gl_lx;
    }

    @Override
    public int getName() {
        return R.string.auto_patrol;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        // A dialog needs a real context, so without one an info toast is shown through the
        // application context instead.
        if (context == null) {
            ToastUtil.showInfo(ApplicationManage.getApplicationContext(), "~~ context null ~~");
            return;
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(new String[]{"是", "否"}, Constant.AutoPatrol ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Constant.AutoPatrol = true;
                        } else {
                            Constant.AutoPatrol = false;
                        }
                        // Closes the dialog after a single pick.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
