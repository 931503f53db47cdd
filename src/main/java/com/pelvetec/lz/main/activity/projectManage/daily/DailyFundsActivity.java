/*
 * Shows a paged, filterable list of daily funds records fetched from the project-management
 * service, with pull-to-refresh and load-more. The filters are held in fields: keyword from the
 * search view, a date range from the filter panel, road type from a popup menu and area from the
 * area selector. Every filter change funnels into data(), which resets to page 1, shows the
 * loading layout and calls request(). request() builds its query from the current filter state,
 * then either replaces or appends to dataList depending on the refresh layout's state. The first
 * load waits for the area selector to finish initialising, because request() reads the selected
 * area from it.
 */
package com.pelvetec.lz.main.activity.projectManage.daily;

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
import com.pelvetec.lz.adapter.projectManage.funds.DailyFundsAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.funds.DailyFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMFundsView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.MenuPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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
 * Implements the search, filter-panel, row-action and debounced-click callbacks itself, so all of
 * those events are handled on this activity instance.
 */
public class DailyFundsActivity extends BaseActivity implements RoadSearchView
        .EditTextChangeListener, FiltratePMFundsView.OnDateLintener, DailyFundsAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private DailyFundsAdapter adapter;
    private List<DailyFundsInfo> dataList = new ArrayList<>();
    private RoadSearchView roadSearchView;
    private FiltratePMFundsView filtrateView;

    //当前页数
    private int pageNo = 1;
    //获取条数
    private int pageSize = 10;
    private TagFlowLayout flowlayout;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Start of the date filter in epoch millis, or null when no lower bound is chosen; together
     * with endTime it drives the filter icon and the date tag.
     */
    private Long startTime;
    private Long endTime;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    //1--县道 2--乡道 3--村道
    private Integer roadType = 1;
    private TextView tvRoadType;
    /**
     * Built lazily on the first tap of the road-type label and then reused, so its screen position
     * is computed only once.
     */
    private MenuPopupwindow.Builder menuPopWindow;
    private TextView btnAdd;
    private StatusLayoutManager statusLayoutManager;


    @Override
    public int setContentViewId() {
        return R.layout.road_pm_daily_funds;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        tvArea = findView(R.id.tv_area);
        tvRoadType = findView(R.id.tv_road_type);
        btnAdd = findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();

    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, "日常养护资金");
        roadSearchView.setHintText("搜索项目单位");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        // Only users whose cached level is below 2 can open the area selector; for others the
        // label keeps the area set during initialisation.
        if(DemoCache.getLevel()<2){
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // onAreaInitComplete makes the first data() call, since request() needs townPopUtil's
        // selected area; onLoading shows a loading dialog and onShowBefore closes it.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo town) {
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


    /**
     * Builds the date tag from the current bounds; at startup both are null, so both strings stay
     * empty and no tag is added.
     */
    private void initTag() {
        String startDate = "";
        String endDate = "";
        if (startTime != null) {
            startDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startDate, endDate);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable copy = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Places the clear icon 10dp to the right of the text in a square sized by
                // text_size_12; if dip2px gives 10 and the dimension is 12, the bounds are (10, 0,
                // 22, 12).
                copy.setBounds(CommonUtils.dip2px(instance, 10), 0, (int)
                        getResources().getDimension(R.dimen.text_size_12) + CommonUtils
                        .dip2px
                                (instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, copy, null);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // addTags never adds more than one tag, the date range, so tapping any tag clears
                // both bounds, drops the tag, updates the filter icon and reloads from page 1.
                startTime = null;
                endTime = null;
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });

    }

    /**
     * Rebuilds tagList with at most one entry describing the range: both dates give "start—end",
     * only a start gives the start followed by the after_that string, and only an end gives the
     * end followed by the prior_to string.
     */
    private void addTags(String startDate, String endDate) {
        tagList.clear();
        if (!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate)) {
            //存储筛选内容
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startDate)) {
                timeBuffer.append(startDate);
                if (!TextUtils.isEmpty(endDate)) {
                    timeBuffer.append("—" + endDate);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endDate)) {
                timeBuffer.append(endDate + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * The filter icon is marked selected when either bound is set, and cleared only when both are
     * null.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DailyFundsAdapter(instance, R.layout
                .road_recycle_item_pm_daily_funds, dataList);
        rvList.setAdapter(adapter);
        // Swipe gestures on rows are attached only when isProvinceT() is false.
        if(!DemoCache.isProvinceT()){
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A pull-to-refresh starts again from page 1. Load-more, by contrast, reuses
                // pageNo, which onSucceed has already advanced past the last loaded page.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // Every retry on the empty, error or custom status view restarts from page 1 with the
        // loading layout.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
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

    /**
     * Shared entry point for every filter change and retry. It must run after initRecycle, because
     * it uses statusLayoutManager.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    // Vertical offset just below the label, measured from under the status bar;
                    // for example, a label top at 300, a status bar of 60 and a label height of 40
                    // give 280.
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    menuPopWindow = new MenuPopupwindow.Builder(instance, StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu)), null, new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    /**
     * After an area is picked, the label shows the joined area name and the list reloads for the
     * new area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow
            .AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreaList, List<TownInfo> selectAreaList) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }

    };
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T
            .OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int position, Object o) {
            menuPopWindow.dismiss();
            // Menu positions 0, 1 and 2 map to road types 1, 2 and 3, each updating the label and
            // reloading; any other position only closes the menu.
            switch (position) {
                case 0:
                    roadType = 1;
                    tvRoadType.setText(CommonUtils.getResString(R.string.county_road));
                    data();
                    break;
                case 1:
                    roadType = 2;
                    tvRoadType.setText(CommonUtils.getResString(R.string.town_road));
                    data();
                    break;
                case 2:
                    roadType = 3;
                    tvRoadType.setText(CommonUtils.getResString(R.string.vill_road));
                    data();
                    break;
            }
        }
    };

    /**
     * Sends one page request built from the current filter fields, and updates the list, status
     * layout and refresh footer from the reply.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page being requested, so the next page number follows this request; a reply
        // for page 2 sets pageNo to 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("roadType", roadType);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
        // Dates go out as yyyy-MM-dd strings, or as null when that bound is unset.
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
        ProjectManageServiceManage.getDailyFundsPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DailyFundsInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<DailyFundsInfo> result) {
                pageNo = requestPageNo + 1;

                if (result.getList() != null && !result.getList().isEmpty()) {
                    // During a pull-to-refresh the header is closed first. Unless the layout is
                    // loading more, the old rows are cleared, so a refresh or data() replaces the
                    // list while load-more appends to it.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An empty page during load-more leaves the existing rows in place; in any
                    // other state the list is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }

                }
                // Paging stops once the loaded row count reaches the server total; with a total of
                // 23 and a page size of 10, the third page brings dataList to 23 and disables
                // further loading.
                if (dataList.size() >= result.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0,true,true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0,true,false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh shows the error layout only if no rows are on screen, and a
                // failed load-more just closes the footer. Any other state, such as a load started
                // by data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onItem(View v, int position, DailyFundsInfo bean) {

    }

    @Override
    public void onEdit(View v, int position, DailyFundsInfo bean) {

    }

    @Override
    public void onDelete(View v, int position, DailyFundsInfo bean) {

    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text empties the keyword that request() reads from the adapter, then
        // reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String msg) {
        // Each text change stores the keyword on the adapter, where request() picks it up, and
        // reloads from page 1.
        adapter.setKeyWord(msg);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer sort) {
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        }

        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        }
        isFiltrate();
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        // The panel is hidden before the reload, so the status layout's loading view is visible.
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
        // Reloads from page 1 only for this exact request-code and result-code pair; every other
        // result is ignored.
        if (requestCode == 0x00C9 && resultCode == 0x00CA) {
            data();
        }
    }

}
