/*
 * Shows a paged, searchable list of fault-report history records fetched from the server, with
 * pull-to-refresh and load-more. init builds the toolbar and search view, then the list, refresh
 * listeners and status layout, then loads the first page. requestRoadLine is the single request
 * path for every load. It shares pageNo and historyList with the refresh callbacks; historyList is
 * the list given to the adapter. The search keyword is stored on the adapter and read back when
 * each request is built. Tapping a row opens a detail dialog, and its delete action calls the
 * server and then reloads from page 1.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.lightPatrol.LightErrorHistoryAdapter;
import com.pelvetec.lz.main.activity.lightPatrol.dialog.LightErrorHistoryInfoDialog;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.lightPatrol.ErrorHistoryBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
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
 * 故障上报历史
 */
public class LightErrorHistoryActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RoadSearchView searchView;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter; it is replaced by a fresh (non-load-more) result and
     * appended to during load-more.
     */
    private List<ErrorHistoryBean> historyList = new ArrayList<>();
    /**
     * pageNo is the next page to request. data() and pull-refresh reset it to 1, and only a
     * successful response advances it, so a failed load-more retries the same page.
     */
    private int pageNo = 1, pageSize = 20;//分页
    private LightErrorHistoryAdapter adapter;
    private StatusLayoutManager statusLayoutManager;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_error_history;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        searchView = findView(R.id.search_view);
        rvList = findView(R.id.rv_list);

        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle must run before data(), because data() uses statusLayoutManager and
        // requestRoadLine reads the adapter's keyword, and both are created in initRecycle.
        initUI();
        initRecycle();
        data();
    }

    /**
     * 获取数据
     */
    private void data() {
        // Full reload with the loading layout, used for the first load, search changes,
        // status-view retries and after a delete; pull-refresh instead resets the page without
        // covering the list.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestRoadLine();
    }

    /**
     * 初始ui
     */
    private void initUI() {
        initToolbar(toolbar,toolbarTitle,"上报历史");
        searchView.setHintText("请输入路线名称、编码");
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
    }


    private void initRecycle() {
        adapter = new LightErrorHistoryAdapter(instance, R.layout.road_recycle_item_light_error_history, historyList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        //下拉刷新
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Refresh restarts at page 1; onSucceed sees the Refreshing state and replaces the
                // list instead of appending.
                pageNo = 1;
                requestRoadLine();
            }
        }));

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo was already advanced by the last success, so with pageSize 20 and page 1
                // loaded this asks for page 2; the Loading state makes onSucceed append.
                requestRoadLine();
            }
        });

        //状态布局管理器
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statuslayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Every status-view click, whether on empty, error or custom, reruns the
                        // full reload from page 1.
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
     * 上报历史
     */
    private void requestRoadLine() {
        Map<String, Object> map = new HashMap<>();
        // Captures the page actually sent, so success sets pageNo to that page plus one (page 2
        // loaded gives 3) even if pageNo was reset while the request was pending.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The keyword is read from the adapter, where the search callbacks store it.
        map.put("keyWord", adapter.getKeyWord());

        LightPatrolServiceManage.getErrorRecordPage(getClass().getSimpleName(),
                map,
                new HttpResultSubscriber<HttpPageResult<ErrorHistoryBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<ErrorHistoryBean> result) {
                        pageNo = requestPageNo + 1;

                        //没有数据
                        if (result.getList() == null || result.getList().isEmpty()) {
                            // An empty page ends a running refresh. Unless this was a load-more,
                            // the list is cleared and the empty layout shown; an empty load-more
                            // page keeps the rows already shown.
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                historyList.clear();
                                adapter.updateAll(historyList);
                                statusLayoutManager.showEmptyLayout();
                            }
                        } else {//有数据
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Only a load-more keeps the existing rows; the first load, a search
                            // or a refresh replaces them.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                historyList.clear();
                            }
                            historyList.addAll(result.getList());
                            adapter.updateAll(historyList);
                            statusLayoutManager.showSuccessLayout();
                        }

                        // Compares the rows held with the server total. With total 45 and pageSize
                        // 20, after page 2 there are 40 rows and load-more stays on; after page 3
                        // there are 45, so no more data is shown. A total of 0 with an empty list
                        // also counts as no more data.
                        if (historyList.size() >= result.getTotal()) {
                            Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                            // Ends any load-more at once as a success and flags that the footer
                            // should show the no-more-data state.
                            refreshLayout.finishLoadMore(0, true, true);//结束加载更多并显示没有更多数据
                            refreshLayout.setNoMoreData(true);
                        } else {
                            Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                            refreshLayout.finishLoadMore(0, true, false);//结束加载更多
                            refreshLayout.setNoMoreData(false);
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        // A failed refresh shows the error layout only when nothing is on screen.
                        // A failed load-more just ends the footer, leaving the rows and pageNo
                        // unchanged. Any other failure, such as the first load, a search or a
                        // retry, replaces the content with the error layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (historyList.isEmpty()) {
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
    public void editTextEmpty() {
        // Clearing the search resets the keyword to empty and reloads from page 1 with the loading
        // layout.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWord) {
        // Each keyword change restarts paging at page 1, so results from an earlier keyword are
        // replaced rather than appended.
        adapter.setKeyWord(keyWord);
        data();
    }

    @Override
    public void filtrate() {
    }


    @Override
    public void onItemClickListner(View view, int position, Object obj) {
        // obj is the clicked record, cast to ErrorHistoryBean; the dialog's delete callback passes
        // the record back to delete().
        LightErrorHistoryInfoDialog.Builder dialog =
                new LightErrorHistoryInfoDialog.Builder(instance, (ErrorHistoryBean) obj);
        dialog.setOnDeleteListener(new LightErrorHistoryInfoDialog.OnDeleteListener() {
            @Override
            public void onDelete(ErrorHistoryBean errorHistoryBean) {
                delete(errorHistoryBean);
            }
        }).show();
    }

    /**
     * 删除
     */
    private void delete(ErrorHistoryBean bean) {
        // Deletes by record id. On success it dismisses the dialog, shows a toast and reloads page
        // 1 so paging and totals start over. On failure it dismisses the dialog and shows the
        // server message, and the list is left as it was.
        LightPatrolServiceManage.deleteError(
                getClass().getSimpleName(),
                bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "删除成功");
                        data();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }

}
