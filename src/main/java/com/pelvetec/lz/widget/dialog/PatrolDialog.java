/*
 * Builds and shows a message dialog with an optional title, message and image, and with either one
 * centre button or an ok/cancel pair. The constructors only inflate and attach the layout. Each
 * setter looks up its own view when called, and setType() is what binds the buttons and registers
 * the Builder as their click listener. So setType() must come before setTwoBtnName() or
 * setSingleBtnName(), whose fields are null until then. show() sizes the window, sets the layout
 * as content and shows it unless the activity is finishing. Clicks go to one of two listener
 * interfaces and close the dialog.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;

public class PatrolDialog extends Dialog {
    public PatrolDialog(@NonNull Context context) {
        super(context);
    }

    public PatrolDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The only values setType() acts on; any other value binds no button, so no button gets this
     * Builder as click listener.
     */
    public static int SINGLE = 0;
    public static int DOUBLE = 1;

    public static class Builder implements View.OnClickListener {
        /**
         * Display-height fraction; 0.23f on a 1920 px tall display gives (int) 441.6 = 441 px.
         */
        private float heightScale = 0.23f;
        private Context context;
        private SetOnclickListener setOnclickListener;
        private SetSingleOnclickListener setSingleOnclickListener;
        private PatrolDialog dialog;
        //View

        private View layout;
        private TextView btnCenter;
        private TextView btnCancle;
        private TextView btnOk;
        private EditText tvValue;
        private TextView tvTitle;
        private ImageView ivImage;

        public Builder(Context context) {
            this.context = context;
            dialog = new PatrolDialog(context, R.style.defaultDialog);
            layout = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.road_dialog_patrol, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
        }

        /**
         * heightScale is stored before the layout is attached, so the attached height and create()
         * both use it.
         */
        public Builder(Context context, float heightScale) {
            this.context = context;
            this.heightScale = heightScale;
            dialog = new PatrolDialog(context, R.style.defaultDialog);
            layout = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.road_dialog_patrol, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
        }

        /**
         * Each setter re-finds its view, so these setters need no particular order among
         * themselves or relative to setType().
         */
        public PatrolDialog.Builder setMessage(String value) {
            tvValue = layout.findViewById(R.id.tv_value);
            tvValue.setText(value);
            return this;
        }

        public PatrolDialog.Builder setMessage(SpannableStringBuilder value) {
            tvValue = layout.findViewById(R.id.tv_value);
            tvValue.setText(value);
            return this;
        }

        /**
         * Null or empty hides the title. A non-null empty string is still set as text, while null
         * leaves the layout's text in place.
         */
        public PatrolDialog.Builder setTitle(String title) {
            tvTitle = layout.findViewById(R.id.tv_title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }
            return this;
        }

        public PatrolDialog.Builder setImageView(int resId) {
            ivImage = layout.findViewById(R.id.iv_image);
            ivImage.setImageResource(resId);
            return this;
        }

        /**
         * A null or empty url hides the image. Otherwise the view is made visible and loading is
         * handed to ImageLoader with centre cropping.
         */
        public PatrolDialog.Builder setImageView(String url) {
            ivImage = layout.findViewById(R.id.iv_image);
            if (TextUtils.isEmpty(url)) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.imgLoaderCenterCrop(context, ivImage, url);
            }
            return this;
        }

        /**
         * Only create() reads this afterwards, so it changes the window height at show() but not
         * the height already used when the constructor attached the layout.
         */
        public PatrolDialog.Builder setHeightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        /**
         * SINGLE shows only btn_center. DOUBLE shows btn_ok and btn_cancel and makes btn_center
         * INVISIBLE, so it still takes up its layout space.
         */
        public PatrolDialog.Builder setType(int type) {
            if (type == SINGLE) {
                showSingleButton();
            }
            if (type == DOUBLE) {
                showTwoButton();
            }
            return this;
        }

        public PatrolDialog.Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        public PatrolDialog.Builder setOnSingleClickLestener(SetSingleOnclickListener setOnclickListener) {
            this.setSingleOnclickListener = setOnclickListener;
            return this;
        }

        /**
         * Throws a NullPointerException unless setType() ran first. After SINGLE both fields refer
         * to views that are GONE, so the text never shows.
         */
        public PatrolDialog.Builder setTwoBtnName(String ok, String cancle) {
            btnOk.setText(ok);
            btnCancle.setText(cancle);
            return this;
        }

        /**
         * btnCenter is null until setType() has run.
         */
        public PatrolDialog.Builder setSingleBtnName(String btnName) {
            btnCenter.setText(btnName);
            return this;
        }

        public PatrolDialog.Builder isOverallSituation(boolean isOverallSituation) {
            if (!isOverallSituation) return this;
            //不同版本的Dialog的window类型设置，以实现全局性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            return this;
        }

        public PatrolDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * create() must run before show() so the window size and content are applied before it
         * appears; the dialog is returned whether or not it was shown.
         */
        public PatrolDialog show() {
            create();
            if (!((AppCompatActivity) context).isFinishing()) dialog.show();
            return dialog;
        }

        /**
         * For example, 1080 × 1920 px gives 864 × 441 px with the default scale. Back and outside
         * taps cancel.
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

        private void showTwoButton() {
            btnOk = layout.findViewById(R.id.btn_ok);
            btnCenter = layout.findViewById(R.id.btn_center);
            btnCancle = layout.findViewById(R.id.btn_cancel);
            btnOk.setVisibility(View.VISIBLE);
            btnCenter.setVisibility(View.INVISIBLE);
            btnCancle.setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
            btnCenter.setOnClickListener(this);
        }

        /**
         * Here btnOk holds the btn_cancel view and btnCancle holds the btn_ok view. Both are GONE,
         * and onClick dispatches by view id, so this does not change which callback a click
         * reaches.
         */
        private void showSingleButton() {
            btnOk = layout.findViewById(R.id.btn_cancel);
            btnCenter = layout.findViewById(R.id.btn_center);
            btnCancle = layout.findViewById(R.id.btn_ok);
            btnOk.setVisibility(View.GONE);
            btnCenter.setVisibility(View.VISIBLE);
            btnCancle.setVisibility(View.GONE);
            btnOk.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
            btnCenter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ok and cancel call the two-button listener, then dismiss. Centre dismisses first,
            // then calls the single-button listener. A null listener only skips the callback; the
            // dialog still closes.
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (null != setOnclickListener) setOnclickListener.onCancleClick(v);
                    dialog.dismiss();
                    break;
                case R.id.btn_center:
                    dialog.dismiss();
                    if (null != setSingleOnclickListener) setSingleOnclickListener.onCenterClick(v);
                    break;

                case R.id.btn_ok://确定处理
                    if (null != setOnclickListener) setOnclickListener.onOkClick(v);
                    dialog.dismiss();
                    break;
            }
        }

        /**
         * Set through setOnClickLestener; used only by btn_ok and btn_cancel.
         */
        public interface SetOnclickListener {
            void onOkClick(View view);

            void onCancleClick(View view);
        }

        /**
         * Set through setOnSingleClickLestener; used only by btn_center.
         */
        public interface SetSingleOnclickListener {
            void onCenterClick(View view);
        }
    }

}
