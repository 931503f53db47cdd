/*
 * A form row that shows a chosen patrol line or road section and lets the host read it back or
 * check that it was filled. The value arrives by one of three routes: a pick in one of the
 * selection activities opened by select(), a two-step nearest-section lookup started by
 * getNeadLineByLocate, or direct setData/setValue calls. Every route shows its text through
 * setValueAndGravityByLine and keeps the chosen line and road in fields that are handed to
 * OnSelectListener. isFillIn snapshots the normal hint and underline styling, then switches the
 * row to a red state that hintUiByFill reverses once text appears. Attributes are read in init
 * before initView wires the views, so that order must stay.
 */
package com.pelvetec.lz.widget.form;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPage2Activity;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPage3Activity;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * Implements the no-double-click callback so that one onClick serves the value text, the arrow and
 * the end spacer.
 */
public class FormSelectRoadView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private TextView tvTitle;
    private CustomEditext etValue;
    private TextView tvValue;
    private ImageView ivLine;
    private ImageView ivArrow;
    private View view;
    private View vEndPadding;

    private String title;
    private String hintText;
    private String requiredHint;
    private boolean isRequired;
    private boolean isShowUnderscore;
    private boolean isSelectRoad;
    private boolean isSelectRoadShowLine;
    private boolean isShowLineNameAndCode;
    private boolean isShowArrow;
    private boolean isInput;
    private boolean isModify = false;
    private String modifyDefaultValue = "";

    /**
     * Values 1, 2 and 3 pick the activity that select() opens, and 3 also sends nearest-section
     * lookups to the light patrol service; with any other value select() does nothing.
     */
    private int startSelectActivityType = 0;

    /**
     * Private and assigned nowhere else in this class, so the first check in hintUiByFill never
     * stops it.
     */
    private boolean isRedHint = true;

    /**
     * Tracks whether the red state is on, so hintUiByFill applies and undoes it once per
     * transition instead of on every call.
     */
    private boolean nowRedHint = false;
    /**
     * This and the next two fields stay null until the first isFillIn call records the normal
     * styling; until then hintUiByFill returns early, so typing cannot change the styling.
     */
    @Nullable
    private Integer hintColor = null;
    @Nullable
    private String hintVaule = null;

    @Nullable
    private Drawable underlineColor = null;

    @Nullable
    private NestedScrollView scrollView = null;

    private OnSelectListener onSelectListener;

    /**
     * Last chosen line and road; null until setData, a selection or a successful lookup, so
     * getSelectLine can return null.
     */
    private PatrolRoadLine line;
    private PatrolRoad road;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public FormSelectRoadView(Context context) {
        this(context, null);
    }

    public FormSelectRoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSelectRoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout and returns this view, so the view field
        // is the row itself, and that is what listeners receive.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_line_view, this);
        inifindView();

        // Attributes are read by styleable position, so the indices must match the declaration
        // order of the FormSelectRoadView styleable.
        @SuppressLint("Recycle")
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectRoadView, defStyleAttr, 0);
        title = typedArray.getString(14);

        // The initial value goes into both text views because the input mode decides which one is
        // visible.
        String value = typedArray.getString(15);
        if (!TextUtils.isEmpty(value)) {
            etValue.setText(value);
            tvValue.setText(value);
        }

        hintText = typedArray.getString(4);
        requiredHint = typedArray.getString(12);
        isRequired = typedArray.getBoolean(6, false);

        isInput = typedArray.getBoolean(5, false);
        isShowUnderscore = typedArray.getBoolean(11, true);
        isShowArrow = typedArray.getBoolean(9, true);
        isSelectRoad = typedArray.getBoolean(7, false);
        isSelectRoadShowLine = typedArray.getBoolean(8, true);
        isShowLineNameAndCode = typedArray.getBoolean(10, true);

        startSelectActivityType = typedArray.getInt(13, 0);

        setBackgroundResource(typedArray.getResourceId(3, R.color.white));

        etValue.setTextColor(CommonUtils.getResColor(typedArray.getResourceId(16, R.color.textcolor_404040)));
        tvValue.setTextColor(CommonUtils.getResColor(typedArray.getResourceId(16, R.color.textcolor_404040)));

        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(typedArray.getResourceId(2, R.color.textcolor_9a9a9a))));

        // Only the start padding comes from an attribute; the others are forced to zero.
        setPadding(typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, 0, 0);

        // The end gap is the width of a real view, not padding, so that the gap can take clicks
        // (see initView).
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) vEndPadding.getLayoutParams();
        layoutParams.width = typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        vEndPadding.setLayoutParams(layoutParams);

        // Runs last because it reads every field filled above.
        initView();

    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        etValue = view.findViewById(R.id.et_value);
        ivArrow = view.findViewById(R.id.arrow);
        tvValue = view.findViewById(R.id.tv_value);
        ivLine = view.findViewById(R.id.line);
        vEndPadding = view.findViewById(R.id.view_end_padding);
    }

    private void initView() {

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(hintText)) {
            hintText = CommonUtils.getResString(R.string.please_choose);
        }

        etValue.setHint(hintText);

        requiredEdit(isRequired);

        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);

        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);

        etValue.setEnabled(isInput);

        etValue.setEdit(isInput);

        tvValue.setVisibility(isInput ? View.GONE : View.VISIBLE);
        // In select mode the edit field is INVISIBLE rather than GONE, so it keeps a measured
        // width for setValueAndGravityByLine and still holds the text read by getValue, isModify
        // and isFillIn.
        etValue.setVisibility(isInput ? View.VISIBLE : View.INVISIBLE);

        if (!isInput) {
            // Only in select mode does tapping the text open the selection screen.
            tvValue.setOnClickListener(new NoDoubleClickLisetener(this));
        }

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each change resets the hint to hintText, so temporary hints such as the loading text
            // set during lookups vanish as soon as text arrives; non-empty text also leaves the
            // red state.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etValue.setHint(hintText);
                if (!TextUtils.isEmpty(s.toString())) {
                    hintUiByFill(true, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The arrow and the end spacer open the selection in every mode, input mode included.
        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        vEndPadding.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Builds a line without touching road, so an earlier road is kept; with code "G1" and name
     * "Ring" the row shows "G1 Ring", or just "Ring" when code display is off.
     */
    public void setData(String lineName, String lineCode) {
        isModify = true;
        line = new PatrolRoadLine(lineCode, lineName);
        setValueAndGravityByLine(isShowLineNameAndCode ? lineCode + " " + lineName : lineName);
    }

    public void setData(String lineName, String lineCode, boolean isModify) {
        this.isModify = isModify;
        // Passing false records the shown text as the baseline that isModify() compares against.
        if (!isModify) {
            this.modifyDefaultValue = isShowLineNameAndCode ? lineCode + " " + lineName : lineName;
        }
        setData(lineName, lineCode);
    }

    /**
     * Always shows the road name, whatever the display flags say.
     */
    public void setData(String lineName, String lineCode, String roadNameStart, String roadNameEnd, String roadCode) {
        isModify = true;
        line = new PatrolRoadLine(lineCode, lineName);
        road = new PatrolRoad(roadCode, roadNameStart, roadNameEnd);
        setValueAndGravityByLine(road.getRoadName());
    }

    public void setData(String lineName, String lineCode, String roadNameStart, String roadNameEnd, String roadCode, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            this.modifyDefaultValue = lineName;
        }
        setData(lineName, lineCode, roadNameStart, roadNameEnd, roadCode);
    }

    /**
     * A null value returns before anything, so the text stays as it was.
     */
    public void setValueAndGravityByLine(final String value) {
        if (value == null) return;
        // Gravity needs the field's real width, so it is chosen on a layout pass; the listener
        // stays registered while the width is 0 and removes itself after the first pass with a
        // width.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (etValue.getWidth() == 0) return;
                // Measures the value at the field's text size; for example, 200 px of text in a
                // 250 px field is right-aligned, while 300 px is left-aligned so wrapped lines
                // start at the left.
                Paint paint = new Paint();
                paint.setTextSize(etValue.getTextSize());
                Rect bounds = new Rect();
                paint.getTextBounds(value, 0, value.length(), bounds);
                int width = Math.abs(bounds.right - bounds.left);
                if (width <= etValue.getWidth()) {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.RIGHT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.RIGHT);
                    }
                } else {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.LEFT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.LEFT);
                    }
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The text is set right away, before any layout pass.
        etValue.setText(value);
        tvValue.setText(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_value:
            case R.id.arrow:
            case R.id.view_end_padding: {
                select();
                break;
            }
        }
    }

    /**
     * Casts the context to Activity, so the row must be inflated with an Activity context or this
     * throws ClassCastException.
     */
    private void select() {
        if (startSelectActivityType == 2) {
            SelectLineRoadPage2Activity.start((Activity) getContext(), isSelectRoad, new SelectLineRoadPage2Activity.OnSelectListener() {
                @Override
                public void onSelect(View view, PatrolRoadLine selectLine, PatrolRoad selectRoad) {
                    line = selectLine;
                    road = selectRoad;
                    // Shows the road name when roads are selectable but the line is hidden;
                    // otherwise shows the line in the same format as setData.
                    setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : (isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName()));
                    if (onSelectListener != null) {
                        // The listener gets the row itself, not the activity's view argument.
                        onSelectListener.onSelect(FormSelectRoadView.this.view, line, road);
                    }
                }
            });
        } else if (startSelectActivityType == 1) {
            // Types 1 and 3 pass the same extra arguments; type 2 passes only isSelectRoad.
            SelectLineRoadPageActivity.start((Activity) getContext(), "选择路线", true, isSelectRoad, true, new SelectLineRoadPageActivity.OnSelectListener() {
                @Override
                public void onSelect(View view, PatrolRoadLine selectLine, PatrolRoad selectRoad) {
                    line = selectLine;
                    road = selectRoad;
                    setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : (isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName()));
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(FormSelectRoadView.this.view, line, road);
                    }
                }
            });
        } else if (startSelectActivityType == 3) {
            SelectLineRoadPage3Activity.start((Activity) getContext(), "选择路线", true, isSelectRoad, true, new SelectLineRoadPageActivity.OnSelectListener() {
                @Override
                public void onSelect(View view, PatrolRoadLine selectLine, PatrolRoad selectRoad) {
                    line = selectLine;
                    road = selectRoad;
                    setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : (isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName()));
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(FormSelectRoadView.this.view, line, road);
                    }
                }
            });
        }
    }


    /**
     * Compares the current text with the baseline, which starts as "", so any text counts as
     * modified until a setData or setValue call with false records a new baseline; setValue("A",
     * false) followed by no edits returns false.
     */
    public boolean isModify() {
        return !modifyDefaultValue.equals(etValue.getText().toString());
    }

    /**
     * 判断是否必填
     *
     * @return 是否有填
     */
    public boolean isFillIn() {
        // A null or empty requiredHint becomes "", so no toast is shown and the red state keeps
        // the saved hint.
        return isFillIn(TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    /**
     * 判断是否必填
     *
     * @param hint 提醒消息
     * @return 是否有填
     */
    public boolean isFillIn(String hint) {
        // Each snapshot is taken only once, on the first call, while the row is still unstyled, so
        // later calls made in the red state cannot record red styling as normal.
        if (hintColor == null) {
            hintColor = etValue.getCurrentHintTextColor();
        }
        if (hintVaule == null) {
            hintVaule = etValue.getHint().toString();
        }
        if (underlineColor == null) {
            underlineColor = ivLine.getBackground();
        }

        // Any non-empty text counts as filled, spaces included.
        boolean isFillIn = !etValue.getText().toString().isEmpty();

        if (!isFillIn) {


            if (!TextUtils.isEmpty(hint)) {
                ToastUtil.showInfo(getContext(), hint);
            }


            hintUiByFill(isFillIn, hint);


            // The scroll container is looked up once and cached; if none is found, nothing scrolls
            // and the lookup is tried again on the next call.
            if (scrollView == null) {
                scrollView = FormUtils.getPrantNScrollView(this);
            }

            if (scrollView != null) {
                scrollView(scrollView);
            }
        }
        return isFillIn;
    }

    /**
     * Same check, but it scrolls the given view and leaves the cached scrollView field unchanged.
     */
    public boolean isFillIn(NestedScrollView view, String hint) {
        if (hintColor == null) {
            hintColor = etValue.getCurrentHintTextColor();
        }
        if (hintVaule == null) {
            hintVaule = etValue.getHint().toString();
        }

        if (underlineColor == null) {
            underlineColor = ivLine.getBackground();
        }

        boolean isFillIn = !etValue.getText().toString().isEmpty();
        if (!isFillIn) {
            if (!TextUtils.isEmpty(hint)) {
                ToastUtil.showInfo(getContext(), hint);
            }

            hintUiByFill(isFillIn, hint);

            scrollView(view);
        }
        return isFillIn;
    }

    private void scrollView(NestedScrollView view) {
        // getTop is measured from this row's own parent, so the row lands at the top only when
        // that parent starts at the top of the scroll content.
        view.smoothScrollTo(0, getTop());
    }


    /**
     * Two-way switch: repeated calls in the same state do nothing.
     */
    public void hintUiByFill(boolean isFillIn, String hint) {

        if (!isRedHint || underlineColor == null || hintColor == null || hintVaule == null) {
            return;
        }

        if (isFillIn && nowRedHint) {
            nowRedHint = false;

            // Leaving the red state restores the underline visibility setting and every saved
            // style.
            ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
            ivLine.setBackground(underlineColor);

            etValue.setHintTextColor(hintColor);
            etValue.setHint(hintVaule);

        } else if (!isFillIn && !nowRedHint) {
            nowRedHint = true;

            // Blank or whitespace-only text is cleared from both views so the red hint shows.
            if (etValue.getText().toString().replace(" ", "").isEmpty()) {
                etValue.setText("");
                tvValue.setText("");
            }

            // The underline is forced visible in the red state even when underscores are turned
            // off.
            ivLine.setVisibility(View.VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);

            etValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));

            // Shows the caller's message when one is given, else the saved hint.
            etValue.setHint(TextUtils.isEmpty(hint) ? hintVaule : hint);
        }

    }

    /**
     * This and the next setter only change what later selections and lookups display; the current
     * text is not redrawn.
     */
    public void setSelectRoad(boolean isSelectRoad) {
        this.isSelectRoad = isSelectRoad;
    }

    public void setSelectRoadShowLine(boolean isSelectRoadShowLine) {
        this.isSelectRoadShowLine = isSelectRoadShowLine;
    }

    /**
     * Reads the edit field even in select mode, which works because every setter writes both
     * views.
     */
    public String getValue() {
        return etValue.getText().toString();
    }

    public String getSelectLineName() {
        return line == null ? "" : line.getName();
    }

    public String getSelectLineCode() {
        return line == null ? "" : line.getCode();
    }

    public PatrolRoadLine getSelectLine() {
        return line;
    }

    public void setValue(String value) {
        isModify = true;
        setValueAndGravityByLine(value);
    }

    public void setValue(String value, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            this.modifyDefaultValue = value;
        }
        setValueAndGravityByLine(value);
    }

    /**
     * Changes only the edit field's hint; hintText is untouched, so the next text change puts
     * hintText back.
     */
    public void setHint(String hint) {
        etValue.setHint(hint);
    }

    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * true makes the row editable, multi-line and selectable by the arrow and, outside input mode,
     * by the text; false disables editing and hides the arrow. The end spacer keeps its listener
     * either way.
     */
    public void isSelect(boolean isSelect) {
        etValue.setEnabled(isSelect);
        etValue.setSingleLine(!isSelect);
        etValue.setEdit(isSelect);
        tvValue.setOnClickListener(isInput || !isSelect ? null : new NoDoubleClickLisetener(this));
        ivArrow.setOnClickListener(isSelect ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(isSelect);
    }

    public void isSelect(boolean isSelect, boolean isShowUnderscore) {
        isSelect(isSelect);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
    }

    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            // Slot 2 is the right drawable; the marker is added only when that slot is empty, and
            // setBounds is needed because setCompoundDrawables uses the drawable's bounds as
            // given.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable right = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                right.setBounds(0, 0, (int)CommonUtils.getResDimen(R.dimen.qb_px_5), (int)CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, right, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                // Removing the marker clears all four compound drawables.
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    public void setPaddingTopBottom(int paddingTop, int paddingBottom) {
        // Horizontal padding of both views is set to zero.
        etValue.setPadding(0, paddingTop, 0, paddingBottom);
        tvTitle.setPadding(0, paddingTop, 0, paddingBottom);
    }

    /**
     * 是否不换行显示
     *
     * @param singleLine 是
     */
    public void isSingleLine(boolean singleLine) {
        etValue.setSingleLine(singleLine);
    }

    /**
     * 根据坐标获取最近看一条路线
     *
     * @param latlng 经纬度
     */
    public void getNeadLineByLocate(String latlng) {

        // Type 3 uses the light patrol service and every other type uses the regular one; both
        // results go to requestNearRoadSucceed.
        if (startSelectActivityType == 3) {
            requestLightNearRoad(latlng);
        } else {
            requestNearRoad(latlng);
        }

    }


    private void requestNearRoad(String latlng) {

        // Both views show a loading hint, and the error handler puts hintText back.
        etValue.setHint("获取附近路线中...");
        tvValue.setHint("获取附近路线中...");

        PatrolServiceManage.getNearestSection(this.getClass().getSimpleName(),
                latlng, null, null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> result) {

                        requestNearRoadSucceed(result);

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);

                        etValue.setHint(hintText);
                        tvValue.setHint(hintText);

                    }
                });
    }

    private void requestLightNearRoad(String latlng) {
        etValue.setHint("获取附近路线中...");
        tvValue.setHint("获取附近路线中...");

        LightPatrolServiceManage.getNearestSection(this.getClass().getSimpleName(),
                latlng, null, null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> result) {
                        requestNearRoadSucceed(result);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);

                        etValue.setHint(hintText);
                        tvValue.setHint(hintText);

                    }
                });
    }

    private void requestNearRoadSucceed(UploadHttpResult<PatrolRoad> result) {
        // With no data, the hint is restored and line and road keep their earlier values.
        if (result.getData() == null) {
            etValue.setHint(hintText);
            tvValue.setHint(hintText);
        } else {
            // Builds a provisional line from the section's own path code and name, then
            // getLineInfo looks up the full line.
            line = new PatrolRoadLine(result.getData().getRdPathCode(), result.getData().getRdPathName());
            road = result.getData();

            getLineInfo();
        }
    }

    /**
     * Every outcome, whether data, null data or an error, displays the result and notifies the
     * listener. The line from the response replaces the provisional one only when data comes back.
     */
    private void getLineInfo() {
        etValue.setHint("获取附近路线中...");
        tvValue.setHint("获取附近路线中...");


        PatrolServiceManage.getLineByCode(this.getClass().getSimpleName(),
                road.getRdPathCode(), road.getAreaid(),
                new HttpResultSubscriber<UploadHttpResult<PatrolRoadLine>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoadLine> result) {
                        if (result.getData() == null) {

                            setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : (isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName()));

                            if (onSelectListener != null) {
                                onSelectListener.onSelect(view, line, road);
                            }
                        } else {
                            line = result.getData();

                            setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : (isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName()));

                            if (onSelectListener != null) {
                                onSelectListener.onSelect(view, line, road);
                            }
                        }


                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);

                        setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : (isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName()));

                        if (onSelectListener != null) {
                            onSelectListener.onSelect(view, line, road);
                        }

                    }
                });
    }

    /**
     * The view passed to onSelect is always the row itself.
     */
    public interface OnSelectListener {
        void onSelect(View view, PatrolRoadLine line, PatrolRoad road);
    }

}
