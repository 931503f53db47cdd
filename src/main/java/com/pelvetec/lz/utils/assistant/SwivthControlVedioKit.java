package com.pelvetec.lz.utils.assistant;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.ToastUtil;

public class SwivthControlVedioKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.mipmap.icon_gl_lx;
    }

    @Override
    public int getName() {
        return R.string.switch_control_viedo;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        if (context == null){
            ToastUtil.showInfo(ApplicationManage.getApplicationContext(), "~~ context null ~~");
            return;
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(new String[]{"是", "否"}, Constant.SwivthControlVedio ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Constant.SwivthControlVedio = which == 0;
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
