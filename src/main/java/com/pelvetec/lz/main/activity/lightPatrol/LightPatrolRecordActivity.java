/*
 * Shows a paged, pull-to-refresh list of light patrol records, filtered by a selected area, a
 * search keyword and an optional date range, with actions to open, fill in or delete a record.
 * Setup wires the views, list and date tag, then loads the area selection; when the area is ready
 * it calls data(). Every filter change funnels through data(). data() resets to page 1, shows the
 * loading layout and calls requestData(). requestData() builds its query from shared state:
 * pageNo, startTime, endTime, the adapter's keyword and the area held by townPopUtil. Its
 * callbacks either replace or append rows, depending on the refresh layout's current state.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.lightPatrol.LightPatrolRecordAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordChildBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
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

public class LightPatrolRecordActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, LightPatrolRecordAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private LightPatrolRecordAdapter adapter;
    /**
     * Rows gathered across every page loaded so far; the same list is handed to the adapter and
     * refreshed with updateAll after each change.
     */
    private List<LightPatrolRecordBean> deviceList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private Button btnAdd;

    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Backs the flow layout; addTags clears it first, so it holds at most one entry, the
     * date-range label.
     */
    private List<String> tagList = new ArrayList<>();
    private RoadSearchView roadSearchView;

    /**
     * pageNo is the next page to request: data() and pull-to-refresh reset it to 1, and only a
     * non-empty successful page advances it.
     */
    private int pageNo = 1, pageSize = 10;

    /**
     * Epoch milliseconds of the chosen start and end days, or null when that bound is unset.
     */
    private Long startTime, endTime;

    private TextView tvArea;
    private AreaSelectPopUtil townPopUtil;

    /**
     * Set when the area load completes and triggers a request; cleared by either request callback,
     * so onResume only skips its own reload while that first request is pending.
     */
    private boolean initArea = false;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_patrol_record;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_ok);

        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);

        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();

        initTag();

        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "检测记录");

        filtrateView.setSearchShow(true);
        filtrateView.setTitle("检测时间");

        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索路线名称/编码");
        roadSearchView.hintLineBottom(true);
        filtrateView.setOnDateLintener(this);
        btnAdd.setText("开始检测");
        // Both the start button and the area label go through NoDoubleClickLisetener, which calls
        // back into onClick below.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        //设置可选区域的最大和最小级别
        townPopUtil.setMaxOrMinLevel(2, 0);

        // Loads the area tree from the cached area id and level. onLoading and onShowBefore show
        // and hide the loading dialog. Completion shows the area name and starts the first load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
                initArea = true;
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

        // Null bounds become empty strings, so addTags adds no tag and the filter view starts with
        // no dates.
        String searchStartTime = (startTime != null) ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String searchEndTime = (endTime != null) ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";

        addTags(searchStartTime, searchEndTime);
        filtrateView.setFiltrate(searchStartTime, searchEndTime);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);

                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is square, with a side equal to the 12-size text dimension. Its
                // left edge is 10dp in, which spaces it from the label text.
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
                // The only tag is the date-range label, so tapping it clears both bounds. Because
                // both fields were just nulled, the filter view receives null for both dates.
                startTime = null;
                endTime = null;

                filtrateView.setFiltrate((startTime == null) ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        (endTime == null) ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds one label from the raw date strings. With start A and end B it gives "A—B". With only
     * A it gives A followed by the after_that string. With only B it gives B followed by the
     * prior_to string. With neither, the list stays empty.
     */
    private void addTags(String startTime, String endTime) {
        tagList.clear();
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    //是否已经启用过时间选择器
    private void isFiltrate() {
        // Marks the search bar's filter icon as active whenever at least one date bound is set.
        if (this.startTime == null && this.endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }


    private void initRecycle() {
        adapter = new LightPatrolRecordAdapter(instance, R.layout.road_recycle_item_light_patrol_record, deviceList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 but skips the loading layout, since the
                // refresh header already shows progress.
                pageNo = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses pageNo as it stands, which the last successful page already
                // advanced.
                requestData();
            }
        });

        // Tapping the empty, error or custom status layout retries with a full reload through
        // data().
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


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, such as returning from a detail or punch-in screen. It skips
        // only while the area-triggered request is in flight, to avoid a duplicate.
        if (!initArea) {
            data();
        }
    }

    public void data() {
        pageNo = 1;
        // The loading layout stays up until a request callback swaps it for the empty, success or
        // error layout.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }


    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Each bound is formatted to its day and re-parsed, so start becomes that day's 00:00:00
        // and end becomes 23:59:59, making the end day inclusive. Unset bounds are sent as null.
        map.put("startTime", (startTime == null) ? null : DateTimeUtil.stringParserLong(DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        map.put("endTime", (endTime == null) ? null : DateTimeUtil.stringParserLong(DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        // The adapter holds the current search text, set by the search-bar callbacks.
        map.put("keyWord", adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Captured so the next page is computed from the page this request asked for. For example,
        // a request for page 2 leaves pageNo at 3.
        final int requestPageNo = pageNo;

        LightPatrolServiceManage.getPatrolRecordPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<LightPatrolRecordBean>>() {
            @Override
            public void onSucceed(HttpPageResult<LightPatrolRecordBean> result) {
                initArea = false;
                if (result.getList() == null || result.getList().isEmpty()) {
                    // An empty page during load-more keeps the rows already shown. In every other
                    // state the list is cleared and the empty layout shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                        adapter.updateAll(deviceList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    // 结束刷新动画
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Load-more appends the new page; a refresh or fresh load replaces the list
                    // instead.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        deviceList.clear();
                    }
                    deviceList.addAll(result.getList());
                    adapter.updateAll(deviceList);
                    pageNo = requestPageNo + 1;

                    statusLayoutManager.showSuccessLayout();
                }

                // Load-more is disabled once the loaded row count reaches the server total. For
                // example, with a total of 23 and pageSize 10, pages 1 and 2 give 20 rows and more
                // is allowed, while page 3 brings 23 and sets no-more-data.
                if (deviceList.size() >= result.getTotal()) {
                    // 更改为没有更多数据状态
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                initArea = false;
                super.error(responeThrowable);

                // A failed refresh shows the error layout only when no rows are left to display. A
                // failed load-more keeps the existing rows. A failure on a plain data() load
                // replaces the loading layout with the error layout.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Opens line selection; onActivityResult reloads the list when that screen returns
                // its result code.
                LightPatrolLineSelectActivity.start(instance);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    //选择区域的回调
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> data, List<TownInfo> selectedList) {
            // The callback arguments are ignored; the new area is read back from townPopUtil,
            // which getRequestMap also uses.
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String s) {
        // Each text change stores the keyword and restarts from page 1.
        adapter.setKeyWord(s);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The picker's strings are parsed to day timestamps, and a parse result of 0 is treated as
        // no bound for that side.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");

        if (this.startTime == 0) this.startTime = null;
        if (this.endTime == 0) this.endTime = null;

        isFiltrate();
        // The tag label is built from the picker's raw strings rather than from the parsed fields,
        // and is redrawn before the reload.
        addTags(startTime, endTime);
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

        // Only a result with the line-selection screen's own request and result codes triggers a
        // reload.
        if (requestCode == LightPatrolLineSelectActivity.requestCode && resultCode == LightPatrolLineSelectActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, LightPatrolRecordBean bean) {
        LightPatrolRecordInfoActivity.start(instance, bean);
    }

    @Override
    public void onFillCard(View view, int position, LightPatrolRecordBean bean) {
        Long id;
        // Punch-in targets the first child record in mainVOList when there is one; otherwise it
        // uses the record's own id.
        if (bean.getMainVOList().isEmpty()) {
            id = bean.getId();
        } else {
            LightPatrolRecordChildBean childBean = bean.getMainVOList().get(0);
            id = childBean.getId();
        }
        LightPatrolPunchInActivity.start(instance, null, false, id);
    }

    @Override
    public void onDelete(View view, int position, LightPatrolRecordBean bean) {
        // Deletion happens only after the user confirms in this two-button dialog; the cancel
        // handler does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * On success the row at the position captured when delete was tapped is removed locally,
     * without refetching. The server total and no-more-data state are left as they were.
     */
    private void delete(int position, LightPatrolRecordBean pole) {
        LightPatrolServiceManage.deletePatrolRecord(getClass().getSimpleName(), pole.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");

                deviceList.remove(position);
                adapter.updateAll(deviceList);

                // Removing the last visible row switches to the empty layout; otherwise the list
                // layout stays.
                if (deviceList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the list is left unchanged and the server's message is shown as an
                // error toast.
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }
}
