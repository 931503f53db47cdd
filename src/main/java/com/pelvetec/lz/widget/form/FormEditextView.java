/*
 * Presents one labelled form row: an editable value with an optional title, prefix, suffix and
 * underline, configured from styled attributes or setters. init reads the attributes into fields,
 * then initView pushes them into the child views and installs focus and edit listeners. Those
 * listeners trim stray dots on blur for decimal input, track modification, realign the text and
 * forward events to optional callbacks. Text is aligned top-right when it fits on one line and
 * top-left otherwise, judged either by line count or by measuring pixel width after layout.
 * isFillIn checks for non-blank text, snapshots the default hint style, and swaps in a red hint
 * and underline that hintUiByFill later restores; it also scrolls an enclosing NestedScrollView to
 * this row.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class FormEditextView extends ConstraintLayout implements OnNoDoubleClickLisetener {


    /**
     * inflate is given this as the root, so it attaches the layout to this view and returns this
     * view; child lookups go through it.
     */
    private View view;
    private TextView tvTitle;
    private TextView tvEndStr;
    private CustomEditext etValue;
    private ImageView ivLine;

    private String title;
    private String hint;
    private String endStr;
    private String startStr;
    private String requiredHint;
    private boolean isRequired;
    /**
     * Holds one of the TEXT, NUMBER_DECIMAL, NUMBER or PHONE constants; null or 0 means multi-line
     * text.
     */
    private Integer inputType;
    private boolean isShowUnderscore;
    private boolean isModify = false;
    /**
     * Baseline compared by isModify(); it is set only by setValue(value, isModify). Starting empty
     * means any entered text counts as a change.
     */
    private String modifyDefaultValue = "";

    private Integer inputMaxNum;//输入最大数
    private Double inputMinNumber;//小于等于 数字最小
    private Double inputMaxNumber;//大于等于 数字最大
    private TextView tvStartStr;
    private View vEditLine;
    /**
     * One-shot flag set by setValue(value, false). The next edit-change callback clears it instead
     * of marking the field modified.
     */
    private boolean isEditChangeBysetValue = false;

    private boolean isRedHint = true; //红色提示
    private boolean nowRedHint = false;//现在是否是红色提示
    private Integer hintColor = null;//未fill默认的hint颜色
    private String hintText = null; //未fill默认的hint text
    private Drawable underlineColor = null;//未fill时底部line颜色
    //未赋值时通过FormUtils获取父级NestedScrollView
    private NestedScrollView scrollView = null;


    /**
     * Compares current text with the baseline. For example, after setValue("12", false), typing
     * "123" gives true, and deleting back to "12" gives false again.
     */
    public boolean isModify() {
        return !modifyDefaultValue.equals(etValue.getText().toString());
    }

    public FormEditextView(Context context) {
        this(context, null);
    }

    public FormEditextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the one-argument form passes null attrs, so all attribute
     * defaults apply.
     */
    public FormEditextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        // Inflation and view lookup must precede attribute handling, because the setters below
        // write to the child views.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_editext_view, this);
        inifindView();
        // Entries are read by index into the FormEditextView styleable array; each call's second
        // argument is the default used when the attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormEditextView, defStyleAttr, 0);
        title = typedArray.getString(18);
        hint = typedArray.getString(8);
        endStr = typedArray.getString(5);
        startStr = typedArray.getString(17);
        requiredHint = typedArray.getString(15);
        isRequired = typedArray.getBoolean(10, false);
        inputType = typedArray.getInteger(9, 0);
        int formatType = typedArray.getInteger(7, 0);
        etValue.setFormatType(formatType);// 内容自动格式化
        // Defaults to 250 characters. A negative value leaves the field null, so initView skips
        // setMaxNum.
        inputMaxNum = typedArray.getInteger(12, 250);
        if (inputMaxNum < 0) {
            inputMaxNum = null;
        }
        // Both numeric bounds default to -1, and any negative becomes null, so only non-negative
        // limits can be configured.
        inputMinNumber = (double) typedArray.getFloat(14, -1);
        if (inputMinNumber < 0) {
            inputMinNumber = null;
        }
        inputMaxNumber = (double) typedArray.getFloat(13, -1);
        if (inputMaxNumber < 0) {
            inputMaxNumber = null;
        }
        setBackgroundResource((typedArray.getResourceId(2, R.color.white)));

        int endColor = typedArray.getResourceId(6, R.color.textcolor_404040);
        tvEndStr.setTextColor(CommonUtils.getResColor(endColor));
        isShowUnderscore = typedArray.getBoolean(11, true);
        // Only horizontal padding comes from attributes; vertical padding is forced to 0.
        int paddingLeft = typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        int paddingRight = typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        setPadding(paddingLeft, 0, paddingRight, 0);
        // Runs before initView sets the prefix and suffix text, so setEnter's padding branches see
        // only the label text the layout itself supplies.
        boolean isEnter = typedArray.getBoolean(4, true);
        setEnter(isEnter);
        etValue.setTextColor(CommonUtils.getResColor(typedArray.getResourceId(19, R.color.textcolor_404040)));
        etValue.setHintTextColor(CommonUtils.getResColor(typedArray.getResourceId(20, R.color.textcolor_757575)));
        etValue.setDoubleType(typedArray.getInteger(3, -1));
        // Must run last, after every field above has been read.
        initView();
    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvEndStr = (TextView) view.findViewById(R.id.tv_end_str);
        etValue = (CustomEditext) view.findViewById(R.id.et_value);
        ivLine = (ImageView) view.findViewById(R.id.line);
        tvStartStr = view.findViewById(R.id.tv_start_str);
        vEditLine = view.findViewById(R.id.v_edit_line);
    }

    private void initView() {
        // Limits are forwarded only when configured; null means the CustomEditext keeps its own
        // setting.
        if (inputMaxNum != null) {
            etValue.setMaxNum(inputMaxNum);
        }
        if (inputMinNumber != null) {
            etValue.setMinNumber(inputMinNumber);
        }
        if (inputMaxNumber != null) {
            etValue.setMaximum(inputMaxNumber);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            etValue.setHint(hint);
        }
        // initView hides the suffix for null or empty text, whereas setEndStr hides it only for
        // null.
        if (!TextUtils.isEmpty(endStr)) {
            tvEndStr.setText(endStr);
            tvEndStr.setVisibility(VISIBLE);
        } else {
            tvEndStr.setVisibility(GONE);
        }
        setStartStr(startStr);
        requiredEdit(isRequired);
        //判断是否显示下划线
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        setInputType();
        // On blur with decimal input, strips one leading and one trailing dot. ".5" becomes "5",
        // "3." becomes "3", "." becomes "", and "..5" becomes ".5".
        etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (inputType != null && inputType.intValue() == NUMBER_DECIMAL) {
                        String string = etValue.getText().toString();
                        if (string.startsWith(".") || string.endsWith(".")) {
                            if (string.startsWith(".")) {
                                string = string.substring(1, string.length());
                            }
                            if (string.endsWith(".")) {
                                string = string.substring(0, string.length() - 1);
                            }
                            // The layout listener is registered before setText, so the layout
                            // caused by the new text triggers the alignment.
                            setValueAndGravityByLine(string);
                            etValue.setText(string);
                        }
                    }
                }
                // The external callback runs on both focus gain and loss, after any trimming.
                if (onFocusChangeLintener != null) {
                    onFocusChangeLintener.onFocusChange(v, hasFocus);
                }
            }
        });
        etValue.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String str) {
                // Any non-empty text switches a red required-hint back to the default style;
                // hintUiByFill ignores this when no red hint is showing.
                if (!TextUtils.isEmpty(str)) {//第一次输入迎合isFillIn()时改显示默认hint
                    hintUiByFill(true, "");
                }
                // A change caused by setValue(value, false) consumes the flag instead of marking
                // the field modified.
                if (!isEditChangeBysetValue) {
                    isModify = true;
                } else {
                    isEditChangeBysetValue = false;
                }
                // Zero width means the edit is not laid out yet, so line count is meaningless and
                // alignment is deferred.
                if (etValue.getWidth() != 0) {
                    setGravityByLine();
                }
                // The callback receives the inner CustomEditext as its view, not this row.
                if (onTextChangeLintener != null) {
                    onTextChangeLintener.onTextChange(etValue, str);
                }
                // Retries the line-based alignment once, 500 ms later, through an Rx timer
                // composed with TransformUtils.io_main().
                if (etValue.getWidth() == 0) {
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .compose(TransformUtils.io_main())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    setGravityByLine();
                                }
                            });
                }
            }
        });
    }

    /**
     * A non-empty prefix switches the edit width to WRAP_CONTENT so the value sits beside the
     * prefix. Clearing the prefix hides the label but leaves that width unchanged.
     */
    public void setStartStr(String startStr) {
        this.startStr = startStr;
        if (!TextUtils.isEmpty(startStr)) {
            tvStartStr.setText(startStr);
            tvStartStr.setVisibility(VISIBLE);
            LayoutParams layoutParams = (LayoutParams) etValue.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            etValue.setLayoutParams(layoutParams);
        } else {
            tvStartStr.setVisibility(GONE);
        }
    }

    public String getStartStr() {
        // Null becomes "" so getStartAndValueAndEnd never concatenates "null".
        return startStr == null ? "" : startStr;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Registers a fresh alignment pass, then re-sets the same text so a layout follows and the
        // edit-change listener runs again.
        setValueAndGravityByLine(etValue.getText().toString());
        etValue.setText(etValue.getText().toString());

    }

    /**
     * Zero or one line aligns top-right, and more lines align top-left. Gravity is written only
     * when it differs from the target.
     */
    private void setGravityByLine() {
        if (etValue.getLineCount() <= 1) {
            if (etValue.getGravity() != (Gravity.TOP | Gravity.RIGHT)) {
                etValue.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
        } else if (etValue.getLineCount() > 1) {
            if (etValue.getGravity() != (Gravity.TOP | Gravity.LEFT)) {
                etValue.setGravity(Gravity.TOP | Gravity.LEFT);
            }
        }
    }

    /**
     * Adds a one-shot global layout listener that measures value with a Paint at the edit's text
     * size. A null value does nothing.
     */
    public void setValueAndGravityByLine(String value) {
        if (value == null) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the edit has a width, the listener returns and stays registered, so it
                // runs again on the next layout.
                if (etValue.getWidth() == 0) {
                    return;
                }
                Paint paint = new Paint();
                paint.setTextSize(etValue.getTextSize());
                Rect bounds = new Rect();
                paint.getTextBounds(value, 0, value.length(), bounds);

                int width = Math.abs(bounds.right - bounds.left);
                // Compares the measured text width with the edit's full width, padding included.
                // With a width of 300 px, a 120 px text goes top-right and a 420 px text goes
                // top-left.
                if (width <= etValue.getWidth()) {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.RIGHT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.RIGHT);
                    }
                } else {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.LEFT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.LEFT);
                    }
                }
                // Removed only after a measurement has actually run, so each call aligns once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Values accepted by setCustomInputType and by the integer attribute read into inputType.
     */
    public static final int TEXT = 0;
    public static final int NUMBER_DECIMAL = 1;
    public static final int NUMBER = 2;
    public static final int PHONE = 3;

    /**
     * Source-only annotation for lint checks; it does not validate values at runtime.
     */
    @IntDef({TEXT, NUMBER_DECIMAL, NUMBER, PHONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FormEditextInput {
    }

    public void setCustomInputType(Integer inputType) {
        this.inputType = inputType;
        setInputType();
    }

    /**
     * Null, 0 or an unknown value such as 7 all fall back to multi-line text. For example, PHONE
     * (3) maps to TYPE_CLASS_PHONE.
     */
    private void setInputType() {
        if (this.inputType != null && this.inputType != 0) {
            if (this.inputType == NUMBER_DECIMAL) {
                etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (this.inputType == NUMBER) {
                etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (this.inputType == PHONE) {
                etValue.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
        } else {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            // Index 2 of getCompoundDrawables is the right drawable. The marker is sized to a
            // qb_px_5 square and added only if that slot is empty.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                rightDrawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            // Clearing removes all four compound drawables of the title, not just the marker.
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private OnFocusChangeLintener onFocusChangeLintener;

    public void setOnFocusLintener(OnFocusChangeLintener onFocusChangeLintener) {
        this.onFocusChangeLintener = onFocusChangeLintener;
    }

    private OnTextChangeLintener onTextChangeLintener;

    /**
     * Returns this so calls can be chained.
     */
    public FormEditextView setOnTextChangeLintener(OnTextChangeLintener onTextChangeLintener) {
        this.onTextChangeLintener = onTextChangeLintener;
        return this;
    }

    public void showEditLine(boolean isVisible) {
        // vEditLine is a separate view from the underline ivLine that isShowUnderscore controls.
        vEditLine.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    public interface OnFocusChangeLintener {
        void onFocusChange(View view, boolean isFocus);
    }

    public interface OnTextChangeLintener {
        void onTextChange(View view, String str);
    }

    /**
     * Exposes the inner edit directly. Changes made through it bypass this row's stored fields
     * such as hint and inputType.
     */
    public CustomEditext getEtValue() {
        return etValue;
    }

    public void setPaddingTopBottom(int paddingTop, int paddingBottom) {
        // Vertical padding is applied to the edit and the title alike, and horizontal padding is
        // reset to 0 on both.
        etValue.setPadding(0, paddingTop, 0, paddingBottom);
        tvTitle.setPadding(0, paddingTop, 0, paddingBottom);
    }

    public void setBg(int resbg) {
        setBackgroundResource(resbg);
    }


    /**
     * @Description: 是否已经填写
     * @return: boolean 未填写会有错误提示
     */
    public boolean isFillIn() {
        // Falls back to an empty message when no required hint was configured.
        return isFillIn(TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    /**
     * @param requiredHintText isFillIn()自定义的未填写提示
     * @Description: 是否已经填写
     * @return: boolean
     */
    public boolean isFillIn(String requiredHintText) {
        // The first call snapshots the default hint color, hint text and underline drawable.
        // hintUiByFill does nothing until all three exist, so the red style can always be undone.
        if (hintColor == null) {//保存默认的hint颜色
            hintColor = etValue.getCurrentHintTextColor();
        }
        if (hintText == null) {//保存默认的hint text
            hintText = etValue.getHint().toString();
        }
        if (underlineColor == null) {//保存底部line颜色
            underlineColor = ivLine.getBackground();
        }


        // Only space characters are stripped, so "   " counts as unfilled but a tab does not.
        if (etValue.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), requiredHintText);
            hintUiByFill(false, requiredHintText);
            // The enclosing scroll view is looked up once and cached. If none is found, no scroll
            // happens and the next call searches again.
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

    public boolean isFillInNoHint() {
        // Runs the same blank test as isFillIn but shows no toast, changes no style and does no
        // scrolling.
        return !etValue.getText().toString().replace(" ", "").isEmpty();
    }


    /**
     * @param requiredHintText isFillIn()自定义的未填写提示
     * @Description: 是否已经填写
     * @return: boolean
     */
    public boolean isFillIn(NestedScrollView scrollView, String requiredHintText) {
        if (hintColor == null) {//保存默认的hint颜色
            hintColor = etValue.getCurrentHintTextColor();
        }
        if (hintText == null) {//保存默认的hint text
            hintText = etValue.getHint().toString();
        }
        if (underlineColor == null) {//保存底部line颜色
            underlineColor = ivLine.getBackground();
        }

        if (etValue.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), requiredHintText);
            hintUiByFill(false, requiredHintText);
            scrollView(scrollView);
            return false;
        } else {
            return true;
        }
    }

    private void scrollView(NestedScrollView scrollView) {
        // getTop() is this row's offset within its direct parent; the scroll is vertical only and
        // smooth.
        scrollView.smoothScrollTo(0, this.getTop());
    }

    /**
     * @param isfill       true: 显示默认样式  false: 显示未填提示
     * @param requiredHint 未填提示
     * @Description: 根据isFillIn()的状态返回改变状态
     * @return: void
     */
    public void hintUiByFill(boolean isfill, String requiredHint) {
        // Does nothing when red hints are disabled or when isFillIn has not yet taken its
        // snapshot.
        if (!isRedHint || underlineColor == null || hintColor == null || hintText == null) {
            return;
        }
        // nowRedHint keeps the two branches alternating, so repeated calls with the same isfill
        // value change nothing.
        if (isfill && nowRedHint) {//如果为已填写 并且现在是红色填写提示
            nowRedHint = false;
            // On restore, the underline's visibility follows isShowUnderscore again.
            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            etValue.setHintTextColor(hintColor);
            etValue.setHint(hintText);

        } else if (!isfill && !nowRedHint) {//如果为未填写 并且现在是默认样式
            nowRedHint = true;
            // Text made only of spaces is cleared so that the red hint becomes visible.
            if (etValue.getText().toString().replace(" ", "").isEmpty()) {//判空格
                etValue.setText("");
            }
            // The underline is shown in red even when isShowUnderscore is false.
            ivLine.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            etValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            etValue.setHint(requiredHint);
        }
    }

    public String getValue() {
        return etValue.getText().toString();
    }

    /**
     * Returns null for empty or unparseable text. For example, "12.5" gives 12.5, while "abc" or
     * "1,000" gives null after the stack trace is printed.
     */
    @Nullable
    public Double getValueNumber() {
        if (TextUtils.isEmpty(getValue())) {
            return null;
        } else {
            try {
                return Double.valueOf(getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Makes the field editable only while it is empty, and returns that same emptiness.
     */
    public boolean enterByValueEmpty() {
        setEnter(TextUtils.isEmpty(getValue()));
        return TextUtils.isEmpty(getValue());
    }

    public void setValue(String value) {
        // Marks the field modified but leaves modifyDefaultValue untouched.
        isModify = true;
        setValueAndGravityByLine(value);
        etValue.setText(value);
    }

    /**
     * @param value
     * @param isModify 是否啟動setValue之後監聽器的可修改狀態,true 可修改  false 不可修改
     */
    public void setValue(String value, boolean isModify) {
        // Passing false suppresses modification marking for the edit-change callback this setText
        // causes; in both cases value becomes the baseline for isModify().
        this.isEditChangeBysetValue = !isModify;
        this.modifyDefaultValue = value;
        setValueAndGravityByLine(value);
        etValue.setText(value);
    }

    public void setHint(String hint) {
        // Does not update the stored hint, so setEnter(enabled, true, underscore) restores the
        // attribute hint.
        etValue.setHint(hint);
    }

    public void setInputType(int type) {
        // Takes raw Android InputType flags and bypasses the stored inputType, which
        // setEnter(true, underscore) reapplies.
        etValue.setInputType(type);
    }

    public void setTitle(String title) {
        // Null is ignored; an empty string clears the title.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
        // Only null hides the suffix here; an empty string keeps it visible.
        if (endStr != null) {
            tvEndStr.setText(endStr);
            tvEndStr.setVisibility(VISIBLE);
        } else {
            tvEndStr.setVisibility(GONE);
        }
    }

    public String getEndStr() {
        return endStr == null ? "" : endStr;
    }

    public String getStartAndValueAndEnd() {
        // Missing prefix or suffix contributes "". For example, a prefix "$", value "5" and suffix
        // " kg" give "$5 kg".
        return getStartStr() + getValue() + getEndStr();
    }

    /**
     * When enabled, the edit is single-line, and padding before the prefix, the value and the
     * suffix is the qb_px_4 dimension; when disabled it is multi-line with that padding set to 0.
     * The checks read the labels' current text, not the startStr and endStr fields.
     */
    public void setEnter(boolean enabled) {
        etValue.setEnabled(enabled);
        etValue.setSingleLine(enabled);
        etValue.setEdit(enabled);
        if (!TextUtils.isEmpty(tvStartStr.getText().toString())) {
            etValue.setPadding(enabled ? (int) CommonUtils.getResDimen(R.dimen.qb_px_4) : 0, etValue.getPaddingTop(), etValue.getPaddingRight(), etValue.getPaddingBottom());
            LayoutParams layoutParams = (LayoutParams) etValue.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            etValue.setLayoutParams(layoutParams);
            tvStartStr.setPadding(enabled ? (int) CommonUtils.getResDimen(R.dimen.qb_px_4) : 0, etValue.getPaddingTop(), 0, etValue.getPaddingBottom());
        }
        if (!TextUtils.isEmpty(tvEndStr.getText().toString())) {
            tvEndStr.setPadding(enabled ? (int) CommonUtils.getResDimen(R.dimen.qb_px_4) : 0, etValue.getPaddingTop(), 0, etValue.getPaddingBottom());
        }

    }

    /**
     * Enabled restores the stored input type and maximum length; disabled switches to multi-line
     * text and Constant.MAX_NUM.
     */
    public void setEnter(boolean enabled, boolean isShowUnderscore) {
        setEnter(enabled);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        if (enabled) {
            setInputType();
        } else {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        if (enabled) {
            etValue.setMaxNum(inputMaxNum);
        } else {
            etValue.setMaxNum(Constant.MAX_NUM);
        }


    }

    public void setEnter(boolean enabled, boolean hint, boolean isShowUnderscore) {
        setEnter(enabled, isShowUnderscore);
        // true restores the hint read from attributes, and false empties it.
        etValue.setHint(hint ? this.hint : "");
    }

    public void setShowUnderscore(boolean isShowUnderscore) {
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    public void setValueColor(int color) {
        // Takes a color resource id, resolved through CommonUtils.getResColor; setEndStrColor does
        // the same.
        etValue.setTextColor(CommonUtils.getResColor(color));
    }

    public void setEndStrColor(int color) {
        tvEndStr.setTextColor(CommonUtils.getResColor(color));
    }

    public void setEditVWidth(int width) {
        // Width is in pixels or a LayoutParams constant such as WRAP_CONTENT.
        LayoutParams layoutParams = (LayoutParams) etValue.getLayoutParams();
        layoutParams.width = width;
        etValue.setLayoutParams(layoutParams);
    }

    public void setPaddingLR(int left, int right) {
        // Changes horizontal padding and resets vertical padding to 0, as init does.
        setPadding(left, 0, right, 0);
    }


}
