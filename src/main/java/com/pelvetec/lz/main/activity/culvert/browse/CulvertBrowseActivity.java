/*
 * Shows a paged list of culvert records for the selected area and search keyword, and lets the
 * user add, open, edit, delete and export them. Area initialisation, area or month picks, search
 * text, status-layout retries and returns from the add or info screens all go through data(),
 * which restarts at page one. Pull-to-refresh also restarts at page one, and load-more asks for
 * the next page. requestData() builds its query from pageNo, the selected area and the adapter
 * keyword, and its callback either replaces or appends to culvertList, the list the adapter shows.
 * The export path reuses the same query builder, so an export carries the same filters as the list
 * on screen.
 */
package com.pelvetec.lz.main.activity.culvert.browse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.culvert.CulvertBrowseAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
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

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Screen controller that handles clicks on the add button, area label and month label, along with
 * row item, edit and delete callbacks from the adapter and text changes from the road search view.
 */
public class CulvertBrowseActivity extends BaseExportActivity implements OnNoDoubleClickLisetener, CulvertBrowseAdapter.OnClickListener, RoadSearchView.EditTextChangeListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView btnAdd;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private CulvertBrowseAdapter adapter;
    /**
     * The adapter is built on this list and refreshed with updateAll after every change, so it is
     * cleared, appended to and removed from in place.
     */
    private List<CulvertInfoBean> culvertList = new ArrayList<>();
    /**
     * Next page to request: data() and pull-to-refresh set it back to 1, and it only moves forward
     * after a successful non-empty page.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request.
     */
    private int pageSize = 10;
    private TextView tvArea;
    private TextView tvMonth;

    /**
     * Holds the selected area that both the list query and the export file name read, so a request
     * needs its area initialisation to have finished first.
     */
    private AreaSelectPopUtil townPopUtil;
    private RoadSearchView roadSearchView;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_culvert_browse;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        tvMonth = (TextView) findView(R.id.tv_month);
        tvArea = (TextView) findView(R.id.tv_area);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // The recycler and status layout are set up before the area so that the first data() call,
        // made from onAreaInitComplete, finds the adapter and statusLayoutManager already in
        // place.
        initRecycle();
        initProvinceArea();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "涵洞一览表");
        toolbarExport.setText("导出");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_ck, (int) CommonUtils.getResDimen(R.dimen.qb_px_14), (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        toolbarExport.setVisibility(View.VISIBLE);
        roadSearchView.setFilter(false);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("搜索路线编码/路线名称");

        // The month label starts at the current month as yyyy-MM, and picking another month
        // reloads the list from page one.
        tvMonth.setText(DateTimeUtil.getCurrentDateToString("yyyy-MM"));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        // For these two cache roles the area label only gets a location icon and no click
        // listener, so the picker cannot be opened; every other role can tap it to change the
        // area.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_12), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        } else {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        tvMonth.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Starts from the cached area id and level, shows the loading dialog while the area data
        // loads and dismisses it just before showing; on completion it writes the joined area name
        // and triggers the first load.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo selectArea) {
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

    private void initRecycle() {
        adapter = new CulvertBrowseAdapter(instance, R.layout.road_recycle_item_culvert_browse, culvertList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);// 绑定RecyclerView
        adapter.setOnClickListener(this);
        // A pull refresh restarts at page one but skips the status loading layout, because the
        // refresh header already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });
        // Load-more sends the current pageNo, which after each successful page already points one
        // past the last page loaded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Tapping the empty, error or custom status view retries from page one with the loading
        // layout shown.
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
     * Full reload: resets to page one, covers the list with the loading layout and sends the
     * request, whose callback later shows the success, empty or error layout.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Shared by the list request and the export; the list sends isExcel 2, and setRequeseExportOb
     * overwrites it with 1 after calling this.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("keyWord", adapter.getKeyWord());
        map.put("isExcel", 2);
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // The page number is captured at send time so the page advance in the callback is based on
        // the page this request asked for, not on whatever pageNo holds when the reply arrives.
        final int requestPageNo = pageNo;
        BTCServiceManage.getCulvertBrowsePage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CulvertInfoBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CulvertInfoBean> result) {
                // An empty page clears the list and shows the empty layout, but not during
                // load-more, where the rows already loaded stay on screen.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        culvertList.clear();
                        adapter.updateAll(culvertList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // A refresh or full reload replaces the list, while load-more appends the new
                    // page to it.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        culvertList.clear();
                    }
                    culvertList.addAll(result.getList());
                    adapter.updateAll(culvertList);
                    // For example, a reply to page 2 sets pageNo to 3, which the next load-more
                    // then asks for.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Load-more is closed off once the local list reaches the server total; with 23
                // records and pages of 10, sizes go 10, 20, 23, and only the third reply marks no
                // more data.
                if (culvertList.size() >= result.getTotal()) {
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
                // A failed pull refresh keeps any rows already shown and only shows the error
                // layout when the list is empty; a failed load-more just ends the footer; any
                // other failure, such as one after data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (culvertList.isEmpty()) {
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
        // The base export activity gets the click first, before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                CulvertBrowseAddActivity.start(instance, null);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.tv_month:
                // The picker shows and returns year and month only; the chosen time is formatted
                // with formatDate before the list reloads.
                selectDateTimeShow(true, false, false, null, "yyyy-MM",
                        "yyyy-MM", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long time) {
                                tvMonth.setText(DateTimeUtil.longToString(time, formatDate));
                                data();
                            }
                        });
                break;
        }
    }

    /**
     * Picking a new area updates the joined name on the label and reloads from page one.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("isExcel", 1);
        return BTCServiceImp.outCulvertBrowseExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The export file name is built from the fixed title, the selected area name and the
        // current keyword; the last two parts are passed as null.
        String exportFileName = ExportNameUtil.exportBridgeTunnelCulvertFileName("涵洞一览表", townPopUtil.getSelectArea().getName(),
                adapter.getKeyWord(), null, null);
        return exportFileName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the request and result codes match those exposed by the add
        // screen or the info screen; other results are ignored.
        if (CulvertBrowseAddActivity.requestCode == requestCode && CulvertBrowseAddActivity.resultCode == resultCode) {
            data();
        } else if (CulvertBrowseInfoActivity.requestCode == requestCode && CulvertBrowseInfoActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, CulvertInfoBean bean) {
        CulvertBrowseInfoActivity.start(instance, bean);
    }

    @Override
    public void onEdit(View view, int position, CulvertInfoBean bean) {
        CulvertBrowseAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, CulvertInfoBean bean) {
        // Two-button warning dialog: delete sends the request, and cancel just closes the dialog.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void delete(CulvertInfoBean bean) {
        BTCServiceManage.deleteCulvertBrowse(getClass().getSimpleName(), bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        // Closes any loading dialog before the success dialog opens.
                        dismissDialog();
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_succes)
                                .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    // Once the success dialog closes, the row is removed locally
                                    // and the status layout updated, then data() reloads page one
                                    // from the server.
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        culvertList.remove(bean);
                                        adapter.updateAll(culvertList);
                                        if (culvertList.isEmpty()) {
                                            statusLayoutManager.showEmptyLayout();
                                        } else {
                                            statusLayoutManager.showSuccessLayout();
                                        }
                                        data();
                                    }
                                }).show();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // On failure the list is left unchanged, and the server message is shown
                        // in a single-button dialog.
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

    @Override
    public void editTextEmpty() {
        // Clearing the search field drops the keyword and reloads the unfiltered list from page
        // one.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String text) {
        // Each text change stores the new keyword on the adapter, where getRequestMap and the
        // export file name read it, and reloads from page one.
        adapter.setKeyWord(text);
        data();
    }

    @Override
    public void filtrate() {

    }
}
