/*
 * Shows a paged list of clock-in records with keyword search and a date-range filter, and lets the
 * user open or delete a record. init wires the views, then data() resets to page 1, shows the
 * loading layout and calls requestData(), which sends the page, size, formatted dates and the
 * adapter's keyword. The success callback either replaces or appends to the shared records list,
 * depending on whether the refresh layout is loading more, and then advances pageNo. The date
 * filter sets startTime/endTime, rebuilds the single tag in tagList and reloads, while tapping
 * that tag clears both dates and reloads. Tapping an item fetches its track detail before the
 * detail screen opens; deleting asks for confirmation, calls the service and reloads once the
 * success dialog closes.
 */
package com.pelvetec.lz.main.activity.clockInCuring;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.clockin.ClockInRecordAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ClockIn.ClockInRecordChildInfo;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.clockIn.ClockInServiceManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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

/**
 * The activity itself is the listener for the search box, the date filter panel and the adapter's
 * item and delete callbacks, so all of those user actions arrive in the methods below.
 */
public class ClockInRecordActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, ClockInRecordAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;

    private ClockInRecordAdapter adapter;
    /**
     * The adapter is given this same list, so it is the one source of rows. requestData clears it
     * for a first page and appends to it for load-more, and delete removes from it.
     */
    private List<ClockInRecordInfo> records = new ArrayList<>();

    private FiltrateTimeView filtrateView;// 时间过滤View
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Holds at most one entry: the readable date range built by addTags. Removing it through a tag
     * click clears both dates.
     */
    private List<String> tagList = new ArrayList<>();
    private RoadSearchView roadSearchView;

    /**
     * The next page to request. data() and pull-to-refresh reset it to 1, and it advances only
     * after a page that returned rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Filter bounds as epoch values, where null means no bound. They are sent as yyyy-MM-dd
     * strings.
     */
    private Long startTime, endTime;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_clockin_curing_record;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        roadSearchView = findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        // initRecycle must run before data(), because data() uses statusLayoutManager and
        // requestData reads the keyword from adapter. initTag needs tagList ready before the first
        // reload.
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.inspection_record));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.please_search_unite_name) + "/" + CommonUtils.getResString(R.string.recorder));
        filtrateView.setOnDateLintener(this);
    }

    private void initTag() {
        // On first launch both bounds are null, so both strings stay empty, addTags leaves tagList
        // empty and the filter view starts blank.
        String startTimeString = "", endTimeString = "";
        if (startTime != null) {
            startTimeString = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endTimeString = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(startTimeString, endTimeString);
        filtrateView.setFiltrate(startTimeString, endTimeString);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square whose side is text_size_12, shifted 10dp right inside
                // its bounds: left = 10dp, right = size + 10dp, top = 0, bottom = size. The shift
                // leaves a gap between the text and the icon.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) (getResources().getDimension(R.dimen.text_size_12)));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The single tag stands for both bounds, so tapping it clears the whole range.
                // setFiltrate then receives null for both dates.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                // With at most one tag, position is 0 and the list becomes empty. isFiltrate then
                // turns the filter highlight off before the reload.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the range label. Start A with end B gives "A—B"; start only gives A followed by the
     * after_that text; end only gives B followed by the prior_to text. When both are empty,
     * tagList is simply left cleared.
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
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * The filter button in the search view is shown as selected whenever either bound is set.
     */
    private void isFiltrate() {
        if (startTime != null || endTime != null) {
            roadSearchView.setFilterSelect(true);
        } else {
            roadSearchView.setFilterSelect(false);
        }
    }

    private void initRecycle() {
        // The adapter shares the records list, so each updateAll(records) call hands it the
        // current rows.
        adapter = new ClockInRecordAdapter(instance, R.layout.road_recycle_item_clockin_record, records);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        // WeSwipe.attach is applied to the list before the adapter's item and delete callbacks are
        // routed to this activity.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // Pull-to-refresh resets to page 1 but does not show the loading layout, unlike data().
        // The current rows stay visible until the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                requestData();
            }
        });
        // Load-more requests whatever pageNo the last non-empty page left. After page 2 succeeds,
        // pageNo is 3.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // Tapping the empty, error or custom status layout restarts from page 1 with the loading
        // layout.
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
     * The common reload path used by the search box, the filter panel, tag removal, status layout
     * clicks and deletion.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The requested page is captured so that pageNo = requestPageNo + 1 reflects the page this
        // response belongs to. This holds even if another call reset pageNo while the request was
        // in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // A missing bound is put in the map as null, not as an empty string.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is stored on the adapter by the search callbacks, so this reads the latest
        // search text.
        map.put("keyWord", adapter.getKeyWord());

        ClockInServiceManager.getClockInRecord(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<ClockInRecordInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<ClockInRecordInfo> result) {
                // On an empty page outside load-more (initial load or refresh), the rows are
                // cleared and the empty layout is shown. During load-more the existing rows stay
                // untouched.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        records.clear();
                        adapter.updateAll(records);
                        statusLayoutManager.showEmptyLayout();
                    }
                    // The refresh is finished here whether or not one was running.
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An initial load or refresh replaces the rows, while load-more appends the
                    // new page to them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        records.clear();
                    }
                    records.addAll(result.getList());
                    adapter.updateAll(records);
                    // 有数据
                    pageNo = requestPageNo + 1;
                    // 成功页
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the rows held against the server total. With total 23 and pageSize 10,
                // pages 1 and 2 leave 20 < 23, so more can load; page 3 brings 23 ≥ 23, which ends
                // load-more and sets the no-more-data footer.
                if (records.size() >= result.getTotal()) {
                    // Ends the load-more at once as successful, with the no-more-data flag set.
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
                // During a refresh, the error layout replaces the list only if nothing is shown. A
                // failed load-more keeps the existing rows. An initial load started by data()
                // switches to the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (records.isEmpty()) {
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
        v.getId();
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search text drops the keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each text change stores the keyword on the adapter and starts a fresh page-1 request.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // Opens the date filter panel. onFiltrate and onDismiss both hide it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // Each date string is parsed into epoch values. A result of 0 is mapped to null, so that
        // bound is neither sent nor counted as an active filter.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        // The label is built from the raw strings the panel returned, not from the parsed values.
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        // The tag is refreshed and the panel hidden before the reload from page 1 with the new
        // range.
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItem(View view, int position, ClockInRecordInfo bean) {
        // A loading dialog covers the detail request. The fetched children are attached to the
        // tapped record object itself before the detail screen opens with it.
        showLoadingDialog();
        ClockInServiceManager.getClockTrackDetail(getClass().getSimpleName(), bean.getRecorderId(), bean.getStartTime(), new HttpResultSubscriber<HttpResult<List<ClockInRecordChildInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<ClockInRecordChildInfo>> result) {
                dismissDialog();
                // The bean is the same instance held in records, so the list row now carries the
                // detail data too.
                bean.setClockInRecordChildInfos(result.getData());
                ClockInRecordInfoActivity.start(instance, bean, 0);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onDelete(View view, int position, final ClockInRecordInfo bean) {
        // Shows a two-button confirmation. Only the delete button proceeds, and cancel does
        // nothing.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void delete(final ClockInRecordInfo bean) {
        // The record is identified by its recorderId and startTime, the same pair used to fetch
        // its detail.
        ClockInServiceManager.deleteClockIn(getClass().getSimpleName(), bean.getRecorderId(), bean.getStartTime(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // After the success dialog closes, the row is removed locally and
                                // then a page-1 reload brings the list in line with the server.
                                records.remove(bean);
                                adapter.updateAll(records);
                                data();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // On failure the server message is shown in a single-button dialog, and the list
                // is left as it was.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
