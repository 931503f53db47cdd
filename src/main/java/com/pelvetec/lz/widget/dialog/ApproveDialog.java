/*
 * Builds a modal approval dialog with a text field, two buttons and an optional spinner with its
 * label. The Builder constructor inflates the layout, gives it initial content size and wires both
 * buttons, so the chained setters can be called at once. show() sizes the window to 80% of the
 * display width and heightScale of its height, then shows the dialog only if the hosting
 * AppCompatActivity is not finishing. A left click passes the typed text and the spinner selection
 * to the listener. Both buttons dismiss the dialog.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class ApproveDialog extends Dialog {
    public static int SINGLE = 0;
    public static int DOUBLE = 1;

    public ApproveDialog(@NonNull Context context) {
        super(context);
    }

    public ApproveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private ApproveDialog dialog;
        private View layout;
        private TextView btnLeft;
        private TextView btnRight;
        /**
         * The fraction of the screen height used for the dialog. It is read when the content is
         * added and again in create().
         */
        private float heightScale = 0.257f;
        private SetOnclickListener setOnclickListener;
        private TextView tvTitle;
        private TextView tvZhuanPi;
        private EditText tvValue;
        private Spinner spinner;

        /**
         * 不传height 使用默认高度
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new ApproveDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.road_dialog_approve, null);
            // The content starts at 90% of the screen width. create() later overrides the window
            // itself to 80%.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            initFindView();
            initUI();
        }


        /**
         * Stores heightScale before inflating, so the initial content height already uses it.
         */
        public Builder(Context context, float heightScale) {
            this.context = context;
            this.heightScale = heightScale;
            dialog = new ApproveDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.road_dialog_approve, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            initFindView();
            initUI();
        }

        private void initFindView() {
            tvValue = (EditText) layout.findViewById(R.id.tv_value);
            tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        }

        private void initUI() {
            showTwoButton();
        }

        /**
         * Only create(), run from show(), sees this value. The content size set in the constructor
         * keeps the earlier scale.
         */
        public ApproveDialog.Builder setHeightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        public ApproveDialog.Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        public ApproveDialog.Builder setTwoBtnName(String strLeft, String strRight) {
            btnLeft.setText(strLeft);
            btnRight.setText(strRight);
            return this;
        }

        public ApproveDialog.Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /**
         * The spinner and its label stay hidden unless this is called. Without it the spinner
         * field stays null, and a left click reports an empty string for the selection.
         */
        public ApproveDialog.Builder setSpinner(String[] jobs) {
            tvZhuanPi = (TextView) layout.findViewById(R.id.tv_zhuanpi);
            spinner = (Spinner) layout.findViewById(R.id.spinner);
            tvZhuanPi.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);
            ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, jobs);
            spinner.setAdapter(arrAdapter);
            return this;
        }

        public ApproveDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialog.setOnDismissListener(dismissListener);
            return this;
        }

        /**
         * context must be an AppCompatActivity, or this cast throws. If the activity is finishing,
         * the dialog is returned without being shown.
         */
        public ApproveDialog show() {
            create();
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            Window window = dialog.getWindow();
            // 设置窗口的宽度与高度
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // For a display 1080 pixels wide, this gives 864.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);
            // 将属性应用到窗口
            window.setAttributes(lp);
            // Resets the window content to the same inflated layout, so the attributes above apply
            // to it.
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        private void showTwoButton() {
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.btn_left:
                    // Passes the field text and, once setSpinner has run, the selected item's
                    // text.
                    if (setOnclickListener != null)
                        setOnclickListener.onLeftClick(view, tvValue.getText().toString(),
                                (spinner==null?"":spinner.getSelectedItem().toString()));
                    // Dismisses whether or not a listener is set.
                    dialog.dismiss();
                    break;
                case R.id.btn_right:
                    if (setOnclickListener != null)
                        setOnclickListener.onRighgtClick(view);
                    dialog.dismiss();
                    break;
            }
        }

        public interface SetOnclickListener {
            void onLeftClick(View view,String value,String zhuanpiValue);

            void onRighgtClick(View view);
        }


    }


}
