/*
 * Lists special tasks for the current user, with paging and a status filter, and lets each task be
 * accepted or declined either from its row or from a detail screen. init wires the views, then
 * data() resets to page 1 and calls requestData, which fetches one page and either replaces or
 * appends to taskList depending on the pull-to-refresh state. Status picks, item accept/decline
 * actions and a result from TaskReceiveInfoActivity all end by calling data(), so the list is
 * always reloaded from the first page after a change.
 */
package com.pelvetec.lz.main.activity.specialTask.taskReceive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol.BridgeFloodTaskReceiveAdapter;
import com.pelvetec.lz.main.activity.nonPro.staff.NonProStaffAddActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.TaskRejectDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * desc   : 专项任务接收
 */
public class TaskReceiveActivity extends BaseActivity implements OnNoDoubleClickLisetener, BridgeFloodTaskReceiveAdapter.OnItemClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView tvState;

    private StatusLayoutManager statusLayoutManager;
    /**
     * Reads taskList, the same list instance it was constructed with; updateAll is called after
     * every change to that list.
     */
    private BridgeFloodTaskReceiveAdapter adapter;

    /**
     * Sent as taskStatus on every request; null means no status filter, which is its value until a
     * picker choice other than id 0 is made.
     */
    private Integer status;
    /**
     * Built on first use and kept, so the picker keeps its last selection between openings.
     */
    private SelectPickPopupwindow.Builder selectStatePop;
    /**
     * Holds every page loaded so far; it is cleared only when a response is not a load-more
     * response.
     */
    private List<BridgeFloodTask> taskList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_task_recerve;
    }


    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        tvState = findView(R.id.tv_state);
    }

    /**
     * Number of the next page to request; it is reset to 1 on refresh or reload and advanced only
     * after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "任务接收");
        findView(R.id.v_state).setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        adapter = new BridgeFloodTaskReceiveAdapter(instance, R.layout.road_recycle_item_bridge_task_receive, taskList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, but the current list stays visible until the
                // response replaces it.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is not changed here because it was already advanced past the last loaded
                // page when that page arrived.
                requestData();
            }
        });
        // Tapping the empty, error or custom state view reloads from page 1.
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

    public void data() {
        //获取请求数据
        pageNo = 1;
        // The full-screen loading state is shown only for reloads started here, not for swipe
        // refresh or load-more.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("taskStatus", status);
        POIServiceManage.getBridgeFloodTaskReceiveList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgeFloodTask>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgeFloodTask> result) {
                //数据加载
                if (result.getList() == null || result.getList().isEmpty()) {
                    // An empty page during load-more keeps the rows already shown; in any other
                    // state it means there are no tasks, so the list is cleared and the empty
                    // layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        taskList.clear();
                        adapter.updateAll(taskList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // In the Loading state the page is appended; in any other state it replaces
                    // the list. For example, a refresh that returns 10 items leaves exactly those
                    // 10.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        taskList.clear();
                    }
                    taskList.addAll(result.getList());
                    adapter.updateAll(taskList);
                    // Advanced only after a non-empty page, so the next load-more asks for the
                    // following page.
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }

                //判断是否有更多数据
                if (taskList.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true); //结束加载更多并且没有更多数据
                    refreshLayout.setNoMoreData(true);//标记全部加载完毕
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);//标记还有更多数据
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // A failed refresh keeps the old rows and shows the error layout only when there
                // are none to show.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (taskList.isEmpty())
                        statusLayoutManager.showErrorLayout();
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    // pageNo is unchanged here, so the next load-more asks for the same page
                    // again.
                    refreshLayout.finishLoadMore(false);
                } else {
                    // Reached for reloads started by data(), where the loading layout has to be
                    // replaced.
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                NonProStaffAddActivity.start(instance, null, false);
            case R.id.v_state:
                showStateSelect();
                break;
        }
    }

    private void showStateSelect() {
        if (selectStatePop == null) {
            List<PickerDataBean> dataBeans = new ArrayList<>();
            dataBeans.add(new PickerDataBean(0, "全部", "全部", ""));
            dataBeans.add(new PickerDataBean(1, "已接收", "已接收", ""));
            dataBeans.add(new PickerDataBean(2, "未接收", "未接收", ""));
            dataBeans.add(new PickerDataBean(3, "已拒收", "已拒收", ""));
            dataBeans.add(new PickerDataBean(4, "已结束", "已结束", ""));

            selectStatePop = new SelectPickPopupwindow.Builder(instance)
                    .init(dataBeans)
                    .setSeletePosition(0)
                    .setTitle2("")
                    .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View v, PickerDataBean data, int position) {
                            tvState.setText(data.getLanguageName());
                            // Maps the picker id to the server's taskStatus value, which is not
                            // the same number: id 2 sends 0, id 1 sends 1, id 3 sends 2, id 4
                            // sends 3, and id 0 sends null so the filter is dropped.
                            if (data.getId() == 0) {
                                status = null;
                            } else if (data.getId() == 1) {
                                status = 1;
                            } else if (data.getId() == 2) {
                                status = 0;
                            } else if (data.getId() == 3) {
                                status = 2;
                            } else if (data.getId() == 4) {
                                status = 3;
                            }
                            // A new filter always reloads from page 1 with the loading layout.
                            data();
                        }
                    });
        }
        selectStatePop.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets this result code only after a successful accept or decline, so
        // the list reloads only when a task changed.
        if (TaskReceiveInfoActivity.requestCode == requestCode && TaskReceiveInfoActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItemClick(View view, int position, BridgeFloodTask bean) {
        // Started for a result, so a change made on the detail screen comes back through
        // onActivityResult.
        TaskReceiveInfoActivity.startIntent(instance, bean);
    }

    @Override
    public void onItemReceive(View view, int position, BridgeFloodTask bean) {
        // The remark field starts with preset text, and no remark is required for accepting.
        new TaskRejectDialog.Builder(instance)
                .setValue("已接收本次巡查任务")
                .setValueHint("请描述接收此次巡查任务的备注")
                .setOnClickLestener(new TaskRejectDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOk(String remerk, View view) {
                        receive(remerk, true, bean);
                    }
                }).show();
    }

    @Override
    public void onItemReject(View view, int position, BridgeFloodTask bean) {
        // Declining starts with an empty field, and the dialog is configured with isRequired so
        // that a reason is asked for.
        new TaskRejectDialog.Builder(instance)
                .setValue("")
                .setValueHint("请描述不接收此次巡查任务的原因")
                .isRequired(true, "请描述不接收此次巡查任务的原因")
                .setOnClickLestener(new TaskRejectDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOk(String remerk, View view) {
                        receive(remerk, false, bean);
                    }
                }).show();
    }

    /**
     * Sends the accept or decline choice with the remark for the task's id. On success the whole
     * list reloads from page 1 so the row shows its new status. On failure the loading dialog is
     * closed and the server message is shown, with the list left as it was.
     */
    private void receive(String remerk, boolean isReceive, BridgeFloodTask bean) {
        showLoadingDialog();
        POIServiceManage.receiveBridgeFloodTask(getClass().getSimpleName(), bean.getId(), isReceive, remerk, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance, ex.message);
            }
        });
    }
}
