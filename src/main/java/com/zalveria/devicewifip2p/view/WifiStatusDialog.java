/*
 * Shows a dialog from the wifi_status_dialog layout with two buttons. Cancel closes the dialog and
 * finishes the hosting activity. Sure calls the callback and leaves the dialog open. Only the
 * constructor that takes a callback loads the layout, sets the size and wires the buttons. It
 * needs an Activity as its Context, because cancel casts to one.
 */
package com.zalveria.devicewifip2p.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.zalveria.devicewifip2p.R;
import com.google.android.material.button.MaterialButton;

public class WifiStatusDialog extends Dialog {
    private Context context;
    /**
     * The dialog size in dp, converted with the screen density. At density 3 this gives 900 by
     * 1020 pixels.
     */
    private static int SEARCH_WIDTH = 300;
    private static int SEARCH_HEIGHT = 340;

    private MaterialButton btnCancel;
    private MaterialButton btnSure;
    private IBtnClickCallback iBtnClickCallback;

    /**
     * This constructor and the next two load no layout and leave context and the buttons unset.
     */
    public WifiStatusDialog(@NonNull Context context) {
        super(context);
    }

    public WifiStatusDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WifiStatusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * The layout is set before initView so that findViewById can find both buttons.
     */
    public WifiStatusDialog(@NonNull Context context, IBtnClickCallback iBtnClickCallback) {
        super(context, R.style.WifiStatusDialog);
        this.context = context;
        this.iBtnClickCallback = iBtnClickCallback;
        setContentView(R.layout.wifi_status_dialog);//自定义的布局
        initView();
        changeDialogSize(SEARCH_WIDTH, SEARCH_HEIGHT, 1f, 1f);
    }
    /**
     * 设置dialog大小
     */
    private void changeDialogSize(int widthDp, int heightDp, float scaleX, float scaleY) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //这里需要将像素和dp做一个转换，如果没有做统一转换的话，会导致不同分辨率的手机上显示大小不一致
            params.width = (int) (widthDp * getDensity(context)*scaleX);
            params.height = (int) (heightDp * getDensity(context)*scaleY);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    protected void initView() {
        btnCancel = findViewById(R.id.btn_cancel);
        btnSure = findViewById(R.id.btn_sure);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before its activity is finished. A Context that is not
                // an Activity makes the cast throw ClassCastException.
                dismiss();
                ((Activity)context).finish();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; closing it is left to the callback.
                if (iBtnClickCallback != null) {
                    iBtnClickCallback.sureClick();
                }
            }
        });
    }

    /**
     * 获取屏幕密度
     */
    public float getDensity(Context context) {
        // Returns the dp-to-pixel factor from the current display metrics.
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.density;
    }

    public interface IBtnClickCallback {
        void sureClick();
    }
}
