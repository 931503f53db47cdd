/*
 * Lets the user pick one construction side from a list fetched from the server and returns it to
 * the caller. start opens the screen for a result under requestCode. init binds views, sets the
 * toolbar title, prepares the list and status layout, then loads data. The first load and every
 * retry from the status layout show the loading layout before requesting, while pull-to-refresh
 * requests without it. Tapping an item returns resultCode with the chosen bean under SELECT and
 * closes the screen.
 */
package com.pelvetec.lz.main.activity.noticeForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.noticeForm.ConstructionSideSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeForm.ConstructionSideBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.noticeForm.NoticeFormServiceManager;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class ConstructionSideSelectActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    /**
     * Result extra key holding the chosen ConstructionSideBean.
     */
    public static final String SELECT = "SELECT";

    /**
     * 列表
     */
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    /**
     * 标题栏
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private String title;

    /**
     * StatusLayoutManager
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * 适配器
     */
    private ConstructionSideSelectAdapter adapter;

    /**
     * Backing list for the adapter; each non-empty response replaces it.
     */
    private List<ConstructionSideBean> datas = new ArrayList<>();

    /**
     * context must be an Activity because the result returns to its onActivityResult under
     * requestCode.
     */
    public static void start(Activity context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ConstructionSideSelectActivity.class);
        intent.putExtra("title", title);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_side_select;
    }

    /**
     * Callers match 403 as the request and 404 as the result code when an item was chosen; leaving
     * without a choice gives no 404.
     */
    public static final int requestCode = 403;
    public static final int resultCode = 404;

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        // Falls back to the default title when the caller passed none.
        initToolbar(toolbar, toolbarTitle, title == null ? "选择施工方" : title);
    }

    private void initRecycler() {
        adapter = new ConstructionSideSelectAdapter(instance, R.layout.road_recycle_item_construction_side_select, datas);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        /*
         * 下拉刷新监听
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // The whole list arrives in one request, so load-more is off and only refresh is offered.
        refreshLayout.setEnableLoadMore(false);

        /*
         * 状态换布局管理工具类对象
         */
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Empty, error and custom states all retry through the full loading flow.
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
     * 出始化数据
     */
    private void data() {
        // The loading layout covers the screen until onSucceed or error swaps it out.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * 请求列表数据
     */
    private void requestData() {
        NoticeFormServiceManager.getBuilderList(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<ConstructionSideBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<ConstructionSideBean>> userListModelHttpResult) {
                // Stops the pull-to-refresh spinner in both outcomes, including after the first
                // load.
                refreshLayout.finishRefresh();
                // An empty result shows the empty layout and leaves the adapter holding its
                // previous items.
                if (userListModelHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // Swaps in the new list and hands it to the adapter before revealing the
                    // content.
                    datas = userListModelHttpResult.getData();
                    adapter.updateAll(datas);
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Base error handling runs first, then the error layout with its retry and a toast
                // with the message.
                super.error(throwable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // position is ignored; the clicked object is cast to ConstructionSideBean and put under
        // SELECT.
        Intent _intent = new Intent();
        _intent.putExtra(SELECT, (ConstructionSideBean) t);
        // The result is set before finishing so the caller receives it.
        setResult(resultCode, _intent);
        baseFinish();
    }


}
