/*
 * Lists the progress entries that belong to one disaster-prevention record, reusing the paged
 * list, refresh, export and item-click flow of SkillPgMoreActivity. It supplies the record filter
 * ("safetyId"), project type 2, the disaster-specific export request and file name, and the page
 * request itself. Tapping a row opens DisasterPgInfoActivity in history mode. Editing a row opens
 * DisasterPgEditActivity after copying the parent's status onto it. A matching activity result
 * triggers data() to reload.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.disaster;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.progress.SkillPgMoreActivity;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class DisasterPgMoreActivity extends SkillPgMoreActivity {

    /**
     * These hide the parent's constants of the same name when referenced through this class.
     */
    public final static int requestCode = 204;
    public final static int resultCode = 205;

    /**
     * The year extra is added only when non-null, so the receiving side sees no "year" key rather
     * than a null value.
     */
    public static void start(Activity instance, SafatyPgInfo info, Integer year) {
        Intent intent = new Intent(instance, DisasterPgMoreActivity.class);
        intent.putExtra("info", info);
        if (year != null) {
            intent.putExtra("year", year);
        }
        instance.startActivityForResult(intent, requestCode);
    }

    @Override
    public Integer getProjectTypeNum() {
        return 2;
    }

    /**
     * Export uses the same filters as the list, through getRequestMap, plus oupExcel = 1.
     */
    @Override
    public Observable<ResponseBody> setRequeseExport() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutDisasterPgExcel(map,true);
    }

    @Override
    public String exportFileName() {
        // The two nulls fill the name slots this list does not use; only the search keyword and
        // year vary the name.
        return ProjectManageUtil.exportPgFileName("灾毁防治进度管理查看更多", null, null, adapter.getKeyWord(), year);
    }

    @Override
    public void requestList(Map map) {
        // The page number is captured when the request is sent, so success sets pageNo to the next
        // page after that one even if pageNo changed meanwhile.
        final int requestPageNo = pageNo;
        map.put("safetyId", info.getId());
        ProjectManageServiceManage.getPgDisasterPage(getClass().getSimpleName(), map, true, new HttpResultSubscriber<HttpPageResult<SafatyPgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<SafatyPgInfo> httpPageResult) {
                pageNo = requestPageNo + 1;
                // The first clause implies the second, so this branch runs exactly when the page
                // has at least one item.
                if ((RefreshState.Loading.equals(refreshLayout.getState()) && httpPageResult.getList() != null && !httpPageResult.getList().isEmpty())
                        || (httpPageResult.getList() != null && !httpPageResult.getList().isEmpty())) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // When loading more, the page is appended to the list; on a refresh or first
                    // load, it replaces the list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // An empty page while loading more leaves the rows already shown in place.
                    // Otherwise the list is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                }
                // Compares rows held with the server total. For example, 20 rows of 20 stops
                // further loading, 10 of 25 keeps it enabled, and an empty result with total 0
                // also stops it.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    Log.d("devlog", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("devlog", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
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
    public void activityResul(int requestCode, int resultCode, Intent data) {
        // DisasterPgEditActivity uses the same 201/202 values, so a successful edit started from
        // this list also matches and reloads it.
        if (requestCode == DisasterPgInfoActivity.requestCode
                && resultCode == DisasterPgInfoActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object bean) {
        // Opened with history true, which hides the detail screen's bottom bar.
        DisasterPgInfoActivity.start(instance, (SafatyPgInfo) bean, true);
    }

    @Override
    public void onEditClick(View view, int position, Object bean) {
        ((SafatyPgInfo) bean).setStatus(info.getStatus());
        // Sets the clicked row's status to the parent record's status before opening the editor,
        // and passes history as true so the update request carries that flag.
        DisasterPgEditActivity.start(instance, (SafatyPgInfo) bean, true);
    }
}
