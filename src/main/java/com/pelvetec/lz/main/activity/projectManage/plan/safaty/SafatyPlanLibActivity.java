/*
 * The safety-protection plan library. It reuses the list, search, paging and export flow of
 * SkillPlanLibActivity and supplies only the safety-specific parts. These are the title and search
 * hint, the export request and file name, the page request, and where item taps and edits
 * navigate.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.ProjectManageUtil;
import com.pelvetec.lz.main.activity.projectManage.plan.curing.SkillPlanLibActivity;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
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

public class SafatyPlanLibActivity extends SkillPlanLibActivity {

    @Override protected void initView() {
        initToolbar(toolbar, toolbatTitle, "安全防护");
        roadSearchView.setHintText("搜索路线代码/路线名称");
        super.initView();
    }

    @Override protected Observable<ResponseBody> setRequeseExportOb() {
        // getRequestMap fills the map first, then oupExcel = 1 is added before the map is sent to
        // outExcelPlanSafety.
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        map.put("oupExcel", 1);
        return ProjectManageServiceImp.outExcelPlanSafety(map);
    }

    @Override protected String setExportFileName() {
        return ProjectManageUtil.exportPlanFileName("安全防护计划库", roadType, townPopUtil.getSelectArea().getName(), adapter.getKeyWord(), isCityMoney, startTime, endTime);
    }

    @Override protected void requestPage(Map<String, Object> map) {
        // pageNo is copied now so the callback reports the page that was asked for, even if pageNo
        // changes before the response arrives.
        final int requestPageNo = pageNo;
        ProjectManageServiceManage.getPlanSafetyPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<SafatyPlanInfo>>() {
            @Override public void onSucceed(HttpPageResult<SafatyPlanInfo> result) {
                // A missing list is passed on as null together with the total; otherwise the list
                // is copied into a new ArrayList.
                if (result.getList() == null) {
                    requestSucceed(null, result.getTotal(), requestPageNo);
                    return;
                }
                requestSucceed(new ArrayList<>(result.getList()), result.getTotal(), requestPageNo);
            }

            @Override public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                requestError(e);
            }
        });
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads through data() only for the progress fragment's codes 201 and 202; every other
        // result is left to super.
        if (requestCode == SafatyPlanEditProgressFragment.requestCode) {
            if (resultCode == SafatyPlanEditProgressFragment.resultCode) {
                data();
            }
        }
    }



    @Override public void onItem(View view, int position, Object bean) {
        super.onItem(view, position, bean);
        // Opens the read-only SafatyPlanInfoActivity on its first tab.
        SafatyPlanInfoActivity.start(instance,(SafatyPlanInfo) bean);
    }


    @Override public void onEdit(View view, int position, Object bean) {
        super.onEdit(view, position, bean);
        // Opens SafatyPlanEditActivity for the tapped plan; bean must be a SafatyPlanInfo,
        // otherwise the cast throws ClassCastException.
        SafatyPlanEditActivity.start(instance, (SafatyPlanInfo) bean);
    }

}
