/*
 * Shows a paged, pull-to-refresh list of notice records fetched from the network and filtered by a
 * creation-date range, a search keyword and a selected area. Every filter change goes through
 * data(), which resets to page 1, shows the loading layout and calls requestData(); requestData()
 * builds the query map from the current fields and merges the returned page into deviceList, which
 * the adapter renders. The first load waits until the area picker has resolved a default area,
 * because each request reads the selected area's id. Add, edit, view and delete actions hand off
 * to the add screen or to a confirmation dialog.
 */
package com.pelvetec.lz.main.activity.ncg.daily.curing;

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
import com.pelvetec.lz.adapter.ncg.daily.notice.DailyNoteceAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.ncg.daily.curingNotice.NcgDailyNoticeBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ncg.NcgServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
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

public class NcgDailyNoticeActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener,
        FiltrateTimeView.OnDateLintener, DailyNoteceAdapter.OnClickListener {

    private Toolbar toolbar;

    private TextView toolbarTitle;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rvList;

    private StatusLayoutManager statusLayoutManager;

    /**
     * Backing list shared with the adapter; it is cleared and refilled on page-1 loads and
     * appended to on load-more, and every change is pushed with adapter.updateAll.
     */
    private List<NcgDailyNoticeBean> deviceList = new ArrayList<>();

    private RoadSearchView roadSearchView;

    private TextView btnAdd;

    private FiltrateTimeView filtrateView;

    /**
     * Next page to request. It only advances after a successful non-empty response, so a failed
     * load-more retries the same page.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    /**
     * Inclusive date bounds parsed from yyyy-MM-dd strings; null means that side of the range is
     * open, and null is sent as-is in the query map.
     */
    private Long startTime;

    private Long endTime;
    private DailyNoteceAdapter adapter;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Backs tagAdapter; addTags keeps it to at most one entry, the combined date-range label.
     */
    private List<String> tagList = new ArrayList<>();
    private TextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_daily_notice;
    }

    @Override
    public void initFindView() {
        this.toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
        tvArea=findView(R.id.tv_area);
    }

    /**
     * The order matters: initRecycle must build the adapter and statusLayoutManager before
     * initProvinceArea, whose completion callback calls data(). initTag must run before any
     * onFiltrate call, which notifies tagAdapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "养护检查考核整改通知单-206");
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("创建日期");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索管养单位/签发人");
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));

    }
    /**
     * Seeds the area picker from the cached area id and level. onLoading and onShowBefore open and
     * close the loading dialog around its setup, and onAreaInitComplete fills the area label and
     * triggers the first data load.
     */
    private void initProvinceArea() {
        townPopUtil=new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(),townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(),DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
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
     * At startup both bounds are null, so both strings stay empty and no tag is added. The tag
     * view shows the text with a clear icon on its right.
     */
    private void initTag() {
        //初始化过滤标签
        String createTimeStart = "";
        if (startTime != null) {
            createTimeStart = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        String createTimeEnd = "";
        if (endTime != null)
            createTimeEnd = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        addTags(createTimeStart, createTimeEnd);
        filtrateView.setFiltrate(createTimeStart, createTimeEnd);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                /*创建tag标签*/
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                /*设置图片*/
                Drawable image = instance.getResources()
                        .getDrawable(R.mipmap.clean_white);
                // The icon is inset 10dp from the text and sized to the text_size_12 dimension in
                // both width and height, so it scales with that text size.
                image.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, image, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Tapping the only possible tag, the date range, clears both bounds. It resets the filter
        // panel to no dates, drops the tag, unselects the filter icon, then reloads from page 1.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd")
                        , endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the date tag label. With both dates the label is S—E, with only the start it is S
     * plus the after_that string, and with only the end it is E plus the prior_to string. With
     * neither, the list is just cleared.
     */
    private void addTags(String createTimeStart, String createTimeEnd) {
        tagList.clear();
        //创建时间集合
        if (!TextUtils.isEmpty(createTimeStart) ||
                !TextUtils.isEmpty(createTimeEnd)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(createTimeStart)) {
                timeBuffer.append(createTimeStart);
                if (!TextUtils.isEmpty(createTimeEnd)) {
                    timeBuffer.append("—" + createTimeEnd);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (!TextUtils.isEmpty(createTimeEnd)) {
                timeBuffer.append(createTimeEnd + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty())
                tagList.add(timeBuffer.toString());
        }
    }

    /**
     * The search view's filter icon shows as selected whenever at least one date bound is set.
     */
    private void isFiltrate() {
        //过滤选中状态
        if (startTime == null

                &&
                endTime == null

        ) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    /**
     * 初始化recycle
     */
    private void initRecycle() {
        // The adapter shares deviceList by reference. A pull-to-refresh restarts at page 1, while
        // load-more keeps the current pageNo, which already points at the next page.
        adapter = new DailyNoteceAdapter(instance, R.layout.road_recycle_item_ncg_daily_notice, deviceList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        //自定义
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
     * 请求数据
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is kept on the adapter rather than in a field here, and is read back for
        // each request.
        map.put("keyWord",adapter.getKeyWord());
        map.put("areaid",townPopUtil.getSelectArea().getAreaid());
    }
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captures the page this request asked for, so success sets pageNo from the request's own
        // page rather than from whatever pageNo holds when the response arrives.
        final int requestPageNo = pageNo;
        NcgServiceManage.getNcgl206Page(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<NcgDailyNoticeBean>>() {
            @Override
            public void onSucceed(HttpPageResult<NcgDailyNoticeBean> httpResult) {
                // An empty page during load-more keeps the rows already shown. In any other state
                // it clears the list and shows the empty layout.
                if (httpResult.getList() == null || httpResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only load-more appends. Refreshes and data() reloads replace the list, so
                    // earlier pages never repeat.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        deviceList.clear();
                    deviceList.addAll(httpResult.getList());
                    adapter.updateAll(deviceList);
                    // For example, a request for page 2 that succeeds sets pageNo to 3 for the
                    // next load-more.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Ends paging once the loaded count reaches the server total. With a total of 23
                // and a page size of 10, pages 1 to 3 give 23 rows, and load-more is then
                // disabled.
                if (deviceList.size() >= httpResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed pull-to-refresh keeps any rows already shown and only shows the error
                // layout when there is nothing to display. A failed load-more just stops the
                // footer, and a failed data() reload, which has no refresh state, always shows the
                // error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (deviceList.isEmpty()) {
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

    /**
     * After an area is picked, updates the label from the picker's current selection and reloads
     * from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> newDatas, List<TownInfo> selectTownInfos) {
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    @Override
    public void onClick(View v) {
        // Both views reach this through the NoDoubleClickLisetener wrappers set in initView. The
        // add button opens the add screen with no item and a true flag.
        switch (v.getId()) {
            case R.id.btn_add:
                NcgDailyNoticeAddActivity.start(instance,null,true);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    /**
     * Clearing the search text and each text change both reset the keyword and reload from page 1.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        adapter.setKeyWord(text);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String createTimeStart, String createTimeEnd) {
        this.startTime = DateTimeUtil.stringParserLong(createTimeStart, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(createTimeEnd, "yyyy-MM-dd");
        if (this.startTime == 0) {
            startTime = null;
        }
        if (this.endTime == 0) {
            endTime = null;
        }
        isFiltrate();
        addTags(createTimeStart, createTimeEnd);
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
        // Reloads from page 1 only for the add screen's requestCode and resultCode.
        if (NcgDailyNoticeAddActivity.requestCode == requestCode && NcgDailyNoticeAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View v, int position, NcgDailyNoticeBean item) {
        NcgDailyNoticeAddActivity.start(instance,item,false);
    }

    @Override
    public void onEdit(View v, int position, NcgDailyNoticeBean item) {
        NcgDailyNoticeAddActivity.start(instance,item,true);
    }

    /**
     * Deletion only happens when the dialog's delete button is pressed. Cancelling does nothing.
     */
    @Override
    public void onDelete(View v, int position, NcgDailyNoticeBean item) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, item);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    /**
     * On success, the row is removed locally at the index captured when the dialog opened, with no
     * refetch, and the view switches to the empty layout once no rows remain. On failure, the
     * server message is shown as a toast and the list is left unchanged.
     */
    private void delete(int position, NcgDailyNoticeBean item) {
        NcgServiceManage.deleteNcgl206(getClass().getSimpleName(), item.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                deviceList.remove(position);
                adapter.updateAll(deviceList);
                if (deviceList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
