/*
 * A form row that shows a title and a chosen area, and opens an area picker popup when tapped.
 * Double taps are filtered by NoDoubleClickLisetener. On construction it inflates its layout and
 * reads styled attributes. Unless disabled, it then builds an AreaSelectPopUtil from DemoCache's
 * area id and level, and that util's init callback fills in a default area. A pick in the popup
 * updates selectAreaInfo, the shown text and its alignment, and is forwarded to OnSelectListener.
 * isFillIn checks that a value is shown; if not, it turns the hint and underline red and scrolls
 * to the row, and the red look is undone once text appears. areaPop is set only by
 * initProvinceArea, so the click, query and name methods need initArea to have run first, either
 * through isInitArea or by an explicit call.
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

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.List;

/**
 * description:  自定义列表选择样式
 */

public class FormSelectAreaView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private TextView tvValue;
    private TextView tvTitle;
    private View view;

    private ImageView ivArrow;
    private ImageView ivLine;
    private String title;
    private boolean isShowArrow;
    private boolean isShowUnderscore;
    private boolean isInitArea;
    private AreaSelectPopUtil areaPop;
    private OnSelectListener onSelectListener;
    private boolean isModify = false;
    private String requiredHint;
    /**
     * Passed to areaPop.show. On a pick it sets isModify, caches the popup's selected area, shows
     * the popup's joined name and notifies onSelectListener with that same area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> parents, List<TownInfo> selectdata) {
            isModify = true;
            selectAreaInfo = areaPop.getSelectArea();

            setValueAndGravityByLine(areaPop.getSpliceAreaName());
            if (onSelectListener != null)
                onSelectListener.onSelect(view, areaPop.getSelectArea());
        }
    };
    private boolean isRequired;
    private String hintText;
    private TownInfo selectAreaInfo;
    //----------------------------------
    // 必填警告 变颜色
    private boolean isRedHint = true;
    /**
     * Tracks whether the red warning look is applied, so hintUiByFill acts only on a real change
     * of state.
     */
    private boolean nowRedHint = false;
    /**
     * These three fields hold the normal hint colour, hint text and underline. They stay null
     * until the first isFillIn call, and until then hintUiByFill does nothing.
     */
    private Integer hintColor = null;
    private String hintVaule = null;
    private Drawable underlineColor = null;
    /**
     * Cached after the first FormUtils lookup, so the parent search runs only until it finds a
     * scroll view.
     */
    private NestedScrollView scrollView = null;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public FormSelectAreaView(Context context) {
        this(context, null);
    }

    public FormSelectAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSelectAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    //-----------------------------------------------------------------------------初始化相关
    private void init(AttributeSet attrs, int defStyleAttr) {
        // With a non-null root, inflate attaches the layout to this ConstraintLayout and returns
        // the root, so view is this row itself. Listeners receive it as their view argument.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_area_view, this);
        // Must run before the attribute reads below, because they write to tvValue and ivArrow.
        inifindView();
        // The integers passed to typedArray are positions in R.styleable.FormSelectAreaView, so
        // they must follow that array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectAreaView, defStyleAttr, 0);

        title = typedArray.getString(10);
        String hint = typedArray.getString(11);

        // The string at index 11 is set as the text, not the hint, so isFillIn counts it as
        // filled.
        if (!TextUtils.isEmpty(hint))
            tvValue.setText(hint);

        hintText = typedArray.getString(4);
        requiredHint = typedArray.getString(9);//必填状态未完成时候下的提示语
        isRequired = typedArray.getBoolean(6, false);
        isShowUnderscore = typedArray.getBoolean(8, true);
        isShowArrow = typedArray.getBoolean(7, true);
        isInitArea = typedArray.getBoolean(5, true);

        // Each colour attribute is read as a resource id and falls back to a colour resource when
        // it is absent.
        int resId = typedArray.getResourceId(3, R.color.white);
        setBackgroundResource(resId);
        int colorSelect = typedArray.getResourceId(12, R.color.textcolor_404040);
        tvValue.setTextColor(CommonUtils.getResColor(colorSelect));
        int arrowResId = typedArray.getResourceId(2, R.color.textcolor_9a9a9a);
        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(arrowResId)));

        // Only the horizontal padding comes from attributes; the vertical padding is forced to 0.
        // Both sides default to qb_px_16.
        int paddingLeft = typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        int paddingRight = typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        setPadding(paddingLeft, 0, paddingRight, 0);
        // Runs after the attribute reads because it uses title, hintText, isRequired and the
        // visibility flags.
        initView();
    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        ivArrow = (ImageView) view.findViewById(R.id.arrow);
        ivLine = (ImageView) view.findViewById(R.id.line);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // With no hint attribute, the value field shows the please_choose string.
        if (TextUtils.isEmpty(hintText))
            hintText = CommonUtils.getResString(R.string.please_choose);


        tvValue.setHint(hintText);
        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
        // A debounced tap on the value text reaches onClick, which opens the popup.
        tvValue.setOnClickListener(new NoDoubleClickLisetener(this));

        tvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text clears the red warning. hintUiByFill(true, ...) changes
                // nothing unless the warning is shown.
                if (!TextUtils.isEmpty(s.toString())) {
                    hintUiByFill(true, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // isInitArea defaults to true, so areaPop is normally created during construction.
        if (isInitArea) {
            initArea();
        }
    }

//    ----------------------------------------------------------------------------------------------------公共方法
//--------------初始化。

    /**
     * 默认级别
     */
    public void initArea() {
        // Uses the default tab limits from AreaSelectPopUtil and no minimum level limit.
        initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), null, AreaSelectPopUtil.getDefault2TabMax(), AreaSelectPopUtil.getDefault3TabClickEnablePositon());
    }

    /**
     * @param maxSelcetLevel     最大级别
     * @param maxSelcetLevelShow 最小级别
     */
    public void initArea(int maxSelcetLevel, int maxSelcetLevelShow) {
        initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), null, maxSelcetLevel, maxSelcetLevelShow);
    }


    /**
     * Each call creates a new AreaSelectPopUtil and replaces any earlier areaPop together with its
     * selection state.
     */
    private void initProvinceArea(long AreaId, int level, Integer selectMinLevelLimit, int maxSelcetLevel, int maxSelcetLevelShow) {
        areaPop = new AreaSelectPopUtil(getContext());
        if (selectMinLevelLimit != null)
            areaPop.setSelectMinLevel(selectMinLevelLimit);
        areaPop.setMaxOrMinLevel(maxSelcetLevel, maxSelcetLevelShow);
        // Its callbacks are forwarded: loading start becomes onLoading(view, true), the moment
        // before showing becomes onLoading(view, false), and completion sets the value and reports
        // the initial area.
        areaPop.initProvinceArea(AreaId, level, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                setData(townInfo);
                if (onSelectListener != null) onSelectListener.onSelect(view, townInfo);
            }

            @Override
            public void onLoading() {
                if (onSelectListener != null) onSelectListener.onLoading(view, true);
            }

            @Override
            public void onShowBefore() {
                if (onSelectListener != null) onSelectListener.onLoading(view, false);

            }
        });


    }

    //-------------添加,赋值
    public void setData(TownInfo townInfo) {
        // Sets only this view's state, not areaPop's. After this call getSelectArea and
        // getSpliceAreaName can disagree.
        selectAreaInfo = townInfo;
        setValueAndGravityByLine(townInfo.getName());
    }

    public void setValue(String strValue) {
        setValueAndGravityByLine(strValue);
    }

    public void setData(String area, int areaId) {
        setData(new TownInfo(areaId, area));
    }

    /**
     * 设置内容并且根据长度 改变居左还是居右
     *
     * @param value 内容
     */

    public void setValueAndGravityByLine(String value) {
        // A null value is ignored and the current text stays.
        if (value == null) return;
        // The listener is registered before setText, so the layout pass caused by the new text
        // runs it once the final width is known.
        getViewTreeObserver().
                addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            //当布局的状态或者控件的可见性发生改变回调的接口
                            @Override
                            public void onGlobalLayout() {

                                // While the width is still 0 the listener stays registered and
                                // tries again on the next layout pass.
                                if (tvValue.getWidth() == 0)//设置无效跳出
                                    return;
                                //获取文字宽度
                                Paint pFont = new Paint();
                                pFont.setTextSize(tvValue.getTextSize());
                                Rect rect_Font = new Rect();
                                // The text is measured with a bare Paint that has only the text
                                // size, so the width ignores typeface.
                                pFont.getTextBounds(value, 0, value.length(), rect_Font);
                                int widthA = Math.abs(rect_Font.right - rect_Font.left);

                                // Example: a value measuring 300px in a 400px field is aligned
                                // top-right, while one measuring 500px is aligned top-left so the
                                // start of the text shows first.
                                if (widthA <= tvValue.getWidth()) {//没超过显示长度
                                    if (tvValue.getGravity() != (Gravity.RIGHT | Gravity.TOP))
                                        tvValue.setGravity(Gravity.RIGHT | Gravity.TOP);//右上
                                } else {
                                    if (tvValue.getGravity() != (Gravity.LEFT | Gravity.TOP))
                                        tvValue.setGravity(Gravity.LEFT | Gravity.TOP);//左上
                                }
                                // Removing the listener here stops the alignment being recomputed
                                // on every later layout pass.
                                getViewTreeObserver().removeOnGlobalLayoutListener(this);// 一定要移除
                            }
                        });
        tvValue.setText(value);


    }

    /**
     * 区域选择Pop
     */
    @Override
    public void onClick(View v) {
        // Clicks on the whole view (set by isSelectAndPop) or on tv_value open the popup.
        if (v == this) {
            // v is this row itself when isSelectAndPop put the click listener on the whole row.
            areaPop.show(recordAreaSelectListner);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_value:
                areaPop.show(recordAreaSelectListner);
                break;
        }
    }

    /**
     * 是否选择过
     */
    public boolean isModify() {
        return isModify;
    }


    // -------------------------

    /**
     * 判断是否填写完整
     */
    public boolean isFillIn() {
        // An empty or missing requiredHint gives "", which means no toast, and the warning keeps
        // the saved hint text.
        return isFillIn(TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    /**
     * 判断是否填写完整
     *
     * @param tishi 提示语
     */
    public boolean isFillIn(String tishi) {
        // The normal look is captured here before any red styling. This has to happen before
        // hintUiByFill, because that method returns early while any of these is null.
        if (hintColor == null) hintColor = tvValue.getCurrentHintTextColor();
        if (hintVaule == null) hintVaule = tvValue.getHint().toString();
        if (underlineColor == null) underlineColor = ivLine.getBackground();
        // Only a truly empty string counts as not filled; text made only of spaces passes this
        // check.
        if (tvValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(tishi)) ToastUtil.showInfo(getContext(), tishi);
            hintUiByFill(false, tishi);
            if (scrollView == null)
                scrollView = FormUtils.getPrantNScrollView(this);
            if (scrollView != null) scrollView(scrollView);
            return false;
        }
        return true;
    }

    /**
     * 判断是否填写完整
     *
     * @param tishi 提示语
     */
    public boolean isFillIn(NestedScrollView myscrollView, String tishi) {
        if (hintColor == null) hintColor = tvValue.getCurrentHintTextColor();
        if (hintVaule == null) hintVaule = tvValue.getHint().toString();
        if (underlineColor == null) underlineColor = ivLine.getBackground();
        if (tvValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(tishi)) ToastUtil.showInfo(getContext(), tishi);
            hintUiByFill(false, tishi);
            scrollView(myscrollView);
            return false;
        }
        return true;
    }

    private void scrollView(NestedScrollView scrollView) {
        // getTop() is measured in the direct parent's coordinates, so that is the offset the
        // scroll targets.
        scrollView.smoothScrollTo(0, getTop());
    }


    // -------------------------------内部控制
    public void hintUiByFill(boolean isFillIn, String tishi) {
        // Does nothing when isRedHint is false or before isFillIn has saved the normal look.
        if (!isRedHint || underlineColor == null || hintColor == null
                || hintVaule == null) return;
        // Two-state switch: a repeated call with the same isFillIn has no effect.
        if (isFillIn && nowRedHint) {
            nowRedHint = false;
            ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
            ivLine.setBackground(underlineColor);
            tvValue.setHintTextColor(hintColor);
            tvValue.setHint(hintVaule);
        } else if (!isFillIn && !nowRedHint) {
            nowRedHint = true;
            // Text made only of spaces, for example "  ", is cleared so the red hint can show.
            String chars = tvValue.getText().toString().replace(" ", "");
            if (chars.isEmpty()) {
                tvValue.setText("");
            }

            // In the warning state the underline is shown even when isShowUnderscore is false.
            // Restoring applies isShowUnderscore again.
            ivLine.setVisibility(View.VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            tvValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            tvValue.setHint(TextUtils.isEmpty(tishi) ? hintVaule : tishi);
        }
    }

    /**
     * 获取选择类型 里面的县级
     */
    public TownInfo getSelectCountyArea() {
        // Returns the first selected area whose level is 2, or null if there is none.
        for (TownInfo s : areaPop.getSelectAreas()) {
            if (s.getLevel() == 2) return s;
        }
        return null;
    }

    /**
     * 根据等级查询已选择的
     */
    public TownInfo getSelectAreaByLevel(int type) {
        for (TownInfo s : areaPop.getSelectAreas()) {
            if (s.getLevel() == type) return s;
        }
        return null;
    }

    /**
     * 获取已选择的区域对象
     */
    public TownInfo getSelectArea() {
        // Null until the init callback, a popup pick or setData supplies an area.
        return selectAreaInfo;
    }

    /**
     * 获取已选择的区域的拼接名称
     */
    public String getSpliceAreaName() {
        return areaPop.getSpliceAreaName();
    }

    /**
     * 根据等级获取拼接名称
     *
     * @param level 等级（参照）
     */
    public String getSpliceAreaNameByMaxLevel(int level) {
        return areaPop.getSpliceAreaNameByMaxLevel(level);
    }


    /**
     * 查询已选择的区域
     *
     * @param level 最大等级
     */
    public TownInfo getAreaByMaxLevel(int level) {
        return areaPop.getAreaByMaxLevel(level);
    }

    /**
     * 代理设置hint数据
     */
    public void setHint(String strHint) {
        tvValue.setHint(strHint);
    }

    /**
     * 设置主标题
     */
    public void setTitle(String title) {
        if (title != null)
            tvTitle.setText(title);
    }

    /**
     * 是否显示右侧箭头
     */
    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否可以点击
     */
    public void isSelect(boolean select) {
        // Passing false removes the value's click listener, so taps no longer open the popup. The
        // arrow's visibility follows the flag.
        tvValue.setOnClickListener(select ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(select);
    }

    /**
     * 是否可以点击
     */
    public void isSelect(boolean select, boolean isShowUnderscore) {
        isSelect(select);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否可以点击
     */
    public void isSelectAndPop(boolean select) {
        // Makes the whole row clickable; onClick handles the case where v == this.
        setOnClickListener(select ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(select);
    }

    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            // Slot 2 holds the end drawable. The marker is added only when that slot is empty, and
            // setting it also clears the other three slots.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // Bounds are set explicitly because setCompoundDrawables draws each drawable using
                // its own bounds.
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
     * 设置标题和内容的上下内边距
     *
     * @param top    上边距
     * @param bottom 下边距
     */
    public void setPaddingTopBottom(int top, int bottom) {
        // Also resets the left and right padding of both text views to 0.
        tvValue.setPadding(0, top, 0, bottom);
        tvTitle.setPadding(0, top, 0, bottom);
    }

    /**
     * onLoading signals the start of the popup's area loading with show=true and its end with
     * show=false.
     */
    public interface OnSelectListener {
        void onSelect(View view, TownInfo townInfo);

        void onLoading(View view, boolean show);
    }

}
