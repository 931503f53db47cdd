/*
 * Shows a modal approval dialog with three mutually exclusive check boxes and reports the chosen
 * status, 1, 2 or 3, to a caller-supplied listener. The nested Builder owns the dialog. Its
 * constructor inflates the layout, attaches it and wires the buttons and check boxes to itself.
 * Chained setters then add the listener, the dismiss listener and an optional overlay window type,
 * and show() sizes the window before displaying it. Check-box changes keep at most one box ticked,
 * the left button reads that choice, and the right button only closes the dialog.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

public class SafatyProjectApproveDialog extends Dialog {

    public SafatyProjectApproveDialog(Context context) {
        super(context);
    }

    public SafatyProjectApproveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builder is also the click and check-change listener for its own views, so all of the
     * dialog's behaviour sits in this one object.
     */
    public static class Builder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private Context context;
        private SafatyProjectApproveDialog dialog;
        private View layout;
        /**
         * Fraction of display height applied in create(); a 2000-pixel-high display gives (int)
         * (2000 * 0.29f) = 580 pixels.
         */
        private float heightScale = 0.29f;
        private TextView btnLeft;
        private TextView btnRight;


        private SetOnclickListener setOnclickListener;
        private CheckBox checkYtg;
        private CheckBox checkWtg;
        private CheckBox checkTh;

        public Builder(Context context) {
            this.context = context;
            // The dialog is created once here with the defaultDialog theme, and every chained
            // setter works on this same instance.
            dialog = new SafatyProjectApproveDialog(context, R.style.defaultDialog);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the view has no layout params of its own;
            // addContentView on the next line supplies them as 90% of the screen width and
            // heightScale of the height reported by CommonUtils.
            layout = mInflater.inflate(R.layout.road_dialog_safaty_project_approve, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            // init() has to follow inflation because it looks every view up inside layout.
            init();
        }

        private void init() {

            btnLeft = layout.findViewById(R.id.btn_left);
            btnRight = layout.findViewById(R.id.btn_right);
            checkYtg = layout.findViewById(R.id.check_ytg);
            checkWtg = layout.findViewById(R.id.check_wtg);
            checkTh = layout.findViewById(R.id.check_th);

            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);

            checkYtg.setOnCheckedChangeListener(this);
            checkWtg.setOnCheckedChangeListener(this);
            checkTh.setOnCheckedChangeListener(this);
        }


        public SafatyProjectApproveDialog.Builder setOnClickLestener(SafatyProjectApproveDialog.Builder.SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }


        /**
         * With true, the window type becomes an application overlay on API 26 and later, or a
         * system alert below that, so the dialog can appear outside this app's own windows; the
         * platform's overlay permission is needed, and the type has to be set before show() adds
         * the window.
         */
        public SafatyProjectApproveDialog.Builder isOverallSituation(boolean bool) {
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

        public SafatyProjectApproveDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public SafatyProjectApproveDialog show() {
            create();
            // context must be an AppCompatActivity or this cast throws; for a finishing activity
            // the dialog is not shown but is still returned.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {

            // Sizes the window to 80% of display width and heightScale of display height, e.g.
            // 1080 x 2000 pixels gives 864 x 580. The layout then becomes the whole content view,
            // and back presses or outside touches cancel the dialog.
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


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Left button confirms: the first ticked box, in the order checkYtg, checkWtg,
                // checkTh, sets the status to 1, 2 or 3, and with none ticked approveStatus stays
                // null.
                case R.id.btn_left:


                    Integer approveStatus = null;

                    if (checkYtg.isChecked()) {
                        approveStatus = 1;
                    } else if (checkWtg.isChecked()) {
                        approveStatus = 2;
                    } else if (checkTh.isChecked()) {
                        approveStatus = 3;
                    }

                    // With nothing ticked, an error toast appears and the dialog stays open;
                    // otherwise the listener, if set, gets the status and the dialog is dismissed.
                    if (approveStatus == null) {
                        ToastUtil.showError(context, "请勾选审核状态");
                    } else {
                        if (setOnclickListener != null) {
                            setOnclickListener.onApproveStatus(v, approveStatus);
                        }
                        dialog.dismiss();
                    }

                    break;
                // Right button closes without calling the listener.
                case R.id.btn_right:
                    dialog.dismiss();
                    break;
            }
        }

        public interface SetOnclickListener {
            void onApproveStatus(View v, Integer approveStatus);

        }

        /**
         * Makes the three boxes behave like a radio group: ticking one unticks the other two. Each
         * setChecked(false) re-enters this method with isChecked false, which does nothing, so
         * there is no loop. Unticking a box by hand leaves all three clear.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.check_ytg:
                    if (isChecked) {
                        checkTh.setChecked(false);
                        checkWtg.setChecked(false);
                    }
                    break;
                case R.id.check_wtg:
                    if (isChecked) {
                        checkTh.setChecked(false);
                        checkYtg.setChecked(false);
                    }


                    break;
                case R.id.check_th:

                    if (isChecked) {
                        checkYtg.setChecked(false);
                        checkWtg.setChecked(false);
                    }

                    break;
            }
        }
    }
}
