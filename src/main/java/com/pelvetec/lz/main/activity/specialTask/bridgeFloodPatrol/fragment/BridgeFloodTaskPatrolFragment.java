/*
 * Lists the bridges of one flood-patrol task, filtered by a status, an area and a keyword, page by
 * page inside a pull-to-refresh layout. `data()` restarts at page 1 whenever the fragment resumes,
 * after a filter change, and after a matching result from the report screen. `requestList` builds
 * the query map from the current fields, then merges the response into `bridgeList` using the same
 * rules as the task list fragment. Tapping a bridge opens the report screen for that task and
 * bridge.
 */
package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol.BridgeFloodPatrolAdapter;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.ReportActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class BridgeFloodTaskPatrolFragment extends BaseFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, View.OnClickListener {
    private RecyclerView rvlist;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private BridgeFloodPatrolAdapter adapter;
    private List<BridgePatrolBean> bridgeList = new ArrayList();
    /**
     * Boxed so that a fragment made with the no-argument constructor and no arguments can hold
     * null; `fragmentTag` then stays empty.
     */
    private Integer state = null;
    /**
     * Area filter, read from `DemoCache` once when the fragment is created and replaced by
     * `setFilter`.
     */
    private int areaid = DemoCache.getAreaid();
    private String keyWord = "";
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Task whose bridges are listed; while it is null, requests show the empty layout instead of
     * calling the server.
     */
    private BridgeFloodTask taskInfo;

    public BridgeFloodTaskPatrolFragment() {
    }

    /**
     * The state value is kept as given and becomes the request's status, with 0 sent as null.
     */
    public BridgeFloodTaskPatrolFragment(int state, BridgeFloodTask taskInfo) {
        this.state = state;
        this.taskInfo = taskInfo;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads them back in init.
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putParcelable("taskInfo", taskInfo);
        setArguments(args);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_task_patrol;
    }


    @Override
    public void initFindView() {
        rvlist = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments only when the constructor did not already set the task; `getInt`
        // yields 0 if "state" is absent.
        if (taskInfo == null && getArguments() != null) {
            state = getArguments().getInt("state");
            taskInfo = getArguments().getParcelable("taskInfo");
        }
        // Gives each state's instance its own request tag, as in the task list fragment.
        fragmentTag = state != null ? state + "" : "";
        initView();
        initRecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is driven by `onResume`, so every return to this screen reloads from page 1.
        data();
    }

    private void initView() {

    }

    private void initRecycle() {
        adapter = new BridgeFloodPatrolAdapter(instance, R.layout.road_recycle_item_bridge_flood_task_patrol, bridgeList);
        rvlist.setAdapter(adapter);
        adapter.setOnItemClickListner(this);


        //刷新加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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

    private void data() {
        // Returns without loading until `initRecycle` has built the status manager, for example if
        // `setFilter` runs first.
        if (statusLayoutManager == null) {
            return;
        }
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestList();
    }

    /**
     * The adapter is created in `init`, so this may only be called after `init` has run.
     */
    public void setFilter(int areaid, String keyWord) {
        // Skips the reload only when the area matches and both keywords are equal and non-empty;
        // an empty keyword repeated for the same area still reloads.
        if (areaid == this.areaid && !TextUtils.isEmpty(this.keyWord) && !TextUtils.isEmpty(keyWord) && keyWord.equals(this.keyWord)) {
            return;
        }
        this.areaid = areaid;
        this.keyWord = keyWord;
        // Hands the keyword to the adapter before reloading, so the new rows are bound with the
        // new keyword.
        adapter.setKeyWord(keyWord);
        data();
    }

    /**
     * 获取桥梁列表
     */
    private void requestList() {
        // This check also runs before `state` is unboxed below, which would throw if a task-less
        // fragment still had a null `state`.
        if (taskInfo == null) {
            statusLayoutManager.showEmptyLayout();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("taskId", taskInfo.getId());
        // A state of 0 is sent as a null status; any other state is sent as it is.
        map.put("status", state == 0 ? null : state);
        map.put("areaid", areaid);
        map.put("keyWord", keyWord);

        // The success and error handling matches `BridgeFloodTaskFragment.requestList`: page 1
        // replaces `bridgeList`, load-more appends, and the total closes load-more.
        POIServiceManage.getBridgeFloodTaskPatrolList(getClass().getSimpleName() + fragmentTag, map, new HttpResultSubscriber<HttpPageResult<BridgePatrolBean>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgePatrolBean> result) {
                // An empty page during load-more leaves the loaded bridges visible; otherwise the
                // empty layout covers them.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);

                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only load-more appends; a refresh or a full reload replaces the rows with
                    // this page.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        bridgeList.clear();
                    }
                    bridgeList.addAll(result.getList());
                    adapter.updateAll(bridgeList);
                    // Advanced only on a non-empty page, so an empty load-more asks for the same
                    // page number again next time.
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }
                //刷新和加载更多设置
                if (bridgeList.size() >= result.getTotal()) {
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
                // Same three cases as the task list fragment: a failed refresh shows the error
                // layout only on an empty list, a failed load-more keeps the rows, and a failed
                // full load shows the error layout.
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
    public void onItemClickListner(View v, int position, Object t) {
        // Passes this fragment's task together with the tapped bridge.
        ReportActivity.start(instance, taskInfo, (BridgePatrolBean) t, null, true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when both the request code and the result code match the report
        // screen's.
        if (requestCode == ReportActivity.REQUSR_CODE && resultCode == ReportActivity.RESULT_CODE) {
            data();
        }
    }
}
