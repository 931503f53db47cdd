/*
 * Puts up a full-screen panel with account, password, room and room-password fields. Its buttons
 * pass those values to JalroVikManager's init, login, join, logout and release calls. onClick maps
 * each button to exactly one manager call. The panel keeps no result state and passes null as the
 * last argument to both the login and the join call. Opening dims the activity window to 0.4
 * alpha, the dismiss listener set in init restores 1.0, and a second show while open closes the
 * panel.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;

public class XYTestPopupwindow {

    /**
     * Builder for a test panel that drives JalroVikManager: init, login and joining a room. Call
     * init before show or dismiss. The context must be an Activity because it is cast for the
     * inflater and the window.
     */
    public static class Builder implements View.OnClickListener {

        private Context context;
        private PopupWindow pop_headimg;
        private static XYTestPopupwindow mediaPopupwindow;
        private View view;

        private TextView tv_init, tv_login, tv_in_room, tv_logout, tv_release;
        private EditText et_pwd, et_account, et_room, et_room_pwd;


        public Builder(Context context) {
            this.context = context;
        }


        /* 初始化页面 */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_xy_test, null);
            // 设置PopupWindow的View
            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            // 点击popupwindow外让其消失
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            // 设置动画
            pop_headimg.setAnimationStyle(R.style.popupwindow);
            initView();
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    // Undoes the 0.4 dimming from show after any dismissal.
                    params.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(params);
                }
            });
            return this;
        }

        /**
         * Works as a toggle: it closes the panel if it is showing; otherwise it sets a transparent
         * background, dims the window and opens the panel.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                ColorDrawable dw = new ColorDrawable(0x00000000);
                pop_headimg.setBackgroundDrawable(dw);

                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(params);

                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }


            return this;
        }


        private void initView() {
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            tv_init = (TextView) view.findViewById(R.id.tv_init);
            et_account = (EditText) view.findViewById(R.id.et_account);
            et_pwd = (EditText) view.findViewById(R.id.et_pwd);
            tv_login = (TextView) view.findViewById(R.id.tv_login);
            et_room = (EditText) view.findViewById(R.id.et_room);
            et_room_pwd = (EditText) view.findViewById(R.id.et_room_pwd);
            tv_in_room = (TextView) view.findViewById(R.id.tv_in_room);
            tv_logout = (TextView) view.findViewById(R.id.tv_logout);
            tv_release = (TextView) view.findViewById(R.id.tv_release);

            // The fields are prefilled, but onClick reads them again at click time, so edits made
            // before a press are the values that get sent.
            et_account.setText("13000000000");
            et_pwd.setText("YOUR_PASSWORD");
            et_room.setText("YOUR_ROOM_NUMBER");
            et_room_pwd.setText("YOUR_ROOM_PASSWORD");

            // Every button routes to onClick. ll_outside, wired at the top of this method, closes
            // the panel.
            tv_init.setOnClickListener(this);
            tv_login.setOnClickListener(this);
            tv_in_room.setOnClickListener(this);
            tv_logout.setOnClickListener(this);
            tv_release.setOnClickListener(this);
        }

        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // onClick enforces no order among init, login, join, logout and release. Each
                // press forwards straight to the manager.
                case R.id.tv_init:
                    JalroVikManager.get().init();
                    break;
                case R.id.tv_login:
                    // Account and password are read from the fields at click time, and the last
                    // argument is null.
                    JalroVikManager.get().loginXy(et_account.getText().toString(), et_pwd.getText().toString(), null);
                    break;
                case R.id.tv_in_room:
                    // joinMeet also receives the builder's context along with the room number and
                    // room password.
                    JalroVikManager.get().joinMeet(context, et_room.getText().toString(), et_room_pwd.getText().toString(), null);
                    break;
                case R.id.tv_logout:
                    JalroVikManager.get().logout();
                    break;
                case R.id.tv_release:
                    JalroVikManager.get().release();
                    break;
                case R.id.ll_outside:
                    // Goes through dismiss, so the dismiss listener restores the window alpha.
                    dismiss();
                    break;

            }

        }
    }
}
