/*
 * Turns the shared plan-library list screen (SkillPlanLibActivity) into the curing-project list.
 * It sets the toolbar title and search hint, builds the Excel export request and file name, and
 * loads pages through getPlanMaintainPage. Tapping an item opens CuringPlanInfoActivity, while the
 * edit action opens CuringPlanEditActivity. The list reloads only when the edit activity returns
 * with its matching codes.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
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

public class CuringPlanLibActivity extends SkillPlanLibActivity {


    @Override
    protected void initView() {
        // The title and hint are set before super.initView so the base setup runs with the
        // curing-specific text already in place.
        initToolbar(toolbar, toolbatTitle, "养护工程");
        roadSearchView.setHintText("搜索路线代码/路线名称");
        super.initView();
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        // The export uses the same filter map as the list through the inherited getRequestMap,
        // with oupExcel set to 1 added before calling the maintenance export service.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel",1);
        return ProjectManageServiceImp.outExcelPlanMaintain(map);
    }

    @Override
    protected String setExportFileName() {
        // The file name combines the fixed label with the current road type, the selected area
        // name, the search keyword, the city-money flag and the time range.
        return ProjectManageUtil.exportPlanFileName("养护工程计划库", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), isCityMoney, startTime, endTime);
    }


    @Override
    protected void requestPage(Map<String, Object> map) {
        // The page number is captured when the request is sent, so the callback reports the page
        // that was asked for even if pageNo changes before the response arrives.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPlanMaintainPage(getClass().getSimpleName(), map,
                new HttpResultSubscriber<HttpPageResult<CuringPlanInfo>>() {
                    @Override
                    public void onSucceed(HttpPageResult<CuringPlanInfo> httpPageResult) {
                        // A null list from the server is passed on as null together with the
                        // total; otherwise the items are copied into a new ArrayList before being
                        // handed to requestSucceed.
                        if (httpPageResult.getList() == null) {
                            requestSucceed(null, httpPageResult.getTotal(), requestPageNo);
                        }else {
                            requestSucceed(new ArrayList<>(httpPageResult.getList()), httpPageResult.getTotal(), requestPageNo);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The base subscriber's error handling runs first, then requestError lets
                        // the list screen react to the failure.
                        super.error(responeThrowable);
                        requestError(responeThrowable);
                    }
                }
        );
    }


    //用于刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CuringPlanEditActivity's codes equal CuringPlanEditProgressFragment's request and result
        // codes. A return
        // from CuringPlanInfoActivity, which starts with 204, does not refresh the list.
        if (requestCode == CuringPlanEditActivity.requestCode && resultCode == CuringPlanEditActivity.resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, Object data) {
        super.onItem(view, position, data);
        // The tapped row's data object is cast to CuringPlanInfo, so the adapter must hold
        // CuringPlanInfo items.
        CuringPlanInfoActivity.start(instance, (CuringPlanInfo) data);
    }

    @Override
    public void onEdit(View view, int position, Object data) {
        super.onEdit(view, position, data);
        // The edit screen is started through its own start method. Its result is what
        // onActivityResult checks for before calling data() to reload the list.
        CuringPlanEditActivity.start(instance, (CuringPlanInfo) data);
    }
}
