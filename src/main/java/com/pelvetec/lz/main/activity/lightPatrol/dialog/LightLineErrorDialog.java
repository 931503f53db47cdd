/*
 * Builds a dialog for reporting a streetlight problem on a patrol road line. The user picks one of
 * seven question types, a location, a pile value and an optional remark. Choosing a location
 * computes a pile value from its coordinates against the line's child sections and writes it into
 * the pile field. The left button checks the type, location and pile, then opens a confirmation
 * dialog; only its confirm button sends all values through SetOnclickListener.onErrorSubmit and
 * closes this dialog. Window attributes are applied in show rather than in the constructor, so
 * isOverallSituation and the listener setters act on the dialog before it appears.
 */
package com.pelvetec.lz.main.activity.lightPatrol.dialog;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectLocateView;

/**
 * 类描述：路灯问题弹框
 */

public class LightLineErrorDialog extends Dialog {

    /**
     * Plain constructor using the default dialog theme; the Builder uses the themed constructor
     * below.
     */
    public LightLineErrorDialog(Context context) {
        super(context);
    }

    public LightLineErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The Builder itself handles clicks for both buttons and all seven type views; onClick tells
     * them apart by view id.
     */
    public static class Builder implements View.OnClickListener {

        private Context context;
        private LightLineErrorDialog dialog;
        private View layout;
        private TextView btnLeft, btnRight, tv_one, tv_three, tv_two, tv_four,
                tv_five, tv_six, tv_seven;
        private EditText etRemark;
        private SetOnclickListener setOnclickListener;
        /**
         * One flag per type view. The onClick handlers keep at most one of them true, matching the
         * view that is highlighted.
         */
        private boolean one, two, three, four, five, six, seven;

        /**
         * Stays null until a type view is tapped; submitting is refused with an error toast while
         * it is null.
         */
        private Integer type = null;

        private PatrolRoadLine patrolRoadLine;

        private FormSelectLocateView fslvLocate;
        private FormPileView fpvPile;

        /**
         * The content is added here at 90% of the screen width, but the window itself is set to
         * 80% of the display width later, in create.
         */
        public Builder(Context context, PatrolRoadLine patrolRoadLine) {
            this.context = context;
            this.patrolRoadLine = patrolRoadLine;

            dialog = new LightLineErrorDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.road_dialog_light_line_error, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            init();
        }

        private void init() {
            btnLeft = (TextView) layout.findViewById(R.id.btn_left);
            btnRight = (TextView) layout.findViewById(R.id.btn_right);
            tv_one = (TextView) layout.findViewById(R.id.tv_one);
            tv_three = (TextView) layout.findViewById(R.id.tv_three);
            tv_two = (TextView) layout.findViewById(R.id.tv_two);
            tv_four = (TextView) layout.findViewById(R.id.tv_four);
            tv_five = (TextView) layout.findViewById(R.id.tv_five);
            tv_six = (TextView) layout.findViewById(R.id.tv_six);
            tv_seven = (TextView) layout.findViewById(R.id.tv_seven);
            etRemark = layout.findViewById(R.id.et_remark);
            fslvLocate = layout.findViewById(R.id.fslv_locate);
            fpvPile = layout.findViewById(R.id.fpv_pile);

            // When a location is chosen, the latlng string is parsed into points, and the pile
            // value is computed along the line's child sections and written into the pile field.
            fslvLocate.setOnSelectListener(new FormSelectLocateView.OnSelectListener() {
                @Override
                public void onSelect(View v, String latlng, String address) {
                    fpvPile.setPile(
                            MapUtils.calculateStationNumberToMultiterm(
                                    MapStringUtil.getLatLngs(latlng),
                                    patrolRoadLine.getChildSection(), null)
                            , true);
                }
            });

            // The select listener is attached before this call, so any location selected from here
            // on reaches the pile field.
            fslvLocate.initNowLocate();

            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            tv_one.setOnClickListener(this);
            tv_three.setOnClickListener(this);
            tv_two.setOnClickListener(this);
            tv_four.setOnClickListener(this);
            tv_five.setOnClickListener(this);
            tv_six.setOnClickListener(this);
            tv_seven.setOnClickListener(this);
        }

        public Builder setOnClickLestener(SetOnclickListener listener) {
            this.setOnclickListener = listener;
            return this;
        }

        /**
         * When true, the dialog window is turned into an overlay window. API 26 and above require
         * TYPE_APPLICATION_OVERLAY for app overlays, so the older TYPE_SYSTEM_ALERT is used only
         * below that. This must be called before show.
         */
        public Builder isOverallSituation(boolean aBoolean) {
            if (aBoolean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }

        //调用show()时系统会调用onCreate()
        public LightLineErrorDialog show() {
            // The window attributes and content view are applied on every show call, just before
            // the dialog is displayed.
            create();
            // The context must be an AppCompatActivity, or the cast throws. The dialog is returned
            // even when it is not shown.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        private void create() {
            // The window is 80% of the display width, for example 864 px on a display 1080 px
            // wide. The height wraps its content, and tapping outside cancels the dialog.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            lp.width = (int) (outMetrics.widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_left:
                    // The checks run in a fixed order: type first, then location, then pile.
                    // Because && short-circuits, the pile field is checked only once a location is
                    // filled in.
                    if (this.type == null) {
                        ToastUtil.showError(this.context, CommonUtils.getResString(R.string.please_select_question_type));
                        return;
                    }

                    if (fslvLocate.isFillIn("请选择位置") && fpvPile.isFillIn("请输入桩号")) {
                        result();
                    }
                    break;
                case R.id.btn_right:
                    dialog.dismiss();
                    break;
                // Each type case follows one pattern: clear all seven flags, set its own flag,
                // store its number in type, then repaint all seven views. For example, tapping
                // tv_three sets type to 3, highlights tv_three and resets any view that was
                // selected before.
                case R.id.tv_five:
                    one = false;
                    three = false;
                    two = false;
                    four = false;
                    five = true;
                    six = false;
                    seven = false;
                    type = 5;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
                case R.id.tv_four:
                    one = false;
                    three = false;
                    two = false;
                    four = true;
                    five = false;
                    six = false;
                    seven = false;
                    type = 4;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
                case R.id.tv_one:
                    one = true;
                    three = false;
                    two = false;
                    four = false;
                    five = false;
                    six = false;
                    seven = false;
                    type = 1;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
                case R.id.tv_seven:
                    one = false;
                    three = false;
                    two = false;
                    four = false;
                    five = false;
                    six = false;
                    seven = true;
                    type = 7;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
                case R.id.tv_six:
                    one = false;
                    three = false;
                    two = false;
                    four = false;
                    five = false;
                    six = true;
                    seven = false;
                    type = 6;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
                case R.id.tv_three:
                    one = false;
                    three = true;
                    two = false;
                    four = false;
                    five = false;
                    six = false;
                    seven = false;
                    type = 3;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
                case R.id.tv_two:
                    one = false;
                    three = false;
                    two = true;
                    four = false;
                    five = false;
                    six = false;
                    seven = false;
                    type = 2;
                    updateQustionUI(one, tv_one);
                    updateQustionUI(three, tv_three);
                    updateQustionUI(two, tv_two);
                    updateQustionUI(four, tv_four);
                    updateQustionUI(five, tv_five);
                    updateQustionUI(six, tv_six);
                    updateQustionUI(seven, tv_seven);
                    break;
            }
        }

        /**
         * Opens a two-button confirmation dialog. Its return button does nothing, so the form
         * stays open with its values.
         */
        private void result() {
            new PatrolDialog.Builder(context)
                    .setImageView(null)
                    .setMessage("是否上报？")
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName("上报", "返回")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            // Values are read when OK is pressed, not when the form was checked,
                            // so the latest edits are what gets sent. The dialog is dismissed even
                            // if no listener was set.
                            if (setOnclickListener != null) {
                                setOnclickListener.onErrorSubmit(type, fslvLocate.getMapAxis(), fslvLocate.getValue(), fpvPile.getPileM(), etRemark.getText().toString());
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancleClick(View v) {
                        }
                    })
                    .show();
        }

        /**
         * Switches a type view between the selected look and the unselected look. Background and
         * text colour always change together.
         */
        private void updateQustionUI(boolean select, TextView tv) {
            if (select) {
                tv.setBackgroundResource(R.drawable.question_text_bg_select_y);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_00B4FF));
            } else {
                tv.setBackgroundResource(R.drawable.question_text_bg_select_n);
                tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor_404040));
            }
        }

        /**
         * type holds the number from 1 to 7 set by the tapped type view. It cannot be null here
         * because the submit path checks it first.
         */
        public interface SetOnclickListener {
            void onErrorSubmit(Integer type, String latlng, String address, int pile, String remark);
        }
    }
}
