/*
 * Disaster-prevention version of the plan library list from SkillPlanLibActivity. It relabels the
 * screen, supplies the paging and Excel export requests, names the export file, and opens the view
 * or edit screen for a tapped row. Rows arrive as DisasterPlanInfo pages and are handed to
 * requestSucceed. A matching result from the edit screen triggers data().
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.plan.curing.SkillPlanLibActivity;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceImp;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 灾害防治项目计划库
 */
public class DisasterPlanLibActivity extends SkillPlanLibActivity {
    @Override
    protected void initView() {
        // Sets the toolbar title and search hint before super.initView runs.
        initToolbar(toolbar, toolbatTitle, "灾害防治");
        roadSearchView.setHintText("搜索路线代码/路线名称");
        super.initView();
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // The export uses the same filter map as the list, built by getRequestMap, plus oupExcel
        // set to 1.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.outGsExcelPlanDisaster(map);
    }

    @Override
    protected String setExportFileName() {
        return ProjectManageUtil.exportPlanFileName("灾害防治计划库", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), isCityMoney, startTime, endTime);
    }

    @Override
    protected void requestPage(Map<String, Object> map) {
        // pageNo is copied into a final local so the callback reports the page that was requested,
        // even if pageNo changes before the response arrives. A null list is passed on as null;
        // otherwise the rows are copied into a new ArrayList.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPlanDisasterPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DisasterPlanInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<DisasterPlanInfo> disasterPlanInfoHttpPageResult) {
                if (disasterPlanInfoHttpPageResult.getList() == null) {
                    requestSucceed(null, disasterPlanInfoHttpPageResult.getTotal(), requestPageNo);
                } else {
                    requestSucceed(new ArrayList<>(disasterPlanInfoHttpPageResult.getList()), disasterPlanInfoHttpPageResult.getTotal(), requestPageNo);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Runs the subscriber's own error handling first, then requestError for the list.
                super.error(e);
                requestError(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DisasterPlanEditActivity's codes equal DisasterPlanEditProgressFragment.requestCode and
        // resultCode. Only that
        // pair triggers data(), and the 204 result from DisasterPlanInfoActivity does not.
        if (requestCode == DisasterPlanEditActivity.requestCode && resultCode == DisasterPlanEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int index, Object object) {
        super.onItem(view, index, object);
        // object is cast to DisasterPlanInfo. The row opens read-only through the start method
        // without an index, so the first tab shows.
        DisasterPlanInfoActivity.start(instance, (DisasterPlanInfo) object);
    }

    @Override
    public void onEdit(View view, int index, Object object) {
        super.onEdit(view, index, object);
        // Opens the edit screen for the row; its result is handled in onActivityResult above.
        DisasterPlanEditActivity.start(instance, (DisasterPlanInfo) object);
    }
}
