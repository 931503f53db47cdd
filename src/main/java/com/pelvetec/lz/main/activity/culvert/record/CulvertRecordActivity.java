/*
 * Shows a paged, pull-to-refresh list of culvert inspection records that can be filtered by area,
 * date range, recorder and keyword, and supports add, edit, view, delete and spreadsheet export.
 * init wires the views, list, filter tags and area picker, and the area picker's init callback
 * triggers the first load through data(). The filter state lives in startTime, endTime and
 * recordInfo, and the keyword is stored on the adapter. getRequestMap turns that state into
 * request parameters for both requestData and the export request. Changing the filter panel,
 * removing a tag, editing the search text, picking an area, returning from the add or info screens
 * and deleting a row all end in data(), which restarts from page 1.
 */
package com.pelvetec.lz.main.activity.culvert.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.culvert.CulvertRecordAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateBTCView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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
 * Acts as its own click, search-text, filter-panel and row-action listener, so each of those
 * callbacks below is invoked by the widget it was registered on in initView, initRecycle or
 * initProvinceArea.
 */
public class CulvertRecordActivity extends BaseExportActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateBTCView.OnDateLintener, CulvertRecordAdapter.OnClickListener {


    private Toolbar mToolbar;
    private TextView mTvToolbar;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;

    //筛选组件
    private FiltrateBTCView filtrateView;
    private TextView btnAdd;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Texts of the removable filter tags shown above the list: at most the recorder's username
     * followed by one date-range text, as built by addTags.
     */
    private List<String> tagList = new ArrayList<>();


    /**
     * Start bound of the date filter, parsed in onFiltrate and formatted as yyyy-MM-dd for the
     * request; null means no start bound.
     */
    private Long startTime;   //开始时间


    /**
     * End bound of the date filter, handled the same way as startTime; null means no end bound.
     */
    private Long endTime;   //结束时间

    /**
     * Recorder selected in the filter panel; null means no recorder filter, otherwise its user id
     * is sent as recordPersonId.
     */
    private CuringSelectBean recordInfo;

    /**
     * Page the next requestData call asks for; reset to 1 by data() and pull-to-refresh, and
     * advanced only after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private RoadSearchView roadSearchView;


    /**
     * Rows given to the adapter; a first-page or refresh response replaces them, while a load-more
     * response appends to them.
     */
    private List<CulvertRecordBean> bridgeList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private CulvertRecordAdapter adapter;
    private TextView tvArea;
    /**
     * Holds the selected area; the first load is started from its init callback, after a selected
     * area exists for getRequestMap to read.
     */
    private AreaSelectPopUtil townPopUtil;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_record;
    }

    @Override
    public void initFindView() {
        super.initFindView();

        mToolbar = findView(R.id.toolbar_activity);
        mTvToolbar = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle saveInstanceState) {
        super.init(saveInstanceState);
        // initRecycle must run before initProvinceArea, because the area init callback calls
        // data(), which uses statusLayoutManager and the adapter created there.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(mToolbar, mTvToolbar, "涵洞检查记录表");

        filtrateView.setSearchShow(true);
        // The recorder filter is offered only when DemoCache.isZGY() is false.
        filtrateView.showRecordPeople(!DemoCache.isZGY());


        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索记录员");
        filtrateView.setOnDateLintener(this);
        toolbarExport.setText("导出");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_ck,
                (int) CommonUtils.getResDimen(R.dimen.qb_px_14),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_16),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_2));

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));

        // The area label opens the picker only when both DemoCache checks are false; otherwise it
        // gets no click listener and only a location icon, so the area stays at the cached
        // default.
        if (!DemoCache.isZGY() && !DemoCache.isXiangLuZhang()) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3,
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_10),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_12),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        }
    }

    private void initProvinceArea() {

        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits the picker to its default maximum tab count and default clickable tab position
        // before loading areas.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Loads areas starting from the cached area id and level; on completion it shows the
        // joined area name, passes the area id to the filter panel and runs the first load, while
        // onLoading and onShowBefore show and dismiss the loading dialog.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
                tvArea.setText(townPopUtil.getSpliceAreaName());
                filtrateView.setAreaid(townPopUtil.getSelectArea().getAreaid());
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
     * On first call all three filter fields are still null, so both date strings are empty,
     * tagList ends up empty and the filter panel is set blank.
     */
    private void initTag() {

        String startDate = "";
        if (startTime != null)
            startDate = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");

        String endDate = "";
        if (endTime != null)
            endDate = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");


        addTags(startDate, endDate, recordInfo);
        filtrateView.setFiltrate(startDate, endDate, recordInfo);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is an inflated text view with a clear icon on its right; tapping it removes
        // that filter.
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);

                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);

                //这一步必须要做,否则不会显示.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                // The bounds set above place the icon 10dp from the left edge and make it
                // text_size_12 wide and tall, because right minus left is text_size_12 and the top
                // is 0.
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);

                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A tag whose text equals the recorder's username clears the recorder filter; any
                // other tag can only be the date tag, so both date bounds are cleared.
                if (recordInfo != null && tagList.get(position).equals(recordInfo.getUsername())) {
                    recordInfo = null;

                } else {
                    startTime = null;
                    endTime = null;
                }

                // The remaining filter is re-formatted from the fields, so the panel gets null for
                // any cleared bound and stays in step with the tags.
                String start = null, end = null;

                if (startTime != null) {
                    start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
                }

                if (endTime != null) {
                    end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
                }


                filtrateView.setFiltrate(start, end, recordInfo);

                // The tag is removed only after the equality check above, which needs to read
                // tagList.get(position).
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();

                return true;
            }
        });
    }

    /**
     * Refills tagList in place with up to two tags. With both dates it adds "start—end"; with only
     * a start it adds start followed by the after_that string; with only an end it adds end
     * followed by the prior_to string.
     */
    private void addTags(String start, String end, CuringSelectBean recordInfo) {
        tagList.clear();
        if (recordInfo != null)
            tagList.add(recordInfo.getUsername());

        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(start)) {
                timeBuffer.append(start);
                if (!TextUtils.isEmpty(end)) {
                    timeBuffer.append("—" + end);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(end)) {
                timeBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }


    /**
     * The filter icon is highlighted when any of the date bounds or the recorder is set; the
     * keyword does not count.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null && recordInfo == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new CulvertRecordAdapter(instance, R.layout.road_recycle_item_culvert_record, bridgeList);
        rvList.setAdapter(adapter);
        // Attaches swipe handling to the rows; the adapter reports edit and delete back through
        // onEdit and onDelete.
        WeSwipe.attach(rvList);

        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without showing the loading layout, so the
                // current rows stay visible until the response replaces them.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNo, which the last successful page already
                // advanced.
                requestData();
            }
        });


        // Tapping the empty, error or custom status view reloads from page 1.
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
                })
                .build();
    }


    /**
     * Starts a full reload: page 1 with the loading layout, and requestData's callbacks replace it
     * with the list, empty or error layout.
     */
    public void data() {
        pageNo = 1;

        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Fills the parameters shared by the list and the export. recordPersonId is left out when no
     * recorder is chosen, while startTime and endTime are put as null when unset. isExcel 2 marks
     * a list request, and setRequeseExportOb overrides it with 1.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        if (recordInfo != null) {
            map.put("recordPersonId", recordInfo.getUserId());
        }
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        map.put("keyWord", adapter.getKeyWord());
        map.put("isExcel", 2);
    }

    /**
     * Builds a fresh request map on every call, so it always sends the current pageNo, area,
     * filter and keyword.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // pageNo is captured at request time, so a successful response sets the next page from the
        // page it actually answered; for example, a request for page 2 leaves pageNo at 3.
        final int requestPageNo = pageNo;
        BTCServiceManage.getCulvertRecordPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CulvertRecordBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CulvertRecordBean> pageResult) {
                // An empty or null page never advances pageNo. bridgeList is cleared and the empty
                // layout is shown only when this is not a load-more, so an empty extra page keeps
                // the rows already shown.
                if (pageResult.getList() == null || pageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                        adapter.updateAll(bridgeList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {

                    // A non-empty page replaces the rows unless the layout is loading more, so a
                    // first page or a refresh never stacks onto old rows.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(pageResult.getList());
                    adapter.updateAll(bridgeList);

                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();

                }


                // Stops load-more once the shown rows reach the server total; for example, with
                // total 23 and pageSize 10, pages 1 to 3 give 23 rows and no more pages are
                // requested.
                if (bridgeList.size() >= pageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);

                // A failed refresh keeps the rows already shown and shows the error layout only if
                // there are none; a failed load-more only ends the footer; a failure after data()
                // shows the error layout, whose click retries.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (bridgeList.isEmpty()) {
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
    public void onClick(View noDoubleView) {
        super.onClick(noDoubleView);
        switch (noDoubleView.getId()) {
            case R.id.btn_add:
                // Passing null opens the add screen for a new record, while onEdit passes an
                // existing one.
                CulvertRecordAddActivity.start(instance, null);
                break;
            case R.id.tv_area:
                // Only reachable when initView attached the click listener to the area label; the
                // picker reports its choice to recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }

    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return BTCServiceImp.outCulvertRecordExcel(map);
    }

    @Override
    protected String setExportFileName() {
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("涵洞检查记录表",
                townPopUtil.getSelectArea().getName(),
                adapter.getKeyWord(),
                DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                DateTimeUtil.longToString(endTime, "yyyy-MM-dd")
        );
    }

    @Override
    public void editTextEmpty() {
        // The keyword is kept on the adapter, where getRequestMap reads it, so clearing it here
        // changes the next request.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String content) {
        // Every reported text change stores the new keyword and restarts the list at page 1.
        adapter.setKeyWord(content);
        data();
    }

    //筛选
    @Override
    public void filtrate() {
        // Opens the filter panel; onFiltrate or onDismiss hides it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String start, String end, CuringSelectBean people) {

        // Order matters: the fields are set first, so isFiltrate, the tags and the request in
        // data() all see the new filter.
        startTime = DateTimeUtil.stringParserLong(start, "yyyy-MM-dd");
        endTime = DateTimeUtil.stringParserLong(end, "yyyy-MM-dd");
        recordInfo = people;
        // A parsed value of 0 is treated as no bound, the same as a null bound.
        if (startTime == 0)
            startTime = null;
        if (endTime == 0)
            endTime = null;
        isFiltrate();
        addTags(start, end, people);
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
        if (CulvertRecordAddActivity.requestCode == requestCode && CulvertRecordAddActivity.resultCode == resultCode) {
            data();
        } else if (CulvertRecordInfoActivity.requestCode == requestCode && CulvertRecordInfoActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, CulvertRecordBean info) {
        // A row tap opens the read-only info screen, and a matching result from it reloads the
        // list.
        CulvertRecordInfoActivity.start(instance, info);
    }

    @Override
    public void onEdit(View view, int position, CulvertRecordBean info) {
        // Edit reuses the add screen with the chosen record.
        CulvertRecordAddActivity.start(instance, info);
    }

    @Override
    public void onDelete(View view, int position, CulvertRecordBean info) {

        // Deleting needs confirmation in a two-button dialog; only the delete button calls delete,
        // and cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(info);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();


    }

    private void delete(CulvertRecordBean info) {
        // Deletes on the server by record id; the row is removed locally only after the success
        // dialog is dismissed.
        BTCServiceManage.deleteCulvertRecord(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                // Closes any loading dialog before the success dialog is shown.
                dismissDialog();
                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                bridgeList.remove(info);
                                adapter.updateAll(bridgeList);
                                // The empty layout is shown once the last row is deleted, and the
                                // list then reloads from page 1 so later pages line up with the
                                // server rows.
                                if (bridgeList.isEmpty()) {
                                    statusLayoutManager.showEmptyLayout();
                                } else {
                                    statusLayoutManager.showSuccessLayout();
                                }
                                data();
                            }
                        });
                builder.show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                // On failure the row stays and the error's message is shown in a single-button
                // dialog.
                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(error.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back));
                builder.show();
            }
        });
    }

    /**
     * Handles a new area choice the same way as the area init callback: it updates the label and
     * the filter panel's area id, then reloads from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            filtrateView.setAreaid(townPopUtil.getSelectArea().getAreaid());
            data();
        }
    };
}
