/*
 * Shows the bid sections of one project, passed in by LedgerProjectActivity, loaded from the
 * server by that project's id. The user can open a section's details, add or edit a section in
 * LedgerProjectBidAddActivity, or delete one after confirming. Loading follows the same pattern as
 * the project list: data() shows the loading view and then calls request(), pull-to-refresh calls
 * request() alone, and the status layout's child clicks retry. The "projectInfo" extra has to be
 * present, because init reads its name and id with no null check.
 */
package com.pelvetec.lz.main.activity.ledger.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ledger.LedgerProjectBidAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 标段
 */
public class LedgerProjectBidActivity extends BaseActivity implements OnNoDoubleClickLisetener, LedgerProjectBidAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private LedgerProjectBidAdapter adapter;
    /**
     * Handed to the adapter at construction and replaced by the server's list after each non-empty
     * load. delete() removes entries from whichever list it currently holds.
     */
    private List<ProjectBidInfo> dataList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    /**
     * Read from the launching intent in init. It supplies the title text, the accountsId filter,
     * and the project passed on to the add, edit and info screens.
     */
    private ProjectLedgerInfo projectInfo;
    private boolean edit = false;
    private TextView tvProjectName;

    /**
     * startIntent uses this code. LedgerProjectActivity reloads only when this screen returns
     * resultCode together with REFRESH set to true.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;
    public static final String REFRESH = "REFRESH";

    public static void startIntent(Activity activity, ProjectLedgerInfo bean) {
        Intent intent = new Intent(activity, LedgerProjectBidActivity.class);
        // Stored under the "projectInfo" key, which init reads back with getParcelableExtra.
        intent.putExtra("projectInfo", bean);

        // Started for result, so the caller's onActivityResult can decide whether to reload when
        // this screen closes.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_project_bid;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        tvProjectName = (TextView) findView(R.id.tv_projectName);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initView and data(), because both dereference projectInfo.
        projectInfo = getIntent().getParcelableExtra("projectInfo");

        initView();
        initRecycle();

        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.project_info));
        tvProjectName.setText(projectInfo.getProName());

        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        //recycle
        adapter = new LedgerProjectBidAdapter(instance, R.layout.road_recycle_item_ledger_project_bid, dataList);
        rvList.setAdapter(adapter);
        // Row taps, edit actions and delete actions from the adapter arrive at onItem, onEdit and
        // onDelete.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh skips the loading view and calls request() directly, keeping the
                // current rows visible under the header.
                request();
            }
        });
        // 禁止上拉加载更多
        refreshLayout.setEnableLoadMore(false);

        // Empty, error and custom child clicks all retry with a full data() load.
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
                })
                .build();

    }

    /**
     * Full reload with the loading view. Used for the first load, retries, and after the add
     * screen returns with its codes.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // Only bids for this project are requested, keyed by the project's id under "accountsId".
        map.put("accountsId", projectInfo.getId());

        LedgerServiceManage.getLedgerProjectBid(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<ProjectBidInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<ProjectBidInfo>> result) {
                refreshLayout.finishRefresh();
                // A null or empty result shows the empty view and returns without touching
                // dataList or the adapter.
                if ((result.getData() == null) || result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }

                dataList = result.getData();
                adapter.updateAll(dataList);

                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // After the base subscriber's handling, the refresh header stops, the error view
                // is shown so it can retry, and the message is toasted.
                super.error(responeThrowable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {

            // A null third argument opens the add screen for a new bid, whereas onEdit passes the
            // existing bid.
            LedgerProjectBidAddActivity.start(instance, projectInfo, null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload happens only for LedgerProjectBidAddActivity.requestCode with LedgerProjectBidAddActivity.resultCode. Any other return,
        // including a cancel, leaves the list unchanged.
        if (LedgerProjectBidAddActivity.requestCode == requestCode
                && LedgerProjectBidAddActivity.resultCode == resultCode) {
            data();

        }
    }

    @Override
    public void onItem(View v, int position, ProjectBidInfo bean) {
        // Opens the details screen for one bid along with its project. Nothing on return from it
        // triggers a reload here.
        LedgerProjectBidInfoActivity.start(instance, projectInfo, bean);

    }

    @Override
    public void onEdit(View v, int position, ProjectBidInfo bean) {
        // Reuses the add screen with the chosen bid. Its return goes through the same requestCode
        // and resultCode check in onActivityResult.
        LedgerProjectBidAddActivity.start(instance, projectInfo, bean);
    }

    @Override
    public void onDelete(View v, int position, ProjectBidInfo bean) {
        // Two-button confirmation. Only OK calls delete(); cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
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

    private void delete(ProjectBidInfo bean) {
        // Deletes by the bid's id. On success, the bid is removed locally once the success dialog
        // is dismissed, with no reload from the server.
        LedgerServiceManage.deleteLedgerProjectBid(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> listHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // List.remove(Object) drops the first element equal to bean, and
                                // the adapter is then given the shortened list.
                                dataList.remove(bean);
                                adapter.updateAll(dataList);

                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable t) {
                super.error(t);
                dismissDialog();
                // On failure the server's message is shown and the list is left unchanged.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(t.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

}
