/*
 * Specializes the shared view-more progress list for safety projects and fixes the project type
 * number to 1 in every list and export request. requestList pages through the rows tied to the
 * launching record's id and merges each page into the inherited dataList, driving the refresh
 * layout and the status layout. Tapping a row opens SafatyPgInfoActivity in history mode, and the
 * edit action opens SafatyPgEditActivity. Returning from the detail screen with its result code
 * reloads the list.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.safaty;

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

public class SafatyPgMoreActivity extends SkillPgMoreActivity {

    public static final int requestCode = 204;//跳转请求码
    public static final int resultCode = 205;//跳转结果码

    public static void start(Activity activity, SafatyPgInfo info, Integer year) {
        Intent starter = new Intent(activity, SafatyPgMoreActivity.class);
        starter.putExtra("info", info);
        if (year != null) {
            starter.putExtra("year", year);
        }
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public Integer getProjectTypeNum() {
        return 1;
    }

    @Override
    public Observable<ResponseBody> setRequeseExport() {
        Map<String, Object> map = new HashMap<>();
        // Export reuses the list's current filters from getRequestMap, then adds the Excel flag
        // and the project type.
        getRequestMap(map);
        map.put("oupExcel", 1);
        map.put("projectTypeNum", 1);
        return ProjectManageServiceImp.getOutSafatyPgExcel(map, true);
    }

    @Override
    public String exportFileName() {
        return ProjectManageUtil.exportPgFileName("安全防护进度管理查看更多",null,null, adapter.getKeyWord(), year);
    }

    @Override
    public void requestList(Map map) {
        // The page number is captured when the request is sent, so success sets pageNo to that
        // value plus one. For example, a request for page 1 leaves pageNo at 2 even if pageNo
        // changed while the call was pending, and this also happens for empty pages.
        final int requestPageNo = pageNo;
        map.put("projectTypeNum", 1);
        // Rows are limited to those linked to the launching record's id.
        map.put("safetyId", info.getId());
        ProjectManageServiceManage.getPgSafatyPage(this.getClass().getSimpleName(), map, true, new HttpResultSubscriber<HttpPageResult<SafatyPgInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<SafatyPgInfo> HttpPageResult) {
                pageNo = requestPageNo + 1;
                // Any null or empty list enters this branch. The empty layout
                // appears only outside load-more, so an empty extra page leaves the shown list
                // unchanged.
                if (HttpPageResult.getList() == null || HttpPageResult.getList().isEmpty()) //如果是在下拉刷新和第一次加载数据的情况下为空才提示
                {
                    //显示空页面
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                            refreshLayout.finishRefresh(true);
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    //有数据时完成刷新
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true);
                    // Outside load-more the list is replaced, and during load-more the new page is
                    // appended.
                    if (!RefreshState.Loading.equals(refreshLayout.getState()))
                        dataList.clear();
                    dataList.addAll(HttpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();//显示主界面
                }

                // Rows held so far are compared with the server total. With a total of 25 and
                // pages of 10, 10 and 5, the third page brings dataList to 25 and turns off
                // further loading, and an empty result with a total of 0 ends loading too.
                if (dataList.size() >= HttpPageResult.getTotal()) {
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
                // A failed pull-to-refresh keeps the rows already shown and shows the error layout
                // only when there are none. A failed load-more just ends the spinner, and a
                // failure in any other state replaces the screen with the error layout.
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
        // Only the detail screen's request and result pair makes data() reload, and other results
        // are ignored.
        if (requestCode == SafatyPgInfoActivity.requestCode && resultCode == SafatyPgInfoActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // The detail screen opens with history set to true, so it hides its button back to this
        // list.
        SafatyPgInfoActivity.start(instance, (SafatyPgInfo) object, true);
    }

    /**
     * The row object is changed in place: it takes the parent record's status before the editor
     * opens, so the list item keeps that status afterwards.
     */
    @Override
    public void onEditClick(View view, int position, Object object) {
        ((SafatyPgInfo) object).setStatus(info.getStatus());
        SafatyPgEditActivity.start(instance, (SafatyPgInfo) object, true);
    }
}
