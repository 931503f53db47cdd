/*
 * Extends the AppCompat edit text so that each edit is checked after it happens and undone when it
 * breaks a rule. A text watcher saves the text before every change. After the change it trims text
 * longer than maxNum and refreshes an optional counter view. For the three numeric input-type
 * values it also checks maximum, minimum, leading zeros and a pattern chosen by formatType, and by
 * doubleType when formatType is 3. A rejected edit is undone by setting the saved text back, which
 * runs the watcher again. An input filter drops insertions that match the emoji pattern, and the
 * focus hook strips dots from decimal fields before telling an optional listener.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.utils.PatternUnit;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.regex.Matcher;

//对Edittext进行功能扩展
public class CustomEditext extends AppCompatEditText {

    private Canvas canvas;
    private Context context;
    private TextView showMaxNumView;
    /**
     * Text captured in beforeTextChanged; a rollback sets it back, and its length becomes the
     * cursor position afterwards.
     */
    private CharSequence oldTextview;
    private editChangeListener editChangeListener;
    private OnFocusLintener onFocusChangeLintener;

    /**
     * Character limit enforced by the watcher; 0 turns truncation off, and the counter view shows
     * length/maxNum.
     */
    private int maxNum = 250;
    /**
     * Upper bound for numeric input; 0 means no bound, because the check runs only when maximum is
     * not 0.
     */
    private double maximum = 0;
    /**
     * Lower bound for numeric input; null means no bound.
     */
    private Double minimum = null;
    private boolean isShowMaxNumView = false;
    private boolean isEdit = true;
    /**
     * Input type applied by setEnabled(false); because isEdit is cleared first, setInputType does
     * not record it in inputType.
     */
    private Integer inputTypeDafault = 131073;
    /**
     * Last input type set while editable, put back by setEnabled(true).
     */
    private Integer inputType = null;
    /**
     * Selects the branch of the watcher's format switch; values other than 1 to 4 fall to the
     * 20-character default.
     */
    private Integer formatType = null;
    /**
     * Selects the pattern used by doubleType() when formatType is 3.
     */
    private Integer doubleType = null;

    /**
     * Every constructor stores the context before init, because init reads styled attributes with
     * it and the watcher shows toasts with it.
     */
    public CustomEditext(Context context) {
        super(context);
        this.context = context;
        init(null);

    }

    public CustomEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CustomEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }


    /**
     * Returns this for chaining; the listener runs after every change the watcher does not reject,
     * including the restored text, since a rollback's setText reruns the watcher.
     */
    public CustomEditext setEditChangeListener(editChangeListener editChangeListener) {
        this.editChangeListener = editChangeListener;
        return this;
    }

    /**
     * Called at the end of onFocusChanged for both gaining and losing focus, after the dot
     * cleanup.
     */
    public void setOnFocusChangeLintener(OnFocusLintener onFocusChangeLintener) {
        this.onFocusChangeLintener = onFocusChangeLintener;
    }

    /**
     * 显示edittext的最大字数,默认不显示
     *
     * @param isShowMaxNumView
     */
    public void isShowMaxNumView(boolean isShowMaxNumView) {
        // Sets the flag the watcher checks before updating the counter; showMaxNumView has to be
        // set first through setShowMaxNumView.
        this.isShowMaxNumView = isShowMaxNumView;
        showMaxNumView.setVisibility(isShowMaxNumView ? View.VISIBLE : View.GONE);
    }

    //是否可编辑,默认可编辑
    public void setEdit(boolean edit) {
        // Clearing isEdit turns off truncation and every numeric check in the watcher, and stops
        // setInputType from recording types.
        isEdit = edit;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // isEdit follows enabled, so a disabled field skips the watcher's checks; clearing it
        // before setInputType keeps the default type from overwriting the saved one.
        isEdit = enabled;
        if (enabled) {
            if (inputType != null) {
                setInputType(inputType);
            }
        } else {
            setInputType(inputTypeDafault);
        }
        super.setEnabled(enabled);
    }

    @Override
    public void setInputType(int type) {
        // Only types set while editable are recorded, so the type used while disabled never
        // replaces the one setEnabled(true) restores.
        if (isEdit) {
            inputType = type;
        }
        super.setInputType(type);
    }

    /**
     * Refreshes the counter at once with the current length, e.g. 12 characters and a new limit of
     * 50 show 12/50; text already longer is trimmed only on the next edit.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        if (showMaxNumView != null)
            showMaxNumView.setText(getText().length() + "/" + maxNum);
    }

    /**
     * null removes the lower bound.
     */
    public void setMinNumber(Double number) {
        this.minimum = number;
    }

    public int getMaxNum() {
        return this.maxNum;
    }

    /**
     * Reads the styled attributes by index into maxNum, maximum, formatType, doubleType and the
     * counter flag, then installs the emoji filter and the watcher.
     */
    public void init(AttributeSet attrs) {
        // Saves the type set by the superclass constructor so setEnabled(true) can restore it
        // before any explicit setInputType call.
        inputType = getInputType();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomEditext);
            // maxNum keeps 250 when the attribute is absent; the other attributes default to 0 or
            // false.
            maxNum = array.getInteger(2, maxNum);
            maximum = array.getInteger(3, 0);
            formatType = array.getInteger(1, 0);
            doubleType = array.getInteger(0, 0);
            isShowMaxNumView = array.getBoolean(4, false);
        }

        if (isShowMaxNumView) {
            drawMaxNumView();
            if (showMaxNumView != null) {
                showMaxNumView.setVisibility(VISIBLE);
                showMaxNumView.setText("0/" + maxNum);
            }
        }
        setFilters();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Runs before every change, including the one made by a rollback's own setText, so
                // oldTextview then holds the rejected text.
                oldTextview = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Old length, used as the cursor position after a rollback; e.g. old text "12.5"
                // puts the cursor at 4, the end of the restored text.
                int editStart = oldTextview.length();
                // Checked before everything else; e.g. maxNum 10 and 13 typed characters keep the
                // first 10, and the rerun watcher then refreshes the counter.
                if ((editable.length() > maxNum) && (0 != maxNum) && isEdit) {
                    setText(editable.toString().substring(0, maxNum));
                    ToastUtil.showInfo(context, "不得超过" + maxNum + "个字");
                    if (isFocused())
                        setSelection(editStart);
                    return;
                }
                if (isShowMaxNumView && showMaxNumView != null) {
                    showMaxNumView.setVisibility(View.VISIBLE);
                    showMaxNumView.setText(editable.toString().length() + "/" + maxNum);
                }
                // Only these three input-type values, and only while editable, get the range and
                // format checks.
                if ((getInputType() == 2 || getInputType() == 8192
                        || getInputType() == 8194) && isEdit) {//和数字有关系
                    // An exception in the checks is printed and the edit kept; e.g. clearing the
                    // field with maximum set makes Float.valueOf("") throw, so the empty text
                    // stays and the listener still runs.
                    try {
                        // e.g. maximum 100, old text "15" and typed "150": the toast shows and
                        // "15" comes back with the cursor at 2.
                        if (maximum != 0 && Float.valueOf(editable.toString()) > maximum) {
                            ToastUtil.showInfo(context, "最大限制输入" + maximum);
                            setText(oldTextview.toString());
                            if (isFocused())
                                setSelection(editStart);
                            return;
                        }
                        // Same rollback as the maximum check, for values below minimum.
                        if (minimum != null && Float.valueOf(editable.toString()) < minimum) {
                            ToastUtil.showInfo(context, "最小限制输入" + String.valueOf(minimum));
                            setText(oldTextview.toString());
                            if (isFocused())
                                setSelection(editStart);
                            return;
                        }
                        if (isEdit) {
                            // For 8192 and 8194, a leading 0 must be followed by a dot: "05" is
                            // rolled back, "0.5" passes; a leading dot is rolled back without a
                            // toast.
                            if (getInputType() == 8192 || getInputType() == 8194) {
                                if (editable.toString().length() > 1 && editable.toString().startsWith("0")
                                        && !String.valueOf(editable.toString().charAt(1)).equals(".")) {
                                    setText(oldTextview.toString());
                                    if (isFocused())
                                        setSelection(editStart);
                                    ToastUtil.showInfo(context, "0以后只能输入小数点");
                                    return;
                                }
                                if (editable.toString().startsWith(".")) {
                                    setText(oldTextview.toString());
                                    if (isFocused())
                                        setSelection(editStart);
                                    return;
                                }
                            }
                            Matcher m;
                            switch (formatType) {
                                case 1:
                                    // The edit stays when the text matches the pattern, is empty,
                                    // or equals the old text; otherwise the old text returns with
                                    // an 8-character toast.
                                    m = PatternUnit.charIntLengthOattern.matcher(editable.toString());
                                    if (!m.matches() && !editable.toString().isEmpty() && !oldTextview.equals(editable.toString())) {
                                        setText(oldTextview.toString());
                                        ToastUtil.showInfo(context, "不得超过8个字");
                                        if (isFocused())
                                            setSelection(editStart);
                                        return;
                                    }
                                    break;
                                case 2:
                                    // More than 8 characters is rolled back unless the old text
                                    // equals the typed value as formatted by
                                    // NumberUtil.getStrByNumber.
                                    if (editable.toString().length() > 8 && !oldTextview.equals(NumberUtil.getStrByNumber(Float.valueOf(editable.toString())))) {
                                        setText(oldTextview.toString());
                                        ToastUtil.showInfo(context, "不得超过8个字");
                                        if (isFocused())
                                            setSelection(editStart);
                                        return;
                                    }
                                    Matcher matcher = PatternUnit.charFloatLengthOattern.matcher(editable.toString());
                                    if (!matcher.matches() && !editable.toString().isEmpty() && !oldTextview.equals(NumberUtil.getStrByNumber(Float.valueOf(editable.toString())))) {
                                        setText(oldTextview.toString());
                                        // A lone "." is rolled back without a toast.
                                        if (!editable.toString().equals(".")) {
                                            ToastUtil.showInfo(context, "超出输入限制");
                                        }
                                        if (isFocused())
                                            setSelection(editStart);
                                        return;
                                    }
                                    break;
                                case 3:
                                    // doubleType() does its own rollback and toast, so a false
                                    // result only has to stop the watcher before the listener
                                    // runs.
                                    if (!doubleType(editable, editStart))
                                        return;
                                    break;
                                case 4:
                                    // Same length rule as case 2 with a 16-character limit,
                                    // parsing as Double.
                                    if (editable.toString().length() > 16 && !oldTextview.equals(NumberUtil.getStrByNumber(Double.valueOf(editable.toString())))) {
                                        setText(oldTextview.toString());
                                        ToastUtil.showInfo(context, "不得超过16个字");
                                        if (isFocused())
                                            setSelection(editStart);
                                        return;
                                    }
                                    // The cap is skipped while the text is empty or ends with a
                                    // dot, so "12." can still be typed on the way to "12.5".
                                    if (!editable.toString().isEmpty() && !editable.toString().endsWith(".")) {
                                        if (StringUtil.getDoubleByStr(editable.toString()) > PatternUnit.maxMoney) {
                                            setText(oldTextview.toString());
                                            ToastUtil.showInfo(context, "最大输入值" + PatternUnit.maxMoney.intValue());
                                            if (isFocused())
                                                setSelection(editStart);
                                            return;
                                        }
                                    }

                                    // Same pattern test as case 2, with the money pattern in yuan.
                                    m = PatternUnit.charDoubleMoney_Y_LengthOattern.matcher(editable.toString());
                                    if (!m.matches() && !editable.toString().isEmpty() && !oldTextview.equals(NumberUtil.getStrByNumber(Double.valueOf(editable.toString())))) {
                                        setText(oldTextview.toString());
                                        if (!editable.toString().equals("."))
                                            ToastUtil.showInfo(context, "超出输入限制");
                                        if (isFocused())
                                            setSelection(editStart);
                                        return;
                                    }
                                    break;
                                default:
                                    // Any other formatType only limits numeric text to 20
                                    // characters.
                                    if (editable.toString().length() > 20) {
                                        setText(oldTextview.toString());
                                        ToastUtil.showInfo(context, "不得超过20个字");
                                        if (isFocused())
                                            setSelection(editStart);
                                        return;
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reached by every edit not rejected above, including edits the catch block kept.
                if (editChangeListener != null) {
                    editChangeListener.onEditChange(CustomEditext.this, editable.toString());
                }
            }
        });
    }

    /**
     * Checks the text against the pattern chosen by doubleType and returns false after rolling the
     * edit back, true when it passes. Branches 0, 1 and 5 reject values above their cap with their
     * own toast before the pattern test; the other branches only clear isBoolean, and the shared
     * block at the end does the rollback.
     */
    private boolean doubleType(Editable editable, int editStart) {
        boolean isBoolean = true;
        // Text that is not a number throws here, out of this method into the watcher's catch, so
        // such an edit is kept.
        Double value = Double.valueOf(editable.toString());
        // Each branch lets a non-matching edit through when the old text equals this formatted
        // value.
        String strByNumber = NumberUtil.getStrByNumber(value);
        switch (doubleType) {
            case 4:
                Matcher m2 = PatternUnit.charDouble_D_kg_LengthOattern.matcher(editable.toString());
                if (!m2.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            case 3:
                Matcher m3 = PatternUnit.charDouble_M_PFM_F_LFM_LengthOattern.matcher(editable.toString());
                if (!m3.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            // Values above maxMoney are rolled back before the pattern is tried.
            case 0://单位为万元
                Matcher matcher2 = PatternUnit.charDoubleMoney_WY_LengthOattern.matcher(editable.toString());
                if (value > PatternUnit.maxMoney) {
                    setText(oldTextview.toString());
                    if (isFocused())
                        setSelection(editStart);
                    if (isEdit)
                        ToastUtil.showInfo(context, "输入上限" + PatternUnit.maxMoney);
                    return false;
                }
                if (!matcher2.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            case 1://单位为元
                Matcher matcher = PatternUnit.charDoubleMoney_Y_LengthOattern.matcher(editable.toString());
                if (value > PatternUnit.maxMoney) {
                    setText(oldTextview.toString());
                    if (isFocused())
                        setSelection(editStart);
                    if (isEdit)
                        ToastUtil.showInfo(context, "输入上限" + PatternUnit.maxMoney);
                    return false;
                }
                if (!matcher.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            case 5://百分比
                // The percentage cap is checked before the pattern, as in the money branches.
                if (value > PatternUnit.maxBFB) {
                    setText(oldTextview.toString());
                    if (isFocused())
                        setSelection(editStart);
                    if (isEdit)
                        ToastUtil.showInfo(context, "输入上限" + PatternUnit.maxBFB);
                    return false;
                }
                Matcher matcher3 = PatternUnit.charDouble_BFB_LengthOattern.matcher(editable.toString());
                if (!matcher3.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            case 2:
                Matcher m = PatternUnit.charDouble_KM_LengthOattern.matcher(editable.toString());
                if (!m.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            case 7://天
                Matcher m4 = PatternUnit.charDouble_day_LengthOattern.matcher(editable.toString());
                if (!m4.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            case 6://米/米/米
                Matcher m5 = PatternUnit.charDouble_m_m_m_LengthOattern.matcher(editable.toString());
                if (!m5.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
            default:
                // Unlisted doubleType values get a 16-character limit and then the general decimal
                // pattern.
                if (editable.toString().length() > 16 && !oldTextview.equals(strByNumber)) {
                    setText(oldTextview.toString());
                    if (isEdit)
                        ToastUtil.showInfo(context, "不得超过16个字");
                    if (isFocused())
                        setSelection(editStart);
                    return false;
                }
                Matcher m1 = PatternUnit.charDoubleLengthOattern.matcher(editable.toString());
                if (!m1.matches() && !editable.toString().isEmpty() && !oldTextview.equals(strByNumber))
                    isBoolean = false;
                break;
        }
        // Shared rollback for every branch that only cleared isBoolean; a lone "." is restored
        // silently.
        if (!isBoolean) {
            setText(oldTextview.toString());
            if (!editable.toString().equals("."))
                ToastUtil.showInfo(context, "超出输入限制");
            if (isFocused())
                setSelection(editStart);
            return false;
        }
        return true;

    }

    /**
     * 设置小数的校验格式，formatType为3时生效
     *
     * @param i
     */
    public void setDoubleType(Integer i) {
        this.doubleType = i;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            // On blur, a decimal field loses its leading and trailing dots. For example, "12.5."
            // becomes "12.5" and "3." becomes "3". The setText runs the watcher again.
            if (getInputType() == 8194) {
                if (getText().toString().startsWith(".") || getText().toString().endsWith(".")) {
                    ToastUtil.showError(getContext(), "开头和结尾不能为“.”,已自动清除");
                    setText(getText().toString().replaceAll("^\\.+|\\.+$", ""));
                }
            }

        }
        // Runs after the cleanup, so on blur the listener sees the text with its dots stripped.
        if (onFocusChangeLintener != null) {
            onFocusChangeLintener.onFocusChange(this, focused);
        }
    }

    /**
     * 设置过滤表情
     */
    private void setFilters() {
        // Calls the TextView overload with one element, replacing any filters set earlier, such as
        // a length filter from XML.
        setFilters(new InputFilter[]{inputFilter});
    }

    /*禁止输入表情*/
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            // The pattern is searched over the whole inserted sequence; null keeps it, and the
            // empty string drops all of it, so a paste holding one emoji is dropped entirely.
            Matcher emojiMatcher = PatternUnit.emojiPattern.matcher(charSequence);
            if (!emojiMatcher.find()) {
                return null;
            }
            ToastUtil.showError(context, "禁止输入非法字符！", 0);
            return "";
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * 描绘最大长度提示View
     */
    private void drawMaxNumView() {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the text can scroll vertically, the parent is asked not to intercept the touch, so
        // a scrolling container does not take the drag.
        if (canVerticalScroll()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断EditText是否可垂直滑动
     *
     * @return
     */
    private boolean canVerticalScroll() {
        try {
            int scrollY = getScrollY();
            // scrollRange is the laid-out text height and scrollExtent the visible height inside
            // the compound padding; e.g. 300 px of text in 200 px gives 100, and scrollY 0 returns
            // true because 0 < 99.
            int scrollRange = getLayout().getHeight();
            int scrollExtent = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
            int scrollDifference = scrollRange - scrollExtent;
            // Equal heights leave nothing to scroll; shorter text gives a negative difference,
            // e.g. -50, and scrollY 0 < -51 is false.
            if (scrollDifference == 0) {
                return false;
            }
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        // Only shows the cursor; focus itself is not requested.
        setCursorVisible(true);
    }

    /**
     * 失去焦点
     */
    public void loseFocus() {
        // Hides the keyboard through CommonUtils and the cursor, without clearing focus.
        CommonUtils.hiddenKeyboard(this);
        setCursorVisible(false);
    }

    /**
     * 使用formatType对EidT设置不同输入方法
     *
     * @param formatType
     */
    public void setFormatType(Integer formatType) {
        // Takes effect on the next edit, since the watcher reads formatType every time.
        this.formatType = formatType;
    }

    public void setShowMaxNumView(TextView view) {
        this.showMaxNumView = view;
        // Shows the view with a count of 0 regardless of the current text; isShowMaxNumView must
        // still be true for the watcher to update it.
        showMaxNumView.setVisibility(VISIBLE);
        showMaxNumView.setText("0/" + maxNum);

    }

    public void setMaximum(double maximum) {
        // 0 removes the upper bound.
        this.maximum = maximum;
    }

    public interface editChangeListener {
        /**
         * Receives this view and its text after each change the watcher does not reject.
         */
        void onEditChange(View view, String afterChangeValue);
    }

    public interface OnFocusLintener {
        /**
         * Receives every focus change from onFocusChanged, with true for focus gained.
         */
        void onFocusChange(View view, boolean hasFocus);
    }
}
