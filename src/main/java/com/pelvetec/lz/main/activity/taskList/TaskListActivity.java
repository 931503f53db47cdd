/*
 * Shows a paged, searchable list of tasks for a chosen area and lets the user filter, add, open,
 * edit, and delete entries or review requests to delete them. Loading starts only after the area
 * picker finishes its setup. After that, every filter, keyword or area change and every returning
 * result goes through data(), which resets to page one and calls request(). request() reads the
 * shared filter fields, the keyword and the selected area, then merges the server page into
 * dataList according to the refresh layout's current state. Filters live in four nullable fields,
 * which are mirrored by removable chips in the flow layout and by the filter panel.
 */
package com.pelvetec.lz.main.activity.taskList;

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
import com.pelvetec.lz.adapter.taskList.TaskListAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.taskList.TaskListServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTaskListView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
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

/**
 * Serves as the listener for the search box, the filter panel, the list item actions and the click
 * wrappers, so most methods below are called by those widgets rather than by this class.
 */
public class TaskListActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        FiltrateTaskListView.OnDateLintener, TaskListAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private RoadSearchView roadSearchView;
    private FiltrateTaskListView filtrateView;
    private TagFlowLayout flowlayout;
    private DrawableTextView tvArea;
    private TextView btnAdd;

    /**
     * Backing list shared with the adapter. request() replaces or extends it, and the delete and
     * review callbacks edit it in place before telling the adapter to redraw.
     */
    private List<TaskListInfo> dataList = new ArrayList<>();
    private TaskListAdapter adapter;

    private StatusLayoutManager statusLayoutManager;
    private TagAdapter<String> tagAdapter;
    /**
     * Chip labels in display order. The tag adapter draws from this list, so its positions match
     * the chip positions passed to onTagClick.
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Next 1-based page to fetch. data() and pull-to-refresh reset it to 1, and a successful
     * response sets it to one past the page that response answered.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private AreaSelectPopUtil townPopUtil;
    /**
     * Active filters, where null means no filter. Only type 1 or 2 and status 1 or 2 produce a
     * chip. startTime and endTime hold epoch milliseconds parsed from yyyy-MM-dd strings.
     */
    private Integer type;
    private Integer status;
    private Long startTime;
    private Long endTime;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_task_list;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        tvArea = findView(R.id.tv_area);
        btnAdd = findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        initProvinceArea();

    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_task_list));
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_area_management_area));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        // Only users with a level below 2 can open the area picker. Others get the arrow removed
        // and no click listener, so the list stays on their own area.
        if (DemoCache.getLevel() < 2) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            tvArea.cleanRightImg();
        }
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first list load happens in onAreaInitComplete, because request() needs
        // townPopUtil.getSelectArea() to supply areaid and level.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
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

    private void initTag() {
        // At startup every filter field is still null, so both strings stay empty, no chip is
        // added and the panel starts blank.
        String start = "", end = "";
        if (startTime != null) {
            start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }
        addTags(start, end, type, status);
        filtrateView.setFiltrate(start, end, type, status);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                // setCompoundDrawables draws the drawable at its own bounds, so they must be set
                // here. They make a square the size of the 12 text dimension, moved 10dp right to
                // leave a gap after the text.
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Chips carry only text, so the filter a chip stands for is found by comparing it
                // with the label strings. Any chip that is neither a status nor a type label is
                // the date chip, and removing it clears both dates.
                if (tagList.get(position).equals(CommonUtils.getResString(R.string.completed)) ||
                        tagList.get(position).equals(CommonUtils.getResString(R.string.undone))) {
                    status = null;
                } else if (tagList.get(position).equals(CommonUtils.getResString(R.string.quarterly_inspection)) ||
                        tagList.get(position).equals(CommonUtils.getResString(R.string.red_black_list))) {
                    type = null;
                } else {
                    startTime = null;
                    endTime = null;
                }
                // The panel is synced with the remaining filters, so reopening it shows only what
                // is still active.
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"), type, status);
                // Removing by position works because the chips are drawn from tagList in the same
                // order.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds tagList from scratch in the order type, status, date. A type or status value other
     * than 1 or 2 adds nothing. With both dates the chip reads start—end, with only a start it is
     * the start followed by the after_that text, and with only an end it is the end followed by
     * the prior_to text.
     */
    private void addTags(String startTime, String endTime, Integer type, Integer status) {
        tagList.clear();
        if (type != null && type == 1) {
            tagList.add(CommonUtils.getResString(R.string.quarterly_inspection));
        } else if (type != null && type == 2) {
            tagList.add(CommonUtils.getResString(R.string.red_black_list));
        }
        if (status != null && status == 1) {
            tagList.add(CommonUtils.getResString(R.string.completed));
        } else if (status != null && status == 2) {
            tagList.add(CommonUtils.getResString(R.string.undone));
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

    //根据是否有筛选条件设置筛选按钮状态
    private void isFiltrate() {
        // Any single non-null filter highlights the button. The keyword and the area do not count.
        if (null == startTime && null == endTime && status == null && type == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new TaskListAdapter(instance, R.layout.road_recycle_item_task_list, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("dbg", "刷新");
                // A pull resets to page 1 but keeps the list on screen. request() clears it only
                // when the response arrives, so a failed refresh leaves the old rows in place.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current pageNo, which the previous success has already
                // advanced.
                request();
            }
        });
        // Retry taps on the empty, error or custom status views all reload from page 1.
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
     * Common entry point for a fresh query. Unlike pull-to-refresh, it swaps in the loading view,
     * and request() will then replace dataList because the refresh layout is in neither the
     * Refreshing nor the Loading state.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    @Override
    public void onClick(View v) {
        // Handles the add button and the area label, whose listeners are set in initView.
        switch (v.getId()) {
            case R.id.btn_add:
                baseStartActivityForResult(instance, TaskListAddActivity.class, TaskListAddActivity.requestCode);
                break;
            case R.id.tv_area:
                // Opens the area picker; the choice comes back through recordAreaSelectListner.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    //选择地区
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Any area choice restarts the list from page 1 for the new area.
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Captured so onSucceed advances from the page this call asked for, whatever pageNo holds
        // when the answer arrives. For example, a load-more for page 3 that succeeds sets pageNo
        // to 4.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        // The search keyword is stored on the adapter by the search callbacks and read back here.
        map.put("keyWord", adapter.getKeyWord());
        // The status filter is sent under the key result.
        map.put("result", status);
        // Dates are sent as yyyy-MM-dd strings, or as null when unset.
        map.put("startTime", startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : null);
        map.put("endTime", endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : null);
        map.put("type", type);
        TaskListServiceManage.getPageTask(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<TaskListInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<TaskListInfo> result) {
                pageNo = requestPageNo + 1;
                // The layout state decides how a non-empty page is merged. During load-more
                // (Loading) the rows are appended; otherwise, after a refresh or data(), the list
                // is replaced.
                if (result.getList() != null && !result.getList().isEmpty()) {
                    if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!refreshLayout.getState().equals(RefreshState.Loading)) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An empty load-more page keeps the rows already shown. Only a first-page
                    // query with no rows clears the list and shows the empty view.
                    if (!refreshLayout.getState().equals(RefreshState.Loading)) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                // Compares the rows held with the server total. With a total of 23 and pageSize
                // 10, two pages give 20 < 23, so more can load; the third page brings 23, and
                // load-more is closed with the no-more-data flag set.
                if (dataList.size() >= result.getTotal()) {
                    Log.d("dbg", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("dbg", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh keeps the existing rows and shows the error view only when
                // nothing is listed. A failed load-more just stops the footer. A failed data()
                // call, which runs in neither state, always shows the error view.
                if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (refreshLayout.getState().equals(RefreshState.Loading)) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }


    //文本框输入为空
    @Override
    public void editTextEmpty() {
        // Clearing the search box drops the keyword and reloads page 1.
        adapter.setKeyWord("");
        data();
    }

    //文本框输入变化
    @Override
    public void ediTextChange(String s) {
        // Each text change reloads from page 1 with the new keyword.
        adapter.setKeyWord(s);
        data();
    }

    //点击筛选
    @Override
    public void filtrate() {
        // Opening the panel changes no filter; the fields change only in onFiltrate or onTagClick.
        filtrateView.setVisibility(View.VISIBLE);
    }

    //点击搜索
    @Override
    public void onFiltrate(View view, String startTime, String endTime, Integer type, Integer status) {
        // An empty string from the panel means no date limit; otherwise the yyyy-MM-dd text is
        // parsed to epoch milliseconds.
        if (TextUtils.isEmpty(startTime)) {
            this.startTime = null;
        } else {
            this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            this.endTime = null;
        } else {
            this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        }
        this.type = type;
        this.status = status;
        isFiltrate();
        // Chips are built from the strings the panel supplied, not from the parsed fields.
        addTags(startTime, endTime, type, status);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    //点击搜索消失
    @Override
    public void onDismiss(View view) {
        // Closing the panel without searching leaves the filter fields, the chips and the list as
        // they were.
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen or the add screen returning its own result code triggers a full reload
        // from page 1.
        if (requestCode == TaskListInfoAcivity.requestCode && resultCode == TaskListInfoAcivity.resultCode) {
            data();
        } else if (requestCode == TaskListAddActivity.requestCode && resultCode == TaskListAddActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, TaskListInfo bean) {
        TaskListInfoAcivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, TaskListInfo bean) {
        TaskListAddActivity.startIntent(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, TaskListInfo bean) {
        // The confirmation text, icon and action depend on DemoCache.isZongLuZhang(). When it is
        // true, confirming deletes the task at once; otherwise confirming only files a deletion
        // request.
        new PatrolDialog.Builder(instance)
                .setMessage(!DemoCache.isZongLuZhang() ? "申请销号该条数据" : "是否确认销号")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(!DemoCache.isZongLuZhang() ? R.mipmap.dialog_xh : R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        if (DemoCache.isZongLuZhang()) {
                            delete(bean);
                        } else {
                            submitReview(position, bean);
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    @Override
    public void onReview(View view, int position, TaskListInfo bean) {
        new PMApproveDialog.Builder(instance)
                .setCheckText("通过", "不通过")
                .setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onApproveStatus(View v, Integer index) {
                        // A null index means no choice was made, so nothing is sent. Index 1
                        // approves with status 1, and any other index rejects with status 2.
                        if (index == null) {
                            return;
                        }
                        if (index == 1) {
                            //通过
                            requestReview(position, bean, 1);
                        } else {
                            //不通过
                            requestReview(position, bean, 2);
                        }
                    }
                })
                .show();
    }

    /**
     * The status parameter shadows the filter field of the same name; here it is the review
     * decision.
     */
    private void requestReview(int position, TaskListInfo bean, int status) {
        showLoadingDialog();
        TaskListServiceManage.taskExamineDeleteApply(getClass().getSimpleName(), bean.getId(), status, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "审核成功");
                // An approved request removes the row at the position captured when the dialog
                // opened. A rejected one keeps the row, sets deleteApply to 2 and redraws only
                // that item.
                if (status == 1) {
                    dataList.remove(position);
                    adapter.updateAll(dataList);
                } else {
                    dataList.get(position).setDeleteApply(2);
                    adapter.update(position);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "审核失败" + e.message);
            }
        });


    }

    private void submitReview(int position, TaskListInfo bean) {
        showLoadingDialog();
        TaskListServiceManage.taskAppplyDelete(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // After the request is filed, the row is marked with deleteApply 1 and only that
                // item redraws; the list is not reloaded.
                dataList.get(position).setDeleteApply(1);
                adapter.update(position);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "提交失败" + e.message);
            }
        });
    }

    private void delete(TaskListInfo bean) {
        showLoadingDialog();
        TaskListServiceManage.deleteTask(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "销号成功");
                // Removes the row by object rather than by position, then shows the empty view if
                // it was the last row.
                dataList.remove(bean);
                adapter.updateAll(dataList);
                if (dataList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            //删除失败
            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // Failure is shown in a single-button dialog with the server message appended,
                // instead of the toast used by the review paths.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage("销号失败" + e.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
