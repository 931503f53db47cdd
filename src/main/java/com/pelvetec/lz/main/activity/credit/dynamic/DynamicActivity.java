/*
 * Shows a paged list of dynamic credit evaluation records with pull-to-refresh and load-more,
 * narrowed by a keyword and an optional date range. init wires the views, the list, the date tag
 * and the area picker, and the first load only starts once the area picker reports that it is
 * initialised. Every reload goes through data(), which resets pageNo and shows the loading layout
 * before request(). request() shares pageNo, dataList, startTime/endTime and the adapter's search
 * value with the callbacks, and uses the refresh layout's state to decide whether a page replaces
 * the list or is appended to it.
 */
package com.pelvetec.lz.main.activity.credit.dynamic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.credit.DynamicAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.credit.DynamicInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.credit.CreditServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 动态评价
 */
public class DynamicActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    /**
     * Backs the adapter. It is cleared when a page arrives outside a load-more, appended to during
     * load-more, and its size is compared with the server total to decide whether more pages
     * exist.
     */
    private List<DynamicInfo> dataList = new ArrayList<>();
    /**
     * addTags clears this list before it adds, so it holds at most one entry: the label for the
     * current date range.
     */
    private List<String> tagList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private DynamicAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * pageNo always names the next page to fetch. It is reset to 1 before a fresh load and set
     * past the requested page after every successful response, including an empty one.
     */
    private int pageNo = 1, pageSize = 10;
    private Toolbar toolbar;
    private TextView toolbatTitle, btnAdd;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * A null bound means that side of the range is open. Both are set by onFiltrate, cleared by a
     * tag click and sent as yyyy-MM-dd strings.
     */
    private Long startTime, endTime;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_dynamic;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        // This runs after initRecycle because the area callback calls data(), which needs
        // statusLayoutManager and the adapter to exist.
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_xypj_child_dtpj));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_company_name));
        filtrateView.setOnDateLintener(this);
        // The area selector is hidden, although its click handler is still attached below.
        tvArea.setVisibility(View.GONE);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        // At levels above 2 the area text is not clickable and its right-hand arrow is removed, so
        // the picker cannot be opened from it.
        if (DemoCache.getLevel() > 2) {
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(),townPopUtil.getDefaultTabClickEnablePositon());
        // onLoading and onShowBefore show and dismiss the loading dialog. onAreaInitComplete fills
        // in the area name and triggers the first page load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initTag() {
        // On the first call both bounds are still null, so the strings stay empty and no tag is
        // created.
        String start = "", end = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end);
        filtrateView.setFiltrate(start, end);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);

                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square the size of the 12-size text, shifted 10dp to the
                // right of the label text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only one tag ever exists, so tapping it clears the whole range. Both bounds are
                // reset, the filter view is given nulls, and the list reloads from page 1.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTime, String endTime) {
        // Clearing first keeps the list at a single up-to-date label.
        tagList.clear();
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    // With both bounds set, start and end are joined by a dash. With only a start,
                    // the after_that text is appended. With only an end, the prior_to text follows
                    // it.
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * The search view's filter indicator is shown as selected whenever at least one date bound is
     * set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DynamicAdapter(instance, R.layout.road_recycle_item_credit_dynamic, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-to-refresh starts again from page 1. Because the layout is in the
                // Refreshing state, the result replaces the list.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the pageNo left by the last successful response, so it asks for
                // the next page. A failed request leaves pageNo unchanged, so the same page is
                // retried.
                request();
            }
        });
        // The retry controls on the empty, error and custom layouts all reload from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                data();
            }
        }).build();
    }

    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // Paging, the filter's date range and the search keyword are sent. The keyword is read from
        // the adapter, where the search callbacks store it.
        Map<String, Object> map = new HashMap<>();
        // The page being requested is captured so that the success callback advances from it, even
        // if pageNo changes while the call is in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getSearchValue());
        CreditServiceManage.getPageDynamic(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DynamicInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<DynamicInfo> httpPageResult) {
                // If page 1 was requested, pageNo becomes 2 and the next load-more asks for page
                // 2.
                pageNo = requestPageNo + 1;
                // The refresh header is closed on any successful result.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(true);
                }
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    // The Loading state means this response answers a load-more. An empty page
                    // then leaves the current list as it is, instead of clearing it and showing
                    // the empty layout.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    // Outside a load-more (a refresh, or a reload through data()), the new page
                    // replaces the old rows instead of being appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Example with a page size of 10 and a total of 25: after 2 pages, 20 < 25, so
                // load-more stays enabled. After 3 pages, 25 >= 25, so no more data is reported.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    // Ends the load-more with no delay and marks it successful. The third argument
                    // says whether there is no more data.
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps the rows already shown and shows the error layout only
                // when there are none. A failed load-more just closes the footer.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    // Any other failure, such as the initial load or a reload through data(),
                    // replaces the list with the error layout.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add://添加
                // The add screen is started for a result, and onActivityResult reloads the list
                // when it reports success.
                baseStartActivityForResult(instance, DynamicAddActivity.class, DynamicAddActivity.requestCode);
                break;
            case R.id.tv_area://地区选择
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // After a new area is chosen, its spliced name is shown and the list reloads from page
            // 1.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The clicked row's DynamicInfo is passed to the detail screen.
        DynamicInfoActivity.startInstance(instance, (DynamicInfo) t);
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box clears the keyword stored in the adapter, which request() reads,
        // and reloads the list.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String str) {
        // Each text change stores the keyword and starts a fresh load from page 1.
        adapter.setSearchValue(str);
        data();
    }

    @Override
    public void filtrate() {
        // The filter button on the search view only reveals the date filter panel. The range is
        // applied later, in onFiltrate.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end) {
        // The start and end strings from the filter view are parsed as yyyy-MM-dd.
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        // A parsed value of 0 is treated as no bound and stored as null, so the request sends no
        // value for that side.
        if (startTime == 0) {
            startTime = null;
        }
        if (endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        // The tag is rebuilt from the raw strings, then the panel is hidden and the list reloads
        // with the new range.
        addTags(start, end);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the add screen's success result code match.
        if (DynamicAddActivity.requestCode == requestCode && DynamicAddActivity.resultCode == resultCode) {
            data();
        }
    }
}
