/*
 * Composes a search field with a clear button, an optional administrative-area picker, a filter
 * button and a row of removable filter tags, and reports changes through caller-supplied
 * listeners. Text edits pass through a TextWatcher to SearchChangeListener. Choices made in a
 * lazily built FilterPop come back through onReset or onFilter, rebuild the tag list from the
 * selected FilterBeans and end in filterResult, which sets the filter button's selected state and
 * calls OnFilterListener. Tapping a removable tag clears that value in its FilterBean, updates the
 * popup and takes the same filterResult path. initProvinceArea must run before the area label is
 * tapped, because it creates the AreaSelectPopUtil that the click handler uses.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.cunstomView.FilterPop;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FlowBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带行政区选择和筛选标签的搜索框
 */
public class RoadSearchFilterView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private View view;
    private EditText etSearch;
    private TextView tvFiltrate;
    private TagFlowLayout flowlayout;
    private FilterPop filterPop;
    private ImageView ivSearchIcon, ivSearchClean, line;
    private ConstraintLayout searchContext;
    private View lineBottom;
    private Context context;
    /**
     * Last text handed to searchChange, used to drop afterTextChanged calls whose text has not
     * changed; it starts empty, so setting empty text on a fresh view reports nothing.
     */
    private String oldText = "";
    private TagAdapter<FlowBean> tagAdapter;
    /**
     * Filter groups given to FilterPop and replaced by initFilterData; tag removal edits these
     * objects, and filterResult passes this list, not the tags, to OnFilterListener.
     */
    private List<FilterBean> filterBeans = new ArrayList<>();
    /**
     * Backing list of the tag adapter, which is constructed with this instance; it is only
     * cleared, refilled or shortened in place and never reassigned.
     */
    private List<FlowBean> tagList = new ArrayList<>();
    private OnFilterListener onFilterListener;
    private SearchChangeListener searchChangeListener;
    private OnSearchFocusChangeListener onFocusChangeListener;
    //======查询行政区===
    private TextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    private OnAreaListener onAreaListener;
    //筛选点击监听
    private OnFilterClickListener onFilterClickListener;
    //区域选择
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            if (onAreaListener != null) {
                onAreaListener.onAreaSelect(areas, selectAreas);
            }
        }
    };

    /**
     * Each constructor stores the context before initView, because initView inflates the layout
     * with it.
     */
    public RoadSearchFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RoadSearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RoadSearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setSearchChangeListener(SearchChangeListener editTextChangeListener) {
        this.searchChangeListener = editTextChangeListener;
    }

    //初始化view
    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.road_searchview_filter, this);
        initFind();
        initTag();
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.focusChange(hasFocus);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchChangeListener != null) {
                    if (s.toString().equals(oldText)) {
                        return;
                    }
                    oldText = s.toString();
                    if (TextUtils.isEmpty(s.toString())) {
                        ivSearchClean.setVisibility(GONE);
                    } else {
                        ivSearchClean.setVisibility(VISIBLE);
                    }

                    searchChangeListener.searchChange(s.toString());
                }
            }
        });

        ivSearchClean.setOnClickListener(new NoDoubleClickLisetener(this));
        tvFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initFind() {
        etSearch = (EditText) view.findViewById(R.id.et_search_value);
        ivSearchIcon = (ImageView) view.findViewById(R.id.iv_search_icon);
        ivSearchClean = (ImageView) view.findViewById(R.id.iv_search_clean);
        searchContext = (ConstraintLayout) view.findViewById(R.id.pll_context);
        tvFiltrate = (TextView) view.findViewById(R.id.tv_screen);
        line = (ImageView) view.findViewById(R.id.iv_line);
        lineBottom = view.findViewById(R.id.line_bottom);
        flowlayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
    }

    //初始化行政区
    public void initProvinceArea(int orgType, int perNum, long orgId, int maxLevel, final OnAreaListener onAreaListener) {
        this.onAreaListener = onAreaListener;
        openAreaSelect(true);
        townPopUtil = new AreaSelectPopUtil(getContext());
        townPopUtil.setMaxOrMinLevel(orgType, perNum);
        townPopUtil.initProvinceArea(orgId, maxLevel, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo earliestArea) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
                if (onAreaListener != null)
                    onAreaListener.onAreaInitComplete(earliestArea);
            }

            @Override
            public void onLoading() {
                if (onAreaListener != null) {
                    onAreaListener.onLoading(true);
                }
            }


            @Override
            public void onShowBefore() {
                if (onAreaListener != null) {
                    onAreaListener.onLoading(false);
                }
            }
        });
    }

    public AreaSelectPopUtil getAreaPopUtil() {
        return townPopUtil;
    }

    //是否显示行政区选择
    public void openAreaSelect(boolean open) {
        tvArea.setVisibility(open ? VISIBLE : GONE);
    }

    private void initTag() {
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        tagAdapter = new TagAdapter<FlowBean>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, FlowBean t) {
                TextView tv = (TextView) mInflater.inflate(R.layout.view_search_tag_filtrate_text, flowlayout, false);
                tv.setText(t.getName());
                if (!t.isRequired()) {
                    Drawable drawable = CommonUtils.getResDrawable(R.mipmap.clean_white);

                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(CommonUtils.dip2px(getContext(), 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(getContext(), 10), (int) getResources().getDimension(R.dimen.text_size_12));
                    tv.setCompoundDrawables(null, null, drawable, null);
                }


                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FlowBean flowBean = tagList.get(position);
                if (flowBean.isRequired()) {
                    return true;
                }
                for (FilterBean filterBean : filterBeans) {
                    if (filterBean.getCurrentFilterKey().equals(flowBean.getFilterKey())) {
                        filterBean.cleanFilterByName(flowBean.getName());
                        break;
                    }
                }
                tagList.remove(position);
                tagAdapter.notifyDataChanged();
                getFilterPop().updateFilter(flowBean.getFilterKey(), flowBean.getName());
                filterResult();
                return true;
            }
        });
    }

    public void setTagBg(int color) {
        flowlayout.setBackgroundResource(color);
    }

    public void isShowTag(boolean isShow) {
        flowlayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Replaces the filter groups, rebuilds the tags from the selected groups, and gives the same
     * list to the popup, which is created on first use.
     */
    public void initFilterData(List<FilterBean> beans) {
        this.filterBeans = beans;
        updateTag(beans);
        getFilterPop().setFilterBeans(beans);
    }


    /**
     * Collects the FlowBeans of every selected group in group order, then swaps them into tagList
     * in place. Example: group A (selected, tags x and y) and group B (not selected, tag z) give
     * tags x and y.
     */
    private void updateTag(List<FilterBean> beans) {
        List<FlowBean> list = new ArrayList<>();
        for (FilterBean filterBean : beans) {
            if (filterBean.isSelected()) {
                list.addAll(filterBean.getFlowBeans());
            }
        }
        tagList.clear();
        tagList.addAll(list);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Creates the popup on the first call with the current filterBeans and returns the same
     * instance afterwards. Both reset and confirm rebuild the tags from the list the popup hands
     * back, then run filterResult.
     */
    private FilterPop getFilterPop() {
        if (filterPop == null) {
            filterPop = new FilterPop(getContext(), filterBeans).init().setOnClickListener(new FilterPop.OnFilterListener() {
                @Override
                public void onReset(View view, List<FilterBean> filterBeans) {
                    updateTag(filterBeans);
                    filterResult();
                }

                @Override
                public void onFilter(View view, List<FilterBean> filterBeans) {
                    updateTag(filterBeans);
                    filterResult();
                }

            });
        }
        return filterPop;
    }

    public String getSearchValue() {
        return etSearch.getText().toString();
    }

    //是否选中搜索框
    public void setSearchFocus(boolean isfocus) {
        if (isfocus) {
            etSearch.requestFocus();
        } else {
            etSearch.clearFocus();
        }
    }

    //隐藏掉底部的阴影
    public void hintLineBottom(boolean visible) {
        // true hides the bottom line and false shows it.
        lineBottom.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * The filter button is selected only while at least one tag is shown. For example, removing
     * the last tag deselects it before the listener is called.
     */
    public void filterResult() {
        setFilterSelect(tagList != null && !tagList.isEmpty());
        if (onFilterListener != null) {
            onFilterListener.filter(filterBeans);
        }
    }

    /**
     * With open true, the button loses its text and shows a calendar icon on the left, sized by
     * the qb_px_20 and qb_px_16 dimensions. With false, only the filter string is set, and
     * compound drawables are left as they were.
     */
    public void singleTimeFilter(boolean open) {
        tvFiltrate.setText(open ? "" : CommonUtils.getResString(R.string.filter));
        if (open) {
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.calendar);

            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_20), (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
            tvFiltrate.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setText(String str) {
        etSearch.setText(str);
    }

    public void setHintText(String str) {
        etSearch.setHint(str);
    }

    /**
     * All four flags change together, so a disabled field can neither be edited, clicked nor
     * focused.
     */
    public void setEditextEnableClick(boolean enable) {
        etSearch.setEnabled(enable);
        etSearch.setClickable(enable);
        etSearch.setFocusable(enable);
        etSearch.setFocusableInTouchMode(enable);
    }

    public void searchContextOnClick(OnClickListener onClickListener) {
        searchContext.setOnClickListener(onClickListener);
    }

    public void setOnSearchFocusChangeListener(OnSearchFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setOnAreaListener(OnAreaListener onAreaListener) {
        this.onAreaListener = onAreaListener;
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    //设置筛选点击监听
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    //是否显示筛选
    public void setFilter(boolean showFilter) {
        tvFiltrate.setVisibility(showFilter ? VISIBLE : GONE);
    }

    //筛选是否为选中状态
    public void setFilterSelect(boolean selected) {
        tvFiltrate.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clean:
                etSearch.setText("");
                ivSearchClean.setVisibility(GONE);
                break;
            case R.id.tv_screen:
                if (onFilterClickListener != null) {
                    onFilterClickListener.filterClick();
                }
                getFilterPop().show(searchContext);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            default:
                break;
        }
    }

    public interface SearchChangeListener {
        void searchChange(String key);
    }

    public interface OnFilterListener {
        void filter(List<FilterBean> filterBeans);
    }

    public interface OnFilterClickListener {
        void filterClick();
    }

    public interface OnSearchFocusChangeListener {
        void focusChange(boolean hasFocus);
    }

    /**
     * onLoading carries the true and false signals forwarded from the area util, onAreaSelect
     * carries each pick, and onAreaInitComplete carries the area passed by the util's init
     * callback.
     */
    public interface OnAreaListener {

        void onLoading(boolean isLoading);

        void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selectAreas);

        void onAreaInitComplete(TownInfo earliestArea);
    }

}
