/*
 * A form row view that inflates a layout with a title, a year text view and two text inputs,
 * configures them from XML attributes, and exposes their contents individually or as one
 * semicolon-joined string. Construction runs init, which inflates the layout, looks up the child
 * views, reads the styled attributes and then applies them in initView. Focus and text events from
 * the third input are forwarded to optional listeners set by callers. Tapping the year text view
 * builds a year-only picker whose chosen date is written back as a year string.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

/**
 * Implements OnNoDoubleClickLisetener so onClick receives taps from tv1 through a
 * NoDoubleClickLisetener wrapper.
 */
public class FormEditext3View extends ConstraintLayout implements OnNoDoubleClickLisetener {
    /**
     * Reassigned with a new builder on each tap of tv1.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;
    private View view;
    private String title, hint, endStr;
    private Integer inputType;
    private boolean isRequired;
    /**
     * Both listeners may stay null; every call site checks for null before forwarding.
     */
    private OnFocusChangeLintener onFocusChangeLintener;
    private OnTextChangeLintener onTextChangeLintener;
    private CustomEditext et2, et3;
    private TextView tvTitle, tvUnit3, tv1, tvUnit2, tvUnit1;
    /*下划线是否显示*/
    private boolean isShowUnderscore;

    public FormEditext3View(Context context) {
        this(context, null);
    }

    public FormEditext3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormEditext3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The order matters: the layout must be inflated and the children found before setEnter and
     * initView run, because both dereference et3 and ivLine.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_editext3_view, this);
        inifindView();
        // Attributes are read by numeric index from the FormEditextView styleable, so these
        // indices must match that styleable's declaration order.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormEditextView, defStyleAttr,
                0);
        title = typedArray.getString(18);
        hint = typedArray.getString(8);
        endStr = typedArray.getString(5);
        isRequired = typedArray.getBoolean(10, false);
        // getInteger returns a primitive that is boxed here, so after init inputType is never
        // null; 0 means keep the layout's own input type.
        inputType = typedArray.getInteger(9, 0);
        setBackgroundResource(typedArray.getResourceId(2, R.color.white));
        isShowUnderscore = typedArray.getBoolean(11, true);
        // Left and right padding default to the qb_px_16 dimension, and vertical padding is forced
        // to 0.
        setPadding(typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0);
        setEnter(typedArray.getBoolean(4, true));
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvUnit3 = view.findViewById(R.id.tv_unit3);
        tvUnit2 = view.findViewById(R.id.tv_unit2);
        tvUnit1 = view.findViewById(R.id.tv_unit1);
        et3 = view.findViewById(R.id.et_3);
        et2 = view.findViewById(R.id.et_2);
        tv1 = view.findViewById(R.id.tv1);
        ivLine = view.findViewById(R.id.line);
    }

    /**
     * Applies the values read in init; an empty title or hint leaves the layout's text in place,
     * while an empty endStr hides the unit label.
     */
    private void initView() {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!TextUtils.isEmpty(hint))
            et3.setHint(hint);
        if (!TextUtils.isEmpty(endStr)) {
            tvUnit3.setText(endStr);
            tvUnit3.setVisibility(VISIBLE);
        } else {
            tvUnit3.setVisibility(GONE);
        }
        if (isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        // 1 selects decimal numbers and 2 selects whole numbers; any other value leaves et3
        // unchanged.
        if (inputType != null && inputType != 0) {
            if (inputType == 1) {
                et3.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) {
                et3.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        et3.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    // Only for the decimal input type, and only on focus loss, leading or trailing
                    // dots are removed after a toast; for example "..12.5." becomes "12.5", while
                    // inner dots are kept.
                    if (inputType != null && inputType == 1 && (et3.getText().toString().startsWith(".") || et3.getText().toString().endsWith("."))) {
                        ToastUtil.showError(getContext(), "开头和结尾不能为“.”,已自动清除");
                        et3.setText(et3.getText().toString().replaceAll("^\\.+|\\.+$", ""));
                    }
                }
                // The external listener is notified on both focus gain and loss, after any dot
                // cleanup.
                if (onFocusChangeLintener != null) {
                    onFocusChangeLintener.onFocusChange(v, hasFocus);
                }
            }
        });
        et3.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String text) {
                if (onTextChangeLintener != null) {
                    // Passes et3 as the view, not the v argument received from CustomEditext.
                    onTextChangeLintener.onTextChange(FormEditext3View.this.et3, text);
                }
            }
        });
        // The no-double-click wrapper routes taps to this view's onClick.
        tv1.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    public void setOnFocusLintener(OnFocusChangeLintener onFocusChangeLintener) {
        this.onFocusChangeLintener = onFocusChangeLintener;
    }


    /**
     * Returns this so the call can be chained.
     */
    public FormEditext3View setOnTextChangeLintener(OnTextChangeLintener onTextChangeLintener) {
        this.onTextChangeLintener = onTextChangeLintener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Builds a picker with day, month and time hidden; onDateSet formats the chosen
        // millisecond time with DF_YYYY into tv1.
        if (v.getId() == R.id.tv1) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(getContext()).init()
                    .isHideDay(true).isHideMonth(true)
                    .isShowTime(false)
                    .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onDateSet(long time) {
                            tv1.setText(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYY));
                        }
                    });
        }
    }

    public CustomEditext getEtValue() {
        return et3;
    }

    public void setBg(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * 判断数据是否填写
     */
    public boolean isFillIn(String tips) {
        // Checks only et3, and removes only plain spaces, so "  " counts as empty and shows tips,
        // but a tab or newline does not.
        if (et3.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), tips);
            return false;
        }
        return true;
    }

    public String getValue3() {
        return et3.getText().toString();
    }

    public String getValue1() {
        return tv1.getText().toString();
    }

    public String getValue2() {
        return et2.getText().toString();
    }

    /**
     * Joins the three fields with ";" in the order tv1, et2, et3, the same order setValue(String)
     * splits them back; a ";" inside a field would shift the later parts on read-back.
     */
    public String getValue() {
        return tv1.getText().toString() + ";" + et2.getText().toString() + ";" + et3.getText().toString();
    }


    /**
     * Hides or shows et3 together with its unit label, so the label never outlives its input.
     */
    public void setShowValue3(boolean isShow) {
        et3.setVisibility(isShow ? VISIBLE : GONE);
        tvUnit3.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setValue3(String vlaue) {
        et3.setText(vlaue);
    }

    public void setValue(String vlaue, String vlaue2, String vlaue3) {
        tv1.setText(vlaue);
        et2.setText(vlaue2);
        et3.setText(vlaue3);
    }

    public void setValue(String value) {
        // String.split drops trailing empty parts, so "2020;;" yields one element and leaves et2
        // and et3 untouched, while "" yields one empty element that clears tv1; a null value
        // throws.
        String[] strs = value.split(";");
        if (strs.length >= 1) {
            tv1.setText(strs[0]);
        }
        if (strs.length >= 2) {
            et2.setText(strs[1]);
        }
        if (strs.length >= 3) {
            et3.setText(strs[2]);
        }
    }


    public void setHint(String hint) {
        et3.setHint(hint);
    }

    public void setInputType(int type) {
        et3.setInputType(type);
    }

    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Only changes the text; unlike initView it does not make a hidden unit label visible.
     */
    public void setEndStr(String endStr) {
        if (endStr != null) {
            tvUnit3.setText(endStr);
        }
    }

    private ImageView ivLine;

    /**
     * Enabled state and single-line mode always change together, so a disabled field may wrap
     * across lines.
     */
    public void setEnter(boolean isEnter) {
        et3.setEnabled(isEnter);
        et3.setSingleLine(isEnter);
    }

    /**
     * Also stores the underscore flag so the field matches the current line visibility.
     */
    public void setEnter(boolean isEnter, boolean isShowUnderscore) {
        setEnter(isEnter);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }


    /**
     * Fired from et3's focus listener with the focused view and its new focus state.
     */
    public interface OnFocusChangeLintener {
        public void onFocusChange(View view, boolean isFoucs);
    }

    public interface OnTextChangeLintener {
        public void onTextChange(View view, String text);
    }
}
