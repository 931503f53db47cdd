/*
 * Shows a paged, pull-to-refresh list of work records that can be filtered by area, date range and
 * title keyword. Every filter change (typing, area popup, date panel, removing the date tag) goes
 * through data(). data() resets to page 1, shows the loading layout and calls requestData, which
 * reads the current filters from the fields and the adapter. Pull-to-refresh also restarts at page
 * 1, while load-more requests the page stored in pageNo. The date range lives in startTime/endTime
 * and is mirrored in the single date tag and in the filter view. Rows can be opened, edited or
 * deleted, and returning from WorkMovingUploadActivity with its result code reloads the list.
 */
package com.pelvetec.lz.main.activity.work;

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
import com.pelvetec.lz.adapter.work.WorkMovingAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.work.WorkMovingInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 *
 * 功能:工作与动态
 */

public class WorkMovingActivity extends BaseActivity implements OnNoDoubleClickLisetener, WorkMovingAdapter.OnClickListener, RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private WorkMovingAdapter adapter;
    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TextView tvArea;

    private List<WorkMovingInfo> workMovingList = new ArrayList<>();
    /**
     * Each holds epoch milliseconds parsed from a yyyy-MM-dd value, or null when that bound is
     * unset. A null bound is sent to the server as null.
     */
    private Long startTime;
    private Long endTime;

    private TagFlowLayout flowlayout;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * The next page to request. It is moved forward only after a successful non-empty page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Stays null until an area is picked in the popup. While null, requestData sends a null area
     * id.
     */
    private TownInfo selectArea;
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_work_moving;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        tvArea = findView(R.id.tv_area);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        // initRecycle must run before data(), because data() uses statusLayoutManager, which is
        // built there.
        initRecycle();
        initTag();
        initProvinceArea();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, getStringRes(R.string.function_work_moving));
        filtrateView.setSearchShow(true);
        filtrateView.setTitle("日期");
        tvArea.setText("全部");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("请输入标题搜索");
        roadSearchView.setFilter(true);
        filtrateView.setOnDateLintener(this);
        //省、市、区县级管理员才有添加权限
        btnAdd.setVisibility((DemoCache.isProvince() || DemoCache.isCity() || DemoCache.isCounty()) ? View.VISIBLE : View.GONE);

        tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(2, 0);
        // While the area data loads a loading dialog is shown, and it is dismissed just before the
        // popup appears. The completion callback does nothing.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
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
        // On the first call both bounds are null, so both dates are "". addTags then leaves
        // tagList empty and the filter view starts blank.
        String startDate = startTime != null ? (DateTimeUtil.longToString(startTime, "yyyy-MM-dd")) : "";
        String endDate = endTime != null ? (DateTimeUtil.longToString(endTime, "yyyy-MM-dd")) : "";
        addTags(startDate, endDate);
        filtrateView.setFiltrate(startDate, endDate);

        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The bounds are 12-text-size wide and tall, shifted 10dp right. This leaves a gap
                // between the text and the clear icon.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };

        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the tag clears both bounds, because the tag list holds at most the one
                // date-range tag. With the fields just nulled, both values passed to setFiltrate
                // are null.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
                // The tag is removed and the filter marker updated before the reload, so the new
                // request and the UI both reflect the cleared dates.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds at most one tag. For start A and end B it is "A—B". With only A it is A plus the
     * after_that string, with only B it is B plus the prior_to string, and with neither the list
     * stays empty.
     */
    private void addTags(String startDate, String endDate) {
        tagList.clear();
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            return;
        }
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

    /**
     * 判断是否筛选过
     */
    private void isFiltrate() {
        // The search view's filter marker is on whenever either date bound is set.
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new WorkMovingAdapter(instance, R.layout.road_recycle_item_work_moving, workMovingList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. Load-more below reuses pageNo as left by the last
                // successful page.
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
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                // 空布局点击
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                // 错误布局点击
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                // 自定义布局点击
                data();
            }
        }).build();
    }

    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        // pageNo is captured when the request is sent, so the next page is computed from the page
        // actually fetched even if data() resets pageNo in the meantime. For example, a successful
        // page 3 sets pageNo to 4.
        final int requestPageNo = pageNo;
        // The start day is widened to 00:00:00 and the end day to 23:59:59, so the whole end day
        // is included. The keyword comes from the adapter.
        OtherServiceManage.getMessageWorkPage(getClass().getSimpleName(), selectArea == null ? null : selectArea.getAreaid(), pageNo, pageSize, startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00",
                endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59" : null, adapter.getKeyWord(),
                new HttpResultSubscriber<HttpPageResult<WorkMovingInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<WorkMovingInfo> result) {
                        if (result.getList() != null && !result.getList().isEmpty()) {
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Only a load-more (Loading state) appends. An initial load or a
                            // refresh clears the list before adding the new page.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                workMovingList.clear();
                            }
                            workMovingList.addAll(result.getList());
                            adapter.updateAll(workMovingList);
                            pageNo = requestPageNo + 1;
                            statusLayoutManager.showSuccessLayout();
                        } else if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                            workMovingList.clear();
                            adapter.updateAll(workMovingList);
                            statusLayoutManager.showEmptyLayout();
                            refreshLayout.finishRefresh(true);
                        } else
                            refreshLayout.finishRefresh(true);

                        // No-more-data is based on local count against server total. For example,
                        // with total 45 and pageSize 20, the list holds 40 after two pages, so
                        // more is allowed; a third page reaches 45 and load-more is disabled.
                        if (workMovingList.size() >= result.getTotal()) {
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
                        // A failed refresh keeps the existing rows and shows the error layout only
                        // if there are none. A failed load-more just ends the footer. Any other
                        // failure, such as a data() reload, shows the error layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (workMovingList.isEmpty()) {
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
            case R.id.btn_add:
                WorkMovingUploadActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                // The popup reports the chosen area to recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // The selected area is read back from the util rather than the callback lists. Its
            // name replaces the "全部" label and the list reloads from page 1.
            selectArea = townPopUtil.getSelectArea();
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

    @Override
    public void editTextEmpty() {
        // The keyword is stored on the adapter, and requestData reads it back through getKeyWord
        // when building the request.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Every text change restarts the list at page 1 with the new keyword.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // A parsed value of 0 is treated as an unset bound, so an empty side of the range becomes
        // null.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        // The tag is built from the picker's raw strings, then the panel is hidden and the list
        // reloads.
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
    public void onItem(View view, int position, WorkMovingInfo bean) {
        // Opens the same upload screen as edit and add. Here the flag is false, while onEdit
        // passes true and add passes a null record.
        WorkMovingUploadActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, WorkMovingInfo bean) {
        WorkMovingUploadActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, WorkMovingInfo bean) {
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).setImageView(null).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                // Deletion happens only after the user confirms in the two-button dialog. Cancel
                // does nothing.
                delete(position, bean);
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    private void delete(int position, WorkMovingInfo bean) {
        showLoadingDialog();
        // The record id and its provKeyno are sent together. The loading dialog is dismissed in
        // both the success and error paths.
        OtherServiceManage.deleteWorkMoving(getClass().getSimpleName(), bean.getId(), bean.getProvKeyno(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance,"删除成功");
                // The row is removed locally by the position captured when delete was tapped. The
                // server pages shift after a delete, so the list is then reloaded from page 1.
                workMovingList.remove(position);
                adapter.updateAll(workMovingList);
                if (workMovingList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request code and the result code match the upload
        // activity's static values.
        if (WorkMovingUploadActivity.requestCode == requestCode && WorkMovingUploadActivity.resultCode == resultCode) {
            data();
        }

    }
}
