/*
 * Shows a paged list of past app versions from the server, with pull-to-refresh, load-more and a
 * status layout for the loading, empty and error states. init builds the views and adapter, then
 * calls data(), which goes back to page 1, shows the loading layout and calls request(). request()
 * serves the first load, refresh, load-more and every retry click. Its callback reads the refresh
 * layout's current state to decide whether to replace or append rows. It then compares the row
 * count with the server total to switch the no-more-data flag. pageNo is the state shared by all
 * these paths.
 */
package com.pelvetec.lz.main.activity.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.version.HistoryVersionAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Desc:历史版本
 */

public class HistoryVersionActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvVersion;
    private SmartRefreshLayout refreshLayout;
    private HistoryVersionAdapter adapter;
    /**
     * The adapter holds this same list instance; onSucceed clears or extends it in place and then
     * hands it back through updateAll.
     */
    private List<CheckUpdate> underList = new ArrayList<>();
    /**
     * One-based page to request next; refresh and data() reset it to 1, and each successful
     * response advances it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_history_version;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvVersion = findView(R.id.rv_list);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        iniView();
        initRecycle();
        data();
    }

    private void iniView() {
        initToolbar(toolbar, toolbarTitle, "历史版本");
    }

    private void initRecycle() {
        adapter = new HistoryVersionAdapter(instance, R.layout.road_recycle_item_history_version, underList);
        rvVersion.setLayoutManager(new LinearLayoutManager(instance));
        rvVersion.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // With pageNo back at 1 and the layout in the Refreshing state, onSucceed clears
                // the old rows instead of appending.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses the current pageNo, which the previous successful response has already
                // moved to the next page.
                request();
            }
        });
        // The empty, error and custom retry clicks all restart from page 1 through data().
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

    /**
     * Needs statusLayoutManager, which initRecycle builds, so init must call initRecycle before
     * this.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        OtherServiceManage.getAppHistory(this.getClass().getSimpleName(), pageNo, pageSize, new HttpResultSubscriber<HttpPageResult<CheckUpdate>>() {

            @Override
            public void onSucceed(HttpPageResult<CheckUpdate> result) {
                // Advanced before the list is checked, so an empty page also moves pageNo forward.
                pageNo++;
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An empty first load or refresh clears the rows and shows the empty layout;
                    // an empty load-more page leaves the existing rows in place.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        underList.clear();
                        adapter.updateAll(underList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A first load or refresh replaces the rows; a load-more appends the new page
                    // after them.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        underList.clear();
                    }
                    underList.addAll(result.getList());
                    adapter.updateAll(underList);
                    statusLayoutManager.showSuccessLayout();
                }
                // With total 23 and pageSize 10, sizes 10 and 20 keep load-more on, and the third
                // page gives 23 >= 23, which sets no-more-data. An empty list with total 0 also
                // sets it.
                if (underList.size() >= result.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                // pageNo is not changed on error, so a retry asks for the same page. A failed
                // refresh shows the error layout only if no rows remain. A failed load-more only
                // stops its spinner. Any other state, such as the first load from data(), shows
                // the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (underList.isEmpty()) {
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


}
