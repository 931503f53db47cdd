/*
 * Builds and shows a remark dialog with a text field, a cancel button and a confirm button whose
 * label can be changed. The Builder constructor creates the dialog and inflates and binds its
 * layout, so the chained setters work in any order before show. show applies the window size and
 * cancel behavior, then shows the dialog unless the host activity is finishing. Confirm either
 * stops with a toast when a required remark is empty, or hands the text to the listener and
 * dismisses.
 */
package com.pelvetec.lz.main.activity.notice.manage.dialog;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;

/**
 * A plain Dialog; all setup is done by the nested Builder.
 */
public class AssignedDialog extends Dialog {

    public AssignedDialog(Context context) {
        super(context);
    }

    public AssignedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 建造者
     *
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        private View layout;
        private AssignedDialog dialog;

        private TextView btnLeft;
        private TextView btnRight;
        private CustomEditext etRemark;
        private TextView tvDetailMaxnum;    //最大值显示

        /**
         * Fraction of screen height used for both the content layout params and the window height;
         * nothing changes it, so it stays 0.3.
         */
        private float heightScale = 0.3f;  //高度比例
        private SetOnclickListener setOnclickListener;
        /**
         * When true, an empty remark blocks confirm and requiredValue becomes the toast text.
         */
        private boolean isRequired = false;
        private String requiredValue = "";

        public Builder(Context context) {
            this.context = context;
            dialog = new AssignedDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.road_dialog_noticemanage_assigned, null);

            // First sizing uses 90% of screen width and heightScale of screen height; create later
            // sets the window itself to 80% of the width.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    CommonUtils.getScreenMetrics().x * 90 / 100
                    , (int) (CommonUtils.getScreenMetrics().y * heightScale)
            ));
            init();
        }

        private void init() {
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            etRemark = (CustomEditext) layout.findViewById(R.id.et_remark);
            tvDetailMaxnum = layout.findViewById(R.id.tv_detail_maxnum);
            // The edit field keeps this view showing its count against the maximum length.
            etRemark.setShowMaxNumView(tvDetailMaxnum);
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
        }

        public Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        /**
         * Makes the dialog a system-level overlay, using TYPE_APPLICATION_OVERLAY from Android O
         * and TYPE_SYSTEM_ALERT before it. Call it before show; false leaves the window type
         * unchanged.
         */
        public Builder isOverallSituation(boolean isOverallSituation) {
            if (!isOverallSituation) return this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }

        /**
         * 显示弹出框
         */
        public AssignedDialog show() {
            // The context must be an AppCompatActivity or the cast throws. When the activity is
            // finishing, the dialog is built but not shown, and it is still returned.
            create();
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * 弹出框的布局
         */
        private void create() {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
            lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
            lp.height = (int) (d.heightPixels * heightScale); // 高度按比例设置
            dialogWindow.setAttributes(lp);
            // Sets the same layout as content again after sizing, replacing what the constructor
            // added.
            dialogWindow.setContentView(layout);
            dialog.setCancelable(true);//View外是否可以点掉
            dialog.setCanceledOnTouchOutside(true); // 点击屏幕外Dialog消失
        }

        public Builder setValue(String value) {
            etRemark.setText(value);
            return this;
        }

        public Builder setValueHint(String value) {
            etRemark.setHint(value);
            return this;
        }

        public Builder setRBtnName(String rBtnName) {
            btnRight.setText(rBtnName);
            return this;
        }

        /**
         * value is the toast message shown when confirm is pressed with an empty remark.
         */
        public Builder isRequired(boolean isRequired, String value) {
            this.isRequired = isRequired;
            this.requiredValue = value;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_left) {
                // Cancel dismisses without calling the listener.
                dialog.dismiss();
            } else if (id == R.id.btn_right) {
                // A required but empty remark only shows the toast, and the dialog stays open.
                if (isRequired && TextUtils.isEmpty(etRemark.getText().toString())) {
                    ToastUtil.showInfo(context, requiredValue);
                } else {
                    // The listener gets the raw text and the pressed button; with no listener the
                    // dialog just closes.
                    if (setOnclickListener != null) {
                        setOnclickListener.onOk(etRemark.getText().toString(), v);
                    }
                    dialog.dismiss();
                }
            }
        }

        public interface SetOnclickListener {
            public void onOk(String value, View v);
        }
    }
}
