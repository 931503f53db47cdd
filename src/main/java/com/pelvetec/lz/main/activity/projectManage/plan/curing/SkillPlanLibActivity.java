/*
 * Shows a paged, pull-to-refresh list of skill plans, narrowed by area, road type, keyword, a date
 * range and a city-money flag. Every filter change goes through data(), which resets to page one,
 * shows the loading layout and calls request(). request() builds a parameter map in
 * getRequestMap() and passes it to requestPage(). requestSucceed() and requestError() then take a
 * page result or a failure and update the list, the refresh layout and the status layout. Filter
 * state lives in startTime, endTime and isCityMoney, and it is mirrored in the tag strip, the
 * filter panel and the search view's filter indicator, so each change here refreshes all three.
 * The first load waits for the area selector to finish initializing, because the parameter map
 * reads the selected area.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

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
import com.pelvetec.lz.adapter.projectManage.plan.SkillPlanAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.plan.SkillPlanInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.projectManage.FiltratePMBridgePlanView;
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

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Acts as the listener for the search box, the filter panel, list item actions and debounced
 * clicks, so all these callbacks land in this one screen.
 */
public class SkillPlanLibActivity extends BaseExportActivity implements RoadSearchView.EditTextChangeListener, FiltratePMBridgePlanView.OnDateLintener, SkillPlanAdapter.OnClickListener, OnNoDoubleClickLisetener {
    //Toolbar
    protected Toolbar toolbar;
    //标题
    protected TextView toolbatTitle;
    //刷新控件
    protected SmartRefreshLayout refreshLayout;
    //列表
    protected RecyclerView rvList;
    //数据集合
    protected List<SkillPlanInfo> dataList = new ArrayList<>();
    //适配器
    protected SkillPlanAdapter adapter;
    //搜索View
    protected RoadSearchView roadSearchView;
    //地区管辖
    protected DrawableTextView tvArea;
    //页码
    protected int pageNo = 1;
    //每页条数
    protected int pageSize = 10;
    //道路类型
    protected Integer roadType = 1;
    //地区选择 util
    protected AreaSelectPopUtil townPopUtil;
    //道路类型
    protected TextView tvRoadType;
    //筛选控件
    protected FiltratePMBridgePlanView filtrateView;
    /**
     * Built on the first road-type click and reused after that, so its position is computed only
     * once.
     */
    private MenuPopupwindow.Builder menuPopWindow;
    //筛选标签
    protected TagFlowLayout flowlayout;
    /**
     * Renders tagList; notifyDataChanged() must follow every change to tagList, or the strip shows
     * stale tags.
     */
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most two entries, the yes/no city-money tag first and then one combined date tag;
     * addTags() rebuilds it from scratch.
     */
    private List<String> tagList = new ArrayList<>();
    //开始时间
    protected Long startTime;
    //结束时间
    protected Long endTime;
    //是否市级资金
    protected Integer isCityMoney;

    // 控件 状态
    protected StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_skill_plan;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        tvArea = findView(R.id.tv_area);
        tvRoadType = findView(R.id.tv_road_type);
    }

    /**
     * initRecycle() must run before initProvinceArea(), because the area-ready callback calls
     * data(), which uses statusLayoutManager and adapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    protected void initView() {
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
        // Area switching is only wired for levels below 2; at other levels the area label just
        // shows the area.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvRoadType.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化省级区域选择器
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits how deep the area selector goes and which tabs can be clicked, using the
        // selector's own defaults.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first list load starts here, once the selected area is known, because
        // getRequestMap() reads getSelectArea().
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(),
                new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onAreaInitComplete(TownInfo selectArea) {
                        // Shows the joined area names before loading, so the label matches the
                        // area sent in the request.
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
     * Builds the initial tags and panel state from the filter fields; a null time becomes an empty
     * string, which means that bound is unset.
     */
    private void initTag() {
        String startTimeStr = "";
        String endTimeStr = "";
        if (startTime != null) {
            startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startTimeStr, endTimeStr, isCityMoney);
        filtrateView.setFiltrate(startTimeStr, endTimeStr, isCityMoney);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView with a clear icon on its right, offset 10dp from the text and
        // sized to text_size_12 in both width and height.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable cross = instance.getResources().getDrawable(R.mipmap.clean_white);
                cross.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, cross, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Clicking a tag removes that one filter: a tag matching the yes/no strings clears
        // isCityMoney, and any other tag is the date tag and clears both times.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagList.get(position).equals(CommonUtils.getResString(R.string.yes))
                        || tagList.get(position).equals(CommonUtils.getResString(R.string.no))) {
                    isCityMoney = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // Syncs the panel with the remaining filters, so reopening it does not bring back
                // the cleared one.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"),
                        isCityMoney);
                // The tag is removed only after its text was checked above, because the position
                // would otherwise point at a different entry.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startTimeStr, String endTimeStr, Integer isC) {
        tagList.clear();
        // Only 1 (yes) and 2 (no) produce a tag; null or any other value adds none.
        if (isC != null && isC == 1) {
            tagList.add(CommonUtils.getResString(R.string.yes));
        } else if (isC != null && isC == 2) {
            tagList.add(CommonUtils.getResString(R.string.no));
        }

        // Start and end give "start—end", start alone gives start followed by after_that, and end
        // alone gives end followed by prior_to.
        if (!TextUtils.isEmpty(startTimeStr) || !TextUtils.isEmpty(endTimeStr)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTimeStr)) {
                timeBuffer.append(startTimeStr);
                if (!TextUtils.isEmpty(endTimeStr)) {
                    timeBuffer.append("—" + endTimeStr);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(endTimeStr)) {
                timeBuffer.append(endTimeStr + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Lights the filter indicator when any of the three panel filters is set; the keyword does not
     * count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && isCityMoney == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new SkillPlanAdapter(instance, R.layout.road_recycle_item_pm_bridge_plan, dataList);
        rvList.setAdapter(adapter);
        // Swipe gestures on rows are attached only when DemoCache.isProvinceT() is false.
        if (!DemoCache.isProvinceT()) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("dev", "刷新");
                // Pull-to-refresh restarts at page one but skips the loading layout, so the rows
                // already shown stay visible until the result arrives.
                pageNo = 1;
                request();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current pageNo, which requestSucceed() has already moved
                // past the last loaded page.
                request();
            }
        });
        // The empty, error and custom buttons of the status layout all retry through data(), which
        // starts again from page one.
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statusLayout))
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
                })
                .build();
    }


    /**
     * The common path for every filter or area change: it resets to page one and covers the list
     * with the loading layout before requesting.
     */
    protected void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    /**
     * After an area is picked, it updates the label and reloads with the new area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View view, int itemPosition, Object o) {
            menuPopWindow.dismiss();
            // Menu positions are zero-based and road types start at 1, so the third item gives
            // roadType 3.
            roadType = itemPosition + 1;
            tvRoadType.setText(ProjectManageUtil.isRoadType(roadType));
            data();
        }
    };

    @Override
    public void onClick(View v) {
        // super.onClick() runs first so the base activity can handle its own views before this
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_road_type:
                //修改道路类型
                if (menuPopWindow == null) {
                    // Anchors the menu just below the label: y is the label's top in the window,
                    // minus the status bar height, plus the label's height.
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(tvRoadType);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + tvRoadType.getHeight();
                    List<String> itemTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_road_type_menu));
                    // Uses the alternate road-type list when ProjectManageChildActivity.isGs() is
                    // true, and the standard list otherwise.
                    if (ProjectManageChildActivity.isGs()) {
                        itemTitles = StringUtil.ListToStrings(getResources().getStringArray(R.array.pm_gs_road_type_menu));
                    }
                    menuPopWindow = new MenuPopupwindow.Builder(instance, itemTitles, null,
                            new int[]{R.drawable.menu_bg_hui, R.color.textcolor_404040})
                            .setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);
                }
                menuPopWindow.show();
                break;
        }
    }

    /**
     * Export hook required by BaseExportActivity; it returns null here.
     */
    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        return null;
    }

    @Override
    protected String setExportFileName() {
        return null;
    }

    private void request() {
        // A fresh map is built for each request, so values from an earlier call never carry over.
        Map<String, Object> params = new HashMap<>();
        getRequestMap(params);
        requestPage(params);
    }

    /**
     * Filters that are not set are still put with a null value; dates go out as yyyy-MM-dd
     * strings, and the keyword is read back from the adapter.
     */
    protected void getRequestMap(Map<String, Object> params) {
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("roadType", roadType);
        params.put("areaid", townPopUtil.getSelectArea().getAreaid());
        params.put("keyWord", adapter.getKeyWord());
        params.put("isCityMoney", isCityMoney);
        params.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        params.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
    }

    protected void requestPage(Map<String, Object> params) {


    }

    /**
     * Sets pageNo past the requested page even when the page comes back empty. The next load-more
     * then asks for the following page, and data() or a pull-to-refresh resets it to 1.
     */
    protected void requestSucceed(List<SkillPlanInfo> data, int totalSize, int requestPageNo) {
        pageNo = requestPageNo + 1;

        // For an empty page, a refresh or first load clears the list and shows the empty layout;
        // during a load-more the rows already shown are kept.
        if (data == null || data.isEmpty()) {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                dataList.clear();
                adapter.updateAll(dataList);
                statusLayoutManager.showEmptyLayout();
            }
        } else {
            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                refreshLayout.finishRefresh(true);
            }
            // On a refresh or first load the new page replaces the list; on a load-more it is
            // appended.
            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                dataList.clear();
            }
            dataList.addAll(data);
            adapter.updateAll(dataList);
            statusLayoutManager.showSuccessLayout();
        }

        // Stops load-more once the loaded rows reach totalSize. For example, with totalSize 25 and
        // pageSize 10, pages give 10, 20 and then 25 rows, and the third page sets no-more-data.
        // An empty result with totalSize 0 also stops, since 0 >= 0.
        if (dataList.size() >= totalSize) {
            Log.d("dev", "没有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, true);
            refreshLayout.setNoMoreData(true);
        } else {
            Log.d("dev", "有数据 finishLoadMoreWithNoMoreData");
            refreshLayout.finishLoadMore(0, true, false);
            refreshLayout.setNoMoreData(false);
        }

    }

    /**
     * pageNo is left unchanged here, so a retry asks for the same page again.
     */
    protected void requestError(ExceptionHandle.ResponeThrowable e) {
        ToastUtil.showError(instance, e.message);

        // A failed refresh keeps any rows already shown and switches to the error layout only when
        // the list is empty.
        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
            refreshLayout.finishRefresh(false);
            if (dataList.isEmpty()) {
                statusLayoutManager.showErrorLayout();
            }
        } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
            // A failed load-more only ends the loading footer; the rows already shown stay
            // visible.
            refreshLayout.finishLoadMore(false);
        } else {
            // Any other state, such as a load started by data(), replaces the loading layout with
            // the error layout.
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * 关键字置空，按默认条件搜索
     */
    @Override
    public void editTextEmpty() {
        // The keyword is stored on the adapter, which is where getRequestMap() reads it from.
        adapter.setKeyWord("");
        data();
    }

    /**
     * 根据新关键字搜索
     */
    @Override
    public void ediTextChange(String s) {
        // Each keyword change reloads from page one with the new keyword.
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void onItem(View view, int position, Object o) {

    }

    @Override
    public void onEdit(View view, int position, Object o) {

    }

    @Override
    public void filtrate() {
        // Only opens the panel; nothing changes until onFiltrate() or onDismiss() is called.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTimeStr, String endTimeStr, Integer isC) {
        // An empty string clears a bound, and any other string is parsed as yyyy-MM-dd into a
        // time.
        if (TextUtils.isEmpty(startTimeStr)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTimeStr, "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTimeStr)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTimeStr, "yyyy-MM-dd");
        }
        this.isCityMoney = isC;

        isFiltrate();
        // Tags are rebuilt from the raw strings the panel passed in, so the tag text matches the
        // panel exactly.
        addTags(startTimeStr, endTimeStr, isC);
        tagAdapter.notifyDataChanged();

        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Closes the panel without touching the filter fields, so the current filters stay as they
        // were.
        filtrateView.setVisibility(View.GONE);
    }
}
