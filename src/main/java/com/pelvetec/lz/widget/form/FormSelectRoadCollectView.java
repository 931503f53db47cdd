/*
 * A form row shows a title and a line (route) or road value, which the user either types or picks
 * on a selection page. Construction inflates the layout, reads the styled attributes and wires the
 * click and text listeners. A tap on the arrow, the value text or the end padding opens
 * SelectLineRoadPageCollectActivity, whose callback stores the chosen line and road, shows them
 * and passes them to OnSelectListener. The setData, setSelectLine and setValue overloads load
 * stored values and show text through setValueAndGravityByLine, which aligns it after layout.
 * isFillIn flags an empty value in red, and requestNearRoad fills the line or road from a nearby
 * lookup.
 */
package com.pelvetec.lz.widget.form;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageCollectActivity;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnNoDoubleClickLisetener so that each clickable child can wrap this in a
 * NoDoubleClickLisetener and end up in onClick.
 */
public class FormSelectRoadCollectView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private View view;
    private String title, hintText, requiredHint;
    private CustomEditext etValue;
    private TextView tvTitle, tvValue;
    /**
     * Set from XML attributes in init. isInput decides whether etValue is editable or tvValue is
     * the tappable face. isSelectRoad and isSelectRoadShowLine decide the page mode and the text a
     * selection shows.
     */
    private boolean isRequired, isInput, isShowUnderscore, isModify = false, isShowArrow, isSelectRoadShowLine;
    /**
     * Baseline that isModify() compares the current text against. Only the overloads called with
     * isModify false overwrite it, so by default any non-empty text counts as a change.
     */
    private String modifyDefaultValue = "";//修改状态的原始数据
    private ImageView ivLine, ivArrow;
    private OnSelectListener onSelectListener;
    private OnVauleChangeListener onVauleChangeListener;
    private boolean isSelectRoad, isShowLineNameAndCode;
    /**
     * Passed unchanged to the selection page in select().
     */
    private CollectLineRoadBase addPoiSelectLine;
    /**
     * Filter passed to the selection page. It stays null until setGrade is called.
     */
    private String grade = null;
    private String selectLineTitle = "选择路线";  //选择路线页面的标题
    /**
     * Tappable spacer whose width is the right-padding attribute, so the right-hand gap also opens
     * selection.
     */
    private View vEndPadding;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setOnVauleChangeListener(OnVauleChangeListener onVauleChangeListener) {
        this.onVauleChangeListener = onVauleChangeListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Current selection, replaced by the selection callback, the setData overloads, setSelectLine
     * or setSelectRoad and the nearby lookup, and read by the getters.
     */
    private CollectLineBean line;
    private CollectRoadBean road;

    public FormSelectRoadCollectView(Context context) {
        this(context, null);
    }

    public FormSelectRoadCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init always runs with the given attrs, which may be
     * null, and the given style.
     */
    public FormSelectRoadCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Order matters: the child views must be found before attribute values are applied to them.
     * initView runs last because it reads the title, hintText and flags that the attributes set.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_line_view, this);
        inifindView();
        // Attributes are read by index from the FormSelectRoadView styleable. Each default below
        // applies when the attribute is absent or attrs is null.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectRoadView, defStyleAttr, 0);
        title = a.getString(14);
        String value = a.getString(15);
        // The initial value goes into both text views because only one of them is visible,
        // depending on isInput. It bypasses setValueAndGravityByLine, so its gravity is not
        // adjusted.
        if (!TextUtils.isEmpty(value)) {
            etValue.setText(value);
            tvValue.setText(value);
        }
        hintText = a.getString(4);
        requiredHint = a.getString(12);
        isRequired = a.getBoolean(6, false);
        isInput = a.getBoolean(5, false);
        isShowUnderscore = a.getBoolean(11, true);
        isShowArrow = a.getBoolean(9, true);
        isSelectRoad = a.getBoolean(7, false);
        isSelectRoadShowLine = a.getBoolean(8, true);
        isShowLineNameAndCode = a.getBoolean(10, true);

        setBackgroundResource(a.getResourceId(3, R.color.white));
        etValue.setTextColor(CommonUtils.getResColor(a.getResourceId(16, R.color.textcolor_404040)));
        tvValue.setTextColor(CommonUtils.getResColor(a.getResourceId(16, R.color.textcolor_404040)));
        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(a.getResourceId(2, R.color.textcolor_9a9a9a))));

        // Left padding goes on the whole layout, while right padding is set to zero here and
        // applied as vEndPadding's width. For example, with the default qb_px_16 both gaps are the
        // same size, but only the right one can be tapped.
        int leftPadding = a.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        int rightPadding = a.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        setPadding(leftPadding, 0, 0, 0);

        ConstraintLayout.LayoutParams params = (LayoutParams) vEndPadding.getLayoutParams();
        params.width = rightPadding;
        vEndPadding.setLayoutParams(params);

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
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // An empty hint falls back to the please_choose string. The resolved hintText is also what
        // the nearby lookup restores when it finishes.
        if (TextUtils.isEmpty(hintText))
            hintText = CommonUtils.getResString(R.string.please_choose);

        etValue.setHint(hintText);
        tvValue.setHint(hintText);
        requiredEdit(isRequired);

        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);

        // Even when it is invisible, etValue still holds the text that getValue, isModify and
        // isFillIn read.
        etValue.setEnabled(isInput);
        etValue.setEdit(isInput);
        tvValue.setVisibility(isInput ? GONE : VISIBLE);
        etValue.setVisibility(isInput ? VISIBLE : INVISIBLE);//最后关键显示一样位置，不跳不抖

        // The read-only face opens selection only when isInput is false. The arrow and end padding
        // open it in both modes.
        if (!isInput)
            tvValue.setOnClickListener(new NoDoubleClickLisetener(this));

        // setText also fires this watcher, so values set through setValueAndGravityByLine and
        // selections reach onVauleChangeListener too.
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resetting the hint on each change replaces any custom text that hintUiByFill
                // set. The red color stays until non-empty text arrives.
                etValue.setHint(hintText);
                if (!TextUtils.isEmpty(s.toString()))
                    hintUiByFill(true, "");
                if (onVauleChangeListener != null) {
                    onVauleChangeListener.onChange(view, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        vEndPadding.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 加载原始数据使用
     *
     * @param lineName
     * @param lineCode
     */
    public void setData(String lineName, String lineCode) {
        // When isShowLineNameAndCode is set, the display is the code, a space and the name. For
        // example, code G1 and name Main give "G1 Main"; otherwise only the name is shown.
        isModify = true;
        line = new CollectLineBean(lineCode, lineName);
        setValueAndGravityByLine(isShowLineNameAndCode ? lineCode + " " + lineName : lineName);
    }

    /**
     * 加载原始数据使用
     *
     * @param lineName
     * @param lineCode
     */
    public void setData(String lineName, String lineCode, boolean isModify) {
        this.isModify = isModify;
        // With isModify false, the line name becomes the baseline for isModify().
        if (!isModify)
            modifyDefaultValue = lineName;

        setData(lineName, lineCode);
    }

    /**
     * 加载原始数据使用
     *
     * @param lineName
     * @param lineCode
     * @param roadNameStart
     * @param roadNameEnd
     * @param roadCode
     */
    public void setData(String lineName, String lineCode, String roadNameStart, String roadNameEnd, String roadCode) {
        isModify = true;
        // A missing code or name clears line and road and empties the field. The road check below
        // can then recreate road if roadCode is present.
        if (TextUtils.isEmpty(lineCode) || TextUtils.isEmpty(lineName)) {
            line = null;
            road = null;
            setValueAndGravityByLine("");
        } else
            line = new CollectLineBean(lineCode, lineName);

        if (TextUtils.isEmpty(roadCode))
            road = null;
        else
            road = new CollectRoadBean(roadCode, lineCode, lineName, roadNameStart, roadNameEnd);

        // Only the name is shown here, whatever isShowLineNameAndCode says.
        if (line != null)
            setValueAndGravityByLine(line.getName());
    }

    /**
     * 加载原始数据使用
     *
     * @param lineName
     * @param lineCode
     * @param roadNameStart
     * @param roadNameEnd
     * @param roadCode
     * @param isModify
     */
    public void setData(String lineName, String lineCode, String roadNameStart, String roadNameEnd, String roadCode, boolean isModify) {
        this.isModify = isModify;
        if (!isModify)
            modifyDefaultValue = lineName;

        setData(lineName, lineCode, roadNameStart, roadNameEnd, roadCode);
    }

    /**
     * 加载原始数据使用
     *
     * @param line
     * @param isModify
     */
    public void setSelectLine(CollectLineBean line, boolean isModify) {
        // A null line empties both the field and the baseline. The text shown uses getRdPathName
        // rather than getName.
        this.isModify = isModify;
        if (!isModify)
            modifyDefaultValue = line != null ? line.getRdPathName() : "";
        this.line = line;
        setValueAndGravityByLine(line != null ? line.getRdPathName() : "");
    }

    /**
     * Stores the road without changing the displayed text.
     */
    public void setSelectRoad(CollectRoadBean road) {
        this.road = road;
    }

    /**
     * 设置文字，并根据文字宽度设置居左或者居右
     *
     * @param value
     */
    public void setValueAndGravityByLine(String value) {
        // A null value is ignored, leaving the text as it is. An empty string clears both views.
        if (value == null)
            return;

        // Alignment depends on the measured width, so the decision waits for a layout pass. Each
        // call adds a listener, which removes itself once etValue has a non-zero width.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Returning here keeps the listener until a later layout gives etValue a width.
                if (etValue.getWidth() == 0) {
                    return;
                }

                // Measures the text at etValue's text size. For example, text 300 px wide in a 400
                // px field is right-aligned, while text 500 px wide is left-aligned.
                Paint p = new Paint();
                p.setTextSize(etValue.getTextSize());
                Rect rect = new Rect();
                p.getTextBounds(value, 0, value.length(), rect);
                if (Math.abs(rect.right - rect.left) <= etValue.getWidth()) {//文字宽度未超出输入框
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

        // The text is set after the listener is registered, so the layout it causes runs the
        // check.
        etValue.setText(value);
        tvValue.setText(value);
    }

    @Override
    public void onClick(View v) {
        // All three targets open selection; any other id is ignored.
        switch (v.getId()) {
            case R.id.arrow:
            case R.id.tv_value:
            case R.id.view_end_padding:
                select();
                break;
        }
    }

    public void setAddPoiSelectLine(CollectLineRoadBase addPoiSelectLine) {
        this.addPoiSelectLine = addPoiSelectLine;
    }

    private void select() {
        // getContext() must be an Activity for this cast. The callback overwrites both line and
        // road. It shows the road name when picking roads without showing the line; otherwise it
        // shows the code and name, or the name alone, per isShowLineNameAndCode.
        SelectLineRoadPageCollectActivity.start((Activity) getContext(), selectLineTitle, grade, addPoiSelectLine, isSelectRoad,
                new SelectLineRoadPageCollectActivity.OnSelectListener() {
                    @Override
                    public void onSelect(View view, CollectLineBean selectLine, CollectRoadBean selectRoad) {
                        line = selectLine;
                        road = selectRoad;
                        setValueAndGravityByLine(isSelectRoad && !isSelectRoadShowLine ? road.getRoadName() : isShowLineNameAndCode ? (line.getCode() + " " + line.getName()) : line.getName());
                        if (onSelectListener != null) {
                            onSelectListener.onSelect(FormSelectRoadCollectView.this.view, line, road);
                        }
                    }
                });
    }

    /**
     * 判断当前值与原始数据是否不同
     *
     * @return
     */
    public boolean isModify() {
        // Compares text, not the selected line. With the default empty baseline, any entered text
        // counts as a change.
        return !modifyDefaultValue.equals(etValue.getText().toString());
    }

    public boolean isFillIn() {
        // A null requiredHint becomes an empty string, so no toast is shown and the hint text
        // stays as it was.
        return isFillIn(TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    /**
     * nowRedHint tracks whether the red required state is showing. isRedHint is not reassigned in
     * this class, so it stays true.
     */
    private boolean nowRedHint = false, isRedHint = true;

    /**
     * The original hint color, hint text and underline are captured on the first isFillIn call so
     * that hintUiByFill can restore them. Until then hintUiByFill does nothing.
     */
    private Integer hintColor = null;
    private String hintVaule = null;
    private Drawable underlineColor = null;
    private NestedScrollView scrollView = null;

    public boolean isFillIn(String hint) {
        // Captured before any red styling is applied, so later calls keep the true originals.
        if (hintColor == null)
            hintColor = etValue.getCurrentHintTextColor();

        if (hintVaule == null)
            hintVaule = etValue.getHint().toString();

        if (underlineColor == null)
            underlineColor = ivLine.getBackground();

        // Only an empty string fails here; text made of spaces counts as filled.
        if (etValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(hint))
                ToastUtil.showInfo(getContext(), hint);
            hintUiByFill(false, hint);

            // The enclosing NestedScrollView is looked up once and cached. If none is found, the
            // scroll is skipped and the lookup repeats on the next call.
            if (scrollView == null)
                scrollView = FormUtils.getPrantNScrollView(this);
            if (scrollView != null)
                scrollView(scrollView);

            return false;
        }

        return true;
    }

    /**
     * 当一个界面有多个表单，填入滑动到不能填入的那一个
     *
     * @return
     */
    public boolean isFillIn(NestedScrollView scrollView, String hint) {
        // Same check as isFillIn(String), but it scrolls the scroll view the caller passes, which
        // must not be null.
        if (hintColor == null)
            hintColor = etValue.getCurrentHintTextColor();

        if (hintVaule == null)
            hintVaule = etValue.getHint().toString();

        if (underlineColor == null)
            underlineColor = ivLine.getBackground();

        if (etValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(hint))
                ToastUtil.showInfo(getContext(), hint);
            hintUiByFill(false, hint);

            scrollView(scrollView);

            return false;
        }

        return true;
    }

    private void scrollView(NestedScrollView scrollView) {
        // Scrolls to this row's top offset, which is measured within its parent.
        scrollView.smoothScrollTo(0, getTop());
    }

    /**
     * 红色提示未填项
     *
     * @param fill true 填写了进入，false 未填写进入
     */
    public void hintUiByFill(boolean fill, String hint) {
        // Does nothing until isFillIn has captured the originals. nowRedHint makes each change
        // happen once: the row turns red only from the normal state, and turns normal only from
        // red.
        if (!isRedHint || underlineColor == null || hintColor == null || hintVaule == null)
            return;

        if (fill && nowRedHint) {//填写之后状态修改
            nowRedHint = false;

            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            etValue.setHintTextColor(hintColor);
            etValue.setHint(hintVaule);
        } else if (!fill && !nowRedHint) {
            nowRedHint = true;

            // Text made only of spaces is cleared so that the red hint can show.
            if (etValue.getText().toString().replace(" ", "").isEmpty()) {
                etValue.setText("");
                tvValue.setText("");
            }

            // The underline shows in red even if isShowUnderscore hid it. Restoring the normal
            // state hides it again.
            ivLine.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            etValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            // An empty hint keeps the original hint text.
            etValue.setHint(TextUtils.isEmpty(hint) ? hintVaule : hint);
        }
    }

    public void setSelectRoad(boolean selectRoad) {
        // Affects only the page mode and the displayed text of the next selection.
        isSelectRoad = selectRoad;
    }

    public void setSelectRoadShowLine(boolean selectRoadShowLine) {
        isSelectRoadShowLine = selectRoadShowLine;
    }

    public String getValue() {
        return etValue.getText().toString();
    }

    public String getSelectLineName() {
        // Returns an empty string rather than null when there is no line, and likewise for the
        // code below.
        return line == null ? "" : line.getName();
    }

    public String getSelectLineCode() {
        return line == null ? "" : line.getCode();
    }

    public CollectLineBean getSelectLine() {
        return line;
    }

    public CollectRoadBean getSelectRoad() {
        return road;
    }

    public boolean isValeEqualsSelectLineName() {
        // True only when a line is set and the text equals its name. A "code name" display
        // therefore returns false.
        return getSelectLine() != null && getValue().equals(getSelectLine().getName());
    }

    public void setValue(String value) {
        // Changes only the text; line and road keep their current values.
        isModify = true;
        setValueAndGravityByLine(value);
    }

    public void setValue(String value, boolean isModify) {
        this.isModify = isModify;
        if (!isModify)
            modifyDefaultValue = value;

        setValueAndGravityByLine(value);
    }

    public void setHint(String value) {
        etValue.setHint(value);
    }

    public void setTitle(String title) {
        if (title != null)
            tvTitle.setText(title);
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);
    }

    public void isSelect(boolean isSelect) {
        // When isSelect is true, etValue is enabled and multi-line, and the arrow is shown. The
        // arrow, the end padding and tvValue (outside input mode) then open selection. When false,
        // those listeners are removed and the arrow is hidden.
        etValue.setEnabled(isSelect);
        etValue.setSingleLine(!isSelect);
        etValue.setEdit(isSelect);
        tvValue.setOnClickListener(!isInput && isSelect ? new NoDoubleClickLisetener(this) : null);
        ivArrow.setOnClickListener(isSelect ? new NoDoubleClickLisetener(this) : null);
        vEndPadding.setOnClickListener(isSelect ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(isSelect);
    }

    public void isSelect(boolean isSelect, boolean isShowUnderscore) {
        isSelect(isSelect);
        // Stored so that a later restore in hintUiByFill uses the new setting.
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            // The right compound slot serves as the marker. Setting or removing it also clears the
            // left, top and bottom drawables.
            if (tvTitle.getCompoundDrawables()[2] == null) {//避免重复设置
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // Bounds must be set here, because setCompoundDrawables uses the bounds the
                // drawable already has.
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }

        }
    }

    public void setPaddingTopBottom(int top, int bottom) {
        // Sets vertical padding only; the horizontal padding of both views becomes zero.
        etValue.setPadding(0, top, 0, bottom);
        tvTitle.setPadding(0, top, 0, bottom);
    }

    public void isSingleLine(boolean isSingleLine) {
        etValue.setSingleLine(isSingleLine);
    }

    public interface OnVauleChangeListener {
        void onChange(View view, String value);
    }

    public interface OnSelectListener {
        void onSelect(View view, CollectLineBean line, CollectRoadBean road);
    }

    public void getNeadLineByLocate(String location, Integer areaid, Integer category, Integer type, String grade) {
        requestNearRoad(location, areaid, category, type, grade);
    }

    /**
     * 获取附近的路线或路段
     *
     * @param position
     * @param areaid
     * @param category
     * @param type     1 路线，2 路段
     */
    private void requestNearRoad(String position, Integer areaid, Integer category, Integer type, String grade) {
        // The hint shows a loading text until the response arrives. Both the success and the error
        // path restore hintText.
        etValue.setHint("获取附近路线中...");
        tvValue.setHint("获取附近路线中...");

        // Keys are put even when their values are null.
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        map.put("areaid", areaid);
        map.put("category", category);
        map.put("type", type);
        map.put("grade", grade);

        CollectServiceManage.getNearest(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<Object>>() {
            @Override
            public void onSucceed(HttpResult<Object> data) {
                requestNearRoadSucceed(data.getData(), type);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the selection is cleared and the listener receives a null line and
                // road. The displayed text is left unchanged.
                super.error(throwable);

                etValue.setHint(hintText);
                tvValue.setHint(hintText);
                line = null;
                road = null;
                if (onSelectListener != null) {
                    onSelectListener.onSelect(FormSelectRoadCollectView.this.view, line, road);
                }
            }
        });
    }

    private void requestNearRoadSucceed(Object data, Integer type) {
        etValue.setHint(hintText);
        tvValue.setHint(hintText);
        // A null payload or type keeps the previous selection.
        if (data == null || type == null) {
            return;
        }

        // The payload is turned back into JSON and parsed into the bean for its type. Type 1 gives
        // a line and clears road; type 2 gives a road and builds the line from its path code and
        // name. Any other type changes neither, but an existing line is still shown and reported.
        if (type == 1) {
            line = GsonUtil.GsonToBean(GsonUtil.GsonString(data), CollectLineBean.class);
            road = null;
        } else if (type == 2) {
            road = GsonUtil.GsonToBean(GsonUtil.GsonString(data), CollectRoadBean.class);
            line = new CollectLineBean(road.getRdPathCode(), road.getRdPathName());
        }

        if (line != null) {
            // Only the line name is shown, whatever isShowLineNameAndCode says.
            setValueAndGravityByLine(line.getName());
            if (onSelectListener != null) {
                onSelectListener.onSelect(FormSelectRoadCollectView.this.view, line, road);
            }
        }
    }

    private void getLineInfo() {
    }
}
