/*
 * Shows a small approval dialog with a title, an editable remark and two buttons, and hands the
 * remark text to the caller when the left button is tapped. The Builder inflates the layout and
 * finds its views in the constructor, so setTitle, setRemark and the listener setters can be
 * chained right after construction. show() then sizes the window and displays it. Either button
 * closes the dialog.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class DiseaseApproveDialog extends Dialog {

    public DiseaseApproveDialog(Context context) {
        super(context);
    }

    public DiseaseApproveDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {

        /**
         * Fraction of screen height. For example, 0.257 on a screen 1920 pixels high gives
         * (int)(1920*0.257) = 493 pixels for the window in create().
         */
        private float heightScale = 0.257f;

        private Context context;
        private DiseaseApproveDialog dialog;
        private View layout;
        private TextView btnLeft;
        private TextView btnRight;
        private OnOkListener setOnclickListener;
        private TextView tvTitle;

        public Builder(Context context) {
            this.context = context;
            dialog = new DiseaseApproveDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化布局对象
            layout = inflater.inflate(R.layout.road_dialog_disease_approve, null);

            // 添加布局文件到 Dialog 对象
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 80 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            initView();
        }

        public Builder(Context context, float heightScale) {
            this.context = context;
            // heightScale must be stored before the content params below read it.
            this.heightScale = heightScale;
            dialog = new DiseaseApproveDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化布局对象
            layout = inflater.inflate(R.layout.road_dialog_disease_approve, null);

            // 添加布局文件到 Dialog 对象
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 80 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            initView();
        }

        private EditText etRemark;

        /**
         * The buttons are wired straight to this Builder, without a NoDoubleClickLisetener
         * wrapper.
         */
        private void initView() {
            etRemark = layout.findViewById(R.id.tv_remark);
            tvTitle = layout.findViewById(R.id.tv_title);
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
        }

        /**
         * 设置确定按钮被点击的接口
         */
        public Builder setLestener(OnOkListener listener) {
            this.setOnclickListener = listener;
            return this;
        }

        public Builder setTitle(String titleString) {
            tvTitle.setText(titleString);
            return this;
        }

        /**
         * Replaces any dismiss listener on the dialog. It fires on back, an outside touch or
         * either button.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissLisrtener) {
            dialog.setOnDismissListener(onDismissLisrtener);
            return this;
        }

        /**
         * The context must be an AppCompatActivity, or the cast throws. create() runs even when
         * the activity is finishing, but the dialog is then returned unshown.
         */
        public DiseaseApproveDialog show() {
            create();
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * On a 1080x1920 screen at 0.257, this gives an 864x493 window. Back and outside touches
         * may cancel it.
         */
        private void create() {
            // 设置宽度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度80%
            lp.height = (int) (d.heightPixels * heightScale); // 高度为屏幕高度
            window.setAttributes(lp);

            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Confirm button. The remark is passed exactly as typed, possibly empty, and the
                // dialog closes whether or not a listener is set.
                case R.id.btn_left:
                    if (setOnclickListener != null) {
                        setOnclickListener.onOk(v, etRemark.getText().toString());
                    }
                    dialog.dismiss();

                    break;
                // The right button only closes the dialog; no listener is called.
                case R.id.btn_right:
                    dialog.dismiss();
                    break;
            }

        }

        /**
         * Null or empty remarks are ignored, so the field keeps whatever text it already had.
         */
        public Builder setRemark(String remark) {
            if (!TextUtils.isEmpty(remark)) {
                etRemark.setText(remark);
            }
            return this;
        }


        /**
         * Receives the tapped view and the remark text when the user confirms.
         */
        public interface OnOkListener {
            void onOk(View v,String approveRemark);
        }
    }
}
