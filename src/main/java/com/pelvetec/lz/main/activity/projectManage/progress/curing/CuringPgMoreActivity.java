/*
 * Lists the progress records of one curing project, filtered by maintainId set to the parent
 * info's id, by filling in the hooks of SkillPgMoreActivity. Paging state (pageNo, dataList,
 * refreshLayout, statusLayoutManager) belongs to the base class; requestList updates it after each
 * response. Export reuses the list's request map. Tapping a row opens CuringPgInfoActivity as
 * history, and the edit action opens CuringPgEditActivity.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.curing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.progress.SkillPgMoreActivity;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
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

/**
 * @描述: 养护进度管理查看更多
 */
public class CuringPgMoreActivity extends SkillPgMoreActivity {
    public final static int requestCode = 204;
    public final static int resultCode = 205;

    /**
     * The year extra is only added when not null, so a receiver reading it cannot tell a null year
     * apart from no year.
     */
    public static void start(Activity activity, CuringPgInfo info, Integer year) {
        Intent intent = new Intent(activity, CuringPgMoreActivity.class);
        intent.putExtra("info", info);
        if (year != null) {
            intent.putExtra("year", year);
        }
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public Integer getProjectTypeNum() {
        return 3;
    }

    @Override
    public Observable<ResponseBody> setRequeseExport() {
        // The base class's getRequestMap fills the current filters, so the export matches the list
        // on screen; oupExcel 1 is then added to the same map.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.getOutCuringPgExcel(map, true);
    }

    @Override
    public String exportFileName() {
        // The file name takes the adapter's current keyword and the year; both middle arguments
        // are passed as null.
        return ProjectManageUtil.exportPgFileName("养护工程进度管理查看更多", null, null, adapter.getKeyWord(), year);
    }

    @Override
    public void requestList(Map map) {
        // The page number is captured when the request starts. On success pageNo becomes that
        // value plus one, and on error it is left as it was, so the same page is asked for again.
        final int requestPageNo = pageNo;
        map.put("maintainId", info.getId());
        ProjectManageServiceManage.getPgCuringPage(getClass().getSimpleName(), map, true, new HttpResultSubscriber<HttpPageResult<CuringPgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<CuringPgInfo> result) {
                pageNo = requestPageNo + 1;

                // An empty page while loading more keeps the rows already shown. In any other
                // state the list is cleared and the empty layout appears.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Loading more appends to dataList; a refresh or first load replaces its
                    // contents.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }


                //数据已全部加载完毕
                if ((dataList.size()) >= result.getTotal()) {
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
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh shows the error layout only when there is nothing to show. A
                // failed load-more just ends the spinner. Any other failure, such as the first
                // load, shows the error layout.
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
        // Reloads the list only for the code pair CuringPgInfoActivity uses; other results are
        // ignored.
        if (requestCode == CuringPgInfoActivity.requestCode &&
                resultCode == CuringPgInfoActivity.resultCode) {
            data();
        }
    }


    @Override
    public void onItemClick(View view, int position, Object o) {
        CuringPgInfo item = (CuringPgInfo) o;
        // Passing true opens the detail screen with its bottom bar hidden, so it does not offer
        // "more" again.
        CuringPgInfoActivity.start(instance, item, true);
    }

    @Override
    public void onEditClick(View view, int position, Object o) {
        CuringPgInfo item = (CuringPgInfo) o;
        // Copies the parent project's status onto the row before editing, so the edit screen gets
        // the status from info rather than the row's own.
        item.setStatus(info.getStatus());
        CuringPgEditActivity.start(instance, item, true);
    }
}
