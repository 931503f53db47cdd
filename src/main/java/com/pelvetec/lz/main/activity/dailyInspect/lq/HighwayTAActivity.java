/*
 * Shows a paged list of highway inspection records from the daily-inspect service, narrowed by
 * search text, a date range and a type, with add, edit and delete-with-confirmation actions. The
 * search text is held by the adapter, and the date bounds and type are held in startTime, endTime
 * and type. Every change to any of them goes through data(), which resets to page 1, shows the
 * loading layout and calls request(). The success callback of request() replaces or appends rows
 * depending on whether the refresh layout is loading more, then compares the row count with the
 * server total to switch further loading on or off. Active filters are mirrored as removable tags
 * in the flow layout and in the filter state of the search view.
 */
package com.pelvetec.lz.main.activity.dailyInspect.lq;

import android.content.Context;
import android.content.DialogInterface;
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.HighwayTAAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.SituationInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateHighwayTAView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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
 * @desc 高速公路技术评定
 */
public class HighwayTAActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, FiltrateHighwayTAView.OnDateLintener,
        OnNoDoubleClickLisetener, HighwayTAAdapter.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private FiltrateHighwayTAView filtrateView;
    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;

    private StatusLayoutManager statusLayoutManager;

    /**
     * Day-precision time values parsed by DateTimeUtil.stringParserLong; null means the bound is
     * open, and onFiltrate turns a parsed 0 into null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * 1, 2 and 3 select the three type tags built in addTags; null means no type filter, and the
     * value is sent to the server unchanged.
     */
    private Integer type;
    private HighwayTAAdapter adapter;
    /**
     * Same list instance handed to the adapter; request() and the delete dismiss handler mutate it
     * and then push it back with updateAll.
     */
    private List<SituationInfo> dataList = new ArrayList<>();
    /**
     * Backs tagAdapter and holds at most two entries, a type tag first and then one date tag.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Next page to request; data() and pull-to-refresh reset it to 1, and only a successful
     * response advances it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, HighwayTAActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_highway_t_a;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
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
        // Must run before data(), because data() uses statusLayoutManager and request() reads the
        // adapter's search value.
        initRecycle();
        initTag();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.highway_technical_assessment_technical_table));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.please_search_for_the_route_name_or_people));
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {
        String start = "";
        String end = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        // On the first call from init all three filters are still null, so start and end are ""
        // and addTags leaves tagList empty.
        addTags(start, end, type);
        filtrateView.setFiltrate(start, end, type);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is placed 10dp right of the text and sized as a square whose side
                // equals the text_size_12 dimension, because right minus left is exactly that
                // dimension.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            // A tag whose text equals one of the three type labels clears only the type; any other
            // tag can only be the date tag, so it clears both bounds.
            if (CommonUtils.getResString(R.string.function_daily_inspect_lq).equals(tagList.get(position))
                    || CommonUtils.getResString(R.string.function_daily_inspect_sn).equals(tagList.get(position))
                    || CommonUtils.getResString(R.string.function_daily_inspect_ss).equals(tagList.get(position))) {
                type = null;
            } else {
                startTime = null;
                endTime = null;
            }

            // The filter panel is re-synced with null rather than "" for a cleared bound, and this
            // happens before the tag is removed so that position still points at the tapped tag.
            filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd")
                    , endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), type);
            tagList.remove(position);
            // Recomputed after the field change so that removing the last tag turns the filter
            // indicator off.
            isFiltrate();
            tagAdapter.notifyDataChanged();
            data();
            return true;
        });
    }

    /**
     * Rebuilds the tags from scratch. For example, type 2 with only an end date E gives [sn label,
     * E + prior_to], a start S with end E gives "S—E", and a type outside 1 to 3 adds no type tag.
     */
    private void addTags(String startTime, String endTime, Integer type) {
        tagList.clear();
        if (type != null && type == 1) {
            tagList.add(CommonUtils.getResString(R.string.function_daily_inspect_lq));
        } else if (type != null && type == 2) {
            tagList.add(CommonUtils.getResString(R.string.function_daily_inspect_sn));
        } else if (type != null && type == 3) {
            tagList.add(CommonUtils.getResString(R.string.function_daily_inspect_ss));
        }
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

    //判断是否筛选
    private void isFiltrate() {
        // Search text is ignored here, so the indicator only reflects the date range and the type.
        if (startTime == null && endTime == null && type == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new HighwayTAAdapter(instance, R.layout.road_recycle_item_daily_inspect_lc, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Unlike data(), a pull refresh does not show the loading layout, so the current
                // rows stay visible until the response replaces them.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page the last successful response left in pageNo, without
                // resetting it.
                request();
            }
        });
        // Tapping a child of the empty, error or custom layout reruns data(), which is the same
        // full reload from page 1.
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
     * Single entry point for a fresh query after any search, filter, retry or delete change.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page at send time, so the success callback advances from the page actually
        // requested even if pageNo was reset while the call was in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Date-only bounds are widened to cover whole days, so equal start and end dates D query D
        // 00:00:00 through D 23:59:59; an open bound is sent as null.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        map.put("rdPathName", adapter.getSearchValue());
        map.put("type", type);
        DailyInspectServiceManage.getDailyInspectList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<SituationInfo>>() {

            @Override
            public void onSucceed(HttpPageResult<SituationInfo> httpResult) {
                // For example, a successful page 1 sets pageNo to 2, so the next load-more asks
                // for page 2.
                pageNo = requestPageNo + 1;
                if (httpResult.getList() == null || httpResult.getList().isEmpty()) {
                    // An empty page ends a running refresh. During a load-more it leaves the
                    // existing rows untouched; otherwise it clears the list and shows the empty
                    // layout.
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
                    // A Loading state means this response is a load-more page to append; a refresh
                    // or a data() call replaces the list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();

                    }
                    dataList.addAll(httpResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }

                // For example, with a total of 23 and a pageSize of 10, after pages 1 and 2 the
                // list holds 20 < 23 rows and load-more stays on, and page 3 brings 23 and
                // switches it off. An empty result with a total of 0 also ends loading.
                if (dataList.size() >= httpResult.getTotal()) {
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
                // A failed refresh keeps the existing rows and shows the error layout only if
                // there are none. A failed load-more just stops its spinner, and any other
                // failure, such as a data() load, shows the error layout. pageNo is not advanced,
                // so a retry asks for the same page.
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
        // Only the add button is handled; it opens the add screen with no record, whereas onItem
        // passes the tapped row's record.
        switch (v.getId()) {
            case R.id.btn_add:
                HighwayAddActivity.start(instance, null);
                break;
        }
    }


    /**
     * 清空输入框，执行重置的操作
     */
    @Override
    public void editTextEmpty() {
        // Clearing the box resets the adapter's stored search value, which request() sends as
        // rdPathName, and reloads from page 1.
        adapter.setSearchValue("");
        data();
    }

    /**
     * @param value 输入框改变的值
     * @desc 输入框内容改变时按新值重新搜索
     */
    @Override
    public void ediTextChange(String value) {

        // Each change of the text stores it in the adapter and starts a new page-1 request.
        adapter.setSearchValue(value);
        data();
    }

    /**
     * @desc 筛选
     */
    @Override
    public void filtrate() {
        // The panel stays visible until onFiltrate applies a choice or onDismiss hides it.
        filtrateView.setVisibility(View.VISIBLE);
    }

    /**
     * 时间筛选返回
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void onFiltrate(View v, String startTime, String endTime, Integer type) {

        // The fields get the parsed values, but addTags later receives the original strings, so
        // the tags show the dates as the panel returned them.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        this.type = type;
        // A parsed value of 0 is treated as an open bound, so no date tag condition or time
        // parameter is produced for it.
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        // Order matters: the indicator and tags are updated and the panel hidden before the reload
        // starts.
        isFiltrate();
        addTags(startTime, endTime, type);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }


    /**
     * 筛选取消
     */
    @Override
    public void onDismiss(View v) {
        // Hides the panel without touching the current filters or reloading.
        filtrateView.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's request and result pair triggers a reload from page 1.
        if (HighwayAddActivity.requestCode == requestCode && HighwayAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, SituationInfo bean) {
        // Opens the same add screen used by the add button, but with the tapped row's record.
        HighwayAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, SituationInfo bean) {
        // Confirmation dialog where only the delete button calls delete(bean); cancel closes it
        // without any request.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);

                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }


    private void delete(SituationInfo bean) {
        // Deletes by the record id. On both outcomes the progress dialog is dismissed first and a
        // result dialog is shown.
        DailyInspectServiceManage.deleteDailyInspect(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {

            @Override
            public void onSucceed(UploadHttpResult<String> uploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            // The row is removed locally only when the success dialog is
                            // dismissed, not as soon as the server confirms the delete. The list
                            // then reloads from page 1 so later pages line up with the server
                            // rows.
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dataList.remove(bean);
                                adapter.updateAll(dataList);
                                data();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure the list is left as it is, and the dialog shows the message carried
                // by the throwable.
                dismissDialog();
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
