/*
 * Shows a paged list of records fetched with misjudge set to 1, filtered by the selected area, a
 * search keyword and an optional date range, and opens a detail screen for a tapped item. init
 * wires the views, list, date tag and area picker, and the first load runs only once area setup
 * reports completion. Every filter change and every status-layout retry goes through data(), which
 * resets to page 1 and shows the loading layout before calling request(). request() builds its
 * parameters from shared state: pageNo, startTime/endTime, the adapter's search value and the area
 * picker's selection. Pull-to-refresh and load-more call request() directly, and each successful
 * response advances pageNo and decides whether more pages remain. The date range lives in
 * startTime/endTime and is mirrored into the filter view and into at most one removable tag.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.errorPic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.diseaseDiscern.DiseaseErrorPicListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseOpRecord;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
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
 * Describe
 * 错判图片列表
 */
public class DDErrorPicActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private DiseaseErrorPicListAdapter adapter;
    private List<DiseaseOpRecord> dataList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Null means no lower bound; set in onFiltrate, cleared by a tag click, and sent to the server
     * as the start of that day (endTime likewise as the end of its day).
     */
    private Long startTime;//开始时间
    private Long endTime;//结束时间
    /**
     * Next page to fetch: reset to 1 by data() and pull-to-refresh, and set to requested page plus
     * one only when a response succeeds, so a failed load-more retries the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private Button btnErrorArea;

    private StatusLayoutManager statusLayoutManager;

    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_d_d_error;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (DrawableTextView) findView(R.id.tv_area);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateTimeView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
        btnErrorArea = (Button) findView(R.id.btn_error_area);
    }

    /**
     * initRecycle must run before initProvinceArea, because the area completion callback calls
     * data(), which uses statusLayoutManager and the adapter that initRecycle creates.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance,R.string.function_d_d_error));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_device_number_and_reporter));
        filtrateView.setOnDateLintener(this);
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnErrorArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        // Runs after initView's setOnClickListener, which makes the view clickable, so
        // setClickable(false) stays in effect and users above level 2 cannot change the area.
        if (DemoCache.getLevel() > 2) {
            tvArea.setClickable(false);
            tvArea.cleanRightImg();
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The list is not loaded until area setup completes, so request() always reads a selection
        // that has finished initializing.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectTownInfo) {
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
     * At startup both times are null, so start and end are empty, no tag is added and the filter
     * view starts blank; the adapter wraps the shared tagList, so later addTags calls only need
     * notifyDataChanged.
     */
    private void initTag() {
        String start = "";
        String end = "";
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
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds place the clear icon 10dp to the right of the text, sized to the
                // text_size_12 dimension in both width and height.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Tapping the tag clears the whole date range, not one end of it; since addTags keeps at
        // most one tag, removing it leaves the tag list empty.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                // Both times were just set to null, so this always passes null for both and
                // empties the filter view.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds at most one label: start and end give "S—E", only a start gives S followed by the
     * after_that text, only an end gives E followed by the prior_to text, and two empty strings
     * give no tag.
     */
    private void addTags(String start, String end) {
        tagList.clear();
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {

        } else {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                stringBuffer.append(start);
                if (!TextUtils.isEmpty(end))
                    stringBuffer.append("—" + end);
                else
                    stringBuffer.append(CommonUtils.getResString(R.string.after_that));
            } else {
                if (!TextUtils.isEmpty(end))
                    stringBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
            if (!stringBuffer.toString().isEmpty())
                tagList.add(stringBuffer.toString());
        }
    }

    /**
     * The filter button shows as selected whenever either date bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null)
            roadSearchView.setFilterSelect(false);
        else
            roadSearchView.setFilterSelect(true);
    }

    private void initRecycle() {
        adapter = new DiseaseErrorPicListAdapter(instance, R.layout.road_recycle_item_d_d_error, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("lbw", "刷新");
                // Refresh restarts at page 1 and replaces the list; load-more keeps pageNo as the
                // last success left it, so the next page is appended.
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

    /**
     * Single entry point for reloading after any filter change or retry tap; the full-screen
     * loading layout is shown here rather than on pull-to-refresh.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captured so the callback advances pageNo from the page this request actually asked for,
        // even if pageNo changed while the call was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates are widened to whole days, 00:00:00 for the start and 23:59:59 for the end, and
        // sent as null when unset.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        map.put("keyWord", adapter.getSearchValue());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("areaLevel", townPopUtil.getSelectArea().getLevel());
        map.put("misjudge",1);

        OtherServiceManage.getGatherDealPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DiseaseOpRecord>>() {
            @Override
            public void onSucceed(HttpPageResult<DiseaseOpRecord> infoHttpPageResult) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more keeps the rows already shown; otherwise the list
                // is cleared and the empty layout shown.
                if (infoHttpPageResult.getList() == null || infoHttpPageResult.getList().isEmpty()) {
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
                    // On load-more the new page is appended; on refresh or a data() load it
                    // replaces the old rows.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(infoHttpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // Example: total 25 with pageSize 10 gives 10, 20 and then 25 rows, so the third
                // page turns off load-more. An empty result with total 0 also stops paging, since
                // 0 >= 0.
                if (dataList.size() >= infoHttpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_error_area:
                baseStartActivity(instance, DDErrorAreaActivity.class);
                break;
        }
    }

    /**
     * After the user picks an area, the label is updated and the list reloads from page 1 with the
     * new area parameters.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> listList, List<TownInfo> listMap) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void onItemClickListner(View v, int position, Object o) {
        DDErrorPicInfoActivity.startInstance(instance, (DiseaseOpRecord) o);
    }

    @Override
    public void editTextEmpty() {
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        adapter.setSearchValue(text);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end) {
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        if (startTime == 0)
            startTime = null;
        if (endTime == 0)
            endTime = null;

        isFiltrate();
        addTags(start, end);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }
}
