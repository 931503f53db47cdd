/*
 * A form row with an optional title, a multi-line CustomEditext sized and styled from attributes,
 * a character counter, and a red outline shown when a required value is missing. The constructors
 * inflate the layout and bind the children, read the attributes into fields and into the field's
 * layout params, then call initView to apply them. initView also installs an edit-change listener
 * that clears the red state, records user edits and forwards the text to onChangeListener. The
 * isFillIn overloads do the validation: they capture the normal hint colour, switch the red state
 * on when the field is empty and scroll an enclosing NestedScrollView to this row.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class FormDepictView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private String title;
    private String hintText;
    private boolean isRequired;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private TextView tvTitle;
    private View view;
    /**
     * Set by user edits and by setValue(text); isModify() does not read it and compares text
     * instead.
     */
    private boolean isModify = false;//是编辑过了
    /**
     * Baseline text for isModify(); only setValue(text, isModify) changes it.
     */
    private String modifyDefaultValue = "";
    /**
     * When false, hintUiByFill does nothing; no method here sets it.
     */
    private boolean isRedHint = true;//是否需要红色提示
    /**
     * Records whether the red state is on, so hintUiByFill switches each way only once.
     */
    private boolean nowRedHint = false;//当前是否红色提示
    /**
     * The normal hint colour, captured by the first isFillIn call. Until then it is null, which
     * keeps hintUiByFill a no-op.
     */
    private Integer hintColor = null;
    private View redlineHint;
    private View vBg;
    /**
     * Set by setValue(text, false) so the next edit change is not counted as a user edit; the
     * listener then resets it.
     */
    private boolean isEditChangeBysetValue = false;
    private ImageView line;
    private int maxNum, valueHight;
    private boolean isShowUnderscore, showTitle;
    /*根据表单中的滑动控件 控制滑动条件*/
    private NestedScrollView scrollView = null;


    public FormDepictView(Context context) {
        this(context, null);
    }

    public FormDepictView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormDepictView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_depict_view, this);
        inifindView();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormDepictView, defStyleAttr, 0);
        title = a.getString(10);
        hintText = a.getString(3);
        isRequired = a.getBoolean(4, false);
        isShowUnderscore = a.getBoolean(5, false);
        vBg.setBackgroundResource(a.getResourceId(19, R.color.transparent));
        etDetail.setBackgroundResource(a.getResourceId(2, R.color.white));

        // The cast needs etDetail to sit directly in a ConstraintLayout. Height defaults to
        // qb_px_133 and each margin to 0 when its attribute is unset.
        LayoutParams lp = (LayoutParams) etDetail.getLayoutParams();
        lp.height = a.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_133));
        lp.setMargins(a.getDimensionPixelOffset(17, 0),
                a.getDimensionPixelOffset(18, 0),
                a.getDimensionPixelOffset(16, 0),
                a.getDimensionPixelOffset(15, 0)
        );
        etDetail.setLayoutParams(lp);
        tvTitle.setPadding(a.getDimensionPixelOffset(13, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), (int) CommonUtils.getResDimen(R.dimen.qb_px_8), a.getDimensionPixelOffset(12, 0), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));//标题内边距
        showTitle = a.getBoolean(9, true);
        valueHight = a.getDimensionPixelOffset(14, (int) CommonUtils.getResDimen(R.dimen.qb_px_100));
        // The limit defaults to 500 characters and is kept so isEdit can restore it after
        // switching to Constant.MAX_NUM.
        maxNum = a.getInt(6, 500);
        setBackgroundResource(a.getResourceId(0, R.color.transparent));

        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvDetailMaxnum = view.findViewById(R.id.tv_detail_maxnum);
        etDetail = view.findViewById(R.id.et_detail);
        vBg = view.findViewById(R.id.v_bg);
        redlineHint = view.findViewById(R.id.redline_hint);
        line = view.findViewById(R.id.line);
    }

    private void initView() {
        etDetail.setMaxNum(maxNum);
        tvTitle.setVisibility(showTitle ? VISIBLE : GONE);
        line.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (TextUtils.isEmpty(hintText))
            hintText = CommonUtils.getResString(R.string.please_choose);

        etDetail.setHint(hintText);

        etDetail.setMovementMethod(new ScrollingMovementMethod());
        //最大长度提示
        etDetail.setShowMaxNumView(tvDetailMaxnum);
        //必填项
        if (isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
        // On each edit change, non-empty text clears the red state, and a change not caused by
        // setValue(text, false) marks isModify. The listener then receives the field's current
        // text, not s.
        etDetail.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                if (!TextUtils.isEmpty(s)) {
                    hintUiByFill(true);
                }
                if (!isEditChangeBysetValue) {
                    isModify = true;
                } else {
                    isEditChangeBysetValue = false;
                }

                if (onChangeListener != null) {
                    onChangeListener.onChangeValue(v, etDetail.getText().toString());
                }
            }
        });
        // The outline drawable is set once here; hintUiByFill only toggles its visibility.
        redlineHint.setBackgroundResource(R.drawable.bg_round4_border_e54857);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        etDetail.setHint(hintText);
    }

    public void setTilte(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * True whenever the text differs from modifyDefaultValue. With the default of "", any
     * non-empty text counts as modified until setValue(text, isModify) sets a baseline. For
     * example, setValue("abc", false) with no typing gives false, and typing "abcd" gives true.
     */
    public boolean isModify() {
        return !modifyDefaultValue.equals(etDetail.getText().toString());
    }

    /**
     * Validates without a toast, because an empty msg is skipped.
     */
    public boolean isFillIn() {
        return isFillIn("");
    }

    /**
     * Only plain spaces are stripped, so "  " fails while a tab passes. On failure it shows the
     * red state and scrolls the nearest NestedScrollView ancestor to this row, if there is one.
     * That ancestor is found through FormUtils and kept once found.
     */
    public boolean isFillIn(String msg) {
        // Captured before any red colour is applied, so it holds the normal hint colour.
        if (hintColor == null) {
            hintColor = etDetail.getCurrentHintTextColor();
        }
        if (etDetail.getText().toString().replace(" ", "").isEmpty()) {
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showInfo(getContext(), msg);
            hintUiByFill(false);
            //查找当前控件的父级 获取滚动
            if (scrollView == null)
                scrollView = FormUtils.getPrantNScrollView(this);
            if (scrollView != null)
                scrollView(scrollView);
            return false;
        }
        return true;
    }

    /**
     * Like isFillIn(msg), but it always shows the toast and scrolls the given view, which must not
     * be null because it is used without a check.
     */
    public boolean isFillIn(NestedScrollView scrollView, String msg) {
        if (hintColor == null) {
            hintColor = etDetail.getCurrentHintTextColor();
        }
        if (etDetail.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), msg);
            hintUiByFill(false);
            scrollView(scrollView);
            return false;
        }
        return true;
    }

    /**
     * Scrolls to getTop(), this row's top within its direct parent. That matches the scroll offset
     * only when the parent is the scroll content.
     */
    private void scrollView(NestedScrollView scrollView) {
        //滚动
        scrollView.smoothScrollTo(0, getTop());
    }

    /**
     * Changes state only on a real switch: isFill turns the red state off and restores hintColor,
     * and !isFill turns it on. Text made only of spaces is cleared, because a hint shows only when
     * the text is empty.
     */
    public void hintUiByFill(boolean isFill) {
        if (!isRedHint || hintColor == null) {
            return;
        }
        if ((isFill && nowRedHint)) {
            nowRedHint = false;
            redlineHint.setVisibility(GONE);
            etDetail.setHintTextColor(hintColor);
        } else if ((!isFill && !nowRedHint)) {
            nowRedHint = true;
            if (etDetail.getText().toString().replace(" ", "").isEmpty()) {
                etDetail.setText("");
            }
            redlineHint.setVisibility(VISIBLE);
            etDetail.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
        }
    }

    /**
     * When read-only, the counter is hidden and the limit rises to Constant.MAX_NUM; when
     * editable, maxNum and the counter return.
     */
    public void isEdit(boolean isEnter) {
        etDetail.setEnabled(isEnter);
        etDetail.setEdit(isEnter);
        etDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
        etDetail.setMaxNum(isEnter ? maxNum : Constant.MAX_NUM);
        tvDetailMaxnum.setVisibility(isEnter ? VISIBLE : GONE);
    }

    public void setEnter(boolean isEnter) {
        etDetail.setEnabled(isEnter);
    }

    /**
     * Takes a height in pixels, truncated to int.
     */
    public void setEditH(float h) {
        LayoutParams lp = (LayoutParams) etDetail.getLayoutParams();
        lp.height = (int) h;
        etDetail.setLayoutParams(lp);
    }

    public void setEditPadding(float left, float top, float right, float bottom) {
        etDetail.setPadding((int) left, (int) top, (int) right, (int) bottom);
    }


    public String getValue() {
        return etDetail.getText().toString();
    }

    /**
     * Marks the field modified but leaves modifyDefaultValue, so isModify() still compares against
     * the old baseline.
     */
    public void setValue(String text) {
        isModify = true;
        etDetail.setText(text);
    }

    /**
     * Records text as the new baseline for isModify(). With isModify false, the edit change that
     * setText causes is not counted as a user edit.
     */
    public void setValue(String text, boolean isModify) {
        isEditChangeBysetValue = !isModify;
        modifyDefaultValue = text;
        etDetail.setText(text);
    }

    /**
     * Adds or removes the required marker in the title's right drawable slot, checking first so
     * repeated calls do nothing. The bounds are set because setCompoundDrawables uses them as
     * given.
     */
    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Uses start and end margins, which follow layout direction, unlike the five-argument
     * overload, which sets left and right.
     */
    public void setEtValueBg(int bg, float marginL, float marginR) {
        etDetail.setBackgroundResource(bg);
        LayoutParams lp = (LayoutParams) etDetail.getLayoutParams();
        lp.setMarginStart((int) marginL);
        lp.setMarginEnd((int) marginR);
        etDetail.setLayoutParams(lp);
    }

    public void setEtValueBg(int bg, float marginL, float marginT, float marginR, float marginB) {
        etDetail.setBackgroundResource(bg);
        LayoutParams lp = (LayoutParams) etDetail.getLayoutParams();
        lp.setMargins((int) marginL, (int) marginT, (int) marginR, (int) marginB);
        etDetail.setLayoutParams(lp);
    }

    public void setEtValueBg(int bg) {
        etDetail.setBackgroundResource(bg);
    }

    /**
     * Shows or hides the counter, passes the choice to the field, and sets the bottom padding to
     * qb_px_25 when shown or qb_px_8 when hidden.
     */
    public void showMaxNumHint(boolean isShow) {
        tvDetailMaxnum.setVisibility(isShow ? VISIBLE : GONE);
        etDetail.isShowMaxNumView(isShow);
        etDetail.setPadding(etDetail.getPaddingLeft(), etDetail.getPaddingTop(), etDetail.getPaddingRight(), (int) CommonUtils.getResDimen(isShow ? R.dimen.qb_px_25 : R.dimen.qb_px_8));
    }

    /**
     * Receives the field's full text after each edit change.
     */
    public interface onChangeListener {
        void onChangeValue(View v, String text);
    }

    private FormDepictView.onChangeListener onChangeListener;

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops notifications.
     */
    public void setOnChangeListener(FormDepictView.onChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }


}
