/*
 * Shows the server's notebook entries page by page, split into three sections by how long ago each
 * entry was updated. Each section has its own list, adapter and RecyclerView. init builds the
 * views and wires pull-to-refresh and load-more, then data() restarts at page 1 and calls
 * requestData. The refresh layout's state decides whether a response replaces the lists or is
 * appended, and sortList puts the new items into the sections. The add button and item taps open
 * NotebookAddActivity, whose result triggers a full reload; the adapter's delete callback
 * confirms, asks the server to delete, then updates the list and reloads.
 */
package com.pelvetec.lz.main.activity.notebook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.notebook.NotebookAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.notebook.NotebookBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class NotebookActivity extends BaseActivity implements OnNoDoubleClickLisetener, NotebookAdapter.OnClickListener {

    private Toolbar toolbar;//标题栏
    private TextView toolbarTitle;//标题

    private SmartRefreshLayout refreshLayout;

    private TextView btnAdd;

    private TextView tvRecent;
    private RecyclerView rvRecent;
    private TextView tvWeekBefore;
    private RecyclerView rvWeekBefore;
    private TextView tvMonthBefore;
    private RecyclerView rvMonthBefore;

    /**
     * Each adapter is bound to one of the section lists below; sortList and delete change those
     * lists and then hand them to updateAll.
     */
    private NotebookAdapter rencentAdapter;
    private NotebookAdapter weekAdapter;
    private NotebookAdapter monthAdapter;

    /**
     * Filled by sortList for time scopes 1, 2 and 3. An item with any other scope is fetched but
     * appears in none of them.
     */
    private List<NotebookBean> rencentList = new ArrayList<>();
    private List<NotebookBean> weekList = new ArrayList<>();
    private List<NotebookBean> monthList = new ArrayList<>();

    /**
     * Every item received since the last page-1 load, including items outside the three scopes;
     * its size is compared with the server total to decide whether more pages exist.
     */
    private List<NotebookBean> allList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * pageNo is the next page to request; data() and pull-to-refresh reset it to 1, and it only
     * goes up after a non-empty page arrives.
     */
    private int pageNo = 1, pageSize = 10;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notebook;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        btnAdd = (TextView) findView(R.id.btn_add);
        tvRecent = (TextView) findView(R.id.tv_recent);
        rvRecent = (RecyclerView) findView(R.id.rv_recent);
        tvWeekBefore = (TextView) findView(R.id.tv_week_before);
        rvWeekBefore = (RecyclerView) findView(R.id.rv_week_before);
        tvMonthBefore = (TextView) findView(R.id.tv_month_before);
        rvMonthBefore = (RecyclerView) findView(R.id.rv_month_before);
    }

    /**
     * initRecycle must run before data(), because data() uses the statusLayoutManager that
     * initRecycle builds.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, getStringRes(R.string.notebook));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * All three sections get the same item layout, divider and WeSwipe helper, and each uses this
     * activity for item and delete callbacks.
     */
    private void initRecycle() {
        rencentAdapter = new NotebookAdapter(instance, R.layout.road_recycle_item_notebook, rencentList);
        rvRecent.setAdapter(rencentAdapter);
        rvRecent.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, CommonUtils.getResColor(instance, R.color.road_line_color),
                CommonUtils.dip2px(instance, CommonUtils.getResDimen(R.dimen.qb_px_2)), 0));
        WeSwipe.attach(rvRecent);
        rencentAdapter.setOnClickListener(this);

        weekAdapter = new NotebookAdapter(instance, R.layout.road_recycle_item_notebook, weekList);
        rvWeekBefore.setAdapter(weekAdapter);
        rvWeekBefore.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, CommonUtils.getResColor(instance, R.color.road_line_color),
                CommonUtils.dip2px(instance, CommonUtils.getResDimen(R.dimen.qb_px_2)), 0));
        WeSwipe.attach(rvWeekBefore);
        weekAdapter.setOnClickListener(this);

        monthAdapter = new NotebookAdapter(instance, R.layout.road_recycle_item_notebook, monthList);
        rvMonthBefore.setAdapter(monthAdapter);
        rvMonthBefore.addItemDecoration(new LinearLayoutDivider(instance, 0, 1, CommonUtils.getResColor(instance, R.color.road_line_color),
                CommonUtils.dip2px(instance, CommonUtils.getResDimen(R.dimen.qb_px_2)), 0));
        WeSwipe.attach(rvMonthBefore);
        monthAdapter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so its response replaces the lists. Load-more
                // keeps the pageNo advanced by the last success, so the next page is appended.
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
        // The empty, error and custom status views all retry the same way: a full reload through
        // data().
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
     * Shows the loading view before the first page is requested; used on start, on retry, after
     * the add screen returns and after a delete.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        OtherServiceManage.getNotebookPage(getClass().getSimpleName(), pageNo, pageSize, new HttpResultSubscriber<HttpPageResult<NotebookBean>>() {
            @Override
            public void onSucceed(HttpPageResult<NotebookBean> httpPageResult) {
                // For an empty page that is not a load-more, the lists are cleared and sortList on
                // the empty list pushes empty lists to the adapters and hides the sections. An
                // empty load-more keeps the items already shown.
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        allList.clear();
                        rencentList.clear();
                        weekList.clear();
                        monthList.clear();
                        sortList(allList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Unless a load-more is running, the old contents are cleared so page 1
                    // replaces them. Only the new page goes through sortList, because the section
                    // lists already hold the earlier pages.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        allList.clear();
                        rencentList.clear();
                        weekList.clear();
                        monthList.clear();
                    }
                    allList.addAll(httpPageResult.getList());
                    sortList(httpPageResult.getList());
                    // Advances only on non-empty data, so a load-more that returned nothing asks
                    // for the same page again next time.
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }
                // Example with total 25 and pageSize 10: after two pages allList holds 20 < 25, so
                // load-more stays enabled. Page three brings it to 25, and setNoMoreData(true)
                // stops further loading.
                if (allList.size() >= httpPageResult.getTotal()) {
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
                // A failed refresh shows the error screen only if nothing is loaded. A failed
                // load-more just ends its animation and keeps the items. Any other failed request,
                // such as the first load or a data() retry, shows the error screen.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (allList.isEmpty()) {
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


    /**
     * Appends to the section lists rather than rebuilding them, so callers clear the lists first
     * when replacing. Afterwards each adapter gets its whole section list and the section
     * visibility is updated.
     */
    private void sortList(List<NotebookBean> list) {
        for (NotebookBean bean : list) {
            // Parses updateTime with this pattern and stores the resulting scope on the bean.
            // delete later reads that stored scope to know which section list the item is in.
            bean.setTimeScope(DateTimeUtil.getTimeScope(DateTimeUtil.getLongTime(bean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
            switch (bean.getTimeScope()) {
                case 1:
                    rencentList.add(bean);
                    break;
                case 2:
                    weekList.add(bean);
                    break;
                case 3:
                    monthList.add(bean);
                    break;
                default:
                    break;
            }
        }
        rencentAdapter.updateAll(rencentList);
        weekAdapter.updateAll(weekList);
        monthAdapter.updateAll(monthList);
        isShowTimeScope();
    }

    @Override
    public void onClick(View view) {
        // Only the add button is registered here, wrapped in NoDoubleClickLisetener. It opens the
        // add screen with no bean, while onItem passes the tapped bean.
        if (view.getId() == R.id.btn_add) {
            NotebookAddActivity.startIntent(instance, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for NotebookAddActivity.requestCode reloads from page 1, whatever the result code.
        if (NotebookAddActivity.requestCode == requestCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, NotebookBean bean) {
        NotebookAddActivity.startIntent(instance, bean);
    }

    @Override
    public void onDelete(View view, final int position, final NotebookBean bean) {
        // Nothing is sent to the server until the dialog's delete button is pressed; cancel does
        // nothing.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after)).setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void delete(final int position, final NotebookBean bean) {
        // The server deletes by the bean's id. Nothing changes locally until it reports success.
        OtherServiceManage.deleteNotebook(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Once the success dialog is dismissed, the item is removed from the
                        // section its stored time scope names. The position from the adapter's
                        // delete callback is used as the index into that list. The sections are
                        // then re-evaluated, and data() reloads everything from page 1.
                        switch (bean.getTimeScope()) {
                            case 1:
                                rencentList.remove(position);
                                rencentAdapter.updateAll(rencentList);
                                break;
                            case 2:
                                weekList.remove(position);
                                weekAdapter.updateAll(weekList);
                                break;
                            case 3:
                                monthList.remove(position);
                                monthAdapter.updateAll(monthList);
                                break;
                            default:
                                break;
                        }
                        isShowTimeScope();
                        data();
                    }
                })
                        .show();
            }

            // On failure the lists stay as they were and the server's message is shown in a
            // single-button dialog.
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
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

    /**
     * A section's header and list are hidden together whenever its list is empty. If all three are
     * empty the empty view is shown, otherwise the success view.
     */
    private void isShowTimeScope() {
        tvRecent.setVisibility(rencentList.isEmpty() ? View.GONE : View.VISIBLE);
        rvRecent.setVisibility(rencentList.isEmpty() ? View.GONE : View.VISIBLE);
        tvWeekBefore.setVisibility(weekList.isEmpty() ? View.GONE : View.VISIBLE);
        rvWeekBefore.setVisibility(weekList.isEmpty() ? View.GONE : View.VISIBLE);
        tvMonthBefore.setVisibility(monthList.isEmpty() ? View.GONE : View.VISIBLE);
        rvMonthBefore.setVisibility(monthList.isEmpty() ? View.GONE : View.VISIBLE);
        if (rencentList.isEmpty() && weekList.isEmpty() && monthList.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }
}
