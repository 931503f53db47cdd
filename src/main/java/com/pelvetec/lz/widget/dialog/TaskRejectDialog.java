/*
 * Collects a free-text remark in a modal dialog and passes it to a caller-supplied listener when
 * the right button is pressed. The nested Builder inflates the layout, gives the edit text its
 * count view and wires both buttons in its constructor. Chained setters fill in the starting text,
 * hint, listener, dismiss listener, overlay type and an optional non-empty rule before show()
 * sizes and displays the window. With the rule on, an empty remark keeps the dialog open and shows
 * the caller's message instead.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;

public class TaskRejectDialog extends Dialog {
    public TaskRejectDialog(Context context) {
        super(context);
    }

    public TaskRejectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builder handles its own button clicks, so the validation state and the remark field it
     * checks live in the same object.
     */
    public static class Builder implements View.OnClickListener {

        private Context context;
        private TaskRejectDialog dialog;
        private View layout;
        private CustomEditext etRemark;
        private TextView btnLeft;
        private TextView btnRight;
        private TextView tvDetailMaxnum;
        /**
         * Fraction of display height applied in create(); a 2000-pixel-high display gives 600
         * pixels.
         */
        private float heightScale = 0.3f;

        private SetOnclickListener setOnclickListener;

        /**
         * Off by default, so an empty remark is accepted; requiredValue is the message toasted
         * when the check fails.
         */
        private boolean isRequired = false;
        private String requiredValue = "";


        public Builder(Context context) {
            this.context = context;
            dialog = new TaskRejectDialog(context, R.style.defaultDialog);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = mInflater.inflate(R.layout.road_dialog_task_recerve, null);
            // The inflated view gets 90% of the screen width and heightScale of the height
            // reported by CommonUtils, and init() must follow because it looks views up in layout.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }

        private void init() {

            btnLeft = layout.findViewById(R.id.btn_left);
            btnRight = layout.findViewById(R.id.btn_right);
            etRemark = layout.findViewById(R.id.et_remark);

            tvDetailMaxnum = layout.findViewById(R.id.tv_detail_maxnum);

            etRemark.setShowMaxNumView(tvDetailMaxnum);

            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);

        }

        public Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }


        /**
         * With true, the window type becomes an application overlay on API 26 and later, or a
         * system alert below that; the overlay permission is needed, and this must run before
         * show().
         */
        public Builder isOverallSituation(boolean bool) {
            if (!bool) {
                return this;
            }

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

        public TaskRejectDialog show() {
            create();
            // context must be an AppCompatActivity or this cast throws; a finishing activity skips
            // showing, though the dialog is still returned.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            // Sizes the window to 80% of display width and heightScale of display height, e.g.
            // 1080 x 2000 pixels gives 864 x 600, then sets the layout as content and allows
            // cancelling by back press or outside touch.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            lp.width = (int) (d.widthPixels * 0.8);   // 设置宽度
            lp.height = (int) (d.heightPixels * heightScale); // 设置高度
            dialogWindow.setAttributes(lp);

            dialogWindow.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

        }

        /**
         * Only sets the starting text; the right button reports whatever the field holds when it
         * is pressed.
         */
        public Builder setValue(String value) {
            etRemark.setText(value);
            return this;
        }

        public Builder setValueHint(String hint) {
            etRemark.setHint(hint);
            return this;
        }

        /**
         * Both values are read when the right button is pressed, so this takes effect whether it
         * is called before or after show().
         */
        public Builder isRequired(boolean isRequired, String requiredValue) {
            this.isRequired = isRequired;
            this.requiredValue = requiredValue;
            return this;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Left button cancels without calling the listener.
                case R.id.btn_left:
                    dialog.dismiss();
                    break;

                case R.id.btn_right:
                    // An empty field with isRequired set toasts requiredValue and breaks out
                    // early, leaving the dialog open and the listener uncalled. Only emptiness is
                    // tested, so text made of spaces passes.
                    if (isRequired && TextUtils.isEmpty(etRemark.getText().toString())) {
                        ToastUtil.showInfo(context, requiredValue);
                        break;
                    }
                    if (setOnclickListener != null) {
                        // The text is read again after the check and handed over before the dialog
                        // is dismissed.
                        setOnclickListener.onOk(etRemark.getText().toString(), v);
                    }
                    dialog.dismiss();
                    break;
            }
        }

        public interface SetOnclickListener {
            void onOk(String value, View v);
        }
    }
}
