/*
 * Builds a cancelable dialog with a title, one text field and two buttons, and hands the typed
 * text to a caller's listener. The Builder inflates the layout and wires both buttons in its
 * constructor. Chained setters fill in the title, hint, starting text and listeners, and show()
 * sizes the window and displays it. The left button reports the field's text and closes the
 * dialog; the right button only closes it.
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

public class EditTextDialog extends Dialog {
    public EditTextDialog(Context context) {
        super(context);
    }

    public EditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private EditTextDialog dialog;
        private View layout;
        private TextView btnLeft, tvTitle, btnRight;
        private EditText etRemark;
        private OnOkListener setOnclickListener;
        /**
         * Fraction of the display height used for the window: with the default 0.257 on a
         * 1920-pixel-tall display, create() sets the height to (int) 493.44 = 493 pixels.
         */
        private float heightScale = 0.257f;

        public Builder(Context context) {
            this.context = context;
            dialog = new EditTextDialog(context, R.style.defaultDialog);
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflator.inflate(R.layout.road_dialog_edittext, null);
            // The content gets 80 percent of the x value from CommonUtils.getScreenMetrics() by
            // the scaled y value; create() sets the window's own width and height separately.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 80 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            initView();


        }

        public Builder(Context context, float heightScale) {
            this.context = context;
            this.heightScale = heightScale;
            dialog = new EditTextDialog(context, R.style.defaultDialog);
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This inflates a different layout from the one-argument constructor, but initView()
            // uses each lookup without a null check. So this layout must also contain tv_remark,
            // tv_title, btn_left and btn_right.
            layout = inflator.inflate(R.layout.road_dialog_disease_approve, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 80 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            initView();

        }

        private void initView() {
            etRemark = (EditText) layout.findViewById(R.id.tv_remark);
            tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            // Both buttons route to this Builder's onClick, which tells them apart by view id.
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
        }

        public Builder setLestener(OnOkListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setHint(String hint) {
            etRemark.setHint(hint);
            return this;
        }
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);

            return this;
        }

        public EditTextDialog show() {
            create();
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            // The dialog is returned even when the activity is finishing and nothing is shown.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            Window window = dialog.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 80 percent of the display width, truncated: 1080 pixels gives 864.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);

            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

        }


        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_left) {
                if (setOnclickListener != null) {
                    // The current text, possibly empty, reaches the listener before the dismiss,
                    // so the listener still sees the dialog open.
                    setOnclickListener.onOk(v, etRemark.getText().toString());

                }
                dialog.dismiss();
            } else if (i == R.id.btn_right) {
                dialog.dismiss();
            }
        }

        public Builder setValue(String value) {
            // A null or empty value is ignored, so the field keeps what it had.
            if (!TextUtils.isEmpty(value)) {
                etRemark.setText(value);
            }
            return this;

        }

        public interface OnOkListener {
            void onOk(View v, String remark);
        }
    }
}
