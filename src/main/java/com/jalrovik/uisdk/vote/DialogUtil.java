/*
 * Shows the vote sign-in and result dialogs, one at a time, through a static dialog and countdown
 * shared by all calls. Each show method first calls closeDialog, then builds a non-cancelable
 * centered dialog 280 dp wide. The sign dialog can show a live countdown and reports confirm or
 * close through DialogCallBack. The result dialog shows a message and is dismissed by its button.
 * closeDialog cancels the current countdown and dismisses the dialog if it is still showing.
 */
package com.jalrovik.uisdk.vote;

import android.app.Activity;
import android.app.Dialog;
import android.log.L;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.dialog.BlueButton;
import com.jalrovik.uisdk.utils.SizeConvert;

import java.util.Locale;

public class DialogUtil {


    /**
     * Static, so a new dialog replaces the reference to the old one; closeDialog only reaches the
     * latest dialog.
     */
    private static Dialog dialog;
    private static final String TAG = "DialogUtil";
    /**
     * Also static and replaced by each show call, so it always refers to the newest dialog's
     * timer.
     */
    private static CountDownManager countDownManager;

    public interface DialogCallBack {
        void callBack();
        void close();
    }

    public interface ClickCallBack {
        void onClickBack(int position);
    }

    public static void showSignDialog(Activity activity, String title, String content, String timeLeftContent, long mircoSecond, CharSequence okButtonText, DialogCallBack callBack) {

        // Closing first stops the previous countdown from writing into a dialog that is being
        // replaced.
        closeDialog();

        dialog = new Dialog(activity, R.style.SignDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = SizeConvert.dp2px(280);//设置宽度

        // The extra height makes room for the countdown line: 150 dp without it, 170 dp with it.
        if (mircoSecond <= 0) {
            lp.height = SizeConvert.dp2px(150f);//设置高度
        } else {
            lp.height = SizeConvert.dp2px(170f);//设置高度
        }

        String country = Locale.getDefault().getLanguage();

        // English text needs more height, giving 170 dp without the countdown and 182 dp with it,
        // in place of the values above.
        if(!TextUtils.isEmpty(country) && country.equals("en")){
            if (mircoSecond <= 0) {
                lp.height = SizeConvert.dp2px(170f);//设置高度
            } else {
                lp.height = SizeConvert.dp2px(182f);//设置高度
            }
        }


        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_alert_sign);
        ImageView ivClose = window.findViewById(R.id.icon_close);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (countDownManager != null) {
                    countDownManager.timerCancel();
                }

                if(callBack != null){
                    callBack.close();
                }

            }
        });


        TextView titlev = window.findViewById(R.id.title);
        if (titlev != null) {
            titlev.setText(title);
        }

        TextView sign_time_left = window.findViewById(R.id.sign_time_left);

        TextView contentv = window.findViewById(R.id.content);
        //隐藏显示签到Dialog时间
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentv.getLayoutParams();

        // With no time limit the countdown line is hidden and the content gets a 16 dp top margin;
        // with a limit it gets 1 dp and sits just under the countdown.
        if (mircoSecond <= 0) {
            sign_time_left.setVisibility(View.GONE);
            layoutParams.topMargin = SizeConvert.dp2px(16f);
            contentv.setLayoutParams(layoutParams);
        } else {
            layoutParams.topMargin = SizeConvert.dp2px(1f);
            contentv.setLayoutParams(layoutParams);
            sign_time_left.setVisibility(View.VISIBLE);
        }


        if (contentv != null) {
            contentv.setText(content);
        }

        Button btnSure = window.findViewById(R.id.btn_sure);
        btnSure.setText(okButtonText);

        // The timer is created even with no time limit; a zero or negative duration makes
        // CountDownTimer finish at once without a tick, so the hidden label stays untouched.
        countDownManager = new CountDownManager(sign_time_left, timeLeftContent, mircoSecond);
        countDownManager.timerStart();

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countDownManager != null){
                    countDownManager.timerCancel();
                }

                dialog.dismiss();
                // Disabling the button keeps a fast second tap from calling callBack.callBack()
                // twice.
                btnSure.setEnabled(false);

                if(callBack != null){
                    callBack.callBack();
                }
            }
        });


        // Consuming the back key means the dialog can be left only through the close icon or the
        // confirm button.
        dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

    }


    public static void showResultDialog(Activity activity, String title, long timeLeft, CharSequence content, String buttonText) {
        closeDialog();

        dialog = new Dialog(activity, R.style.SignDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = SizeConvert.dp2px(280);//设置宽度
        // A timeLeft of 0 gives the short 150 dp dialog and hides the time line below; any
        // positive value gives 170 dp and shows content there.
        if (timeLeft <= 0) {
            lp.height = SizeConvert.dp2px(150f);//设置高度
        } else {
            lp.height = SizeConvert.dp2px(170f);//设置高度
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_alert_sign_result);

        TextView titleV = window.findViewById(R.id.title);
        titleV.setText(title);

        TextView contentView = window.findViewById(R.id.sign_time_left);
        if (timeLeft == 0) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        ((BlueButton) window.findViewById(R.id.btn_sure)).setText(buttonText);

        window.findViewById(R.id.btn_sure).setOnClickListener((view) -> {

            if (dialog != null) {
                dialog.dismiss();
            }

        });

        // Returning false leaves the back key to default handling, which does not dismiss because
        // the dialog was set not cancelable.
        dialog.setOnKeyListener((dialog, keyCode, event) -> false);

        // This five-second timer replaces the shared countDownManager, so a later closeDialog
        // cancels it rather than the sign dialog's timer.
        countDownManager = new CountDownManager(5000, new CountDownManager.CallBack() {
            @Override
            public void countDownFinish() {

            }

            @Override
            public void countDownTime(long millisUntilFinished) {

            }
        });
        countDownManager.timerStart();

    }

    public static void closeDialog() {
        // The countdown is cancelled before dismissing, so a tick cannot update a view that is
        // being removed.
        if (countDownManager != null) {
            countDownManager.timerCancel();
        }

        if (dialog != null && dialog.isShowing()) {
            // Any exception from dismiss is logged and swallowed; the static dialog reference is
            // left in place either way.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                L.i(TAG, "closeDialog : " + e.getMessage());
            }

        }

    }
}
