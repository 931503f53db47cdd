/*
 * Abstract base screen that lists progress records for one item received in the launching Intent,
 * filtered by year, month chip and search keyword. Subclasses supply the project type, the list
 * request, item and edit clicks, activity results and export. init wires views in a fixed order,
 * then starts two requests: data() for the paged list and requestMonth() for the latest month that
 * has records. Every filter change, retry and refresh goes through data() or request(). Those
 * rebuild the parameter map from the shared year, pageNo, the adapter's keyword and the selected
 * month, then hand it to the subclass's requestList.
 */
package com.pelvetec.lz.main.activity.projectManage.progress;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.projectManage.progress.BridgePgMonthAdapter;
import com.pelvetec.lz.adapter.projectManage.progress.SkillPgAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.peojectManage.progress.SkillPgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.filtrate.FiltrateYearView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * T is the record type shown in dataList and read from the "info" extra. The class registers
 * itself for search text, year filter, list item, click and month chip callbacks, so each override
 * below is reached through one of those interfaces.
 */
public abstract class SkillPgMoreActivity<T extends SkillPgInfo> extends BaseExportActivity
        implements RoadSearchView.EditTextChangeListener,
        FiltrateYearView.OnDateLintener, SkillPgAdapter.OnClickListener, OnNoDoubleClickLisetener,
        BaseSwipeRecycleViewAdapter.OnItemClickListner {
    protected Toolbar toolbar;
    protected TextView toolbatTitle;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView rvList;
    protected RecyclerView rvMonth;
    protected RoadSearchView roadSearchView;
    protected FiltrateYearView filtrateView;
    protected TagFlowLayout flowlayout;
    /**
     * Backing list handed to SkillPgAdapter in initRecycle; this class itself never adds to or
     * clears it.
     */
    protected List<T> dataList = new ArrayList<>();
    protected SkillPgAdapter adapter;
    protected StatusLayoutManager statusLayoutManager;
    /**
     * Record read from the "info" extra; it must be present, because initRecycle and requestMonth
     * dereference it.
     */
    protected T info;
    /**
     * Twelve labels filled in initRecycle; index 0 is January, so a month chip position doubles as
     * a zero-based month index.
     */
    protected List<String> months = new ArrayList<>();
    protected BridgePgMonthAdapter monthAdapter;
    /**
     * Year sent by both requests; getIntentData and onFiltrate replace a missing year with the
     * current one.
     */
    protected Integer year;
    protected TagAdapter<String> tagAdapter;
    protected List<String> tagList = new ArrayList<>();
    /**
     * Page sent with each list request; data() and pull-to-refresh reset it to 1, and nothing in
     * this class advances it.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    protected Integer projectTypeNum;

    @Override
    public int setContentViewId() {
        return R.layout.road_pm_bridge_plan_more;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        rvMonth = findView(R.id.rv_month);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: getIntentData runs first because initRecycle reads info and initTag reads
        // year, and initRecycle must precede data() and requestMonth() since it creates
        // statusLayoutManager and monthAdapter.
        getIntentData();
        initView();
        initRecycle();
        initTag();
        requestMonth();
        data();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        projectTypeNum = getProjectTypeNum();
        // -1 marks a missing extra, so a launch without "year" resolves to the current year parsed
        // from a "yyyy" string.
        year = getIntent().getIntExtra("year", -1);
        if (year < 0) {
            year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "查看更多");
        roadSearchView.setHintText("");
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
    }

    private void initTag() {
        // The tag row shows the single active year as a chip; tagList is shared with tagAdapter,
        // so later edits need notifyDataChanged.
        addTags(year);
        filtrateView.setFiltrate(year);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
    }

    private void addTags(Integer year) {
        // Cleared first so the row holds at most one year, and none when year is null.
        tagList.clear();
        if (year != null) {
            tagList.add(year.toString());
        }

    }

    private void isFiltrate() {
        if (year == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {

        months.add("1月");
        months.add("2月");
        months.add("3月");
        months.add("4月");
        months.add("5月");
        months.add("6月");
        months.add("7月");
        months.add("8月");
        months.add("9月");
        months.add("10月");
        months.add("11月");
        months.add("12月");

        monthAdapter = new BridgePgMonthAdapter(instance,
                R.layout.road_recycle_item_pm_bridge_pg_more_month, months);
        rvMonth.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListner(this);

        adapter = new SkillPgAdapter<T>(instance, R.layout.road_recycle_item_pm_bridge_pg, dataList, true);
        adapter.setHistory(true);
        adapter.setHistoryIsEdit(info.isEdit());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // If the adapter already has a selected month, the month row scrolls so that chip is in
        // view.
        if (monthAdapter.getSelectMonth()!=null){
            rvMonth.smoothScrollToPosition(monthAdapter.getSelectMonth());
        }
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh restarts at the first page and also reloads the month progress.
                pageNo = 1;
                request();
                requestMonth();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more resends the current pageNo unchanged.
                request();
            }
        });

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    // All three status-layout retry actions do the same thing: reload page 1 and
                    // refresh month progress.
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                        requestMonth();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                        requestMonth();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                        requestMonth();
                    }
                })
                .build();

    }

    protected void data() {
        pageNo = 1;
        // The loading layout is shown before the request; this class never switches it back to
        // content, empty or error itself.
        statusLayoutManager.showLoadingLayout();
        request();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        return setRequeseExport();
    }

    @Override
    protected String setExportFileName() {
        return exportFileName();
    }

    private void request() {
        // A fresh map per call, so keys from an earlier request never carry over.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        requestList(map);
    }

    /**
     * Protected so subclasses can add or replace keys; the keyword is stored on the adapter by the
     * search callbacks.
     */
    protected void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", adapter.getKeyWord());
        map.put("year", year);
        map.put("type", ProjectManageChildActivity.isCountry);
        String month = null;
        // Turns the chip label into a two-digit month. Position 2 gives "3月", then "3", then "03";
        // position 10 gives "11". With no selection, month stays null.
        if (monthAdapter.getSelectMonth() != null) {
            month = months.get(monthAdapter.getSelectMonth()).replace("月", "");
            if (month.length() < 2) {
                month = "0" + month;
            }
        }
        map.put("month", month);
        map.put("projectTypeNum", projectTypeNum);
        map.put("oupExcel", 2);
    }

    public abstract Integer getProjectTypeNum();

    public abstract void requestList(Map map);


    /**
     * Asks the server about months of the selected year for this info's id; the reply is keyed by
     * two-digit month strings, matched below the same way getRequestMap formats them.
     */
    private void requestMonth() {
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("maintainId", info.getId());
        map.put("type", ProjectManageChildActivity.isCountry);
        ProjectManageServiceManage.getProcessRecord(this.getClass().getSimpleName(),
                map, projectTypeNum, new HttpResultSubscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSucceed(HttpResult<Map<String, String>> result) {
                        final Map<String, String> map = result.getData();
                        // An empty reply sets the adapter's max month to -1 and redraws all twelve
                        // chips.
                        if (map.isEmpty()) {
                            monthAdapter.setMaxMonth(-1);
                            monthAdapter.updateAll(months);
                        } else {
                            // Walks from December back and stops at the first month present with a
                            // non-null value. For example, keys "01" and "04" give i = 3. If no
                            // key matches, the adapter is left as it was.
                            for (int i = 11; i >= 0; i--) {
                                String month = months.get(i).replace("月", "");
                                if (month.length() < 2) {
                                    month = "0" + month;
                                }
                                if (map.get(month) != null) {
                                    monthAdapter.setMaxMonth(i);
                                    monthAdapter.updateAll(months);
                                    break;
                                }
                            }
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure only a toast is shown, and the month adapter keeps its
                        // previous state.
                        ToastUtil.showError(instance, "月份进度获取失败" + throwable.message);
                    }
                });
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search resets the keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change stores the keyword on the adapter, where getRequestMap reads it, and
        // reloads from page 1.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, Integer year) {
        // A null year from the filter falls back to the current year, so both requests always
        // receive a year.
        this.year = year;
        if (this.year == null) {
            this.year = Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy"));
        }
        isFiltrate();
        addTags(this.year);
        // tagList was rebuilt in place, so the flow layout must be told to redraw the chip.
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        // The list and the month progress are both reloaded because both depend on year.
        data();
        requestMonth();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the subclass after the base class has handled it.
        activityResul(requestCode, resultCode, data);
    }

    public abstract void activityResul(int requestCode, int resultCode, Intent data);


    @Override
    public void onItem(View view, int position, Object bean) {
        // Adapter clicks are forwarded unchanged to the subclass hooks.
        onItemClick(view, position, bean);
    }

    @Override
    public void onEdit(View view, int position, Object bean) {
        onEditClick(view, position, bean);
    }

    public abstract void onEditClick(View view, int position, Object bean);

    public abstract void onItemClick(View view, int position, Object bean);

    public abstract Observable<ResponseBody> setRequeseExport();

    public abstract String exportFileName();

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The chip position is stored on the month adapter, where getRequestMap reads it to build
        // the month parameter, and the list reloads from page 1; the month progress itself is not
        // requested again.
        monthAdapter.setSelectMonth(position);
        data();
    }
}
