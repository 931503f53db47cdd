/*
 * Edit screen for one safety-protection funds record, built on the shared funds editor with type 3
 * and its own title. Callers open it through start. rqEdit sends a given map to the safety funds
 * update and passes the outcome back to the base editor through susccedEdit or errorEdit.
 */
package com.pelvetec.lz.main.activity.projectManage.funds.safaty;

import android.app.Activity;
import android.content.Intent;

import com.pelvetec.lz.main.activity.projectManage.funds.SkillFundsEditActivity;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;

import java.util.Map;

/**
 * 功能描述：安全防护资金编辑
 *
 */
public class SafatyFundsEditActivity extends SkillFundsEditActivity {

    /**
     * Opens for a result with request code 201, which SafatyFundsActivity checks before it
     * reloads. isEdit travels as an extra beside the record, and the list's item click passes
     * false while its edit click passes true.
     */
    public static void start(Activity context, SkillFundsInfo info, boolean isEdit) {
        Intent starter = new Intent(context, SafatyFundsEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, 201);
    }

    @Override
    public int getProjectType() {
        return 3;
    }

    @Override
    public String getTitleName() {
        return "安全防护";
    }

    @Override
    public void rqEdit(Map map) {
        ProjectManageServiceManage
                .updateFundsSafety(getClass().getSimpleName(), map,
                        new HttpResultSubscriber<UploadHttpResult<Object>>() {
                            @Override
                            public void onSucceed(UploadHttpResult<Object> httpResult) {
                                susccedEdit();
                            }

                            @Override
                            public void error(ExceptionHandle.ResponeThrowable throwable) {
                                // The base subscriber's error handling runs first, and then
                                // errorEdit lets the editor react to the failure.
                                super.error(throwable);
                                errorEdit(throwable);
                            }
                        });
    }

}
