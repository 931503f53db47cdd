/*
 * Builds a titled form field with two check boxes, left and right, that are kept exclusive and
 * give a three-way choice: left, right or neither. Construction inflates the layout and reads the
 * title, labels, initial checks, required flag and side padding from styled attributes. It then
 * attaches onCheckedChanged to both boxes; that callback clears the red hint, unchecks the other
 * box and notifies SelectListener. getCheck, getCheckInt and getCheckStr report the choice,
 * isFillIn(String) validates it with a toast, red underline and scroll, and isModify compares it
 * with a baseline taken at construction or in setCheck.
 */
package com.pelvetec.lz.widget.form.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 左右展示自定义控件
 */
public class FormCheckboxView extends ConstraintLayout implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {
    private TextView tvTitle;
    private ImageView ivLine;
    private CheckBox checkLeft;
    private CheckBox checkRight;
    private ConstraintLayout contentLayout;
    private TextView tvValue;
    private View view;

    private String title;

    private boolean isRequired;//是否是必填项
    private boolean isShowUnderscore;//是否显示下划线
    private String leftStr, rightStr;
    private boolean leftCheck, rightCheck;


    public FormCheckboxView(Context context) {
        this(context, null, 0);
    }

    public FormCheckboxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);

    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_checkbox_view, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.FormCheckboxView,
                defStyleAttr, 0);

        title = a.getString(8);
        isRequired = a.getBoolean(2, false);
        isShowUnderscore = a.getBoolean(3, true);

        leftStr = a.getString(5);
        rightStr = a.getString(7);

        leftCheck = a.getBoolean(4, false);
        rightCheck = a.getBoolean(6, false);

        // Left padding comes from index 1 and right padding from index 0, each defaulting to
        // qb_px_16; top and bottom padding are zero.
        setPadding(a.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16))
                , 0, a.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)),
                0);


        inifindView();

        initView();
    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivLine = (ImageView) view.findViewById(R.id.line);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        checkLeft = (CheckBox) view.findViewById(R.id.check_left);
        checkRight = (CheckBox) view.findViewById(R.id.check_right);
        contentLayout = (ConstraintLayout) view.findViewById(R.id.content);
        tvRedHint = view.findViewById(R.id.tv_red_hint);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A non-empty label gets two leading spaces, and those spaces also appear in tvValue when
        // isSelect shows the chosen label.
        checkLeft.setText(TextUtils.isEmpty(leftStr) ? "" : "  " + leftStr);
        checkRight.setText(TextUtils.isEmpty(rightStr) ? "" : "  " + rightStr);
        checkLeft.setChecked(leftCheck);
        checkRight.setChecked(rightCheck);
        // Baseline for isModify. It is null right after construction when neither box is checked.
        defaultCheck = getCheck();
        if (isRequired) {
//            必填项
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);

        // The listeners are attached after the initial setChecked calls, so the attribute defaults
        // neither notify SelectListener nor go through the required re-check.
        checkLeft.setOnCheckedChangeListener(this);
        checkRight.setOnCheckedChangeListener(this);
    }

    public interface SelectListener {
        void onSelect(View v, boolean isLeft);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public FormCheckboxView setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * 是否填写
     *
     * @return 填写返回true没有填写返回false
     */
    public boolean isFillIn() {
        // The field counts as filled when either box is checked.
        return checkLeft.isChecked() || checkRight.isChecked();
    }

    private SelectListener selectListener;
    private boolean isRedHint = true;//是否显示一体化红色提示
    private boolean nowRedHint = false;//当前是否显示红色提示
    private Drawable underlineColor = null;//下划线原始颜色

    private NestedScrollView scrollView = null;

    private TextView tvRedHint;

    /**
     * 是否填写 UI提醒
     *
     * @param hintStr 提示语
     * @return 是否填写
     */
    public boolean isFillIn(String hintStr) {
        // Saves the normal underline background before any red hint; hintUiByFill does nothing
        // until this has run.
        if (underlineColor == null) {
            underlineColor = ivLine.getBackground();
        }

        if (!isFillIn()) {
            ToastUtil.showInfo(getContext(), hintStr);
            hintUiByFill(false, hintStr);
            // The parent scroll view is searched for only until one is found and is then reused.
            if (scrollView == null) {
                scrollView = FormUtils.getPrantNScrollView(this);
            }
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        } else {
            return true;
        }
    }

    private void scrollView(NestedScrollView scrollView) {
        scrollView.smoothScrollTo(0, getTop());
    }

    /**
     * 是否填写 UI提醒
     *
     * @param isFillIn 是否填写
     * @param hintStr  提示语
     */
    public void hintUiByFill(boolean isFillIn, String hintStr) {
        // nowRedHint makes the red state switch on and off once each, so repeated calls with the
        // same flag have no effect.
        if (!isRedHint || underlineColor == null) {
            return;
        }
        if (isFillIn && nowRedHint) {
            nowRedHint = false;
            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            tvRedHint.setVisibility(GONE);
        } else if (!isFillIn && !nowRedHint) {
            nowRedHint = true;
            ivLine.setVisibility(VISIBLE);
            tvRedHint.setText(hintStr);
            tvRedHint.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
        }
    }

    public void setTitle(String title) {
        if (title != null)
            tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stores the argument as the isModify baseline, then maps true to left, false to right and
     * null to neither. Each setChecked goes through onCheckedChanged, so SelectListener is
     * notified; on a required field, passing null while a box is checked leaves that box checked,
     * because the callback checks it again.
     */
    public void setCheck(Boolean check) {
        defaultCheck = check;
        if (check == null) {
            checkLeft.setChecked(false);
            checkRight.setChecked(false);
        } else if (check) {
            checkLeft.setChecked(true);
            checkRight.setChecked(false);
        } else {
            checkLeft.setChecked(false);
            checkRight.setChecked(true);
        }
    }

    /**
     * Returns null when neither box is checked; otherwise returns true for left and false for
     * right.
     */
    public Boolean getCheck() {
        if (!checkLeft.isChecked() && !checkRight.isChecked()) {
            return null;
        }
        return checkLeft.isChecked();
    }

    /**
     * Maps the choice to the caller's values: getCheckInt(1, 2) gives 1 for left, 2 for right and
     * null for neither.
     */
    public Integer getCheckInt(int left, int right) {
        if (!checkLeft.isChecked() && !checkRight.isChecked()) {
            return null;
        }
        return checkLeft.isChecked() ? left : right;
    }

    public String getCheckStr(String left, String right) {
        if (!checkLeft.isChecked() && !checkRight.isChecked()) {
            return null;
        }
        return checkLeft.isChecked() ? left : right;
    }

    private Boolean defaultCheck;

    public boolean isModify() {
        // False while the baseline is null; otherwise compares the baseline with the current
        // getCheck result.
        return defaultCheck != null && defaultCheck != getCheck();
    }

    public void setPaddingTopBottom(int paddingTop, int paddingBottom) {
        tvTitle.setPadding(0, paddingTop, 0, paddingBottom);
    }

    public void isSelect(boolean isSelect, boolean isShowUnderscore) {
        // true shows the two boxes; false hides them and shows tvValue with the checked box's
        // label, or "-" when neither box is checked.
        tvValue.setVisibility(isSelect ? GONE : VISIBLE);
        if (getCheck() != null) {
            tvValue.setText((getCheck() ? checkLeft : checkRight).getText().toString());
        } else {
            tvValue.setText("-");
        }
        checkLeft.setVisibility(isSelect ? VISIBLE : GONE);
        checkRight.setVisibility(isSelect ? VISIBLE : GONE);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    public void setValueColor(int color) {
        tvValue.setTextColor(CommonUtils.getResColor(color));
    }

    @Override
    public void setTag(Object tag) {
        // Tags both boxes instead of this view and does not call super.setTag, so the view handed
        // to SelectListener carries the tag.
        checkLeft.setTag(tag);
        checkRight.setTag(tag);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change clears the red hint, including an uncheck.
        hintUiByFill(true, "");

        switch (buttonView.getId()) {
            case R.id.check_left:
                // On a required field, unchecking the only checked box checks it again at once,
                // which runs this method again through the else branch. Otherwise checking left
                // unchecks right; that nested change reports onSelect(checkRight, true) before
                // this call reports onSelect(checkLeft, true).
                if (isRequired && !checkRight.isChecked() && !checkLeft.isChecked()) {
                    checkLeft.setChecked(true);
                } else {
                    if (checkLeft.isChecked()) {
                        checkRight.setChecked(false);
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(checkLeft, checkLeft.isChecked());
                    }
                }
                break;
            case R.id.check_right:
                if (isRequired && !checkRight.isChecked() && !checkLeft.isChecked()) {
                    checkRight.setChecked(true);
                } else {
                    if (checkRight.isChecked()) {
                        checkLeft.setChecked(false);
                    }
                    if (selectListener != null) {
                        // The second argument is the left box's state, so checking right reports
                        // false, and so does unchecking right on a field that is not required.
                        selectListener.onSelect(checkRight, checkLeft.isChecked());
                    }
                }
                break;
        }

    }
}
