/*
 * Shows a cancelable message dialog with either one centered button or a left and right pair, and
 * reports presses to a caller's listener. The constructor inflates the layout, but the buttons are
 * looked up only in setType. So setType must run before setTwoBtnName or setSingleBtnName, and
 * before any button reacts to a press. Message setters fill one or two text views, one with an
 * optional styled range. show() sizes the window from heightScale and then displays it if the
 * activity is not finishing.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;

public class IsRunPatrolLineDialog extends Dialog {
    public IsRunPatrolLineDialog(Context context) {
        super(context);
    }

    public IsRunPatrolLineDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * These are the values setType acts on; any other value leaves the buttons unconfigured.
     */
    public static int SINGLE = 0;
    public static int DOUBLE = 1;


    public static class Builder implements View.OnClickListener {
        private Context context;
        private IsRunPatrolLineDialog dialog;
        private View layout;
        private TextView btnRight, btnLeft, tvValue, tvValue2, btnCenter;
        private SetOnclickListener setOnclickListener;
        private SetSingleOnclickListener setSingleOnclickListener;
        private String positiveButtonText, negativeButtonText, singleButtonText;
        private View.OnClickListener negativeButtonClickListener;
        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener singleButtonClickListener;
        /**
         * Only create() reads this, so setHeightScale changes the window height but not the
         * content size set in the constructor. For example, 0.25 on a 1920-pixel display gives 480
         * pixels.
         */
        private float heightScale = 0.25f;

        public Builder(Context context) {
            this.context = context;
            dialog = new IsRunPatrolLineDialog(context, R.style.defaultDialog);
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflator.inflate(R.layout.road_dialog_patrol_isrun, null);
            // Neither constructor looks up any view; each setter finds its own view by id when
            // called.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
        }


        public Builder(Context context, float heightScale) {
            this.context = context;
            this.heightScale = heightScale;
            dialog = new IsRunPatrolLineDialog(context, R.style.defaultDialog);
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflator.inflate(R.layout.road_dialog_patrol_isrun, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
        }

        public Builder setValue(String msg, int start, int end) {
            tvValue = (TextView) layout.findViewById(R.id.tv_value);
            SpannableStringBuilder style = new SpannableStringBuilder(msg);
            // Color, bold and size apply from start up to but not including end. Both must lie
            // within msg, with start not after end, or setSpan throws. With EXCLUSIVE_INCLUSIVE,
            // text inserted at end would take the style and text inserted at start would not.
            style.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_328BC2)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Size is the view's current text size in pixels plus 2: 42-pixel text gives 44-pixel
            // highlighted characters.
            style.setSpan(new AbsoluteSizeSpan((int) (tvValue.getTextSize() + 2)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvValue.setText(style);
            return this;
        }

        public Builder setValue(String msg) {
            tvValue = (TextView) layout.findViewById(R.id.tv_value);
            tvValue.setText(msg);
            return this;
        }

        public Builder setValue2(String msg) {
            tvValue2 = (TextView) layout.findViewById(R.id.tv_value2);
            tvValue2.setText(msg);
            return this;
        }

        public Builder setHeightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        public Builder setType(int type) {
            // SINGLE and DOUBLE differ, so at most one branch runs; calling setType again switches
            // the visible buttons.
            if (type == SINGLE) {
                showSingleButton();
            }
            if (type == DOUBLE) {
                showTwoButton();

            }

            return this;
        }

        public Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        public Builder setOnSingleClickLestener(SetSingleOnclickListener setOnclickListener) {
            this.setSingleOnclickListener = setOnclickListener;
            return this;
        }

        public Builder setTwoBtnName(String leftName, String rightName) {
            // Throws NullPointerException unless setType has already assigned btnLeft and
            // btnRight; setSingleBtnName likewise needs btnCenter.
            btnLeft.setText(leftName);
            btnRight.setText(rightName);
            return this;
        }

        public Builder setSingleBtnName(String name) {
            btnCenter.setText(name);
            return this;
        }

        //设置全局show
        public Builder isOverallSituation(boolean flag) {

            // With false, the window keeps its default type.
            if (!flag) {
                return this;
            }

            // From Android 8.0 (API 26) the overlay type is used, and the system-alert type below
            // it. Either needs the overlay permission, or showing the window fails with a
            // BadTokenException.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            return this;
        }


        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }


        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setSingleButton(String singleButtonText, View.OnClickListener listener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonClickListener = listener;
            return this;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);

            return this;
        }

        public IsRunPatrolLineDialog show() {
            create();
            // The context must be an AppCompatActivity or the cast throws. create() runs every
            // time, and the dialog is returned even when it is not shown.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            Window window = dialog.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 80 percent of the display width: 1080 pixels gives 864.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);

            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

        }

        private void showTwoButton() {
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnCenter = (TextView) layout.findViewById(R.id.btn_center);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            btnLeft.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the center button's space, so the two side buttons stay where the
            // layout puts them.
            btnCenter.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            // Listeners go on all three buttons in either mode; onClick sorts presses by view id.
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            btnCenter.setOnClickListener(this);
        }

        private void showSingleButton() {
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnCenter = (TextView) layout.findViewById(R.id.btn_center);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            // GONE removes the side buttons from the layout, unlike the INVISIBLE center button in
            // two-button mode.
            btnLeft.setVisibility(View.GONE);
            btnCenter.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.GONE);
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            btnCenter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // The center button dismisses before calling its listener, while left and right call
            // theirs first and dismiss after. Each callback fires only if its listener was set.
            if (i == R.id.btn_center) {
                dialog.dismiss();
                if (setSingleOnclickListener != null)
                    setSingleOnclickListener.onCenterClick(v);
            } else if (i == R.id.btn_left) {
                if (setOnclickListener != null) setOnclickListener.onLeftClick(v);
                dialog.dismiss();
            } else if (i == R.id.btn_right) {
                if (setOnclickListener != null) setOnclickListener.onRighgtClick(v);
                dialog.dismiss();
            }
        }


        public interface SetOnclickListener {
            void onLeftClick(View v);

            void onRighgtClick(View v);

        }

        public interface SetSingleOnclickListener {
            void onCenterClick(View v);

        }
    }
}
