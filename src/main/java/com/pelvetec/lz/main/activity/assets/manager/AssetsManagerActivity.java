/*
 * Shows a paged, pull-to-refresh list of assets that can be narrowed by a search keyword and an
 * optional enabled filter, and lets the user add, open, edit or delete an asset. The keyword is
 * stored on the adapter and the filter in enabled, and both are sent with every page request.
 * data() starts a fresh query from page 1 behind a full-screen loading layout, while the refresh
 * and load-more listeners call requestData() directly. requestData() either replaces or appends to
 * assetsList, depending on the refresh layout's state, and moves pageNo forward only after a
 * successful page.
 */
package com.pelvetec.lz.main.activity.assets.manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assets.AssetsManagerAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.assets.AssetsServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.assets.FiltrateAssetsManagerView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 简述: 资产管理界面
 */
public class AssetsManagerActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, AssetsManagerAdapter.OnClickListener,
        FiltrateAssetsManagerView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private FiltrateAssetsManagerView filtrateView;
    private TagFlowLayout flowlayout;

    /**
     * The same list instance handed to the adapter in initRecycle; it is changed in place and then
     * pushed to the adapter with updateAll after every change.
     */
    private List<AssetsBean> assetsList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private AssetsManagerAdapter adapter;
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * Null means no filter; 1 and 2 are the only values that produce a visible tag, and the value
     * is sent unchanged with each page request.
     */
    private Integer enabled;
    //页数
    private int pageNo = 1;
    /**
     * Fixed page size; whether more pages remain is decided by comparing the loaded row count with
     * the server's total, not by this value.
     */
    private int pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assets_manager;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);

    }

    /**
     * Order matters: initRecycle creates the adapter and statusLayoutManager that data() and
     * requestData() use, so it must run before data().
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "资产管理");
        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索资产名称/负责人");
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * At startup enabled is null, so tagList is empty and the filter panel starts with nothing
     * selected.
     */
    private void initTag() {
        addTags(enabled);
        filtrateView.setFiltrate(enabled);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // Bounds form a square whose side is the text_size_12 dimension, shifted 10dp to
                // the right, so the clear icon sits a little apart from the tag text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10f), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10f), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(str);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tag tap clears the whole filter: addTags never puts more than one tag in the
                // list, so removing a tag always means dropping enabled.
                enabled = null;
                filtrateView.setFiltrate(enabled);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Rebuilds the tag list from scratch with at most one entry. A non-null value other than 1 or
     * 2 leaves the list empty, while isFiltrate still marks the filter as active.
     */
    private void addTags(Integer enabled) {
        tagList.clear();
        if (enabled != null && enabled.intValue() == 1) {
            tagList.add(CommonUtils.getResString(R.string.exist));
        } else if (enabled != null && enabled.intValue() == 2) {
            tagList.add(CommonUtils.getResString(R.string.lose));
        }
    }

    /**
     * Keeps the search view's filter icon highlighted exactly when a filter value is set.
     */
    private void isFiltrate() {
        if (enabled == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }


    private void initRecycle() {
        adapter = new AssetsManagerAdapter(instance, R.layout.road_recycle_item_assets_manager, assetsList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1 without the full-screen loading layout, because the
        // refresh header already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                requestData();
            }
        });
        // Load-more requests whatever pageNo was left at by the last successful page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        // The empty, error and custom retry views all restart the query from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        //点击重试时触发的操作
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        //点击重试时触发的操作
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        //点击自定义布局触发的操作
                        data();
                    }
                }).build();
    }

    /**
     * Shared entry point for every new query: search, filter change, tag removal, retry, return
     * from the add screen and after a delete.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        // Captures the page actually requested, so pageNo becomes requestPageNo + 1 on success;
        // for example, requesting page 2 leaves pageNo at 3.
        final int requestPageNo = pageNo;
        AssetsServiceManage.getPageAssets(getClass().getSimpleName(), pageNo,
                pageSize, adapter.getKeyWord(), enabled, new HttpResultSubscriber<HttpPageResult<AssetsBean>>() {
                    @Override
                    public void onSucceed(HttpPageResult<AssetsBean> result) {
                        // An empty page during load-more keeps the rows already shown; in any
                        // other state the list is cleared and the empty layout is shown.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            //如果列表无数据需要重写提示
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                assetsList.clear();
                                adapter.updateAll(assetsList);
                                statusLayoutManager.showEmptyLayout();
                            }
                            refreshLayout.finishRefresh(true);
                        } else {
                            // Only a pull-to-refresh needs its header closed here; during
                            // load-more the footer is closed by the total check below.
                            if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                                refreshLayout.finishRefresh(true);
                            }
                            // The Loading state means load-more, so new rows are appended;
                            // otherwise the page replaces the current rows.
                            if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                                assetsList.clear();
                            }
                            assetsList.addAll(result.getList());
                            adapter.updateAll(assetsList);
                            pageNo = requestPageNo + 1;
                            statusLayoutManager.showSuccessLayout();
                        }

                        //设置是否加载完成所有数据
                        if (assetsList.size() >= result.getTotal()) {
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
                        // On a failed refresh, existing rows stay visible and the error layout
                        // appears only if nothing was ever loaded. A failed load-more just closes
                        // the footer. Any other failure, such as the first load, shows the error
                        // layout.
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(false);
                            if (assetsList.isEmpty()) {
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
        // Only the add button is wired to this listener; it opens the add screen with no asset to
        // edit.
        if (v.getId() == R.id.btn_add) {
            AssetsManagerAddActivity.start(instance, null);
        }
    }

    /**
     * Clearing the search box drops the keyword and reloads the unfiltered list from page 1.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.show();
    }


    @Override
    public void onFiltrate(View view, Integer enabled) {
        // Stores the chosen filter, refreshes the icon and tag, hides the panel and then reloads,
        // so the request uses the new value.
        this.enabled = enabled;
        isFiltrate();
        addTags(enabled);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes match the add screen's constants; any other result leaves
        // the list as it is.
        if (AssetsManagerAddActivity.requestCode == requestCode && AssetsManagerAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, AssetsBean bean) {
        // Opens the detail screen for the tapped asset.
        AssetsManagerInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, AssetsBean bean) {
        // Reuses the add screen, passing the existing asset to edit it.
        AssetsManagerAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, AssetsBean bean) {
        // Asks for confirmation before deleting; cancelling leaves everything unchanged.
        new PatrolDialog.Builder(instance)
                .setMessage("删除资产不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void delete(int position, AssetsBean bean) {
        // The server delete is keyed by the asset's id. On failure the dialog is dismissed, the
        // error message is shown and the list is not touched.
        AssetsServiceManage.deleteAssets(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // The row is removed locally at the position given when the dialog opened, then
                // the list reloads from page 1 so later pages stay in step with the server.
                assetsList.remove(position);
                adapter.updateAll(assetsList);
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
}
