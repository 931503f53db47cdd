/*
 * Shows a dialog of four toggleable text options, an extra checkbox, a remark field and left and
 * right buttons. The Builder keeps each option's selection in a boolean field and mirrors it into
 * that view's background and text colour. The maintError and otherZGY options exclude each other:
 * selecting one disables the other's view. Every option toggle or checkbox change reports the
 * whole state, including the current remark text, through onCheckChange. The left button closes
 * the dialog only when at least one of the four options is selected, while the right button always
 * closes it.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

public class RoadErrorDialog extends Dialog {
    public RoadErrorDialog(@NonNull Context context) {
        super(context);
    }

    public RoadErrorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    public static class Builder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * 0.30f of display height; on a 2000 px display this is 600 px.
         */
        private float heightScale = 0.30f;
        private Context context;
        private SetOnclickListener setOnclickListener;
        private RoadErrorDialog dialog;

        //View
        private View layout;
        private TextView btnLeft;
        private TextView btnRight;
        private TextView isMaintError;    //养护错误
        private TextView isRoadErrror;        //公路错误
        private TextView isAreaError;            //区域错误
        private TextView isOtherZGY;   //其他责任单位
        private CheckBox checkOtherErr;//之外的其他错误
        private EditText etRemark; //备注

        //boolean
        private boolean maintError;    //养护错误
        private boolean roadErrror;        //公路错误
        private boolean areaError;            //区域错误
        private boolean otherZGY;   //其他责任单位

        /**
         * init() runs last so that setCheck, onClick and the listeners can rely on every view
         * field being set.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new RoadErrorDialog(context, R.style.defaultDialog);
            layout = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.road_dialog_road_error, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }

        /**
         * Same as the default constructor, except heightScale is stored before the layout is
         * attached so the attached height uses it.
         */
        public Builder(Context context, float heightScale) {
            this.context = context;
            this.heightScale = heightScale;
            dialog = new RoadErrorDialog(context, R.style.defaultDialog);
            layout = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.road_dialog_road_error, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 90 / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }

        /**
         * No selection styling is applied here; views keep their layout look until setCheck or a
         * click restyles them. The hint and the otherZGY label are built from Constant.getZGYStr()
         * and string resources at this point.
         */
        private void init() {
            btnLeft = layout.findViewById(R.id.btn_left);
            btnRight = layout.findViewById(R.id.btn_right);
            isMaintError = layout.findViewById(R.id.is_maint_error);
            isRoadErrror = layout.findViewById(R.id.is_road_error);
            isAreaError = layout.findViewById(R.id.is_area_error);
            isOtherZGY = layout.findViewById(R.id.is_other_zgy);
            etRemark = layout.findViewById(R.id.et_remark);
            checkOtherErr = layout.findViewById(R.id.check_other_err);
            etRemark.setHint("填写正确的" + Constant.getZGYStr() + "名称及路线名称");
            isOtherZGY.setText(CommonUtils.getResString(R.string.other) + Constant.getZGYStr() + CommonUtils.getResString(R.string.responsible_for));
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            isOtherZGY.setOnClickListener(this);
            isMaintError.setOnClickListener(this);
            isRoadErrror.setOnClickListener(this);
            isAreaError.setOnClickListener(this);
            checkOtherErr.setOnCheckedChangeListener(this);
        }


        /**
         * Applies an initial state without calling onCheckChange directly. The parameter order
         * matches onCheckChange: otherZGY comes before areaError. otherErr is not stored and only
         * sets the checkbox. If both maintError and otherZGY are true, each branch disables the
         * other's view, so both end up disabled and neither can be clicked afterwards.
         */
        public Builder setCheck(boolean maintError, boolean roadErrror, boolean otherZGY, boolean areaError, boolean otherErr) {
            this.maintError = maintError;
            this.roadErrror = roadErrror;
            this.otherZGY = otherZGY;
            this.areaError = areaError;

            if (maintError) {
                checkUIClickEnable(isOtherZGY, false);
                isMaintError.setBackgroundResource(R.drawable.question_text_bg_select_y);
                isMaintError.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
            } else {
                checkUIClickEnable(isOtherZGY, true);
                isMaintError.setBackgroundResource(R.drawable.question_text_bg_select_n);
                isMaintError.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
            }

            if (roadErrror) {
                isRoadErrror.setBackgroundResource(R.drawable.question_text_bg_select_y);
                isRoadErrror.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
            } else {
                isRoadErrror.setBackgroundResource(R.drawable.question_text_bg_select_n);
                isRoadErrror.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
            }

            if (otherZGY) {
                checkUIClickEnable(isMaintError, false);
                isOtherZGY.setBackgroundResource(R.drawable.question_text_bg_select_y);
                isOtherZGY.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
            } else {
                checkUIClickEnable(isMaintError, true);
                // checkUIClickEnable(…, true) has just reset isMaintError to the unselected style,
                // so a selected maintError needs its selected style applied again.
                if (maintError) {
                    isMaintError.setBackgroundResource(R.drawable.question_text_bg_select_y);
                    isMaintError.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
                }
                isOtherZGY.setBackgroundResource(R.drawable.question_text_bg_select_n);
                isOtherZGY.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
            }

            if (areaError) {
                isAreaError.setBackgroundResource(R.drawable.question_text_bg_select_y);
                isAreaError.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
            } else {
                isAreaError.setBackgroundResource(R.drawable.question_text_bg_select_n);
                isAreaError.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
            }
            // setChecked notifies onCheckedChanged only when the state actually changes, and that
            // reaches the caller only if setOnClickLestener was called earlier.
            checkOtherErr.setChecked(otherErr);
            return this;
        }

        /**
         * Only create() reads this later, so it affects the window height at show() but not the
         * height used when the constructor attached the layout.
         */
        public Builder setHeightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        public Builder setOnClickLestener(SetOnclickListener setOnclickListener) {
            this.setOnclickListener = setOnclickListener;
            return this;
        }

        /**
         * Acts only when passed true and before show(). TYPE_APPLICATION_OVERLAY is used from API
         * 26 because apps may no longer use TYPE_SYSTEM_ALERT there. Either type needs the overlay
         * permission.
         */
        public Builder isOverallSituation(boolean isOverallSituation) {
            if (!isOverallSituation) return this;
            //不同版本的Dialog的window类型设置，以实现全局性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * create() must run before show(); the dialog is returned even when the finishing activity
         * causes showing to be skipped.
         */
        public RoadErrorDialog show() {
            create();
            if (!((AppCompatActivity) context).isFinishing()) dialog.show();
            return dialog;
        }

        /**
         * For example, 1080 × 2000 px gives a window of 864 × 600 px with the default scale. Back
         * and outside taps cancel.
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
                case R.id.btn_left:

                    //是否选择了任意checkbox
                    if (maintError || roadErrror || otherZGY || areaError) {
                        if (null != setOnclickListener) setOnclickListener.onLeftClick(v);
                        dialog.dismiss();
                    } else {
                        ToastUtil.showError(context, CommonUtils.getResString(R.string.please_select_question_type));
                    }
                    break;
                case R.id.is_maint_error:
                    // The assignment flips the flag before updateQustionUI runs, so both the new
                    // style and the state sent to onCheckChange reflect the new value.
                    updateQustionUI(maintError = !maintError, isMaintError);
                    if (maintError) {
                        // Disabling isOtherZGY blocks clicks on it but leaves otherZGY unchanged.
                        // Re-enabling shows it unselected whatever otherZGY holds.
                        checkUIClickEnable(isOtherZGY, false);
                    } else {
                        checkUIClickEnable(isOtherZGY, true);
                    }
                    break;
                case R.id.is_road_error:
                    updateQustionUI(roadErrror = !roadErrror, isRoadErrror);
                    break;
                case R.id.is_area_error:
                    updateQustionUI(areaError = !areaError, isAreaError);
                    break;
                case R.id.is_other_zgy:
                    updateQustionUI(otherZGY = !otherZGY, isOtherZGY);
                    if (otherZGY) {
                        checkUIClickEnable(isMaintError, false);
                    } else {
                        checkUIClickEnable(isMaintError, true);
                    }
                    break;
                // No selection is required. The listener, if set, runs before dismiss().
                case R.id.btn_right:
                    if (null != setOnclickListener)
                        setOnclickListener.onRighgtClick(v);
                    dialog.dismiss();
                    break;
            }
        }

        /**
         * A disabled view receives no clicks, so its flag cannot be toggled. Enabling always
         * restores the unselected look, so callers that keep a selected view must restyle it
         * afterwards, as setCheck does.
         */
        private void checkUIClickEnable(TextView text, boolean isEnable) {
            text.setEnabled(isEnable);
            if (isEnable) {
                text.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
                text.setBackgroundResource(R.drawable.question_text_bg_select_n);
            } else {
                text.setTextColor(ContextCompat.getColor(context, R.color.bg_eeeee));
                text.setBackgroundResource(R.drawable.bg_rect_border_hui);
            }
        }

        /**
         * After restyling, reports all four flags, the checkbox state and the remark text as it is
         * now. Text typed into the remark alone is not reported until the next toggle or checkbox
         * change.
         */
        private void updateQustionUI(boolean isSeleted, TextView view) {
            if (isSeleted) {
                view.setBackgroundResource(R.drawable.question_text_bg_select_y);
                view.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
            } else {
                view.setBackgroundResource(R.drawable.question_text_bg_select_n);
                view.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
            }
            if (null != setOnclickListener)
                setOnclickListener.onCheckChange(maintError, roadErrror, otherZGY, areaError, checkOtherErr.isChecked(), etRemark.getText().toString());
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (null != setOnclickListener)
                setOnclickListener.onCheckChange(maintError, roadErrror, otherZGY, areaError, isChecked, etRemark.getText().toString());

        }

        /**
         * onLeftClick fires only when at least one of the four options is selected, and
         * onRighgtClick fires on every right click. onCheckChange receives the complete current
         * state in setCheck's parameter order.
         */
        public interface SetOnclickListener {
            void onLeftClick(View view);

            void onRighgtClick(View view);

            void onCheckChange(boolean maintError, boolean roadErrror, boolean otherZGY, boolean areaError, boolean otherErr, String remark);
        }
    }

}
