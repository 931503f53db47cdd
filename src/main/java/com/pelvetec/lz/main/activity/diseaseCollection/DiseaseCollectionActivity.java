/*
 * Shows a paged, filterable list of disease collection records for an area, and lets the user open
 * a record, delete one or open the upload screen. Filter state lives in fields: start and end
 * dates, road status `isType`, the search keyword kept in the adapter, and the area held by
 * `townPopUtil`. `request()` reads all of these to build each query. Every filter change, retry,
 * area change, delete or upload return goes through `data()`, which restarts at page 1, while
 * pull-to-refresh and load-more call `request()` directly. Tag chips mirror the active filters,
 * and removing a chip clears that filter and reloads. The first load waits until area
 * initialization completes, because `request()` needs a selected area.
 */
package com.pelvetec.lz.main.activity.diseaseCollection;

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
import com.pelvetec.lz.adapter.diseaseCollect.DiseaseCollectListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateDiseaseCollectionView;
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
 * 病害采集
 */
public class DiseaseCollectionActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateDiseaseCollectionView.OnDateLintener, OnNoDoubleClickLisetener, DiseaseCollectListAdapter.OnItemClickListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private DrawableTextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    private RoadSearchView roadSearchView;
    private FiltrateDiseaseCollectionView filtrateView;
    private TagFlowLayout flowlayout;
    /**
     * Epoch values parsed from "yyyy-MM-dd" strings; null means that side of the date range is
     * unbounded.
     */
    private Long startTime, endTime;
    /**
     * Road status filter, sent as roadStatus. `addTags` shows 0 as the have_diseased tag, 1 as
     * disease_free and 2 as line_under_construction; null means no status filter.
     */
    private Integer isType;
    private TagAdapter<String> tagAdapter;
    private TextView btnAdd;
    private RecyclerView rvList;
    private DiseaseCollectListAdapter adapter;
    /**
     * Rows accumulated across loaded pages. This list is handed to the adapter through `updateAll`
     * after every change.
     */
    private List<DiseaseCollectInfo> dataList = new ArrayList<>();
    /**
     * Chip texts backing `tagAdapter`: the status chip, if any, comes first, then the date chip.
     */
    private List<String> tagList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * `pageNo` is the next page to fetch. It is reset to 1 by `data()` and pull-to-refresh, and
     * advanced only when a request succeeds.
     */
    private int pageNo = 1, pageSize = 10;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_collection;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvArea = (DrawableTextView) findView(R.id.tv_area);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
        filtrateView = (FiltrateDiseaseCollectionView) findView(R.id.filtrateView);
        flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // `initRecycle` must run before `initProvinceArea`, because the area callback calls
        // `data()`, which needs `statusLayoutManager` and the adapter to exist.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    private void initView() {
        //标题
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance,R.string.function_bhcj));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_line_name));
        filtrateView.setOnDateLintener(this);
        if (DemoCache.isCity() || DemoCache.isProvince()) {
            //省和市是没有上报权限的
            btnAdd.setVisibility(View.GONE);
        }
        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 初始化省份
     */
    private void initProvinceArea() {
        tvArea.setClickable(false);//初始化状态时，不允许点击
        tvArea.cleanRightImg();
        // The area popup is built from the cached area id and level; its callbacks drive the
        // loading dialog and, once ready, set the label, enable clicks and make the first list
        // request.
        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits the popup's tab depth and the clickable tab range to the util's own defaults.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(),DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                tvArea.setClickable(true);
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
        // When called from `init`, all three filter fields are still unset, so both strings stay
        // empty, `isType` is null and the chip list starts empty.
        String startStr = "";
        if (startTime != null) {
            startStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String endStr = "";
        if (endTime != null) {
            endStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startStr, endStr, isType);
        filtrateView.setFiltrate(startStr, endStr, isType);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each chip is inflated from `filtrate_text` and given a clear icon on its right
                // side, so that tapping a chip reads as removing that filter.
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The icon is a square sized to the text_size_12 dimension, with both edges
                // shifted 10dp right to leave a gap after the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip whose text matches one of the three status strings clears only the status
                // filter. Any other chip is the date chip, so both dates are cleared together. The
                // fields are cleared before `setFiltrate`, so the filter panel shows the reduced
                // state.
                if (CommonUtils.getResString(R.string.have_diseased).equals(tagList.get(position)) || CommonUtils.getResString(R.string.disease_free).equals(tagList.get(position)) || CommonUtils.getResString(R.string.line_under_construction).equals(tagList.get(position))) {
                    isType = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), isType);
                // The chip is removed after the text comparison above, because the comparison
                // reads `tagList.get(position)`.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    private void addTags(String startDate, String endDate, Integer isType) {
        tagList.clear();
        // `isType` is an Integer, so each null check must come before the comparison, which
        // unboxes the value.
        if (isType != null && isType == 0) {
            tagList.add(CommonUtils.getResString(R.string.have_diseased));
        } else if (isType != null && isType == 1) {
            tagList.add(CommonUtils.getResString(R.string.disease_free));
        } else if (isType != null && isType == 2) {
            tagList.add(CommonUtils.getResString(R.string.line_under_construction));
        }
        // Date chip text: with both dates it is "S—E", with only a start it is S followed by the
        // after_that string, and with only an end it is E followed by the prior_to string.
        if (!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate)) {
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

    private void isFiltrate() {
        // Marks the filter button as selected when any date or status filter is set; the search
        // keyword does not count.
        if (startTime == null && endTime == null && isType == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new DiseaseCollectListAdapter(instance, R.layout.road_recycle_item_disease_collection, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh restarts at page 1 without the full-screen loading layout. Load-more
        // requests whatever `pageNo` the last success left behind.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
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
        // The empty, error and custom status views all retry through `data()`, which reloads from
        // page 1.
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
     * Full reload: resets to page 1 and shows the loading layout before requesting, so the success
     * and error paths in `request()` see a state that is neither refreshing nor loading more.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page number is captured so the success handler advances from the page actually sent.
        // For example, a successful request for page 2 sets `pageNo` to 3, even if `data()` reset
        // the field while the call was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Dates are widened to whole days, with the start at 00:00:00 and the end at 23:59:59, so
        // the end date is inclusive. Unset bounds are put into the map as null.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        // The keyword is stored on the adapter by the search callbacks below, not in a field of
        // this activity.
        map.put("keyWord", adapter.getSearchValue());
        map.put("roadStatus", isType);
        // Reads the popup's current selection; this relies on area initialization having completed
        // before any request.
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());

        OtherServiceManage.getDiseaseCollectList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DiseaseCollectInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<DiseaseCollectInfo> httpPageResult) {
                pageNo = requestPageNo + 1;
                // An empty page during load-more keeps the rows already shown. In any other state
                // it is a fresh result, so the list is cleared and the empty layout is shown.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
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
                    // Unless the layout is in load-more state, the page replaces the existing
                    // rows; during load-more it is appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Further loading stops once the accumulated rows reach the server total. For
                // example, with a total of 23 and a page size of 10, pages 1 to 3 give 23 rows, 23
                // ≥ 23, so no-more-data is set.
                if (dataList.size() >= httpPageResult.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On a refresh failure, rows already shown stay in place, and the error layout
                // appears only if nothing is listed. A load-more failure just stops its spinner.
                // Any other failure, such as one after `data()`, shows the error layout.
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
        // Both clickable views share one no-double-click wrapper, so they are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.tv_area:
                //地域筛选
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_add:
                //新增
                baseStartActivityForResult(instance, DiseaseCollectUploadActivity.class, DiseaseCollectUploadActivity.requestCode);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, DiseaseCollectInfo bean) {
        //详情
        DiseaseCollectionInfoActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, DiseaseCollectInfo bean) {
        //删除
        new PatrolDialog.Builder(instance)
                .setMessage("确定要删除该条采集记录吗？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // `position` and `bean` are the values captured when the dialog was
                        // opened, not when OK is tapped.
                        deleteCollect(position,bean.getId());
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    /**
     * Shows a blocking loading dialog around the delete call. On success it toasts and updates the
     * list; on failure it dismisses the dialog and toasts the error's message.
     */
    private void deleteCollect(int position,int id) {
        showLoadingDialog();
        OtherServiceManage.deleteCollection(getClass().getSimpleName(), id, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // Removes the row locally by the position passed in when the dialog opened, then
                // reloads from page 1 so later pages line up with the server rows.
                dataList.remove(position);
                adapter.updateAll(dataList);
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search box clears the stored keyword and reloads from page 1.
        adapter.setSearchValue("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change stores the keyword on the adapter and starts a fresh page-1 load.
        adapter.setSearchValue(value);
        data();
    }

    @Override
    public void filtrate() {
        // The filter button on the search view only reveals the filter panel; filters apply when
        // `onFiltrate` fires.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer state) {
        // The panel reports dates as "yyyy-MM-dd" strings. A parsed value of 0 is treated as no
        // bound and stored as null.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.isType = state;
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        // Chips are built from the panel's raw strings, and the panel is hidden before reloading
        // page 1 with the new filters.
        addTags(startTime, endTime, state);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        // Dismissing the panel hides it without changing any filter.
        filtrateView.setVisibility(View.GONE);
    }

    /**
     * After the user picks an area, the label shows the spliced area name and the list reloads for
     * the new selection.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DiseaseCollectUploadActivity.requestCode is the request code passed when opening the upload screen. Only its resultCode
        // returned from it triggers a reload.
        if (DiseaseCollectUploadActivity.requestCode == requestCode && DiseaseCollectUploadActivity.resultCode == resultCode) {
            //新增病害返回时，需要调用一次刷新
            data();
        }
    }
}
