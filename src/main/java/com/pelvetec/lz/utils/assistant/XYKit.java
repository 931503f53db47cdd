package com.pelvetec.lz.utils.assistant;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.popupwindow.XYTestPopupwindow;

public class XYKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.mipmap.function_bhcj;
    }

    @Override
    public int getName() {
        return R.string.xy_test;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        if (context == null){
            ToastUtil.showInfo(ApplicationManage.getApplicationContext(),"~~ context null ~~");
            return;
        }
        new XYTestPopupwindow.Builder(context).init().show();
    }
}
