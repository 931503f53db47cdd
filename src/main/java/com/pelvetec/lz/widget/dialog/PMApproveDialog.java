/*
 * Builds and shows an approval dialog in which the user ticks one of two mutually exclusive
 * checkboxes and confirms, and the choice is reported to a caller-supplied listener as status 1 or
 * 2. The Builder constructor inflates the layout, attaches it to a new dialog and registers the
 * Builder itself as click and check listener for every view. Optional setters change the labels,
 * the window type and the dismiss listener. show() then sizes the window from the display metrics
 * and shows it. The context must be an AppCompatActivity, because show() casts it to check whether
 * the activity is finishing.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

public class PMApproveDialog extends Dialog {
    public PMApproveDialog(@NonNull Context context) {
        super(context);
    }

    public PMApproveDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * Fraction of display height used both when the layout is attached and in create(); on a
         * 1920 px tall display 0.29f gives (int) 556.8 = 556 px.
         */
        private float heightScale = 0.290f;
        private Context context;
        private SetOnclickListener setOnclickListener;
        private PMApproveDialog dialog;
        //View
        private View layout;
        private TextView btnCancel;
        private TextView btnOk;
        private CheckBox checkYtg;
        private CheckBox checkTh;

        /**
         * init() runs here because onClick and setCheckText rely on the view fields it fills; x *
         * 90 / 100 multiplies first, so 1080 becomes 972.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new PMApproveDialog(context, R.style.defaultDialog);
            layout = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.road_dialog_pm_approve, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }

        private void init() {
            btnCancel = layout.findViewById(R.id.btn_cancel);
            btnOk = layout.findViewById(R.id.btn_ok);
            checkYtg = layout.findViewById(R.id.check_ytg);
            checkTh = layout.findViewById(R.id.check_th);
            btnCancel.setOnClickListener(this);
            btnOk.setOnClickListener(this);
            checkYtg.setOnCheckedChangeListener(this);
            checkTh.setOnCheckedChangeListener(this);
        }

        public PMApproveDialog.Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }


        /**
         * Has effect only when passed true, and only before show(). API 26 and later use
         * TYPE_APPLICATION_OVERLAY, since apps may no longer use TYPE_SYSTEM_ALERT there. Either
         * type needs the overlay permission.
         */
        public PMApproveDialog.Builder isOverallSituation(boolean isOverallSituation) {
            if (!isOverallSituation) return this;
            //不同版本的Dialog的window类型设置，以实现全局性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            return this;
        }

        public PMApproveDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * create() must run first so size and content are applied before the window appears; the
         * dialog is returned even when the finishing check skips showing it.
         */
        public PMApproveDialog show() {
            create();
            if (!((AppCompatActivity) context).isFinishing()) dialog.show();
            return dialog;
        }

        /**
         * For example, 1080 × 1920 px gives a window of 864 × 556 px. Back and outside taps both
         * cancel, which also fires any dismiss listener.
         */
        private void create() {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);
            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
                case R.id.btn_ok://确定处理
                    // The first box wins if both are checked, though onCheckedChanged keeps at
                    // most one checked.
                    Integer status = null;
                    if (checkYtg.isChecked()) {
                        status = 1;//通过
                    } else if (checkTh.isChecked()) {
                        status = 2;//退回
                    }

                    // With neither box checked, the dialog stays open, only a toast appears and
                    // the listener is not called.
                    if (status == null) {
                        ToastUtil.showError(context, "请勾选审核状态");
                    } else {
                        // The listener runs before dismiss(); with no listener the dialog simply
                        // closes.
                        if (null != setOnclickListener)
                            setOnclickListener.onApproveStatus(v, status);
                        dialog.dismiss();
                    }
                    break;
            }
        }

        /**
         * Receives the confirm click; status is 1 for check_ytg or 2 for check_th and is never
         * null here.
         */
        public interface SetOnclickListener {

            void onApproveStatus(View view, Integer status);
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.check_ytg:
                    if (isChecked) {
                        checkTh.setChecked(false);
                    }
                    break;
                case R.id.check_th:
                    if (isChecked) {
                        checkYtg.setChecked(false);
                    }
                    break;
            }
        }

        /**
         * A null or empty argument keeps the layout's label for that box.
         */
        public PMApproveDialog.Builder setCheckText(String lText, String rText) {
            if (!TextUtils.isEmpty(lText)) {
                checkYtg.setText(lText);
            }
            if (!TextUtils.isEmpty(rText)) {
                checkTh.setText(rText);
            }
            return this;
        }
    }
}
