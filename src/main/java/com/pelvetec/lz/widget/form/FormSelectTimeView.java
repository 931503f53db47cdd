/*
 * Shows a form row with a title and a tappable date/time value. Tapping the value opens a
 * TimeSelectPopupwindow set up from the XML attributes and the current selection. The picked
 * timestamp is checked against the optional start and end bounds, formatted with format, shown,
 * and passed to the SelectListener. init inflates the layout and reads the attributes before
 * initView wires the listeners. isFillIn marks an empty row red and scrolls to it, and the text
 * watcher restores the normal look once text appears. setTime records the baseline value that
 * isModify compares against.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

public class FormSelectTimeView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private TextView tvTitle;
    private TextView tvValue;
    private ImageView ivArrow, ivLine;
    private View view;
    private String title, format, hintText, minTime, maxTime;
    /**
     * Epoch timestamp of the current value, or null when nothing is set or the value is the "-"
     * placeholder; the picker is opened at this time when it is non-null and non-zero.
     */
    private Long selectTime;
    private boolean isRequired, isShowUnderscore, isShowArrow, isModify = false;
    /**
     * Baseline text set by setTime; isModify reports a change whenever the shown text differs from
     * it, so it starts as "" to match an empty field.
     */
    private String modifyDefaultValue = "";
    /**
     * Created lazily on the first tap and reused afterwards, so its min, max and selected time are
     * set again on every click.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;
    private boolean showMonth, showDay, showTime, showDate;

    public FormSelectTimeView(Context context) {
        this(context, null);
    }

    public FormSelectTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Runs once from the three-argument constructor; the child views must be found before the
     * attributes are applied, because several attributes are written straight onto tvValue and
     * ivArrow.
     */
    private void init(AttributeSet attributeSet, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_time_view, this);
        inifindView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.FormSelectTimeView, defStyleAttr, 0);
        // The integer arguments are indices into the FormSelectTimeView styleable array, so they
        // must follow the order in which its attributes are declared.
        title = typedArray.getString(15);
        String value = typedArray.getString(16);
        if (!TextUtils.isEmpty(value)) tvValue.setText(value);
        hintText = typedArray.getString(5);
        format = typedArray.getString(4);
        minTime = typedArray.getString(10);
        maxTime = typedArray.getString(9);
        // Format used both to show the picked time and to parse minTime, maxTime and setTime
        // strings, so those strings must be written in this same pattern.
        if (TextUtils.isEmpty(format)) format = "yyyy-MM-dd HH:mm";
        showMonth = typedArray.getBoolean(13, true);
        showDay = typedArray.getBoolean(12, true);
        showTime = typedArray.getBoolean(14, true);
        showDate = typedArray.getBoolean(11, true);
        isRequired = typedArray.getBoolean(6, false);
        isShowUnderscore = typedArray.getBoolean(8, true);
        isShowArrow = typedArray.getBoolean(7, true);
        setBackgroundResource(typedArray.getResourceId(3, R.color.white));
        tvValue.setTextColor(CommonUtils.getResColor(typedArray.getResourceId(17, R.color.textcolor_404040)));
        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(typedArray.getResourceId(2, R.color.textcolor_9a9a9a))));
        setPadding(typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0,
                typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0);
        // Applies title, hint, required marker and visibility only after every attribute field has
        // been read above.
        initView();
    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        ivArrow = (ImageView) view.findViewById(R.id.arrow);
        ivLine = (ImageView) view.findViewById(R.id.line);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        // Falls back to the shared "please choose" string when no hint attribute is given; this
        // hint is later captured by isFillIn as the text to restore.
        if (TextUtils.isEmpty(hintText)) hintText = CommonUtils.getResString(R.string.please_choose);
        tvValue.setHint(hintText);
        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);
        // NoDoubleClickLisetener forwards the tap to onClick in this class and filters out rapid
        // repeated taps.
        tvValue.setOnClickListener(new NoDoubleClickLisetener(this));
        tvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any non-empty text clears the red required state, whether it comes from the
                // picker or from setTime.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    hintUiByFill(true, "");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sets the text at once and then, on the next layout pass, aligns it: right-aligned when it
     * fits on one line, left-aligned when it is wider than the field and will wrap.
     */
    public void setValueAndGravityByLine(final String value) {
        if (value == null) {
            return;
        }
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first layout the width is 0, so the listener stays registered and
                // tries again on a later pass.
                if (tvValue.getWidth() == 0) {
                    return;
                }
                Paint paint = new Paint();
                paint.setTextSize(tvValue.getTextSize());
                Rect bounds = new Rect();
                paint.getTextBounds(value, 0, value.length(), bounds);
                // Measures the string with a Paint at the field's text size; for example, a 300px
                // string in a 400px field gets RIGHT|TOP, and a 500px string gets LEFT|TOP.
                if (Math.abs(bounds.right - bounds.left) <= tvValue.getWidth()) {
                    if (tvValue.getGravity() != (Gravity.RIGHT | Gravity.TOP)) {
                        tvValue.setGravity(Gravity.RIGHT | Gravity.TOP);
                    }
                } else {
                    if (tvValue.getGravity() != (Gravity.LEFT | Gravity.TOP)) {
                        tvValue.setGravity(Gravity.LEFT | Gravity.TOP);
                    }
                }
                // Removed after one successful measurement, so later layouts do not change the
                // gravity again.
                FormSelectTimeView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tvValue.setText(value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_value) {
            CommonUtils.hiddenKeyboard(getContext());
            if (timePickerPopupwindow == null)
                timePickerPopupwindow = new TimeSelectPopupwindow.Builder(getContext()).init().setOnClickListener(onTimeSelectListener);
            // A zero timestamp is treated like no selection, so the picker keeps its own default
            // time.
            if (selectTime != null && selectTime != 0L) timePickerPopupwindow.setSelectTime(selectTime);
            // Bounds are parsed on every tap, so changes made to minTime or maxTime take effect
            // the next time the picker opens.
            if (!TextUtils.isEmpty(minTime)) timePickerPopupwindow.setMinDate(DateTimeUtil.stringParserLong(minTime, format));
            if (!TextUtils.isEmpty(maxTime)) timePickerPopupwindow.setMaxDate(DateTimeUtil.stringParserLong(maxTime, format));
            timePickerPopupwindow
                    .isHideDate(showDate)
                    .isHideDay(!showDay)
                    .isHideMonth(!showMonth)
                    .isShowTime(showTime)
                    .show();
        }
    }

    /**
     * Rejects picks that fall outside the bounds set by setStartTimeLong and setEndTimeLong; in
     * that case the value, selectTime and the listener are all left untouched.
     */
    TimeSelectPopupwindow.Builder.OnClickListener onTimeSelectListener = new TimeSelectPopupwindow.Builder.OnClickListener() {
        @Override
        public void onDateSet(long timestamp) {
            // The check is strict: with startTime 1000, a pick of exactly 1000 is rejected along
            // with anything earlier.
            if (startTime != null && startTime >= timestamp) {
                ToastUtil.showInfo(getContext(), startHint);
                return;
            }
            if (endTime != null && endTime <= timestamp) {
                ToastUtil.showInfo(getContext(), endHint);
                return;
            }
            selectTime = timestamp;
            setValueAndGravityByLine(DateTimeUtil.longToString(timestamp, format));
            if (selectListener != null) {
                // The listener gets the text just written by setValueAndGravityByLine, which is
                // the timestamp formatted with format.
                selectListener.onSelect(timestamp, tvValue.getText().toString());
            }
        }
    };

    /**
     * Red-hint state: nowRedHint tracks whether the red look is showing, and the three cached
     * originals below are filled by isFillIn so that hintUiByFill can restore them.
     */
    private boolean isRedHint = true;
    private boolean nowRedHint = false;
    private Integer hintColor = null;
    private String hintVaule = null;
    private Drawable underlineColor = null;
    private NestedScrollView scrollView = null;

    /**
     * Goes through setTime, so selectTime ends up as the formatted string parsed back with format,
     * not the raw timeL.
     */
    public void setTimeL(Long timeL) {
        setTime(DateTimeUtil.longToString(timeL, format));
    }

    public void setTime(String time) {
        // "-" is a display placeholder: it is shown and becomes the baseline, but the selection
        // stays null.
        if ("-".equals(time)) {
            selectTime = null;
            modifyDefaultValue = "-";
            setValueAndGravityByLine("-");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            selectTime = null;
            modifyDefaultValue = "";
        } else {
            selectTime = DateTimeUtil.stringParserLong(time, format);
            modifyDefaultValue = time;
        }
        setValueAndGravityByLine(modifyDefaultValue);
    }

    public boolean isModify() {
        return !modifyDefaultValue.equals(tvValue.getText().toString());
    }

    public boolean isFillIn() {
        return isFillIn("");
    }

    /**
     * Caches the original hint colour, hint text and underline on the first call; until that
     * happens hintUiByFill does nothing, so the text watcher cannot restore anything earlier.
     */
    public boolean isFillIn(String tip) {
        if (hintColor == null) {
            hintColor = tvValue.getCurrentHintTextColor();
        }
        if (hintVaule == null) {
            hintVaule = tvValue.getHint().toString();
        }
        if (underlineColor == null) {
            underlineColor = ivLine.getBackground();
        }
        // Whitespace counts as filled here; only a truly empty value triggers the toast, the red
        // state and the scroll.
        if (tvValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.showInfo(getContext(), tip);
            }
            hintUiByFill(false, tip);
            //滑动到当前
            if (scrollView == null) {
                // The enclosing NestedScrollView is looked up once and cached; without one, the
                // row is marked red but nothing scrolls.
                scrollView = FormUtils.getPrantNScrollView(FormSelectTimeView.this);
            }
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        }
        return true;
    }

    /**
     * Same check as isFillIn(String), but it scrolls the given view instead of searching for a
     * parent, so scrollView must be non-null whenever the field is empty.
     */
    public boolean isFillIn(NestedScrollView scrollView, String tip) {
        if (hintColor == null) {
            hintColor = tvValue.getCurrentHintTextColor();
        }
        if (hintVaule == null) {
            hintVaule = tvValue.getHint().toString();
        }
        if (underlineColor == null) {
            underlineColor = ivLine.getBackground();
        }
        if (tvValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.showInfo(getContext(), tip);
            }
            hintUiByFill(false, tip);
            scrollView(scrollView);

            return false;
        }
        return true;
    }

    private void scrollView(NestedScrollView scrollView) {
        // Uses this row's top inside its parent as the scroll offset.
        scrollView.smoothScrollTo(0, getTop());
    }

    public void hintUiByFill(boolean isFill, String tip) {
        if (!isRedHint || underlineColor == null || hintColor == null || hintVaule == null) {
            return;
        }
        // Each branch runs only on an actual state change, so repeated validation or repeated
        // typing does not reapply the styles.
        if (isFill && nowRedHint) {
            //当前是红色提示状态且需要还原
            nowRedHint = false;
            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            tvValue.setHintTextColor(hintColor);
            tvValue.setHint(hintVaule);
        } else if (!isFill && !nowRedHint) {
            //当前也是是默认状态
            nowRedHint = true;
            // Text made only of spaces is cleared so that the red hint becomes visible.
            if (tvValue.getText().toString().replace(" ", "").isEmpty()) {
                tvValue.setText("");
            }
            // The underline is forced visible in the red state even when the underscore is turned
            // off; restoring goes back to isShowUnderscore.
            ivLine.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            tvValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            tvValue.setHint(TextUtils.isEmpty(tip) ? hintVaule : tip);
        }
    }

    public Long getSelectTime() {
        return selectTime;
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setHint(String hintInfo) {
        tvValue.setHint(hintInfo);
    }

    public void setTitle(String title) {
        if (title != null) tvTitle.setText(title);
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }

    /**
     * Turns off tapping by removing the click listener and hides the arrow to match; passing true
     * puts a fresh listener back.
     */
    public void isSelect(boolean select) {
        tvValue.setOnClickListener(select ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(select);
    }

    public void isSelect(boolean select, boolean showUnderline) {
        isSelect(select);
        isShowUnderscore = showUnderline;
        ivLine.setVisibility(showUnderline ? VISIBLE : GONE);
    }

    public void requiredEdit(boolean required) {
        if (required) {
            // Slot 2 of the compound drawables is the right-hand one; the null check stops the
            // marker from being created again on repeated calls.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // Bounds must be set explicitly because setCompoundDrawables does not size the
                // drawable from its intrinsic dimensions.
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            // Clearing sets all four compound drawables of the title to null, not only the
            // right-hand marker.
            if (tvTitle.getCompoundDrawables()[2] != null)
                tvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setPaddingTopBottom(int top, int bottom) {
        // Horizontal padding of both texts is reset to 0, and only the vertical values are
        // applied.
        tvValue.setPadding(0, top, 0, bottom);
        tvTitle.setPadding(0, top, 0, bottom);
    }

    public void isSingleLine(boolean b) {
        tvValue.setSingleLine(b);
    }

    public void initNowTime() {
        setTimeL(DateTimeUtil.currentDateParserLong());
    }

    private Long startTime = null;
    /**
     * Default toast shown when a pick is at or before startTime; a null or empty hint passed to
     * the setter keeps this message.
     */
    private String startHint = "结束时间不能小于等于开始时间";

    public void setStartTimeLong(Long startTime, String startHint) {
        this.startTime = startTime;
        if (!TextUtils.isEmpty(startHint)) {
            this.startHint = startHint;
        }
    }

    private Long endTime = null;
    /**
     * Default toast shown when a pick is at or after endTime; a null or empty hint passed to the
     * setter keeps this message.
     */
    private String endHint = "开始时间不能大于等于结束时间";

    public void setEndTimeLong(Long endTime, String endHint) {
        // Passing null for endTime removes the upper bound, and setStartTimeLong works the same
        // way for the lower bound.
        this.endTime = endTime;
        if (!TextUtils.isEmpty(endHint)) {
            this.endHint = endHint;
        }
    }

    private SelectListener selectListener;

    public interface SelectListener {
        /**
         * Called only after a pick passes the bound checks, never from setTime or setTimeL.
         */
        void onSelect(Long timestamp, String timeStr);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
