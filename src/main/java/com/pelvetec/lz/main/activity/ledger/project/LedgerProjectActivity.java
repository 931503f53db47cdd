/*
 * Shows a server-loaded, searchable list of project ledger entries. The user can add a project by
 * name, delete one after confirming, or open its bid sections in LedgerProjectBidActivity. Every
 * load goes through request(), which sends the search keyword held by the adapter and then either
 * fills the list or switches the status layout to its empty or error view. data() shows the
 * loading view before calling request(), while pull-to-refresh calls request() directly. After an
 * add succeeds the list is fully reloaded, but after a delete succeeds the entry is removed
 * locally.
 */
package com.pelvetec.lz.main.activity.ledger.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ledger.LedgerProjectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ledger.LedgerServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.EditTextDialog;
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

public class LedgerProjectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener, LedgerProjectAdapter.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private RoadSearchView roadSearchView;
    private LedgerProjectAdapter adapter;
    /**
     * Starts as the list handed to the adapter's constructor. Each non-empty load replaces it with
     * the server's list, and delete() removes entries from whichever list it currently holds.
     */
    private List<ProjectLedgerInfo> dataList = new ArrayList<>();
    /**
     * Switches the content area between the loading, empty, error and success views. It is built
     * in initRecycle, so data() must not run before that.
     */
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_project;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnAdd = (TextView) findView(R.id.btn_add);
        roadSearchView = (RoadSearchView) findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        // initRecycle must run before data(), because request() reads the keyword from the adapter
        // and data() uses statusLayoutManager.
        initRecycle();

        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_xmtz));
        roadSearchView.setFilter(false);
        // Typing in the search box reaches this activity through editTextEmpty and ediTextChange,
        // and each call triggers a reload.
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_project_name));
        // Clicks on the add button come back to onClick below through NoDoubleClickLisetener.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        //recycle
        adapter = new LedgerProjectAdapter(instance, R.layout.road_recycle_item_ledger_project, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        // Row taps and delete actions from the adapter arrive at onItem and onDelete.
        adapter.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Calls request() instead of data(), so the current rows stay visible under the
                // refresh header rather than being covered by the loading view.
                request();
            }
        });
        // 禁止上拉加载更多
        refreshLayout.setEnableLoadMore(false);

        // Empty, error and custom child clicks all retry with a full data() load, loading view
        // included.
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
     * Full reload with the loading view shown. Used for the first load, retries, search changes,
     * after an add, and after returning from the bid screen.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The only query parameter is the keyword. No paging values are sent, which matches
        // load-more being disabled above.
        map.put("keyWord", adapter.getKeyWord());

        LedgerServiceManage.getLedgerProject(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<ProjectLedgerInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<ProjectLedgerInfo>> result) {
                // The refresh header is finished before the result is checked, so it stops on both
                // the empty path and the filled path.
                refreshLayout.finishRefresh();
                // A null or empty result shows the empty view and returns without updating
                // dataList or the adapter.
                if ((result.getData() == null) || result.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }

                // The field now refers to the server's list. Later deletions remove items from
                // this list before passing it back to the adapter.
                dataList = result.getData();
                adapter.updateAll(dataList);

                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // After the base subscriber's handling, the refresh header stops and the error
                // view is shown so its child click can retry. The server message is also toasted.
                super.error(responeThrowable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the add button is handled here; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_add) {
            new EditTextDialog.Builder(instance).setTitle(CommonUtils.getResString(R.string.project_name))
                    .setHint(CommonUtils.getResString(R.string.please_enter) + CommonUtils.getResString(R.string.project_name))
                    .setLestener(new EditTextDialog.Builder.OnOkListener() {
                        @Override
                        public void onOk(View targetLayout, String desc) {
                            // TextUtils.isEmpty rejects null and "" but does not trim, so a name
                            // made only of spaces is still sent.
                            if (TextUtils.isEmpty(desc)) {
                                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_project_name));
                                return;
                            }

                            // 请求添加项目
                            requestAdd(desc);
                        }
                    })
                    .show();

        }
    }

    /**
     * Sends the typed name under "proName". Both outcomes call dismissDialog() before showing a
     * single-button result dialog.
     */
    private void requestAdd(String desc) {
        Map<String, Object> map = new HashMap<>();
        map.put("proName", desc);

        LedgerServiceManage.addLedgerProject(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.add_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                // The reload waits until the success dialog is dismissed, so the
                                // list updates after the user leaves the dialog.
                                data();

                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable t) {
                super.error(t);
                dismissDialog();
                // On failure the server's message is shown and the list is left as it was.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(t.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }


    @Override
    public void editTextEmpty() {
        // Clearing the search sets the keyword to "" and then reloads, so the next request sends
        // keyWord as an empty string.
        adapter.setKeyWord("");

        data();
    }

    @Override
    public void ediTextChange(String content) {
        // Each change reported by the search view stores the new keyword and starts a new full
        // load. Typing "ab" one letter at a time therefore sends one request for "a" and one for
        // "ab".
        adapter.setKeyWord(content);

        data();
    }

    /**
     * Required by RoadSearchView.EditTextChangeListener and does nothing here.
     */
    @Override
    public void filtrate() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when all three conditions hold: requestCode 201 and resultCode 202 from
        // LedgerProjectBidActivity, and the REFRESH extra set to true. Because of short-circuit
        // evaluation, data.getBooleanExtra runs only after both codes match. A return with 201 and
        // 202 but REFRESH false keeps the current list.
        if (LedgerProjectBidActivity.requestCode == requestCode
                && LedgerProjectBidActivity.resultCode == resultCode
                && data.getBooleanExtra(LedgerProjectBidActivity.REFRESH, false)) {
            data();

        }
    }

    @Override
    public void onItem(View v, int position, ProjectLedgerInfo bean) {
        // startIntent launches the bid screen for result under requestCode 201, which is what lets
        // onActivityResult above recognise its return.
        LedgerProjectBidActivity.startIntent(instance, bean);

    }

    @Override
    public void onDelete(View v, int position, ProjectLedgerInfo bean) {
        // Two-button confirmation. Only the OK button calls delete(); the cancel callback is
        // empty.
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

    private void delete(ProjectLedgerInfo bean) {
        // Deletes by the project's id. On success, the item is removed locally once the success
        // dialog is dismissed, without reloading from the server.
        LedgerServiceManage.deleteLedgerProject(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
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
                // On failure the server's message is shown and nothing is removed.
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
