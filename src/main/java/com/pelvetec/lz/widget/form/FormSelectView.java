/*
 * A form row that shows a title and a chosen value, opens a picker popup over a list of
 * PickerDataBean entries when the value is tapped, and reports the choice through SelectListener.
 * init reads the layout attributes, and initView then applies them, wires the click and adds a
 * text watcher. The chosen index and entry live in selectPosition and selectData, which
 * setSelectPosition, selectPop and the popup's confirm callback all share. isFillIn checks for
 * empty text and calls hintUiByFill to switch the row to a red error style. That switch only works
 * after isFillIn has cached the normal hint colour, hint text and underline drawable.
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
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单-选择器
 */
public class FormSelectView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    /*===============控件=================*/
    private View view;
    private TextView tvTitle;
    private TextView tvValue;
    private ImageView ivArrow, ivLine;

    /*===============传参=================*/
    private String title;
    private String hintText;
    /**
     * Toast text that selectPop shows when there is no data; when it is empty, no toast appears.
     */
    private String selectEmptyHint;
    private boolean isRequired;
    private boolean isShowUnderscore;
    private boolean isShowArrow;
    /**
     * When false, initView never gives the value a click listener, and isSelect leaves the
     * listener as it is.
     */
    private boolean isShowSelectPop;

    /*===============数据供给工具=================*/
    //默认配置的String数组ID（若有引用）
    private int datasId;
    //数据列表
    private List<PickerDataBean> dataList;

    /*===============操作=================*/
    //选择监听
    private SelectListener selectListener;
    //选择器Builder
    private SelectPickPopupwindow.Builder selectPop;
    //选择到的值
    private PickerDataBean selectData;
    /**
     * Start index handed to the popup; setSelectPosition and the popup's confirm callback update
     * it, and it begins at the first entry.
     */
    private int selectPosition = 0;
    //选择器标题2
    private String popTitle2 = "";
    //是否更改过数据标记
    private boolean isModify = false;
    //修改前的初始值，用于比对是否发生修改
    private String modifyDefaultValue = "";

    //文本颜色由非红改为红时标记
    private boolean isRedHint = true, nowRedHint = false;
    //获取到的hint颜色
    private Integer hintColor = null;
    //获取到的hint内容
    private String hintVaule = null;
    //获取到的“-”色
    private Drawable underlineColor = null;
    //缓存ScrollView滚动器
    private NestedScrollView scrollView = null;

    public FormSelectView(Context context) {
        this(context, null);
    }


    public FormSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both shorter constructors end here, so init runs once per instance.
     */
    public FormSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root puts the layout's children directly into this view. The
        // views are looked up before the attributes are read because reading them already writes
        // to tvValue and ivArrow.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_view, this);
        inifindView();

        // Attributes are read by their positional index in R.styleable.FormSelectView, so each
        // index must match that declaration order.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectView, defStyleAttr, 0);
        title = a.getString(11);
        String selectString = a.getString(12);
        if (!TextUtils.isEmpty(selectString)) {
            tvValue.setText(selectString);
        }
        hintText = a.getString(5);
        selectEmptyHint = a.getString(10);
        isRequired = a.getBoolean(6, false);
        isShowUnderscore = a.getBoolean(9, true);
        isShowArrow = a.getBoolean(7, true);
        isShowSelectPop = a.getBoolean(8, true);
        setBackgroundResource(a.getResourceId(3, R.color.white));
        // Zero means no string array was given; initView loads the array only when this is
        // non-zero.
        datasId = a.getResourceId(4, 0);
        tvValue.setTextColor(CommonUtils.getResColor(a.getResourceId(13, R.color.textcolor_404040)));
        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(a.getResourceId(2, R.color.textcolor_9a9a9a))));
        //PaddingLeft、PaddingRight
        setPadding(a.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, a.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0);
        // initView runs last because it uses every field set from the attributes above.
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);
        ivArrow = view.findViewById(R.id.arrow);
        ivLine = view.findViewById(R.id.line);
    }

    private void initView() {
        //标题
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        //提示语
        if (TextUtils.isEmpty(hintText)) {
            // Without a configured hint, a shared resource string is used, so the value never
            // shows a blank hint.
            hintText = CommonUtils.getResString(R.string.please_choose);
        }
        tvValue.setHint(hintText);
        //是否必填
        requiredEdit(isRequired);
        //是否显示下划线
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        //是否显示箭头
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);
        //选择器，要显示选择器的话就要有点击事件
        if (isShowSelectPop) {
            // The wrapper takes this view as its target, so taps on the value arrive in onClick
            // below.
            tvValue.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        //文本变化则自动切换红色与黑色样式
        tvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, typed or set from code, restores the normal hint style.
                // Empty text changes nothing, so clearing the text inside hintUiByFill does not
                // undo the red style.
                if (!TextUtils.isEmpty(s.toString())) {
                    hintUiByFill(true, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (datasId != 0) {
            // Each string of the array becomes one entry; a later setDataList(List) call replaces
            // this list.
            String[] dataStrs = getContext().getResources().getStringArray(datasId);
            setDataList(dataStrs);
        }
    }

    public void setDataList(List<PickerDataBean> list) {
        this.dataList = list;
    }

    public void setDataList(String[] strings) {
        // Rebuilds the list on every call. Each entry gets its array index and the string passed
        // twice, e.g. {"A","B"} gives (0,"A","A") and (1,"B","B").
        this.dataList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            dataList.add(new PickerDataBean(i, strings[i], strings[i]));
        }
    }

    public FormSelectView setSelectListener(SelectListener selectListener) {
        // Returns this so calls can be chained.
        this.selectListener = selectListener;
        return this;
    }

    /**
     * 设置文本 & 并根据是否显示满编辑框一行来设置不同的重心
     *
     * @param value
     */
    public void setValueAndGravityByLine(final String value) {
        // A null value is ignored, leaving the text and gravity unchanged.
        if (value == null) return;
        // The listener is registered before setText so that the next layout pass, with the new
        // text in place, can measure it against the view's width.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Until the value view has a width, the listener stays registered and tries again
                // on the next layout.
                if (tvValue.getWidth() == 0) return;
                final Paint mPaint = new Paint();
                mPaint.setTextSize(tvValue.getTextSize());
                Rect bounds = new Rect();
                mPaint.getTextBounds(value, 0, value.length(), bounds);
                //文本宽度不超过控件宽度
                if (Math.abs(bounds.right - bounds.left) <= tvValue.getWidth()) {
                    if (tvValue.getGravity() != (Gravity.RIGHT | Gravity.TOP))
                        tvValue.setGravity(Gravity.RIGHT | Gravity.TOP);
                } else {
                    if (tvValue.getGravity() != (Gravity.LEFT | Gravity.TOP))
                        tvValue.setGravity(Gravity.LEFT | Gravity.TOP);
                }
                // The listener removes itself after one measurement, and each call of this method
                // adds its own one-shot listener.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
        tvValue.setText(value);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_value:
                // A false result means there was no data to pick from, so the caller is told
                // through onDataNullClick.
                if (!selectPop()) {
                    if (selectListener != null) {
                        selectListener.onDataNullClick();
                    }
                }
                break;
        }
    }

    /**
     * 设置选择位置，在选择弹窗滚动到对应位置、初始化时文本置为position下标对应的内容
     */
    public void setSelectPosition(int position) {
        // The position is stored before the checks, so a popup opened later still starts there.
        // The shown text changes only when the list has an entry at that position.
        selectPosition = position;
        if (dataList == null || position < 0 || position >= dataList.size()) return;
        selectData = dataList.get(position);
        setValueAndGravityByLine(selectData.getCategoryName());
    }

    /**
     * 设置标题2
     *
     * @param title2
     */
    public void setSelectPopTitle2(String title2) {
        this.popTitle2 = title2;
    }

    /**
     * 值为空时可选择并显示箭头，否则不可选择并隐藏箭头
     *
     * @return 值是否为空
     */
    public boolean selectByValueEmpty() {
        // An empty value enables the tap and shows the arrow. A filled value hides the arrow and
        // also removes the tap, but the tap is removed only when popup selection is allowed.
        isSelect(TextUtils.isEmpty(getValue()));
        return TextUtils.isEmpty(getValue());
    }

    /**
     * 弹出picker选择框
     */
    public boolean selectPop() {
        // Without data no popup is built. The toast appears only if an empty-data hint was
        // configured, and the false result makes onClick fire onDataNullClick.
        if (dataList == null || dataList.isEmpty()) {
            if (!TextUtils.isEmpty(selectEmptyHint)) {
                ToastUtil.showInfo(getContext(), selectEmptyHint);
            }
            return false;
        }
        // A new builder is made on each tap; it starts at the remembered selectPosition and shows
        // popTitle2.
        selectPop = new SelectPickPopupwindow.Builder(getContext())
                .init(dataList)
                .setSeletePosition(selectPosition)
                .setTitle2(popTitle2)
                .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean dataBean, int selectPosition) {
                        // On confirm, the red error style is cleared first. Then the index, entry
                        // and shown text are updated before the listener hears of the choice.
                        hintUiByFill(true, "");
                        isModify = true;//标记修改数据
                        FormSelectView.this.selectPosition = selectPosition;
                        selectData = dataBean;
                        setValueAndGravityByLine(selectData.getCategoryName());
                        if (selectListener != null) {
                            selectListener.onSelect(selectPosition, selectData);
                        }
                    }
                })
                .show();
        return true;
    }

    /**
     * 是否修改过数据
     *
     * @return true为修改过数据
     */
    public boolean isModify() {
        // Compares the current text with the baseline saved by setValue(value, false). The
        // baseline starts as "", so any non-empty text counts as modified until a baseline is set.
        // E.g. setValue("A", false) and then choosing "B" gives true, while choosing "A" again
        // gives false.
        return !modifyDefaultValue.equals(tvValue.getText().toString());
    }

    /**
     * 输入框是否已填写（不弹出toast）
     */
    public boolean isFillIn() {
        // Passes an empty hint, so no toast appears and the red style keeps the original hint
        // text.
        return isFillIn("");
    }

    /**
     * 输入框是否为空，是则弹出提示toast，并滚至重点
     *
     * @param maxView 父控件
     * @return 不空返回true，空返回false
     */
    public boolean isFillIn(NestedScrollView maxView, String hint) {
        // The normal hint colour, hint text and underline drawable are cached on the first check,
        // before any red style is applied; hintUiByFill does nothing until they are cached.
        if (hintColor == null) hintColor = tvValue.getCurrentHintTextColor();
        if (hintVaule == null) hintVaule = tvValue.getHint().toString();
        if (underlineColor == null) underlineColor = ivLine.getBackground();
        // Only a truly empty string fails here, so text made of spaces counts as filled.
        if (tvValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(hint)) {
                ToastUtil.showInfo(getContext(), hint);
            }
            hintUiByFill(false, hint);
            // Scrolls the given container rather than searching for one.
            scrollView(maxView);
            return false;
        }
        return true;
    }

    /**
     * 输入框是否为空，是则弹出提示toast，并滚至重点
     *
     * @param hint 错误提示
     * @return 不空返回true，空返回false
     */
    public boolean isFillIn(String hint) {
        if (hintColor == null) hintColor = tvValue.getCurrentHintTextColor();
        if (hintVaule == null) hintVaule = tvValue.getHint().toString();
        if (underlineColor == null) underlineColor = ivLine.getBackground();
        if (tvValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(hint)) {
                ToastUtil.showInfo(getContext(), hint);
            }
            hintUiByFill(false, hint);

            //-----------向上寻找父级NestedScrollView，存储以多次调用------------//
            if (scrollView == null) {
                // The enclosing NestedScrollView is looked up once and kept in the field. If none
                // is found, the lookup repeats on the next failing check and no scrolling happens.
                scrollView = FormUtils.getPrantNScrollView(this);
            }
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        }
        return true;
    }

    /**
     * 滚动到控件
     *
     * @param maxView 父控件
     */
    private void scrollView(NestedScrollView maxView) {
        // getTop() is this view's offset inside its direct parent, and that offset is used as the
        // scroll view's target y.
        maxView.smoothScrollTo(0, getTop());
    }

    /**
     * hint样式切换
     *
     * @param isFill  是否已填
     * @param newHint 错误提示为空时，hint为原hint
     */
    public void hintUiByFill(boolean isFill, String newHint) {
        // Does nothing until isFillIn has cached the original styling, so earlier calls from the
        // text watcher or the popup are ignored.
        if (!isRedHint || underlineColor == null || hintColor == null || hintVaule == null)
            return;
        // nowRedHint lets each branch run only on a real change of state, so repeated calls with
        // the same isFill do nothing.
        if (isFill && nowRedHint) {
            nowRedHint = false;
            // Restoring follows isShowUnderscore, so an underline that is normally hidden is
            // hidden again.
            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            tvValue.setHintTextColor(hintColor);
            tvValue.setHint(hintVaule);
        } else if (!isFill && !nowRedHint) {
            nowRedHint = true;
            // Text made only of spaces is cleared so the red hint can show. The text watcher
            // ignores this clearing because the new text is empty.
            if (tvValue.getText().toString().replace(" ", "").isEmpty()) {
                tvValue.setText("");//显示hint
            }
            // The red underline is shown even when the row normally hides its underline.
            ivLine.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            tvValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            // An empty newHint keeps the cached original hint, now shown in red.
            tvValue.setHint(TextUtils.isEmpty(newHint) ? hintVaule : newHint);
        }
    }

    public PickerDataBean getSelectData() {
        return selectData;
    }

    public List<PickerDataBean> getDatas() {
        return dataList;
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setValue(String value) {
        isModify = true;//标记修改数据
        // Shows the value without changing the baseline that isModify() compares against.
        setValueAndGravityByLine(value);
    }

    public void setValue(String value, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            // A non-modifying set also records the value as the baseline, so isModify() reports
            // false while the text still equals it.
            modifyDefaultValue = value;
        }
        setValueAndGravityByLine(value);
    }

    public void setHint(String text) {
        tvValue.setHint(text);
    }

    public void setTitle(String text) {
        if (text != null) {
            tvTitle.setText(text);
        }
    }

    public void setShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
        // Stores the flag and applies it at once.
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);
    }

    public void isSelect(boolean isSelect) {
        if (isShowSelectPop) {
            // The listener is swapped only when popup selection is allowed, but the arrow follows
            // isSelect in every case.
            tvValue.setOnClickListener(isSelect ? new NoDoubleClickLisetener(this) : null);
        }
        setShowArrow(isSelect);
    }

    public void isSelect(boolean isSelect, boolean isShowUnderscore) {
        isSelect(isSelect);
        this.isShowUnderscore = isShowUnderscore;
        // Unlike isSelect alone, this also stores and applies the underline setting.
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    /**
     * @param isSelect        是否显示箭头和点击
     * @param isShowSelectPop 是否弹出选择器
     */
    public void isSelectAndPop(boolean isSelect, boolean isShowSelectPop) {
        this.isShowSelectPop = isShowSelectPop;
        // On Android, setOnClickListener makes a view clickable even when the listener is null, so
        // the setClickable call after it decides the final state.
        tvValue.setOnClickListener(isSelect && isShowSelectPop ? new NoDoubleClickLisetener(this) : null);
        tvValue.setClickable(isSelect && isShowSelectPop);
        setShowArrow(isSelect);
    }

    /**
     * 是否必填（标题后显示必填标记）
     *
     * @param isEdit_lineByAndroid 是否必填
     */
    public void requiredEdit(boolean isEdit_lineByAndroid) {
        if (isEdit_lineByAndroid) {
            // Index 2 of getCompoundDrawables is the right drawable; the marker is added only when
            // that slot is empty.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to a small
                // square first.
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            // Clearing removes all four compound drawables of the title, not only the marker.
            if (tvTitle.getCompoundDrawables()[2] != null)
                tvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置上下间距像素
     *
     * @param topPx
     * @param bottomPx
     */
    public void setPaddingTopBottom(int topPx, int bottomPx) {
        // Both children lose their left and right padding; only top and bottom take the given
        // pixels.
        tvValue.setPadding(0, topPx, 0, bottomPx);
        tvTitle.setPadding(0, topPx, 0, bottomPx);
    }

    /**
     * 是否以单行显示
     *
     * @param ifSingleLine_endByX 是否单行显示
     */
    public void isSingleLine(boolean ifSingleLine_endByX) {
        tvValue.setSingleLine(ifSingleLine_endByX);
    }

    /**
     * picker监听
     */
    public interface SelectListener {
        /**
         * 选择监听
         *
         * @param selectPosition 位置
         * @param selectData     数据
         */
        void onSelect(int selectPosition, PickerDataBean selectData);

        /**
         * 数据为null时点击选择框触发回调
         */
        void onDataNullClick();
    }

    /**
     * 这里用于简化监听器时使用
     */
    public static class OnSelectListener implements SelectListener {

        /**
         * 选择监听
         *
         * @param selectPosition 位置
         * @param selectData     数据
         */
        @Override
        public void onSelect(int selectPosition, PickerDataBean selectData) {

        }

        /**
         * Empty bodies let a caller override only the callback it needs.
         */
        @Override
        public void onDataNullClick() {

        }
    }
}
