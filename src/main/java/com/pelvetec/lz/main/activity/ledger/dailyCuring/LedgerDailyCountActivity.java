/*
 * Lists the daily-curing ledger summary records fetched from the server and lets the user
 * regenerate, open, edit or delete them. data() shows the loading state and then calls request().
 * Pull-to-refresh and load-more call request() directly. On success, request() replaces dataList
 * and switches the status layout to empty or success. The generate button and the delete
 * confirmation each call the ledger service and then show a result dialog. After generation,
 * dismissing that dialog reloads through data(). After deletion it only drops the record locally.
 * A result carrying LedgerDailyAddActivity's request and result codes also triggers a reload.
 */
package com.pelvetec.lz.main.activity.ledger.dailyCuring;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ledger.LedgerDailyCountAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * @Description :日常养护台账汇总
 */
public class LedgerDailyCountActivity extends BaseActivity implements OnNoDoubleClickLisetener, LedgerDailyCountAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private Button btnGenerate;
    /**
     * This list is passed to the adapter and refreshed through updateAll. request() clears it and
     * refills it from each response rather than appending.
     */
    private List<DailyCountFundsInfo> dataList = new ArrayList<>();
    private LedgerDailyCountAdapter adapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_daily_count;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        // The btn_ok view is the one-click generation button; onClick dispatches on this id.
        btnGenerate = findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        // This must come after initRecycle, because data() uses statusLayoutManager, which is only
        // built there.
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_rcyh));
        btnGenerate.setText(CommonUtils.getResString(R.string.one_click_generation));
        btnGenerate.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        adapter = new LedgerDailyCountAdapter(instance, R.layout.road_recycle_item_ledger_daily, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                request();
            }
        });
        // Load-more calls the same request as refresh. getCountDailyList takes no page argument,
        // so this refetches the whole list and replaces dataList instead of appending a page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
        // The empty, error and custom status views all retry through data(), so a tap on any of
        // them shows the loading layout again before requesting.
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

    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        LedgerServiceManage.getCountDailyList(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<DailyCountFundsInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<DailyCountFundsInfo>> listHttpResult) {
                // Both the refresh and the load-more indicators are ended here, because either
                // gesture may have started this request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // The list is cleared before the emptiness check, so old rows never mix with a new
                // response. A null or empty data field counts as no records and shows the empty
                // layout.
                dataList.clear();
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    dataList.addAll(listHttpResult.getData());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                refreshLayout.finishRefresh(false);
                // The error layout replaces the list; its child click retries through data(), as
                // set up in initRecycle.
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This is the only id handled, so other views routed to this listener are ignored.
        if (v.getId() == R.id.btn_ok) {
            onTouch();
        }
    }

    private void onTouch() {
        LedgerServiceManage.ledgerDailyOneTouch(getClass().getSimpleName(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.generated_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissing the success dialog, whether by its button or
                                // otherwise, reloads the list with the loading state so the
                                // generated records appear.
                                data();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match LedgerDailyAddActivity's constants; any other result leaves the
        // list as it is.
        if (LedgerDailyAddActivity.requestCode == requestCode && LedgerDailyAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, DailyCountFundsInfo dailyCountFundsInfo) {
        // Tapping a row opens the read-only detail screen for that record.
        LedgerDailyInfoActivity.start(instance, dailyCountFundsInfo);
    }

    @Override
    public void onEdit(View view, int position, DailyCountFundsInfo dailyCountFundsInfo) {
        // Edit reuses the add screen, passing in the existing record.
        LedgerDailyAddActivity.start(instance, dailyCountFundsInfo);
    }

    @Override
    public void onDelete(View view, int position, DailyCountFundsInfo dailyCountFundsInfo) {
        // Deletion is confirmed first: only the OK button calls delete, and cancel does nothing.
        // The message warns that the record cannot be restored.
        new PatrolDialog
                .Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(dailyCountFundsInfo);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void delete(DailyCountFundsInfo info) {
        // The server deletes by the record's id, not by the whole object.
        LedgerServiceManage.deleteLedgerDaily(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> entity) {
                dismissDialog();
                new PatrolDialog
                        .Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The list changes only after the success dialog is dismissed, not
                                // when the response arrives. remove matches the element through
                                // equals, so the instance handed to onDelete from the adapter is
                                // what gets found.
                                dataList.remove(info);
                                adapter.updateAll(dataList);
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the server's message is shown in a single-button failure dialog, and
                // dataList is left unchanged.
                new PatrolDialog
                        .Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
