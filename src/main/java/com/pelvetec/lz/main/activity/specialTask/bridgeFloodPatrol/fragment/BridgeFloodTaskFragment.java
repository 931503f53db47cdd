/*
 * Shows one page-wise list of bridge flood tasks, either running or past depending on `type`,
 * inside a pull-to-refresh layout with a status overlay. The first time the fragment becomes
 * visible, `data()` shows the loading layout and fetches page 1. Pull-to-refresh also restarts at
 * page 1, while load-more asks for the page after the last one received. `requestList` merges each
 * response into the shared `taskList` and decides which overlay and refresh state to show. Tapping
 * a task opens a screen chosen by `type`.
 */
package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol.BridgeFloodTaskAdapter;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.BridgeFloodTaskPatrolActivity;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.ReportRecordActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class BridgeFloodTaskFragment extends BaseSingleLodingFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, View.OnClickListener {
    /**
     * Source-only marker for the constructor's `type` parameter; it is dropped at compile time and
     * checks no value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TASK_TYPE {
    }

    /**
     * The two values `type` takes, sent with each list request and used to pick the screen a tap
     * opens.
     */
    public static final int TYPE_RUN = 1;
    public static final int TYPE_PAST = 2;

    private RecyclerView rvlist;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private BridgeFloodTaskAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it accumulates every loaded page and is
     * cleared only when page 1 arrives.
     */
    private List<BridgeFloodTask> taskList = new ArrayList<>();
    private int type = TYPE_RUN;
    /**
     * Number of the next page to request: reset to 1 by refresh and `data()`, and advanced only
     * after a non-empty page.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public BridgeFloodTaskFragment() {
    }

    /**
     * Takes `TYPE_RUN` or `TYPE_PAST`; the no-argument constructor leaves `type` at `TYPE_RUN`.
     */
    public BridgeFloodTaskFragment(@TASK_TYPE int type) {
        this.type = type;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads it back in init.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_bridge_flood_task;
    }

    @Override
    public void initFindView() {
        rvlist = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to `TYPE_RUN` when the key is absent; without arguments the field keeps
            // its constructor value.
            type = getArguments().getInt("type", TYPE_RUN);
        }
        // Suffixes the request tag, so the running and past instances send distinct tags such as
        // "BridgeFloodTaskFragment1" and "BridgeFloodTaskFragment2".
        fragmentTag = type + "";
        initRecycle();
        initView();
    }

    private void initView() {

    }

    private void initRecycle() {
        adapter = new BridgeFloodTaskAdapter(instance, R.layout.road_recycle_item_bridge_flood_task, taskList);
        rvlist.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        //刷新加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page, so the success handler
                // replaces the list rather than appending.
                pageNo = 1;
                requestList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps `pageNo`, which the last successful page already advanced, so
                // page 3 follows page 2.
                requestList();
            }
        });
        //自定义状态管理器
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                //空布局点击重试
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                //错误布局点击重试
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                //自定义布局点击事件
                data();
            }
        }).build();
    }

    @Override
    public void onFirstUserVisible() {
        //在这里做数据的初始化操作，首次显示时执行
        data();
    }

    @Override
    public void onUserVisible() {
        //在这里执行从不可见变为可见时执行的操作
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {
        //这里执行从可见变为不可见时执行的操作
    }

    /**
     * Full reload: its error path is the final `else` in `error`, because the refresh layout is
     * then neither refreshing nor loading.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    /**
     * 获取任务列表
     */
    private void requestList() {
        POIServiceManage.getBridgeFloodTaskList(getClass().getSimpleName() + fragmentTag,
                pageNo, pageSize, type, new HttpResultSubscriber<HttpPageResult<BridgeFloodTask>>() {
                    @Override
                    public void onSucceed(HttpPageResult<BridgeFloodTask> result) {
                        // An empty page while refreshing or on first load shows the empty layout;
                        // during load-more the current list stays on screen.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);

                        } else {
                            // Only a pull-to-refresh needs ending here; a load-more is ended by
                            // the total check below.
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Any response other than load-more is page 1, so the old rows are
                            // dropped before the new ones are added.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                taskList.clear();
                            }
                            taskList.addAll(result.getList());
                            adapter.updateAll(taskList);
                            // With `pageSize` 20, receiving page 1 makes `pageNo` 2, which is what
                            // the next load-more asks for.
                            pageNo++;
                            statusLayoutManager.showSuccessLayout();
                        }
                        //刷新和加载更多设置
                        if (taskList.size() >= result.getTotal()) {
                            // Ends load-more immediately as successful and marks no more data; the
                            // second branch reopens it after a refresh.
                            refreshLayout.finishLoadMore(0, true, true);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.finishLoadMore(0, true, false);
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        // A failed refresh shows the error layout only when nothing was loaded
                        // yet; a failed load-more just ends, keeping the rows.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (taskList.isEmpty()) {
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
    public void onItemClickListner(View v, int position, Object t) {
        // Past tasks open their report records; any other type opens the patrol screen for the
        // tapped task.
        if (TYPE_PAST == type) {
            ReportRecordActivity.start(instance, (BridgeFloodTask) t);
        } else {
            BridgeFloodTaskPatrolActivity.start(instance, (BridgeFloodTask) t);
        }

    }

    @Override
    public void onClick(View v) {

    }

}
