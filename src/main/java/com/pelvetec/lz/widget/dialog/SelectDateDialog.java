/*
 * Shows a date picker in a modal dialog and, on confirm, hands the chosen day to a caller-supplied
 * listener as a long parsed from a year-month-day string. The nested Builder inflates and wires
 * the layout in its constructor and tints the picker's dividers. Chained setters then take a
 * title, a listener, a dismiss listener and an optional overlay window type, and show() sizes the
 * window and displays it. The left button only closes; the right button reports and then closes.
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
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;

public class SelectDateDialog extends Dialog {
    public SelectDateDialog(Context context) {
        super(context);
    }

    public SelectDateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builder handles its own button clicks, so the dialog's behaviour and the views it reads stay
     * in one object.
     */
    public static class Builder implements View.OnClickListener {

        private Context context;
        private SelectDateDialog dialog;
        private View layout;
        private DatePicker datePicker;
        private TextView btnLeft;
        private TextView btnRight;
        private TextView tvTitle;
        /**
         * Fraction of display height applied in create(); a 2000-pixel-high display gives 640
         * pixels.
         */
        private float heightScale = 0.32f;

        private SetOnclickListener setOnclickListener;

        public Builder(Context context) {
            this.context = context;
            dialog = new SelectDateDialog(context, R.style.defaultDialog);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = mInflater.inflate(R.layout.road_dialog_select_date, null);
            // The inflated view gets 90% of the screen width and heightScale of the height
            // reported by CommonUtils; init() on the next line depends on this inflation.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }

        private void init() {

            btnLeft = layout.findViewById(R.id.btn_left);
            btnRight = layout.findViewById(R.id.btn_right);
            tvTitle = layout.findViewById(R.id.tv_title);

            datePicker = layout.findViewById(R.id.datePicker);

            // 设置分割线的颜色值
            DatePickUtil.setDatePickerDividerColor(datePicker ,R.color.color_00B4FF);

            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);

            initRecycle();
        }

        private void initRecycle() {


        }

        /**
         * tvTitle is looked up in init(), which the constructor runs, so a title can be set at any
         * time after construction.
         */
        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }


        /**
         * With true, the window type switches to an application overlay on API 26 and later, or a
         * system alert below that; this needs the platform's overlay permission and must happen
         * before show().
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

        public SelectDateDialog show() {
            create();
            // context must be an AppCompatActivity or this cast throws; a finishing activity skips
            // showing, but the dialog is still returned.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            // Sets the window to 80% of display width and heightScale of display height, then
            // installs the layout as the content view and lets back presses and outside touches
            // cancel.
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
                // Left button cancels without calling the listener.
                case R.id.btn_left:
                    dialog.dismiss();
                    break;

                case R.id.btn_right:
                    if (setOnclickListener != null) {
                        // DatePicker months are zero-based, hence the + 1; parts are not
                        // zero-padded, so month index 0 with day 5 yields "-1-5" after the year.
                        // The string is only built when a listener is set.
                        String formatDate = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                        // DateTimeUtil parses the string with the yyyy-MM-dd pattern, and the
                        // resulting long is what the listener receives.
                        long timeStamp = DateTimeUtil.stringParserLong(formatDate, "yyyy-MM-dd");
                        setOnclickListener.onSelectTime(v, timeStamp);
                    }
                    // The dialog closes whether or not a listener was set.
                    dialog.dismiss();
                    break;
            }
        }

        public interface SetOnclickListener {
            void onSelectTime(View v, long timeStamp);
        }
    }
}
