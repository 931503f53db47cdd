/*
 * Curing project variant of the shared funds edit screen: it supplies type 2 and its title, and
 * sends edits to the curing update endpoint. Success and failure are handed to the base class's
 * susccedEdit and errorEdit.
 */
package com.pelvetec.lz.main.activity.projectManage.funds.curing;

import android.app.Activity;
import android.content.Intent;

import com.pelvetec.lz.main.activity.projectManage.funds.SkillFundsEditActivity;
import com.pelvetec.lz.main.activity.projectManage.funds.bridge.BridgeFundsEditActivity;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;

import java.util.Map;

public class CuringFundsEditActivity extends SkillFundsEditActivity {

    public static void start(Activity context, SkillFundsInfo info, boolean isEdit) {
        Intent starter = new Intent(context, CuringFundsEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        // It reuses the bridge request code, so CuringFundsActivity's activityResult check matches
        // this screen's result.
        context.startActivityForResult(starter, BridgeFundsEditActivity.requestCode);
    }

    @Override
    public int getProjectType() {
        return 2;
    }


    @Override
    public String getTitleName() {
        return "养护工程";
    }

    /**
     * Only the endpoint differs from the base flow; super.error runs before errorEdit so the
     * common subscriber handling happens first.
     */
    @Override
    public void rqEdit(Map map) {
        ProjectManageServiceManage.updateFundsCuring(getClass().getSimpleName(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        susccedEdit();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        errorEdit(throwable);
                    }
                });
    }


}
