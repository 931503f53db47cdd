/*
 * Shows a full-screen popup with a meeting number and join or cancel buttons, and joins that
 * meeting through JalroVikManager. init must run first, because it inflates the layout and finds
 * the views that setData and show use. setData stores the number and password. The join button
 * reports onJoin, hands the stored values to JalroVikManager.joinMeet, passes its success or error
 * on to OnJoinListener, and closes the popup. show dims the host window and the dismiss listener
 * restores it; every close also clears the room fields in JalroVikManager.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;
import com.pelvetec.lz.jalrovik.xiaoyu.listener.JoinMeetListener;

/**
 * Full-screen popup that shows a meeting number and joins that meeting through JalroVikManager.
 * While the popup is visible, the host activity is dimmed.
 */
public class XyMeetingPopupwindow  implements View.OnClickListener {
    private static XyMeetingPopupwindow mediaPopupwindow;
    private Context context;
    private View view;
    private PopupWindow popView;
    private TextView btnIn,btnBack,tvRroom;
    private String roomNumber;
    private String roomPwd;
    private OnJoinListener onJoinListener;

    public XyMeetingPopupwindow setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
        return this;
    }

    /**
     * The context must be an Activity, since init, show and the dismiss listener all cast it.
     */
    public XyMeetingPopupwindow(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout, builds a full-screen focusable PopupWindow and wires the buttons.
     * Returns this so that setData and show can be chained.
     */
    public XyMeetingPopupwindow init() {
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_xy_metting, null);
        popView = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // A background drawable is set here so that, with outside-touchable and focusable, outside
        // touches and the back key can close the popup.
        popView.setBackgroundDrawable(new BitmapDrawable());
        popView.setOutsideTouchable(true);
        popView.setFocusable(true);
        initView();
        // Runs after every close, whether by back key, outside touch or dismiss(), and undoes the
        // 0.4 dimming that show applies.
        popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) (context)).getWindow().setAttributes(lp);
            }
        });

        return this;
    }

    /**
     * Acts only while the popup is hidden, so repeated calls during display do nothing. 0x000000
     * has alpha 0, so the popup background is transparent while the host window is dimmed to 0.4.
     */
    public XyMeetingPopupwindow show() {

        if (popView == null || !popView.isShowing()) {
            ColorDrawable cd = new ColorDrawable(0x000000);
            popView.setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) (context)).getWindow().setAttributes(lp);
            popView.update();
            popView.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        return this;
    }

    private void initView() {

        view.findViewById(R.id.ll_outside).setOnClickListener(this);
        btnIn = view.findViewById(R.id.btn_ok);
        btnBack = view.findViewById(R.id.btn_cancel);
        tvRroom = view.findViewById(R.id.tv_room);
        btnIn.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    /**
     * Needs init first, because tvRroom is found there. With "123" the label reads "会议号：123"; the
     * password is stored but not shown.
     */
    public XyMeetingPopupwindow setData(String roomNumber,String roomPwd){
        this.roomNumber=roomNumber;
        this.roomPwd=roomPwd;
        tvRroom.setText("会议号："+roomNumber);
        return this;
    }


    /**
     * Every close clears the room number and password held in JalroVikManager, including the close
     * that follows pressing join.
     */
    public XyMeetingPopupwindow dismiss() {
        JalroVikManager.get().setRoomNumber("");
        JalroVikManager.get().setRoomPwd("");
        // When the popup is already hidden, this only clears the manager's room fields.
        if (popView.isShowing()) {
            popView.dismiss();

        }
        return this;
    }



    /**
     * onJoin fires before the request is sent; exactly one of the other two follows, from
     * JoinMeetListener.
     */
    public interface OnJoinListener{
        void onJoin();
        void onJoinSuccess();
        void onJoinError(String error, String result);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The ll_outside view closes the popup in the same way as cancel, including the
            // clearing of the room fields.
            case R.id.ll_outside:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if(onJoinListener!=null){
                    onJoinListener.onJoin();
                }
                // Passes whatever setData stored, which is null when setData was never called.
                JalroVikManager.get().joinMeet(context, roomNumber, roomPwd, new JoinMeetListener() {
                    @Override
                    public void joinSuccess(String result) {
                        if(onJoinListener!=null){
                            onJoinListener.onJoinSuccess();
                        }
                    }

                    @Override
                    public void joinError(String error, String result) {
                        if(onJoinListener!=null){
                            onJoinListener.onJoinError(error,result);
                        }

                    }
                });
                // The popup closes right after the request is issued, without waiting for its
                // result. JalroVikManager's room fields are cleared only after joinMeet has been
                // called.
                dismiss();
                break;
        }
    }
}
